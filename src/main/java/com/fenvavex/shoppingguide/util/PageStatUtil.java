package com.fenvavex.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.agent.PageStatAgent;

public class PageStatUtil {

    /** Hands the name of the page shown to the page statistics. */
    public static void recordPage(Context context, String pageName) {
        PageStatAgent.onEvent(context, "page_show", pageName);
    }
}
