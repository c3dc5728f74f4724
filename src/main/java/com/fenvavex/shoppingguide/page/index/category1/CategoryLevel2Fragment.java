/*
 * Builds its whole view in code: a RecyclerView on a three-column grid, whose adapter turns each
 * CategoryLevel2 item into a row. The span lookup, the view-type choice and the binding all index
 * the same list from newInstance. Tapping any row that is not a title starts
 * GoodsSearchProActivity with a keyword taken from that item.
 */
package com.fenvavex.shoppingguide.page.index.category1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.fenvavex.shoppingguide.page.search.GoodsSearchProActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One level-one category's page: title row and banner across the width, sub-classes three a row.
 * Tapping the banner or a sub-class searches its jump value (its title when that is empty).
 */
public class CategoryLevel2Fragment extends Fragment {

    /**
     * Empty by default; newInstance replaces it with the caller's list by assignment, so the list
     * is shared rather than copied.
     */
    private List<CategoryLevel2> items = new ArrayList<>();

    public static CategoryLevel2Fragment newInstance(List<CategoryLevel2> items) {
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.items = items;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recycler = new RecyclerView(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Sub-class items (type 1) take one of three columns, so three sit per row; any
                // other type spans all three. For example, types 4,2,1,1,1,1 give a title row, a
                // banner row, a row of three sub-classes and a row with one.
                return items.get(position).getItem_type() == 1 ? 1 : 3;
            }
        });
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // The item_type value doubles as the view type, which onCreateViewHolder maps to a
                // layout.
                return items.get(position).getItem_type();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Type 4 gets the title layout and 2 the banner layout; any other value falls back
                // to the sub-class layout.
                int layout = viewType == 4 ? R.layout.item_category_title
                        : viewType == 2 ? R.layout.item_category_banner : R.layout.item_category_sub;
                // An anonymous holder with no fields of its own: binding works on itemView
                // directly.
                return new RecyclerView.ViewHolder(LayoutInflater.from(getActivity()).inflate(layout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final CategoryLevel2 item = items.get(position);
                // Text is set only when the inflated root is itself a TextView; other layouts get
                // no text here.
                if (holder.itemView instanceof TextView) {
                    ((TextView) holder.itemView).setText(item.getTitle());
                }
                // Holders are kept apart by view type, so a title holder never carries a listener
                // set for a banner or a sub-class.
                if (item.getItem_type() != 4) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String value = item.getJump_value();
                            // A null or empty jump value falls back to the title: jump_value ""
                            // with title Shoes searches Shoes.
                            startActivity(new Intent(getActivity(), GoodsSearchProActivity.class).putExtra(
                                    "intent_search_keyword", TextUtils.isEmpty(value) ? item.getTitle() : value));
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return recycler;
    }
}
