// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in: the map's overlays in z-order (index 0 is drawn first). Safe to change while iterated.
package com.mapbox.mapboxsdkOld.overlay;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class OverlayManager extends AbstractList<Overlay> {
    private final CopyOnWriteArrayList<Overlay> mOverlays = new CopyOnWriteArrayList<>();

    @Override
    public Overlay get(int index) {
        return mOverlays.get(index);
    }

    @Override
    public int size() {
        return mOverlays.size();
    }

    @Override
    public boolean add(Overlay overlay) {
        if (overlay.getOverlayIndex() >= 0) {
            add(overlay.getOverlayIndex(), overlay);
            return true;
        }
        return mOverlays.add(overlay);
    }

    @Override
    public void add(int index, Overlay overlay) {
        mOverlays.add(Math.max(0, Math.min(index, mOverlays.size())), overlay);
    }

    @Override
    public Overlay set(int index, Overlay overlay) {
        return mOverlays.set(index, overlay);
    }

    @Override
    public Overlay remove(int index) {
        return mOverlays.remove(index);
    }

    @Override
    public boolean remove(Object overlay) {
        return mOverlays.remove(overlay);
    }

    @Override
    public boolean removeAll(Collection<?> overlays) {
        return mOverlays.removeAll(overlays);
    }

    @Override
    public Iterator<Overlay> iterator() {
        return mOverlays.iterator();
    }
}
