/*
 * Reads the system clipboard through the application context, so callers need no Context, and
 * returns the first clip item as plain text.
 */
package com.fenvavex.shoppingguide.util.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.fenvavex.shoppingguide.ShoppingGuideApp;

public class ClipboardHelper {

    /** The text on the clipboard, or "" when there is none. */
    public static String getText() {
        ClipboardManager clipboard = (ClipboardManager) ShoppingGuideApp.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // A missing clip, an empty clip, or a first item that holds no text all give "" rather
        // than null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
