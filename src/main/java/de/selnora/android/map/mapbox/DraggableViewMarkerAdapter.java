/*
 * Supplies the image views for draggable view markers and turns a long press followed by moves
 * into a drag. Each view's touch listener records the touched marker on press and feeds the press
 * to one shared gesture detector. The detector's long-press callback promotes that marker to the
 * dragged one if its flag allows. Moves and the release then place the dragged marker at the touch
 * point converted to map coordinates, and start, drag and end are reported to an optional
 * listener.
 */
package de.selnora.android.map.mapbox;

import android.content.Context;
import android.graphics.PointF;
import android.hubermedia.de.libecontent.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mapbox.mapboxsdk.maps.MapboxMap;

import de.selnora.android.view.MapBoxMapView;

public class DraggableViewMarkerAdapter extends MapboxMap.MarkerViewAdapter<DraggableMarkerView> {

    private LayoutInflater inflater;
    private MapboxMap mMapBoxMap;
    private GestureDetectorCompat mGestureDetector;

    /**
     * Set only by onLongPress and cleared on release; while null, moves and the release change no
     * marker.
     */
    private DraggableMarkerView mDraggedMarkerView;
    /**
     * Marker under the latest press, shared by all marker views; it stays a candidate until a long
     * press confirms it.
     */
    private DraggableMarkerView mTmpDraggedMarkerView;
    private MapBoxMapView.OnMarkerDragListener mOnMarkerDragListener;

    public DraggableViewMarkerAdapter(MapboxMap map,Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.mMapBoxMap = map;
        this.mGestureDetector = new GestureDetectorCompat(context,new GestureDetector());
    }

    public void setOnMarkerDragListener(MapBoxMapView.OnMarkerDragListener listener){
        mOnMarkerDragListener = listener;
    }

    @Nullable
    @Override
    public View getView(@NonNull final DraggableMarkerView marker, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.map_marker_view, parent, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(com.mapbox.mapboxsdk.R.id.image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The marker's icon must be set, since its bitmap is read on every bind.
        viewHolder.imageView.setImageBitmap(marker.getIcon().getBitmap());
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean retrn = true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // No break: the press also falls through to the gesture detector, whose
                        // onDown returns true, so this view keeps receiving the following events.
                        mTmpDraggedMarkerView = marker;
                    default:
                        retrn = mGestureDetector.onTouchEvent(event);
                        break;
                    case MotionEvent.ACTION_UP : {
                        if (mDraggedMarkerView != null) {
                            // The view's left and top in its parent, plus the touch offset inside
                            // the view, give the touch point in the parent's pixels. For example,
                            // a view at x 200 touched at x 15 gives x 215, which the projection
                            // turns into a LatLng.
                            mDraggedMarkerView.setPosition(mMapBoxMap.getProjection().fromScreenLocation(new PointF(v.getX() + event.getX(), v.getY() + event.getY())));
                            if(mOnMarkerDragListener != null) mOnMarkerDragListener.onMarkerDragEnd(mDraggedMarkerView);
                        }
                        // Both markers are cleared even when no drag happened, so the next press
                        // starts fresh.
                        mDraggedMarkerView = null;
                        mTmpDraggedMarkerView = null;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (mDraggedMarkerView != null) {
                            mDraggedMarkerView.setPosition(mMapBoxMap.getProjection().fromScreenLocation(new PointF(v.getX() + event.getX(), v.getY() + event.getY())));
                            if(mOnMarkerDragListener != null) mOnMarkerDragListener.onMarkerDrag(mDraggedMarkerView);
                        }
                    }
                }
                return retrn;
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView imageView;
    }

    private class GestureDetector extends android.view.GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (mTmpDraggedMarkerView != null && mTmpDraggedMarkerView.isDraggable()) {
                mDraggedMarkerView = mTmpDraggedMarkerView;

                if (mOnMarkerDragListener != null) mOnMarkerDragListener.onMarkerDragStart(mDraggedMarkerView);
            }
        }
    }
}
