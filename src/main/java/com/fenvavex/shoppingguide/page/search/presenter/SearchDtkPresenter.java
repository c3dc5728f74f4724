/*
 * Actions of the coupon search page: refresh, load hot words and history, and search a word.
 */
package com.fenvavex.shoppingguide.page.search.presenter;

import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchDtkPresenter {
    void refresh();

    void loadHotWords();

    void loadHistory();

    void search(Goods_Search_Hot_New word);
}
