// Stands in for the outside SDK com.mapbox.mapboxsdkOld (a renamed copy of the old osmdroid-based Mapbox Android SDK):
// a plain stand-in.
package com.mapbox.mapboxsdkOld.events;

public class ScrollEvent {
    private final boolean mUserAction;

    public ScrollEvent(boolean userAction) {
        mUserAction = userAction;
    }

    public boolean getUserAction() {
        return mUserAction;
    }
}
