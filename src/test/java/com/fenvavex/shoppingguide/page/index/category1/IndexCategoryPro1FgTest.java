/*
 * Robolectric tests of the category tab fragment, which keeps its host activity, adapter, tab
 * layout and pager in static fields that the tests read directly. open() selects the tab and can
 * wait for the category content to appear. searched() takes the next started activity, checks that
 * it is the goods search screen, and returns one of its extras. The tests cover category names and
 * item searches, the link between tabs and pages, the search bar word, error reload, refresh, and
 * the clearing of the statics on destroy.
 */
package com.fenvavex.shoppingguide.page.index.category1;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvavex.shoppingguide.page.index.aindex.IndexActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import static com.fenvavex.shoppingguide.TestSupport.*;
import static com.fenvavex.shoppingguide.page.index.category1.IndexCategoryPro1Fg.*;
import static com.fenvavex.shoppingguide.page.index.home.presenter.HomeHotSearchData.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {

    ActivityController<IndexActivity> controller;
    IndexActivity activity;
    IndexCategoryPro1Fg fg;
    View page;

    @Before
    public void setUp() throws Exception {
        startServer();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Callers pass false when the content is not expected to appear, such as when the server is
     * down or only the search bar is checked.
     */
    void open(boolean load) {
        activity.findViewById(R.id.tab_index_category).performClick();
        fg = (IndexCategoryPro1Fg) activity.getSupportFragmentManager().findFragmentByTag("index_tab_1");
        page = fg.getView();
        if (load) {
            waitShown(R.id.linear_category_base);
        }
    }

    /**
     * Polls until the view with this id inside the page is shown, and fails after waitFor's
     * ten-second limit.
     */
    void waitShown(int id) {
        waitFor(new Condition() {
            public boolean holds() {
                return page.findViewById(id).isShown();
            }
        });
    }

    Object searched(String extra) {
        // getNextStartedActivity removes the intent it returns, so each call sees the activity
        // started after the previous check.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().endsWith(".GoodsSearchProActivity"));
        return intent.getExtras().get(extra);
    }

    @Test
    public void categoriesShownAndItemsOpenSearch() {
        open(true);
        assertEquals(asList("女装", "美食", "美妆", "居家", "数码"), shownTexts(tabLayout));
        // The first pager child holds the first category's name followed by its items, and tapping
        // two of its children must search for the matching keyword.
        ViewGroup first = (ViewGroup) viewPager.getChildAt(0);
        assertEquals(asList("女装", "连衣裙", "T恤", "半身裙", "卫衣"), shownTexts(first));
        first.getChildAt(3).performClick();
        assertEquals("T恤", searched("intent_search_keyword"));
        first.getChildAt(1).performClick();
        assertEquals("连衣裙", searched("intent_search_keyword"));
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        open(true);
        // Selection is checked in both directions: a tab tap moves the pager, and a pager move
        // selects the tab.
        tabLayout.getTabAt(3).performClick();
        assertEquals(3, viewPager.getCurrentItem());
        viewPager.setCurrentItem(1);
        assertEquals(1, tabLayout.getSelectedTabPosition());
    }

    @Test
    public void searchBarUsesHotWordOrPlaceholder() {
        // The hot word list is static, so it is set before the fragment builds its bar; an empty
        // list makes the bar show the placeholder.
        hotSearchList = asList();
        open(false);
        assertBar("搜索");
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName("连衣裙");
        word.setAssign(1);
        hotSearchList = asList(word);
        // Switching to home and back makes the bar be read again from the one-word list.
        activity.findViewById(R.id.tab_index_home).performClick();
        open(false);
        assertBar("连衣裙");
    }

    /**
     * The bar must show only the word, and tapping it passes a Goods_Search_Hot_New with that name
     * under intent_search_data_from, for the placeholder as well.
     */
    void assertBar(String word) {
        View bar = page.findViewById(R.id.linear_title_search_bac);
        assertEquals(asList(word), shownTexts(bar));
        bar.performClick();
        assertEquals(word, ((Goods_Search_Hot_New) searched("intent_search_data_from")).getName());
    }

    @Test
    public void errorThenReloadLoads() throws Exception {
        // With the server stopped, the app points at a closed port, so the first load fails; the
        // server is restarted before the reload tap so the retry can succeed.
        stopServer();
        open(false);
        waitShown(R.id.linear_error_reload);
        startServer();
        page.findViewById(R.id.btn_error_reload).performClick();
        waitShown(R.id.linear_category_base);
    }

    @Test
    public void closedScreenLeavesNoViewInStatics() {
        open(true);
        // Destroying the screen must clear each static field, so none keeps the dead activity, its
        // adapter or its views.
        controller.pause().stop().destroy();
        assertNull(hostActivity);
        assertNull(categoryAdapter);
        assertNull(tabLayout);
        assertNull(viewPager);
    }

    @Test
    public void refreshLoadsAgain() {
        open(true);
        // Refresh empties the pager at once, checked before the looper runs again, and the content
        // comes back once the reload completes.
        fg.onRefresh();
        assertEquals(0, viewPager.getChildCount());
        waitShown(R.id.linear_category_base);
    }
}
