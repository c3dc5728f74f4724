/*
 * Robolectric tests of the home tab's paged goods lists, run against a fresh stub API server for
 * each test. rows() waits until the home pager has pages, switches to the requested one, and waits
 * until that page's fragment view no longer shows the loading text. The tests tap rows to check
 * that browsed goods appear in the footprint screen newest first. They also stop and restart the
 * server to check that a rebuilt page loads again and that a failed load can be retried.
 */
package com.fenvavex.shoppingguide.page.goods;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.TestSupport;
import com.fenvavex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.fenvavex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsListFragmentTest {

    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /** The rows of home page k once its goods list has loaded. */
    private RecyclerView rows(int page) {
        // The pager gets its adapter only after the home categories have loaded, so switching
        // pages earlier would find no page to show.
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        TestSupport.waitFor(new TestSupport.Condition() {
            public boolean holds() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
            }
        });
        pager.setCurrentItem(page, false);
        // Pages are child fragments of the home tab fragment (tag index_tab_0), found by the
        // android:switcher:<pager id>:<position> tag that the pager adapter gives them.
        final View pageView = activity.getSupportFragmentManager().findFragmentByTag("index_tab_0")
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page).getView();
        TestSupport.waitFor(new TestSupport.Condition() {
            public boolean holds() {
                return !TestSupport.shownTexts(pageView).contains(activity.getString(R.string.loading));
            }
        });
        return (RecyclerView) pageView.findViewById(R.id.recycler_goods_list);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_goods_title)).getText().toString();
    }

    @Test
    public void tappedRowsAreFootprintsNewestFirst() {
        // The footprint screen must start empty, before any row has been tapped.
        BrowseGoodsActivity empty = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        assertTrue(empty.findViewById(R.id.tv_browse_goods_empty).isShown());

        // Row 1 is tapped before row 0, so row 0 is the newest footprint and must be listed first;
        // the last started intent is the view link for row 0.
        RecyclerView food = rows(2);
        food.getChildAt(1).performClick();
        food.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://item.example/7", opened.getDataString());

        BrowseGoodsActivity footprints = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) footprints.findViewById(R.id.recycler_browse_goods);
        // Two taps give exactly two footprints, and their titles match the tapped rows in reverse
        // tap order.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(title(food.getChildAt(0)), title(list.getChildAt(0)));
        assertEquals(title(food.getChildAt(1)), title(list.getChildAt(1)));
    }

    @Test
    public void pagesBuiltAgainLoadAgainAndAFailureRetries() throws Exception {
        rows(0);
        rows(3);
        rows(0); // its view was destroyed two pages away: built again, it shows its goods
        // With the server gone, page 3 is rebuilt on the next visit, its load fails, and the page
        // shows the network error.
        TestSupport.stopServer();
        RecyclerView beauty = rows(3);
        // The error text and the retry button sit beside the list, so they are looked up from the
        // list's parent.
        View page = (View) beauty.getParent();
        assertTrue(TestSupport.shownTexts(page).contains(activity.getString(R.string.error_network)));
        // The server is restarted before the tap so that the retry reaches a live server; the
        // state layout hides once the six goods have loaded.
        TestSupport.startServer();
        page.findViewById(R.id.btn_goods_list_retry).performClick();
        TestSupport.waitFor(new TestSupport.Condition() {
            public boolean holds() {
                return !page.findViewById(R.id.linear_goods_list_state).isShown();
            }
        });
        assertEquals(6, beauty.getAdapter().getItemCount());
    }
}
