/*
 * Draws markers like an itemized icon overlay and then outlines each stored RecFix rectangle on
 * top of them. Callers add rectangles one at a time, and removeAllItems clears the rectangles
 * along with the markers.
 */
package de.selnora.android.bayernatlas.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.mapbox.mapboxsdkOld.overlay.ItemizedIconOverlay;
import com.mapbox.mapboxsdkOld.overlay.Marker;
import com.mapbox.mapboxsdkOld.views.MapView;

import de.selnora.android.bayernatlas.R;

import java.util.ArrayList;
import java.util.List;

public class PurchasedRegionsOverlay extends ItemizedIconOverlay {
    private ArrayList<RecFix> mRectangles = new ArrayList<>();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PurchasedRegionsOverlay(Context pContext, List<Marker> pList, OnItemGestureListener<Marker> pOnItemGestureListener) {
        super(pContext, pList, pOnItemGestureListener);
        // This colour is only a starting value, because drawRect sets the paint to each
        // rectangle's own colour before drawing it.
        mPaint.setColor(pContext.getResources().getColor(R.color.purchase_overlay_regions));
        mPaint.setStrokeWidth(5.0f);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(final Canvas c, final MapView mapview, final boolean shadow) {
        // Markers are drawn first so the rectangle outlines end up on top of them.
        super.draw(c, mapview, shadow);

        for(RecFix rec : mRectangles)
            drawRect(c, rec, mapview);
    }

    public void removeAllItems() {
        mRectangles.clear();
        super.removeAllItems();
    }

    public void addRectangle(RecFix rec) {
        mRectangles.add(rec);
    }

    /**
     * The rectangle's float bounds go onto the canvas as given and the MapView is not used, so
     * callers must supply coordinates that are already in canvas space. The outline is 5 pixels
     * wide with no fill.
     */
    public void drawRect(final Canvas canvas, final RecFix rec, MapView mv) {
        Path path = new Path();
        path.addRect(rec, Path.Direction.CW);
        mPaint.setColor(rec.getColor());
        canvas.drawPath(path, mPaint);
    }
}
