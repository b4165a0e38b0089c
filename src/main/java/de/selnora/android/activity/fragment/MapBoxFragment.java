/*
 * Shows the app's map screen on the old Mapbox SDK and acts as the controller for every layer
 * drawn on it: pins, path lines, routing waypoints with their balloons, live-tracking positions
 * and single markers for a selected item or a search result. Each layer is rebuilt by an
 * IMapUpdaterParams object scheduled on MapUpdater under a fixed key, which runs preExecute, then
 * execute, then postExecute or cancelled. Web requests, geocoding and route calculation report
 * back through the listener interfaces the fragment implements, and their results are turned into
 * such scheduled updates. The shared counter mUpdates goes up at every job start and down at every
 * job end, and drives the progress bar. The map position and zoom are saved in onPause and
 * restored in onActivityCreated, and the tracker service is bound in onResume and unbound in
 * onPause.
 */
package de.selnora.android.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hubermedia.de.libecontent.R;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaroto.area.AREAMainActivity;
import com.google.android.gms.location.LocationListener;
import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.events.MapListener;
import com.mapbox.mapboxsdkOld.events.RotateEvent;
import com.mapbox.mapboxsdkOld.events.ScrollEvent;
import com.mapbox.mapboxsdkOld.events.ZoomEvent;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.overlay.ItemizedIconOverlay;
import com.mapbox.mapboxsdkOld.overlay.Marker;
import com.mapbox.mapboxsdkOld.overlay.PathOverlay;
import com.mapbox.mapboxsdkOld.views.MapView;
import com.mapbox.mapboxsdkOld.views.MapViewListener;
import com.mapbox.mapboxsdkOld.views.util.Projection;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.selnora.android.App;
import de.selnora.android.AppClassLoader;
import de.selnora.android.MainCategories;
import de.selnora.android.QueryType;
import de.selnora.android.activity.ActionBarActivityBase;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.activity.PhotoPagerActivity;
import de.selnora.android.activity.ResultActivity;
import de.selnora.android.activity.RoutingActivity;
import de.selnora.android.activity.ThemaActivity;
import de.selnora.android.activity.fragment.callbacks.TrackerCallback;
import de.selnora.android.activity.fragment.detail.Detail;
import de.selnora.android.activity.fragment.detail.DetailProto;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.activity.fragment.dialog.MapstyleDialogFragment;
import de.selnora.android.autocomplete.SearchCallback;
import de.selnora.android.autocomplete.SearchManager;
import de.selnora.android.autocomplete.SearchType;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.geocoder.GeoCoderListener;
import de.selnora.android.geocoder.GeoCoderLocator;
import de.selnora.android.geocoder.GeoCoderParams;
import de.selnora.android.geocoder.GeoCoderResult;
import de.selnora.android.gps.GPSChecker;
import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.listener.BalloonListener;
import de.selnora.android.listener.MapDownloadCallback;
import de.selnora.android.listener.OnOverlayLongPressListener;
import de.selnora.android.location.LocationLink;
import de.selnora.android.location.SimpleLocation;
import de.selnora.android.map.MapPin;
import de.selnora.android.map.MapPins;
import de.selnora.android.map.MapResources;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.ParcelableLatLng;
import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;
import de.selnora.android.map.location.IOrientationConsumer;
import de.selnora.android.map.location.IOrientationProvider;
import de.selnora.android.map.location.LocationManager;
import de.selnora.android.map.location.LocationType;
import de.selnora.android.map.overlay.BalloonOverlay;
import de.selnora.android.map.overlay.LiveTrackingOverlay;
import de.selnora.android.map.overlay.PinOverlay;
import de.selnora.android.map.overlay.RoutingOverlay;
import de.selnora.android.map.path.PathInformation;
import de.selnora.android.map.path.PathListener;
import de.selnora.android.map.path.PathManager;
import de.selnora.android.map.path.PathType;
import de.selnora.android.map.pin.data.PinDataSubItem;
import de.selnora.android.map.settings.MapSetting;
import de.selnora.android.map.settings.MapSettings;
import de.selnora.android.map.themafilter.FilterManager;
import de.selnora.android.map.themafilter.MapFilterItem;
import de.selnora.android.map.updater.IMapUpdaterParams;
import de.selnora.android.map.updater.MapUpdater;
import de.selnora.android.map.updater.MapUpdaterParams;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.offlinemaps.MapDownloadManager;
import de.selnora.android.offlinemaps.TileCacheOpenHelper;
import de.selnora.android.qr.QRConnector;
import de.selnora.android.routing.IWayPoint;
import de.selnora.android.routing.RoutingExecutor;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.service.ConnectionManager;
import de.selnora.android.service.EcException;
import de.selnora.android.service.IWebServiceListener;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.service.params.CalculateRouteParams;
import de.selnora.android.service.params.GetPinDataNearCoordinateExParams;
import de.selnora.android.service.params.GetPinsExParams;
import de.selnora.android.service.params.IMapServiceParams;
import de.selnora.android.service.params.SetPinFilterParams;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.settings.InternalSettings;
import de.selnora.android.settings.MapInternalSettings;
import de.selnora.android.tracking.LiveTrackerService;
import de.selnora.android.tracking.TrackerService;
import de.selnora.android.tracking.UrlParams;
import de.selnora.android.util.HiddenSearch;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.SliderArguments;
import de.selnora.android.util.Utils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment itself is the listener handed to the map view, web service executors, the routing
 * executor, the geocoder, the location and path managers, the drawer, the search manager, the map
 * download manager and the tracker service connection, so most behaviour enters through the
 * callbacks below.
 */
