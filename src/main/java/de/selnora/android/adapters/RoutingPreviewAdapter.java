/*
 * Shows one card per route, each with a small map preview, a routing type icon, a title, duration
 * and length. The constructor builds one path overlay and one bounding box per PinData,
 * index-aligned with mDatas and the RouteInformations list, and binding reuses them by position.
 * Touches on each map go through one shared GestureDetector, so a confirmed single tap calls the
 * same click listener as the card and its button, passing a null view. Waypoint markers come from
 * RoutingRoute.get rather than from the item's data, so every card draws the same waypoints.
 */
package de.selnora.android.adapters;

import android.hubermedia.de.libecontent.R;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.overlay.Marker;
import com.mapbox.mapboxsdkOld.overlay.PathOverlay;
import com.mapbox.mapboxsdkOld.views.MapView;

import de.selnora.android.MainCategories;
import de.selnora.android.map.MapConfig;
import de.selnora.android.map.MapResources;
import de.selnora.android.map.ParcelableLatLng;
import de.selnora.android.map.PinData;
import de.selnora.android.map.RoutingType;
import de.selnora.android.map.overlay.CustomPathOverlay;
import de.selnora.android.map.overlay.PinOverlay;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.routing.RouteInformations;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.util.RoutingUtils;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RoutingPreviewAdapter extends RecyclerView.Adapter<RoutingPreviewAdapter.ViewHolder>
{
    /**
     * These four lists are parallel and indexed by adapter position.
     */
    private ArrayList<BoundingBox> mBoxes;
    private ArrayList<PathOverlay> mPaths;
    private ArrayList<RouteInformations> mInformations;
    private ArrayList<PinData> mDatas;
    private View.OnClickListener mOnClickListener;
    /**
     * Created lazily on the first onCreateViewHolder, because it needs a context; all holders
     * share it.
     */
    private GestureDetector mDetector;

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public MapView mMapView;
        public ImageView mImgViewType;
        public TextView mTxtTitle;
        public TextView mTxtTime;
        public TextView mTxtLength;
        public Button mBtnShowOnMap;

        public ViewHolder(View view)
        {
            super(view);

            mImgViewType = (ImageView)view.findViewById(R.id.imgViewRoutingPreviewType);
            mTxtTitle = (TextView)view.findViewById(R.id.txtRoutingPreviewTitle);
            mTxtTime = (TextView)view.findViewById(R.id.txtRoutingPreviewTime);
            mTxtLength = (TextView)view.findViewById(R.id.txtRoutingPreviewLength);
            mBtnShowOnMap = (Button)view.findViewById(R.id.btnRoutingPreviewItemShowOnMap);

            mMapView = (MapView)view.findViewById(R.id.mapBoxRoutingPreview);

            // Applies the active map style once per holder, not on each bind.
            MapResources.getInstance(mMapView.getContext()).setMapStyle(MapStyles.get(mMapView.getContext()).getActivateStyle(), mMapView, mMapView.getContext());
        }
    }

    public RoutingPreviewAdapter(ArrayList<PinData> datas, View.OnClickListener onclickListener)
    {
        mDatas = new ArrayList<>(datas);
        // Informations are derived from the original list, so their order must match mDatas.
        mInformations = RoutingUtils.getInformations(datas);
        mPaths = new ArrayList<>();
        mBoxes = new ArrayList<>();
        mOnClickListener = onclickListener;

        for (PinData data : datas)
        {
            ArrayList<ParcelableLatLng> latLngs = data.getPoints();
            CustomPathOverlay path = new CustomPathOverlay(latLngs);
            // The box is later used to zoom the preview so the whole path fits.
            BoundingBox box = BoundingBox.fromLatLngs(latLngs);
            mPaths.add(path);
            mBoxes.add(box);
        }
    }

    @Override
    public RoutingPreviewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_routing_preview_item, viewGroup, false);

        if (mDetector == null)
        {
            mDetector = new GestureDetector(viewGroup.getContext(), new MapSimpleGestureListener());
        }

        ViewHolder vh = new ViewHolder(view);

        view.setOnClickListener(mOnClickListener);
        vh.mBtnShowOnMap.setOnClickListener(mOnClickListener);

        vh.mMapView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning true consumes every touch, so the map's own touch handling never runs;
                // the detector only turns single taps into clicks.
                mDetector.onTouchEvent(event);
                return true;
            }
        });

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i)
    {

        // Without an initialised MapConfig the type is null and the icon id is 0, which leaves the
        // image empty.
        final RoutingType type = MapConfig.isInit() ? MapConfig.getCurrentConfig(viewHolder.mMapView.getContext()).getRoutingTypeById(RoutingRoute.get(viewHolder.mImgViewType.getContext()).getProvider()) : null;
        final int type_icon = type == null ? 0 : type.getDrawableId("_item_accent", viewHolder.mImgViewType.getContext());
        viewHolder.mImgViewType.setImageResource(type_icon);

        if(!Utils.isEmpty(mInformations.get(i).getTitle()))
        {
            viewHolder.mTxtTitle.setText(mInformations.get(i).getTitle());
        }
        else if (mDatas.get(i).getMainCategory().equals(MainCategories.Route) && RoutingRoute.get(viewHolder.itemView.getContext()).getWayPointsSize() > 1)
        {
            final List<WayPoint> points = RoutingRoute.get(viewHolder.itemView.getContext()).getWayPoints();
            viewHolder.mTxtTitle.setText(String.format("%1$s - %2$s", points.get(0).getTitle(), points.get(points.size() - 1).getTitle()));
        }
        else
        {
            viewHolder.mTxtTitle.setText(R.string.detailSlider_txt_teaser_no_info);
        }

        String duration = String.valueOf(mDatas.get(i).getDuration());
        // A zero duration on the PinData falls back to the duration string from RouteInformations;
        // if that is also empty or "0", the time line is hidden.
        if (TextUtils.isEmpty(duration) || duration.equals("0"))
        {
            duration = mInformations.get(i).getDurationGesamt();
        }

        if (TextUtils.isEmpty(duration) || duration.equals("0"))
        {
            viewHolder.mTxtTime.setVisibility(View.GONE);
        }

        else
        {
            viewHolder.mTxtTime.setVisibility(View.VISIBLE);
            viewHolder.mTxtTime.setText(Utils.formatDuration(Double.valueOf(duration), "hm", "m"));
        }

        // Length is divided by 1000 before formatting, with coordinates passed as zero.
        viewHolder.mTxtLength.setText(Utils.formatDistance(mDatas.get(i).getLength() / 1000.0d, viewHolder.mTxtLength.getContext(), 0.0d, 0.0d));

        // Holders are recycled, so overlays from an earlier bind are cleared first. The loop runs
        // backwards so removing by index does not skip entries.
        viewHolder.mMapView.getOverlays().removeAll(mPaths);
        for (int o = viewHolder.mMapView.getOverlays().size() - 1; o >= 0; o--)
        {
            if (viewHolder.mMapView.getOverlays().get(o) instanceof PinOverlay)
            {
                viewHolder.mMapView.getOverlays().remove(o);
            }
        }

        viewHolder.mMapView.getOverlays().add(mPaths.get(i));

        viewHolder.mMapView.zoomToBoundingBox(mBoxes.get(i), true, false, true);

        final ArrayList<Marker> markers = new ArrayList<>();

        final RoutingRoute route = RoutingRoute.get(viewHolder.mMapView.getContext());

        for (int x = 0; x < route.getWayPointsSize(); x++)
        {
            // The first waypoint is green, the last red and any in between yellow; with two
            // waypoints this gives green then red.
            final int markerIcon = x == 0 ? R.drawable.ic_place_green_24dp : x == route.getWayPointsSize() - 1 ? R.drawable.ic_place_red_24dp : R.drawable.ic_place_yellow_24dp;
            final Marker marker = new Marker(viewHolder.mMapView, "", "", new LatLng(route.getWayPointAt(x).getLatitude(), route.getWayPointAt(x).getLongitude()));
            marker.setMarker(AppCompatResources.getDrawable(viewHolder.mMapView.getContext(), markerIcon));

            markers.add(marker);
        }

        PinOverlay overlay = new PinOverlay(viewHolder.mMapView.getContext(), markers, null);

        viewHolder.mMapView.getOverlays().add(overlay);
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    class MapSimpleGestureListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e)
        {
            if(mOnClickListener != null)
            {
                // The listener gets null instead of a view here and must handle that case.
                mOnClickListener.onClick(null);
            }
            return super.onSingleTapConfirmed(e);
        }
    }
}
