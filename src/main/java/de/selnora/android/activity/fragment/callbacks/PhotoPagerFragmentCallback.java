package de.selnora.android.activity.fragment.callbacks;

/**
 * Callback of the PhotoPagerFragment to its activity.
 */
public interface PhotoPagerFragmentCallback {

    /**
     * The last photo has been deleted.
     */
    void onNoMorePhotos();

    /**
     * Another photo has been selected.
     */
    void onPageChanged(int position);
}
