/*
 * Stand-in for android.support.v8.renderscript.Allocation (renderscript support library, not served).
 * Holds a copy of a bitmap's ARGB pixels in plain Java (read with getPixels, written back with setPixels).
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {

    final int mWidth;
    final int mHeight;
    int[] mPixels;
    private final Element mElement = new Element();

    private Allocation(int width, int height, int[] pixels) {
        mWidth = width;
        mHeight = height;
        mPixels = pixels;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new Allocation(width, height, pixels);
    }

    public Element getElement() {
        return mElement;
    }

    public void copyTo(Bitmap bitmap) {
        bitmap.setPixels(mPixels, 0, mWidth, 0, 0, mWidth, mHeight);
    }

    public void destroy() {
        mPixels = new int[0];
    }
}
