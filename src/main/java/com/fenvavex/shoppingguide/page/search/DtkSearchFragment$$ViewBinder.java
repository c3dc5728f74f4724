/*
 * Tells ButterKnife how to fill and clear the view fields of DtkSearchFragment. These are the
 * search bar, the related-word box and its list, the history scroll area, the hot, category and
 * history groups with their titles and tag layouts, and the clear-history row. bind finds each
 * view by layout id in the source and casts it to the field's declared type. unbind sets each of
 * the same fields back to null. The fragment binds in onCreateView and unbinds in onDestroyView.
 */
package com.fenvavex.shoppingguide.page.search;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1166308.R;

public class DtkSearchFragment$$ViewBinder<T extends DtkSearchFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The first five lookups use the same ids as the AllSearchFragment binder. The sixth uses
        // linear_right_icon_search instead of linear_right_icon_search_all. A missing id makes
        // findRequiredView fail with an error naming the quoted field.
        target.linear_left_back = finder.castView(finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'"),
                R.id.linear_left_back, "field 'linear_left_back'");
        target.linearSearchEditBac = finder.castView(finder.findRequiredView(source, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'")
                , R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
        target.edtSearchKeyword = finder.castView(finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'"),
                R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        target.linearSearchTvBac = finder.castView(finder.findRequiredView(source, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'")
                , R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
        target.tvSearchKeyword = finder.castView(finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'"),
                R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        target.linearRightIconSearch = finder.castView(finder.findRequiredView(source, R.id.linear_right_icon_search, "field 'linearRightIconSearch'"),
                R.id.linear_right_icon_search, "field 'linearRightIconSearch'");
        // The fragment hands these two views to its presenter through getRelativeWordLayout and
        // getRelativeWordListView.
        target.layout_search_word_relative = finder.castView(finder.findRequiredView(source, R.id.layout_search_word_relative, "field 'layout_search_word_relative'"),
                R.id.layout_search_word_relative, "field 'layout_search_word_relative'");
        target.list_relative_search_word = finder.castView(finder.findRequiredView(source, R.id.list_relative_search_word, "field 'list_relative_search_word'"),
                R.id.list_relative_search_word, "field 'list_relative_search_word'");
        target.searchHistoryScrollview = finder.castView(finder.findRequiredView(source, R.id.search_history_scrollview, "field 'searchHistoryScrollview'"),
                R.id.search_history_scrollview, "field 'searchHistoryScrollview'");
        target.linearHotList = finder.castView(finder.findRequiredView(source, R.id.linear_hot_list, "field 'linearHotList'"),
                R.id.linear_hot_list, "field 'linearHotList'");
        target.tvSearchHot = finder.castView(finder.findRequiredView(source, R.id.tv_search_hot, "field 'tvSearchHot'"),
                R.id.tv_search_hot, "field 'tvSearchHot'");
        // Each TagFlowLayout cast works only if the layout has a TagFlowLayout at that id; any
        // other view type fails the cast with the quoted field name.
        target.flowlayoutSearchHot = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'"),
                R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'");
        target.linearCategoryList = finder.castView(finder.findRequiredView(source, R.id.linear_category_list, "field 'linearCategoryList'"),
                R.id.linear_category_list, "field 'linearCategoryList'");
        target.tvSearchCategory = finder.castView(finder.findRequiredView(source, R.id.tv_search_category, "field 'tvSearchCategory'"),
                R.id.tv_search_category, "field 'tvSearchCategory'");
        target.flowlayoutSearchCategory = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'"),
                R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'");
        target.linearHistoryList = finder.castView(finder.findRequiredView(source, R.id.linear_history_list, "field 'linearHistoryList'"),
                R.id.linear_history_list, "field 'linearHistoryList'");
        target.tvSearchHistory = finder.castView(finder.findRequiredView(source, R.id.tv_search_history, "field 'tvSearchHistory'"),
                R.id.tv_search_history, "field 'tvSearchHistory'");
        target.flowlayoutSearchHistory = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'"),
                R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'");
        // If any lookup above throws, binding stops at that point, and fields assigned before it
        // stay set.
        target.linearClearHistory = finder.castView(finder.findRequiredView(source, R.id.linear_clear_history, "field 'linearClearHistory'"),
                R.id.linear_clear_history, "field 'linearClearHistory'");
    }


    @Override
    public void unbind(T target) {
        // Clears each field that bind set, in the same order, so the fragment keeps no views after
        // onDestroyView.
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearch = null;
        target.layout_search_word_relative = null;
        target.list_relative_search_word = null;
        target.searchHistoryScrollview = null;
        target.linearHotList = null;
        target.tvSearchHot = null;
        target.flowlayoutSearchHot = null;
        target.linearCategoryList = null;
        target.tvSearchCategory = null;
        target.flowlayoutSearchCategory = null;
        target.linearHistoryList = null;
        target.tvSearchHistory = null;
        target.flowlayoutSearchHistory = null;
        target.linearClearHistory = null;
    }

}
