package com.fenvavex.shoppingguide.net;

import android.content.Context;

import com.fenvavex.shoppingguide.store.local.LocalStore;
import com.fenvavex.shoppingguide.util.common.LoginChecker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiParams {

    /** URL-encodes one value; the service sends the parameters as they are. */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request's parameters (values already encoded), with the login token when logged in. */
    public static Map<String, String> build(Map<String, Object> params, Context context) {
        Map<String, String> query = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            query.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        if (LoginChecker.isLoggedIn(context) && !query.containsKey("token")) {
            query.put("token", encode(LocalStore.getToken()));
        }
        return query;
    }
}
