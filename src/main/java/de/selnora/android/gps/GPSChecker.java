package de.selnora.android.gps;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import de.selnora.android.util.GPSUtils;

/**
 * Checks whether a location provider (GPS or network) is switched on. If none is, it asks the user once to switch
 * one on in the settings (the listener hears the button); {@link #resetAndCheck} allows asking again.
 */
public class GPSChecker {

    private static final String TAG_DIALOG = "gps_checker_dialog";

    private static GPSChecker sInstance;

    private boolean mDialogShown;

    private GPSChecker() {
    }

    public static synchronized GPSChecker getInstance() {
        if (sInstance == null) {
            sInstance = new GPSChecker();
        }
        return sInstance;
    }

    /**
     * Forgets that the dialog was shown, then checks the providers.
     */
    public boolean resetAndCheck(FragmentManager fm, DialogInterface.OnClickListener listener, Context context) {
        mDialogShown = false;
        return checkProviders(fm, listener, context);
    }

    /**
     * @return true if GPS or the network provider is on; otherwise false, after showing the dialog if it was not
     * shown yet
     */
    public boolean checkProviders(FragmentManager fm, DialogInterface.OnClickListener listener, Context context) {
        if (context != null && GPSUtils.isLocationActivated(context)) {
            return true;
        }
        if (!mDialogShown && fm != null && fm.findFragmentByTag(TAG_DIALOG) == null) {
            ProviderDialogFragment dialog = new ProviderDialogFragment();
            dialog.mListener = listener;
            fm.beginTransaction().add(dialog, TAG_DIALOG).commitAllowingStateLoss();
            mDialogShown = true;
        }
        return false;
    }

    /**
     * Asks the user to switch on a location provider.
     */
    public static class ProviderDialogFragment extends DialogFragment {

        DialogInterface.OnClickListener mListener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mListener != null) {
                        mListener.onClick(dialog, which);
                    }
                }
            };
            return new AlertDialog.Builder(getActivity())
                    .setTitle("Standort deaktiviert")
                    .setMessage("Bitte schalten Sie GPS oder die Standortbestimmung über das Netzwerk in den Einstellungen ein.")
                    .setPositiveButton("Einstellungen", onClick)
                    .setNegativeButton("Abbrechen", onClick)
                    .create();
        }
    }
}
