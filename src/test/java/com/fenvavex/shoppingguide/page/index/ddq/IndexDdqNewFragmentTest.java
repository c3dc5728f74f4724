/*
 * Robolectric tests of the ddq tab's four time sessions. open() always stops the server first and
 * restarts it only when asked, which lets the failed-load test run. The session test works out
 * from the real clock which session is current and checks each tab's status line. It then checks
 * that selecting a session shows that session's goods.
 */
package com.fenvavex.shoppingguide.page.index.ddq;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.page.index.aindex.IndexActivity;
import com.fenvavex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;

import static com.fenvavex.shoppingguide.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {
    private static final String[] TIMES = {"00:00", "08:00", "12:00", "20:00"};
    private static final String[] GOODS = {"苏打饼干整箱", "印花T恤女", "高腰A字半身裙", "夏威夷果坚果500g"};
    private IndexDdqNewFragment page;
    private RecyclerIndicatorView tabs;

    @Test
    public void showsSessionsNowSelectedAndTapSwitches() throws Exception {
        open(true);
        // now ends as the last session whose start is not after the clock; at 13:30, the sessions
        // 00:00, 08:00 and 12:00 have started, so now is 2.
        int now = 0;
        for (int i = 0; i < 4; i++) {
            now = LocalTime.parse(TIMES[i]).isAfter(LocalTime.now()) ? now : i;
        }
        for (int i = 0; i < 4; i++) {
            // Sessions before now carry one status line, the current session another, and later
            // sessions a third.
            assertEquals(TIMES[i] + (i < now ? "\n已开抢" : i > now ? "\n即将开始" : "\n抢购中"), shownTexts(tabs).get(i));
        }
        waitForGoods(now);
        // (now + 2) % 4 picks the session two away, wrapping around: from 3 it taps 1.
        tabs.getChildAt((now + 2) % 4).performClick();
        waitForGoods((now + 2) % 4);
    }

    @Test
    public void failedLoadShowsErrorAndReloads() throws Exception {
        open(false);
        // open(false) leaves the server down, so the load fails and the error layout shows; the
        // server is restarted before the reload tap.
        waitFor(page.getLinearErrorReload()::isShown);
        startServer();
        page.getBtnErrorReload().performClick();
        waitFor(() -> !page.getLinearErrorReload().isShown() && shownTexts(tabs).size() == 4);
    }

    @Test
    public void collapsingSetsStaticOffset() throws Exception {
        open(true);
        IndexDdqNewFragment.verticalOffset = 0;
        // The static offset is reset to 0 first so that a stale value cannot pass; collapsing
        // without animation must set it to minus the total scroll range.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        waitFor(() -> IndexDdqNewFragment.verticalOffset == -IndexDdqNewFragment.appBarLayout.getTotalScrollRange());
    }

    private void open(boolean up) throws Exception {
        stopServer();
        if (up) {
            startServer();
        }
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        a.findViewById(R.id.tab_index_ddq).performClick();
        page = (IndexDdqNewFragment) a.getSupportFragmentManager().findFragmentByTag("index_tab_2");
        tabs = page.getRecIndicator();
        // With the server down there is nothing to wait for, so the condition holds at once.
        waitFor(() -> !up || shownTexts(tabs).size() == 4);
    }

    private void waitForGoods(int session) {
        // Both conditions are needed, because the tab selection changes before that session's
        // goods arrive.
        waitFor(() -> tabs.getSelectedPosition() == session && shownTexts(page.getView()).contains(GOODS[session]));
    }
}
