// Stand-in for the remote services (server stand-in, test side): a tiny PNG writer for the stand-in's tiles,
// images and elevation charts (plain RGB, no java.awt).
package de.selnora.android.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Holds an RGB raster clamped to 1 to 1024 pixels per side, drawn by set and fill, which clip
 * silently to the bounds. toBytes encodes it as an 8-bit truecolour PNG: an IHDR chunk, one
 * deflated IDAT with each row behind a filter byte of 0, and IEND, each chunk closed by its
 * CRC-32.
 */
public final class Png {

    private final int mWidth;
    private final int mHeight;
    private final byte[] mRgb;

    public Png(int width, int height, int rgb) {
        mWidth = Math.max(1, Math.min(1024, width));
        mHeight = Math.max(1, Math.min(1024, height));
        mRgb = new byte[mWidth * mHeight * 3];
        fill(0, 0, mWidth, mHeight, rgb);
    }

    public int width() {
        return mWidth;
    }

    public int height() {
        return mHeight;
    }

    public void set(int x, int y, int rgb) {
        if (x < 0 || y < 0 || x >= mWidth || y >= mHeight) {
            return;
        }
        int i = (y * mWidth + x) * 3;
        mRgb[i] = (byte) (rgb >> 16);
        mRgb[i + 1] = (byte) (rgb >> 8);
        mRgb[i + 2] = (byte) rgb;
    }

    public void fill(int x0, int y0, int x1, int y1, int rgb) {
        for (int y = Math.max(0, y0); y < Math.min(mHeight, y1); y++) {
            for (int x = Math.max(0, x0); x < Math.min(mWidth, x1); x++) {
                set(x, y, rgb);
            }
        }
    }

    public byte[] toBytes() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, mWidth);
            writeInt(ihdr, mHeight);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            byte[] raw = new byte[mHeight * (mWidth * 3 + 1)];
            for (int y = 0; y < mHeight; y++) {
                raw[y * (mWidth * 3 + 1)] = 0;
                System.arraycopy(mRgb, y * mWidth * 3, raw, y * (mWidth * 3 + 1) + 1, mWidth * 3);
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                int n = deflater.deflate(buf);
                idat.write(buf, 0, n);
            }
            deflater.end();
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
