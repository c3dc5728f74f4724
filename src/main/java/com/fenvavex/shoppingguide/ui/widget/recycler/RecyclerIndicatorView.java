/*
 * Shows a ViewPager's page titles as a horizontal recycler list and keeps the highlighted item in
 * step with the pager both ways. setViewPager copies the titles once and hooks a page change
 * listener. A swipe or an item tap both end in select, which records the position, rebinds the old
 * and new rows and scrolls to the new one. Titles are not re-read when the pager's adapter
 * changes, so setViewPager has to be called again.
 */
package com.fenvavex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of page titles (up to two centred lines each) bound to a ViewPager; the
 * selected page's item is highlighted and scrolled into view.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private static final int COLOR_SELECTED = Color.parseColor("#E8463C");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED_BG = Color.parseColor("#F5F5F5");

    private final List<CharSequence> mTitles = new ArrayList<>();
    /**
     * 80 dp in pixels, 240 px at density 3; set in the constructor before setAdapter, so every
     * holder gets it.
     */
    private final int mItemWidth;
    private ViewPager mViewPager;
    private int mSelectedPosition;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    private final Adapter<ViewHolder> mAdapter = new Adapter<ViewHolder>() {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView item = new TextView(parent.getContext());
            item.setGravity(Gravity.CENTER);
            item.setMaxLines(2);
            item.setTextSize(13);
            item.setLayoutParams(new RecyclerView.LayoutParams(mItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            // Empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            TextView item = (TextView) holder.itemView;
            boolean selected = position == mSelectedPosition;
            item.setText(mTitles.get(position));
            item.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            item.setBackgroundColor(selected ? COLOR_SELECTED_BG : Color.TRANSPARENT);
            // A new listener is set on every bind. On a tap it reads the holder's current adapter
            // position rather than the position it was bound with, which can be out of date after
            // items move.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // NO_POSITION means the holder has no current place in the adapter, so the tap
                    // is ignored.
                    if (pos == NO_POSITION) {
                        return;
                    }
                    if (mViewPager != null) {
                        // When the page changes this fires onPageSelected, which calls select as
                        // well; the second call finds the position unchanged and only scrolls
                        // again.
                        mViewPager.setCurrentItem(pos);
                    }
                    select(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTitles.size();
        }
    };

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemWidth = Math.round(80 * context.getResources().getDisplayMetrics().density);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(mAdapter);
    }

    public void setViewPager(ViewPager pager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = pager;
        mTitles.clear();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // Null titles become empty, so title indices still match the pager's pages.
            mTitles.add(title == null ? "" : title);
        }
        // Clamps the pager's current page into range: with 5 titles and current item 7 the
        // selection is 4.
        mSelectedPosition = count == 0 ? 0 : Math.min(pager.getCurrentItem(), count - 1);
        mAdapter.notifyDataSetChanged();
        if (pager != null) {
            pager.addOnPageChangeListener(mPageChangeListener);
        }
        if (count > 0) {
            scrollToPosition(mSelectedPosition);
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    private void select(int position) {
        // Positions outside the copied titles are ignored, so a pager with more pages than were
        // copied cannot index past the list.
        if (position < 0 || position >= mTitles.size()) {
            return;
        }
        int old = mSelectedPosition;
        mSelectedPosition = position;
        if (old != position) {
            // Only the two affected rows are rebound, which moves the highlight colours without
            // redrawing the whole list.
            mAdapter.notifyItemChanged(old);
            mAdapter.notifyItemChanged(position);
        }
        smoothScrollToPosition(position);
    }
}
