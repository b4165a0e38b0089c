/*
 * Renders one PinData as a clickable card that shows either a tour summary or a location-and-time
 * summary. The constructor looks up every child view once, hands the card to the shared
 * SourceListener and sets the compound icons, so bindView only changes text, visibility, tags and
 * the image. bindView first sets the title and picks a mode, then fills the chosen block. It then
 * resets and loads the teaser image and stores the position, source and query as tags on the card,
 * which is how the listener knows which row was tapped.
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
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.util.Utils;

/**
 * Row holder for one PinData, looked up once per inflated view and rebound for each item the
 * adapter gives it.
 */
public class MultiPinDataHolder extends BaseHolder {

    private ImageView mImgTeaserTitle;
    /**
     * Sub, distance and time lines belong to the non-tour mode; the four tour text views live
     * inside mHolderTourDesc.
     */
    private TextView mTxtItemTitle, mTxtItemSub, mTxtItemSubDistance, mTxtItemTime, mTxtDescTourLength,
            mTxtDescTourDuration, mTxtDescTourAscent, mTxtDescTourDescent;
    /**
     * mHolderTourDesc groups the tour fields so they can be hidden together; mHolder is the card
     * that takes clicks and carries the listener tags.
     */
    private View mHolderTourDesc, mHolder;

    public MultiPinDataHolder(View itemView, SourceListener sl) {
        super(itemView, sl);

        mImgTeaserTitle = (ImageView)itemView.findViewById(R.id.imageMultipleQueryItem);
        mTxtItemTitle = (TextView)itemView.findViewById(R.id.txtMultipleQueryItem);
        mTxtItemSub = (TextView)itemView.findViewById(R.id.txtMultipleQueryItemSub);
        mTxtItemSubDistance = (TextView)itemView.findViewById(R.id.txtMultipleQueryItemSubDistance);
        mTxtItemTime = (TextView)itemView.findViewById(R.id.txtMultipleQueryTime);
        mTxtDescTourLength = (TextView)itemView.findViewById(R.id.txtMultipleQueryItemDescTourLength);
        mTxtDescTourDuration = (TextView)itemView.findViewById(R.id.txtMultipleQueryItemDescTourDuration);
        mTxtDescTourAscent = (TextView)itemView.findViewById(R.id.txtMultipleQueryItemDescTourAscent);
        mTxtDescTourDescent = (TextView)itemView.findViewById(R.id.txtMultipleQueryItemDescTourDescent);
        mHolderTourDesc = itemView.findViewById(R.id.holderMultipleQueryItemDescTour);
        mHolder = itemView.findViewById(R.id.cardViewMultipleQueryItem);
        // The listener gets no item data directly; it reads the tags that bindView writes onto
        // this same view.
        mHolder.setOnClickListener(sl);

        // Must run after the lookups above, because it reads the fields and skips any that came
        // back null.
        setVectorDrawables();
    }

