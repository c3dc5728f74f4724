/*
 * Of these accessors, the shown presenter reads only the host activity, the edit text and the
 * right icon layout, which it passes to SearchInput.
 */
package com.fenvavex.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvavex.shoppingguide.ui.widget.CleanableEditText;

/** The search-all page's views that SearchAllPresenterImpl drives. */
public interface SearchAllView {
    Activity getHostActivity();

    CleanableEditText getEditText();

    LinearLayout getTvBacLayout();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();
}
