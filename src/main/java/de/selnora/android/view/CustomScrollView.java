/*
 * A ScrollView that stops taking touches once overscroll has clamped it at the top, and takes them
 * again when it scrolls away from the top. onOverScrolled sets mScrollable, and both
 * dispatchTouchEvent and onTouchEvent return false while it is false. The flag starts false, so
 * touches are ignored until setScrollable(true) or an overscroll callback turns it on. Each of
 * these calls is logged.
 */
package de.selnora.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Custom implementation of the ScrollView.
 * Scrolling is disabled while the view is clamped at the top.
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Starts false, so the view ignores touches until something enables it.
     */
    private boolean mScrollable;

    public void setScrollable(boolean scrollable) {

        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Interception is left unchanged. The gate is in dispatchTouchEvent.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        Log.i("CustomScrollView", "onTouchEvent");

        if (mScrollable) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        Log.i("CustomScrollView", "dispatchTouchEvent");

        if (mScrollable) {
            return super.dispatchTouchEvent(ev);
        } else {
            // Returning false also keeps the event from child views, and the gesture is not
            // consumed, so the rest of that gesture does not come back here.
            return false;
        }

    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
            boolean clampedX, boolean clampedY) {

        Log.i(
                "CustomScrollView",
                "onOverScrolled clampedX?" + clampedX + " clampedY?"
                        + clampedY + " scrollX=" + scrollX + " scrollY="
                        + scrollY);

        // Scrolling stays on unless overscroll is clamped exactly at the top. For example,
        // clampedY true with scrollY 0 disables it, while any scrollY above 0 enables it.
        if (!clampedY || scrollY > 0)
            mScrollable = true;
        else
            mScrollable = false;

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
