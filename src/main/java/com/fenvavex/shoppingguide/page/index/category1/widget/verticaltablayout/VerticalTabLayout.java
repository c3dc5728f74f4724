/*
 * A ScrollView around one vertical LinearLayout that holds a TextTabView for each provider entry.
 * setTabAdapter rebuilds every tab and selects the first. A tap goes through onTabClicked, which
 * moves the selection and then notifies listeners. setTabSelected only checks the chosen tab,
 * unchecks the others and scrolls the tab toward the centre. Both paths share mSelectedPosition,
 * which resets to -1 whenever the tabs are rebuilt.
 */
package com.fenvavex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertically scrolling column of tabs fed by a VerticalTabProvider. A tap selects a tab and tells
 * the listeners; setTabSelected only moves the selection (it does not call the listeners).
 */
public class VerticalTabLayout extends ScrollView {

    /**
     * Fallback height in dp when neither setTabHeight nor the provider gives a positive height.
     */
    private static final int DEFAULT_TAB_HEIGHT_DP = 50;

    public static class TabItem {
        private final String mTitle;

        public TabItem(String title) {
            mTitle = title;
        }

        public String getTitle() {
            return mTitle;
        }
    }

    public static class TabBadge {
        private final int mNumber;

        public TabBadge(int number) {
            mNumber = number;
        }

        public int getNumber() {
            return mNumber;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabItemView tab, int position);

        void onTabReselected(VerticalTabItemView tab, int position);
    }

    private final LinearLayout mTabContainer;
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    /**
     * Zero until setTabHeight is called; a positive value overrides provider heights for tabs
     * built afterwards.
     */
    private int mTabHeight;
    /**
     * -1 means nothing is selected, as after setTabAdapter gives no tabs.
     */
    private int mSelectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Lets the tab column stretch to at least the scroll view's own height.
        setFillViewport(true);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mTabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int px) {
        mTabHeight = px;
        // A value of zero or less is still stored. It leaves existing tabs alone and makes later
        // rebuilds use provider or default heights.
        if (px <= 0) {
            return;
        }
        int count = mTabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View tab = mTabContainer.getChildAt(i);
            // setTabAdapter adds every tab with LinearLayout params, so this cast holds for the
            // tabs it built.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
            lp.height = px;
            tab.setLayoutParams(lp);
        }
    }

    public void setTabAdapter(VerticalTabProvider provider) {
        mTabContainer.removeAllViews();
        mSelectedPosition = -1;
        if (provider == null) {
            return;
        }
        // 50 dp in pixels, such as 150 px at density 3.
        int defaultHeight = Math.round(DEFAULT_TAB_HEIGHT_DP * getResources().getDisplayMetrics().density);
        int count = provider.getCount();
        for (int i = 0; i < count; i++) {
            final TextTabView tab = new TextTabView(getContext(), provider.getTabItem(i), provider.getTabBadge(i));
            // Height precedence: the setTabHeight value if positive, else the provider's value if
            // positive, else the default.
            int height = mTabHeight;
            if (height <= 0) {
                int itemHeight = provider.getItemHeight(i);
                height = itemHeight > 0 ? itemHeight : defaultHeight;
            }
            // Captured in a final local so each click listener reports its own tab's index.
            final int position = i;
            tab.setClickable(true);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(tab, position);
                }
            });
            mTabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        if (count > 0) {
            // Selects the first tab without notifying listeners, because setTabSelected never
            // calls them.
            setTabSelected(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setTabSelected(int position) {
        final VerticalTabItemView selected = getTabAt(position);
        // An out-of-range position changes nothing, not even the stored selection.
        if (selected == null) {
            return;
        }
        mSelectedPosition = position;
        int count = mTabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            getTabAt(i).setChecked(i == position);
        }
        // Before layout the tab has no height, so the scroll is posted to run later instead of
        // using a zero position.
        if (selected.getHeight() > 0) {
            scrollToTab(selected);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollToTab(selected);
                }
            });
        }
    }

    public int getTabCount() {
        return mTabContainer.getChildCount();
    }

    public VerticalTabItemView getTabAt(int position) {
        if (position < 0 || position >= mTabContainer.getChildCount()) {
            return null;
        }
        return (VerticalTabItemView) mTabContainer.getChildAt(position);
    }

    public int getSelectedTabPosition() {
        return mSelectedPosition;
    }

    private void onTabClicked(VerticalTabItemView tab, int position) {
        // A tap on the selected tab only fires onTabReselected; any other tap first moves the
        // selection, then fires onTabSelected.
        boolean reselected = position == mSelectedPosition;
        if (!reselected) {
            setTabSelected(position);
        }
        // Iterates over a copy, so a listener that adds listeners during the callback does not
        // disturb the loop.
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    private void scrollToTab(View tab) {
        // Centres the tab: top 500, height 100 and view height 400 give 500 + 50 - 200 = 350. A
        // negative target is clamped to 0.
        int target = tab.getTop() + tab.getHeight() / 2 - getHeight() / 2;
        smoothScrollTo(0, Math.max(0, target));
    }
}
