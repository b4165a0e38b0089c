/*
 * Controls a GPS track recording run by TrackerService and shows its elapsed time, distance, speed
 * and elevation. It binds to the service in onResume and unbinds in onPause, and it registers
 * itself as the service's tick callback while bound, so mService is set only between
 * onServiceConnected and onPause. Button visibility follows TrackerService.mIsGPSActive and
 * mIsGPSPaused, which are read through the class and refreshed on each tick, each button click and
 * each pause broadcast. Starting goes through a naming dialog whose submission starts the service.
 * Saving resets the service and then asks whether to keep or drop the recorded track in the
 * MerklistManager store.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mapbox.mapboxsdkOld.views.MapView;

import de.selnora.android.activity.fragment.SliderFragmentAbstract;
import de.selnora.android.activity.fragment.callbacks.DialogFragmentCallback;
import de.selnora.android.activity.fragment.callbacks.TrackerCallback;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.tracking.TrackerService;
import de.selnora.android.util.Utils;

public class TrackerFragment extends SliderFragmentAbstract implements
		ServiceConnection, TrackerService.TrackerServiceCallback {

	/**
	 * Held as plain Views; updateUI decides which of them are visible for the current recording
	 * state.
	 */
	private View mBtnStart, mBtnPause, mBtnContinue, mBtnSave;

	/**
	 * Held as plain Views and cast to TextView wherever text or colour is written.
	 */
	private View mTxtTimer, mTxtDistance, mTxtSpeed, mTxtElevation, mTxtScale, mTxtNicePosition;

	private TrackerService mService;

	private TrackerCallback mCallback;

	/**
	 * Guards updateUI, which needs getContext() and the inflated views; it is true from onAttach
	 * until onDetach.
	 */
	private boolean mIsAttached;
	
	private TrackerBroadCastReceiver mReceiver;

	/**
	 * Passed to the naming dialog and compared in onSubmit, so only that dialog's submission
	 * starts a recording.
	 */
	private final int ID_SAVE_DIALOG = 1;

	/*
	 * Lifecycle
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Created once so that onResume registers and onPause unregisters the same instance.
		super.onCreate(savedInstanceState);
		// Receiver
		mReceiver = new TrackerBroadCastReceiver();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_slider_tracking, parent,
				false);

		// Buttons
		mBtnStart = view.findViewById(R.id.btnStartTracking);
		mBtnPause = view.findViewById(R.id.btnPauseTracking);
		mBtnContinue = view.findViewById(R.id.btnContinueTracking);
		mBtnSave = view.findViewById(R.id.btnSaveTracking);

		// Textviews
		mTxtTimer = view.findViewById(R.id.txtTrackingTime);
		mTxtDistance = view.findViewById(R.id.txtTrackingDistance);
		mTxtSpeed = view.findViewById(R.id.txtTrackingSpeed);
		mTxtElevation = view.findViewById(R.id.txtTrackingElevation);
		mTxtScale = view.findViewById(R.id.txtScaleBar);
		mTxtNicePosition = view.findViewById(R.id.txtNicePosition);
		
		return view;
	}

	@Override
	public void onAttach(Context ctx) {
		super.onAttach(ctx);
		mIsAttached = true;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set Listeners
		mBtnStart.setOnClickListener(mBtnClickListener);
		mBtnPause.setOnClickListener(mBtnClickListener);
		mBtnContinue.setOnClickListener(mBtnClickListener);
		mBtnSave.setOnClickListener(mBtnClickListener);
		// Update states
		updateUI();
	}

	@Override
	public void onPause() {
		super.onPause();
		// When no recording is active, altitude tracking is paused; during a recording it keeps
		// running. The callback is cleared so the service stops calling into a paused fragment.
		if (mService != null) {
			// Stop altitude tracking
			if (!TrackerService.mIsGPSActive) {
				mService.pauseAltitudeTracking();
			}
			// Remove Service callback
			mService.setCallback(null);
		}
		// Cleared so that clicks made while unbound skip every service call.
		mService = null;

		// Unregister receiver
		getActivity().unregisterReceiver(mReceiver);
		
		// Unbind service
		getActivity().unbindService(this);
	}

	@Override
	public void onResume() {
		// BIND_AUTO_CREATE creates the service if it is not running. The binder arrives later in
		// onServiceConnected, so mService stays null until then.
		super.onResume();
		// Bind service
		getActivity().bindService(new Intent(getActivity(), TrackerService.class),
				this, android.app.Activity.BIND_AUTO_CREATE);
		
		// Register receiver
		getActivity().registerReceiver(mReceiver,
				new IntentFilter("de.selnora.android.tracking.TrackerService.ACTION_PAUSE_WIFI"));
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mIsAttached = false;
	}

	/*
	 * Service connection
	 */

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Assumes the service's onBind returns a TrackerServiceBinder; any other binder type
		// throws here.
		mService = ((TrackerService.TrackerServiceBinder) service).get();
		mService.setCallback(this);

		// When a recording is already running, one immediate tick fills the displays instead of
		// leaving them blank until the service's next tick.
		if (TrackerService.mIsGPSActive) {
			onTimeTick();
		}
	}

	/**
	 * Nothing is done here; mService is cleared only in onPause.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onTimeTick() {
		// The monitor is checked as well because the service can exist without one, and every
		// value read here comes from it.
		if (mService != null && mService.getMonitor() != null) {
			setValues(mService.getTimeString(),
					mService.getMonitor().distanceCovered,
					mService.getMonitor().currentSpeed,
					mService.getMonitor().totalAscent(),
					mService.getMonitor().totalDescent());
			// Refreshing the buttons on every tick keeps them in step with state changes made by
			// the service itself.
			updateUI();
		}
	}

	@Override
	public void onAltitudeChange(double alt) {
		// not needed here
	}

	/*
	 * Getter
	 */

	@Override
	public String getFragmentTag() {
		return "TAG_TRACKING_FRAGMENT";
	}

	/*
	 * Setter
	 */

	public TrackerFragment setCallback(TrackerCallback cb) {
		mCallback = cb;
		return this;
	}

	/**
	 * Opens the same naming dialog as the start button, but only when no recording is active, so a
	 * running track is never restarted.
	 */
	public void startTracking() {
		// Proceed only when GPS is not active
		if (!TrackerService.mIsGPSActive) {
			// Show dialog
			CustomDialogFragment cDialog = new CustomDialogFragment();
			cDialog.setCallback(mDialogCallback, ID_SAVE_DIALOG);
			cDialog.setTitle(R.string.tracking_dialog_save_rename_title);
			cDialog.setLayout(R.layout.dialog_save_tour, R.id.save_tour_name,
					true);
			cDialog.setCancelable(true);
			// Show
			cDialog.show(getFragmentManager(), "");
		}
	}

	/*
	 * public functions
	 */
	public void updateNicePositionAndScale(Location loc, MapView mV) {
		// only when the views exist
		if (mTxtScale != null && mTxtNicePosition != null) {
			// set text views
			((TextView) mTxtNicePosition).setText(Utils.nicePositionStringForCoordinate(loc));
			((TextView) mTxtScale).setText(Utils.getScale(mV, mTxtScale.getMeasuredWidth()));
		}
	}
	
	/*
	 * Helper
	 */
	private void setValues(String timeString, double distanceCovered,
			double currentSpeed, double totalAscent, double totalDescent) {
		// Each field is written only if its view exists. Distance is divided by 1000 and rounded
		// to 2 decimals, so 1234 becomes 1.23. Speed is multiplied by 3.6, the m/s to km/h factor,
		// and rounded to 1 decimal, so 5 becomes 18.0.
		if (mTxtTimer != null) {
			((TextView) mTxtTimer).setText(timeString);
		}
		if (mTxtDistance != null) {
			((TextView) mTxtDistance).setText(String.valueOf(Utils.round(
					distanceCovered / 1000, 2)));
		}
		if (mTxtSpeed != null) {
			((TextView) mTxtSpeed).setText(String.valueOf(Utils.round(
					currentSpeed * 3.6, 1)));
		}
		// Shown as "ascent / descent", for example 12.3 / 4.5.
		if (mTxtElevation != null) {
			((TextView) mTxtElevation).setText(String.format("%1$s / %2$s",
					Utils.round(totalAscent, 1), Utils.round(totalDescent, 1)));
		}
	}

	/**
	 * Returns true only when saving was requested and the monitor has recorded points. The caller
	 * uses that result to decide whether to show the saved confirmation.
	 */
	private boolean saveTrackToStore(boolean save) {
		// Reset GUI
		setValues("00:00:00", 0, 0, 0, 0);
		
		// The "AUTO_SAVE_" entry is removed before the point check, so it is dropped whether the
		// track is kept, discarded or empty.
		MerklistManager.getInstance(getActivity()).removeData("AUTO_SAVE_");
		
		// Save
		if (mService != null && mService.getMonitor().hasPointsRecorded()) {

			// Create pin data
			PinData track = mService.getMonitor().createPinData(
					mService.getName(), mService.getEllapsedTime(), null,
					MerklistCategory.TrackedTour, getActivity());
			
			// Save track
			if (save) {
				// The track is added in the background, so the method returns before the store
				// write finishes.
				MerklistManager.getInstance(getActivity())
					.addDataInBackground(track, getContext());
			}
			// remove track
			else {
				// On discard, the PinData just built from the monitor is removed from the store.
				MerklistManager.getInstance(getActivity()).removeData(track);
			}
			
		} else {
			// With no service or no points there is nothing to store, so false is returned and no
			// confirmation appears.
			save = false;
		}
		return save;
	}

	private void updateUI() {
		// State table: idle shows only start; running shows only pause; paused shows continue and
		// save. Start stays hidden while paused even if the active flag is also set.
		if (mIsAttached) {
			// Get states
			boolean isPaused = TrackerService.mIsGPSPaused;
			boolean isActive = TrackerService.mIsGPSActive;

			// Buttons
			mBtnStart.setVisibility(isPaused || isActive ? View.GONE
					: View.VISIBLE);
			mBtnContinue.setVisibility(isPaused ? View.VISIBLE : View.GONE);
			mBtnSave.setVisibility(isPaused ? View.VISIBLE : View.GONE);
			mBtnPause.setVisibility(isActive && !isPaused ? View.VISIBLE
					: View.GONE);

			// Text color
			int color = ContextCompat.getColor(getContext(),
					isActive ? R.color.tracking_textColor_active
							: R.color.tracking_textColor);

			((TextView) mTxtTimer).setTextColor(color);
			((TextView) mTxtDistance).setTextColor(color);
			((TextView) mTxtElevation).setTextColor(color);
			((TextView) mTxtSpeed).setTextColor(color);
		}
	}

	/*
	 * Callbacks
	 */

	private View.OnClickListener mBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btnStartTracking) {
				// Show dialog
				CustomDialogFragment cDialog = new CustomDialogFragment();
				cDialog.setCallback(mDialogCallback, ID_SAVE_DIALOG);
				cDialog.setTitle(R.string.tracking_dialog_save_rename_title);
				cDialog.setLayout(R.layout.dialog_save_tour,
						R.id.save_tour_name, true);
				cDialog.setCancelable(true);
				// Show
				cDialog.show(getFragmentManager(), "");
			} else if (v.getId() == R.id.btnPauseTracking) {
				// Pause GPS update
				if (mService != null) {
					// The GPS recording is paused before the host is told that tracking ended.
					mService.pauseGPSTracking();
				}

				// Callback
				if (mCallback != null) {
					mCallback.onTrackingEnd();
				}

				// Update GUI
				updateUI();
			} else if (v.getId() == R.id.btnContinueTracking) {
				// Resume GPS tracking
				if (mService != null) {
					// Resumes GPS updates. The callback arguments (true, false) match the ones
					// passed when a new recording starts in onSubmit.
					mService.startGPSTracking();
				}

				// Callback
				if (mCallback != null) {
					mCallback.onTrackingStart(true, false);
				}

				// Update GUI
				updateUI();
			} else if (v.getId() == R.id.btnSaveTracking) {
				// Reset Service
				if (mService != null) {
					// The service is reset before the points check below, so that check reads the
					// monitor as it stands after the reset.
					mService.reset();
				}

				// Callback
				if (mCallback != null) {
					mCallback.onTrackingEnd();
				}

				// Update GUI
				updateUI();

				// Show dialog
				if (mService != null
						&& mService.getMonitor().hasPointsRecorded()) {
					// Show dialog
					CustomDialogFragment cDialog = new CustomDialogFragment();
					cDialog.setLayout(R.string.tracking_dialog_dont_save);
					// Positive button
					cDialog.setPositiveBtnTxt(
							R.string.tracking_dialog_dont_save_save)
							.setPositiveListener(mDontSaveDialog);
					// Negative button
					cDialog.setNegativeBtnTxt(
							R.string.tracking_dialog_dont_save_not)
							.setNegativeListener(mDontSaveDialog);
					// Show
					cDialog.show(getFragmentManager(), "");
				} else {
					// Show dialog
					CustomDialogFragment cDialog = new CustomDialogFragment();
					cDialog.setLayout(R.string.tracking_dialog_text);
					// Show dialog
					cDialog.show(getFragmentManager(), "");
				}
			}
		}
	};

	private DialogFragmentCallback mDialogCallback = new DialogFragmentCallback() {
		@Override
		public void onSubmit(int id, String txt) {
			// The intent carries the name typed in the dialog and asks the service to start GPS at
			// once without waiting for a first point. Altitude tracking is started on the bound
			// service before startService.
			if (id == ID_SAVE_DIALOG) {
				// Start service
				Intent intent = new Intent(getActivity(),
						TrackerService.class);
				intent.putExtra("extra_name", txt);
				intent.putExtra("extra_start_gps", true);
				intent.putExtra("extra_wait_for_first_point", false);

				// Start altitude tracker
				if (mService != null) {
					mService.startAltitudeTracking();
				}

				// Start service
				getActivity().startService(intent);

				// Callback
				if (mCallback != null) {
					mCallback.onTrackingStart(true, false);
				}
			}
		}
	};

	private DialogInterface.OnClickListener mDontSaveDialog = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// false = remove data
			// true = save data

			// Persist data
			boolean success = saveTrackToStore(which == DialogInterface.BUTTON_POSITIVE);

			// Show message that it was saved?
			if (success) {
				// Show dialog
				CustomDialogFragment cDialog = new CustomDialogFragment();
				cDialog.setLayout(R.string.tracking_dialog_msg_saved);
				// Show dialog
				cDialog.show(getFragmentManager(), "");
			}

		}
	};

	/*
	 * Broadcastreceiver class
	 */
	private class TrackerBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Get Action
			String action = intent.getAction();

			// The receiver is registered only for this pause action, but the action is still
			// checked before comparing so an intent without an action is ignored.
			if (!TextUtils.isEmpty(action)) {

				if (action.equals("de.selnora.android.tracking.TrackerService.ACTION_PAUSE_WIFI")) {
					// Update UI
					updateUI();
				}
			}
		}
	}

}
