/*
 * Actions of the all-search page: set up its input and search one word.
 */
package com.fenvavex.shoppingguide.page.search.presenter;

import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchAllPresenter {
    void loadData();

    void search(Goods_Search_Hot_New word);
}
