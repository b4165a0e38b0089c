/*
 * Displays the device's last known latitude, longitude, accuracy and a reverse-geocoded address,
 * and offers a button that opens the phone dialer. Location updates arrive from the shared Google
 * Play location service while the fragment is resumed, and each update refreshes the texts through
 * setViews. The address is filled asynchronously: setViews starts a geocoding task whose result
 * comes back in onGeoCoded.
 */
package de.selnora.android.activity.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.location.LocationListener;

import de.selnora.android.App;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.geocoder.GeoCoderListener;
import de.selnora.android.geocoder.GeoCoderLocator;
import de.selnora.android.geocoder.GeoCoderParams;
import de.selnora.android.geocoder.GeoCoderResult;
import de.selnora.android.gps.GPSChecker;
import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.util.Utils;

import java.util.List;

public class ContactFragment extends Fragment implements android.view.View.OnClickListener, LocationListener, GeoCoderListener {

	private TextView mTxtLat;
	private TextView mTxtLng;
	private TextView mTxtAcu;
	private TextView mTxtPos;
	private String mTel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_contact, parent, false);

		mTxtLat = (TextView) view.findViewById(R.id.txtCallContactLatitude);
		mTxtLng = (TextView) view.findViewById(R.id.txtCallContactLongitude);
		mTxtAcu = (TextView) view.findViewById(R.id.txtCallContactAccuracy);
		mTxtPos = (TextView) view.findViewById(R.id.txtCallContactPosition);

		view.findViewById(R.id.btnCallContact).setOnClickListener(this);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// If location is not active, the texts stay unfilled at start; the checker's dialog can
		// send the user to the system location settings through mPositiveListener.
		boolean active = GPSChecker.getInstance().resetAndCheck(getFragmentManager(), mPositiveListener, getContext());
		if (active)
			setViews();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered only between onResume and onPause, so no location updates reach the fragment
		// while it is not in the foreground.
		GPSGooglePlayService.get().addListener(this, getContext());
	}

	public void onPause() {
		super.onPause();
		GPSGooglePlayService.get().removeListener(this, getContext());
	}

	public void setViews() {

		Location loc = GPSGooglePlayService.get().getLastKnownLocation();

		  // Hidden fields are skipped, and nothing changes while no location is known.
		  if (mTxtLat.getVisibility() != View.GONE && loc != null)
			   mTxtLat.setText(getResources().getString(R.string.callContact_Latitude, loc.getLatitude()));
		  if (mTxtLng.getVisibility() != View.GONE && loc != null)
			   mTxtLng.setText(getResources().getString(R.string.callContact_Longitude, loc.getLongitude()));

		  /*
		   * Position, Accuracy in Mieter!!
		   */
		  if (mTxtAcu.getVisibility() != View.GONE && loc != null)
		   mTxtAcu.setText(getResources().getString(R.string.callContact_Accuracy, loc.getAccuracy()));

		  if (mTxtPos.getVisibility() != View.GONE && loc != null) {
		   // A new lookup starts on every call, so each location update triggers another geocoding
		   // request.
		   GeoCoderLocator locator = new GeoCoderLocator(this, getActivity());
		   locator.executeTask(new GeoCoderParams(loc, null));
		  }

	}

	/**
	 * Must be a URI string, since onClick passes it to Uri.parse as the dial intent's data.
	 */
	public void setTel (String url) {
		mTel = url;
	}

	@Override
	public void onClick(View v) {
		// The click is tracked even when no number is set; the dialer opens only for a non-empty
		// mTel.
		if (v.getId() != View.NO_ID)
			App.getInstance().trackEvent("Button", "Click", Utils.getNameForResId(v.getId(), getContext()));
		if (!TextUtils.isEmpty(mTel)) {
			try {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(mTel));
				startActivity(intent);
			} catch (Exception ex) {
				CustomDialogFragment cDialog = new CustomDialogFragment();
				cDialog.setLayout(R.string.callContact_NoTelephonFunction);
				cDialog.show(getFragmentManager(), "");
			}
		}
	}

	public void onGeoCoded(List<GeoCoderResult> addresses, WayPoint locationPoint) {

		// Only the first address is shown; an empty result list shows "-".
		String s = "-";

		if (addresses.size() > 0) {
			s = addresses.get(0).getFormattedString();
		}

		mTxtPos.setText(getResources().getString(R.string.callContact_Position, s));

	}

	@Override
	public void onLocationChanged(Location location) {
		setViews();
	}

	/**
	 * Only the positive button acts: it opens the system location settings in a new task.
	 */
	private DialogInterface.OnClickListener mPositiveListener = new DialogInterface.OnClickListener() {
		 @Override
		 public void onClick(DialogInterface dialog, int which) {
			  if (which == DialogInterface.BUTTON_POSITIVE) {
				   Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				   startActivity(intent);
			  }
		 }
	};

}
