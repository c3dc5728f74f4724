/*
 * Robolectric tests of GoodsSearchProActivity against the TestSupport server. A test opens the
 * page either plain or as the home search bar does, with a hot word as a Goods_Search_Hot_New
 * extra. search types a word into a page's field and taps its search icon, and started returns the
 * resulting intent. results builds GoodsSearchResultActivity from that intent, waits for its rows
 * and returns the title followed by each row's goods title, so one list comparison checks both
 * what was searched and what was found.
 */
package com.fenvavex.shoppingguide.page.search;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.TestSupport;
import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvavex.shoppingguide.store.local.LocalStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.fenvavex.shoppingguide.TestSupport.shownTexts;
import static com.fenvavex.shoppingguide.TestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchProActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private static ActivityController<GoodsSearchProActivity> open(Intent intent) {
        return Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup();
    }

    private static GoodsSearchProActivity fromSearchBar() {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName("连衣裙");
        return open(new Intent().putExtra("intent_search_data_from", word)).get();
    }

    private static Intent started() {
        // Read from the application rather than one activity, so starts from any activity in the
        // test are seen; each call removes the intent it returns.
        return shadowOf(getApplication()).getNextStartedActivity();
    }

    private static View page(GoodsSearchProActivity a, int i) {
        return a.getSupportFragmentManager().getFragments().get(i).getView();
    }

    private static Intent search(View page, String word, int icon) {
        ((EditText) page.findViewById(R.id.edt_search_keyword)).setText(word);
        page.findViewById(icon).performClick();
        return started();
    }

    private static List<String> results(Intent intent) {
        var a = Robolectric.buildActivity(GoodsSearchResultActivity.class, intent).setup().get();
        ViewGroup rows = a.findViewById(R.id.recycler_goods_list);
        waitFor(() -> rows.getChildCount() > 0);
        // Example: a 零食 search yields [零食, 网红零食大礼包, 辣条零食小包装], the title and then two rows; only
        // rows laid out as children are read.
        List<String> texts = shownTexts(a.findViewById(R.id.tv_title));
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.addAll(shownTexts(rows.getChildAt(i).findViewById(R.id.tv_goods_title)));
        }
        return texts;
    }

    @Test
    public void hotWordsAndCategoriesShowAndATagOpensItsGoods() {
        var a = fromSearchBar();
        ViewGroup hot = a.findViewById(R.id.flowlayout_search_hot);
        waitFor(hot::isShown);
        assertEquals(asList("连衣裙", "零食", "面膜", "耳机", "纸巾"), shownTexts(hot));
        assertEquals(asList("女装", "美食", "美妆", "居家", "数码"), shownTexts(a.findViewById(R.id.flowlayout_search_category)));
        hot.getChildAt(1).performClick();
        // The second hot tag is 零食, so its results page is titled 零食.
        assertEquals(asList("零食", "网红零食大礼包", "辣条零食小包装"), results(started()));
    }

    @Test
    public void aCategoryTagShowsThatCategorysGoodsWithCoupons() {
        ViewGroup categories = fromSearchBar().findViewById(R.id.flowlayout_search_category);
        waitFor(categories::isShown);
        categories.getChildAt(0).performClick();
        assertEquals(asList("女装", "法式碎花连衣裙女夏", "纯棉短袖T恤女宽松", "连帽卫衣女秋冬加绒"), results(started()));
    }

    @Test
    public void typingShowsSuggestionsAndATapSearchesOne() {
        var a = open(new Intent()).get();
        EditText edit = a.findViewById(R.id.edt_search_keyword);
        View suggestions = a.findViewById(R.id.layout_search_word_relative);
        edit.setText("耳机");
        waitFor(suggestions::isShown);
        ((ListView) a.findViewById(R.id.list_relative_search_word)).performItemClick(null, 1, 1);
        assertEquals("降噪入耳式耳机", started().getStringExtra("keyword"));
        edit.setText("");
        assertFalse(suggestions.isShown());
    }

    @Test
    public void anEmptyFieldSearchesTheHintOrIsRefused() {
        // With an empty field, the hint taken from the search bar's hot word is searched.
        assertEquals("连衣裙", search(page(fromSearchBar(), 0), "", R.id.linear_right_icon_search).getStringExtra("keyword"));
        EditText edit = open(new Intent()).get().findViewById(R.id.edt_search_keyword);
        // Opened with no hot word there is no hint, so an empty search is refused with a toast and
        // starts nothing.
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void aSearchShowsInTheHistoryOnReturnAndCanBeCleared() {
        var c = open(new Intent());
        var a = c.get();
        search(page(a, 0), "面膜", R.id.linear_right_icon_search);
        View history = a.findViewById(R.id.linear_history_list);
        // The history row stays hidden right after the search and lists 面膜 only once the page
        // comes back through restart and resume.
        assertFalse(history.isShown());
        c.pause().stop().restart().resume();
        assertEquals(asList("面膜"), shownTexts(a.findViewById(R.id.flowlayout_search_history)));
        a.findViewById(R.id.linear_clear_history).performClick();
        assertFalse(history.isShown());
        // Clearing empties the stored history as well as the shown one.
        assertTrue(LocalStore.getSearchHistory().isEmpty());
    }

    @Test
    public void allTabFindsGoodsWithoutCouponsAndInAppTabDoesNot() {
        var a = open(new Intent()).get();
        // Page 0 is the in-app tab, which searches with type coupon; page 1, reached through
        // tab_search_all, has its own search icon and finds goods without coupons.
        assertEquals("coupon", search(page(a, 0), "耳机", R.id.linear_right_icon_search).getStringExtra("type"));
        a.findViewById(R.id.tab_search_all).performClick();
        assertFalse(page(a, 0).isShown());
        assertEquals(asList("耳机", "无线蓝牙耳机", "降噪入耳式耳机"),
                results(search(page(a, 1), "耳机", R.id.linear_right_icon_search_all)));
    }

    @Test
    public void aKeywordExtraOpensItsResultsOnce() {
        var c = open(new Intent().putExtra("intent_search_keyword", "纸巾"));
        assertEquals("纸巾", started().getStringExtra("keyword"));
        // The extra is acted on once: coming back to the page does not start the results again.
        c.pause().stop().restart().resume();
        assertNull(started());
    }

    @Test
    public void backClosesThePage() {
        var a = open(new Intent()).get();
        a.findViewById(R.id.linear_left_back).performClick();
        assertTrue(a.isFinishing());
    }
}
