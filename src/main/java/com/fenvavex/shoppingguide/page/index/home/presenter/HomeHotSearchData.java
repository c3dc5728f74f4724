package com.fenvavex.shoppingguide.page.index.home.presenter;

import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvavex.shoppingguide.model.db.Today_Classify;
import com.fenvavex.shoppingguide.page.index.home.HomeViewProvider;

import java.util.ArrayList;
import java.util.List;

public class HomeHotSearchData {
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private final HomeViewProvider view;

    public HomeHotSearchData(HomeViewProvider view) {
        this.view = view;
    }

    public void initTabPages() {
    }

    public void refreshHeader() {
    }

    public void loadFloatAd() {
    }

    public void initOthers() {
    }

    public void initTodayGrid() {
    }

    public void toSearch() {
    }
}
