/*
 * Draws text onto map marker bitmaps: the pin count on cluster pins, a stop number on routing
 * markers, and a label on live-tracking flags. Text sizes scale with the screen density stored in
 * mFactor when the instance is built. getPin caches its bitmaps in soft references keyed by
 * category and count, so the garbage collector may drop them and they are rebuilt on demand. Every
 * other method builds a new bitmap on each call. newInstance keeps one shared instance until reset
 * clears it.
 */
package de.selnora.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.hubermedia.de.libecontent.R;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.content.res.AppCompatResources;

import com.mapbox.mapboxsdkOld.util.BitmapUtils;

import de.selnora.android.AppClassLoader;
import de.selnora.android.map.MapPin;
import de.selnora.android.util.Utils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

@SuppressWarnings({"UnusedDeclaration"})
public class ClusterPinProcessor {
    // Display density, used to turn text sizes into pixels. At density 2.0, getPin draws 8 * 2 =
    // 16 px text.
    protected float mFactor;
    // Maps "<category name>;<count>" for single-category pins, or just the count (for example
    // "12") for mixed clusters, to the rendered bitmap.
    private HashMap<String, SoftReference<Bitmap>> mScaled;
    private static ClusterPinProcessor mProcessor;

    public ClusterPinProcessor(Context ctx) {
        mFactor = ctx.getResources().getDisplayMetrics().density;
        mScaled = new HashMap<String, SoftReference<Bitmap>>();
    }

    public static void reset() {
        mProcessor = null;
    }

    // Despite its name, this returns the shared instance. The instance is built only on the first
    // call, through AppClassLoader, with ctx as the Context constructor argument.
    public static ClusterPinProcessor newInstance(Context ctx){
        if(mProcessor == null)
            mProcessor = new AppClassLoader<ClusterPinProcessor>(ctx, ClusterPinProcessor.class, Context.class).createInstance(ctx);

        return mProcessor;

    }

