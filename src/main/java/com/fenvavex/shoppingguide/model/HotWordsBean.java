package com.fenvavex.shoppingguide.model;

import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/** search/hot-words: the hot words and the names of the search categories. */
public class HotWordsBean {

    private List<Goods_Search_Hot_New> hot_words;
    private List<String> categories;

    public List<Goods_Search_Hot_New> getHot_words() {
        return hot_words;
    }

    public List<String> getCategories() {
        return categories;
    }
}
