// Stand-in for the xckj stat SDK analytics service, which is not rebuilt: it only logs.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class PageStatAgent {

    private static final String TAG = "PageStatAgent";

    private PageStatAgent() {
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "onPageStart: " + page);
    }

    public static void onPageEnd() {
        Log.d(TAG, "onPageEnd");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "onEvent: " + eventId + " / " + label);
    }
}
