/*
 * Bottom panel that shows the planned download and passes user input to listeners supplied by the
 * caller. The four-argument constructor inflates the map_download layout, looks up its buttons,
 * seek bar, texts and checkbox, wires the listeners, then adds the layout as its child. All three
 * buttons share one click listener, which tells them apart by view id. setInformations writes the
 * tile count, zoom range, size estimate and cache size into the texts and moves the seek bar. Only
 * the four-argument constructor inflates and wires the layout.
 */
package de.selnora.android.offlinemaps;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.selnora.android.settings.SettingsPublic;
import de.selnora.android.util.Utils;

/**
 * This {@link View} allows user to see how much tiles will be downloaded, theo estimated space
 * and more. {@link #setInformations(int, int, int, double, int, double)} allows you to set this.
 * 
 * 
 */
public class MapDownloadView extends FrameLayout {

	private TextView txtDescription;
	private TextView txtCache;
	private Button btnCancel, btnDownload, btnClearCache;
	private View inflatedView;
	private Context mContext;
	private android.view.View.OnClickListener mClickListener;
	private SeekBar bar;
	private SeekBar.OnSeekBarChangeListener mSeekBarListener;
	private CheckBox checkBox;
	private CompoundButton.OnCheckedChangeListener mOnCheckedChanged;

	public MapDownloadView(Context context) {
		super(context);

	}

	public MapDownloadView(Context ctx,
            android.view.View.OnClickListener buttonClickListener,
			SeekBar.OnSeekBarChangeListener seekbarListener, CompoundButton.OnCheckedChangeListener mOnCheckedChanged) {
		super(ctx);
		mContext = ctx;
		mClickListener = buttonClickListener;
		mSeekBarListener = seekbarListener;
		this.mOnCheckedChanged = mOnCheckedChanged;

		// Inflated without a parent and added later with addView, so this FrameLayout holds it as
		// its only child.
		inflatedView = LayoutInflater.from(mContext).inflate(
				R.layout.map_download, null);
		// setViews must run before setDefaults, which null-checks the fields setViews fills.
		setViews();
		setDefaults();
		addView(inflatedView);
	}

	private void setViews() {
		if (inflatedView != null) {
			btnCancel = (Button) inflatedView
					.findViewById(R.id.btnCancelMapDownload);
			btnDownload = (Button) inflatedView
					.findViewById(R.id.btnFinishMapDownload);
			btnClearCache = (Button) inflatedView.findViewById(R.id.btnDeleteCacheMapDownload);
			bar = (SeekBar) inflatedView.findViewById(R.id.seekBarZoom);
			txtDescription = (TextView) inflatedView
					.findViewById(R.id.txtMapDownloadDescription);
			txtCache = (TextView) inflatedView.findViewById(R.id.txtMapDownloadCache);
			checkBox = (CheckBox) inflatedView.findViewById(R.id.checkBPauseDownload);
		}
	}

	private void setDefaults() {

		
		if (bar != null) {
			// The bar runs from 0 to a maximum read from a raw resource. Clamping to the minimum
			// zoom happens in the manager's listener.
			bar.setMax((int) Utils.getFloatFromResource(
					R.raw.download_max_zoom, getResources()));
			bar.setOnSeekBarChangeListener(mSeekBarListener);
		}

		if(checkBox != null) {
			
			// The saved setting is applied before the listener is attached, so this initial
			// setChecked does not write the setting back.
			checkBox.setChecked(SettingsPublic.get(mContext).isDownloadMapWifi());
			checkBox.setOnCheckedChangeListener(mOnCheckedChanged);
		}
		
		// No button gets a listener unless all three were found in the layout.
		if (btnCancel != null && btnDownload != null && btnClearCache != null) {
			btnDownload.setOnClickListener(mClickListener);
			btnCancel.setOnClickListener(mClickListener);
			btnClearCache.setOnClickListener(mClickListener);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Consumes every touch, so taps on the panel never reach the map beneath it.
		return true;
	}

	/**
	 * Set infotext and current zoom level.
	 * 
	 * @param count
	 * @param minZoom
	 * @param maxZoom
	 * @param size
	 *            estimated in megabytes
	 * @param zoomCurrent
	 *            current selected zoom value
	 * @param cacheSize
	 *            size of the tile cache
	 */
	public void setInformations(int count, int minZoom, int maxZoom,
			double size, int zoomCurrent, double cacheSize) {
		// The format arguments are count, minZoom, maxZoom and size, in that order.
		txtDescription.setText(getResources().getString(
				R.string.mapDownload_descriptionTextSelection, count, minZoom,
				maxZoom, size));

		// setProgress fires the seek bar listener only when the value changes, so the round trip
		// through updateInformations settles after one extra pass at most.
		bar.setProgress(zoomCurrent);
		txtCache.setText(getResources().getString(R.string.mapDownload_descriptionTextCache, String.valueOf(cacheSize)));
		
	}
	
	
}