    @Override
    public void bindView(BaseSource<?, ?> baseSource, ISourceQuery<?, ?> iSourceQuery, int pos, Context context) {
        // Assumes the source wraps a PinData; any other data type fails here with a
        // ClassCastException.
        final PinData pd = (PinData)baseSource.getData();

        mTxtItemTitle.setText(pd.getTitle());

        // Tour mode needs both a Tour or Route category and at least one positive figure. For
        // example, a Route with length 0, duration 0 and ascent 120 gives true, while an Event
        // with length 5000 gives false.
        boolean showTour = (pd.getMainCategory().equals(MainCategories.Tour) || pd.getMainCategory().equals(MainCategories.Route)) &&
                (pd.getLength() > 0 || pd.getDuration() > 0 || pd.getTotalAscent() > 0 || pd.getTotalDescent() > 0);

        // All four groups get their visibility set on every bind, so a recycled card never keeps
        // the previous item's layout.
        mTxtItemSub.setVisibility(showTour ? View.GONE : View.VISIBLE);
        mTxtItemSubDistance.setVisibility(showTour ? View.GONE : View.VISIBLE);
        mTxtItemTime.setVisibility(showTour ? View.GONE : View.VISIBLE);
        mHolderTourDesc.setVisibility(showTour ? View.VISIBLE : View.GONE);

        if(showTour) {
            // When this resource flag is true, zero values are still shown in formatted form
            // instead of having their line hidden.
            final boolean showEmptyValues = context.getResources().getBoolean(R.bool.show_item_empty_tour_values);

            if(!showEmptyValues && pd.getLength() == 0) {
                mTxtDescTourLength.setVisibility(View.GONE);
            } else {
                mTxtDescTourLength.setVisibility(View.VISIBLE);
                // The length is divided by 1000 before formatting, so 12500 becomes 12.5. The two
                // 0.0 arguments fill the coordinate parameters that the non-tour branch passes
                // real coordinates to.
                mTxtDescTourLength.setText(Utils.formatDistance(pd.getLength() / 1000d, context, 0.0D, 0.0D));
            }

            if(!showEmptyValues && pd.getDuration() == 0) {
                mTxtDescTourDuration.setVisibility(View.GONE);
            } else {
                mTxtDescTourDuration.setVisibility(View.VISIBLE);
                mTxtDescTourDuration.setText(Utils.formatDuration(pd.getDuration(), "hm", "m"));
            }

            if(!showEmptyValues && pd.getTotalAscent() == 0) {
                mTxtDescTourAscent.setVisibility(View.GONE);
            } else {
                mTxtDescTourAscent.setVisibility(View.VISIBLE);
                // Rounding to 0 places and casting to int makes the formatted string hold a whole
                // number. Ascent and descent share one string resource.
                mTxtDescTourAscent.setText(context.getString(R.string.multiple_query_txt_desc_tour_hm,
                        String.valueOf((int) Utils.round(pd.getTotalAscent(), 0))));
            }

            if(!showEmptyValues && pd.getTotalDescent() == 0) {
                mTxtDescTourDescent.setVisibility(View.GONE);
            } else {
                mTxtDescTourDescent.setVisibility(View.VISIBLE);
                mTxtDescTourDescent.setText(context.getString(R.string.multiple_query_txt_desc_tour_hm,
                        String.valueOf((int) Utils.round(pd.getTotalDescent(), 0))));
            }
        } else {
            // Location mode: city, distance from the pin's coordinates, and an optional time line.
            mTxtItemSub.setText(pd.getCity());
            mTxtItemSubDistance.setText(Utils.formatDistance(pd.getDistance(),
                    context, pd.getLatitude(), pd.getLongitude()));

            // Interval attributes are checked first and win over the event data below. Both the
            // start and end lookups each pass a primary key and a second key.
            final String ivStart = pd.getAttributeValue("interval_start",
                    "interval_first_match_start");
            // A time only appears for the Event category. Other categories fall through to the
            // last branch and hide the time line.
            if(!TextUtils.isEmpty(ivStart) && pd.getMainCategory().equals(MainCategories.Event)) {
                final String ivEnd = pd.getAttributeValue("interval_end",
                        "interval_first_match_end");
                mTxtItemTime.setText(Utils.getTime(ivStart, ivEnd, "short"));
            } else if(pd.getPinDataEventData().isValid() && pd.getMainCategory().equals(MainCategories.Event)) {
                mTxtItemTime.setText(pd.getPinDataEventData().toString());
            } else {
                mTxtItemTime.setVisibility(View.GONE);
            }
        }

        // Clears the picture left from this view's previous binding before CachingManager sets the
        // new one.
        mImgTeaserTitle.setImageDrawable(null);

        //add listener
        mHolder.setTag(R.integer.source_listener_key_pos, pos);
        // The same pos is stored under both the position key and the row-position key.
        mHolder.setTag(R.integer.source_listener_key_source, baseSource);
        mHolder.setTag(R.integer.source_listener_key_source_query, iSourceQuery);
        mHolder.setTag(R.integer.source_listener_key_row_pos, pos);

        // Images are loaded through the application context, not the passed context.
        CachingManager.setImgForView(mImgTeaserTitle, pd.getResizedTitleImage(context),
                CachingTypes.Image, MerklistManager.showMerklist(context.getApplicationContext()),
                null, Glide.with(context.getApplicationContext()), context.getApplicationContext());
    }

    /**
     * The null checks let layouts that leave out some of these views reuse this holder.
     * AppCompatResources is used so vector drawables resolve on older platform versions.
     */
    public void setVectorDrawables() {
        if(mTxtDescTourLength != null)
            mTxtDescTourLength.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(itemView.getContext(),
                            R.drawable.arrow_right_bold_circle_accent_small), null, null, null);

        if(mTxtDescTourDuration != null)
            mTxtDescTourDuration.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(itemView.getContext(),
                            R.drawable.clock_accent_small), null, null, null);

        if(mTxtDescTourAscent != null)
            mTxtDescTourAscent.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(itemView.getContext(),
                            R.drawable.arrow_up_bold_circle_accent_small), null, null, null);

        if(mTxtDescTourDescent != null)
            mTxtDescTourDescent.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(itemView.getContext(),
                            R.drawable.arrow_down_bold_circle_accent_small), null, null, null);

        // The time line reuses the clock icon from the tour duration field.
        if(mTxtItemTime != null)
            mTxtItemTime.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(itemView.getContext(),
                            R.drawable.clock_accent_small), null, null, null);
    }
}
