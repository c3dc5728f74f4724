/*
 * Robolectric tests of IndexActivity's home tab, each run against the server that TestSupport
 * starts in setUp. start builds the activity, optionally with a push_cid extra, and keeps its
 * ViewPager. The tests then tap views and either poll with waitText until text loaded from the
 * server appears, or read the next started Intent to see where a tap leads. The tab strip, the
 * pager and the pick button must stay in step: changing the page must scroll the strip to the
 * selected tab and recolor the pick label, which assertTabShown and assertPick check after letting
 * the main looper run.
 */
package com.fenvavex.shoppingguide.page.index.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.TestSupport;
import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvavex.shoppingguide.page.index.aindex.IndexActivity;
import com.fenvavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest {

    /**
     * Matched with contains against the toString of the shown-text list, brackets included, so the
     * brackets tie the match to the start and end of the list: the strip must show exactly these
     * six titles in this order.
     */
    private static final String ALL = "[全部, 女装, 美食, 美妆, 居家, 数码]";
    private IndexActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private void start(String cid) {
        activity = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("push_cid", cid)).setup().get();
        pager = (ViewPager) view(R.id.viewpager);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Text arrives from the server asynchronously, so this keeps checking through
     * TestSupport.waitFor instead of asserting once; contains lets one title match inside the
     * longer list of shown texts.
     */
    private void waitText(View v, String text) {
        TestSupport.waitFor(new TestSupport.Condition() {
            public boolean holds() {
                return TestSupport.shownTexts(v).toString().contains(text);
            }
        });
    }

    /**
     * The pick label's color follows the current page: it is color_big_title on page 2 and
     * color_goods_detail_name_lab back on page 0 after a tap on the pick button, so both are
     * checked together.
     */
    private void assertPick(int page, int color) {
        assertEquals(page, pager.getCurrentItem());
        assertEquals(activity.getColor(color), ((TextView) view(R.id.tv_tab_pick)).getCurrentTextColor());
    }

    private boolean popShown() {
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return view(R.id.layout_today_pop).isShown();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The selected tab lies wholly inside the tab strip's shown part. */
    private void assertTabShown(int i) {
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CustomTabLayout strip = (CustomTabLayout) view(R.id.custom_smart_text_tab);
        strip.computeScroll(); // what a drawn frame does: the smooth scroll reaches its end
        View tab = strip.getTabAt(i);
        // Worked example: with the strip 400px wide and scrolled to 300, a tab from 320 to 480
        // passes, while one from 650 to 750 fails because 750 is past 700.
        assertTrue(tab.getLeft() >= strip.getScrollX() && tab.getRight() <= strip.getScrollX() + strip.getWidth());
    }

    @Test
    @Config(qualifiers = "w200dp") // a tab strip narrower than its tabs
    public void errorReloadLoadsAllTabsPagesAndPick() throws Exception {
        // Stopping the server before the activity starts makes the first load fail, which is what
        // shows the error-reload layout.
        TestSupport.stopServer();
        start(null);
        waitText(view(R.id.linear_error_reload), "重新加载");
        TestSupport.startServer();
        view(R.id.btn_error_reload).performClick();
        // Checked right after the click, before any reply can arrive, so the layout must hide as
        // soon as the reload begins.
        assertFalse(view(R.id.linear_error_reload).isShown());
        waitText(view(R.id.custom_smart_text_tab), ALL);
        waitText(view(R.id.tv_search_keyword), "连衣裙");
        waitText(view(R.id.drag_float_view_index_ad), "×");
        assertTabShown(0);
        // Page 5 is the last title, 数码, which lies beyond a 200dp strip, so this checks that the
        // strip scrolls to follow the pager.
        pager.setCurrentItem(5);
        assertTabShown(5);
        pager.setCurrentItem(2);
        assertPick(2, R.color.color_big_title);
        waitText(pager, "网红零食大礼包");
        view(R.id.linear_tab_pick).performClick();
        assertPick(0, R.color.color_goods_detail_name_lab);
        assertTabShown(0);
    }

    @Test
    public void hotWordFootprintFloatAd() {
        start(null);
        waitText(view(R.id.tv_search_keyword), "连衣裙");
        view(R.id.linear_title_search_bac).performClick();
        Intent intent = next();
        assertTrue(intent.getComponent().getClassName().endsWith("GoodsSearchProActivity"));
        assertEquals("连衣裙", ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from")).getName());
        view(R.id.linear_title_foot).performClick();
        assertTrue(next().getComponent().getClassName().endsWith("BrowseGoodsActivity"));
        View ad = view(R.id.drag_float_view_index_ad);
        waitText(ad, "×");
        ad.performClick();
        assertEquals("https://act.example/float", next().getDataString());
        view(R.id.linear_float_close).performClick();
        assertFalse(ad.isShown());
    }

    @Test
    public void pushPageAndDeployPop() {
        start("3");
        waitText(view(R.id.custom_smart_text_tab), ALL);
        assertEquals(3, pager.getCurrentItem());
        view(R.id.linear_today_deploy).performClick();
        GridView grid = (GridView) view(R.id.grid_today_deploy_pop);
        waitText(grid, ALL);
        grid.performItemClick(null, 2, 2);
        assertEquals(2, pager.getCurrentItem());
        assertFalse(popShown());
        view(R.id.linear_today_deploy).performClick();
        // Back while the pop is open is consumed, closes the pop and leaves the activity running;
        // only the second back below finishes it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(activity.isFinishing());
        assertFalse(popShown());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(activity.isFinishing());
    }
}
