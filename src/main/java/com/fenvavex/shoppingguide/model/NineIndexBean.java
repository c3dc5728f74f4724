package com.fenvavex.shoppingguide.model;

import com.fenvavex.shoppingguide.model.db.Today_Classify;

import java.util.List;
import java.util.Map;

/** nine/index: navigation entries (name, keyword) and the categories that hold 9.9 goods. */
public class NineIndexBean {

    private List<Map<String, String>> navigation;
    private List<Today_Classify> categories;

    public List<Map<String, String>> getNavigation() {
        return navigation;
    }

    public List<Today_Classify> getCategories() {
        return categories;
    }
}
