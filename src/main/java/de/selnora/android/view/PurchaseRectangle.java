package de.selnora.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay of the purchase screen: shows the map region to buy as a rectangle and darkens the map around it.
 */
public class PurchaseRectangle extends View {

    /**
     * ARGB: black at alpha 0x66, a translucent dimming.
     */
    private static final int COLOR_OUTSIDE = 0x66000000;

    private final RectF mRect = new RectF();
    private final Paint mPaintOutside = new Paint();
    private final Paint mPaintBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintInside = new Paint();
    private float mScale = 1;
    private boolean mHasRect;

    public PurchaseRectangle(Context context) {
        super(context);
        init();
    }

    public PurchaseRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaintOutside.setColor(COLOR_OUTSIDE);
        mPaintOutside.setStyle(Paint.Style.FILL);
        mPaintBorder.setStyle(Paint.Style.STROKE);
        // A 2 dp border; at density 3 this is 6 px.
        mPaintBorder.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaintInside.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets the region to show.
     *
     * @param rect  the region in view pixels
     * @param color the color of the border
     * @param scale the current scale of the map (pinch zoom), the region is scaled around the view center
     * @param fixed true, if the region is fixed by a voucher
     */
    public void updateRect(RectF rect, int color, float scale, boolean fixed) {
        // A null rect hides the overlay but keeps the last region. Color and scale are still
        // updated.
        mHasRect = rect != null;
        if (rect != null) {
            mRect.set(rect);
        }
        mPaintBorder.setColor(color);
        // The fill uses the border color at alpha 0x22 for a fixed voucher region and 0x11
        // otherwise.
        mPaintInside.setColor(Color.argb(fixed ? 0x22 : 0x11, Color.red(color), Color.green(color), Color.blue(color)));
        // A scale of zero or less is treated as 1.
        mScale = scale > 0 ? scale : 1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mHasRect) {
            return;
        }

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Scales each edge around the view center. With width 1000, left 400 and scale 2: 500 +
        // (400 - 500) * 2 = 300.
        RectF r = new RectF(
                cx + (mRect.left - cx) * mScale,
                cy + (mRect.top - cy) * mScale,
                cx + (mRect.right - cx) * mScale,
                cy + (mRect.bottom - cy) * mScale);

        // darken the map around the region
        canvas.drawRect(0, 0, getWidth(), r.top, mPaintOutside);
        // The four strips do not overlap, so the dimming is even: top and bottom span the full
        // width, left and right lie only between r.top and r.bottom.
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), mPaintOutside);
        canvas.drawRect(0, r.top, r.left, r.bottom, mPaintOutside);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, mPaintOutside);

        // The fill is drawn before the border, so the stroke stays on top.
        canvas.drawRect(r, mPaintInside);
        canvas.drawRect(r, mPaintBorder);
    }
}