public class MapBoxFragment extends Fragment implements
        IOrientationConsumer,
        IWebServiceListener,
        MapListener,
        MapViewListener,
        PathListener,
        GeoCoderListener,
        OnOverlayLongPressListener,
        RoutingExecutor.RoutingExecutorListener,
        View.OnTouchListener,
        MapDownloadCallback,
        SearchCallback,
        TileCacheOpenHelper.TileCacheOpenHelperCallback,
        TrackerCallback,
        LocationListener,
        ServiceConnection,
        MapstyleDialogFragment.MapStyleCallback,
        DrawerLayout.DrawerListener,
        LiveTrackerService.LiveTrackerServiceCallback {

    /**
     * Keys passed to MapUpdater.schedule, one for each kind of update, so a newer update of the
     * same kind can be told apart from other kinds; generated paths use their PathInformation id
     * as key instead (see OnPathOverlaysGen).
     */
    public static final String UPDATE_PINS = "pin";
    public static final String UPDATE_ROUTE = "route";
    public static final String UPDATE_LIVETRACKING = "liveTracking";
    public static final String UPDATE_ROUTE_PATH = "routePath";
    /**
     * Intent extra read once in onWindowsFocusChanged; after use it is removed from the activity's
     * intent so it is not applied again on the next focus gain.
     */
    public static final String KEY_SHOW_COMPASS = "show_compass";
    /**
     * Path id under which the GPS track of the tracker service is drawn in onLocationChanged.
     */
    public static final String KEY_TRACKING_PATH = "tracking_path";
    /**
     * Intent extra that makes onActivityCreated send the current pin filter to the server; its
     * SETPINFILTER result then triggers updatePins.
     */
    public static final String KEY_SET_PIN_FLTER = "set_pin_filter";
    /**
     * Intent extra copied into mShowRoutingStartPoint in onActivityCreated.
     */
    public static final String KEY_ROUTE_SHOW_START_POINT = "route_show_start_point";
    /**
     * Tag of the headless LiveTrackingFragment added in addLiveTrackingFragment and looked up
     * again in handleOnLiveTrackingBtnClick.
     */
    public static final String FRAG_TAG_LIVETRACKING = "frag_tag_live_tracking";
    public static final String LOG_TAG = "MapBoxFragment";
    /**
     * Request id for startActivityForResult(), used when showing the images of a waypoint.
     */
    public static final int REQUEST_ID_SHOW_WAYPOINT_IMAGE = 0;
    /**
     * Request codes for ActivityCompat.requestPermissions from onOptionsItemSelected;
     * onRequestPermissionsResult below matches on them.
     */
    public static final int PERMISSION_AR = 200;
    public static final int PERMISSION_MAPBOX_QR = 205;
    protected SearchManager mSearchManager;
    protected MapView mMapView;
    /**
     * Marker of the item shown in the sliding panel, set by both showPanelContent overloads;
     * mMapView.clear() at the start of those methods takes the previous one off the map.
     */
    public Marker mContentMarker;
    /**
     * Marker of the last search suggestion; onSuggestionClicked removes the old one before adding
     * a new one, so at most one is on the map.
     */
    public Marker mGeoCoderMarker;
    protected MapDownloadManager mDownloadManager;
    public View mCompassOverlay;
    public LiveTrackingOverlay mLiveTrackingOverlay;
    /**
     * Path overlays by id: Resist paths are stored under their own id so several can coexist,
     * every other type under its type id, so a new path of the same type replaces the old entry.
     */
    public HashMap<String, PathOverlay> mPathOverlays;
    public ItemizedIconOverlay mRoutingOverlay;
    public ItemizedIconOverlay mPinOverlay;
    public ItemizedIconOverlay mBalloonOverlay;
    public SmoothProgressBar mProgressBar;
    /**
     * Number of running background jobs (map updates, web requests, suggestion fetches); each
     * start adds one and each finish or cancel subtracts one, and the progress bar animates while
     * it is above zero.
     */
    public int mUpdates;
    public View mTxtScaleBar;
    /**
     * Click handler shared by the GPS and the menu-drawer buttons, attached in onActivityCreated.
     */
    private View.OnClickListener mBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnGPS) {
                App.getInstance().trackEvent("Button", "Click", "Map " + Utils.getNameForResId(v.getId(), getContext()));
                // If the LocationManager resets type to none the gps in not activated in the phone's settings,
                // If its false we have to show the gps check dialog on first button click.
                if (GPSChecker.getInstance().resetAndCheck(getFragmentManager(), mGPSCheckerDialogListener, getContext())) {
                    // nextType moves the location mode on by one step, and updateView then sets
                    // the button icon to match the new mode.
                    LocationManager.get().nextType(mMapView);
                    LocationManager.get().updateView((ImageView) v);
                } else {
                    // The check failed, so the mode is forced to None and the icon is updated to
                    // match.
                    LocationManager.get().changeType(LocationType.None, mMapView);
                    LocationManager.get().updateView((ImageView) v);
                }

            } else if (v.getId() == R.id.btnMenuDrawer) {
                // Opens the side drawer; the drawer's close event later runs any actions deferred
                // by the show methods (see onDrawerClosed).
                App.getInstance().trackEvent("Button", "Click", "Map Menu");
                ((DrawerLayout) mDrawerLayout).openDrawer(mDrawerFrame);
            }
        }
    };
    /**
     * True between onAttach and onDetach; background updates and callbacks check it before
     * touching resources or the activity.
     */
    private boolean mIsAttached;
    /**
     * Listener of the GPS check dialog; only the positive button opens the system location
     * settings.
     */
    private DialogInterface.OnClickListener mGPSCheckerDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                Intent viewIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(viewIntent);
            }
        }
    };
    private ProgressDialog mProgress;
    private boolean mShowExternalRoute;
    /**
     * Whether a route consisting only of the "my position" waypoint is still drawn on the map.
     */
    private boolean mShowRoutingStartPoint;
    /**
     * Whole-number zoom level at the last pin refresh, compared in onZoom so fractional zoom
     * changes do not trigger refreshes.
     */
    private int mTempZoom;
    /**
     * Hash link of the item shown in the panel; mPinsUpdate also draws the waypoints (sub-items)
     * of the merklist entry with this hash link.
     */
    private String mSelectedPanelHashLink;
    /**
     * Whether the "searching position" dialog has been shown for the current tracking session;
     * starts from the static GPS-active flag of the tracker service.
     */
    private boolean mHideTrackInfo = TrackerService.mIsGPSActive;
    /**
     * Starts or stops the bar to match mUpdates; the bar's tag records whether it is running, and
     * a null tag counts as unknown, so either branch acts then.
     */
    private Runnable mUpdateProgressBar = new Runnable() {
        @Override
        public void run() {
            // Example: two jobs running gives mUpdates 2, so the bar starts unless its tag already
            // says true; once both finish mUpdates is 0 and it is stopped.
            boolean fShowBar = mUpdates > 0;
            if (fShowBar) {
                if (mProgressBar.getTag() == null || !(boolean) mProgressBar.getTag()) {
                    mProgressBar.setTag(true);
                    mProgressBar.progressiveStart();
                }
            } else {
                if (mProgressBar.getTag() == null || (boolean) mProgressBar.getTag()) {
                    mProgressBar.setTag(false);
                    mProgressBar.progressiveStop();
                }
            }
        }
    };

    /**
     * Updater for the pin overlays on the map.
     */
    IMapUpdaterParams mPinsUpdate = new IMapUpdaterParams() {
        @Override
        public void preExecute(Context ctx) {
            // The pin overlay is taken off the map while execute rebuilds its items and is put
            // back in postExecute.
            mUpdates += 1;
            handleProgressView();

            if (mPinOverlay != null) {
                mMapView.removeOverlay(mPinOverlay);
            }
        }

        @Override
        public void cancelled(Context ctx) {
            mUpdates -= 1;
            handleProgressView();
        }

        @Override
        public void postExecute(MapUpdaterParams result, Context ctx) {
            mUpdates -= 1;
            handleProgressView();

            if (mPinOverlay != null && mIsAttached) {
                // Insert position: 2 when routing is enabled, otherwise one past the number of
                // path overlays, e.g. 3 path overlays put the pins at index 4, so pins come after
                // the path lines in the list.
                mMapView.getOverlayManager().add(getResources().getBoolean(R.bool.enable_routing) ? 2 : mPathOverlays.size() + 1, mPinOverlay);
            }
            mMapView.invalidate();
        }

        @Override
        public MapUpdaterParams execute(MapUpdaterParams pars, MapUpdater.MapUpdaterExecutor ex, Context ctx) {
            // Nothing to fill or the fragment is detached, so the parameters go back unchanged and
            // postExecute only redraws.
            if (mPinOverlay == null || !mIsAttached)
                return pars;

            // Pins from the server; null when the update was scheduled without them (the
            // zoom-gated branch of updatePins or onWayPointAdded), and then only merklist and
            // cached pins are shown.
            MapPins pins = pars.getParam(MapPins.class);

            // Merklist pins are added either always, by resource switch, or when MerklistManager
            // says the merklist is to be shown.
            if (getResources().getBoolean(R.bool.show_merklist_pins_always) || MerklistManager.showMerklist(ctx)) {

                List<MerklistData> merkData = MerklistManager.getInstance(ctx).getMerklistData(MerklistManager.getInstance(ctx).getFilter(), -1);
                MapPins ps = Utils.getMapPins(merkData, ctx);

                for (MerklistData mdata : merkData) {
                    if (mdata.getPinData() != null) {
                        PinData data = mdata.getPinData();

                        // Only the entry shown in the panel contributes its sub-items as extra
                        // pins, and entries of the PlannedTour category never do.
                        if (data.getHashLink().equals(mSelectedPanelHashLink) && data.getMerklistCategory() != MerklistCategory.PlannedTour) {
                            ArrayList<PinDataSubItem> wayPoints = data.getSubItems() != null ? new ArrayList<>(data.getSubItems()) : new ArrayList<>();

                            MapPins wayPins = Utils.getMapPins(wayPoints, ctx);
                            for (MapPin pin : wayPins.getMapPins()) {
                                // Waypoint keys get the parent's hash link in front, e.g. parent
                                // "abc" and waypoint "w1" give "abc;w1"; mPinGesture splits on ";"
                                // to find both again.
                                pin.setHashKey(data.getHashLink() + ";" + pin.getHashKey());
                            }
                            // The merklist pins are then laid on top of the server pins, or become
                            // the whole list when there were none.
                            ps.addMapPinsOnTop(wayPins.getMapPins());
                        }
                    }
                }

                if (pins == null) {
                    pins = ps;
                } else {
                    pins.addMapPinsOnTop(ps.getMapPins());
                }
            }
            // Cancellation is checked between the stages and inside the marker loop, so an update
            // replaced by a newer one stops early and returns the parameters unchanged.
            if (ex.isCancelled())
                return pars;

            // Without a connection the pins come from the local cache: all cached pin data when
            // the All category is chosen, otherwise only the cached data of the filter strings
            // produced by FilterManager for the chosen categories.
            if (!ConnectionManager.isConnected(ctx)) {
                ArrayList<PinData> datas = new ArrayList<>();

                if (FilterInternalSettings.get(ctx).getMainCategorieses(ctx).contains(MainCategories.All)) {
                    datas.addAll(CachingManager.getAllPinDatas(ctx).getPinDatas());
                } else {
                    ArrayList<HiddenSearch> searches = FilterManager.makeHiddenSearch(FilterManager.makePinFilter(ctx),
                            FilterInternalSettings.get(ctx).getMainCategorieses(ctx), QueryType.CATEGORY);
                    ArrayList<String> cats = new ArrayList<>();

                    for (HiddenSearch search : searches) {
                        cats.add(search.getFilter());
                    }

                    datas.addAll(CachingManager.getPinDatasFromCache(cats, ctx).getPinDatas());
                }

                MapPins ps = Utils.getMapPins(datas, ctx);

                if (pins == null) {
                    pins = ps;
                } else {
                    pins.addMapPinsOnTop(ps.getMapPins());
                }
            }

            if (ex.isCancelled())
                return pars;

            // TODO: optimize!
            mPinOverlay.removeAllItems();
            // After removeAllItems a null pin list leaves the overlay empty rather than keeping
            // stale markers.
            if (pins == null)
                return pars;
            for (MapPin pin : pins.getMapPins()) {
                if (ex.isCancelled())
                    return pars;

                // Title is the pin count, uid and description are the pin's hash key; mPinGesture
                // later reads the uid and the related object.
                Marker marker = new Marker(mMapView, String.valueOf(pin.getPinCount()), pin.getHashKey(), pin.getHashKey(), new LatLng(pin.getLocation().getLatitude(), pin.getLocation().getLongitude()));
                Drawable drawableMarker = null;
                // Vector markers come first when enabled: a cluster marker for a count above 1,
                // otherwise a category pin that reflects whether the pin is already in the
                // merklist.
                if (getResources().getBoolean(R.bool.enable_vector_pins)) {
                    if (pin.getPinCount() > 1) {
                        drawableMarker = MapResources.getClusterMarker(pin, getContext());
                    } else {
                        drawableMarker = MapResources.getPinMarker(pin.getMainCategory(), false, MerklistManager.getInstance(getContext()).isAlreadyAdded(pin.getHashKey()), getContext());
                    }
                }

                // Fallback when vector pins are off or no vector drawable came back: a bitmap
                // cluster image or a resized pin bitmap.
                if (drawableMarker == null) {
                    Bitmap resource = pin.getPinCount() > 1 ? MapResources.getInstance(ctx).getClusterResource(pin, ctx) : MapResources.getResizedPin(pin, ctx);
                    drawableMarker = Utils.generateBitmapDrawable(ctx.getResources(), resource);
                }

                marker.setMarker(drawableMarker);
                // Anchoring at bottom centre puts the tip of the pin image on the coordinate.
                marker.setHotspot(Marker.HotspotPlace.BOTTOM_CENTER);
                marker.addTo(mMapView);
                // The MapPin is kept on the marker so a tap can tell a single pin from a cluster.
                marker.setRelatedObject(pin);
                mPinOverlay.addItem(marker);
            }
            return pars;
        }

    };
    /**
     * Updater for the path overlays on the map.
     */
    public IMapUpdaterParams mPathUpdate = new IMapUpdaterParams() {
        @Override
        public void preExecute(Context ctx) {
            // All path overlays are taken off the map during the rebuild and put back in
            // postExecute.
            mUpdates += 1;
            handleProgressView();

            if (mPathOverlays != null)
                mMapView.getOverlayManager().removeAll(mPathOverlays.values());
        }

        @Override
        public void postExecute(MapUpdaterParams result, Context ctx) {
            mUpdates -= 1;
            handleProgressView();

            if (mPathOverlays != null) {
                // The live-tracking path is added after the others, so it ends up last in the
                // overlay list, and is then put back into the map of overlays so its key survives.
                PathOverlay liveTracking = mPathOverlays.remove(PathType.LiveTracking.getIdAsString());
                mMapView.getOverlayManager().addAll(mPathOverlays.values());
                if (liveTracking != null) {
                    mMapView.getOverlayManager().add(liveTracking);
                    mPathOverlays.put(PathType.LiveTracking.getIdAsString(), liveTracking);
                }
            }

            BoundingBox box = result.getParam(BoundingBox.class);

            // The map zooms to the path only when the PathInformation asks for it, and the pins
            // are reloaded because the visible box changed.
            if (box != null && result.getParam(PathInformation.class).zoomToSpan) {
                mMapView.zoomToBoundingBox(box, true, false, true);
                updatePins();
            }

            mMapView.invalidate();
        }

        @Override
        public MapUpdaterParams execute(MapUpdaterParams pars, MapUpdater.MapUpdaterExecutor ex, Context ctx) {
            // The new overlay is stored under its id before the bounding box is computed, so even
            // a cancel after this point leaves the path in mPathOverlays.
            if (mPathOverlays == null || ex.isCancelled()) {
                return pars;
            }

            PathInformation info = pars.getParam(PathInformation.class);

            PathOverlay overlay = PathManager.get(ctx).genOverlay(info.getPoints(), info.type, ctx);
            String id;
            // Resist paths keep their own id; for other types the type id is the key, so e.g. a
            // second Tour path replaces the first.
            if (info.type == PathType.Resist) {
                id = info.id;
            } else {
                id = info.type.getIdAsString();
            }
            mPathOverlays.put(id, overlay);

            if (ex.isCancelled())
                return pars;

            // The points are copied into LatLng objects only to build the bounding box that
            // postExecute may zoom to.
            ArrayList<LatLng> points = new ArrayList<>();
            for (ILatLng point : info.getPoints()) {
                if (ex.isCancelled())
                    return pars;

                points.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }

            BoundingBox box = BoundingBox.fromLatLngs(points);
            return pars.setParam(BoundingBox.class, box);
        }

        @Override
        public void cancelled(Context ctx) {
            mUpdates -= 1;
            handleProgressView();
        }
    };
    /**
     * Updater for the route overlays on the map.
     */
    private IMapUpdaterParams mRouteUpdate = new IMapUpdaterParams() {
        @Override
        public void preExecute(Context ctx) {
            // Routing and balloon overlays are taken off during the rebuild and re-added in
            // postExecute.
            mUpdates += 1;
            handleProgressView();

            if (mRoutingOverlay != null) {
                mMapView.removeOverlay(mRoutingOverlay);
            }
            if (mRoutingOverlay != null) {
                mMapView.removeOverlay(mBalloonOverlay);
            }
        }

        @Override
        public void postExecute(MapUpdaterParams result, Context ctx) {
            mUpdates -= 1;
            handleProgressView();

            if (ctx.getResources().getBoolean(R.bool.enable_routing)) {
                if (mRoutingOverlay != null && mBalloonOverlay != null) {
                    // Both go in at the same index, so the balloon overlay ends up just before the
                    // routing overlay at the end of the list.
                    int size = mMapView.getOverlays().size();
                    mMapView.getOverlayManager().add(size, mRoutingOverlay);
                    mMapView.getOverlayManager().add(size, mBalloonOverlay);
                    mMapView.invalidate();
                }

                // A stored route also gets its line drawn, through mPathUpdate under
                // UPDATE_ROUTE_PATH, zooming to it only when an external route is being shown.
                RoutingRoute route = RoutingRoute.get(getActivity());
                if (route.hasRoute()) {
                    MapUpdater.get().schedule(mPathUpdate, UPDATE_ROUTE_PATH, new MapUpdaterParams().setParam(PathInformation.class, new PathInformation(
                                    "",
                                    route.getPinDatas().get(0).getPoints(),
                                    PathType.Routing,
                                    mShowExternalRoute
                            )),
                            false, ctx);
                }
                // An external route opens its first pin data in the panel once; the flag is then
                // reset so later redraws do not reopen it.
                if (mShowExternalRoute && route.hasRoute()) {
                    handleOnPinClick(route.getPinDatas().get(0));
                }

                mShowExternalRoute = false;
            }
        }

        @Override
        public MapUpdaterParams execute(MapUpdaterParams pars, MapUpdater.MapUpdaterExecutor ex, Context ctx) {
            // Both overlays exist only when routing is enabled, so without them nothing is done.
            if (mRoutingOverlay == null || mBalloonOverlay == null || ex.isCancelled()) {
                return pars;
            }

            if (ctx.getResources().getBoolean(R.bool.enable_routing)) {
                mRoutingOverlay.removeAllItems();
                mBalloonOverlay.removeAllItems();
                RoutingRoute route = RoutingRoute.get(getActivity());

                // A route holding only the "my position" waypoint is left empty unless
                // mShowRoutingStartPoint asks to show it.
                if (!mShowRoutingStartPoint && route.getWayPointsSize() == 1 && route.getWayPointAt(0).getTitle().equals(getString(R.string.waypoint_title_my_pos))) {
                    return pars;
                }

                // Waypoints get letter labels: 0 to 25 give "A" to "Z", 26 gives "AA", 27 gives
                // "AB", and at 52 deep becomes 2, giving "BA".
                int deep = 0;
                for (int i = 0; i < route.getWayPointsSize() && !ex.isCancelled(); i++) {
                    int resAlphabet = i % 26;
                    if (resAlphabet == 0 && i > 0) {
                        deep += 1;
                    }

                    String single = "";
                    if (deep > 0) {
                        for (int x = 0; x < deep; x++) {
                            single = String.valueOf((char) ((x % 26) + 65));
                            single += String.valueOf((char) ((i % 26) + 65));
                        }
                    } else {
                        single = String.valueOf((char) ((i % 26) + 65));
                    }
                    ((RoutingOverlay) mRoutingOverlay).addPoint(route.getWayPointAt(i), single, mMapView);
                    // The balloon overlay gets the marker just added to the routing overlay at the
                    // same index, so index i in both refers to waypoint i.
                    mBalloonOverlay.addItem(mRoutingOverlay.getItem(i));
                }
            }

            return pars;
        }

        @Override
        public void cancelled(Context ctx) {
            mUpdates -= 1;
            handleProgressView();
        }
    };
    /**
     * Updater for the live-tracking positions; execute expects the ArrayList of PinData scheduled
     * from onWebServiceFinished.
     */
    private IMapUpdaterParams mLiveTrackingUpdate = new IMapUpdaterParams() {
        @Override
        public void preExecute(Context ctx) {
            mUpdates += 1;
            handleProgressView();

            if (mLiveTrackingOverlay != null) {
                mMapView.removeOverlay(mLiveTrackingOverlay);
            }
        }

        @Override
        public MapUpdaterParams execute(MapUpdaterParams pars, MapUpdater.MapUpdaterExecutor ex, Context ctx) {
            // TODO: optimize!
            if (mLiveTrackingOverlay == null || ex.isCancelled()) {
                return pars;
            }

            mLiveTrackingOverlay.removeAllItems();

            ArrayList<PinData> datas = pars.getParam(ArrayList.class);
            for (PinData data : datas) {
                // Each position is added as a marker on the live-tracking overlay, with
                // cancellation checked after every one.
                mLiveTrackingOverlay.addPosition(data, mMapView);
                if (ex.isCancelled()) {
                    return pars;
                }
            }

            return pars;
        }

        @Override
        public void postExecute(MapUpdaterParams result, Context ctx) {
            mUpdates -= 1;
            handleProgressView();

            if (mLiveTrackingOverlay != null) {
                mMapView.getOverlayManager().add(mLiveTrackingOverlay);
            }
            mMapView.invalidate();
        }

        @Override
        public void cancelled(Context ctx) {
            mUpdates -= 1;
            handleProgressView();
        }
    };
    /**
     * Tap handler of the pin overlay: merklist waypoints open their photos, merklist entries open
     * the panel, single pins load their data online or from the cache, and clusters open the
     * result list.
     */
    private ItemizedIconOverlay.OnItemGestureListener<Marker> mPinGesture = new ItemizedIconOverlay.OnItemGestureListener<Marker>() {
        @Override
        public boolean onItemSingleTapUp(int index, Marker item) {
            MapPin pin = (MapPin) item.getRelatedObject();
            MerklistData data = null;
            // The uid is the hash key set in mPinsUpdate; for a waypoint it has the form
            // "parent;waypoint", so ids[0] is the merklist entry and ids[1] the waypoint.
            if (!TextUtils.isEmpty(item.getUid()) && (getResources().getBoolean(R.bool.show_merklist_pins_always) || MerklistManager.showMerklist(getActivity()))) {
                String[] ids = item.getUid().split(";");

                data = MerklistManager.getInstance(getActivity()).getMerklistDataByHash(ids[0]);

                if (data != null && data.getPinData() != null) {
                    List<PinDataSubItem> subItems = data.getPinData().getSubItems();

                    // Waypoint match: a sub-item with no hash link is identified by its
                    // "app_localid" attribute, the same rule onActivityResult uses.
                    if (data.getPinData().getSubItems() != null && ids.length > 1 && subItems.size() > 0) {
                        for (PinDataSubItem subItem : subItems) {
                            String hashLink = TextUtils.isEmpty(subItem.getHashLink()) ? ((PinData) subItem).getAttributeValue("app_localid") : ((PinData) subItem).getHashLink();
                            if (hashLink.equals(ids[1])) {
                                // The links are copied into a new list and each gets the waypoint
                                // title as its text before going to the photo viewer.
                                List<LocationLink> locationLinks = subItem.getLinks() == null ? new ArrayList<>() : new ArrayList<>(subItem.getLinks());

                                for (LocationLink link : locationLinks) {
                                    link.setText(subItem.getTitle());
                                }

                                Intent intent = new Intent(getActivity(), PhotoPagerActivity.class);
                                intent.putExtra("LOCATION_LINKS", (ArrayList) locationLinks);
                                // Deleting photos is allowed only while the tracker service is
                                // running; the combined hash link is returned in onActivityResult.
                                intent.putExtra("KEY_CAN_DELETE", TrackerService.mRunning);
                                intent.putExtra("KEY_RESIZE_IMAGES", false);
                                intent.putExtra("KEY_HASHLINK", data.getPinData().getHashLink() + ";" + hashLink);
                                MapBoxFragment.this.startActivityForResult(intent, REQUEST_ID_SHOW_WAYPOINT_IMAGE);

                                return true;
                            }
                        }
                    }
                }
            }

            // A tapped merklist entry opens in the panel from its stored pin data, or from its
            // item wrapped in a DetailProto.
            if (data != null) {
                if (data.getPinData() != null) {
                    handleOnPinClick(data.getPinData());
                } else if (data.getItem() != null) {
                    handleOnPinClick(new DetailProto(data.getItem(), getContext()));
                }
            } else if (pin.getPinCount() == 1) {
                // Online, the data of the pin is requested near its coordinate with a limit of one
                // result; onWebServiceFinished opens it under GETPINDATANEAREX.
                if (ConnectionManager.isConnected(getContext())) {
                    GetPinDataNearCoordinateExParams params = new GetPinDataNearCoordinateExParams(
                            pin.getMapLatLong(),
                            pin.getLocation().getLatitude(),
                            pin.getLocation().getLongitude(),
                            0,
                            1,
                            FilterManager.makeIgnoreList(FilterInternalSettings.get(getActivity()).getMainCategorieses(getContext())),
                            "",
                            "",
                            getActivity()
                    );
                    new WebServiceExecutor<>(params, MapBoxFragment.this, getActivity()).executeTask();
                } else {
                    // Offline, the pin data is looked up in the cache by the marker uid; nothing
                    // happens when it is not cached.
                    PinData pData = CachingManager.getPinDataFromCacheByHash(item.getUid(), getActivity());
                    if (pData != null) {
                        handleOnPinClick(pData);
                    }
                }
            } else {
                // A cluster opens the result list with the cluster pin as an extra and an empty
                // title.
                Intent intent = getResultActivityIntent();
                intent.putExtra("mappin_cluster_resource", pin);
                intent.putExtra("result_page_title", "");
                startActivity(intent);
            }

            return true;
        }

        @Override
        public boolean onItemLongPress(int index, Marker item) {
            return false;
        }
    };
    /**
     * Gesture handler of the routing overlay: a tap focuses the waypoint's balloon, a long press
     * moves the waypoint to the marker's position.
     */
    public ItemizedIconOverlay.OnItemGestureListener<Marker> mRouteGesture = new ItemizedIconOverlay.OnItemGestureListener<Marker>() {
        @Override
        public boolean onItemSingleTapUp(int index, Marker item) {
            // Without a balloon overlay the tap is not handled (returns false).
            if (mBalloonOverlay != null) {
                mBalloonOverlay.setFocus(item);
                mMapView.getController().animateTo(item.getPoint());
                return true;
            }
            return false;
        }

        @Override
        public boolean onItemLongPress(int index, Marker item) {
            // The waypoint at the same index as the marker takes the marker's coordinates, is
            // marked as a point from the map and not yet geocoded; onGeoCoded later fills in its
            // title.
            RoutingRoute route = RoutingRoute.get(getActivity());
            WayPoint oldP = route.getWayPointAt(index);

            oldP.setLatitude(item.getPoint().getLatitude());
            oldP.setLongitude(item.getPoint().getLongitude());
            oldP.setCategory(getResources().getString(R.string.point_from_map));
            oldP.setGeoCoded(false);

            // update GeoCoder position
            new GeoCoderLocator(MapBoxFragment.this, getActivity()).executeTask(new GeoCoderParams(
                    oldP.getLatitude(),
                    oldP.getLongitude(),
                    oldP
            ));

            // update route
            if (route.getWayPointsSize() > 1) {
                CalculateRouteParams params = new CalculateRouteParams(
                        route.getProvider(),
                        route.getParameters(true)
                );
                new RoutingExecutor<>(params, route, MapBoxFragment.this, true, getActivity()).execute();
            } else {
                new MapUpdater().schedule(mRouteUpdate, UPDATE_ROUTE, new MapUpdaterParams(), false, getContext());
            }
            return true;
        }
    };
    /**
     * Tapping a live-tracking marker asks the live-tracking service for that device's track, using
     * the marker uid as device id; the result is drawn in onWebServiceFinished.
     */
    public ItemizedIconOverlay.OnItemGestureListener<Marker> mLiveTrackingGesture = new ItemizedIconOverlay.OnItemGestureListener<Marker>() {
        @Override
        public boolean onItemSingleTapUp(int index, Marker item) {
            String url = getString(R.string.service_url_livetracking) + "/getTrack.php?experience=" + getString(R.string.experience_livetracking) + "&deviceId=" + item.getUid();
            new WebServiceExecutor<>(new UrlParams(url, ServiceCommand.LIVETRACKINGGETTRACK), MapBoxFragment.this, getActivity()).executeTask();
            return true;
        }

        @Override
        public boolean onItemLongPress(int index, Marker item) {
            return false;
        }
    };
    /**
     * Gesture handler that handles nothing; both methods return false.
     */
    public ItemizedIconOverlay.OnItemGestureListener<Marker> mDummyGesture = new ItemizedIconOverlay.OnItemGestureListener<Marker>() {
        @Override
        public boolean onItemSingleTapUp(int index, Marker item) {
            return false;
        }

        @Override
        public boolean onItemLongPress(int index, Marker item) {
            return false;
        }
    };
    /**
     * Listener of the balloon overlay: a tap opens the route in the panel, delete removes a
     * waypoint and updates the route.
     */
    public BalloonListener mBalloonListener = new BalloonListener() {
        @Override
        public void OnTap(int index, Marker item) {
            // Only the first pin data of the route is opened, and the balloon loses focus
            // afterwards.
            if (RoutingRoute.get(getActivity()).hasRoute()) {
                PinData data = RoutingRoute.get(getActivity()).getPinDatas().get(0);
                if (data != null) {
                    ((MapActivity) getActivity()).handleOnPinClick(new SliderArguments(0.5f, false, true, 0, 1, data));
                    mBalloonOverlay.setFocus(null);
                }
            }
        }

        @Override
        public void OnDelete(int index) {
            RoutingRoute route = RoutingRoute.get(getActivity());
            // The index is checked against the waypoint count before removing, so a stale index
            // removes nothing.
            if (route.getWayPointsSize() > index) {
                route.removeWayPointAt(index, getContext());
            }

            // update route
            if (route.getWayPointsSize() > 1) {
                IMapServiceParams<PinDatas> params = new CalculateRouteParams(
                        route.getProvider(),
                        route.getParameters(true)
                );
                new RoutingExecutor<>(params, route, MapBoxFragment.this, true, getActivity()).execute();
            } else {
                MapUpdater.get().schedule(mRouteUpdate, UPDATE_ROUTE, new MapUpdaterParams(), false, getContext());
            }
        }
    };
    /**
     * The mShow flags defer an action until the side drawer has closed: a show method sets its
     * flag and closes the drawer, and onDrawerClosed clears the flag and runs the action.
     */
    private boolean mHideElementsOnToggleScreen;
    private boolean mShowStyle;
    private boolean mShowMapDownload;
    private boolean mShowThema;
    private boolean mShowCompass;
    private boolean mShowLiveTracking;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; null while unbound.
     */
    private TrackerService mTrackerService;
    public View mBtnMenu;
    public View mDrawerFrame;
    /**
     * The drawer layout is kept as a View and cast to DrawerLayout on each use.
     */
    public View mDrawerLayout;
    public View mBtnGps;
    public View mCompassHolder;

    /**
     * Never returns null: an empty Bundle is used when detached or when the intent has no extras,
     * so callers can read flags directly.
     */
    private Bundle getExtras() {
        Bundle tmp;
        if (!mIsAttached) {
            tmp = new Bundle();
        } else {
            tmp = getActivity().getIntent().getExtras();
            if (tmp == null)
                tmp = new Bundle();
        }

        return tmp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);

        mIsAttached = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only views inside the fragment's layout are looked up here; views of the activity are
        // fetched in onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_mapbox, container, false);

        mMapView = (MapView) view.findViewById(R.id.mapBox);
        mMapView.addListener(this);
        mMapView.setMapViewListener(this);

        mTxtScaleBar = view.findViewById(R.id.txtScaleBar);
        mBtnMenu = view.findViewById(R.id.btnMenuDrawer);
        mBtnGps = view.findViewById(R.id.btnGPS);
        mCompassOverlay = view.findViewById(R.id.imgMapCompass);
        mCompassHolder = view.findViewById(R.id.holderMapCompass);

        // The GPS button icon is set to the current location mode straight away.
        LocationManager.get().updateView((ImageView) view.findViewById(R.id.btnGPS));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Drawer, drawer frame and progress bar belong to the activity layout, so they can only be
        // found once the activity exists.
        mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
        mDrawerFrame = getActivity().findViewById(R.id.left_drawer);
        ((DrawerLayout) mDrawerLayout).addDrawerListener(this);

        mProgressBar = (SmoothProgressBar) getActivity().findViewById(R.id.map_progress);
        mProgressBar.setSmoothProgressDrawableColors(getResources().getIntArray(R.array.colorSmoothProgressBarMap));
        mProgressBar.setSmoothProgressDrawableInterpolator(new AccelerateDecelerateInterpolator());

        mBtnMenu.setOnClickListener(mBtnClickListener);
        mBtnGps.setOnClickListener(mBtnClickListener);

        // The compass holder consumes every touch, so touches on it never reach the map below.
        mCompassHolder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Zoom and centre saved in onPause are restored here.
        mMapView.setZoom(MapInternalSettings.get(getActivity()).getZoomLevel());
        BoundingBox box = MapInternalSettings.get(getActivity()).getBoundingBox();
        if (box != null) {
            mMapView.setCenter(box.getCenter());
        }

        mMapView.setOnTouchListener(this);
        // Starting value for onZoom's comparison.
        mTempZoom = (int) mMapView.getZoomLevel();
        mShowExternalRoute = getExtras().getBoolean("showRoute");
        mShowRoutingStartPoint = getExtras().getBoolean(KEY_ROUTE_SHOW_START_POINT);
        // The overlay containers are created here, before any updater can run; the updaters check
        // them for null.
        mPathOverlays = new HashMap<>();
        mPinOverlay = new PinOverlay(getActivity(), new ArrayList<>(), mPinGesture);
        mLiveTrackingOverlay = new LiveTrackingOverlay(getActivity(), new ArrayList<>(), mLiveTrackingGesture);

        // Routing and balloon overlays exist only with routing enabled; otherwise both stay null
        // and the route code paths that check them do nothing.
        if (getResources().getBoolean(R.bool.enable_routing)) {
            mRoutingOverlay = (ItemizedIconOverlay<Marker>) new AppClassLoader<ItemizedIconOverlay>(getActivity(), RoutingOverlay.class)
                    .createInstance(getActivity(), new ArrayList(), mRouteGesture,
                            this);
            mBalloonOverlay = (ItemizedIconOverlay<Marker>) new AppClassLoader<ItemizedIconOverlay>(getActivity(), BalloonOverlay.class)
                    .createInstance(mMapView, new ArrayList(), mBalloonListener);
        }

        // Both callbacks are cleared again in onDestroy.
        LocationManager.get().setCallback(MapBoxFragment.this);
        PathManager.get(getContext()).setCallback(MapBoxFragment.this);
        // Tours listed in resources are always downloaded as Resist paths, each kept under its own
        // id in mPathOverlays.
        PathManager.get(getContext()).downloadPaths(getResources().getStringArray(R.array.tour_ids_show_always), PathType.Resist, getContext());
        addLiveTrackingFragment();

        if (getExtras().getBoolean(KEY_SET_PIN_FLTER, false)) {
            new WebServiceExecutor<>(new SetPinFilterParams(FilterManager.makePinFilter(getActivity())), this, getActivity()).executeTask();
        }

        // The dialog explaining how to set points on the map appears when the start point is shown
        // and the note has not been marked as shown.
        if (mShowRoutingStartPoint && !InternalSettings.get(getActivity()).getNoteWayPointShown()) {
            CustomDialogFragment cDialog = new CustomDialogFragment();
            cDialog.setTitle(R.string.routing_dialog_set_points_on_map_title).setPositiveBtnTxt(R.string.ok).setLayout(R.string.routing_dialog_set_points_on_map_msg);
            cDialog.show(getFragmentManager(), "");
        }

        // The theme button is optional in the layout, so its listener is attached only when it
        // exists.
        Button btnCategories = (Button) getView().findViewById(R.id.btnThema);
        if (btnCategories != null) {
            btnCategories.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showThemaFragment();
                }
            });
        }
    }

    /**
     * Handles one-shot intent extras when the window gains focus, then always reloads pins and the
     * scale bar.
     */
    public void onWindowsFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (getExtras().getBoolean("from details")) {
                // With contentId "4" a tour path is downloaded; any other content centres the map
                // on the given rounded coordinates at maximum zoom.
                if ("4".equals(getExtras().getString("contentId"))) {
                    PathManager.get(getActivity()).downloadPath(null, PathType.Tour, true, getContext());
                } else {
                    Double latitude = Utils.roundDouble(getExtras().getDouble("latitude"), 10000);
                    Double longitude = Utils.roundDouble(getExtras().getDouble("longitude"), 10000);

                    mMapView.setZoom(mMapView.getMaxZoomLevel());
                    mMapView.setCenter(new LatLng(latitude, longitude));
                }

                // The consumed extras are removed from the activity's intent so the next focus
                // gain does not repeat the jump.
                getActivity().getIntent().removeExtra("longitude");
                getActivity().getIntent().removeExtra("latitude");
                getActivity().getIntent().removeExtra("contentId");
                getActivity().getIntent().removeExtra("from details");
            }

            // The merklist extra zooms the map to the box around all merklist pin data, when there
            // is such a box.
            if (getExtras().getBoolean("merkliste")) {
                BoundingBox box = Utils.boxFromPinDatas(MerklistManager.getInstance(getActivity()).getPinDatas(-1, true).getPinDatas());
                if (box != null) {
                    mMapView.zoomToBoundingBox(box);
                }

                getActivity().getIntent().removeExtra("merkliste");
            }

            if (getExtras().getBoolean(KEY_SHOW_COMPASS)) {
                handleOnCompassBtnClick();

                getActivity().getIntent().removeExtra(KEY_SHOW_COMPASS);
            }

            updatePins();
            updateScaleBar();
        }

    }

    @Override
    public void onCreateOptionsMenu(final Menu menu1, MenuInflater inflater) {
        // The search action gets a SearchManager only online; offline, search, list and tour
        // planner are removed from the menu.
        inflater.inflate(R.menu.activity_map, menu1);
        MenuItem search = menu1.findItem(R.id.action_search);

        if (ConnectionManager.isConnected(getContext())) {
            if (search != null) {
                mSearchManager = new SearchManager(search, this, getContext());
                mSearchManager.setSearchType(SearchType.geo_content);
            }
        } else {
            menu1.removeItem(R.id.action_search);
            menu1.removeItem(R.id.action_list);
            menu1.removeItem(R.id.action_tourenplaner);
        }

        // While the compass is visible every menu item is disabled; handleOnCompassBtnClick
        // invalidates the menu so this runs again.
        for (int i = 0; i < menu1.size(); i++) {
            menu1.getItem(i).setEnabled(mCompassHolder.getVisibility() == View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only when an action was actually started; a permission request or a refusal
        // toast counts as not handled.
        boolean handled;
        if (item.getItemId() == R.id.action_tourenplaner) {
            handled = true;
            App.getInstance().trackEvent("Button", "Click", "Map " + Utils.getNameForResId(item.getItemId(), getContext()));
            Intent intent = new Intent(getActivity(), RoutingActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_list) {
            handled = true;
            Intent intent = getResultActivityIntent();
            intent.putExtra("result_page_show_map_bounding", true);
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_ar) {
            // AR needs both camera and fine location; if either is missing, Android M and later
            // ask for both, older versions only show a message.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {

                handled = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_AR);
                } else {
                    Toast.makeText(getContext(), R.string.permission_denied_ar, Toast.LENGTH_LONG).show();
                }
            } else {
                handled = true;
                startARActivity();
            }
        } else if (R.id.action_qr == item.getItemId()) {
            // QR scanning needs only the camera permission, with the same request-or-toast split
            // as AR.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                handled = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, PERMISSION_MAPBOX_QR);
                } else {
                    Toast.makeText(getContext(), R.string.permission_denied_qr, Toast.LENGTH_LONG).show();
                }
            } else {
                handled = true;
                scanQRCode();
            }
        } else {
            // Any other item goes to the default handling.
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Creating the QRConnector with the activity is all it takes to start the scan here.
     */
    private void scanQRCode() {
        new QRConnector(getActivity());
    }

    /**
     * Before the AR screen opens, pin data near the last known location is requested with no
     * listener, so the result is not delivered to this fragment.
     */
    public void startARActivity() {
        IMapServiceParams<PinDatas> params = new GetPinDataNearCoordinateExParams(GPSGooglePlayService.get().getLastKnownLocation(), getActivity());
        new WebServiceExecutor<PinDatas>(params, null, getActivity()).executeTask();

        Intent intent = new Intent(getActivity(), AREAMainActivity.class);
        intent.putExtra("tag_package_name", getActivity().getPackageName());
        intent.putExtra("KEY_IS_NEW_API", true);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_AR:
                // AR starts only if exactly two results came back and both are granted, matching
                // the two permissions requested.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startARActivity();
                } else {
                    Toast.makeText(getContext(), R.string.permission_denied_ar, Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSION_MAPBOX_QR:
                // QR needs at least one result and the first granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanQRCode();
                } else {
                    Toast.makeText(getContext(), R.string.permission_denied_qr, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen ends any pending external-route display so resuming does not open the
        // panel again.
        mShowExternalRoute = false;
        // Box and zoom saved here are read back in onActivityCreated.
        MapInternalSettings.get(getActivity()).setBoundingBox(mMapView.getBoundingBox());
        MapInternalSettings.get(getActivity()).setZoomLevel(mMapView.getZoomLevel());

        if (mDownloadManager != null && mDownloadManager.isSelectionShown()) {
            mDownloadManager.hideAll();
        }

        // Location updates stop while paused; onResume restores the location mode.
        LocationManager.get().stopEverything(mMapView);
        RoutingRoute.get(getActivity()).saveSettings(getContext());
        MapResources.getInstance(getActivity()).setMapStyle(MapStyles.get(getActivity()).getActivateStyle(), mMapView, getContext());

        // Pairs with bindService in onResume.
        getActivity().unbindService(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MapResources.getInstance(getActivity()).setMapStyle(MapStyles.get(getActivity()).getActivateStyle(), mMapView, getContext());

        // Show the compass again if the rotate mode is still active.
        LocationType type = LocationManager.get().getCurType();
        // When rotate mode is still active but the compass got hidden, the compass is shown again;
        // otherwise the current mode is re-applied if the GPS check passes, or set to None.
        if (type.equals(LocationType.ROTATE) && mCompassHolder.getVisibility() == View.GONE) {
            handleOnCompassBtnClick();

        } else if (GPSChecker.getInstance().checkProviders(getFragmentManager(), mGPSCheckerDialogListener, getActivity())) {
            LocationManager.get().changeType(LocationManager.get().getCurType(), mMapView);
        } else {
            LocationManager.get().changeType(LocationType.None, mMapView);
            LocationManager.get().updateView((ImageView) getView().findViewById(R.id.btnGPS));
        }

        // The route layer is redrawn on every resume, since the route may have changed in another
        // screen.
        MapUpdater.get().schedule(mRouteUpdate, UPDATE_ROUTE, new MapUpdaterParams(), false, getContext());

        if (mDownloadManager != null) {
            mDownloadManager.updateZoom((int) mMapView.getZoomLevel());
        }

        // The map may use the network for tiles only when the setting does not restrict it to
        // offline tiles.
        mMapView.setUseDataConnection(!MapInternalSettings.get(getContext()).useOnlyOfflineTiles());

        // Binding triggers onServiceConnected with the tracker's binder.
        getActivity().bindService(new Intent(getActivity(), TrackerService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // From here on, updaters and callbacks that check mIsAttached do nothing.
        mIsAttached = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the callbacks set in onActivityCreated.
        LocationManager.get().setCallback(null);
        PathManager.get(getContext()).setCallback(null);

        ((DrawerLayout) mDrawerLayout).removeDrawerListener(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Only a TrackerServiceBinder is used; any other binder is ignored.
        if (service instanceof TrackerService.TrackerServiceBinder) {
            mTrackerService = ((TrackerService.TrackerServiceBinder) service).get();

            // When GPS tracking is already running, tracking start is replayed without zoom or
            // dialog, and the track is drawn from the monitor's stored locations.
            if (TrackerService.mIsGPSActive) {
                onTrackingStart(false, false);
                onLocationChanged(null);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mTrackerService = null;
    }

    /**
     * Returns true when the press was consumed: first the download selection closes, then the
     * compass is hidden; otherwise the activity handles it.
     */
    public boolean onBackPressed() {
        if (mDownloadManager != null && mDownloadManager.isSelectionShown()) {
            mDownloadManager.hideAll();

        } else if (mCompassHolder.getVisibility() == View.VISIBLE) {
            handleOnCompassBtnClick();

        } else {
            return false;
        }

        return true;
    }

    public void onConfigLoaded() {
        // Re-applies the active map style once the configuration is available.
        MapResources.getInstance(getActivity()).setMapStyle(MapStyles.get(getActivity()).getActivateStyle(), mMapView, getContext());
    }

    public void onConnectivityChanged(boolean connected) {
        // Pins are reloaded only when connectivity differs from the last known state, so a
        // repeated event does not refetch.
        if (connected != ConnectionManager.getLastConnectivity()) {
            updatePins();
        }
        if (mMapView != null) {
            MapResources.getInstance(getContext()).setMapStyle(null, mMapView, getContext());
        }

    }

    @Override
    public void onOrientationChanged(float orientation, IOrientationProvider source) {
        // With the compass visible the compass image rotates and the map is kept north-up; without
        // it the map itself turns against the heading.
        if (mCompassHolder.getVisibility() == View.VISIBLE) {
            // A jump of more than 300 degrees, e.g. from 359 to 2, is set at once, since animating
            // it would sweep nearly a full turn.
            if (Math.abs(orientation - mCompassOverlay.getRotation()) > 300) {
                mCompassOverlay.setRotation(-orientation % 360);
            } else {
                ViewPropertyAnimator.animate(mCompassOverlay).rotation(-orientation % 360).setDuration(50);
            }

            if (mMapView.getMapOrientation() != 0) {
                mMapView.setMapOrientation(0);
            }
        } else {
            mMapView.setMapOrientation(-orientation);
        }
    }

    /**
     * Returns true only when an online pin request was sent; false when the map has no box yet,
     * the fragment is detached or the zoom is outside the pin range.
     */
    public boolean updatePins() {
        boolean res = true;
        if (mMapView.getBoundingBox() != null && mIsAttached) {
            // A value of -1 for start or end means no bound on that side.
            float fStart = Utils.getFloatFromResource(R.raw.draw_pins_zoom_start, getResources());
            float fEnd = Utils.getFloatFromResource(R.raw.draw_pins_zoom_end, getResources());
            BoundingBox box;

            if (getResources().getBoolean(R.bool.show_map_extended_bounds)) {
                box = MapUtils.addSpace(mMapView.getBoundingBox(), getActivity());
            } else {
                box = mMapView.getBoundingBox();
            }

            // The box stored here is what onScroll measures movement against.
            MapInternalSettings.get(getActivity()).setBoundingBox(box);

            // Example: start 10, end -1 and zoom 12 fetch pins online; at zoom 9 the request is
            // skipped and only local pins are drawn.
            if ((fStart == -1 || mMapView.getZoomLevel() >= fStart) && (fEnd == -1 || mMapView.getZoomLevel() <= fEnd)) {
                Utils.printDebugMessage(getClass().getSimpleName(), "updatePins, online");
                IMapServiceParams<MapPins> params;
                ArrayList<ILatLng> ps = new ArrayList<>();

                // The request covers the box by its north-west and south-east corners.
                ps.add(new LatLng(box.getLatNorth(), box.getLonWest()));
                ps.add(new LatLng(box.getLatSouth(), box.getLonEast()));

                // Zoom sent is the rounded zoom minus one, e.g. 14.6 becomes 15 and then 14.
                params = new GetPinsExParams(ps,
                        Utils.getIgnoreList(getActivity()),
                        Math.round(mMapView.getZoomLevel()) - 1,
                        box.getCenter().getLatitude(),
                        box.getCenter().getLongitude(),
                        getString(R.string.cluster_pin_flags));

                new WebServiceExecutor<MapPins>(params, this, getActivity()).executeTask();
            } else {
                Utils.printDebugMessage(getClass().getSimpleName(), "updatePins, skipping online because of zoom level set in items.xml");
                res = false;
                // Without an online request the pin updater still runs, adding merklist and cached
                // pins.
                MapUpdater.get().schedule(mPinsUpdate, UPDATE_PINS, new MapUpdaterParams(), true, getContext());
            }
        } else {
            res = false;
        }
        return res;
    }

    @Override
    public void onWebServiceStart(ServiceCommand cmd) {
        // Every web request counts as a job for the progress bar; onWebServiceFinished counts it
        // down.
        mUpdates += 1;
        handleProgressView();
    }

    @Override
    public <T> void onWebServiceFinished(T result, ServiceCommand cmd, Throwable t) {
        // Once detached, a result is dropped without touching the counter or the map.
        if (!mIsAttached) {
            return;
        }

        mUpdates -= 1;
        handleProgressView();

        // Pin results are drawn by the pin updater; pin data near a coordinate opens its first
        // entry in the panel.
        if (cmd == ServiceCommand.GETPINS || cmd == ServiceCommand.GETPINSEX) {
            MapUpdaterParams params = new MapUpdaterParams();
            params.setParam(MapPins.class, (MapPins) result);
            MapUpdater.get().schedule(mPinsUpdate, UPDATE_PINS, params, true, getContext());
        } else if (cmd == ServiceCommand.GETPINDATANEAREX && result != null) {
            PinDatas datas = (PinDatas) result;
            handleOnPinClick(datas.getPinDatas().get(0));
        } else if (cmd == ServiceCommand.LIVETRACKINGGETPOSITION && result != null) {
            // Live-tracking positions are handed to the live-tracking updater as an ArrayList
            // parameter.
            MapUpdater.get().schedule(mLiveTrackingUpdate, UPDATE_LIVETRACKING, new MapUpdaterParams().setParam(ArrayList.class, (ArrayList) result), false, getContext());
        } else if (cmd == ServiceCommand.LIVETRACKINGGETTRACK && result != null) {
            ArrayList<PinData> datas = (ArrayList<PinData>) result;
            // A track is drawn only if its first entry exists and has points, under the
            // live-tracking path id.
            if (datas.size() > 0 && datas.get(0) != null && datas.get(0).getPoints().size() > 0) {
                PathManager.get(getActivity()).makePath(PathType.LiveTracking.getIdAsString(), PathType.LiveTracking, false, datas.get(0).getPoints());
            }
        } else if (cmd == ServiceCommand.SETPINFILTER) {
            // Refresh map pins.
            updatePins();
        }
    }

    public void handleProgressView() {
        // Changes to the bar go through a posted runnable; pending runs are removed first so only
        // one is queued.
        if (isVisible() && mProgressBar != null && mIsAttached) {
            mMapView.removeCallbacks(mUpdateProgressBar);
            // A running bar is re-checked only after 1500 ms, so short gaps between jobs do not
            // stop and restart it.
            if (mProgressBar.getTag() != null && (boolean) mProgressBar.getTag()) {
                // We already started animation. Wait a little while!
                mMapView.postDelayed(mUpdateProgressBar, 1500);
            } else {
                // Not started yet. Go on :-)
                mMapView.post(mUpdateProgressBar);
            }
        }
    }

    @Override
    public void onScroll(ScrollEvent event) {
        // update scale bar
        updateScaleBar();

        BoundingBox bbox = MapInternalSettings.get(getActivity()).getBoundingBox();
        BoundingBox mbox = mMapView.getBoundingBox();

        // Pins reload only after a user scroll that puts neither corner inside the stored box and
        // moves the centre more than a third of its diagonal, e.g. a 3 km diagonal needs more than
        // 1 km.
        if (bbox != null && mbox != null &&
                !mMapView.isAnimating() && !bbox.contains(new LatLng(mbox.getLatNorth(), mbox.getLonWest()))
                && !bbox.contains(new LatLng(mbox.getLatSouth(), mbox.getLonEast()))
                && MapUtils.distanceTo(bbox.getCenter(), mbox.getCenter()) > MapUtils.distanceTo(new LatLng(bbox.getLatNorth(), bbox.getLonWest()), new LatLng(bbox.getLatSouth(), bbox.getLonEast())) / 3
                && event.getUserAction()) {
            // Update pins
            updatePins();
        }
    }

    @Override
    public void onZoom(ZoomEvent event) {
        BoundingBox mbox = mMapView.getBoundingBox();
        // Only a change of the whole-number zoom counts, e.g. 14.2 to 14.8 does nothing while 14.8
        // to 15.1 updates the download manager and pins.
        if (mbox != null && (mTempZoom < (int) mMapView.getZoomLevel() || mTempZoom > (int) mMapView.getZoomLevel())) {
            mTempZoom = (int) mMapView.getZoomLevel();

            if (mDownloadManager != null) {
                mDownloadManager.updateZoom((int) event.getZoomLevel());
            }

            updatePins();
        }
    }

    @Override
    public void onRotate(RotateEvent event) {
    }

    @Override
    public void onShowMarker(MapView pMapView, Marker pMarker) {
    }

    @Override
    public void onHideMarker(MapView pMapView, Marker pMarker) {
    }

    /**
     * Markers added directly to the map view carry a PinData or Detail, and a tap opens that
     * object in the panel.
     */
    @Override
    public void onTapMarker(MapView pMapView, Marker pMarker) {
        Object relatedData = pMarker.getRelatedObject();

        if (relatedData != null) {
            if (relatedData instanceof PinData) {
                handleOnPinClick((PinData) relatedData);
            } else if (relatedData instanceof Detail) {
                handleOnPinClick((Detail) relatedData);
            }
        }
    }

    @Override
    public void onLongPressMarker(MapView pMapView, Marker pMarker) {
    }

    @Override
    public void onTapMap(MapView pMapView, ILatLng pPosition) {
        // A tap toggles full-screen mode only when no fragment sits in the sliding container.
        if (mIsAttached) {
            Fragment frag = getFragmentManager().findFragmentById(R.id.slidingContainer);

            if (frag == null) {
                mHideElementsOnToggleScreen = !mHideElementsOnToggleScreen;
                toggleFullScreen(mHideElementsOnToggleScreen);
            }
        }
    }

    @Override
    public void onDoubleTapMap(MapView pMapView, ILatLng pPosition) {
        // A double tap zooms in one step.
        pMapView.zoomIn();
    }

    @Override
    public void onLongPressMap(MapView pMapView, ILatLng pPosition) {
    }

    /**
     * Each generated path is scheduled under its own id as key.
     */
    @Override
    public void OnPathOverlaysGen(PathInformation infos) {
        MapUpdaterParams params = new MapUpdaterParams();
        MapUpdater.get().schedule(mPathUpdate, infos.id, params.setParam(PathInformation.class, infos), false, getContext());
    }

    @Override
    public void onOverlayLongPress(float x, float y) {
        ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150);

        // Screen position of the long press is turned into a map coordinate for the new waypoint.
        ILatLng geoP = mMapView.getProjection().fromPixels(x, y);

        // The coordinate's hash code is the waypoint id, which onGeoCoded uses to find the
        // waypoint again.
        WayPoint newP = new WayPoint(geoP.getLatitude(), geoP.getLongitude(), "", getResources()
                .getString(R.string.point_from_map), false, geoP.hashCode());
        new GeoCoderLocator(this, getActivity()).executeTask(new GeoCoderParams(
                geoP.getLatitude(), geoP.getLongitude(), newP));

        RoutingRoute route = RoutingRoute.get(getActivity());
        // The current location is put first before the new waypoint is appended, so a route can be
        // calculated from it.
        route.addCurLocationAtFirst(true, getContext());
        route.addWayPoints(newP);

        // With two or more waypoints a route is calculated; otherwise only the waypoint markers
        // are redrawn.
        if (route.getWayPointsSize() > 1) {
            IMapServiceParams<PinDatas> params = new CalculateRouteParams(
                    route.getProvider(),
                    route.getParameters(true)
            );
            new RoutingExecutor<>(params, route, this, true, getActivity()).execute();
        } else {
            new MapUpdater().schedule(mRouteUpdate, UPDATE_ROUTE, new MapUpdaterParams(), false, getContext());
        }
    }

    @Override
    public void onGeoCoded(List<GeoCoderResult> addresses, WayPoint point) {
        // Matches the geocoded point by waypoint id; with several matches the last one is used.
        IWayPoint old = null;
        RoutingRoute route = RoutingRoute.get(getActivity());
        for (int i = 0; i < route.getWayPointsSize(); i++) {
            if (route.getWayPointAt(i).getWayPointID() == point.getWayPointID()) {
                old = route.getWayPointAt(i);
            }
        }
        // The first address becomes the title; the waypoint is marked geocoded even when no
        // address came back.
        if (old != null && addresses.size() > 0) {
            old.setTitle(addresses.get(0).getFormattedString());
        }
        if (old != null) {
            old.setGeoCoded(true);

            // The balloon of the updated waypoint is refreshed when the balloon overlay exists.
            if (mBalloonOverlay != null) {
                ((BalloonOverlay) mBalloonOverlay).updateItem(old);
            }
        }
    }

    @Override
    public void onRoutingStart() {
        // Modal, non-cancellable dialog while the route is calculated; onRoutingFinished dismisses
        // it.
        mProgress = ProgressDialog.show(getActivity(), "", getResources()
                .getString(R.string.calculating_route), true, false);
    }

    @Override
    public void onRoutingFinished(RoutingRoute route, Throwable t) {
        // Errors are shown, but the route layer is redrawn either way.
        if (mProgress != null) {
            mProgress.dismiss();
        }
        if (t != null) {
            Utils.showAlertMessage(getActivity(), new EcException(t));
        }

        MapUpdater.get().schedule(mRouteUpdate, UPDATE_ROUTE, new MapUpdaterParams(), false, getContext());

        // A successful route opens its first pin data in the panel.
        if (t == null && route.hasRoute()) {
            ((MapActivity) getActivity()).handleOnPinClick(new SliderArguments(0.5f, false, true, 0, 1, route.getPinDatas().get(0)));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the map handle the touch itself.
        return false;
    }

    @Override
    public void onSelectionShown() {
        // While the download selection is shown the action bar is hidden, and it is shown again in
        // onSelectionHide.
        ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
    }

    @Override
    public void onSelectionHide() {
        ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (bar != null) {
            bar.show();
        }
    }

    @Override
    public void onMapDownloadNotAllowed(CustomDialogFragment cDialog) {
        // Shows the dialog provided by the download manager, if any.
        if (cDialog != null)
            cDialog.show(getFragmentManager(), "");
    }

    @Override
    public void onGetSuggestions() {
        // Suggestion fetching counts as a job for the progress bar until onShowSuggestions.
        mUpdates += 1;
        handleProgressView();
    }

    @Override
    public void onShowSuggestions() {
        mUpdates -= 1;
        handleProgressView();
    }

    @Override
    public void onSuggestionClicked(ILatLng point, String geoCodedName) {
        // The map centres on the chosen point at the zoom from resources.
        if (point != null) {
            mMapView.setZoom(getResources().getInteger(R.integer.map_geo_search));
            mMapView.setCenter(point);

            // Example: with no name the title is "48.1;11.5" and the description empty; with a
            // name the title is the name and the description "48.1;11.5".
            String title = TextUtils.isEmpty(geoCodedName) ? point.getLatitude() + ";" + point.getLongitude() : geoCodedName;
            String s = TextUtils.isEmpty(geoCodedName) ? "" : point.getLatitude() + ";" + point.getLongitude();

            if (mGeoCoderMarker != null) {
                // The previous search marker is removed so only the newest stays.
                mMapView.removeMarker(mGeoCoderMarker);
            }
            mGeoCoderMarker = new Marker(title, s, new LatLng(point.getLatitude(), point.getLongitude()));
            mGeoCoderMarker.setMarker(AppCompatResources.getDrawable(getContext(), R.drawable.pin_geocoding_marker));
            mGeoCoderMarker.setHotspot(Marker.HotspotPlace.BOTTOM_CENTER);

            mMapView.addMarker(mGeoCoderMarker);
            mMapView.selectMarker(mGeoCoderMarker);
        } else {
            // Without a point the pins are simply reloaded.
            updatePins();
        }
    }

    @Override
    public void onSearchViewOpened() {
    }

    @Override
    public void onSearchViewClosed() {
    }

    @Override
    public boolean onSearchViewFocusLost() {
        return true;
    }

    @Override
    public void onOfflineTileLoaded() {
        // Re-applies the map style after an offline tile load.
        MapResources.getInstance(getActivity()).setMapStyle(MapStyles.get(getActivity()).getActivateStyle(), mMapView, getContext());
    }

    @Override
    public void onLocationChanged(Location location) {
        // The location argument is not read; the whole track is rebuilt each time from the tracker
        // monitor's stored locations.
        if (mTrackerService != null && mTrackerService.getMonitor() != null) {
            ArrayList<ILatLng> latlngs = new ArrayList<>();
            for (SimpleLocation loc : mTrackerService.getMonitor().getLocations()) {
                latlngs.add(new LatLng(loc.getLat(), loc.getLng(), loc.getAlt()));
            }

            // Stored under KEY_TRACKING_PATH as a Tracking path.
            PathManager.get(getActivity()).makePath(MapBoxFragment.KEY_TRACKING_PATH, PathType.Tracking, false, latlngs);
        }
    }

    @Override
    public void onTrackingStart(boolean zoomToCurPos, boolean showInfoFirstPoint) {
        // Registers for location updates, which drive onLocationChanged.
        GPSGooglePlayService.get().addListener(MapBoxFragment.this, getContext());
        if (zoomToCurPos) {
            LocationManager.get().changeType(LocationType.GPS, mMapView);
            LocationManager.get().updateView((ImageView) getActivity().findViewById(R.id.btnGPS));

            // The "searching position" dialog appears only once per tracking session;
            // onTrackingEnd re-enables it unless tracking is only paused.
            if (!mHideTrackInfo && showInfoFirstPoint) {
                mHideTrackInfo = true;

                CustomDialogFragment cDialog = new CustomDialogFragment();
                cDialog.setLayout(R.string.tracking_dialog_txt_searching_pos);
                cDialog.show(getFragmentManager(), "");
            }
        }
    }

    @Override
    public void onWayPointAdded() {
        // Create a temporary hash link if it's empty.
        if (TextUtils.isEmpty(mSelectedPanelHashLink)) {
            // With a temporary hash link, the pin update draws the waypoints of the merklist entry
            // with that hash link.
            mSelectedPanelHashLink = "AUTO_SAVE_";
            mSelectedPanelHashLink = "AUTO_SAVE_";
            MapUpdater.get().schedule(mPinsUpdate, UPDATE_PINS, new MapUpdaterParams(), true, getContext());
        }
    }

    @Override
    public void onTrackingEnd() {
        // Stops location updates and resets the GPS mode and button.
        GPSGooglePlayService.get().removeListener(MapBoxFragment.this, getContext());

        LocationManager.get().changeType(LocationType.None, mMapView);
        LocationManager.get().updateView((ImageView) getActivity().findViewById(R.id.btnGPS));

        if (!TrackerService.mIsGPSPaused) {
            mHideTrackInfo = false;
        }
    }

    @Override
    public void onUpdateLiveLocation(LatLng latlng) {
        if (latlng != null) {
            // The request includes the current position, and the result comes back as
            // LIVETRACKINGGETPOSITION.
            String url = getString(R.string.service_url_livetracking) + "/getPositions.php?experience=" + getString(R.string.experience_livetracking) + "&lat=" + latlng.getLatitude() + "&lon=" + latlng.getLongitude();
            new WebServiceExecutor<>(new UrlParams(url, ServiceCommand.LIVETRACKINGGETPOSITION), MapBoxFragment.this, getActivity()).executeTask();
        }
    }

    @Override
    public void onLiveTrackingStart() {
    }

    @Override
    public void onLiveTrackingStop() {
        // Removes the live-tracking overlay when live tracking stops.
        mMapView.removeOverlay(mLiveTrackingOverlay);
    }

    @Override
    public void onMapStyleChanged() {
        // The map picks up the newly activated style.
        MapResources.getInstance(getActivity()).setMapStyle(MapStyles.get(getActivity()).getActivateStyle(), mMapView, getContext());
    }

    @Override
    public void onDrawerClosed(View drawer) {
        // Each deferred action set while the drawer was open runs once here after the drawer
        // closes; its flag is cleared first so it runs only once.
        if (mShowThema) {
            mShowThema = false;
            showThemaFragment();
        }

        if (mShowStyle) {
            mShowStyle = false;
            showStyleFragment();
        }

        if (mShowMapDownload) {
            mShowMapDownload = false;
            showMapDownloadFragment();
        }

        if (mShowLiveTracking) {
            mShowLiveTracking = false;
            handleOnLiveTrackingBtnClick();
        }

        if (mShowCompass) {
            mShowCompass = false;
            handleOnCompassBtnClick();
        }
    }

    @Override
    public void onDrawerOpened(View drawer) {
    }

    @Override
    public void onDrawerSlide(View drawer, float offset) {
    }

    @Override
    public void onDrawerStateChanged(int state) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ID_SHOW_WAYPOINT_IMAGE) {
            // The hash link has the form "parent;waypoint"; parent finds the merklist entry,
            // waypoint the sub-item.
            String[] pinDataHash = intent.getStringExtra("KEY_HASHLINK").split(";");

            if (pinDataHash.length >= 1) {
                MerklistData data = MerklistManager.getInstance(getActivity()).getMerklistDataByHash(pinDataHash[0]);
                if (data != null) {
                    String[] images = intent.getStringArrayExtra("photogallery_images");
                    // When the gallery comes back empty, the waypoint is removed from the entry's
                    // sub-items and from the tracker monitor.
                    if (images.length <= 0) {
                        // Removal happens on a copy, so the loop over the original list is not
                        // disturbed.
                        ArrayList<PinDataSubItem> subItems = new ArrayList<>(data.getPinData().getSubItems());
                        for (PinDataSubItem subItem : data.getPinData().getSubItems()) {
                            String hashLink = TextUtils.isEmpty(subItem.getHashLink()) ? ((PinData) subItem).getAttributeValue("app_localid") : ((PinData) subItem).getHashLink();

                            if (hashLink.equals(pinDataHash[1])) {
                                subItems.remove(subItem);

                                if (mTrackerService != null && mTrackerService.getMonitor() != null) {
                                    mTrackerService.getMonitor().removeWayPoint(subItem);
                                }
                            }
                        }

                        data.getPinData().setSubItems(subItems);

                        // The changed entry is saved again in the background.
                        MerklistManager.getInstance(getContext()).addDataInBackground(data.getPinData(), true, getContext());
                    }
                }
            }
        }
    }

    @Deprecated
    public void onPanelCollapsed(float yOffset, PinData data) {
        // Collapsed panel: the content marker is shown and the progress bar moves back to its
        // normal position.
        showPanelContent(yOffset, data);

        if (mProgressBar != null && mProgressBar.getTranslationY() != 0) {
            ViewPropertyAnimator.animate(mProgressBar).translationY(0);
            ((DrawerLayout) mDrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void onPanelCollapsed(float yOffset, Detail data) {
        // Same as the PinData variant but for a Detail.
        showPanelContent(yOffset, data);

        if (mProgressBar != null && mProgressBar.getTranslationY() != 0) {
            ViewPropertyAnimator.animate(mProgressBar).translationY(0);
            ((DrawerLayout) mDrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Deprecated
    public void onPanelExpanded(float yOffset, PinData data) {
        showPanelContent(yOffset, data);

        // Expanded or anchored panel: the progress bar moves up by the action bar's height and the
        // drawer stays locked closed.
        if (mProgressBar != null && mProgressBar.getTranslationY() >= 0) {
            int actionSize = ((ActionBarActivityBase) getActivity()).getActionBarSize();
            ViewPropertyAnimator.animate(mProgressBar).translationY(-actionSize);
            ((DrawerLayout) mDrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void onPanelExpanded(float yOffset, Detail data) {
        showPanelContent(yOffset, data);

        if (mProgressBar != null && mProgressBar.getTranslationY() >= 0) {
            int actionSize = ((ActionBarActivityBase) getActivity()).getActionBarSize();
            ViewPropertyAnimator.animate(mProgressBar).translationY(-actionSize);
            ((DrawerLayout) mDrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Deprecated
    public void onPanelAnchored(float yOffset, PinData data) {
        showPanelContent(yOffset, data);

        if (mProgressBar != null && mProgressBar.getTranslationY() >= 0) {
            int actionSize = ((ActionBarActivityBase) getActivity()).getActionBarSize();
            ViewPropertyAnimator.animate(mProgressBar).translationY(-actionSize);
            ((DrawerLayout) mDrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void onPanelAnchored(float yOffset, Detail data) {
        showPanelContent(yOffset, data);

        if (mProgressBar != null && mProgressBar.getTranslationY() >= 0) {
            int actionSize = ((ActionBarActivityBase) getActivity()).getActionBarSize();
            ViewPropertyAnimator.animate(mProgressBar).translationY(-actionSize);
            ((DrawerLayout) mDrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void onPanelHidden() {
        // Hiding the panel removes the tour path and all direct markers and clears the selected
        // hash link.
        mMapView.getOverlayManager().remove(mPathOverlays.get(PathType.Tour.getIdAsString()));
        mMapView.clear();

        mSelectedPanelHashLink = null;
        // A compass display deferred by handleOnCompassBtnClick (which hid the panel first) runs
        // now.
        if (mShowCompass) {
            mShowCompass = false;
            handleOnCompassBtnClick();
        }

        ((DrawerLayout) mDrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void onPageChanged(int pos, boolean fromUser) {
    }

    public void onMapSettingSelected(final int pos) {
        // Setting chosen by position in the MapSettings list.
        MapSetting setting = MapSettings.get(getActivity()).getSettings().get(pos);

        // The compass toggles in any state; the other settings work only while the compass is
        // hidden.
        if (setting.getLabel() == R.string.mapSettings_label_compass) {
            handleOnCompassBtnClick();
        } else if (mCompassHolder.getVisibility() != View.VISIBLE) {
            if (setting.getLabel() == R.string.mapSettings_label_thema) {
                showThemaFragment();
            } else if (setting.getLabel() == R.string.mapSettings_label_style) {
                showStyleFragment();
            } else if (setting.getLabel() == R.string.mapSettings_label_download) {
                showMapDownloadFragment();
            } else if (setting.getLabel() == R.string.mapSettings_label_live_tracking) {
                handleOnLiveTrackingBtnClick();
            }
        }
    }

    public void showStyleFragment() {
        DrawerLayout drawer = (DrawerLayout) mDrawerLayout;
        // With the drawer open the dialog is deferred until onDrawerClosed.
        if (drawer.isDrawerOpen(mDrawerFrame)) {
            mShowStyle = true;
            drawer.closeDrawer(mDrawerFrame);
        } else {
            Bundle bundle = new Bundle();
            // The style dialog gets the current zoom and centre.
            bundle.putDouble("key_zoom", mMapView.getZoomLevel());
            bundle.putParcelable("key_latlng", mMapView.getCenter());

            MapstyleDialogFragment frag = new MapstyleDialogFragment();
            frag.setArguments(bundle);
            frag.setCallback(this);
            frag.show(getFragmentManager(), "");
        }
    }

    private void showThemaFragment() {
        DrawerLayout drawer = (DrawerLayout) mDrawerLayout;
        // Opens the theme screen, or defers it until the drawer closes.
        if (drawer.isDrawerOpen(mDrawerFrame)) {
            mShowThema = true;
            drawer.closeDrawer(mDrawerFrame);
        } else {
            startActivity(new Intent(getActivity(), ThemaActivity.class));
        }
    }

    private void showMapDownloadFragment() {
        DrawerLayout drawer = (DrawerLayout) mDrawerLayout;
        if (drawer.isDrawerOpen(mDrawerFrame)) {
            // Deferred while the drawer is open; otherwise a new download manager shows its
            // selection overlay on the map.
            mShowMapDownload = true;
            drawer.closeDrawer(mDrawerFrame);
        } else if (mIsAttached) {
            mDownloadManager = new MapDownloadManager((FrameLayout) getActivity().findViewById(R.id.content_frame), this);
            mDownloadManager.showSelectionOverlay(mMapView);
            mDownloadManager.updateZoom((int) mMapView.getZoomLevel());
        }
    }

    public void showPanelContent(float yOffset, Detail data) {
        // Clears direct markers, then adds a marker for the Detail and either draws its path or
        // centres the map on it.
        mMapView.clear();

        if (data != null && mIsAttached) {
            Marker marker = new Marker("", "", new LatLng(data.getLat(), data.getLng()));

            if (getResources().getBoolean(R.bool.enable_vector_pins)) {
                marker.setMarker(MapResources.getPinMarker(MainCategories.fromType(data.getType()), true, false, getContext()));
            } else {
                MapFilterItem item = FilterInternalSettings.get(getContext()).getMapFilterItemByCategory(data.getCategory(), MainCategories.fromType(data.getType()), null, getContext());
                int resId = -1;

                if (item != null) {
                    String resName = Utils.getNameForResId(item.getIcon(), getContext());
                    // An icon whose name begins with "ec_pin_pin" is tried with "_icon" appended;
                    // if that resource is not found (-1), the item's own icon is used.
                    if (resName.startsWith("ec_pin_pin")) {
                        resId = Utils.getResId(resName + "_icon", getContext(), Drawable.class);
                    }

                    if (resId == -1) {
                        resId = item.getIcon();
                    }
                } else {
                    // Without a filter item the category's own resource is used.
                    resId = ((MainCategories.fromType(data.getType())).getResId());
                }

                marker.setMarker(AppCompatResources.getDrawable(getContext(), resId));
            }

            marker.setHotspot(Marker.HotspotPlace.BOTTOM_CENTER);
            marker.setRelatedObject(data);

            mContentMarker = marker;
            mMapView.addMarker(mContentMarker);
            List<ParcelableLatLng> listPoints = data.getPoints();

            if (listPoints != null) {
                // Items with points get a path: Tour types as Tour paths zoomed to span, others as
                // Routing paths.
                OnPathOverlaysGen(new PathInformation(data.getHashLink(), new ArrayList(listPoints),
                        "Tour".equals(data.getType()) ?
                                PathType.Tour : PathType.Routing, "Tour".equals(data.getType())));
            } else if (getResources().getBoolean(R.bool.show_map_selected_data_centered_zoomed)) {
                // With no box the zoom is 15; the point is projected, shifted by yOffset and the
                // map animates there.
                Projection proj = mMapView.setZoom(getPanelContentMaxZoom(null,
                        new LatLng(data.getLat(), data.getLng()))).getProjection();

                PointF point = proj.toPixels(new LatLng(data.getLat(), data.getLng()), null);
                // Example: yOffset 300 puts the map centre 300 pixels below the item, so the pin
                // sits above the panel.
                ILatLng latLng = proj.fromPixels(point.x, point.y + yOffset);

                mMapView.getController().animateTo(latLng, true);
            }
        }
    }

    public void showPanelContent(final float yOffset, final PinData data) {
        // PinData variant: the marker is added directly when a vector drawable exists, or built in
        // the background from a bitmap.
        mMapView.clear();

        if (data != null && mIsAttached) {
            Drawable drawableMarker = null;

            if (getResources().getBoolean(R.bool.enable_vector_pins)) {
                drawableMarker = MapResources.getPinMarker(data.getMainCategory(), true, MerklistManager.getInstance(getContext()).isAlreadyAdded(data), getContext());
            }

            if (drawableMarker == null) {
                // The bitmap is loaded off the main thread, and the marker is built there too.
                new AsyncTask<PinData, Void, Marker>() {
                    @Override
                    protected Marker doInBackground(PinData... params) {
                        Marker marker = null;

                        // Checks are repeated in the background because the fragment may detach
                        // meanwhile.
                        if (mIsAttached && getActivity() != null && params != null && params.length != 0) {
                            Bitmap bmp = MapResources.getResizedPin(params[0].getCategoryImage(), params[0].getHashLink(), params[0].getMainCategory(), true, true, getContext());

                            if (bmp != null && mIsAttached) {
                                marker = new Marker("", "", new LatLng(params[0].getLatitude(), params[0].getLongitude()));
                                marker.setMarker(new BitmapDrawable(getResources(), bmp));
                                marker.setHotspot(Marker.HotspotPlace.BOTTOM_CENTER);
                                marker.setRelatedObject(params[0]);
                            }
                        }

                        return marker;
                    }

                    @Override
                    public void onPostExecute(Marker result) {
                        // The marker is added only while the panel is still visible, so a late
                        // result does not appear after the panel closed.
                        if (result != null && !((MapActivity) getActivity()).getSlider().isPanelHidden()) {
                            mContentMarker = result;
                            mMapView.addMarker(mContentMarker);
                        }
                    }
                }.execute(data);
            } else {
                Marker marker = new Marker("", "", new LatLng(data.getLatitude(), data.getLongitude()));
                marker.setMarker(drawableMarker);
                marker.setHotspot(Marker.HotspotPlace.BOTTOM_CENTER);
                marker.setRelatedObject(data);

                mContentMarker = marker;
                mMapView.addMarker(mContentMarker);
            }

            // Remembered for mPinsUpdate, which draws this entry's waypoints.
            mSelectedPanelHashLink = data.getHashLink();

            if (data.getPoints().size() > 0) {
                // Route items (by category or main category) draw a Routing path without zoom;
                // other items draw a Tour path with zoom to span.
                OnPathOverlaysGen(new PathInformation(data.getLocalId(), data.getPolygon(), data.getCategory().equals("Route") ||
                        data.getMainCategory().equals(MainCategories.Route) ? PathType.Routing : PathType.Tour,
                        !(data.getCategory().equals("Route") || data.getMainCategory().equals(MainCategories.Route))));
            } else if (getResources().getBoolean(R.bool.show_map_selected_data_centered_zoomed)) {
                // Same centring with yOffset as the Detail variant.
                Projection proj = mMapView.setZoom(getPanelContentMaxZoom(null, data)).getProjection();
                PointF point = proj.toPixels(new LatLng(data.getLatitude(), data.getLongitude()), null);
                ILatLng latLng = proj.fromPixels(point.x, point.y + yOffset);

                mMapView.getController().animateTo(latLng, true);
            }
        }
    }

    public float getPanelContentMaxZoom(final BoundingBox box, final ILatLng center) {
        float val;
        if (box != null) {
            // With a box, the zoom that fits it minus 0.75, e.g. 13 gives 12.25, leaving room
            // around the box.
            val = (float) mMapView.minimumZoomForBoundingBox(box, true, true) - 0.75f;
        } else {
            // Without a box the zoom is a fixed 15.
            val = 15;
        }

        return val;
    }

    public void addWayPointFromDetails(WayPoint point) {
        RoutingRoute route = RoutingRoute.get(getActivity());
        // A waypoint already in the route is not added again.
        if (!route.hasWayPoint(point)) {
            // Current location first, then the new point; two or more waypoints start route
            // calculation.
            route.addCurLocationAtFirst(true, getContext());
            route.addWayPoints(point);

            if (route.getWayPointsSize() > 1) {
                CalculateRouteParams params = new CalculateRouteParams(route.getProvider(), route.getParameters(true));
                new RoutingExecutor<>(params, route, this, true, getActivity()).execute();
            } else {
                new MapUpdater().schedule(mRouteUpdate, UPDATE_ROUTE, new MapUpdaterParams(), false, getContext());
            }
        }
    }

    public void showExternalRoute(RoutingRoute route) {
        // The route is set and flagged before drawing, so mRouteUpdate opens it in the panel once.
        mShowExternalRoute = true;
        RoutingRoute.set(route);
        // When detached only the route is stored; onResume schedules the route drawing later.
        if (mIsAttached) {
            new MapUpdater().schedule(mRouteUpdate, UPDATE_ROUTE, new MapUpdaterParams(), false, getContext());
        }
    }

    public void onSliderFragmentChangedTo(String fragTag) {
    }

    public void toggleFullScreen(boolean hideElements) {
        boolean isPurchaseFragmentShown = false;
        for (Fragment frag : getFragmentManager().getFragments()) {
            isPurchaseFragmentShown = frag instanceof PurchaseFragment;
        }

        // The flag tracks whether the full-screen elements are currently hidden.
        if (mIsAttached && !isPurchaseFragmentShown) {
            // Buttons slide off-screen by their own width in hide mode and back to 0 otherwise.
            ViewPropertyAnimator.animate(mBtnMenu).translationX(hideElements ? -mBtnMenu.getWidth() : 0);
            ViewPropertyAnimator.animate(mBtnGps).translationX(hideElements ? mBtnGps.getWidth() : 0);

            ((DrawerLayout) mDrawerLayout).setDrawerLockMode(hideElements ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
            // The scale bar is visible only in full-screen mode.
            mTxtScaleBar.setVisibility(hideElements ? View.VISIBLE : View.GONE);

            int actionSize = ((ActionBarActivityBase) getActivity()).getActionBarSize();

            // Progress bar moves up by the action bar's height while hidden.
            ViewPropertyAnimator.animate(mProgressBar).translationY(hideElements ? -actionSize : 0);

            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (bar != null) {
                if (hideElements) {
                    bar.hide();
                } else {
                    bar.show();
                }

            }
        }
    }

    public void addLiveTrackingFragment() {
        // A headless live-tracking fragment is added with this fragment as its callback.
        LiveTrackingFragment frag = new LiveTrackingFragment();
        frag.setCallback(this);
        getFragmentManager().beginTransaction().add(frag, FRAG_TAG_LIVETRACKING).commit();
    }

    @Deprecated
    public void handleOnPinClick(PinData data) {
        if (mIsAttached && data != null) {
            // The panel opens when the resource switch is off, or the pin is a Tour or Route; e.g.
            // with the switch on, a Tour still opens and a plain pin does not.
            boolean openPanel = !getResources().getBoolean(R.bool.show_map_panel_opened_on_click) || data.getMainCategory().equals(MainCategories.Tour) || data.getMainCategory().equals(MainCategories.Route);

            ((MapActivity) getActivity()).handleOnPinClick(new SliderArguments(0.5f, false, openPanel, 0, 1, data));
            // Leaves full-screen so the panel and controls are visible.
            toggleFullScreen(false);
        }
    }

    public void handleOnPinClick(Detail data) {
        if (mIsAttached && data != null) {
            // Same rule with the Detail's type strings.
            boolean openPanel = !getResources().getBoolean(R.bool.show_map_panel_opened_on_click) || "Tour".equals(data.getType()) || "Route".equals(data.getType());

            ((MapActivity) getActivity()).handleOnPinClick(new SliderArguments(data, false, openPanel, 0.5f, 0, 1));
            toggleFullScreen(false);
        }
    }

    private void handleOnLiveTrackingBtnClick() {
        DrawerLayout drawer = (DrawerLayout) mDrawerLayout;

        // Deferred while the drawer is open; otherwise the live-tracking fragment handles the
        // click.
        if (drawer.isDrawerOpen(mDrawerFrame)) {
            mShowLiveTracking = true;
            drawer.closeDrawer(mDrawerFrame);
        } else {
            LiveTrackingFragment frag = (LiveTrackingFragment) getFragmentManager().findFragmentByTag(FRAG_TAG_LIVETRACKING);
            if (frag != null) {
                frag.handleLiveTrackingClick();
            }
        }
    }

    public void handleOnCompassBtnClick() {
        DrawerLayout drawer = (DrawerLayout) mDrawerLayout;

        // Three steps: close the drawer and defer, hide the panel and defer, or toggle the
        // compass.
        if (drawer.isDrawerOpen(mDrawerFrame)) {
            mShowCompass = true;
            drawer.closeDrawer(mDrawerFrame);
        } else {
            SlidingUpPanelLayout slider = ((MapActivity) getActivity()).getSlider();

            // A visible panel is hidden first; onPanelHidden then toggles the compass.
            if (!slider.isPanelHidden()) {
                mShowCompass = true;
                slider.hidePanel();
            } else {
                // Toggle between visible and gone.
                int visibility = mCompassHolder.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
                mCompassHolder.setVisibility(visibility);

                if (visibility == View.GONE) {
                    LocationManager.get().changeType(LocationType.None, mMapView);
                } else {
                    // Showing the compass first resets to None and updates the GPS button, then
                    // switches to ROTATE.
                    LocationManager.get().changeType(LocationType.None, mMapView);
                    LocationManager.get().updateView((ImageView) mBtnGps);
                    LocationManager.get().changeType(LocationType.ROTATE, mMapView);
                }

                // Menu is rebuilt so onCreateOptionsMenu disables or enables items.
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    /**
     * Updates the value in the scalebar.
     */
    private void updateScaleBar() {
        // Width available for text is the measured width minus both paddings, and Utils.getScale
        // bases its text on the map and that size.
        float size = mTxtScaleBar.getMeasuredWidth() - mTxtScaleBar.getPaddingLeft() - mTxtScaleBar.getPaddingRight();
        ((TextView) mTxtScaleBar).setText(Utils.getScale(mMapView, size));
    }

    /**
     * Creates the intent that opens the {@link ResultActivity}.
     */
    public Intent getResultActivityIntent() {
        // Shared by the list action and the cluster tap so both open the same ResultActivity.
        return new Intent(getActivity(), ResultActivity.class);
    }
}
