/*
 * Presents map styles as an expandable list: each group is a style and its children are that
 * style's overlays, all read from MapStyles.get(context) on every call instead of from a copy, so
 * counts and rows reflect that object's current content. Each row shows a label, a background that
 * marks whether the style or overlay is activated, and a preview image loaded through
 * CachingManager. The preview URL comes from MapUtils.getTileUrl, built from the point and zoom
 * fixed at construction. When there is no connection, those values are replaced with the default
 * center and zoom read from raw resources.
 */
package de.selnora.android.adapters;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;
import de.selnora.android.mapstyle.MapStyle;
import de.selnora.android.mapstyle.MapStyleOverlay;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.service.ConnectionManager;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.Utils;

public class MapStyleListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Center of every preview tile; unchanged after construction.
     */
    private LatLng mPoint;
    /**
     * Zoom for the previews, cast to int when each tile URL is built, so 12.6 gives tiles at zoom
     * 12.
     */
    private double mZoom;
    private RequestManager mRequestManager;

    public MapStyleListAdapter(final LatLng latlng, final double zoom, final Context ctx, final RequestManager requestManager) {
        mContext = ctx;
        mPoint = latlng;
        mZoom = zoom;
        mRequestManager = requestManager;

        // Without a connection fall back to the default map center and zoom
        if (!ConnectionManager.isConnected(ctx)) {
            mPoint = new LatLng(Utils.getFloatFromResource(R.raw.default_center_lat, ctx.getResources()), Utils.getFloatFromResource(R.raw.default_center_lng, ctx.getResources()));
            // The default zoom is rounded rather than cast, so a stored 12.6 becomes 13 here while
            // an online zoom of 12.6 becomes 12 at use.
            mZoom = Math.round(Utils.getFloatFromResource(R.raw.default_zoom_level, ctx.getResources()));
        }
    }

    /**
     * The group holder adds the expand toggle that child rows lack.
     */
    private class GroupViewHolder {

        View mViewStaticMapBg;

        ImageView mImgToggle;
        ImageView mImgStaticMap;
        TextView mStyleName;
    }

    private class ItemViewHolder {

        View mViewStaticMapBg;

        ImageView mImgStaticMap;
        TextView mStyleName;
    }

    @Override
    public int getGroupCount() {
        return MapStyles.get(mContext).getStyles().size();
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // groupPosition must be a valid style index, or the list lookup throws.
        return MapStyles.get(mContext).getStyles().get(groupPosition).getOverlays().size();
    }

    @Override
    public MapStyle getGroup(final int groupPosition) {
        return MapStyles.get(mContext).getStyles().get(groupPosition);
    }

    @Override
    public MapStyleOverlay getChild(final int groupPosition, final int childPosition) {
        return MapStyles.get(mContext).getStyles().get(groupPosition).getOverlays().get(childPosition);
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView, final ViewGroup parent) {
        GroupViewHolder holder = null;

        View v = convertView;

        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.mapstyle_item_group, parent, false);

            holder = new GroupViewHolder();
            holder.mImgStaticMap = (ImageView) v.findViewById(R.id.imgMapStyleStaticMap);
            holder.mImgToggle = (ImageView) v.findViewById(R.id.imgMapStyleToggle);
            holder.mStyleName = (TextView) v.findViewById(R.id.txtMapStyleName);
            holder.mViewStaticMapBg = v.findViewById(R.id.vMapStyleImgStaticBg);
            v.setTag(holder);
        } else {
            holder = (GroupViewHolder) v.getTag();
        }

        final MapStyle style = MapStyles.get(mContext).getStyles().get(groupPosition);

        holder.mStyleName.setText(style.getLabel());
        // The toggle icon follows the expanded state the list view passes in.
        holder.mImgToggle.setImageResource(isExpanded ? R.drawable.ic_expand_more_black_24dp : R.drawable.ic_chevron_right_black_24dp);

        // The toggle is hidden for styles without overlays, since such a group has no children to
        // expand.
        holder.mImgToggle.setVisibility(style.getOverlays().size() > 0 ? View.VISIBLE : View.GONE);

        // Background colour marks whether this style is activated; it is reset on every bind so
        // recycled rows do not keep an old highlight.
        holder.mViewStaticMapBg.setBackgroundResource(style.isActivated() ? R.color.mapStyle_static_bg_selected : R.color.mapStyle_static_bg_unselected);

        // The preview is requested on every bind, so a recycled row is given the tile for its new
        // style rather than keeping the previous image.
        CachingManager.setImgForView(holder.mImgStaticMap, MapUtils.getTileUrl(mPoint, (int) mZoom, mContext, style), CachingTypes.Image, false, null, mRequestManager, mContext);

        return v;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView, final ViewGroup parent) {

        ItemViewHolder holder = null;
        View v = convertView;

        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.mapstyle_item_child, parent, false);

            holder = new ItemViewHolder();
            holder.mImgStaticMap = (ImageView) v.findViewById(R.id.imgMapStyleStaticMap);
            holder.mStyleName = (TextView) v.findViewById(R.id.txtMapStyleName);
            holder.mViewStaticMapBg = v.findViewById(R.id.vMapStyleImgStaticBg);
            v.setTag(holder);
        } else {
            holder = (ItemViewHolder) v.getTag();
        }

        // Child rows first look up their parent style, then take the overlay at childPosition for
        // the label, highlight and tile.
        final MapStyle style = MapStyles.get(mContext).getStyles().get(groupPosition);

        holder.mStyleName.setText(style.getOverlays().get(childPosition).getLabel());
        // Highlight follows the overlay's own activation, independent of whether its style is
        // activated.
        holder.mViewStaticMapBg.setBackgroundResource(style.getOverlays().get(childPosition).isActivated() ? R.color.mapStyle_static_bg_selected : R.color.mapStyle_static_bg_unselected);

        // The tile URL combines the parent style with this overlay, so each child previews the
        // style with its overlay applied.
        CachingManager.setImgForView(holder.mImgStaticMap, MapUtils.getTileUrl(mPoint, (int) mZoom, mContext, style, style.getOverlays().get(childPosition)), CachingTypes.Image, false, null, mRequestManager, mContext);

        return v;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        // Every child can be selected, so the list delivers child clicks.
        return true;
    }
}
