/*
 * Supplies map pin and cluster images and applies a MapStyle to a MapView. setMapStyle stacks
 * layers from downloaded offline databases and one web tile layer built from the tile service URL
 * and the style's active overlays. It adds or removes offline tile overlays and points the tile
 * cache at a folder for the style and its overlays. State is shared across calls: a lazily created
 * singleton that reset() drops, a static mSwap flag that changes layer order and overlay handling,
 * and currentMapStyle, which the offline URL generator reads on every tile request.
 * setSwapOfflineOnlineOrder only affects later setMapStyle calls.
 */
package de.selnora.android.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hubermedia.de.libecontent.R;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.mapbox.mapboxsdkOld.constants.MapboxConstants;
import com.mapbox.mapboxsdkOld.offline.OfflineMapDatabase;
import com.mapbox.mapboxsdkOld.offline.OfflineMapDownloader;
import com.mapbox.mapboxsdkOld.offline.OfflineMapURLGenerator;
import com.mapbox.mapboxsdkOld.overlay.OfflineMapTileProvider;
import com.mapbox.mapboxsdkOld.overlay.Overlay;
import com.mapbox.mapboxsdkOld.overlay.TilesOverlay;
import com.mapbox.mapboxsdkOld.tileprovider.MapTileCache;
import com.mapbox.mapboxsdkOld.tileprovider.tilesource.ITileLayer;
import com.mapbox.mapboxsdkOld.tileprovider.tilesource.OfflineTileLayer;
import com.mapbox.mapboxsdkOld.tileprovider.tilesource.TileLayer;
import com.mapbox.mapboxsdkOld.tileprovider.tilesource.WebSourceTileLayer;
import com.mapbox.mapboxsdkOld.views.MapView;
import com.mapbox.mapboxsdkOld.views.util.Projection;

import de.selnora.android.MainCategories;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;
import de.selnora.android.mapstyle.MapStyle;
import de.selnora.android.mapstyle.MapStyleOverlay;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.purchase.PurchaseItem;
import de.selnora.android.purchase.util.SettingUtil;
import de.selnora.android.settings.MapInternalSettings;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.Utils;
import de.selnora.android.view.ClusterPinProcessor;

import java.util.ArrayList;
import java.util.List;

public class MapResources {

	/**
	 * Style applied by the last setMapStyle call. It is used when null is passed and is read by
	 * mUrlGenerator at request time, so offline tile URLs follow style changes.
	 */
	private MapStyle currentMapStyle;
	/**
	 * Created by getInstance on first use and cleared by reset().
	 */
	private static MapResources resources = null;
	/**
	 * Static, so it applies to every instance. When true, the web layer goes to index 0 of the
	 * tile sources, and existing offline overlays are removed instead of added.
	 */
	private static boolean mSwap;
	/**
	 * Stays null if MapConfig was not initialised at construction; setMapStyle tries to read it
	 * again.
	 */
	private String mTileUrl;

	public MapResources(final Context ctx) {
		this.currentMapStyle = MapStyles.get(ctx).getActivateStyle();
		if (MapConfig.isInit())
			this.mTileUrl = MapConfig.getCurrentConfig(ctx).getTileServiceUrl();

	}

	/**
	 * The next getInstance call rebuilds the instance and reads the active style and tile URL
	 * again. ClusterPinProcessor is reset along with it.
	 */
	public static void reset() {
		MapResources.resources = null;
		ClusterPinProcessor.reset();
	}

	/**
	 * The context is only used on the first call; later calls return the existing instance
	 * whatever context they pass.
	 */
	public static MapResources getInstance(final Context context) {
		if (resources == null) {
			resources = new MapResources(context);
		}

		return resources;

	}

	public static void setSwapOfflineOnlineOrder(final boolean swap){
		mSwap = swap;
	}
	
	public Bitmap getClusterResource(final MapPin pin, final Context ctx) {
		return ClusterPinProcessor.newInstance(ctx).getPin(pin, ctx);
	}

