package com.quaroto.area;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.quaroto.area.controller.AREALocationController;
import com.quaroto.area.controller.AREALocationListener;
import com.quaroto.area.model.AREAConstants;
import com.quaroto.area.model.AREAGeoLocation;
import com.quaroto.area.model.AREAPointOfInterest;
import com.quaroto.area.model.AREAStore;
import com.quaroto.area.view.AREADistanceView;
import com.quaroto.area.view.AREAPointOfInterestView;
import com.quaroto.area.view.AREARadarView;
import com.quaroto.area.view.AREARadarViewPortView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The augmented reality view: shows the points of interest of the AREAStore as labels where they lie in the
 * direction the device looks (AREALocationController over the location and sensor fixes), a radar of all points
 * within the radius and the radius itself, which a seek bar changes. The camera picture behind the labels is a device
 * and not shown here. Tapping a label returns its index in the AREAStore as KEY_AR_INDEX: with the extra
 * KEY_IS_NEW_API to the map screen of the app (package of the extra tag_package_name), else as result.
 */
public class AREAMainActivity extends Activity implements AREALocationListener {

	public static final String TAG_PACKAGE_NAME = "tag_package_name";
	public static final String KEY_IS_NEW_API = "KEY_IS_NEW_API";
	public static final String KEY_AR_INDEX = "KEY_AR_INDEX";

	/** The screen of the app that shows a chosen point. */
	private static final String MAP_ACTIVITY = "de.selnora.android.activity.MapActivity";

	/** How often the store is checked for new points (they are loaded while this screen is open). */
	private static final int STORE_CHECK_INTERVAL = 2000;

	private AREALocationController locationController;
	private FrameLayout locationView;
	private AREARadarView radarView;
	private AREADistanceView distanceView;
	private Map<AREAGeoLocation, AREAPointOfInterestView> poiViews = new HashMap<AREAGeoLocation, AREAPointOfInterestView>();
	private Handler handler = new Handler();
	private int storeSize = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		AREAConstants.setUpConstants(this);
		float density = getResources().getDisplayMetrics().density;

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);

		// the area the controller places the labels in, centered on the screen
		int size = (int) AREAConstants.kLocationViewSize;
		locationView = new FrameLayout(this);
		locationView.setClipChildren(false);
		FrameLayout.LayoutParams locationParams = new FrameLayout.LayoutParams(size, size);
		root.addView(locationView, locationParams);
		locationView.setTranslationX((float) ((AREAConstants.kDeviceWidth - size) / 2.0));
		locationView.setTranslationY((float) ((AREAConstants.kDeviceHeight - size) / 2.0));
		root.setClipChildren(false);

		// radar with the viewing angle, top left
		FrameLayout radarHolder = new FrameLayout(this);
		radarView = new AREARadarView(this);
		radarHolder.addView(radarView);
		radarHolder.addView(new AREARadarViewPortView(this));

		LinearLayout controls = new LinearLayout(this);
		controls.setOrientation(LinearLayout.VERTICAL);
		controls.addView(radarHolder);

		locationController = new AREALocationController(this);

		distanceView = new AREADistanceView(this, locationController.getRadius());
		controls.addView(distanceView);

		FrameLayout.LayoutParams controlsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
		int margin = (int) (8 * density);
		controlsParams.setMargins(margin, margin, margin, margin);
		root.addView(controls, controlsParams);

		// the radius
		SeekBar seekBarRadius = new SeekBar(this);
		int range = (int) (AREAConstants.kMaxDistance - AREAConstants.kMinDistance);
		seekBarRadius.setMax(range);
		seekBarRadius.setProgress((int) (locationController.getRadius() - AREAConstants.kMinDistance));
		seekBarRadius.setOnSeekBarChangeListener(radiusListener);
		FrameLayout.LayoutParams seekParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		seekParams.setMargins(margin * 2, margin, margin * 2, margin * 2);
		root.addView(seekBarRadius, seekParams);

		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		locationController.registerListener(this);
		locationController.startUpdating();
		handler.post(storeCheck);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(storeCheck);
		locationController.stopUpdating();
		locationController.unregisterListener(this);
	}

	private Runnable storeCheck = new Runnable() {
		@Override
		public void run() {
			int size = AREAStore.getInstance().getStore().size();
			if (size != storeSize) {
				storeSize = size;
				// recalculates the surrounding points for the last location
				locationController.setRadius(locationController.getRadius());
			}
			handler.postDelayed(this, STORE_CHECK_INTERVAL);
		}
	};

	private SeekBar.OnSeekBarChangeListener radiusListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (fromUser) {
				distanceView.setDistance((float) (AREAConstants.kMinDistance + progress));
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			locationController.setRadius((float) (AREAConstants.kMinDistance + seekBar.getProgress()));
		}
	};

	@Override
	public void onLocationWithLocationsChanged(List<AREAGeoLocation> mylist, double radius) {
		radarView.setNeedsRedraw(radius, mylist);
		distanceView.setDistance((float) radius);
	}

	@Override
	public void onHeadingWithLocationsChanged(List<AREAGeoLocation> mylist) {
		// remove the labels that went out of sight
		Iterator<Map.Entry<AREAGeoLocation, AREAPointOfInterestView>> iterator = poiViews.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<AREAGeoLocation, AREAPointOfInterestView> entry = iterator.next();
			if (!mylist.contains(entry.getKey())) {
				locationView.removeView(entry.getValue());
				iterator.remove();
			}
		}

		// add or move the visible ones
		int count = 0;
		for (AREAGeoLocation loc : new ArrayList<AREAGeoLocation>(mylist)) {
			if (!(loc instanceof AREAPointOfInterest) || count >= AREAConstants.kMaxARCount) {
				continue;
			}
			count++;
			AREAPointOfInterestView view = poiViews.get(loc);
			if (view == null) {
				view = new AREAPointOfInterestView(this, (AREAPointOfInterest) loc);
				view.setOnClickListener(poiClickListener);
				locationView.addView(view);
				poiViews.put(loc, view);
			} else {
				view.updatePosition();
			}
		}
	}

	@Override
	public void onHeadingAndPitchChanged(double pitch, double heading) {
		// keep the radar north-up relative to the viewing direction
		radarView.setRotation((float) -heading);
	}

	@Override
	public void onAccuracyChanged(int accuracy) {
	}

	private View.OnClickListener poiClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AREAPointOfInterest poi = ((AREAPointOfInterestView) v).getPoi();
			showPointOfInterest(AREAStore.getInstance().getStore().indexOf(poi));
		}
	};

	/**
	 * Hands the chosen point (its index in the AREAStore) back to the app.
	 */
	private void showPointOfInterest(int index) {
		if (index < 0) {
			return;
		}
		if (getIntent().getBooleanExtra(KEY_IS_NEW_API, false)) {
			String packageName = getIntent().getStringExtra(TAG_PACKAGE_NAME);
			Intent intent = new Intent();
			intent.setClassName(packageName != null ? packageName : getPackageName(), MAP_ACTIVITY);
			intent.putExtra(KEY_AR_INDEX, index);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			Intent data = new Intent();
			data.putExtra(KEY_AR_INDEX, index);
			setResult(RESULT_OK, data);
		}
		finish();
	}
}
