/*
 * Robolectric tests of the nine tab inside IndexActivity. open sets the server down or up, builds
 * the activity, taps tab_index_nine and takes the IndexNineNewFragment tagged index_tab_3, waiting
 * for the four navigation entries only when the server is up. The tests check the navigation row,
 * the category tabs and the goods read from the server, a refresh that rebuilds the tabs and is
 * turned off when the app bar collapses, and the error-reload path.
 */
package com.fenvavex.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.fenvavex.shoppingguide.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {
    private IndexNineNewFragment page;
    private RecyclerView nav;

    @Test
    public void showsNavigationTabsNineGoodsAndTapSearches() throws Exception {
        open(true);
        assertEquals("[零食专区, 面膜专区, 纸巾专区, 毛巾专区]", shownTexts(nav).toString());
        assertEquals("[美食, 美妆, 居家]", shownTexts(page.getTabLayout()).toString());
        RecyclerView list = (RecyclerView) page.getViewPager().getChildAt(0).findViewById(R.id.recycler_goods_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        for (String t : shownTexts(list)) {
            // Texts not starting with 券后 pass through the first half of the or; priced ones lose
            // their first four characters, 券后 and two more, and the rest is parsed, so every shown
            // after-coupon price must be at most 9.9.
            assertTrue(t, !t.startsWith("券后") || Double.parseDouble(t.substring(4)) <= 9.9);
        }
        // The second entry is shown as 面膜专区 but searches for 面膜, so the keyword passed on is not
        // the shown label.
        nav.getChildAt(1).performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().endsWith("GoodsSearchProActivity"));
        assertEquals("面膜", intent.getStringExtra("intent_search_keyword"));
    }

    @Test
    public void refreshReloadsEachTabWithItsCategoryAndIsOffWhileCollapsed() throws Exception {
        open(true);
        // Kept so the wait below can see the refresh replace the pager's adapter rather than reuse
        // it.
        Object old = page.getViewPager().getAdapter();
        // 女装 gets a 9.9 goods: nine/index now answers 女装 in front of the earlier categories
        startServer().data().getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("after_coupon", 9.0);
        SwipeToLoadLayout swipe = page.getSwipeLayout();
        swipe.setRefreshing(true);
        // The swipe layout's setRefreshing only sets a flag, so onRefresh is called directly to
        // start the reload.
        page.onRefresh();
        // A refresh must not bring up the full-page loading layout, only the swipe state.
        assertFalse(page.getLoadingLayout().isShown());
        waitFor(() -> !swipe.isRefreshing() && page.getViewPager().getAdapter() != old);
        assertEquals("[女装, 美食, 美妆, 居家]", shownTexts(page.getTabLayout()).toString());
        View first = page.getViewPager().getChildAt(0);
        waitFor(() -> !first.findViewById(R.id.linear_goods_list_state).isShown());
        assertEquals("法式碎花连衣裙女夏", shownTexts(first).get(0));
        assertTrue(swipe.isRefreshEnabled());
        // appBarLayout is a static field of the fragment; collapsing it without animation must
        // turn refreshing off, so a pull cannot start one while the bar is collapsed.
        IndexNineNewFragment.appBarLayout.setExpanded(false, false);
        waitFor(() -> !swipe.isRefreshEnabled());
    }

    @Test
    public void failureShowsErrorEndsRefreshAndReloads() throws Exception {
        open(false);
        waitFor(page.getErrorReloadLayout()::isShown);
        page.getSwipeLayout().setRefreshing(true);
        page.onRefresh();
        waitFor(() -> !page.getSwipeLayout().isRefreshing());
        startServer();
        page.getErrorReloadButton().performClick();
        waitFor(() -> !page.getErrorReloadLayout().isShown() && shownTexts(nav).size() == 4);
    }

    private void open(boolean up) throws Exception {
        stopServer();
        if (up) {
            startServer();
        }
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        a.findViewById(R.id.tab_index_nine).performClick();
        page = (IndexNineNewFragment) a.getSupportFragmentManager().findFragmentByTag("index_tab_3");
        nav = page.getNavigationRecyclerView();
        // When up is false the condition holds at once, so the failure test waits for its error
        // layout itself.
        waitFor(() -> !up || shownTexts(nav).size() == 4);
    }
}