	public static Bitmap getResizedPin(final MapPin pin, final Context ctx) {
		// The favoured flag comes from whether MerklistManager already holds the pin's hash key.
		// Selected is passed as false and syncIfNoResource as true, and the pin's own resource id
		// is passed along.
		final Bitmap bmp = CachingManager.getBitmap(pin.getPinUrl(ctx), CachingTypes.Pin, (MerklistManager.getInstance(ctx).isAlreadyAdded(pin.getHashKey())), pin.getMainCategory(), Glide.with(ctx.getApplicationContext()), false, true, pin.getResId(), ctx);
		return bmp;

	}

	/**
	 * Same lookup keyed by URL and hash, without a MapPin; the caller chooses selected and
	 * syncIfNoResource, and no resource id is passed.
	 */
	public static Bitmap getResizedPin(final String url, final String hash, final MainCategories category, final boolean selected, final boolean syncIfNoResource, final Context ctx) {
		final Bitmap bmp = CachingManager.getBitmap(url, CachingTypes.Pin, (MerklistManager.getInstance(ctx).isAlreadyAdded(hash)), category, Glide.with(ctx.getApplicationContext()), selected, syncIfNoResource, ctx);
		return bmp;

	}

	public static Drawable getClusterMarker(final MapPin pin, final Context ctx) {
		return ClusterPinProcessor.newInstance(ctx).getClusterPin(pin, ctx);
	}


	/**
	 * Selected wins over saved. If getPos(false) gives 3, the name is "pin3_icon_active" when
	 * selected, "pin3_star" when saved, else "pin3_icon". A result of -1 from getResId yields
	 * null.
	 */
	public static Drawable getPinMarker(final MainCategories cat, final boolean selected, final boolean saved, final Context ctx) {
		final String catName = "pin" + cat.getPos(false);
		final String file = selected ? (catName + "_icon_active") : (saved ? (catName + "_star") : catName + "_icon");
		final int resID = Utils.getResId(file, ctx, R.drawable.class);
		return resID == -1 ? null : AppCompatResources.getDrawable(ctx, resID);
	}


	public Bitmap getRoutingMarker(final String character, final Context ctx) {
		return ClusterPinProcessor.newInstance(ctx).getRoutingMarker(character, ctx);
	}

