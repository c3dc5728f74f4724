/*
 * Declares what a goods list screen hands to code that drives it: a list tag, the order-by bar, a
 * retry button, title and subtitle texts, header, footer, cut, back and empty layouts, a divider,
 * the recycler view with its grid layout manager, the swipe-to-load refresh layout and the host
 * activity.
 */
package com.fenvavex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenvavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.fenvavex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListViews {
    String getListTag();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getHeaderLayout();

    LinearLayout getFooterLayout();

    BetterRecyclerView getRecyclerView();

    GridLayoutManager getLayoutManager();

    SwipeToLoadLayout getRefreshLayout();

    View getDividerView();

    LinearLayout getCutLayout();

    LinearLayout getBackLayout();

    RelativeLayout getEmptyLayout();

    Activity getHostActivity();
}
