package de.selnora.android.activity.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import de.selnora.android.SharedSettings;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.activity.WebActivity;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.geofence.GeoFencePreparer;
import de.selnora.android.map.themafilter.FilterManager;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.service.ConnectionManager;
import de.selnora.android.service.IWebServiceListener;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.service.params.SetPinFilterParams;
import de.selnora.android.settings.InternalSettings;
import de.selnora.android.settings.SettingsPublic;
import de.selnora.android.util.Utils;

import java.io.IOException;
import java.util.Locale;

public class ImprintFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, IWebServiceListener {

  /**
   * Assigned in onCreateView, so load only works once the view has been created.
   */
  private WebView mWebView;

  /**
   * Created lazily on the first service start and reused afterwards, and dismissed again in
   * onWebServiceFinished.
   */
  private ProgressDialog mProgress;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.fragment_imprint, container, false);
    mWebView = (WebView) layout.findViewById(R.id.wbvDefault);
    layout.findViewById(R.id.btnClearImage).setOnClickListener(this);
    layout.findViewById(R.id.btnReset).setOnClickListener(this);

    // underline the licenses text like a hyperlink
    TextView txtLicenses = (TextView) layout.findViewById(R.id.txtImprintLicenses);
    txtLicenses.setPaintFlags(txtLicenses.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    txtLicenses.setOnClickListener(this);

    TextView version = (TextView) layout.findViewById(R.id.txvVersion);
    if (version != null) {
      try {
        // Shows the integer versionCode of the app's own package rather than the version name; if
        // the lookup throws, the error is only logged and the text keeps its layout value.
        version.setText(String.valueOf(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(),0).versionCode));
      } catch (PackageManager.NameNotFoundException e) {
        Utils.printDebugMessage(getClass().getSimpleName(),"Error",e);
      }
    }

    ToggleButton btnApproachService = (ToggleButton) layout.findViewById(R.id.btnApproach);
    ToggleButton btnGoogleAnalytics = (ToggleButton) layout.findViewById(R.id.btnGoogleAnalytics);

    // The listener is attached only when the feature flag is on, so a toggle whose holder stays
    // hidden never reaches onCheckedChanged.
    if (getResources().getBoolean(R.bool.enable_approach_service)) {
      layout.findViewById(R.id.impressumApproachHolder).setVisibility(View.VISIBLE);
      // The initial state mirrors whether geofence items are stored, not the saved
      // approach-service preference.
      btnApproachService.setChecked(InternalSettings.get(getContext()).areGeoFenceItemsSet());
      // The listener is set after setChecked, so restoring the initial state does not fire
      // onCheckedChanged.
      btnApproachService.setOnCheckedChangeListener(this);
    }

    if (getResources().getBoolean(R.bool.enable_google_analytics)) {
      layout.findViewById(R.id.impressumGoogleAnalyticsHolder).setVisibility(View.VISIBLE);
      // Only the exact string "allow" counts as consent; null or any other value leaves the toggle
      // unchecked, and calling equals on the literal avoids a null dereference.
      btnGoogleAnalytics.setChecked("allow".equals(SettingsPublic.get(getActivity()).getGoogleAnalyticsConsent()));
      btnGoogleAnalytics.setOnCheckedChangeListener(this);
    }

    return layout;
  }

  public void load(String url) {
    // The bundled page replaces the URL when the device is offline or the URL is null or empty;
    // otherwise the URL is loaded as given.
    if (!ConnectionManager.isConnected(getContext()) || TextUtils.isEmpty(url)) {
      try {
        final String[] lists = getActivity().getAssets().list("html-" + Locale.getDefault().getLanguage());
        if (lists.length > 0 && getResources().getBoolean(R.bool.enable_multi_language)) {
          url = "file:///android_asset/html-" + Locale.getDefault().getLanguage() + "/copyright.html";
        }
        else {
          url = "file:///android_asset/html/copyright.html";
        }
      } catch (IOException e) {
        // Any asset-listing failure falls back to the default-language copy.
        url = "file:///android_asset/html/copyright.html";
      }
    }
    mWebView.loadUrl(url);
  }

  /**
   * Called when a view has been clicked.
   *
   * @param v
   *      The view that was clicked.
   */
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btnReset) {
      // Settings and map styles are reset first, so the pin filter built on the next line reflects
      // the reset state; the progress dialog and the navigation are handled by this fragment's
      // web-service callbacks.
      SharedSettings.getInstance(getActivity()).resetToDefaults(getContext());
      MapStyles.reset();
      new WebServiceExecutor<>(new SetPinFilterParams(FilterManager.makePinFilter(getActivity())),this,getActivity()).executeTask();
    } else if (v.getId() == R.id.btnClearImage) {
      // Clearing caches is purely local: no web-service call is made and no progress dialog is
      // shown.
      CachingManager.deleteImageCache(getActivity());
      CachingManager.deleteTileCache(getActivity(), null);
    }
    else if(v.getId() == R.id.txtImprintLicenses) {
      Intent intent = new Intent(getActivity(), WebActivity.class);
      // The licenses page always comes from the non-localized asset folder.
      intent.putExtra("url", "file:///android_asset/html/licenses.html");
      startActivity(intent);
    }
  }// end onClick(View)

  /**
   * Called when the checked state of a compound button has changed.
   *
   * @param buttonView
   *      The compound button view whose state has changed.
   * @param isChecked
   *      The new checked state of buttonView.
   */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (buttonView.getId() == R.id.btnApproach) {
      GeoFencePreparer preparer = new GeoFencePreparer(getContext());
      // The branch follows the stored geofence state, not isChecked: existing items are removed,
      // otherwise the preparer runs, and the new checked value is then recorded as the
      // approach-service preference.
      if (InternalSettings.get(getContext()).areGeoFenceItemsSet()) preparer.removeGeoFence();
      else preparer.execute();
      SettingsPublic.get(getActivity()).setUseApproachService(isChecked);
    }
    else if (buttonView.getId() == R.id.btnGoogleAnalytics) {
      // Consent is stored as "allow" or "deny" and saved right away, and the dialog tells the user
      // to restart the app.
      SettingsPublic.get(getActivity()).setGoogleAnalyticsConsent(isChecked ? "allow" : "deny").saveSettings(getActivity());
      CustomDialogFragment cDialog = new CustomDialogFragment();
      cDialog.setLayout(R.string.impressum_googleAnalytics_restart_app);
      cDialog.show(getFragmentManager(), "");
    }
  }// end onCheckedChanged(CompoundButton,boolean)

  @Override
  public void onWebServiceStart(ServiceCommand id) {
    if (mProgress == null) {
      mProgress = new ProgressDialog(getActivity());
      // Not cancelable, so the user cannot dismiss it while the reset request runs.
      mProgress.setCancelable(false);
      mProgress.setMessage(getString(R.string.progress_resetToDefault));
    }
    mProgress.show();
  }

  @Override
  public <T> void onWebServiceFinished(T result, ServiceCommand id, Throwable error) {
    // The error argument is not checked, so for SETPINFILTER the map activity is opened either
    // way; REORDER_TO_FRONT brings an existing instance forward instead of creating a new one.
    mProgress.dismiss();
    if (id == ServiceCommand.SETPINFILTER) {
      Intent intent = new Intent(getActivity(), MapActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      startActivity(intent);
    }
  }
}//end class
