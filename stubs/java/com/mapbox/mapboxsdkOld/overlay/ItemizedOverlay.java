// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in: an overlay of markers with one focused item.
package com.mapbox.mapboxsdkOld.overlay;

import java.util.List;

public abstract class ItemizedOverlay extends Overlay {
    protected final List<Marker> mItemList;
    protected ItemizedIconOverlay.OnItemGestureListener<Marker> mOnItemGestureListener;
    private Marker mFocusedItem;
    private OnFocusChangeListener mOnFocusChangeListener;

    protected ItemizedOverlay(List<Marker> items, ItemizedIconOverlay.OnItemGestureListener<Marker> listener) {
        mItemList = items;
        mOnItemGestureListener = listener;
    }

    public Marker getFocus() {
        return mFocusedItem;
    }

    public void setFocus(Marker item) {
        if (item == mFocusedItem) return;
        mFocusedItem = item;
        if (mOnFocusChangeListener != null) mOnFocusChangeListener.onFocusChanged(this, item);
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        mOnFocusChangeListener = listener;
    }

    public interface OnFocusChangeListener {
        void onFocusChanged(ItemizedOverlay overlay, Marker newFocus);
    }
}
