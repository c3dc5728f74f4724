/*
 * Hosts two search pages, coupon and all, stacked in one container and switched by showing one and
 * hiding the other. onStart keeps whichever page was last shown, and it hands a keyword from the
 * starting intent to the coupon page once.
 */
package com.fenvavex.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1166308.R;

public class GoodsSearchProActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index 0 is the coupon page and 1 is the all page; selectTab relies on 1 - tab being the
     * other page.
     */
    private final Fragment[] pages = {DtkSearchFragment.newInstance("coupon"), AllSearchFragment.newInstance("all")};
    private TextView[] tabs;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search_pro);
        keyword = getIntent().getStringExtra("intent_search_keyword");
        tabs = new TextView[]{findViewById(R.id.tab_search_coupon), findViewById(R.id.tab_search_all)};
        tabs[0].setOnClickListener(this);
        tabs[1].setOnClickListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.frame_search_content, pages[0])
                .add(R.id.frame_search_content, pages[1]).commitNow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // If the coupon page is hidden, the all page was chosen last, so returning keeps it. On
        // first start neither page is hidden, so the coupon page is shown.
        selectTab(pages[0].isHidden() ? 1 : 0);
        if (keyword != null) {
            ((DtkSearchFragment) pages[0]).applyKeyword(keyword);
            // Cleared so that a later onStart does not apply the same keyword again.
            keyword = null;
        }
    }

    @Override
    public void onClick(View v) {
        selectTab(v == tabs[0] ? 0 : 1);
    }

    private void selectTab(int tab) {
        getSupportFragmentManager().beginTransaction().show(pages[tab]).hide(pages[1 - tab]).commitNow();
        tabs[tab].setTextColor(getResources().getColor(R.color.color_title_bar));
        tabs[1 - tab].setTextColor(getResources().getColor(R.color.color_tab_normal));
        // The visible hints are set after the transaction, so each page is told it is now hidden
        // or shown.
        pages[1 - tab].setUserVisibleHint(false);
        pages[tab].setUserVisibleHint(true);
    }
}
