/*
 * Fills one result card from a PinData item and picks one of two layouts for it: a tour layout
 * with length, duration, ascent and descent, or a general layout with category, city, distance,
 * price and event time. The constructor looks up every view once and registers the shared
 * SourceListener on the card and on the "more" button. bindView then decides whether the item
 * counts as a tour, sets visibility and text for the chosen layout, loads the title image through
 * CachingManager, and writes row tags on the card for the listener. setVectorDrawables adds
 * compound icons to the tour views and the "more" button.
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

import de.selnora.android.MainCategories;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.util.Utils;

/**
 * Holder implementation for PinData sources
 */
public class ResultPinDataHolder extends BaseHolder {
    ImageView mImgTitle;
    ImageView mImgMore;
    TextView mTxtResultPageItemTitle;
    TextView mTxtResultPageItemCategory;
    TextView mTxtResultPageItemDistance;
    TextView mTxtResultPageItemCity;
    TextView mTxtResultPageItemPreisAb;
    TextView mTxtResultPageItemDateTime;

    /**
     * Tour metric views. They live in mHolderTourDesc and are only filled when the item counts as
     * a tour.
     */
    TextView mTxtDescTourLength;
    TextView mTxtDescTourDuration;
    TextView mTxtDescTourAscent;
    TextView mTxtDescTourDescent;

    /**
     * Alternative containers. bindView always makes exactly one of them visible.
     */
    View mHolderTourDesc;
    View mHolderDesc;

    /**
     * The card root. It is the click target for the shared listener and carries the row tags
     * written in bindView.
     */
    View mHolder;

    public ResultPinDataHolder(View itemView, SourceListener sourceListener) {
        super(itemView, sourceListener);

        // search views bellow card
        mImgTitle = (ImageView) itemView.findViewById(R.id.imgResultpageItemTitle);
        // The same listener object handles clicks on both the "more" button and the card.
        mImgMore = (ImageView) itemView.findViewById(R.id.imgResultPageItemActionMore);
        mImgMore.setOnClickListener(sourceListener);
        mTxtResultPageItemTitle = (TextView) itemView.findViewById(R.id.txtResultpageItemTitle);
        mTxtResultPageItemCategory = (TextView) itemView.findViewById(R.id.txtResultpageItemCategory);
        mTxtResultPageItemDistance = (TextView) itemView.findViewById(R.id.txtResultpageItemDistance);
        mTxtResultPageItemCity = (TextView) itemView.findViewById(R.id.txtResultpageItemCity);
        mTxtResultPageItemPreisAb = (TextView) itemView.findViewById(R.id.txtResultpageItemPreisAb);
        mTxtResultPageItemDateTime = (TextView) itemView.findViewById(R.id.txtResultPageItemDateTime);

        mTxtDescTourLength = (TextView) itemView.findViewById(R.id.txtMultipleQueryItemDescTourLength);
        mTxtDescTourDuration = (TextView) itemView.findViewById(R.id.txtMultipleQueryItemDescTourDuration);
        mTxtDescTourAscent = (TextView) itemView.findViewById(R.id.txtMultipleQueryItemDescTourAscent);
        mTxtDescTourDescent = (TextView) itemView.findViewById(R.id.txtMultipleQueryItemDescTourDescent);

        mHolderTourDesc = itemView.findViewById(R.id.holderResultPageTourDesc);
        mHolderDesc = itemView.findViewById(R.id.holderResultPageDesc);
        mHolder = itemView.findViewById(R.id.card_view);
        mHolder.setOnClickListener(sourceListener);
        setVectorDrawables();
    }


