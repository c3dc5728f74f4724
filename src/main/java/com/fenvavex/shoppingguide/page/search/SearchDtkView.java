/*
 * The presenter uses these accessors to wire the search input, fill the hot, category and history
 * tag rows with their sections, and show the suggestion list.
 */
package com.fenvavex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvavex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/** The in-app search page's views that SearchDtkPresenterImpl drives. */
public interface SearchDtkView {
    Activity getHostActivity();

    Intent getIntent();

    CleanableEditText getEditText();

    LinearLayout getTvBacLayout();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    /**
     * Section that holds the hot tags; it is hidden when there are no hot words.
     */
    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordListView();
}
