/*
 * Keeps small app state in one private SharedPreferences file, fetched through the application
 * context on every call. Plain strings are stored directly and read back as empty when absent. The
 * two lists are stored as JSON text through Gson and rebuilt on every read, so each add reads the
 * list, changes it and rewrites it whole. Writes use apply, which saves in the background.
 */
package com.fenvavex.shoppingguide.store.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvavex.shoppingguide.ShoppingGuideApp;
import com.fenvavex.shoppingguide.model.NormGoodsBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app keeps on the device: the last copied text, the login, the search history and the
 * footprints (goods opened). Lists are kept newest first, without repeats.
 */
public class LocalStore {

    private static final String KEY_COPIED = "last_copied_text";
    private static final String KEY_TOKEN = "login_token";
    private static final String KEY_USER_NAME = "login_user_name";
    private static final String KEY_HISTORY = "search_history";
    private static final String KEY_FOOTPRINTS = "footprints";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return ShoppingGuideApp.getAppContext().getSharedPreferences("local_store", Context.MODE_PRIVATE);
    }

    public static String getLastCopiedText() {
        return prefs().getString(KEY_COPIED, "");
    }

    public static void saveLastCopiedText(String text) {
        prefs().edit().putString(KEY_COPIED, text).apply();
    }

    public static void saveLogin(String token, String userName) {
        prefs().edit().putString(KEY_TOKEN, token).putString(KEY_USER_NAME, userName).apply();
    }

    public static void clearLogin() {
        prefs().edit().remove(KEY_TOKEN).remove(KEY_USER_NAME).apply();
    }

    public static String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public static String getUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    public static List<String> getSearchHistory() {
        // An absent key yields "[]", so a fresh store gives an empty list rather than null, and
        // addSearchHistory can change it in place.
        return GSON.fromJson(prefs().getString(KEY_HISTORY, "[]"), new TypeToken<List<String>>() {
        }.getType());
    }

    public static void addSearchHistory(String keyword) {
        List<String> history = getSearchHistory();
        // Dropping an equal earlier entry first keeps one copy: searching "shoes" when the history
        // is [bags, shoes] leaves [shoes, bags].
        history.remove(keyword);
        history.add(0, keyword);
        prefs().edit().putString(KEY_HISTORY, GSON.toJson(history)).apply();
    }

    public static void clearSearchHistory() {
        prefs().edit().remove(KEY_HISTORY).apply();
    }

    public static List<NormGoodsBean> getFootprints() {
        return GSON.fromJson(prefs().getString(KEY_FOOTPRINTS, "[]"), new TypeToken<List<NormGoodsBean>>() {
        }.getType());
    }

    public static void addFootprint(NormGoodsBean goods) {
        // Builds a new list with the given goods first, then each stored entry with a different
        // id, so a goods opened again moves to the front instead of repeating.
        List<NormGoodsBean> footprints = new ArrayList<>();
        footprints.add(goods);
        for (NormGoodsBean old : getFootprints()) {
            if (!old.getId().equals(goods.getId())) {
                footprints.add(old);
            }
        }
        prefs().edit().putString(KEY_FOOTPRINTS, GSON.toJson(footprints)).apply();
    }
}
