/*
 * Passes both constructors straight to RecyclerView and adds no behaviour, so it acts exactly like
 * a plain RecyclerView wherever it is used.
 */
package com.fenvavex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView used across the app's lists.
 */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
