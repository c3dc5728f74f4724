// Small working replacement of SwipeToLoadLayout's SwipeToLoadLayout (the library is not served): only the members this app calls.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container: the first child is the target, dragged down by half the finger's
 * travel; releasing after more than 64dp of travel starts a refresh.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private static final int REFRESH_TRIGGER_DP = 64;
    private static final long RETURN_DURATION_MS = 200;

    private final int mTouchSlop;
    private final float mTriggerDistance;

    private OnRefreshListener mOnRefreshListener;
    private boolean mRefreshEnabled = true;
    private boolean mRefreshing;

    private float mDownY;
    private boolean mBeingDragged;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = REFRESH_TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return mRefreshEnabled;
    }

    /**
     * Here setRefreshing(true) only sets the flag, moving nothing and calling no listener; in the
     * library it scrolls the header to its refreshing position and then calls onRefresh.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (!refreshing) {
            mBeingDragged = false;
            animateTargetBack();
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canStartDrag() {
        View target = getTarget();
        return target != null && mRefreshEnabled && !mRefreshing && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && ev.getY() - mDownY > mTouchSlop && canStartDrag()) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBeingDragged = false;
                return canStartDrag();
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    if (ev.getY() - mDownY > mTouchSlop && canStartDrag()) {
                        mBeingDragged = true;
                    } else {
                        return canStartDrag();
                    }
                }
                float drag = Math.max(0f, ev.getY() - mDownY);
                View target = getTarget();
                if (target != null) {
                    target.setTranslationY(drag / 2f);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = mBeingDragged;
                mBeingDragged = false;
                if (!wasDragging) {
                    return false;
                }
                float distance = Math.max(0f, ev.getY() - mDownY);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && distance > mTriggerDistance) {
                    mRefreshing = true;
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh();
                    }
                }
                animateTargetBack();
                return true;
            default:
                return mBeingDragged;
        }
    }

    private void animateTargetBack() {
        View target = getTarget();
        if (target != null && target.getTranslationY() != 0f) {
            target.animate().translationY(0f).setDuration(RETURN_DURATION_MS).start();
        }
    }
}
