/*
 * Base activity that ties app-wide services to the activity lifecycle. It forwards create, start,
 * stop, saved state and unhandled activity results to the GPSGooglePlayService singleton. It
 * registers for connectivity and event-loading updates only while resumed, and it persists all
 * settings on every pause. It also answers a shake with a feedback screenshot dialog, refreshes
 * map and routing state once configuration has loaded, reruns initialization when the network
 * comes back, and resolves Google Play services errors.
 */
package de.selnora.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.hubermedia.de.libecontent.R;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;

import de.selnora.android.SharedSettings;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.geofence.GeoFencePreparer;
import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.init.InitializerManager;
import de.selnora.android.listener.EventLoadingListener;
import de.selnora.android.listener.NetworkListener;
import de.selnora.android.map.EventLoadingStatus;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.service.ConnectionManager;
import de.selnora.android.service.EcException;
import de.selnora.android.settings.InternalSettings;
import de.selnora.android.settings.SettingsPublic;
import de.selnora.android.util.ShakeListener;
import de.selnora.android.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.lang3.ArrayUtils;

public class ActionBarActivityBase
		extends
			AppCompatActivity
		implements
			EventLoadingListener,
			NetworkListener,
			ShakeListener.OnShakeListener,
			GPSGooglePlayService.GPSGooglePlayServiceCallback {
	
	/**
	 * Broadcast by onConfigLoaded after map styles and routing have been refreshed.
	 */
	public static final String ACTION_CONFIG_LOADED = "de.selnora.android.activity.ACTION_CONFIG_LOADED";
	
	/**
	 * Intent extra for a screen title, read by ContactActivity and set when FeedbackActivity is
	 * opened.
	 */
	public static final String KEY_TITLE = "key_title";
	private ShakeListener mShaker;
	/**
	 * Starts true, so the first connected callback after creation does not rerun initialization.
	 */
	private boolean wasConnected = true;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		GPSGooglePlayService.get().onSaveInstanceState(outState);
	}
			
	@Override
	public void onNewIntent (Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SettingsPublic sp = SettingsPublic.get(this);
		// Read only at creation, so a change to this setting applies when the activity is next
		// created.
		if(sp.isKeepScreenOn()) {
			getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
		}
		// Created here because onResume resumes it without a null check.
		mShaker = new ShakeListener(this, getApplicationContext());
		GPSGooglePlayService.get().onCreate(savedInstanceState, this, getApplicationContext());
	}


	@Override
	public void onStart() {
		super.onStart();
		GPSGooglePlayService.get().onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		mShaker.resume(getApplicationContext());
		// Registered here and removed in onPause, so these callbacks arrive only while the
		// activity is in the foreground.
		ConnectionManager.addObserver(this);
		EventLoadingStatus.getInstance().addObserver(this);
		// Geofences are prepared only when none are stored yet, the user has the approach service
		// enabled and the build enables it; this check runs on every resume.
		if (!InternalSettings.get(getApplicationContext()).areGeoFenceItemsSet() && SettingsPublic.get(getApplicationContext()).isUseApproachService() && getResources().getBoolean(R.bool.enable_approach_service)) {
				GeoFencePreparer geoFencePreparer = new GeoFencePreparer(getApplicationContext());
				geoFencePreparer.execute();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mShaker.pause();
		ConnectionManager.removeObserver(this);
		EventLoadingStatus.getInstance().removeObserver(this);
		// Persists every settings object on each pause, so changes are on disk before another
		// screen takes over.
		SharedSettings.getInstance(getApplicationContext()).saveSettings(getApplicationContext());
	}

	@Override
	public void onStop() {
		// The GPS service is stopped before the base class stop runs.
		GPSGooglePlayService.get().onStop();
		super.onStop();
	}
		
	/**
	 * The purchase fragment receives every result, whether or not it is meant for it. The GPS
	 * service and the base class get only results that ActivityResult did not handle, such as the
	 * 1001 resolution request started in onHandleError.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// get a reference to the FragmentManager
		FragmentManager manager = getSupportFragmentManager();
		// retrieve the purchase store fragment
		Fragment purchaseManager = manager.findFragmentByTag("PURCHASE_STORE_FRAGMENT");
		if (purchaseManager != null) {
			// Pass on the activity result to the purchase view Fragment
			purchaseManager.onActivityResult(requestCode, resultCode, intent);
		}

		// Check in ActivityResult if the result has to be handled
		boolean executed = ActivityResult.executeResult(this, requestCode, resultCode, intent);

		// if it is not intended to be handled by activity result, it is passed to the super methods
		if (!executed) {
			GPSGooglePlayService.get().onActivityResult(requestCode, resultCode, intent);
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		switch (item.getItemId()) {
			case android.R.id.home : {
				// Goes to the parent activity declared for this one, and the item counts as
				// consumed without calling super.
				NavUtils.navigateUpFromSameTask(this);
				break;
			}
			default :
				consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}

	@Override
	public void onShake() {
		// Checking the tag stops a second shake from stacking another dialog while one is already
		// showing.
		Fragment frag = getSupportFragmentManager().findFragmentByTag("dialogShake");
		if(frag == null) {
			CustomDialogFragment cDialog = new CustomDialogFragment();
			cDialog.setTitle(R.string.shake_dialog_title)
					.setPositiveBtnTxt(R.string.shake_dialog_btn_yes)
					.setNegativeBtnTxt(R.string.shake_dialog_btn_no)
					.setPositiveListener(new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							saveScreenShot(true);
						}
					})
					.setDismissAfter(7500)
					.setLayout(R.string.shake_dialog_msg);
			cDialog.show(getSupportFragmentManager(), "dialogShake");
		}
	}
	
	 /**
	  * Captures the decor view from its drawing cache and copies it so the cache can be turned off
	  * again. It then writes a JPEG at quality 90 to a temp file and adds that file to the
	  * gallery. The path is appended to the stored feedback images and saved at once. An
	  * IOException is only printed, and the path is still added.
	  */
	 public void saveScreenShot(boolean goToFeedbackView) {
		    View v1 = getWindow().getDecorView();
		    v1.setDrawingCacheEnabled(true);
		    Bitmap bmp = Bitmap.createBitmap(v1.getDrawingCache());
		    v1.setDrawingCacheEnabled(false);
		    File tmpFile = Utils.getTempFile(this);
		    try {
		        OutputStream out = new FileOutputStream(tmpFile);
		        bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
		        out.flush();
		        out.close();
		    } catch (IOException e) {
		        e.printStackTrace();            
		    }
		    Utils.galleryAddPic(tmpFile, this);
		    String[] images = InternalSettings.get(this).getImagePathsFeedback();
		    images = ArrayUtils.add(images, tmpFile.getPath());
		    InternalSettings.get(this).setImagePathsFeedback(images).saveSettings(this);
		    if(goToFeedbackView) {
		    	Intent feedBackIntent = new Intent(this, FeedbackActivity.class);
				feedBackIntent.putExtra(KEY_TITLE, getString(R.string.action_bar_title_feedback));
		    	startActivity(feedBackIntent);
		    }
		}
	 
	 /**
	  * Get the pixel value of the actionbar height
	  * @return the actionbar height in px, or -1 if not defined
	  */
	 public int getActionBarSize() {
		 TypedValue typedValue = new TypedValue();
		 int[] textSizeAttr = new int[]{R.attr.actionBarSize};
		 int indexOfAttrTextSize = 0;
		 // Resolves the theme's actionBarSize attribute; -1 is returned when it is not defined.
		 TypedArray a = obtainStyledAttributes(typedValue.data, textSizeAttr);
		 int actionBarSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
		 a.recycle();
		 return actionBarSize;
	 }
	 
	 /**
	  * Get the current screen height
	  * @return the screen height in px
	  */
	 protected int getScreenHeight() {
		// Height of the content view, which is 0 before the first layout pass.
		return findViewById(android.R.id.content).getHeight();
	}

	@Override
	public void onLoadStart() {
		// EventLoadingListener
	}

	@Override
	public void onEventFinished() {
		// EventLoadingListener
	}

	@Override
	public void onLoadComplete() {
		// EventLoadingListener
	}

	@Override
	public void onConfigLoaded() {
		// EventLoadingListener
		MapStyles.get(this).restoreMapStyle(getApplicationContext());
		// Map style and default images are restored before routing is notified, and the broadcast
		// goes out last.
		MapStyles.get(this).loadDefaultImages(getApplicationContext());
		RoutingRoute.get(this).onConfigLoaded(getApplicationContext());
		sendBroadcast(new Intent(ACTION_CONFIG_LOADED));
	}

	@Override
	public void onLoadFailed(@SuppressWarnings("unused") EcException ecex) {
		// EventLoadingListener
	}

	@Override
	public void onConnectivityChanged(boolean connected, NetworkInfo currentNetwork) {
		// NetworkListener
		if(!connected && ConnectionManager.getLastConnectivity() == connected) {
			Toast.makeText(this, R.string.app_offline, Toast.LENGTH_SHORT).show();
		} else if (!wasConnected && connected) {
			InitializerManager.getInstance().initialize(getApplicationContext());
		}
		wasConnected = connected;
		invalidateOptionsMenu();
	}

	@Override
	public Exception onHandleError(ConnectionResult result) {
		// GPSGooglePlayServiceCallBack
		if (result.hasResolution()) {
			  try {
				  result.startResolutionForResult(this, 1001);
			    } catch (IntentSender.SendIntentException e) {
			       return e;
			    }
			} else {
				GPSGooglePlayService.get().getErrorDialog(result.getErrorCode()).show(getSupportFragmentManager(), "errorDialog");
			}
		return null;
	}
}
