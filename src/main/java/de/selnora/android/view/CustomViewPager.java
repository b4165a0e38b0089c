/*
 * A ViewPager that decides at each ACTION_DOWN whether the gesture may page: only touches starting
 * within EDGE_WIDTH dp of the left or right edge are allowed. The interception path and the touch
 * path both make this decision and share mSwipeAllowed. ACTION_UP clears the flag and still
 * reaches the pager.
 */
package de.selnora.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that only allows swiping when the touch starts near its left or right edge
 */
public class CustomViewPager extends ViewPager {

    /**
     * Measured in dp and scaled by display density. At density 3 this is 90 px from each edge.
     */
    private final int EDGE_WIDTH = 30;
    private boolean mSwipeAllowed;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                {
                    float factor = getContext().getResources().getDisplayMetrics().density;
                    // True when x <= edge or x >= width - edge. For width 1080 and density 3: x =
                    // 50 allows paging, x = 500 does not, and x = 1000 does.
                    mSwipeAllowed = (!(ev.getX() > (EDGE_WIDTH * factor)) || !(ev.getX() < (getWidth() - (EDGE_WIDTH * factor))));
                }
            // ACTION_DOWN falls through to here on purpose, so the new decision already applies to
            // the down event.
            default:
                return mSwipeAllowed && super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                // Resets the flag for the next gesture, but still passes the up event to super so
                // the pager can settle any drag it started.
                mSwipeAllowed = false;
                return super.onInterceptTouchEvent(ev);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                {
                    float factor = getContext().getResources().getDisplayMetrics().density;
                    mSwipeAllowed = (!(ev.getX() > (EDGE_WIDTH * factor)) || !(ev.getX() < (getWidth() - (EDGE_WIDTH * factor))));
                }
            default:
                return mSwipeAllowed && super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                mSwipeAllowed = false;
                return super.onTouchEvent(ev);
        }
    }
}
