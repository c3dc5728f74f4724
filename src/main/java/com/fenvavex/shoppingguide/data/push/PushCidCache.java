package com.fenvavex.shoppingguide.data.push;

/**
 * The category id that a push asked the home page to show; "-1" when there is none.
 */
public class PushCidCache {

    private static String cid = "-1";

    public static String getCid() {
        return cid;
    }

    public static void setCid(String cid) {
        PushCidCache.cid = cid;
    }
}
