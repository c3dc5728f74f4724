/*
 * Robolectric tests of the personal tab, the fragment tagged index_tab_5, each starting with the
 * server up and no stored login. open builds IndexActivity, taps the personal tab and returns the
 * first activity that tap started: the login screen when logged out, null when logged in. reshow
 * switches to home and back so the fragment shows again in the same activity. click, shows and
 * waitShows act on page 5's view, and next takes started intents one at a time, so each one must
 * be read in the order it was started.
 */
package com.fenvavex.shoppingguide.page.index.personal;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.TestSupport;
import com.fenvavex.shoppingguide.net.ApiClient;
import com.fenvavex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.fenvavex.shoppingguide.page.index.aindex.IndexActivity;
import com.fenvavex.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenvavex.shoppingguide.page.personal.setting.UserSettingActivity;
import com.fenvavex.shoppingguide.store.local.LocalStore;
import com.fenvavex.shoppingguide.util.common.DensityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Cleared before each test so a login saved by one test cannot change how another's page
        // opens.
        LocalStore.clearLogin();
    }

    @Test
    public void loggedOutOpensLoginOnce() {
        assertEquals(UserLoginActivity.class.getName(), open().getComponent().getClassName());
        assertTrue(shows("登录/注册"));
        reshow();
        // Showing the page again while logged out starts nothing: the automatic redirect happens
        // once, while tapping the avatar below still opens login.
        assertNull(next());
        click(R.id.img_personal_user_logo);
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void rowsOpenTheirPagesAndShare() {
        open();
        click(R.id.linear_personal_foot);
        assertEquals(BrowseGoodsActivity.class.getName(), next().getComponent().getClassName());
        // Order matters: row i must open the address at index i of R.array.personal_urls.
        int[] rows = {R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us,
                R.id.linear_personal_help, R.id.linear_to_my_car, R.id.linear_to_my_order};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertViews(activity.getResources().getStringArray(R.array.personal_urls)[i]);
        }
        click(R.id.linear_personal_share);
        // The share row starts a chooser whose EXTRA_INTENT carries the ACTION_SEND intent with
        // the share text.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.personal_share_text), send.getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.linear_personal_favorite);
        // The favorite row switches IndexActivity to tab 4 instead of starting an activity.
        assertTrue(page(4).isShown());
    }

    @Test
    public void scrollFadesTheTitleBar() {
        open();
        View scroll = page(5).findViewById(R.id.scroll_personal);
        Drawable bar = page(5).findViewById(R.id.linear_personal_title_base).getBackground();
        TestSupport.waitFor(() -> scroll.getHeight() > 0);
        scroll.scrollTo(0, DensityUtils.dpToPx(75));
        // The bar's alpha follows the scroll offset: 0 at the top, 126 at 75dp and 255 by 200dp;
        // going back to 0 between them checks that it fades out again, not only in.
        assertEquals(126, bar.getAlpha());
        scroll.scrollTo(0, 0);
        assertEquals(0, bar.getAlpha());
        scroll.scrollTo(0, DensityUtils.dpToPx(200));
        assertEquals(255, bar.getAlpha());
    }

    @Test
    public void updateOnlyToANewerVersion() throws Exception {
        // The server reports 1.0.0, the same version the page shows as current once 1.1.0 is
        // offered, so no update is offered here.
        TestSupport.startServer().setLatestVersion("1.0.0");
        open();
        waitShows("已是最新版本");
        click(R.id.linear_personal_update_old);
        click(R.id.linear_personal_update_pro);
        assertNull(next());
        // Two toasts in total, the latest saying the app is up to date, and no activity started.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        TestSupport.startServer();
        reshow();
        waitShows("发现新版本 1.1.0");
        assertTrue(shows("1.0.0"));
        click(R.id.linear_personal_update_old);
        assertViews("https://download.example/app-1.1.0.apk");
        click(R.id.linear_personal_update_pro);
        // The pro row downloads through DownloadManager, one request, instead of opening a
        // browser, and its label turns to the downloading text.
        assertEquals(1, shadowOf(activity.getSystemService(DownloadManager.class)).getRequestCount());
        assertTrue(shows("正在下载 1.1.0"));
    }

    @Test
    public void loggedInShowsNameAndSavingUntilLogOut() {
        login();
        assertNull(open());
        waitShows("40元");
        // The name stored at login is replaced by the one the server returns for the token.
        waitShows("小明");
        assertFalse(shows("登录/注册"));
        click(R.id.img_personal_user_logo);
        assertNull(next());
        click(R.id.linear_personal_to_setting);
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class, next()).setup().get();
        setting.findViewById(R.id.btn_setting_logout).performClick();
        // Logging out finishes the settings screen; after reshow the page is back in its
        // logged-out state.
        assertTrue(setting.isFinishing());
        reshow();
        assertTrue(shows("登录/注册"));
        assertFalse(shows("40元"));
    }

    private static void login() {
        Map<String, String> q = new HashMap<>();
        q.put("r", "user/login");
        q.put("phone", "13800000000");
        q.put("password", "123456");
        // toBlocking().first() waits for the login reply on the test thread, so the token is
        // stored before any activity is built.
        LocalStore.saveLogin(ApiClient.create(ApiClient.BASE_URL).login(q).toBlocking().first()
                .getData().get("token"), "旧名");
    }

    private Intent open() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_index_personal).performClick();
        return next();
    }

    private void reshow() {
        activity.selectTab(IndexActivity.TAB_HOME);
        activity.findViewById(R.id.tab_index_personal).performClick();
    }

    private View page(int tab) {
        return activity.getSupportFragmentManager().findFragmentByTag("index_tab_" + tab).getView();
    }

    private void click(int id) {
        page(5).findViewById(id).performClick();
    }

    private boolean shows(String text) {
        return TestSupport.shownTexts(page(5)).contains(text);
    }

    private void waitShows(final String text) {
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return shows(text);
            }
        });
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertViews(String url) {
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }
}
