package com.fenvavex.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.data.push.PushCidCache;
import com.fenvavex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.fenvavex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.fenvavex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.fenvavex.shoppingguide.page.index.home.IndexHomeFragment;
import com.fenvavex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.fenvavex.shoppingguide.page.index.personal.IndexPersonalFragment;

/**
 * The start screen: the six index pages and a bottom bar of six tabs. The pages are added once;
 * the selected one is shown, the others hidden, and each is told whether the user sees it.
 */
public class IndexActivity extends AppCompatActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_DDQ = 2;
    public static final int TAB_NINE = 3;
    public static final int TAB_FAVORITE = 4;
    public static final int TAB_PERSONAL = 5;
    /** Set while the home page is to show the category that a push asked for. */
    public static boolean isFromPush = false;

    private static final int[] TAB_IDS = {R.id.tab_index_home, R.id.tab_index_category, R.id.tab_index_ddq,
            R.id.tab_index_nine, R.id.tab_index_favorite, R.id.tab_index_personal};

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        fragments[TAB_HOME] = IndexHomeFragment.newInstance("home");
        fragments[TAB_CATEGORY] = IndexCategoryPro1Fg.newInstance();
        fragments[TAB_DDQ] = IndexDdqNewFragment.createWithTag("ddq");
        fragments[TAB_NINE] = IndexNineNewFragment.newInstance("nine");
        fragments[TAB_FAVORITE] = IndexCollectFragment.newInstance("favorite");
        fragments[TAB_PERSONAL] = IndexPersonalFragment.newInstance("personal");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.frame_index_content, fragments[i], "index_tab_" + i);
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }
        transaction.commitNow();
        handlePush(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The pages' views exist once the activity has started.
        if (currentTab < 0) {
            selectTab(TAB_HOME);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from another screen (login, settings, search): the shown page is seen again.
        fragments[currentTab].setUserVisibleHint(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handlePush(intent);
    }

    /** A push's category id (extra push_cid) is shown on the home page. */
    private void handlePush(Intent intent) {
        String pushCid = intent.getStringExtra("push_cid");
        if (pushCid == null) {
            return;
        }
        PushCidCache.setCid(pushCid);
        isFromPush = true;
        if (fragments[TAB_HOME].getView() != null) {
            selectTab(TAB_HOME);
            IndexHomeFragment.showTodayPop();
        }
        // Otherwise the home page shows it once its category tabs have loaded.
    }

    /** Shows the page of the tab, hides the others and tells both pages. */
    public void selectTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == tab) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(getResources().getColor(
                    i == tab ? R.color.color_title_bar : R.color.color_tab_normal));
        }
        transaction.commitNow();
        for (int i = 0; i < fragments.length; i++) {
            if (i != tab && (currentTab < 0 || i == currentTab)) {
                fragments[i].setUserVisibleHint(false);
            }
        }
        currentTab = tab;
        fragments[tab].setUserVisibleHint(true);
    }


    /**
     * The shown page's key method has the back key first; only when it returns false does back
     * close the activity. The pages answer true for every other key: those get the normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handledByPage;
        switch (currentTab) {
            case TAB_HOME:
                handledByPage = IndexHomeFragment.handleKeyDown(keyCode, event);
                break;
            case TAB_CATEGORY:
                handledByPage = IndexCategoryPro1Fg.onKeyDown(keyCode, event);
                break;
            case TAB_DDQ:
                handledByPage = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_NINE:
                handledByPage = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_PERSONAL:
                handledByPage = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handledByPage = false;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (!handledByPage) {
            finish();
        }
        return true;
    }
}
