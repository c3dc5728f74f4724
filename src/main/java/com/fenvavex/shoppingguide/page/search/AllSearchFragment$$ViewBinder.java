/*
 * Tells ButterKnife how to fill and clear the view fields of AllSearchFragment. bind finds each
 * view by its layout id in the given source and casts it to the field's declared type. unbind sets
 * the same fields back to null. The fragment binds in onCreateView and unbinds in onDestroyView,
 * so these fields hold views only between those two calls.
 */
package com.fenvavex.shoppingguide.page.search;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1166308.R;

public class AllSearchFragment$$ViewBinder<T extends AllSearchFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // the source. A layout missing any of these ids therefore stops binding instead of leaving
        // a null field. castView then casts the found view to the field's type.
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
        target.linearRightIconSearchAll = finder.castView(finder.findRequiredView(source, R.id.linear_right_icon_search_all, "field 'linearRightIconSearchAll'"),
                R.id.linear_right_icon_search_all, "field 'linearRightIconSearchAll'");
    }


    @Override
    public void unbind(T target) {
        // Clears each field that bind set, so the fragment holds no views after its view is
        // destroyed.
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearchAll = null;
    }

}
