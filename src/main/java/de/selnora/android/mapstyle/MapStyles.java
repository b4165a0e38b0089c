/*
 * Keeps the list of map styles, tracks which one is active, and saves or restores that choice
 * through MapInternalSettings. get builds the shared instance once through AppClassLoader. The
 * constructor calls init, where styles are added with addStyles, and then records the style that
 * is active at start. toggleStyle clears every style before activating one, while overlays switch
 * on and off on their own. loadDefaultImages fetches one default tile per style and overlay, once
 * per instance.
 */
package de.selnora.android.mapstyle;

import android.content.Context;
import android.hubermedia.de.libecontent.R;

import com.bumptech.glide.Glide;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.AppClassLoader;
import de.selnora.android.MapDefaults;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;
import de.selnora.android.map.MapConfig;
import de.selnora.android.settings.MapInternalSettings;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.MySimpleTarget;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MapStyles {
	private static MapStyles mMapStyles;

	/**
	 * Not synchronized; after reset, the next call builds a new instance.
	 */
	public static MapStyles get(Context ctx) {
		if (mMapStyles == null) {
			mMapStyles = (MapStyles) new AppClassLoader<>(ctx, MapStyles.class)
					.createInstance(ctx);
		}

		return mMapStyles;
	}

	public static void reset() {
		mMapStyles = null;
	}

	private ArrayList<MapStyle> mListMapStyles;
	private boolean mStyleChanged;
	private MapStyle mStyleInitDef;
	private boolean mDefaultImagesLoaded;

	public MapStyles(Context ctx) {
		mListMapStyles = new ArrayList<MapStyle>();
		init(ctx);
		// init must have added at least one style, or getActivateStyle fails on the empty list.
		mStyleInitDef = getActivateStyle();
	}

	/**
	 * Hook for subclasses to register their styles.
	 */
	public void init(Context ctx) {
	}

	public List<MapStyle> getStyles() {
		return mListMapStyles;
	}

	public MapStyle getStyleByKey(String key) {
		for (MapStyle style : mListMapStyles) {
			if (style.getKey().equals(key)) {
				return style;
			}
		}
		return null;
	}

	public void addStyles(MapStyle... styles) {
		for (MapStyle style : styles) {
			mListMapStyles.add(style);
		}
	}

	/**
	 * Matches by key and not by identity, so a style restored from settings selects the list's own
	 * instance. If no key matches, every style ends up inactive.
	 */
	public MapStyles toggleStyle(MapStyle style) {
		resetAllStyles();
		for (MapStyle s : mListMapStyles) {
			if (s.getKey().equals(style.getKey())) {
				s.setActivated(true);
			}
		}
		return this;
	}

	public MapStyles toggleStyle(int pos) {
		// A position at or past the size leaves all states unchanged.
		if (pos < mListMapStyles.size()) {
			resetAllStyles();
			mListMapStyles.get(pos).setActivated(true);
		}
		return this;
	}

	/**
	 * Flips the overlay with the matching key in the last style whose key matches; unknown keys
	 * change nothing.
	 */
	public MapStyles toggleOverlay(MapStyle style, MapStyleOverlay overlay) {
		MapStyle ms = null;

		for (MapStyle s : mListMapStyles) {
			if (s.getKey().equals(style.getKey())) {
				ms = s;
			}
		}

		if (ms != null) {
			for (MapStyleOverlay o : ms.getOverlays()) {
				if (o.getKey().equals(overlay.getKey())) {
					o.setActivated(!o.isActivated());
				}
			}
		}
		return this;
	}

	public MapStyles toggleOverlay(int posStyle, int posOverlay) {
		if (posStyle < mListMapStyles.size()) {
			if (posOverlay < mListMapStyles.get(posStyle).getOverlays().size()) {
				MapStyleOverlay overlay = mListMapStyles.get(posStyle).getOverlays()
						.get(posOverlay);
				overlay.setActivated(!overlay.isActivated());
			}
		}
		return this;
	}

	public MapStyle getActivateStyle() {
		for (MapStyle style : mListMapStyles) {
			if (style.isActivated()) {
				return style;
			}
		}

		// With no active style, the first one is activated, so even this getter can change state.
		mListMapStyles.get(0).setActivated(true);
		return mListMapStyles.get(0);
	}

	public int getActivateIndex() {
		return mListMapStyles.indexOf(getActivateStyle());
	}

	public void resetAllStyles() {
		for (MapStyle style : mListMapStyles) {
			style.setActivated(false);
		}
	}

	public void saveMapStyle(Context ctx) {
		MapInternalSettings.get(ctx).setMapStyle(getActivateStyle());
		MapInternalSettings.get(ctx).saveSettings(ctx);
		// Sets the flag that hasStyleChanged reports once.
		mStyleChanged = true;
	}

	/**
	 * Reads and clears the flag: after saveMapStyle the first call returns true, and later calls
	 * return false until the next save.
	 */
	public boolean hasStyleChanged() {
		boolean changed = false;
		if (mStyleChanged) {
			mStyleChanged = false;
			changed = true;
		}
		return changed;
	}

	public void loadDefaultImages(final Context ctx) {
		// Runs only after MapConfig is initialised and only once per instance. Centre and zoom
		// come from raw resources, and the zoom is rounded, so a stored 12.6 gives tile zoom 13.
		if (MapConfig.isInit() && !mDefaultImagesLoaded) {			
			MapDefaults.getInstance(ctx);
			LatLng point = new LatLng(Utils.getFloatFromResource(R.raw.default_center_lat, ctx.getResources()), Utils.getFloatFromResource(R.raw.default_center_lng, ctx.getResources()));
			int zoom = Math.round(Utils.getFloatFromResource(R.raw.default_zoom_level, ctx.getResources()));
			for (MapStyle style : mListMapStyles) {
				// The base tile of each style loads through Glide into a target, while overlay
				// tiles go through CachingManager.
				Glide.with(ctx.getApplicationContext()).load(MapUtils.getTileUrl(point,zoom,ctx, style)).into(new MySimpleTarget());
				for (MapStyleOverlay overlay:style.getOverlays()) {
					CachingManager.addToCache(MapUtils.getTileUrl(point, zoom,ctx.getApplicationContext(), style,overlay), CachingTypes.Image, null, Glide.with(ctx));
				}
			}

			mDefaultImagesLoaded = true;
		}
	}

	public MapStyle getInitDefStyle() {
		return mStyleInitDef;
	}

	public int getInitDefStyleIndex() {
		int index = mListMapStyles.indexOf(mStyleInitDef);
		// Falls back to 0 if the starting style is no longer in the list.
		return index == -1 ? 0 : index;
	}

	public void restoreMapStyle(Context ctx) {

		MapStyle restoredStyle = MapInternalSettings.get(ctx).getMapStyle();
		// Does nothing if no style has been saved.
		if (restoredStyle != null) {
			toggleStyle(restoredStyle);
		}

	}
}
