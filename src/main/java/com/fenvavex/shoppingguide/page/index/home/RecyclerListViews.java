/*
 * Declares the list views a plain recycler page hands out: recycler view, grid layout manager,
 * refresh layout, title, subtitle, header, footer, divider, empty layout and host activity, a
 * subset of those in GoodsListViews but with a general RecyclerView.
 */
package com.fenvavex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerListViews {
    RecyclerView getRecyclerView();

    GridLayoutManager getLayoutManager();

    SwipeToLoadLayout getRefreshLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getHeaderLayout();

    LinearLayout getFooterLayout();

    View getDividerView();

    RelativeLayout getEmptyLayout();

    Activity getHostActivity();
}
