/*
 * Collects user feedback as a message, a topic chosen in a spinner and the device location, and
 * exposes an address and a formatted body for the host to send by email. The location first comes
 * from the last known fix when the view is created, then from live updates registered while
 * resumed, unless the permission is denied. The draft message is stored in InternalSettings on
 * pause and restored when the view is created. Each topic position selects the message hint at the
 * same index of a string array.
 */
package de.selnora.android.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hubermedia.de.libecontent.R;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.location.LocationListener;

import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.settings.InternalSettings;

public class FeedbackFragment extends Fragment implements LocationListener {

	/**
	 * Request code passed with the location permission request in onAttach.
	 */
	public static final int PERMISSION_FEEDBACK_LOCATION = 0xcb;
	public Spinner mSpinner;
	public EditText mEditTxtMessage;
	public TextView mTxtPosition;
	public boolean mIsAttached;
	public Location mLocation;
	
	@Override
	public void onAttach(Context ctx) {
		super.onAttach(ctx);
		mIsAttached = true;
		// Runtime permission requests apply only from Android M onward; earlier versions skip the
		// request.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			ActivityCompat.requestPermissions((Activity) ctx,
					new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					PERMISSION_FEEDBACK_LOCATION);
		}
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.fragment_feedback, container, false);
		
		mEditTxtMessage = (EditText) parent.findViewById(R.id.editTextFeedback);
		mTxtPosition = (TextView) parent.findViewById(R.id.txtFeedbackPositionValue);
		mSpinner = (Spinner) parent.findViewById(R.id.spinnerFeedbackThema);
		
		return parent;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		onLocationChanged(GPSGooglePlayService.get().getLastKnownLocation());
		mEditTxtMessage.setText(InternalSettings.get(getActivity()).getTxtFeedback());
		mSpinner.setOnItemSelectedListener(onTopicSelected);
		// Called directly with position 0 so the first topic's hint is shown before any user
		// selection.
		onTopicSelected.onItemSelected(null, null, 0, 0);
	}
	
	@Override
	public void onPause() {
		// The draft is saved before super.onPause so it persists even if the fragment is not
		// resumed again.
		InternalSettings.get(getActivity()).setTxtFeedback(mEditTxtMessage.getText().toString());
		super.onPause();
		GPSGooglePlayService.get().removeListener(this, this.getContext());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Any permission state other than denied registers for location updates.
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED)
			GPSGooglePlayService.get().addListener(this, this.getContext());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mSpinner.setOnItemSelectedListener(null);
	}
	

	@Override
	public void onDetach() {
		super.onDetach();
		mIsAttached = false;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		// Updates are ignored while detached, since getString needs the attached context, and null
		// fixes keep the previous position.
		if (mIsAttached && location != null) {
			mLocation = location;
			mTxtPosition.setText(getString(R.string.feedback_txt_position_value, location.getLatitude(), location.getLongitude(), location.getAccuracy()));
		}
	}

	AdapterView.OnItemSelectedListener onTopicSelected = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			String[] hints = getResources().getStringArray(R.array.feedback_array_hints);
			// A topic position beyond the hints array leaves the current hint unchanged.
			if (hints.length > pos) {
				mEditTxtMessage.setHint(hints[pos]);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	public boolean hasEnoughTxt() {
		// Requires at least 11 characters; returns false before the view exists.
		return mEditTxtMessage != null && mEditTxtMessage.getText().length() > 10;
	}
	
	public String getEMailAddress() {
		return getString(R.string.feedback_email_address);
	}
	
	public String getEMailBody() {
			// Without a location fix, latitude, longitude and accuracy are filled with zero.
			return getString(R.string.feedback_email_body,
							mSpinner.getSelectedItem().toString(), // Thema
							mLocation != null ? mLocation.getLatitude() : 0d, // Breite
							mLocation != null ? mLocation.getLongitude() : 0d, // Länge
							mLocation != null ? mLocation.getAccuracy() : 0f, // Genauigkeit GPS
							mEditTxtMessage.getText().toString()); // Nachricht
	}
}
