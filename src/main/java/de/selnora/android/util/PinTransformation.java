/*
 * Glide transformation that scales a bitmap to the requested size multiplied by screen density,
 * halving both sides for resource images. For example, outWidth 40 at density 2.0 gives 80, or 40
 * when isResource is true. Scaling is unfiltered, and getId returns a fixed string that Glide uses
 * to identify this transformation in its cache key.
 */
package de.selnora.android.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class PinTransformation extends BitmapTransformation {

    private boolean mIsResource;
    private float mDensity;

    public PinTransformation(boolean isResource, Context context) {
        super(context);

        mIsResource = isResource;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = (int) (outWidth * mDensity);
        int height = (int) (outHeight * mDensity);

        if (mIsResource) {
            width = width / 2;
        }
        if (mIsResource) {
            height = height / 2;
        }

        return Bitmap.createScaledBitmap(toTransform, width, height, false);
    }

    @Override
    public String getId() {
        return "de.selnora.android.util.PinTransformation";
    }
}