    @Override
    public void bindView(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int position, Context context) {
        PinData item = (PinData) source.getData();

        // An item counts as a tour when Utils.isTour says so, or when it is a Route with at least
        // one positive metric. For example, a Route with length 5000 and all other values 0 is a
        // tour, but a Route with every metric 0 falls back to the general layout.
        boolean isTour = false;
        // First check if it's a tour
        if (Utils.isTour(item) || (item.getMainCategory().equals(MainCategories.Route) && (item.getLength() > 0 || item.getDuration() > 0 || item.getTotalAscent() > 0 || item.getTotalDescent() > 0))) {
            isTour = true;
        }

        // Every view whose state depends on the item has its visibility set explicitly on each
        // bind, because the holder can be bound again to a different row.
        mHolderTourDesc.setVisibility(isTour ? View.VISIBLE : View.GONE);
        mHolderDesc.setVisibility(isTour ? View.GONE : View.VISIBLE);

        mTxtResultPageItemPreisAb.setVisibility(item.getPrice() == 0 ? View.GONE : View.VISIBLE);
        // The "more" button is shown only when the Merkliste is enabled and the item is not a
        // purchased tour.
        mImgMore.setVisibility(MerklistManager.showMerklist(context) && (!item.getMerklistCategory().equals(MerklistCategory.PurchasedTour)) ? View.VISIBLE : View.GONE);
        mTxtResultPageItemTitle.setText(!Utils.isEmpty(item.getTitle()) ? item.getTitle() : context.getString(R.string.detailSlider_txt_teaser_no_info));

        if (isTour) {
            // When this resource flag is false, zero-valued metrics are hidden. When it is true,
            // they are shown even as 0.
            boolean showVals = context.getResources().getBoolean(R.bool.show_item_empty_tour_values);
            if (!showVals && item.getLength() == 0) {
                mTxtDescTourLength.setVisibility(View.GONE);
            } else {
                mTxtDescTourLength.setVisibility(View.VISIBLE);
                // Length is divided by 1000 before formatting, so 5000 becomes 5.0. Zero
                // coordinates are passed here, while the distance line uses the item's own
                // position.
                mTxtDescTourLength.setText(Utils.formatDistance((item.getLength() / 1000.0D), context, 0, 0));
            }
            if (!showVals && item.getDuration() == 0) {
                mTxtDescTourDuration.setVisibility(View.GONE);
            } else {
                mTxtDescTourDuration.setVisibility(View.VISIBLE);
                mTxtDescTourDuration.setText(Utils.formatDuration(item.getDuration(), "hm", "m"));
            }
            if (!showVals && item.getTotalAscent() == 0) {
                mTxtDescTourAscent.setVisibility(View.GONE);
            } else {
                mTxtDescTourAscent.setVisibility(View.VISIBLE);
                // Ascent and descent are rounded to whole numbers and inserted into the same
                // format string.
                mTxtDescTourAscent.setText(context.getString(R.string.multiple_query_txt_desc_tour_hm, (int) Utils.round(item.getTotalAscent(), 0)));
            }
            if (!showVals && item.getTotalDescent() == 0) {
                mTxtDescTourDescent.setVisibility(View.GONE);
            } else {
                mTxtDescTourDescent.setVisibility(View.VISIBLE);
                mTxtDescTourDescent.setText(context.getString(R.string.multiple_query_txt_desc_tour_hm, (int) Utils.round(item.getTotalDescent(), 0)));
            }
        } else {
            mTxtResultPageItemCategory.setText(item.getCategory());
            // The local isEmpty treats the text "null" in any case as empty, so a city of "NULL"
            // is shown as an empty string.
            mTxtResultPageItemCity.setText(!isEmpty(item.getCity()) ? item.getCity() : "");
            mTxtResultPageItemDistance.setText(Utils.formatDistance(item.getDistance(), context, item.getLatitude(), item.getLongitude()));
            mTxtResultPageItemPreisAb.setText(context.getString(R.string.resultPage_item_price, Utils.formatDouble(item.getPrice())));

            // The date line applies only to Event items. An interval start found under either
            // attribute key is preferred and formatted in "short" form; otherwise the item's event
            // data is shown if it is valid; otherwise the line is hidden.
            String interval_start = item.getAttributeValue("interval_start", "interval_first_match_start");
            if (!TextUtils.isEmpty(interval_start) && item.getMainCategory().equals(MainCategories.Event)) {
                String interval_end = item.getAttributeValue("interval_end", "interval_first_match_end");
                mTxtResultPageItemDateTime.setVisibility(View.VISIBLE);
                mTxtResultPageItemDateTime.setText(Utils.getTime(interval_start, interval_end, "short"));
            } else if (item.getPinDataEventData().isValid() && item.getMainCategory().equals(MainCategories.Event)) {
                mTxtResultPageItemDateTime.setVisibility(View.VISIBLE);
                mTxtResultPageItemDateTime.setText(item.getPinDataEventData().toString());
            } else {
                mTxtResultPageItemDateTime.setVisibility(View.GONE);
            }
        }

        CachingManager.setImgForView(mImgTitle, item.getResizedTitleImage(context), CachingTypes.Image, MerklistManager.showMerklist(context.getApplicationContext()), null, Glide.with(context.getApplicationContext()), context.getApplicationContext());

        // need to set all tags
        mHolder.setTag(R.integer.source_listener_key_pos, position);
        // Position is stored under two keys together with the source and query. These tags are
        // rewritten on every bind so that a click on the card identifies the currently bound row.
        mHolder.setTag(R.integer.source_listener_key_source, source);
        mHolder.setTag(R.integer.source_listener_key_source_query, query);
        mHolder.setTag(R.integer.source_listener_key_row_pos, position);
    }

    /**
     * Compatibility method to set Drawables from xml vector source
     */
    public void setVectorDrawables() {
        // Icons are loaded through AppCompatResources so vector drawables work on older platforms.
        // Each view is skipped if findViewById found nothing for it in this layout.
        if (mTxtDescTourLength != null)
            mTxtDescTourLength.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.arrow_right_bold_circle_accent_small), null, null, null);
        if (mTxtDescTourDescent != null)
            mTxtDescTourDescent.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.arrow_down_bold_circle_accent_small), null, null, null);
        if (mTxtDescTourDuration != null)
            mTxtDescTourDuration.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.clock_accent_small), null, null, null);
        if (mTxtDescTourAscent != null)
            mTxtDescTourAscent.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.arrow_up_bold_circle_accent_small), null, null, null);
        if (mImgMore != null) mImgMore.setImageResource(R.drawable.dots_vertical_black_trans);
    }

    /**
     * Returns true for null, "", or the literal text "null" in any letter case.
     */
    private boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || str.toLowerCase().equals("null");
    }
}
