package de.selnora.android.listener;

import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;

/**
 * Shown and hide follow the download button's click and release. The not-allowed case passes a
 * ready dialog to the receiver.
 */
public interface MapDownloadCallback {
    /**
     * Is called when the download button of the setscale mode is clicked
     */
    public void onSelectionShown();
    /**
     * Is called when the download button of the setscale mode is released
     */
    public void onSelectionHide();
    /**
     * Is called when there are to many tiles selected for an offline download
     * @param dialog
     */
    public void onMapDownloadNotAllowed(CustomDialogFragment dialog);
}
