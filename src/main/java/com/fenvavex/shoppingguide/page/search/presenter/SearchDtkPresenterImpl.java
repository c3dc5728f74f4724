package com.fenvavex.shoppingguide.page.search.presenter;

import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvavex.shoppingguide.page.search.SearchDtkView;

public class SearchDtkPresenterImpl implements SearchDtkPresenter {
    private final SearchDtkView view;

    public SearchDtkPresenterImpl(SearchDtkView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void loadHotWords() {
    }

    @Override
    public void loadHistory() {
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
    }
}
