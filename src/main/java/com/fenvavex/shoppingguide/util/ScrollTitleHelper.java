package com.fenvavex.shoppingguide.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvavex.shoppingguide.util.common.DensityUtils;

public class ScrollTitleHelper {

    /** Scroll distance, in dp, over which the title bar's background becomes opaque. */
    private static final double FADE_DISTANCE_DP = 150.0;

    /**
     * The title bar's background alpha follows the scroll offset: transparent at the top, opaque
     * once the page is scrolled by FADE_DISTANCE_DP or more.
     */
    public static void updateTitleBar(Context context, int t, int oldt, View bar) {
        Drawable background = bar.getBackground();
        if (background == null || t == oldt) {
            return;
        }
        int distance = DensityUtils.dpToPx(FADE_DISTANCE_DP);
        int alpha = Math.max(0, Math.min(255, t * 255 / distance));
        background.mutate().setAlpha(alpha);
    }
}
