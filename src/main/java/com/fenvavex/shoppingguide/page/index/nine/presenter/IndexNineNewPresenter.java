package com.fenvavex.shoppingguide.page.index.nine.presenter;

import com.fenvavex.shoppingguide.page.index.nine.IndexNineView;

public class IndexNineNewPresenter implements IndexNinePresenter {
    private final IndexNineView view;

    public IndexNineNewPresenter(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void requestData(int type) {
    }

    @Override
    public void refreshData() {
    }
}
