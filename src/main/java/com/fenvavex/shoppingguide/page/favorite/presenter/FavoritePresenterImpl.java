package com.fenvavex.shoppingguide.page.favorite.presenter;

import com.fenvavex.shoppingguide.page.favorite.FavoriteView;

public class FavoritePresenterImpl implements FavoritePresenter {
    private final FavoriteView view;

    public FavoritePresenterImpl(FavoriteView view) {
        this.view = view;
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData(int type) {
    }
}
