/*
 * Renders one light-multi protobuf item as a card in a list row. The constructor looks up the
 * child views once, makes the card clickable through the shared SourceListener and puts icons on
 * the tour and time labels. bindView runs on every bind and picks one of two layouts. The tour
 * layout shows length, duration, ascent and descent; the place layout shows city, distance and
 * event time. It also loads a title image with Glide and writes position, source, query and row
 * position as tags on the card. The source's data must be a DeSelnoraET2014ALIGHTMULTI.Item, or
 * the cast in bindView throws.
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

public class MultiItemLightProtoHolder extends BaseHolder {
    /**
     * Row index fixed at construction; bindView copies it into the card's row-position tag on
     * every bind.
     */
    private int mRowPos;
    private ImageView mImgTeaserTitle;
    private TextView mTxtItemTitle, mTxtItemSub, mTxtItemSubDistance, mTxtItemTime;
    private TextView mTxtDescTourLength, mTxtDescTourDuration, mTxtDescTourAscent, mTxtDescTourDescent;
    /**
     * mHolder is the card that takes clicks and carries the tags; mHolderTourDesc wraps the four
     * tour value labels and is shown or hidden as one block.
     */
    private View mHolderTourDesc, mHolder;

    public MultiItemLightProtoHolder(View itemView, int rowPos, SourceListener listener) {
        super(itemView, listener);

        mRowPos = rowPos;

        mImgTeaserTitle = itemView.findViewById(R.id.imageMultipleQueryItem);
        mTxtItemTitle = itemView.findViewById(R.id.txtMultipleQueryItem);
        mTxtItemSub = itemView.findViewById(R.id.txtMultipleQueryItemSub);
        mTxtItemSubDistance = itemView.findViewById(R.id.txtMultipleQueryItemSubDistance);
        mTxtItemTime = itemView.findViewById(R.id.txtMultipleQueryTime);
        mTxtDescTourLength = itemView.findViewById(R.id.txtMultipleQueryItemDescTourLength);
        mTxtDescTourDuration = itemView.findViewById(R.id.txtMultipleQueryItemDescTourDuration);
        mTxtDescTourAscent = itemView.findViewById(R.id.txtMultipleQueryItemDescTourAscent);
        mTxtDescTourDescent = itemView.findViewById(R.id.txtMultipleQueryItemDescTourDescent);
        mHolderTourDesc = itemView.findViewById(R.id.holderMultipleQueryItemDescTour);
        mHolder = itemView.findViewById(R.id.cardViewMultipleQueryItem);

        // Only the card is clickable, not the whole itemView, so the listener sees the card and
        // reads the tags stored on it.
        mHolder.setOnClickListener(listener);

        // Icons do not depend on the bound item, so they are set once here and not on each bind.
        setVectorDrawables();
    }

    @Override
    public void bindView(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int pos, Context ctx) {
        DeSelnoraET2014ALIGHTMULTI.Item data = (DeSelnoraET2014ALIGHTMULTI.Item) source.getData();
        // Asks ProtoUtils for a media object matching one of these rel values; the result may be
        // null, and every use below checks for that.
        DeSelnoraET2014ALIGHTMULTI.MediaObject media = ProtoUtils.getMediaObjectLightMulti(
                data.getMediaObjectsList(),
                "default",
                "summer",
                "winter",
                "imagegallery",
                "webcam");
        // May be null; the code then passes 0,0 wherever a latitude and longitude are needed.
        DeSelnoraET2014ALIGHTMULTI.Coordinate coordinate = ProtoUtils.getCoordinateLightMulti(data);

        // A Tour always uses the tour layout, even with all values 0. A Route uses it only when at
        // least one value is positive: Route with only descent 12 gives true, Route with all zeros
        // gives false and is shown as a place.
        boolean showTour = data.getType().equals("Tour") ||
                (data.getType().equals("Route") &&
                        (data.getLength() > 0 || data.getDuration() > 0 ||
                                data.getTotalAscent() > 0 || data.getTotalDescent() > 0));

        // Visibility is set for both layouts on every bind because a recycled holder may still
        // carry the other layout; this also brings back mTxtItemTime after the place branch hid
        // it.
        mTxtItemSub.setVisibility(showTour ? View.GONE : View.VISIBLE);
        mTxtItemSubDistance.setVisibility(showTour ? View.GONE : View.VISIBLE);
        mTxtItemTime.setVisibility(showTour ? View.GONE : View.VISIBLE);
        mHolderTourDesc.setVisibility(showTour ? View.VISIBLE : View.GONE);

        mTxtItemTitle.setText(data.getTitle());

        // Stays null when there is neither media nor a coordinate; Glide is then given null and
        // the default photo placeholder remains.
        String imgUrl = null;
        if (media != null || coordinate != null) {
            // Uses the image view's current measured size, which is 0 by 0 before its first layout
            // pass; the webcam flag is true only when the chosen media's rel is exactly "webcam".
            imgUrl = Utils.getResizedTitleImage(
                    mImgTeaserTitle.getMeasuredWidth(),
                    mImgTeaserTitle.getMeasuredHeight(),
                    media != null ? media.getUrl() : null,
                    coordinate != null ? coordinate.getLatitude() : 0d,
                    coordinate != null ? coordinate.getLongitude() : 0d,
                    media != null ? media.getRel().equals("webcam") : false,
                    ctx);
        }

        // Glide is tied to the application context, not to the item view's context.
        Glide.with(ctx.getApplicationContext())
                .load(imgUrl)
                .placeholder(R.drawable.default_photo)
                .into(mImgTeaserTitle);

        if (showTour) {
            // Resource flag: when false, each tour value equal to 0 hides its label instead of
            // showing a zero.
            boolean showEmptyValues = ctx.getResources().getBoolean(R.bool.show_item_empty_tour_values);
            if (!showEmptyValues && data.getLength() == 0) {
                mTxtDescTourLength.setVisibility(View.GONE);
            } else {
                mTxtDescTourLength.setVisibility(View.VISIBLE);
                // The raw length is divided by 1000 before formatting, so 12500 becomes 12.5; the
                // coordinate arguments are fixed at 0.
                mTxtDescTourLength.setText(Utils.formatDistance(data.getLength() / 1000d, ctx, 0d, 0d));
            }
            if (!showEmptyValues && data.getDuration() == 0) {
                mTxtDescTourDuration.setVisibility(View.GONE);
            } else {
                mTxtDescTourDuration.setVisibility(View.VISIBLE);
                // Duration goes to formatDuration with the format "hm" and the unit argument "s".
                mTxtDescTourDuration.setText(Utils.formatDuration(data.getDuration(), "hm", "s"));
            }
            if (!showEmptyValues && data.getTotalAscent() == 0d) {
                mTxtDescTourAscent.setVisibility(View.GONE);
            } else {
                mTxtDescTourAscent.setVisibility(View.VISIBLE);
                // Ascent is rounded by Utils.round to zero places and then cast to int, which
                // drops any fraction left, before filling the string resource.
                mTxtDescTourAscent.setText(ctx.getString(R.string.multiple_query_txt_desc_tour_hm, (int) Utils.round(data.getTotalAscent(), 0)));
            }
            if (!showEmptyValues && data.getTotalDescent() == 0d) {
                mTxtDescTourDescent.setVisibility(View.GONE);
            } else {
                mTxtDescTourDescent.setVisibility(View.VISIBLE);
                mTxtDescTourDescent.setText(ctx.getString(R.string.multiple_query_txt_desc_tour_hm, (int) Utils.round(data.getTotalDescent(), 0)));
            }
        } else {
            // Place layout: the city and a distance built from the item's coordinate.
            mTxtItemSub.setText(data.getCity());
            // Distance argument is 0 and only the coordinate varies, 0,0 when the item has none.
            mTxtItemSubDistance.setText(Utils.formatDistance(
                    0d,
                    ctx,
                    coordinate != null ? coordinate.getLatitude() : 0d,
                    coordinate != null ? coordinate.getLongitude() : 0d
            ));

            // Start time is looked up under either of two attribute keys, so items carrying only
            // the first-match key still get a time.
            String ivStart = ProtoUtils.getAttributeLightMulti(
                    data.getAttributesList(),
                    "interval_start",
                    "interval_first_match_start"
            );

            // A time is shown only for type Event with a non-empty start; TextUtils.isEmpty also
            // treats a null lookup result as empty.
            if (!TextUtils.isEmpty(ivStart) && "Event".equals(data.getType())) {
                String ivEnd = ProtoUtils.getAttributeLightMulti(
                        data.getAttributesList(),
                        "interval_end",
                        "interval_first_match_end"
                );
                mTxtItemTime.setText(Utils.getTime(ivStart, ivEnd, "short"));
            } else {
                // Hidden here; the next bind makes it visible again before deciding.
                mTxtItemTime.setVisibility(View.GONE);
            }
        }

        // Tags are rewritten on every bind so a recycled card never reports the previous item's
        // position, source or query.
        mHolder.setTag(R.integer.source_listener_key_pos, pos);
        mHolder.setTag(R.integer.source_listener_key_source, source);
        mHolder.setTag(R.integer.source_listener_key_source_query, query);
        mHolder.setTag(R.integer.source_listener_key_row_pos, mRowPos);
    }

    /**
     * AppCompatResources loads the drawables so vector resources also work on older platform
     * versions; each null check lets a layout leave out that label without a crash.
     */
    public void setVectorDrawables() {
        if (mTxtDescTourLength != null) {
            mTxtDescTourLength.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(itemView.getContext(), R.drawable.arrow_right_bold_circle_accent_small),
                    null, null, null);
        }

        if (mTxtDescTourDuration != null) {
            mTxtDescTourDuration.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(itemView.getContext(), R.drawable.clock_accent_small),
                    null, null, null);
        }

        if (mTxtDescTourAscent != null) {
            mTxtDescTourAscent.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(itemView.getContext(),  R.drawable.arrow_up_bold_circle_accent_small),
                    null, null, null);
        }

        if (mTxtDescTourDescent != null) {
            mTxtDescTourDescent.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(itemView.getContext(), R.drawable.arrow_down_bold_circle_accent_small),
                    null, null, null);
        }

        if (mTxtItemTime != null) {
            mTxtItemTime.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(itemView.getContext(), R.drawable.clock_accent_small),
                    null, null, null);
        }
    }
}
