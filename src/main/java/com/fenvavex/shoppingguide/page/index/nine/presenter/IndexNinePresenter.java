package com.fenvavex.shoppingguide.page.index.nine.presenter;

public interface IndexNinePresenter {
    /** 70002: first load, with the loading layout; 70001: reload that ends the swipe's refreshing. */
    void requestData(int type);

    void refreshData();
}
