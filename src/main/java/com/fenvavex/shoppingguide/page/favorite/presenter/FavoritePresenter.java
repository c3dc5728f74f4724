package com.fenvavex.shoppingguide.page.favorite.presenter;

public interface FavoritePresenter {
    void initView();

    /** 70002: first load, with the loading layout; 70001: reload that ends the swipe's refreshing. */
    void loadData(int type);
}
