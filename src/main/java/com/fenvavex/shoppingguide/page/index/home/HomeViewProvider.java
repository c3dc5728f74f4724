package com.fenvavex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvavex.shoppingguide.ui.widget.DragFloatView;
import com.fenvavex.shoppingguide.ui.widget.HackyViewPager;
import com.fenvavex.shoppingguide.ui.widget.MyGridView;
import com.fenvavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Views of the home page that the presenter reaches. IndexHomeFragment returns its bound and
 * static views, which are null before binding and inflation and after onDestroyView.
 */
public interface HomeViewProvider {

    Activity getHostActivity();

    TextView getSearchKeywordView();

    Fragment asFragment();

    HackyViewPager getViewPager();

    MyGridView getTodayDeployGrid();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatContentImage();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();
}
