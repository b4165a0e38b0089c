/*
 * Stand-in for android.support.v8.renderscript.ScriptIntrinsicBlur (renderscript support library, not served).
 * A plain Java box blur (horizontal then vertical pass, edges clamped) of the input allocation's pixels,
 * each ARGB channel on its own.
 */
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {

    private Allocation mInput;
    private float mRadius = 5.0f;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur();
    }

    public void setInput(Allocation input) {
        mInput = input;
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    public void forEach(Allocation output) {
        int width = mInput.mWidth;
        int height = mInput.mHeight;
        int radius = Math.max(0, Math.round(mRadius));
        int[] temp = new int[width * height];
        // horizontal pass: input -> temp
        for (int y = 0; y < height; y++) {
            blurLine(mInput.mPixels, temp, y * width, 1, width, radius);
        }
        // vertical pass: temp -> result
        int[] result = new int[width * height];
        for (int x = 0; x < width; x++) {
            blurLine(temp, result, x, width, height, radius);
        }
        output.mPixels = result;
    }

    /**
     * Averages each pixel of one line over the 2 * radius + 1 pixels around it, clamping at both ends.
     */
    private static void blurLine(int[] src, int[] dst, int start, int step, int length, int radius) {
        int window = 2 * radius + 1;
        long a = 0, r = 0, g = 0, b = 0;
        for (int i = -radius; i <= radius; i++) {
            int p = src[start + clamp(i, length) * step];
            a += p >>> 24;
            r += (p >> 16) & 0xff;
            g += (p >> 8) & 0xff;
            b += p & 0xff;
        }
        for (int i = 0; i < length; i++) {
            dst[start + i * step] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
            int out = src[start + clamp(i - radius, length) * step];
            int in = src[start + clamp(i + radius + 1, length) * step];
            a += (in >>> 24) - (out >>> 24);
            r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            b += (in & 0xff) - (out & 0xff);
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }

    public void destroy() {
        mInput = null;
    }
}
