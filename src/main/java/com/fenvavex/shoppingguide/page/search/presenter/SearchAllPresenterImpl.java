/*
 * Passes the all-search page's input setup and its searches to SearchInput with the "all" scope,
 * and keeps no state of its own.
 */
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
        SearchInput.setUp(view.getHostActivity(), view.getEditText(), view.getRightIconLayout(), "all");
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        // Uses only the word's name; the record's other fields play no part.
        SearchInput.search(view.getHostActivity(), word.getName(), "all");
    }
}
