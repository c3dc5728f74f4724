package com.fenvavex.shoppingguide.page.search.presenter;

import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvavex.shoppingguide.page.search.SearchAllView;

public class SearchAllPresenterImpl implements SearchAllPresenter {
    private final SearchAllView view;

    public SearchAllPresenterImpl(SearchAllView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
    }
}