	/**
	 * set MapStyle
	 * @param style map style
	 * @param mView map view
	 * @param ctx context
	 */
	public void setMapStyle(final MapStyle style, final MapView mView, final Context ctx) {

		// A null style reapplies the current one.
		final MapStyle tempStyle = style != null ? style : this.currentMapStyle;

		final int tileSizePixels = ctx.getResources().getInteger(R.integer.mapDefault_tile_pixel);
		// Set globally before any layer is built, so projection math and the layers created below
		// use the same size.
		Projection.setTileSize(tileSizePixels); // this line change the tile size project wide

		final List<String> overlays = new ArrayList<>();

		// Only activated overlays count, in list order; these keys feed both the URL options and
		// the cache folder.
		for (final MapStyleOverlay overlay : tempStyle.getOverlays()) {
			if (overlay.isActivated())
				overlays.add(overlay.getEncodedKey());

		}

		if (TextUtils.isEmpty(this.mTileUrl) && MapConfig.isInit()){
			this.mTileUrl = MapConfig.getCurrentConfig(ctx).getTileServiceUrl();
		}
		// Without a URL no tile source is set and zoom is not clamped, but offline overlays and
		// the cache path are still handled below.
		if (!TextUtils.isEmpty(this.mTileUrl)) {
			// Build URL for renderer
			String options = "";

			// Keys ["a","b"] give "&options=a,b"; an empty list gives "", so the parameter is left
			// out.
			for (int i = 0; i < overlays.size(); ++i) {
				if (i == 0) {
					options += "&options=";
				}

				options += overlays.get(i);

				if (i < overlays.size()-1) {
					options += ",";
				}
			}



			final ArrayList<ITileLayer> layers = getOfflineTilesLayer(tempStyle, ctx);

			final float maxOfflineZoom = Utils.getFloatFromResource(R.raw.download_max_zoom, ctx.getResources());
			final float maxZoom;
			// Online and not offline-only uses the style's max zoom. Otherwise the lower of the
			// downloaded max and the style's offline max is used, e.g. a resource value of 14 and
			// a style value of 16 give 14.
			if (Utils.isOnline(ctx) && !MapInternalSettings.get(ctx).useOnlyOfflineTiles()){
				maxZoom = (float) tempStyle.getMaxZoom();
			} else {
				if (maxOfflineZoom >= (float) tempStyle.getMaxOfflineZoom()){
					maxZoom = (float) tempStyle.getMaxOfflineZoom();
				} else {
					maxZoom = maxOfflineZoom;
				}

			}
			// {x}, {y} and {z} are placeholders that the tile layer fills for each tile request.
			final TileLayer webTileLayer = (new WebSourceTileLayer(Utils.StyleName(ctx, tempStyle), this.mTileUrl + "?" + "MapStyle=" + tempStyle.getEncodedKey() + "&experience=" + ctx.getString(R.string.experience) + "&TileX={x}&TileY={y}&ZoomLevel={z}&UsePNG=false" + options))
					.setAttribution(ctx.getString(R.string.copy_right))
					.setMaximumZoomLevel(maxZoom)
					.setMinimumZoomLevel((float) tempStyle.getMinZoom());
			webTileLayer.setTileSizePixels(tileSizePixels);
			if (mSwap){
				layers.add(0, webTileLayer);
			} else {
				layers.add(webTileLayer);
			}

			if (layers.size() > 0) {
				mView.setTileSource(layers.toArray(new ITileLayer[layers.size()]));
			}

			// Pulls the view back to the new limit so it does not stay at a zoom with no tiles.
			if (mView.getZoomLevel() > maxZoom) {
				mView.getController().setZoomAnimated(maxZoom);
			}

		}

		final List<Overlay> alreadyOverlays = mView.getOverlayManager();
		final ArrayList<TilesOverlay> offlineOverlays = getOfflineTilesOverlay(tempStyle, ctx);
		if (offlineOverlays.size() > 0){
			// With swap on and online tiles allowed, every offline tile overlay is removed.
			// Otherwise each offline overlay is added only if no overlay with the same provider id
			// is already present, so repeated calls do not stack duplicates.
			if (mSwap && !MapInternalSettings.get(ctx).useOnlyOfflineTiles()){
				for (final Overlay overlay: alreadyOverlays){
					if (overlay instanceof TilesOverlay){
						if (((TilesOverlay) overlay).getTileProvider() instanceof OfflineMapTileProvider)
							mView.getOverlayManager().remove(overlay);
					}
				}
			} else {
				for (final TilesOverlay overlay: offlineOverlays){
					if (!this.contains(alreadyOverlays, (OfflineMapTileProvider) overlay.getTileProvider())){
						Utils.printDebugMessage(getClass().getSimpleName(), "setMapStyle, offline map not added, adding it");
						mView.getOverlayManager().add(overlay);
					}
				}
			}
		}

		// The folder is keyed by the lower-cased style key plus the active overlay keys, so each
		// overlay combination has its own tile cache.
		MapTileCache.setTileCachePath(CachingManager.getMapTileCacheSubDir(tempStyle.getEncodedKey().toLowerCase(), overlays.toArray(new String[overlays.size()])));
		mView.setDiskCacheEnabled(true);

		this.currentMapStyle = tempStyle;

		// The flag is cleared before the thread starts, so the clear runs once per request, and
		// the disk work runs off the calling thread.
		if (MapInternalSettings.get(ctx).clearCacheAfterDownloaded()){
			MapInternalSettings.get(ctx).setClearCacheAfterDownloaded(false);
			new Thread(new Runnable() {
				@Override
				public void run() {
					mView.getTileProvider().clearTileDiskCache();
					mView.getTileProvider().clearTileMemoryCache();
				}
			}).start();
		}

	}

	/**
	 * Ignores mapID and image quality and builds the URL from x, y, zoom and the style current at
	 * request time.
	 */
	private OfflineMapURLGenerator.IOfflineMapURLGenerator mUrlGenerator = new OfflineMapURLGenerator.IOfflineMapURLGenerator() {

		@Override
		public String getMapTileURL(final Context context, final String mapID, final int zoom, final int x, final int y, final MapboxConstants.RasterImageQuality imageQuality) {
			return MapUtils.getTileUrl(x, y, zoom, context, MapResources.this.currentMapStyle);
		}
	};

