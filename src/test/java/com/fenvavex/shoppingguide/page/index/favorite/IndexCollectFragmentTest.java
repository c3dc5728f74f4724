/*
 * Robolectric tests of the favourites tab, which needs a login. Each test starts a fresh server,
 * clears the stored login and builds a new main screen, then logs in through the login test's
 * logIn helper. marks() renders the list rows as x for a shown, checked box and - otherwise, which
 * gives a compact picture of the edit-mode selection as items are checked and deleted.
 */
package com.fenvavex.shoppingguide.page.index.favorite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.TestSupport;
import com.fenvavex.shoppingguide.page.index.aindex.IndexActivity;
import com.fenvavex.shoppingguide.store.local.LocalStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.fenvavex.shoppingguide.TestSupport.shownTexts;
import static com.fenvavex.shoppingguide.TestSupport.waitFor;
import static com.fenvavex.shoppingguide.page.personal.login.UserLoginActivityTest.logIn;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        LocalStore.clearLogin();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    private View page() {
        return activity.getSupportFragmentManager().findFragmentByTag("index_tab_4").getView();
    }

    /**
     * Switching to home first makes each call a real switch to the favourites tab, even if that
     * tab is already selected.
     */
    private void showTab() {
        activity.findViewById(R.id.tab_index_home).performClick();
        activity.findViewById(R.id.tab_index_favorite).performClick();
    }

    private void click(int id) {
        page().findViewById(id).performClick();
    }

    private String marks() {
        ViewGroup list = (ViewGroup) page().findViewById(R.id.swipe_target);
        String checks = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = (CheckBox) list.getChildAt(i).findViewById(R.id.cb_fav);
            checks += box.isShown() && box.isChecked() ? "x" : "-";
        }
        return checks;
    }

    @Test
    public void loggedOutAsksLoginOnceThenShowsFavourites() {
        showTab();
        // The first visit while logged out starts the login screen; a second visit starts nothing
        // and shows the logged-out layout instead.
        var login = shadowOf(activity).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("UserLoginActivity"));
        showTab();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(page().findViewById(R.id.linear_not_login).isShown());
        // Waits until the login screen built from that intent, fed the given code, has finished.
        waitFor(logIn(login, "123456")::isFinishing);
        // Cycling the activity through stop, restart and resume brings the tab back, and now that
        // a login is stored it loads the stub's favourites.
        controller.pause().stop().restart().resume();
        waitFor(() -> shownTexts(page()).containsAll(asList("法式碎花连衣裙女夏", "网红零食大礼包", "玻尿酸补水面膜10片", "已下架保温杯", "已失效")));
    }

    @Test
    public void editModeChecksAndDeletes() {
        // With no intent passed, logIn logs in before the tab is first shown, so the tab loads
        // four unchecked rows at once.
        waitFor(logIn(null, "123456")::isFinishing);
        showTab();
        waitFor(() -> marks().equals("----"));
        click(R.id.linear_collect_manage);
        assertTrue(shownTexts(page()).containsAll(asList("完成", "1", "4")));
        click(R.id.linear_collect_delete);
        // Deleting with nothing checked does nothing except show a toast.
        assertEquals("请先选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // Tapping the invalid-goods area checks only the last row, and deleting it leaves three
        // unchecked rows.
        click(R.id.linear_invalid_base);
        waitFor(() -> marks().equals("---x"));
        click(R.id.linear_collect_delete);
        waitFor(() -> marks().equals("---"));
        // Select-all checks all three remaining rows, and deleting them leaves the empty-list
        // text.
        click(R.id.checkbox_collect_all);
        waitFor(() -> marks().equals("xxx"));
        click(R.id.linear_collect_delete);
        waitFor(() -> shownTexts(page()).contains("还没有收藏商品"));
    }
}
