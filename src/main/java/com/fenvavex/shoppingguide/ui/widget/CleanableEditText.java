/*
 * Adds a clear control to an edit field. A grey circle drawn in code is attached as the right
 * compound drawable while the field has text and removed when it is empty. A text watcher keeps
 * the icon in step after every edit, and the touch handler treats a finger lifted over the icon's
 * area as a request to empty the field.
 */
package com.fenvavex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon on the right, shown while the field holds text; tapping it empties the field.
 */
public class CleanableEditText extends AppCompatEditText {

    private static final int ICON_SIZE_DP = 16;

    private Drawable mClearDrawable;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(Color.parseColor("#BBBBBB"));
        // 16 dp in pixels, so 48 px square at density 3; the bounds must be set because
        // setCompoundDrawables uses them as given.
        int size = Math.round(ICON_SIZE_DP * getResources().getDisplayMetrics().density);
        icon.setBounds(0, 0, size, size);
        mClearDrawable = icon;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Covers text set during construction, which comes before the watcher is added and so
        // never fires it.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = length() > 0 ? mClearDrawable : null;
        // Leaves the drawables alone when the icon is unchanged, and keeps the left, top and
        // bottom drawables when it does change.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area starts at the icon's left edge, measured in from the right padding, and
            // runs to the view's right edge, padding included.
            int iconLeft = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
