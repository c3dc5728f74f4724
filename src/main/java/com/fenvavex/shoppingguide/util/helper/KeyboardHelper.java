/*
 * Hides the soft keyboard for the window that the given view is attached to, passing the flags on
 * unchanged to InputMethodManager.
 */
package com.fenvavex.shoppingguide.util.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

    public static void hideSoftInput(View view, int flags) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
