/*
 * Builds one text tab per page of a ViewPager inside a horizontal scroll container and keeps pager
 * and tabs in step. setViewPager rebuilds the tabs from the page titles and hooks a page change
 * listener. Swipes and tab taps both reach selectTab, which restyles every tab, requests a redraw
 * and scrolls the chosen tab into view. The underline is painted in dispatchDraw after the
 * children, along the bottom edge under the selected tab.
 */
package com.fenvavex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Horizontally scrolling row of text tabs bound to a ViewPager; the selected tab is coloured,
 * bold, underlined and scrolled into view.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#E8463C");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final LinearLayout mTabContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2 dp in pixels, the underline's thickness.
     */
    private final float mIndicatorHeight;
    private final int mTabPadding;

    private ViewPager mViewPager;
    private float mTextSizeNormal = 14f;
    private float mTextSizeSelected = 16f;
    private int mScrollOffset;
    private int mSelectedPosition;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorHeight = 2 * density;
        mTabPadding = Math.round(12 * density);
        mIndicatorPaint.setColor(COLOR_SELECTED);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Tabs share one wrap-content row, so the view scrolls once they are wider than itself.
        addView(mTabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = pager;
        mTabContainer.removeAllViews();
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(mPageChangeListener);
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        // When the page changes this also fires onPageSelected, so selectTab runs
                        // twice for one tap with the same index, repeating the same styling and
                        // scroll.
                        mViewPager.setCurrentItem(position);
                    }
                    selectTab(position);
                }
            });
            mTabContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Clamps the pager's current item: with 3 tabs and current item 5, index 2 is selected.
        // With no tabs index 0 is stored and no tab is found to scroll to.
        selectTab(count == 0 ? 0 : Math.min(pager.getCurrentItem(), count - 1));
    }

    public void setTabTextSize(float normalSp, float selectedSp) {
        mTextSizeNormal = normalSp;
        mTextSizeSelected = selectedSp;
        // Restyles existing tabs at once; tabs built later get these sizes when selectTab runs.
        updateTabStyles();
    }

    public void setScrollOffset(int px) {
        mScrollOffset = px;
    }

    public int getTabCount() {
        return mTabContainer.getChildCount();
    }

    public TextView getTabAt(int index) {
        return (TextView) mTabContainer.getChildAt(index);
    }

    private void selectTab(int position) {
        mSelectedPosition = position;
        updateTabStyles();
        invalidate();
        final View tab = mTabContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // A tab not yet laid out has width 0 and left 0, so the scroll is posted to run later,
        // once layout has given the tab its position.
        if (tab.getWidth() > 0) {
            scrollToTab(tab);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollToTab(tab);
                }
            });
        }
    }

    /** The offset is added to the tab's left (negative: room before it); the tab stays wholly shown. */
    private void scrollToTab(View tab) {
        // Example: tab left 300, right 400, view width 200, offset -50 gives x = min(250, 300) =
        // 250, then max(250, 400 - 200) = 250, so the tab shows from 50 to 150. The min caps a
        // positive offset at the tab's left, and the max keeps the tab's right edge on screen.
        int x = Math.min(tab.getLeft() + mScrollOffset, tab.getLeft());
        smoothScrollTo(Math.max(x, tab.getRight() - getWidth()), 0);
    }

    private void updateTabStyles() {
        int count = mTabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = getTabAt(i);
            boolean selected = i == mSelectedPosition;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Sizes are in sp, so they follow the user's font scale.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mTextSizeSelected : mTextSizeNormal);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabContainer.getChildAt(mSelectedPosition);
        if (tab == null || tab.getWidth() == 0) {
            return;
        }
        // Tab positions are relative to the container, so its left is added; the canvas is in
        // scrolled content coordinates, so the scroll position is not subtracted.
        float left = mTabContainer.getLeft() + tab.getLeft();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - mIndicatorHeight, left + tab.getWidth(), bottom, mIndicatorPaint);
    }
}