    public Bitmap getPin(MapPin pinItem, final Context ctx) {

        // Cache
        String key;
        if (pinItem.isSinglePin())
            key = pinItem.getMainCategory().name() + ";" + pinItem.getPinCount();
        else
            key = String.valueOf(pinItem.getPinCount());

        // Rebuilds the bitmap when there is no entry or when its soft reference has been cleared.
        if (!mScaled.containsKey(key) || mScaled.get(key) == null || mScaled.get(key).get() == null) {

            int drawableId;
            if(pinItem.isSinglePin())
                drawableId = pinItem.getMainCategory().getClusterResId();
            else
                drawableId = R.drawable.ec_pin_pin0;

            // -1 means the category has no cluster drawable of its own, so the generic pin is
            // used.
            if (drawableId == -1)
                drawableId = R.drawable.ec_pin_pin0;

            Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(), drawableId);

            // A Canvas can only draw into a mutable bitmap, so the decoded resource is converted
            // before any text is drawn.
            bmp = Utils.convertToMutable(bmp, ctx);

            Paint pTxt = new Paint(Paint.ANTI_ALIAS_FLAG);
            pTxt.setColor(Color.WHITE);
            pTxt.setTextSize(8 * mFactor);
            pTxt.setShadowLayer(1f, 1, 1f, Color.BLACK);
            Rect rctTxt = new Rect();
            // Measures the count text so getXPosPinText can center it horizontally.
            pTxt.getTextBounds(String.valueOf(pinItem.getPinCount()), 0, String.valueOf(pinItem.getPinCount()).length(), rctTxt);

            Canvas cvs = new Canvas(bmp);

            cvs.drawText(String.valueOf(pinItem.getPinCount()), getXPosPinText(bmp.getWidth(), rctTxt), getYPosPinText(bmp.getHeight(), rctTxt), pTxt);

            mScaled.put(key, new SoftReference<Bitmap>(bmp));
        }
        // Every caller for the same key gets the same bitmap object, so drawing on it changes the
        // cached pin for everyone.
        return mScaled.get(key).get();
    }

    // Looks up a drawable named "pin" plus the category position, or "pin0" for mixed clusters,
    // and draws the count on a mutable copy at 14 * mFactor px. Nothing is cached. Returns null
    // when no resource is found.
    public Drawable getClusterPin(MapPin pinItem, final Context ctx) {

        BitmapDrawable bmp = null;

        String pin;
        if(pinItem.isSinglePin())
            pin = "pin" + pinItem.getMainCategory().getPos(false);
        else
            pin = "pin0";

        int pinID = Utils.getResId(pin, ctx, R.drawable.class);

        if (pinID != -1) {

            Bitmap btmp = null;

            // Only bitmap drawables and the two vector drawable types are handled. Any other type
            // leaves btmp null, and the method returns null.
            Drawable drw = AppCompatResources.getDrawable(ctx, pinID);
            if (drw instanceof BitmapDrawable)
                btmp = Utils.convertToMutable(((BitmapDrawable) drw).getBitmap(), ctx);
            else if (drw instanceof VectorDrawableCompat) {
                btmp = Utils.getBitmap((VectorDrawableCompat) drw);
                btmp = Utils.convertToMutable(btmp, ctx);
            } else if (drw instanceof VectorDrawable) {
                btmp = Utils.getBitmap((VectorDrawable) drw);
                btmp = Utils.convertToMutable(btmp, ctx);
            }

            if (btmp != null) {

                Paint pTxt = new Paint(Paint.ANTI_ALIAS_FLAG);
                pTxt.setColor(Color.WHITE);
                pTxt.setTextSize(14 * mFactor);
                Rect rctTxt = new Rect();
                pTxt.getTextBounds(String.valueOf(pinItem.getPinCount()), 0, String.valueOf(pinItem.getPinCount()).length(), rctTxt);

                Canvas cvs = new Canvas(btmp);

                cvs.drawText(String.valueOf(pinItem.getPinCount()), getXPosPinText(btmp.getWidth(), rctTxt), getYPosPinText(btmp.getHeight(), rctTxt), pTxt);

                bmp = new BitmapDrawable(ctx.getResources(), btmp);
            }
        }

        return bmp;

    }

    public Bitmap getRoutingMarker(String number, Context ctx) {

        // The number must be non-null, because its length is read for the text bounds.
        Bitmap bmp = BitmapUtils.getBitmap(ctx, R.drawable.ic_routing_marker_64dp);

        bmp = Utils.convertToMutable(bmp, ctx);

        Paint pTxt = new Paint(Paint.ANTI_ALIAS_FLAG);
        pTxt.setColor(Color.WHITE);
        pTxt.setTextSize(24 * mFactor);
        pTxt.setShadowLayer(1f, 1, 1f, Color.BLACK);
        Rect rctTxt = new Rect();
        pTxt.getTextBounds(number, 0, number.length(), rctTxt);

        Canvas cvs = new Canvas(bmp);

        cvs.drawText(number, getXPosRouteMarker(bmp.getWidth(), rctTxt), getYPosRouteMarker(bmp.getHeight(), rctTxt), pTxt);

        return bmp;
    }

    // With isMe set, the red marker is used and the label is replaced by the localized "me"
    // string. Otherwise the green marker shows the given label.
    public Bitmap getPositionFlag(String lable, boolean isMe, Context ctx) {

        int drawableId = isMe ? R.drawable.ic_tracking_marker_red_84dp : R.drawable.ic_tracking_marker_green_84dp;

        if(isMe)
            lable = ctx.getString(R.string.live_tracking_marker_me);

        Bitmap bmp = BitmapUtils.getBitmap(ctx, drawableId);

        bmp = Utils.convertToMutable(bmp, ctx);

        Paint pTxt = new Paint(Paint.ANTI_ALIAS_FLAG);
        pTxt.setColor(Color.WHITE);
        pTxt.setTextSize(15 * mFactor);
        pTxt.setShadowLayer(1f, 1, 1f, Color.BLACK);

        Rect rctTxt = new Rect();
        pTxt.getTextBounds(lable, 0, lable.length(), rctTxt);
        Canvas cvs = new Canvas(bmp);

        // Centers the label horizontally and places its baseline just below the upper quarter. For
        // a 168 by 168 bitmap and text bounds 40 by 20: x = 84 - 20 = 64, y = 42 + 10 = 52.
        cvs.drawText(lable, bmp.getWidth() / 2 - rctTxt.width()/2 , bmp.getHeight() / 4 + rctTxt.height() / 2, pTxt);

        return bmp;
    }

    // getTextBounds gives a left edge near 0, so right is close to the text width, and half of it
    // is subtracted to center the text. For a width of 128 and right of 40, x = 64 - 20 = 44.
    public int getXPosRouteMarker(int wBmp, Rect rctTxt){
        return (wBmp/2) - (rctTxt.right/2);
    }

    // rctTxt.top is negative (it lies above the baseline), so subtracting half of it moves the
    // baseline down by half the text height. For h = 128 and top = -30, y = 64 + 15 = 79, which
    // centers the text vertically.
    public int getYPosRouteMarker(int hBmp, Rect rctTxt){
        return (hBmp/2) - (rctTxt.top/2);    }

    public int getXPosPinText(int wBmp, Rect rctTxt){
        return (wBmp/2) - (rctTxt.right/2);    }

    public int getYPosPinText(int hBmp, Rect rctTxt){
        // Unlike the routing marker, the baseline sits exactly at mid-height, so the count is
        // drawn in the upper half.
        return (hBmp/2);    }

}
