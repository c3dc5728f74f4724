package com.fenvavex.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

import com.fenvavex.shoppingguide.store.local.LocalStore;

public class LoginChecker {

    /** Logged in while a login token is stored. */
    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(LocalStore.getToken());
    }
}
