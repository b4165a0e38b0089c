/*
 * Binds the pins of one query row into horizontal cards and reports card clicks to its parent
 * together with the row position it was built for. For each pin, the bind step chooses between a
 * tour summary (length, duration, ascent, descent) and a layout with city, distance and event
 * time. It then loads the title image through CachingManager. The item list is copied when the
 * adapter is built, and that copy is passed to the callback on click, so the positions a listener
 * receives index the same list.
 */
package de.selnora.android.adapters;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.selnora.android.MainCategories;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MultipleQueryRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Written by every ViewHolder constructor from the image view's size times the display
     * density, so each new holder overwrites both fields.
     */
    public int mImgHeight;
    public int mImgWidth;

    public List<PinData> mItems;
    /**
     * Position of the owning row in the outer adapter, sent back with every click so the parent
     * knows which row's list the item position refers to.
     */
    public int mParentPos;
    public IMultiQueryRowCallback mCallback;
    public Context mCtx;

    public MultipleQueryRowAdapter(List<PinData> items, int parentPos, IMultiQueryRowCallback callback, Context context) {
        mItems = new ArrayList<>(items);
        mParentPos = parentPos;
        mCallback = callback;
        mCtx = context;
    }

    /**
     * One listener serves every card; it reads the item position from the tag that
     * onBindViewHolder puts on the card's holder view.
     */
    public View.OnClickListener mItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (mCallback != null) {
                int pos = (int) view.getTag();
                mCallback.onItemRowClicked(mParentPos, pos, mItems);
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with the adapter's context rather than the parent's context.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.multiple_query_item, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        PinData data = mItems.get(position);
        holder.mTxtItemTitle.setText(data.getTitle());
        // Tours and routes with any tour value show the tour description instead of city, distance and time
        boolean hasTours = ((Utils.isTour(data) || data.getMainCategory().equals(MainCategories.Route)) && ((data.getLength() > 0 || data.getDuration() > 0 || data.getTotalAscent() > 0 || data.getTotalDescent() > 0)));
        // All four visibility calls run on every bind, so a recycled card never keeps the layout
        // of the pin it showed before.
        holder.mTxtItemSub.setVisibility(hasTours ? View.GONE : View.VISIBLE);
        holder.mTxtItemSubDistance.setVisibility(hasTours ? View.GONE : View.VISIBLE);
        holder.mTxtItemTime.setVisibility(hasTours ? View.GONE : View.VISIBLE);
        holder.mHolderTourDesc.setVisibility(hasTours ? View.VISIBLE : View.GONE);
        if (hasTours) {
            // When this resource is false, zero values are hidden. Each text is first made visible
            // again because a recycled card may have hidden it. For example, length 0 and duration
            // 3600 with the flag false hides the length and shows the duration.
            boolean showEmptyValues = mCtx.getResources().getBoolean(R.bool.show_item_empty_tour_values);
            holder.mTxtDescTourLength.setVisibility(View.VISIBLE);
            // The length is divided by 1000 as a double before formatting, so 12500 is passed as
            // 12.5.
            if (!showEmptyValues && data.getLength() == 0) {
                holder.mTxtDescTourLength.setVisibility(View.GONE);
            } else
                holder.mTxtDescTourLength.setText(Utils.formatDistance(data.getLength()/1000., mCtx, 0, 0));
            holder.mTxtDescTourDuration.setVisibility(View.VISIBLE);
            if (!showEmptyValues && data.getDuration() == 0) {
                holder.mTxtDescTourDuration.setVisibility(View.GONE);
            } else
                holder.mTxtDescTourDuration.setText(Utils.formatDuration(data.getDuration(), "hm", "m"));
            holder.mTxtDescTourAscent.setVisibility(View.VISIBLE);
            // Ascent and descent are rounded with Utils.round to zero decimals, then cast to int
            // for the format string.
            if (!showEmptyValues && data.getTotalAscent() == 0) {
                holder.mTxtDescTourAscent.setVisibility(View.GONE);
            } else
                holder.mTxtDescTourAscent.setText(mCtx.getString(R.string.multiple_query_txt_desc_tour_hm, (int)Utils.round(data.getTotalAscent(), 0)));
            holder.mTxtDescTourDescent.setVisibility(View.VISIBLE);
            if (!showEmptyValues && data.getTotalDescent() == 0) {
                holder.mTxtDescTourDescent.setVisibility(View.GONE);
            } else
                holder.mTxtDescTourDescent.setText(mCtx.getString(R.string.multiple_query_txt_desc_tour_hm, (int)Utils.round(data.getTotalDescent(), 0)));
        } else {
            // Non-tour layout: city, plus the pin's distance formatted with the pin's own
            // coordinates.
            holder.mTxtItemSub.setText(data.getCity());
            holder.mTxtItemSubDistance.setText(Utils.formatDistance(data.getDistance(), mCtx, data.getLatitude(), data.getLongitude()));
            // For events, the time comes from the interval start and end attributes when a start
            // is present, otherwise from the event data if it is valid; other pins get no time
            // line.
            String startTime = data.getAttributeValue("interval_start", "interval_first_match_start");
            if (!TextUtils.isEmpty(startTime) && data.getMainCategory().equals(MainCategories.Event)) {
                String endTime = data.getAttributeValue("interval_end", "interval_first_match_end");
                holder.mTxtItemTime.setText(Utils.getTime(startTime, endTime, "short"));
            } else if (data.getPinDataEventData().isValid() && data.getMainCategory().equals(MainCategories.Event)) {
                holder.mTxtItemTime.setText(data.getPinDataEventData().toString());
            } else {
                // The visibility switch at the top of the bind made the time visible for non-tour
                // pins, so it is hidden here when there is nothing to show.
                holder.mTxtItemTime.setVisibility(View.GONE);
            }
        }
        // The old image is cleared first, so a recycled card does not show the previous pin's
        // picture while the new one loads.
        holder.mImgTeaserTitle.setImageDrawable(null);

        holder.mHolder.setTag(position);
        // Glide is given the application context, so the image request follows the application's
        // lifecycle rather than an activity's.
        CachingManager.setImgForView(holder.mImgTeaserTitle, data.getResizedTitleImage(mCtx), CachingTypes.Image, MerklistManager.showMerklist(mCtx.getApplicationContext()), null, Glide.with(mCtx.getApplicationContext()), mCtx.getApplicationContext());
    }

    @Override
    public int getItemCount() {
        return (mItems == null) ? 0 : mItems.size();
    }

    /**
     * The holder is declared non-static so its constructor can write the adapter's mImgWidth and
     * mImgHeight.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mHolder;
        public ImageView mImgTeaserTitle;
        public TextView mTxtItemTitle;
        public TextView mTxtItemTime;
        public TextView mTxtItemSub;
        public TextView mTxtItemSubDistance;
        public TextView mTxtDescTourLength;
        public TextView mTxtDescTourDuration;
        public TextView mTxtDescTourAscent;
        public TextView mTxtDescTourDescent;
        public View mHolderTourDesc;

        public ViewHolder(View v, View.OnClickListener cl) {
            super(v);
            mImgTeaserTitle = (ImageView) v.findViewById(R.id.imageMultipleQueryItem);
            mTxtItemTitle = (TextView) v.findViewById(R.id.txtMultipleQueryItem);
            mTxtItemSub = (TextView) v.findViewById(R.id.txtMultipleQueryItemSub);
            mTxtItemSubDistance = (TextView) v.findViewById(R.id.txtMultipleQueryItemSubDistance);
            mTxtItemTime = (TextView) v.findViewById(R.id.txtMultipleQueryTime);
            mTxtDescTourLength = (TextView) v.findViewById(R.id.txtMultipleQueryItemDescTourLength);
            mTxtDescTourDuration = (TextView) v.findViewById(R.id.txtMultipleQueryItemDescTourDuration);
            mTxtDescTourAscent = (TextView) v.findViewById(R.id.txtMultipleQueryItemDescTourAscent);
            mTxtDescTourDescent = (TextView) v.findViewById(R.id.txtMultipleQueryItemDescTourDescent);
            mHolderTourDesc = v.findViewById(R.id.holderMultipleQueryItemDescTour);
            mHolder = v.findViewById(R.id.cardViewMultipleQueryItem);
            mHolder.setOnClickListener(cl);
            float factor = v.getResources().getDisplayMetrics().density;
            mImgWidth = (int) (mImgTeaserTitle.getWidth() * factor);
            mImgHeight = (int) (mImgTeaserTitle.getHeight() * factor);
            setVectorDrawables();
        }

        /**
         * Puts a small icon to the left of each tour value and of the time text; the null checks
         * let a layout leave any of these views out.
         */
        public void setVectorDrawables() {
            if (mTxtDescTourLength != null) {
                mTxtDescTourLength.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.arrow_right_bold_circle_accent_small), null, null, null);
            }
            if (mTxtDescTourDuration != null) {
                mTxtDescTourDuration.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.clock_accent_small), null, null, null);
            }
            if (mTxtDescTourAscent != null) {
                mTxtDescTourAscent.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.arrow_up_bold_circle_accent_small), null, null, null);
            }
            if (mTxtDescTourDescent != null) {
                mTxtDescTourDescent.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.arrow_down_bold_circle_accent_small), null, null, null);
            }
            if (mTxtItemTime != null) {
                mTxtItemTime.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.clock_accent_small), null, null, null);
            }
        }
    }

    /**
     * MultipleQueryAdapter implements this and adds the row's loaded total and its param before
     * passing the click on.
     */
    public interface IMultiQueryRowCallback {
        void onItemRowClicked(int rowPos, int position, List<PinData> copy);
    }
}
