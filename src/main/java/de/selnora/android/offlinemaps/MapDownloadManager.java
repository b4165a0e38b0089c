/*
 * Lets the user pick a map area and a zoom range, then starts the offline download service for it.
 * showSelectionOverlay or showSelectionBoxFromPoints adds a SelectionOverlayView to the root
 * layout. When a drag finishes, the listener stores the two geographic corners, reads the tile
 * cache size and adds a MapDownloadView at the bottom of the root. The seek bar sets the upper
 * zoom. Each change recomputes tileCount, which checkDependencies later reads, so updateZoom
 * should run before a selection. The finish button removes both views, runs the checks and, if
 * they pass, sends an Intent to OfflineMapDownloaderService.
 */
package de.selnora.android.offlinemaps;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hubermedia.de.libecontent.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.CoordinateRegion;
import com.mapbox.mapboxsdkOld.geometry.CoordinateSpan;
import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.util.DatabaseContextWrapper;
import com.mapbox.mapboxsdkOld.views.MapView;

import de.selnora.android.App;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.listener.MapDownloadCallback;
import de.selnora.android.listener.SelectionDoneListener;
import de.selnora.android.mapstyle.MapStyle;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.service.OfflineMapDownloaderService;
import de.selnora.android.settings.SettingsPublic;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.Utils;

import java.util.UUID;

/**
 * Holds all logical stuff to handle downloading maps {@link OfflineMapDownloaderService}. It allows user to make button clicks and show
 * some informations.
 * 
 * 
 */
public class MapDownloadManager {

	/**
	 * Geographic corners of the last finished drag, null until the listener sets them.
	 * updateInformations and startDownload both read them.
	 */
	private ILatLng startPoint, endPoint;

	private SelectionOverlayView mSelectionView;

	private FrameLayout mRoot;

	private MapDownloadView mMapDownloadView;

	/**
	 * Lower zoom of the download and the floor for the seek bar. It is set only through
	 * updateZoom.
	 */
	private int mDefaultZoomLevel;

	/**
	 * Tile cache size of the active style, shown in the panel. It is refreshed on each selection
	 * and after the cache is deleted.
	 */
	private double cacheSize;

	private MapDownloadCallback mCallback;

	/**
	 * Tiles from mDefaultZoomLevel to mCurrentZoom for the selected box. It is computed in
	 * updateInformations and reused by both checks in checkDependencies.
	 */
	private int tileCount;

	private boolean mIsSelectionShown = false;

	/**
	 * Upper zoom of the download. It starts at the map's zoom when an overlay is created, then
	 * follows the seek bar.
	 */
	private int mCurrentZoom = 0;

	public boolean isSelectionShown() {
		return mIsSelectionShown;
	}

	private SelectionDoneListener mSelectionListener = new SelectionDoneListener() {

		@Override
		public void onSelectionFinish(final float startX, final float startY,
				final float endX, final float endY) {
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onSelectionFinish(ILatLng startPointet,
				ILatLng endPointet) {

			startPoint = startPointet;
			endPoint = endPointet;

			Animation anim = AnimationUtils.loadAnimation(mRoot.getContext(),  android.R.anim.fade_in);
			anim.setStartTime(Animation.START_ON_FIRST_FRAME);
			// A new panel is built for each finished selection and wired to this manager's click,
			// seek bar and checkbox listeners.
			mMapDownloadView = new MapDownloadView(mRoot.getContext(),
					mOnButtonClickListener, mOnSeekBarChangeListener, mOnCheckedChanged);
			mMapDownloadView.setAnimation(anim);

			// The cache size is read before updateInformations, so the panel's first text already
			// shows it.
			cacheSize = CachingManager.getTileCacheSize(MapStyles
					.get(mRoot.getContext()).getActivateStyle(), mRoot.getContext());
			updateInformations();
			// Full width, own height, anchored to the bottom of the root over the map.
			android.widget.FrameLayout.LayoutParams params=  new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM);
			mRoot.addView(mMapDownloadView,params );
		}
	};

	private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {}

