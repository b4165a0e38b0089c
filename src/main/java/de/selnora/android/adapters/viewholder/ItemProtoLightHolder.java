/*
 * Fills one result-list row from a DeSelnoraET2014ALIGHTMULTI.Item held by a BaseSource. The
 * constructor finds each child view once, sends card and more-button clicks to the SourceListener,
 * and sets the compound icons. bindView then decides per item between a tour panel (length,
 * duration, ascent, descent) and a plain panel (category, city, distance, plus a date/time line
 * for events). It loads the title image through Glide and tags the card view with position,
 * source, query and row position for the listener.
 */
package de.selnora.android.adapters.viewholder;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.selnora.android.et4.ProtoUtils;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.util.Utils;
import de.selnora.vET2014A_LIGHT_MULTI.DeSelnoraET2014ALIGHTMULTI;

public class ItemProtoLightHolder extends BaseHolder {

    private ImageView mImgTitle,
        mImgMore;

    private TextView mTxtResultPageItemTitle,
        mTxtResultPageItemCategory,
        mTxtResultPageItemDistance,
        mTxtResultPageItemCity,
        mTxtResultPageItemPreisAb,
        mTxtResultPageItemDateTime,
        mTxtDescTourLength,
        mTxtDescTourDuration,
        mTxtDescTourAscent,
        mTxtDescTourDescent;

    private View mHolderTourDesc, mHolderDesc, mHolder;
    /**
     * Row position given at construction and kept for the holder's lifetime, stored as a tag on
     * each bind next to the per-bind pos.
     */
    private int mRowPos;

    public ItemProtoLightHolder(final View v, final SourceListener sl, int rowPos) {
        super(v, sl);
        mRowPos = rowPos;

        mImgTitle = (ImageView) v.findViewById(R.id.imgResultpageItemTitle);
        mImgMore = (ImageView) v.findViewById(R.id.imgResultPageItemActionMore);
        mImgMore.setOnClickListener(sl);

        mTxtResultPageItemTitle = (TextView) v.findViewById(R.id.txtResultpageItemTitle);
        mTxtResultPageItemCategory = (TextView) v.findViewById(R.id.txtResultpageItemCategory);
        mTxtResultPageItemDistance = (TextView) v.findViewById(R.id.txtResultpageItemDistance);
        mTxtResultPageItemCity = (TextView) v.findViewById(R.id.txtResultpageItemCity);
        mTxtResultPageItemPreisAb = (TextView) v.findViewById(R.id.txtResultpageItemPreisAb);
        mTxtResultPageItemDateTime = (TextView) v.findViewById(R.id.txtResultPageItemDateTime);

        mTxtDescTourLength = (TextView) v.findViewById(R.id.txtMultipleQueryItemDescTourLength);
        mTxtDescTourDuration = (TextView) v.findViewById(R.id.txtMultipleQueryItemDescTourDuration);
        mTxtDescTourAscent = (TextView) v.findViewById(R.id.txtMultipleQueryItemDescTourAscent);
        mTxtDescTourDescent = (TextView) v.findViewById(R.id.txtMultipleQueryItemDescTourDescent);

        mHolderTourDesc = v.findViewById(R.id.holderResultPageTourDesc);
        mHolderDesc = v.findViewById(R.id.holderResultPageDesc);
        mHolder = v.findViewById(R.id.card_view);
        mHolder.setOnClickListener(sl);

        setVectorDrawables();
    }

