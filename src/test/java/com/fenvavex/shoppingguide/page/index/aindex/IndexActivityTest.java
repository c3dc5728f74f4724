/*
 * Robolectric tests of the main screen's six bottom tabs, each backed by a fragment tagged
 * index_tab_<position>. assertShown checks that only the selected tab's fragment view is shown.
 * The tests walk every tab, deliver a push intent to the running activity, and destroy the
 * activity to check that the page fragments' static view fields are cleared.
 */
package com.fenvavex.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.TestSupport;
import com.fenvavex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.fenvavex.shoppingguide.page.index.home.IndexHomeFragment;
import com.fenvavex.shoppingguide.page.index.home.presenter.HomeHotSearchData;
import com.fenvavex.shoppingguide.page.index.nine.IndexNineNewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private static final int[] TAB_IDS = {R.id.tab_index_home, R.id.tab_index_category, R.id.tab_index_ddq,
            R.id.tab_index_nine, R.id.tab_index_favorite, R.id.tab_index_personal};

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void eachTabShowsItsPageLeavesOtherKeysAndBackOnHomeCloses() {
        // On every tab other than home, onKeyDown must return false for the volume key so that
        // normal handling still gets it; back pressed on home finishes the activity.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertShown(activity, 0);
        for (int tab = 1; tab < TAB_IDS.length; tab++) {
            activity.findViewById(TAB_IDS[tab]).performClick();
            assertShown(activity, tab);
            KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
            assertFalse("volume key reaches the normal handling", activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        }
        activity.findViewById(TAB_IDS[0]).performClick();
        assertShown(activity, 0);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPushReachesTheRunningScreenAndShowsHomeOnItsCategory() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        // singleTask launch mode makes Android deliver a later start to this same instance through
        // onNewIntent, which controller.newIntent simulates.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The home pager must have pages before the push arrives, or there would be no page 3 to
        // select.
        TestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        activity.findViewById(TAB_IDS[3]).performClick();
        // While the nine tab is open, a push with push_cid "3" switches back to the home tab and
        // selects pager page 3.
        controller.newIntent(new Intent().putExtra("push_cid", "3"));
        assertShown(activity, 0);
        assertEquals(3, pager.getCurrentItem());
        HomeHotSearchData.todayClassifyList = null; // no category list yet
        // With the list cleared, the same push leaves the pager on page 0.
        controller.newIntent(new Intent().putExtra("push_cid", "3"));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void closedScreenLeavesNoViewInThePagesStatics() {
        // After destruction, every static view or button reference kept by the home, ddq and nine
        // fragments must be null, so no dead view stays reachable from a static field.
        Robolectric.buildActivity(IndexActivity.class).setup().pause().stop().destroy();
        assertNull(IndexHomeFragment.viewPager);
        assertNull(IndexHomeFragment.getRelativeFloatBtn());
        assertNull(IndexDdqNewFragment.appBarLayout);
        assertNull(IndexDdqNewFragment.getFloatBtnLayout());
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.swipeLayout);
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
    }

    /**
     * Every tab page is checked, so a switch that leaves two pages visible, or none, fails.
     */
    private static void assertShown(IndexActivity activity, int tab) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            View view = activity.getSupportFragmentManager().findFragmentByTag("index_tab_" + i).getView();
            if (i == tab) {
                assertTrue("page " + i + " shown", view.isShown());
            } else {
                assertFalse("page " + i + " hidden", view.isShown());
            }
        }
    }
}
