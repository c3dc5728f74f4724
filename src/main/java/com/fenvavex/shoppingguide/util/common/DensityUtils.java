package com.fenvavex.shoppingguide.util.common;

import android.content.res.Resources;

public class DensityUtils {

    /** Converts dp to whole pixels, keeping the sign (-28 dp gives a negative offset). */
    public static int dpToPx(double dp) {
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