    @Override
    public void bindView(BaseSource<?, ?> source, ISourceQuery<?, ?> sourceQuery, int pos, Context context) {
        // Unchecked cast: the source must hold a DeSelnoraET2014ALIGHTMULTI.Item, or binding
        // throws a ClassCastException.
        final DeSelnoraET2014ALIGHTMULTI.Item data = (DeSelnoraET2014ALIGHTMULTI.Item) source.getData();

        // Searches the item's media objects by the listed rel names, webcam included; like the
        // coordinate below, the result may be null.
        final DeSelnoraET2014ALIGHTMULTI.MediaObject mediaObject = ProtoUtils.getMediaObjectLight(data.getMediaObjectsList(), "default", "summer", "winter", "imagegallery", "webcam");
        final DeSelnoraET2014ALIGHTMULTI.Coordinate coordinate = ProtoUtils.getCoordinateLight(data);

        // A type of "Tour" is always a tour, and a "Route" is one only if length, duration, ascent
        // or descent is above 0. A Route with only a duration of 90 shows the tour panel, while a
        // Route with all four at 0 shows the plain one.
        boolean isTour = data.getType().equals("Tour") || (data.getType().equals("Route") && (data.getLength() > 0 || data.getDuration() > 0 || data.getTotalAscent() > 0 || data.getTotalDescent() > 0));
        mHolderTourDesc.setVisibility(isTour ? View.VISIBLE : View.GONE);
        mHolderDesc.setVisibility(isTour ? View.GONE : View.VISIBLE);
        // Both the more button and the price field are hidden on each bind regardless of the
        // item's type.
        mImgMore.setVisibility(View.GONE);
        mTxtResultPageItemPreisAb.setVisibility(View.GONE);

        // set image
        String imageUrl = null;
        // Utils.getResizedTitleImage is asked for a URL only when an image or a coordinate exists,
        // with null or 0 standing in for the missing one. The webcam flag is set only when the
        // chosen media object's rel equals "webcam".
        if (mediaObject != null || coordinate != null) {
            imageUrl = Utils.getResizedTitleImage(
                    mImgTitle.getMeasuredWidth(),
                    mImgTitle.getMeasuredHeight(),
                    mediaObject != null ? mediaObject.getUrl() : null,
                    coordinate != null ? coordinate.getLatitude() : 0,
                    coordinate != null ? coordinate.getLongitude() : 0,
                    mediaObject != null && mediaObject.getRel().equals("webcam"),
                    context);
        }

        // Glide loads on each bind, including a null URL, which replaces any earlier request on
        // this reused ImageView; the default photo is the placeholder.
        Glide.with(context.getApplicationContext()).load(imageUrl).placeholder(R.drawable.default_photo).into(mImgTitle);

        // Title
        mTxtResultPageItemTitle.setText(!Utils.isEmpty(data.getTitle()) ? data.getTitle() : context.getString(R.string.detailSlider_txt_teaser_no_info));

        if (isTour) {
            // Resource flag that, when true, keeps tour figures of 0 visible.
            final boolean show_item_empty_tour_values = context.getResources().getBoolean(R.bool.show_item_empty_tour_values);

            // Length
            if (show_item_empty_tour_values || data.getLength() != 0) {
                // The length is divided by 1000.0 before formatting, so 4200 becomes 4.2; the
                // zeros take the coordinate arguments.
                mTxtDescTourLength.setText(Utils.formatDistance(data.getLength() / 1000.0, context, 0, 0));
                mTxtDescTourLength.setVisibility(View.VISIBLE);
            } else {
                mTxtDescTourLength.setVisibility(View.GONE);
            }

            // Description - Duration
            if (show_item_empty_tour_values || data.getDuration() != 0) {
                // Calls Utils.formatDuration with the unit arguments "hm" and "s"; ItemProtoHolder
                // passes "m" here.
                mTxtDescTourDuration.setText(Utils.formatDuration(data.getDuration(), "hm", "s"));
                mTxtDescTourDuration.setVisibility(View.VISIBLE);
            } else {
                mTxtDescTourDuration.setVisibility(View.GONE);
            }

            // Description - Ascent
            if (show_item_empty_tour_values || data.getTotalAscent() != 0) {
                // Utils.round to 0 places, then an int cast, gives the whole number for the format
                // string; descent uses the same steps.
                mTxtDescTourAscent.setText(context.getString(R.string.multiple_query_txt_desc_tour_hm, (int) Utils.round(data.getTotalAscent(), 0)));
                mTxtDescTourAscent.setVisibility(View.VISIBLE);
            } else {
                mTxtDescTourAscent.setVisibility(View.GONE);
            }

            // Description - Descent
            if (show_item_empty_tour_values || data.getTotalDescent() != 0) {
                mTxtDescTourDescent.setText(context.getString(R.string.multiple_query_txt_desc_tour_hm, (int) Utils.round(data.getTotalDescent(), 0)));
                mTxtDescTourDescent.setVisibility(View.VISIBLE);
            } else {
                mTxtDescTourDescent.setVisibility(View.GONE);
            }

        } else {
            // Category
            mTxtResultPageItemCategory.setText(data.getCategoriesCount() > 0 ? data.getCategories(0) : "");

            // City
            mTxtResultPageItemCity.setText(!isEmpty(data.getCity()) ? data.getCity() : "");

            // Calculate Distance
            mTxtResultPageItemDistance.setText(Utils.formatDistance(0, context, coordinate != null ? coordinate.getLatitude() : 0, coordinate != null ? coordinate.getLongitude() : 0));

            // Calculate date/time
            final String intervalStart = ProtoUtils.getAttributeLightMulti(data.getAttributesList(), "interval_start", "interval_first_match_start");
            // The date/time line appears only for items of type "Event" with a non-empty start
            // attribute, looked up by the two given keys. Every other item hides it, so a reused
            // view never shows an older row's date.
            if (!TextUtils.isEmpty(intervalStart) && "Event".equals(data.getType())) {
                // The end attribute is looked up the same way; unlike the start, it is not checked
                // before being passed with "short" to Utils.getTime.
                final String intervalEnd = ProtoUtils.getAttributeLightMulti(data.getAttributesList(), "interval_end", "interval_first_match_end");
                mTxtResultPageItemDateTime.setText(Utils.getTime(intervalStart, intervalEnd, "short"));
                mTxtResultPageItemDateTime.setVisibility(View.VISIBLE);
            } else {
                mTxtResultPageItemDateTime.setVisibility(View.GONE);
            }
        }

        // set tags
        mHolder.setTag(R.integer.source_listener_key_pos, pos);
        // The tags sit on the card view, which routes clicks to the SourceListener. They are
        // rewritten on each bind so a reused card carries only the current row's values.
        mHolder.setTag(R.integer.source_listener_key_source, source);
        mHolder.setTag(R.integer.source_listener_key_source_query, sourceQuery);
        mHolder.setTag(R.integer.source_listener_key_row_pos, mRowPos);
    }

    /**
     * AppCompatResources lets these vector drawables load on older platform versions, and each
     * target view is null-checked first.
     */
    public void setVectorDrawables() {
        if (mTxtDescTourLength != null)
            mTxtDescTourLength.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.arrow_right_bold_circle_accent_small), null, null, null);

        if (mTxtDescTourDescent != null)
            mTxtDescTourDescent.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.arrow_down_bold_circle_accent_small), null, null, null);

        if (mTxtDescTourDuration != null)
            mTxtDescTourDuration.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.clock_accent_small), null, null, null);

        if (mTxtDescTourAscent != null)
            mTxtDescTourAscent.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.arrow_up_bold_circle_accent_small), null, null, null);

        if (mImgMore != null)
            mImgMore.setImageResource(R.drawable.dots_vertical_black_trans);
    }

    /**
     * Counts null, "" and the word "null" in any case as empty; a city of "Null" becomes blank
     * text.
     */
    private boolean isEmpty(String str) {
        return (TextUtils.isEmpty(str) || str.toLowerCase().equals("null"));
    }
}
