/*
 * Customizes the home screen. It wires the contact, imprint and inspiration buttons to open help,
 * a bundled imprint page or a multiple-query screen, and it turns automatic sync off each time the
 * view is created. While the fragment is resumed, a listener is registered with the shared
 * event-loading status so that any load failure shows an end-of-life notice dialog; onPause
 * unregisters it. On resume the same notice is also shown once, guarded by a flag in private
 * shared preferences.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import de.selnora.android.activity.MultipleQueryActivity;
import de.selnora.android.activity.WebActivity;
import de.selnora.android.activity.fragment.HomeFragment;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.bayernatlas.activity.FragmentHolderActivity;
import de.selnora.android.listener.EventLoadingListener;
import de.selnora.android.map.EventLoadingStatus;
import de.selnora.android.service.EcException;
import de.selnora.android.settings.SettingsPublic;

public class BHomeFragment extends HomeFragment {

    private ProgressDialog mProgressDialog;

    /**
     * Dispatches by view id. Contact and inspiration open their screens with a slide-from-right
     * transition. The imprint opens WebActivity on a local asset page without a custom transition.
     */
    private View.OnClickListener mBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.txtHomeBtnContact) {
                Intent intent = new Intent(getActivity(), FragmentHolderActivity.class);
                intent.putExtra("tag_res_layout", R.layout.fragment_help);
                intent.putExtra("tag_title", getString(R.string.action_bar_title_help));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (v.getId() == R.id.imgHomeBtnImpressum) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", "file:///android_asset/html/impressum.html");
                startActivity(intent);
            } else if (v.getId() == R.id.txtHomeBtnInspiration) {
                Intent intent = new Intent(getActivity(), MultipleQueryActivity.class);
                intent.putExtra("key_params_list", getString(R.string.multiple_query_inspiration_string));
                intent.putExtra("key_title", getString(R.string.home_title_inspiration));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // show help button
        mTxtContact.setVisibility(View.VISIBLE);
        mTxtContact.setOnClickListener(mBtnClickListener);
        mImgImprint.setOnClickListener(mBtnClickListener);
        mTxtInspiration.setOnClickListener(mBtnClickListener);
        // disable autosync
        SettingsPublic.get(getActivity()).setSyncAutomatic(false).saveSettings(getActivity());
    }

    /**
     * The body is empty and super is not called, so the parent's vector drawable setup does not
     * run for this screen.
     */
    @Override
    public void setVectorDrawables() {
    }

    @Override
    public void onResume() {
        super.onResume();
        showEndOfLifePopupOnce(getContext());
        // The listener is created lazily and then reused across resume and pause cycles, so the
        // instance added here is the one removed in onPause. It keeps the context it was first
        // created with.
        if (configFailListener == null) {
            configFailListener = new ConfigFailListener(getContext());
        }
        EventLoadingStatus.getInstance().addObserver(configFailListener);
    }

    private ConfigFailListener configFailListener;

    /**
     * Removing the listener here balances the add in onResume and stops load failures from opening
     * the dialog while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (configFailListener != null) {
            EventLoadingStatus.getInstance().removeObserver(configFailListener);
        }
    }

    /**
     * The flag is written with apply, which stores it asynchronously, before the dialog is built.
     * The dialog therefore appears only while the flag is still unset, even if the user dismisses
     * it without tapping OK.
     */
    public static void showEndOfLifePopupOnce(Context ctx) {
        final String kDidShow = "BayernAtlasDidShowEndOfLifePopup";
        SharedPreferences prefs = ctx.getSharedPreferences("BayernAtlas", Context.MODE_PRIVATE);
        if (!prefs.getBoolean(kDidShow, false)) {
            prefs.edit().putBoolean(kDidShow, true).apply();
            showEndOfLifePopupForce(ctx);
        }
    }

    /**
     * Builds and shows a cancelable dialog with fixed German text and a single OK button that only
     * cancels it. It checks no flag, so it appears on every call.
     */
    public static void showEndOfLifePopupForce(Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Liebe Nutzerinnen und Nutzer der BayernAtlas-App!");
        builder.setMessage("Die Bayerische Vermessungsverwaltung hat sich dazu entschlossen, die BayernAtlas-App zum Jahresende 2020 einzustellen.\n" +
                "\n" +
                "Die App wird ab diesem Zeitpunkt nicht mehr im Google Play Store verfügbar sein. Gleichzeitig werden die Dienste, " +
                "die die Kartendaten für die App bereitstellen, abgeschaltet.\n" +
                "\n" +
                "Der Fokus wird in Zukunft auf der kostenfreien mobilen Browservariante des BayernAtlas unter www.bayernatlas.de liegen.\n" +
                "\n" +
                "Um Sie frühzeitig zu informieren, wurde die App nochmals aktualisiert und dabei die Möglichkeit, Karten zu erwerben, deaktiviert.");
        builder.setCancelable(true);
        builder.setNeutralButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Static, so it holds no reference to the fragment, only the context passed at creation. The
     * start, finish, complete and config callbacks do nothing. Each reported load failure shows
     * the end-of-life dialog again.
     */
    static class ConfigFailListener implements EventLoadingListener {

        Context ctx;

        ConfigFailListener(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public void onLoadStart() {
        }
        @Override
        public void onEventFinished() {
        }
        @Override
        public void onLoadComplete() {
        }
        @Override
        public void onConfigLoaded() {
        }
        @Override
        public void onLoadFailed(EcException ecex) {
            showEndOfLifePopupForce(ctx);
        }
    }
}
