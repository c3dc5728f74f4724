/*
 * Lets a floating view be dragged by one finger while still acting as a button. Each gesture
 * records the raw down point and the view's position. Once the finger moves past the system touch
 * slop the view follows it, clamped inside its parent, and a gesture that became a drag never ends
 * in a click.
 */
package com.fenvavex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Floating view the user can drag around inside its parent; a tap without a drag is a normal click.
 */
public class DragFloatView extends FrameLayout {

    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private float mStartX;
    private float mStartY;
    private boolean mDragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Take over from clickable children once the finger moves past the slop.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // Returning false lets children receive the tap, while the start point is still
                // saved so later moves can be measured.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once this returns true, children get a cancel and this move reaches onTouchEvent
                // with mDragging still false, where the same slop test starts the drag.
                return pastSlop(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && pastSlop(ev)) {
                    mDragging = true;
                    setPressed(false);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    // New position is the start position plus the raw finger travel: a finger 30
                    // px right of its down point puts the view 30 px right of where it began. Raw
                    // coordinates are used because the view moves under the finger.
                    moveTo(mStartX + ev.getRawX() - mDownRawX, mStartY + ev.getRawY() - mDownRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!mDragging) {
                    performClick();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        mDownRawX = ev.getRawX();
        mDownRawY = ev.getRawY();
        mStartX = getX();
        mStartY = getY();
        mDragging = false;
    }

    private boolean pastSlop(MotionEvent ev) {
        float dx = ev.getRawX() - mDownRawX;
        float dy = ev.getRawY() - mDownRawY;
        return dx * dx + dy * dy > mTouchSlop * mTouchSlop;
    }

    private void moveTo(float x, float y) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Clamps to the range from 0 to the parent size minus the view's size; if the view is
            // larger than its parent the upper bound is negative and max forces 0.
            x = Math.max(0f, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0f, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
