/*
 * onMeasure derives the height from the drawable's intrinsic size. When there is no drawable, or
 * it reports no width, measuring is left to ImageView. FIT_XY, set by both constructors, then
 * stretches the image to the measured box.
 */
package de.selnora.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of the banner: fills the width and takes the height from the aspect ratio of its image.
 */
public class Banner extends ImageView {

    public Banner(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 1080 with a 600×200 image gives ceil(1080 × 200 / 600) =
            // 360. The height spec is ignored.
            int height = (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
