package de.selnora.android.activity.fragment.callbacks;

/**
 * Callback of the GalleryFragment to its activity.
 */
public interface GalleryCallback {

    /**
     * A thumbnail has been clicked.
     */
    void onItemClick(int index);
}
