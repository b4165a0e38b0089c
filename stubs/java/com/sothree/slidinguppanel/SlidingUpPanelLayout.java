/*
 * Stand-in for com.sothree.slidinguppanel.SlidingUpPanelLayout of the old forked AndroidSlidingUpPanel library
 * (not served; the served 3.x has another API). A small working panel layout: the first child is the main content
 * (fills the layout), the second child is the slide view, laid over the main content from the bottom. The panel is
 * hidden, collapsed (only the panel height shows), anchored (at the anchor point) or expanded (whole slide view).
 * The listener hears of each state change once the change is done (posted, as the real panel reports after
 * settling); a vertical drag on the slide view moves it and settles on the next state, a tap toggles it.
 * Custom XML attributes are not read: the panel height and anchor point are set from code.
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * Listener for the panel's movements and states.
     */
    public interface PanelSlideListener {

        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelHidden(View panel);
    }

    private enum SlideState {
        HIDDEN, COLLAPSED, ANCHORED, EXPANDED
    }

    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;

    private SlideState mSlideState = SlideState.HIDDEN;
    private SlideState mDispatchedState = SlideState.HIDDEN;
    /** 0 = collapsed, 1 = expanded */
    private float mSlideOffset;
    private float mAnchorPoint = 1.0f;
    private int mPanelHeight;

    private PanelSlideListener mPanelSlideListener;
    private boolean mScrollChildOnlyExpanded;
    private SlidingScrollView mScrollView;

    private final int mTouchSlop;
    private float mInitialX;
    private float mInitialY;
    private float mLastY;
    private boolean mDownInSlideView;
    private boolean mDragging;

    private final Runnable mDispatchState = new Runnable() {
        @Override
        public void run() {
            dispatchState();
        }
    };

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPanelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        mPanelSlideListener = listener;
    }

    public void setScrollChildOnlyExpanded(boolean onlyExpanded) {
        mScrollChildOnlyExpanded = onlyExpanded;
    }

    public void setScrollView(SlidingScrollView scrollView) {
        mScrollView = scrollView;
    }

    /**
     * @param anchorPoint fraction of the slide range (0 = collapsed, 1 = expanded) where the panel anchors
     */
    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0.0f && anchorPoint <= 1.0f) {
            mAnchorPoint = anchorPoint;
            if (mSlideState == SlideState.ANCHORED) {
                mSlideOffset = mAnchorPoint;
                requestLayout();
            }
        }
    }

    public void setPanelHeight(int height) {
        mPanelHeight = height;
        requestLayout();
    }

    public int getSlideViewHeight() {
        View slideView = getSlideView();
        return slideView != null ? slideView.getMeasuredHeight() : 0;
    }

    public boolean isPanelHidden() {
        return mSlideState == SlideState.HIDDEN;
    }

    public boolean isPanelExpanded() {
        return mSlideState == SlideState.EXPANDED;
    }

    public boolean isPanelAnchored() {
        return mSlideState == SlideState.ANCHORED;
    }

    public void hidePanel() {
        setState(SlideState.HIDDEN);
    }

    public void showPanel() {
        if (mSlideState == SlideState.HIDDEN) {
            setState(SlideState.COLLAPSED);
        }
    }

    public void collapsePanel() {
        setState(SlideState.COLLAPSED);
    }

    public void anchorPanel() {
        setState(SlideState.ANCHORED);
    }

    /**
     * In this stub the panel jumps to its new position at the next layout, with no onPanelSlide
     * calls in between. The real panel animates there and reports onPanelSlide as it moves.
     */
    private void setState(SlideState state) {
        mSlideState = state;
        if (state != SlideState.HIDDEN) {
            mSlideOffset = offsetOf(state);
        }
        requestLayout();
        removeCallbacks(mDispatchState);
        post(mDispatchState);
    }

    private float offsetOf(SlideState state) {
        switch (state) {
            case EXPANDED:
                return 1.0f;
            case ANCHORED:
                return mAnchorPoint;
            default:
                return 0.0f;
        }
    }

    private void dispatchState() {
        if (mSlideState == mDispatchedState) {
            return;
        }
        mDispatchedState = mSlideState;
        if (mPanelSlideListener == null) {
            return;
        }
        View panel = getSlideView();
        switch (mSlideState) {
            case HIDDEN:
                mPanelSlideListener.onPanelHidden(panel);
                break;
            case COLLAPSED:
                mPanelSlideListener.onPanelSlide(panel, mSlideOffset);
                mPanelSlideListener.onPanelCollapsed(panel);
                break;
            case ANCHORED:
                mPanelSlideListener.onPanelSlide(panel, mSlideOffset);
                mPanelSlideListener.onPanelAnchored(panel);
                break;
            case EXPANDED:
                mPanelSlideListener.onPanelSlide(panel, mSlideOffset);
                mPanelSlideListener.onPanelExpanded(panel);
                break;
        }
    }

    private View getMainView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getSlideView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getSlideRange() {
        View slideView = getSlideView();
        return slideView != null ? Math.max(0, slideView.getMeasuredHeight() - mPanelHeight) : 0;
    }

    private int computeSlideViewTop() {
        int height = getMeasuredHeight();
        if (mSlideState == SlideState.HIDDEN) {
            return height;
        }
        return height - mPanelHeight - (int) (mSlideOffset * getSlideRange());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        View mainView = getMainView();
        if (mainView != null && mainView.getVisibility() != GONE) {
            mainView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        View slideView = getSlideView();
        if (slideView != null && slideView.getVisibility() != GONE) {
            int lpHeight = slideView.getLayoutParams() != null ? slideView.getLayoutParams().height : LayoutParams.MATCH_PARENT;
            int heightSpec;
            if (lpHeight == LayoutParams.WRAP_CONTENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            } else if (lpHeight == LayoutParams.MATCH_PARENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(Math.min(lpHeight, height), MeasureSpec.EXACTLY);
            }
            slideView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    /**
     * In this stub only the two children are placed. The real layout also draws a shadow above the
     * slide view and fades the main content as the panel opens.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View mainView = getMainView();
        if (mainView != null && mainView.getVisibility() != GONE) {
            mainView.layout(0, 0, mainView.getMeasuredWidth(), mainView.getMeasuredHeight());
        }
        View slideView = getSlideView();
        if (slideView != null && slideView.getVisibility() != GONE) {
            int top = computeSlideViewTop();
            slideView.layout(0, top, slideView.getMeasuredWidth(), top + slideView.getMeasuredHeight());
        }
    }

    private boolean isInSlideView(float x, float y) {
        View slideView = getSlideView();
        return slideView != null && mSlideState != SlideState.HIDDEN
                && x >= slideView.getLeft() && x < slideView.getRight()
                && y >= slideView.getTop() && y < slideView.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mLastY = mInitialY;
                mDragging = false;
                mDownInSlideView = isInSlideView(mInitialX, mInitialY);
                return false;
            case MotionEvent.ACTION_MOVE: {
                if (!mDownInSlideView || mDragging) {
                    return mDragging;
                }
                float dx = ev.getX() - mInitialX;
                float dy = ev.getY() - mInitialY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    boolean scrollChildTakes = mSlideState == SlideState.EXPANDED || !mScrollChildOnlyExpanded;
                    boolean scrollChildCanScroll = mScrollView != null
                            && mScrollView.canScrollVertically(dy > 0 ? -1 : 1);
                    if (!(scrollChildTakes && scrollChildCanScroll) && !(mSlideState == SlideState.EXPANDED && dy < 0)) {
                        mDragging = true;
                        mLastY = ev.getY();
                    }
                }
                return mDragging;
            }
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mLastY = mInitialY;
                mDragging = false;
                mDownInSlideView = isInSlideView(mInitialX, mInitialY);
                return mDownInSlideView;
            case MotionEvent.ACTION_MOVE: {
                if (!mDownInSlideView) {
                    return false;
                }
                if (!mDragging && Math.abs(ev.getY() - mInitialY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    dragBy(ev.getY() - mLastY);
                    mLastY = ev.getY();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!mDownInSlideView) {
                    return false;
                }
                if (mDragging) {
                    mDragging = false;
                    settle(ev.getY() < mInitialY);
                } else if (mSlideState == SlideState.COLLAPSED) {
                    setState(mAnchorPoint < 1.0f ? SlideState.ANCHORED : SlideState.EXPANDED);
                } else {
                    setState(SlideState.COLLAPSED);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    setState(mSlideState);
                }
                return mDownInSlideView;
            default:
                return mDownInSlideView;
        }
    }

    private void dragBy(float dy) {
        View slideView = getSlideView();
        int range = getSlideRange();
        if (slideView == null || range <= 0) {
            return;
        }
        mSlideOffset = Math.max(0.0f, Math.min(1.0f, mSlideOffset - dy / range));
        slideView.offsetTopAndBottom(computeSlideViewTop() - slideView.getTop());
        if (mPanelSlideListener != null) {
            mPanelSlideListener.onPanelSlide(slideView, mSlideOffset);
        }
    }

    /**
     * In this stub the target state depends only on the release direction and the current offset.
     * The real panel also takes the fling velocity into account when it picks where to settle.
     */
    private void settle(boolean upwards) {
        SlideState[] states = {SlideState.COLLAPSED, SlideState.ANCHORED, SlideState.EXPANDED};
        SlideState target = upwards ? SlideState.EXPANDED : SlideState.COLLAPSED;
        if (upwards) {
            for (SlideState state : states) {
                if (state == SlideState.ANCHORED && mAnchorPoint >= 1.0f) {
                    continue;
                }
                if (offsetOf(state) >= mSlideOffset) {
                    target = state;
                    break;
                }
            }
        } else {
            for (int i = states.length - 1; i >= 0; i--) {
                if (states[i] == SlideState.ANCHORED && mAnchorPoint >= 1.0f) {
                    continue;
                }
                if (offsetOf(states[i]) <= mSlideOffset) {
                    target = states[i];
                    break;
                }
            }
        }
        setState(target);
    }
}
