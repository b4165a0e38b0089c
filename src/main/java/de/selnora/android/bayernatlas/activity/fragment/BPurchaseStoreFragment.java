/*
 * Handles the step after a map purchase: it works out storage needs in a background task, asks
 * where to keep the offline map, and starts the download service. getMapDownloadCalcer returns
 * BCalcerForDialog, whose onPostExecute shows a dialog based on the two storage results. A button
 * press sets mFileMode and calls startDownloadService. That method builds the download intent from
 * the corner coordinates mUpperLeft and mBottomRight and the Topo style. The fragment removes
 * itself whether or not the service starts.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.CoordinateRegion;
import com.mapbox.mapboxsdkOld.geometry.CoordinateSpan;
import com.mapbox.mapboxsdkOld.util.DatabaseContextWrapper;

import de.selnora.android.activity.fragment.PurchaseStoreFragment;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.offlinemaps.MapDownloadCalcInfos;
import de.selnora.android.purchase.PurchaseItem;
import de.selnora.android.service.OfflineMapDownloaderService;
import de.selnora.android.util.MapUtils;

import java.util.List;

public class BPurchaseStoreFragment extends PurchaseStoreFragment {

    @Override
    public AsyncTask<Void, Void, List<MapDownloadCalcInfos>> getMapDownloadCalcer(PurchaseItem item, boolean reDownload) {
        return new BCalcerForDialog(item, reDownload);
    }

    /**
     * An inner class, not static, so its listener and result handler can reach the fragment's
     * mFileMode, progress dialog and startDownloadService.
     */
    class BCalcerForDialog extends CalcerForDialog {

        public BCalcerForDialog(PurchaseItem i, boolean redownloaded) {
            super(i, redownloaded);
        }

        /**
         * Positive selects internal storage and negative selects external, matching the button
         * labels set in onPostExecute. A neutral press matches neither branch, so no download
         * starts.
         */
        private DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mFileMode = DatabaseContextWrapper.FileMode.INTERNAL;
                    startDownloadService(item);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    mFileMode = DatabaseContextWrapper.FileMode.EXTERNAL;
                    startDownloadService(item);
                }
            }
        };

        @Override
        public void onPostExecute(List<MapDownloadCalcInfos> infos) {
            if (BPurchaseStoreFragment.this.mProgressDialog != null) {
                BPurchaseStoreFragment.this.mProgressDialog.dismiss();
            }

            // infos must hold at least two entries. Index 0 is read as the external storage result
            // and index 1 as the internal one.
            final MapDownloadCalcInfos ext = infos.get(0);
            final MapDownloadCalcInfos ita = infos.get(1);

            CustomDialogFragment cDialog = new CustomDialogFragment();

            // A re-download gets a neutral cancel button and no thank-you title; a new purchase
            // gets the title.
            if (!isReDownloadItem) cDialog.setTitle(R.string.purchase_dialog_thank_you_title);

            if (isReDownloadItem) cDialog.setNeutralBtnTxt(R.string.cancel);

            // Cases are tried in order. If external storage fits, both storage choices are offered
            // with the external size. Otherwise, if internal storage fits, a single OK downloads
            // internally. Otherwise, for a new purchase, a no-storage message with a neutral
            // button is shown. For a re-download where neither fits, only the cancel button is
            // set.
            if (!ext.isFailure()) {
                // enough external storage available
                cDialog.setLayout(R.string.purchase_dialog_thank_you_ext, ext.getNeeded());
                cDialog.setNegativeBtnTxt(R.string.purchase_dialog_storage_extern).setNegativeListener(mClickListener);
                cDialog.setPositiveBtnTxt(R.string.purchase_dialog_storage_intern).setPositiveListener(mClickListener);
            } else if (!ita.isFailure()) {
                // only internal memory
                cDialog.setLayout(R.string.purchase_dialog_thank_you_int, ita.getNeeded());
                // OK uses the positive listener, so pressing it selects internal mode.
                cDialog.setPositiveBtnTxt(R.string.ok).setPositiveListener(mClickListener);
            } else if (!isReDownloadItem) {
                // new purchase and not enough storage
                cDialog.setLayout(R.string.purchase_dialog_thank_you_no_storage);
                cDialog.setNeutralBtnTxt(R.string.purchase_dialog_thank_you_btn_neutral);
            }

            // Reached in every case, so a dialog is shown even when none of the layout branches
            // ran.
            cDialog.show(getFragmentManager().beginTransaction(), "", true);
        }
    }

    /**
     * Starts the offline map download service for the purchased item.
     *
     * @param item purchased item, its data is stored in the intent extras
     */
    @Override
    public boolean startDownloadService(PurchaseItem item) {
        // The download starts only if the service is not already running and a file mode has been
        // chosen. Otherwise the fragment is still removed and false is returned.
        boolean success = false;
        if (!OfflineMapDownloaderService.isRunning(getActivity()) && mFileMode != null) {
            // The box spanned by the two purchase corners becomes the download region, made of its
            // center plus its latitude and longitude spans.
            BoundingBox box =
                    MapUtils.boxFromPoints(mUpperLeft.getLatitude(), mUpperLeft.getLongitude(),
                            mBottomRight.getLatitude(), mBottomRight.getLongitude());

            final Intent intent = new Intent(getActivity(), OfflineMapDownloaderService.class);
            intent.putExtra("MAP_FILE_MODE", mFileMode);
            intent.putExtra("MAP_ID", (item).purchaseId);
            intent.putExtra("MAP_NAME", item.getExtraDataName());
            intent.putExtra("MAP_STYLE", MapStyles.get(getActivity()).getStyleByKey("Topo"));
            intent.putExtra("MAP_REGION", new CoordinateRegion(box.getCenter(),
                    new CoordinateSpan(box.getLatitudeSpan(), box.getLongitudeSpan())));

            getActivity().startService(intent);
            removeFragment();
            success = true;
        } else {
            removeFragment();
            success = false;
        }
        return success;
    }
}
