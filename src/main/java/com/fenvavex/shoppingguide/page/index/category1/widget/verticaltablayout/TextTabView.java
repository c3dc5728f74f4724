/*
 * A tab view for VerticalTabLayout that holds one centred TextView. Its checked flag drives the
 * look. The constructor and setChecked, which toggle also uses, both go through applyState, so
 * background, text colour and typeface always match the flag.
 */
package com.fenvavex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Vertical tab showing its title (and badge number, if any) centred; checked tabs are white,
 * coloured and bold.
 */
public class TextTabView extends VerticalTabItemView {

    private static final int COLOR_SELECTED = Color.parseColor("#E8463C");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_NORMAL_BG = Color.parseColor("#F5F5F5");

    private final TextView mTitleView;
    private boolean mChecked;

    public TextTabView(Context context, VerticalTabLayout.TabItem item, VerticalTabLayout.TabBadge badge) {
        super(context);
        // Six dp in pixels, such as 12 px at density 2, used as left and right padding.
        int padding = Math.round(6 * context.getResources().getDisplayMetrics().density);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        // Sets the text size in sp, the default unit of TextView.setTextSize.
        mTitleView.setTextSize(14);
        mTitleView.setPadding(padding, 0, padding, 0);
        // A null item or title becomes an empty string, so a badge of 3 shows " (3)" rather than
        // "null (3)".
        String title = item == null || item.getTitle() == null ? "" : item.getTitle();
        // Only positive numbers are shown: title Shoes with badge 3 reads "Shoes (3)", while a
        // badge of 0 or less shows Shoes alone.
        if (badge != null && badge.getNumber() > 0) {
            title = title + " (" + badge.getNumber() + ")";
        }
        mTitleView.setText(title);
        addView(mTitleView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Applies the unchecked look at once; mChecked starts false and setChecked ignores calls
        // that do not change it.
        applyState();
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            applyState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    private void applyState() {
        setBackgroundColor(mChecked ? Color.WHITE : COLOR_NORMAL_BG);
        mTitleView.setTextColor(mChecked ? COLOR_SELECTED : COLOR_NORMAL);
        mTitleView.setTypeface(mChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
