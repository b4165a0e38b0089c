// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in: a line through its points, drawn in map pixels.
package com.mapbox.mapboxsdkOld.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.views.MapView;
import com.mapbox.mapboxsdkOld.views.util.Projection;

import java.util.ArrayList;
import java.util.List;

public class PathOverlay extends Overlay {
    private final List<LatLng> mPoints = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PathOverlay() {
        this(Color.RED, 2f);
    }

    public PathOverlay(int color, float width) {
        mPaint.setColor(color);
        mPaint.setStrokeWidth(width);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void addPoint(LatLng point) {
        mPoints.add(point);
    }

    public void addPoint(double latitude, double longitude) {
        addPoint(new LatLng(latitude, longitude));
    }

    @Override
    public void draw(Canvas c, MapView mapView, boolean shadow) {
        if (shadow || mPoints.size() < 2) return;
        Projection projection = mapView.getProjection();
        Path path = new Path();
        PointF p = new PointF();
        for (int i = 0; i < mPoints.size(); i++) {
            projection.toMapPixels(mPoints.get(i), p);
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        c.drawPath(path, mPaint);
    }
}