		@Override
		public void onProgressChanged(SeekBar mBar, int progress, boolean fromUser) {
			mCurrentZoom = progress;
			// Clamps to the minimum. Example: default 10 and the user drags to 7, so mCurrentZoom
			// becomes 10 and the bar snaps back to 10.
			if (progress < mDefaultZoomLevel) {
				mCurrentZoom = mDefaultZoomLevel;
				mBar.setProgress(mCurrentZoom);
			}
			updateInformations();
		}
	};

    private android.view.View.OnClickListener mOnButtonClickListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Cancel removes both the panel and the overlay, leaving the map as before.
			if (v.getId() == R.id.btnCancelMapDownload) {
				cancelDownloadDialog();
				cancelSelectionOverlay();
			} else if (v.getId() == R.id.btnFinishMapDownload) {

				if (mRoot != null)
					App.getInstance().trackEvent(
						"Button",
						"Click",
						"Map "
							+ Utils.getNameForResId(v.getId(),
									mRoot.getContext()));
				// hide dialogs
				cancelDownloadDialog();
				// Both views are removed before the checks run, so they are gone whether the
				// download starts or is refused.
				cancelSelectionOverlay();
				if (checkDependencies()) {
					startDownload();
				}
			} else if (v.getId() == R.id.btnDeleteCacheMapDownload) {

				// The Runnable re-reads the active style's cache size and refreshes the panel
				// text.
				CachingManager.deleteTileCache(v.getContext(), new Runnable() {

					@Override
					public void run() {
						MapStyle style = MapStyles.get(mRoot.getContext()).getActivateStyle();
						cacheSize = CachingManager.getTileCacheSize(style,
								mRoot.getContext());
						updateInformations();
					}
				});

			}

		}

	};
	
	private CompoundButton.OnCheckedChangeListener mOnCheckedChanged = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			// Each toggle is written straight to the public settings as the Wi-Fi download
			// preference.
			SettingsPublic.get(buttonView.getContext()).setDownloadMapWifi(isChecked);
		}
	};

	/**
	 * The callback is called without a null check in the show and cancel methods, so it must not
	 * be null.
	 */
	public MapDownloadManager(FrameLayout rootLayout, MapDownloadCallback callback) {
		mRoot = rootLayout;
		mCallback = callback;
	}

	/**
	 * Takes effect at the next updateInformations, and also sets the floor the seek bar is clamped
	 * to.
	 */
	public void updateZoom(int zoomDefault) {
		mDefaultZoomLevel = zoomDefault;
	}

	/**
	 * Shows an transparent overlay on top of the map to draw rectangle with finger.
	 * 
	 * @param mMapFragment
	 */
	public void showSelectionOverlay(MapView mMapFragment) {
		// A second call while an overlay is shown does nothing.
		if (!mIsSelectionShown && mRoot != null) {
			
			// The zoom is truncated, so 12.7 becomes 12.
			mCurrentZoom = (int) mMapFragment.getZoomLevel();
			mSelectionView = new SelectionOverlayView(mMapFragment.getContext(), mSelectionListener, mMapFragment.getProjection());
			mRoot.addView(mSelectionView);
			mCallback.onSelectionShown();
			mIsSelectionShown = true;
		}
	}

	/**
	 * Builds an overlay with a box already drawn from a BoundingBox; unlike showSelectionOverlay,
	 * it does not check mIsSelectionShown.
	 */
	public void showSelectionBoxFromPoints(MapView mMapFragment, BoundingBox boxFromPoints) {
		if (boxFromPoints != null && mRoot != null) {

			mCurrentZoom = (int) mMapFragment.getZoomLevel();
			mSelectionView = new SelectionOverlayView(mMapFragment.getContext(), mSelectionListener, mMapFragment.getProjection());
			PointF bR = new PointF();
			PointF uL = new PointF();
			LatLng bottomRight = new LatLng(boxFromPoints.getLatNorth(), boxFromPoints.getLonWest());
			LatLng upperLeft = new LatLng(boxFromPoints.getLatSouth(), boxFromPoints.getLonEast());

			// Projected pixels are shifted by the screen rect's left and top into overlay
			// coordinates. Example: pixel x 620 with rect.left 500 gives 120.
			final Rect rec = mMapFragment.getProjection().getScreenRect();
			mMapFragment.getProjection().toPixels(bottomRight, bR);
			mMapFragment.getProjection().toPixels(upperLeft, uL);
			float piste = bR.x - rec.left;
			float piste2 = bR.y - rec.top;
			bR.set(piste, piste2);


			piste = uL.x - rec.left;
			piste2 = uL.y - rec.top;

			uL.set(piste, piste2);
			// drawBoxFromPoints locks the overlay against further dragging and reports the corners
			// through the pixel overload.
			mSelectionView.drawBoxFromPoints(uL, bR);
			mRoot.addView(mSelectionView);

			mCallback.onSelectionShown();

			mIsSelectionShown = true;
		}

	}

	public void hideAll() {
		cancelSelectionOverlay();
		cancelDownloadDialog();
	}

	public void cancelSelectionOverlay() {
		if (mRoot != null) {
            mRoot.removeView(mSelectionView);
			mCallback.onSelectionHide();
		}
		// Cleared even when root is null, so a later showSelectionOverlay can add a fresh overlay.
		mIsSelectionShown = false;

	}

	/**
	 * removes the download dialog
	 */
	public void cancelDownloadDialog() {
		// Does nothing until a panel has been created by a finished selection.
		if (mRoot != null && mMapDownloadView != null) {

			Animation anim = AnimationUtils.loadAnimation(mRoot.getContext(),  android.R.anim.fade_out);

            mMapDownloadView.setAnimation(anim);
			mRoot.removeView(mMapDownloadView);
            mCallback.onSelectionHide();
		}

	}

	/**
	 * updates textviews and actions
	 */
	public void updateInformations() {

		int minZoom = mDefaultZoomLevel;
		int maxZoom = mCurrentZoom;
		
		// The range runs from the default zoom up to the seek bar zoom.
		tileCount = MapUtils.calcMapTilesCount(minZoom, maxZoom,
				startPoint, endPoint, mRoot.getContext());
		
		
		// Estimates 40 KB per tile, converted to MB. Example: 512 tiles give 512 * 40 / 1024 =
		// 20.0 MB before rounding.
		double maxSize = Utils.roundDouble(tileCount * 40.0 / 1024.0, 100);

		// Before a selection finishes no panel exists, so only tileCount is updated.
		if (mMapDownloadView != null) {
			mMapDownloadView.setInformations(tileCount, minZoom, maxZoom,
					maxSize, mCurrentZoom, cacheSize);
		}
	}

		
	/**
	 * Returns true dependencies check are okay else false.
	 * @return whether the download may start
	 */
	private boolean checkDependencies() {
		
		// Three checks run in order, and each later one runs only while okay is true. The first
		// failure decides errorResId and args for the dialog.
		boolean okay = true;
		int errorResId = 0;
		Object[] args = null;
		
		double maxTileLimit = Utils.getFloatFromResource(R.raw.download_max_tiles, mRoot.getResources());
		
		// already running
		if (OfflineMapDownloaderService.isRunning(mRoot.getContext())) { 
			
			errorResId = R.string.mapDownload_dialog_downloadAlreadyRunning;
			okay = false;
		}
		// skip this check because it is okay
		if(okay && tileCount < maxTileLimit) {
			okay = true;
		} else if (okay){
			errorResId = R.string.mapDownload_dialog_maxTilesReached;
			args = new Object[] {String.valueOf(maxTileLimit)};
			okay = false;
		}
		
		
		// Free space is measured on internal storage, the same file mode startDownload passes to
		// the service.
		DatabaseContextWrapper context = new DatabaseContextWrapper(DatabaseContextWrapper.FileMode.INTERNAL, mRoot.getContext());
		
		long freeSpace = context.getFreeFileSpace();
		
		// Converts bytes to MB. Example: 524288000 bytes give 500.0.
		float size = (float)freeSpace / 1048576.0f; // MB
		
		double rest = Utils.round(size, 2);
		// Uses the same 40 KB per tile as the panel's estimate. Example: 1000 tiles give 39.0625
		// MB before rounding.
		double needed = tileCount * 40.0 / 1024.0; // MB
		needed =  Utils.roundDouble(needed, 100);
		
		if(okay && rest >= needed) {
			okay = true;
		}
		else if(okay){
			errorResId = R.string.mapDownload_dialog_notEnoughSpace;
			okay = false;
			args = new Object[] {String.valueOf(needed), String.valueOf(rest)};
		}
		
		
		// The dialog is only built here and handed to the callback to show; with no callback, a
		// refusal is silent.
		if(!okay) {
			CustomDialogFragment cDialog = new CustomDialogFragment();
			cDialog.setLayout(errorResId, args);
			
			if(mCallback != null)
				mCallback.onMapDownloadNotAllowed(cDialog);
		}
		
		
		return okay;
	}
	
	private void startDownload() {
		
		BoundingBox box = MapUtils.boxFromPoints(startPoint.getLatitude(), startPoint.getLongitude(), endPoint.getLatitude(), endPoint.getLongitude());
		
		Intent service = new Intent(mRoot.getContext(), OfflineMapDownloaderService.class);
		// Each download gets a fresh random id.
		service.putExtra("MAP_ID", UUID.randomUUID().toString());
		service.putExtra("MAP_STYLE", MapStyles.get(mRoot.getContext()).getActivateStyle());
		// The zoom range matches the one shown in the panel when Download was pressed.
		service.putExtra("MAP_MIN_ZOOM", mDefaultZoomLevel);
		service.putExtra("MAP_MAX_ZOOM", mCurrentZoom);
		service.putExtra("MAP_FILE_MODE", DatabaseContextWrapper.FileMode.INTERNAL); 
		service.putExtra(
				"MAP_REGION",
				new CoordinateRegion(box.getCenter(),
						new CoordinateSpan(box.getLatitudeSpan(), box.getLongitudeSpan())));
		mRoot.getContext().startService(service);
	}

}
