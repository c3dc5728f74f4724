/*
 * Abstract FrameLayout base for tab item views in a vertical tab layout; it declares Checkable, so
 * each subclass must supply the checked-state methods.
 */
package com.fenvavex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/*
 * file name：VerticalTabItemView.java
 *
 */
public abstract class VerticalTabItemView extends FrameLayout implements Checkable {

    public VerticalTabItemView(Context context) {
        super(context);
    }
}