	/**
	 * Map ids come either from valid purchases, as purchaseId + "_" + lower-cased style key, or
	 * from every database's own id. A database gets an overlay when its id contains a map id, so
	 * purchase "p1" with style "Summer" matches a database id containing "p1_summer". A database
	 * matching several ids gets several overlays.
	 */
	private ArrayList<TilesOverlay> getOfflineTilesOverlay(final MapStyle tempStyle, final Context ctx) {
		final ArrayList<TilesOverlay> overlays = new ArrayList<>();
		final ArrayList<OfflineMapDatabase> dbs = OfflineMapDownloader.getOfflineMapDownloader(ctx).getMutableOfflineMapDatabases();

		final ArrayList<String> mapIds = new ArrayList<>();
		if (ctx.getResources().getBoolean(R.bool.show_only_purchased_overlays_offline)){
			final ArrayList<PurchaseItem> purchaseItems = SettingUtil.get().getValidMapPurchases(ctx);
			for (final PurchaseItem item : purchaseItems){
				mapIds.add(item.purchaseId + "_" + tempStyle.getEncodedKey().toLowerCase());
			}
		} else {
			for (final OfflineMapDatabase db : dbs){
				mapIds.add(db.getMapID());
			}
		}
		for (final String mapId: mapIds){
			for (final OfflineMapDatabase db : dbs){
				if (db.getMapID().contains(mapId)){
					final OfflineMapTileProvider tp = new OfflineMapTileProvider(ctx, db, mUrlGenerator);
					final TilesOverlay to = new TilesOverlay(tp);
					to.setDrawLoadingTile(false);
					to.setOverlayIndex(0);
					overlays.add(to);
				}
			}
		}
		Utils.printDebugMessage(getClass().getSimpleName(), "getOfflineTilesLayer, found " + overlays.size() + " for " + tempStyle.getKey());

		return overlays;
	}

	/**
	 * Uses the same selection as getOfflineTilesOverlay but builds tile layers sized from the tile
	 * pixel resource.
	 */
	private ArrayList<ITileLayer> getOfflineTilesLayer(final MapStyle tempStyle, final Context ctx) {
		final ArrayList<ITileLayer> overlays = new ArrayList<>();
		final ArrayList<OfflineMapDatabase> dbs = OfflineMapDownloader.getOfflineMapDownloader(ctx).getMutableOfflineMapDatabases();

		final ArrayList<String> mapIds = new ArrayList<>();
		if (ctx.getResources().getBoolean(R.bool.show_only_purchased_overlays_offline)){
			final ArrayList<PurchaseItem> purchaseItems = SettingUtil.get().getValidMapPurchases(ctx);
			for (final PurchaseItem item : purchaseItems){
				mapIds.add(item.purchaseId + "_" + tempStyle.getEncodedKey().toLowerCase());
			}
		} else {
			for (final OfflineMapDatabase db : dbs){
				mapIds.add(db.getMapID());
			}
		}
		for (final String mapId: mapIds){
			for (final OfflineMapDatabase db : dbs){
				if (db.getMapID().contains(mapId)){
					final OfflineTileLayer to = new OfflineTileLayer(db, this.mUrlGenerator, ctx);
					to.setTileSizePixels(ctx.getResources().getInteger(R.integer.mapDefault_tile_pixel));
					overlays.add(to);
				}
			}
		}

		return overlays;
	}

	/**
	 * Matches on provider id only; overlays whose provider has an empty id never count as present.
	 */
	private boolean contains(final List<Overlay> overlays,
			final OfflineMapTileProvider provider) {

		for (final Overlay overlay: overlays){
			if (overlay instanceof TilesOverlay){
				final TilesOverlay tilesOverlay = (TilesOverlay) overlay;
				if (tilesOverlay.getTileProvider() instanceof OfflineMapTileProvider){
					final OfflineMapTileProvider offlineProvider = (OfflineMapTileProvider) tilesOverlay.getTileProvider();
					if (offlineProvider != null && !TextUtils.isEmpty(offlineProvider.getId()) && offlineProvider.getId().equals(provider.getId()))
						return true;
				}
			}
		}

		return false;
	}


}
