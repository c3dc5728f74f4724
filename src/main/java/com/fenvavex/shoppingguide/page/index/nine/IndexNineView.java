/*
 * Declares what the 9.9 page's presenter reads to reach the widgets, host activity and fragment
 * manager it drives. The presenter holds no widgets of its own and calls these getters each time
 * it needs a view.
 */
package com.fenvavex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenvavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/** The 9.9 page's views that IndexNineNewPresenter fills. */
public interface IndexNineView {
    RecyclerView getNavigationRecyclerView();

    CustomTabLayout getTabLayout();

    /**
     * A null pager makes the presenter's show step return before it touches any other view.
     */
    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    FragmentManager getPageFragmentManager();

    SwipeToLoadLayout getSwipeLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
