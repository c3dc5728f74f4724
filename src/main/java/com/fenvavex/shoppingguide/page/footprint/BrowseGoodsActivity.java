/*
 * Lists the goods the user has opened, as LocalStore keeps them, and leaves the rows and taps to
 * GoodsListAdapter. The list is read once, when the screen is created.
 */
package com.fenvavex.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.model.NormGoodsBean;
import com.fenvavex.shoppingguide.page.goods.GoodsListAdapter;
import com.fenvavex.shoppingguide.store.local.LocalStore;

import java.util.List;

/** The footprints: the goods opened, newest first. */
public class BrowseGoodsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_goods);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.footprint_title);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read only here, so goods opened from this screen are not shown in it until it is created
        // again.
        List<NormGoodsBean> footprints = LocalStore.getFootprints();
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new GoodsListAdapter(this, footprints));
        // The empty message is shown only when there were no footprints at creation.
        findViewById(R.id.tv_browse_goods_empty).setVisibility(footprints.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
