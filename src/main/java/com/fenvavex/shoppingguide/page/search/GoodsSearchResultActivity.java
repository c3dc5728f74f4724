/*
 * Shows goods for one search. The title shows the keyword, and a single goods-list fragment is
 * added with the intent's keyword and type as its filters.
 */
package com.fenvavex.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.page.goods.GoodsListFragment;

import java.util.HashMap;

public class GoodsSearchResultActivity extends AppCompatActivity {

    private GoodsListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search_result);
        String keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.tv_title)).setText(keyword);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        HashMap<String, String> filters = new HashMap<>();
        filters.put("keyword", keyword);
        filters.put("type", getIntent().getStringExtra("type"));
        fragment = GoodsListFragment.newInstance(filters);
        // commitNow attaches the fragment at once, so it exists by the time onStart runs.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_search_result, fragment).commitNow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marked visible on every start. In the 9.9 pager, the pager sets this hint on the same
        // fragment type instead.
        fragment.setUserVisibleHint(true);
    }
}
