/*
 * Lets IndexDdqPresenterImpl reach the flash-sale page's pager, indicator, loading and error
 * panels, fragment manager and host activity. Each getter hands over a view or object the
 * presenter shows, hides, fills or wires.
 */
package com.fenvavex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvavex.shoppingguide.ui.widget.HackyViewPager;
import com.fenvavex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/** The flash-sale page's views that IndexDdqPresenterImpl fills. */
public interface IndexDdqView {
    RelativeLayout getRelativeTabBac();

    HackyViewPager getViewPager();

    Activity getHostActivity();

    FragmentManager getPagerFragmentManager();

    RecyclerIndicatorView getRecIndicator();

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
