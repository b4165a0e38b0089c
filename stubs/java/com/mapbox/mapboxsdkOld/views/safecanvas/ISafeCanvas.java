// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in (only a parameter type for overlays' onDrawItem).
package com.mapbox.mapboxsdkOld.views.safecanvas;

import android.graphics.Canvas;

public interface ISafeCanvas {
    Canvas getWrappedCanvas();
}
