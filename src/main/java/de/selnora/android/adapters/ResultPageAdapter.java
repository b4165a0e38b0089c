/*
 * Feeds a RecyclerView with PinData search results, drawn as cards, plus an optional loading
 * footer row. The footer is a blank PinData placeholder kept inside mItems, and mLoaderPosition
 * records its index. getItemViewType compares each position against that index, so every method
 * that inserts or removes rows must keep it in step. A card shows either tour figures (length,
 * duration, ascent, descent) or a general description (category, city, distance, price, event
 * time), chosen per item. State round-trips through a Bundle, and the static getRootView helpers
 * climb from any child view to the tagged card root.
 */
package de.selnora.android.adapters;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.selnora.android.MainCategories;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.util.Utils;

import java.util.ArrayList;

public class ResultPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Holds the real results and, while a footer exists, its placeholder too. It is null only when
     * the Bundle constructor finds no list under KEY_ITEMS, which the accessors below tolerate.
     */
    protected ArrayList<PinData> mItems;
    protected View.OnClickListener mItemClickListener;
    protected View.OnClickListener mMoreTouchListener;
    protected Context mCtx;

    /**
     * -1 means no loading footer; any other value is the placeholder's index in mItems.
     */
    int mLoaderPosition = -1;

    /**
     * Bundle keys written by onSaveInstanceState and read back by the Bundle constructor.
     */
    public static final String KEY_ITEMS = "key_items";
    public static final String KEY_LOADER_POS = "key_loader_pos";

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    protected static final int TYPE_ITEM = 0;
    protected static final int TYPE_LOADER = 1;

    /**
     * Looks up every card view once. The item listener goes on card_view and the more listener on
     * the overflow icon, so listeners are fixed at creation rather than per bind.
     */
    public class ViewHolderItem extends RecyclerView.ViewHolder
    {
        public TextView mTxtResultPageItemTitle;
        public TextView mTxtResultPageItemCategory;
        public TextView mTxtResultPageItemDistance;
        public TextView mTxtResultPageItemCity;
        public TextView mTxtResultPageItemPreisAb;
        public TextView mTxtResultPageItemDateTime;
        public ImageView mImgTitle;
        public ImageView mImgMore;
        public View mHolder;
        public TextView mTxtDescTourLength;
        public TextView mTxtDescTourDuration;
        public TextView mTxtDescTourAscent;
        public TextView mTxtDescTourDescent;
        public View mHolderTourDesc;
        public View mHolderDesc;

        public ViewHolderItem(View view, View.OnClickListener itemListener, View.OnClickListener moreListener)
        {
            super(view);

            mImgTitle = (ImageView)itemView.findViewById(R.id.imgResultpageItemTitle);
            mImgMore = (ImageView)itemView.findViewById(R.id.imgResultPageItemActionMore);
            mImgMore.setOnClickListener(moreListener);
            mTxtResultPageItemTitle = (TextView)itemView.findViewById(R.id.txtResultpageItemTitle);
            mTxtResultPageItemCategory = (TextView) itemView.findViewById(R.id.txtResultpageItemCategory);
            mTxtResultPageItemDistance = (TextView) itemView.findViewById(R.id.txtResultpageItemDistance);
            mTxtResultPageItemCity = (TextView) itemView.findViewById(R.id.txtResultpageItemCity);
            mTxtResultPageItemPreisAb = (TextView) itemView.findViewById(R.id.txtResultpageItemPreisAb);
            mTxtResultPageItemDateTime = (TextView) itemView.findViewById(R.id.txtResultPageItemDateTime);

            mTxtDescTourLength = (TextView)itemView.findViewById(R.id.txtMultipleQueryItemDescTourLength);
            mTxtDescTourDuration = (TextView)itemView.findViewById(R.id.txtMultipleQueryItemDescTourDuration);
            mTxtDescTourAscent = (TextView)itemView.findViewById(R.id.txtMultipleQueryItemDescTourAscent);
            mTxtDescTourDescent = (TextView)itemView.findViewById(R.id.txtMultipleQueryItemDescTourDescent);
            mHolderTourDesc = itemView.findViewById(R.id.holderResultPageTourDesc);
            mHolderDesc = itemView.findViewById(R.id.holderResultPageDesc);

            mHolder = itemView.findViewById(R.id.card_view);
            mHolder.setOnClickListener(itemListener);

            // Icons are loaded through AppCompatResources so the vector drawables inflate through
            // the support library.
            setVectorDrawables();
        }

        /**
         * Setzt die Vektogrogrammen fuer die TextViews
         */
        public void setVectorDrawables()
        {
            // Each null check lets a layout variant omit a tour field without failing here.
            if (mTxtDescTourLength != null)
            {
                mTxtDescTourLength.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.arrow_right_bold_circle_accent_small), null, null, null);
            }

            if (mTxtDescTourDescent != null)
            {
                mTxtDescTourDescent.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.arrow_down_bold_circle_accent_small), null, null, null);
            }

            if (mTxtDescTourDuration != null)
            {
                mTxtDescTourDuration.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.clock_accent_small), null, null, null);
            }

            if (mTxtDescTourAscent != null)
            {
                mTxtDescTourAscent.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.arrow_up_bold_circle_accent_small), null, null, null);
            }

            if (mImgMore != null)
            {
                mImgMore.setImageResource(R.drawable.dots_vertical_black_trans);
            }
        }
    }

    public class ViewHolderLoader extends RecyclerView.ViewHolder
    {
        public ViewHolderLoader(View view)
        {
            super(view);
        }
    }

    /**
     * Restores what onSaveInstanceState wrote, including the footer index, so a saved footer
     * placeholder comes back at the same position.
     */
    public ResultPageAdapter(Bundle savedInstanceBundle, View.OnClickListener itemListener, View.OnClickListener moreListener, Context ctx)
    {
        mItems = savedInstanceBundle.getParcelableArrayList(KEY_ITEMS);
        mLoaderPosition = savedInstanceBundle.getInt(KEY_LOADER_POS, -1);
        mItemClickListener = itemListener;
        mMoreTouchListener = moreListener;
        mCtx = ctx;
    }

    public ResultPageAdapter(ArrayList<PinData> datas, View.OnClickListener itemListener, View.OnClickListener moreListener, Context ctx)
    {
        // Copies the caller's list, so later changes to it do not reach the adapter without a
        // notify.
        mItems = new ArrayList<>(datas);
        mItemClickListener = itemListener;
        mMoreTouchListener = moreListener;
        mCtx = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder vh = null;

        // Any view type other than the two constants yields a null holder.
        if (viewType == TYPE_ITEM)
        {
            View view = LayoutInflater.from(mCtx).inflate(R.layout.result_page_item, parent, false);
            vh = new ViewHolderItem(view, mItemClickListener, mMoreTouchListener);
        }
        else if (viewType == TYPE_LOADER)
        {
            View view = LayoutInflater.from(mCtx).inflate(R.layout.fragment_result_footer, parent, false);
            vh = new ViewHolderLoader(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rHolder, int position)
    {
        // This also runs for the loader row, which is safe because the footer placeholder is a
        // real entry in mItems.
        final PinData data = mItems.get(position);
        if (rHolder instanceof ViewHolderLoader)
        {
            rHolder.itemView.setVisibility(View.VISIBLE);
        }
        else if (rHolder instanceof ViewHolderItem)
        {
            // The card root must carry the resultPage_item_tag_root string as its tag; getRootView
            // finds cards by the same tag, so a missing tag fails fast below.
            if (rHolder.itemView.getTag() instanceof String && !TextUtils.isEmpty((String)rHolder.itemView.getTag()) && rHolder.itemView.getTag().equals(rHolder.itemView.getContext().getString(R.string.resultPage_item_tag_root)))
            {
                ViewHolderItem holder = (ViewHolderItem) rHolder;

                // A card counts as a tour if Utils says so, or if it is a Route with any non-zero
                // figure; for example a Route with length 0, duration 0 and ascent 120 still shows
                // the tour block.
                final boolean showTour = Utils.isTour(data) || ((data.getMainCategory().equals(MainCategories.Route) && (data.getLength() > 0 || data.getDuration() > 0 || data.getTotalAscent() > 0 || data.getTotalDescent() > 0)));

                holder.mHolderTourDesc.setVisibility(showTour ? View.VISIBLE : View.GONE);
                holder.mHolderDesc.setVisibility(showTour ? View.GONE : View.VISIBLE);

                // A price of exactly 0 hides the price label in both layouts.
                holder.mTxtResultPageItemPreisAb.setVisibility(data.getPrice() == 0 ? View.GONE : View.VISIBLE);

                // The overflow icon needs the Merkliste feature enabled and is hidden for
                // purchased and vista point tours.
                holder.mImgMore.setVisibility(MerklistManager.showMerklist(mCtx) && !data.getMerklistCategory().equals(MerklistCategory.PurchasedTour) && !data.getMerklistCategory().equals(MerklistCategory.VistaPointTour) ? View.VISIBLE : View.GONE);

				holder.mTxtResultPageItemTitle.setText(!Utils.isEmpty(data.getTitle()) ? data.getTitle() : mCtx.getString(R.string.detailSlider_txt_teaser_no_info));

                if (showTour)
                {
                    // When this resource flag is true, zero figures are still shown instead of
                    // hidden.
                    boolean showEmptyValues = mCtx.getResources().getBoolean(R.bool.show_item_empty_tour_values);

                    if (!showEmptyValues && data.getLength() == 0)
                    {
                        holder.mTxtDescTourLength.setVisibility(View.GONE);
                    }

                    else
                    {
                        holder.mTxtDescTourLength.setVisibility(View.VISIBLE);
                        // Length is divided by 1000 before formatting, e.g. 2500 becomes 2.5;
                        // coordinates are passed as zero here.
                        holder.mTxtDescTourLength.setText(Utils.formatDistance(data.getLength() / 1000.0d, mCtx, 0.0d, 0.0d));
                    }

                    if (!showEmptyValues && data.getDuration() == 0)
                    {
                        holder.mTxtDescTourDuration.setVisibility(View.GONE);
                    }
                    else
                    {
                        holder.mTxtDescTourDuration.setVisibility(View.VISIBLE);
                        holder.mTxtDescTourDuration.setText(Utils.formatDuration(data.getDuration(), "hm", "m"));
                    }

                    if (!showEmptyValues && data.getTotalAscent() == 0)
                    {
                        holder.mTxtDescTourAscent.setVisibility(View.GONE);
                    }

                    else
                    {
                        holder.mTxtDescTourAscent.setVisibility(View.VISIBLE);
                        // Ascent is rounded with Utils.round to zero digits and then cast to int
                        // for the format argument.
                        holder.mTxtDescTourAscent.setText(mCtx.getString(R.string.multiple_query_txt_desc_tour_hm, ((int)Utils.round(data.getTotalAscent(), 0))));
                    }

                    if (!showEmptyValues && data.getTotalDescent() == 0)
                    {
                        holder.mTxtDescTourDescent.setVisibility(View.GONE);
                    }

                    else
                    {
                        holder.mTxtDescTourDescent.setVisibility(View.VISIBLE);
                        holder.mTxtDescTourDescent.setText(mCtx.getString(R.string.multiple_query_txt_desc_tour_hm, ((int) (Utils.round(data.getTotalDescent(), 0)))));
                    }
                }
                else
                {
                    holder.mTxtResultPageItemCategory.setText(data.getCategory());
                    // Uses the local isEmpty, so a city stored as the text "null" shows as blank.
                    holder.mTxtResultPageItemCity.setText(!isEmpty(data.getCity()) ? data.getCity() : "");
                    holder.mTxtResultPageItemDistance.setText(Utils.formatDistance(data.getDistance(), mCtx, data.getLatitude(), data.getLongitude()));
                    holder.mTxtResultPageItemPreisAb.setText(mCtx.getString(R.string.resultPage_item_price, Utils.formatDouble(data.getPrice())));

                    String ivStart;
                    // Interval attributes take precedence for events; events without them fall
                    // back to PinDataEventData if valid, and non-events hide the date line.
                    if (!TextUtils.isEmpty(ivStart = data.getAttributeValue("interval_start", "interval_first_match_start")) && data.getMainCategory().equals(MainCategories.Event))
                    {
                        String ivEnd = data.getAttributeValue("interval_end", "interval_first_match_end");
                        holder.mTxtResultPageItemDateTime.setVisibility(View.VISIBLE);
                        holder.mTxtResultPageItemDateTime.setText(Utils.getTime(ivStart, ivEnd, "short"));
                    }
                    else if(data.getPinDataEventData().isValid() && data.getMainCategory().equals(MainCategories.Event))
                    {
                        holder.mTxtResultPageItemDateTime.setVisibility(View.VISIBLE);
                        holder.mTxtResultPageItemDateTime.setText(data.getPinDataEventData().toString());
                    }
                    else
                    {
                        holder.mTxtResultPageItemDateTime.setVisibility(View.GONE);
                    }
                }

                // Glide is bound to the application context, so the load follows the application
                // lifecycle rather than this context's.
                CachingManager.setImgForView(holder.mImgTitle, data.getResizedTitleImage(mCtx), CachingTypes.Image, MerklistManager.showMerklist(mCtx.getApplicationContext()), null, Glide.with(mCtx.getApplicationContext()), mCtx.getApplicationContext());
            }
            else
            {
                // Fails fast when the item root lacks the expected tag, since getRootView depends
                // on the same tag.
                throw new IllegalStateException("Item holder has tag not set " + rHolder.itemView.getContext().getString(R.string.resultPage_item_tag_root));
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list reads as an empty adapter.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only the single index in mLoaderPosition is a loader row; with -1 no position matches.
        return mLoaderPosition == position ? TYPE_LOADER : TYPE_ITEM;
    }

    public void onSaveInstanceState(Bundle out)
    {
        // A null list is saved as an empty list, so a restored adapter always has a non-null
        // mItems.
        out.putParcelableArrayList(KEY_ITEMS, mItems == null ? new ArrayList<PinData>() : new ArrayList<>(mItems));
        out.putInt(KEY_LOADER_POS, mLoaderPosition);
    }

    public boolean hasLoadingFooter()
    {
        return mLoaderPosition != -1;
    }

    public void addLoadingFooter()
    {
        if (mLoaderPosition == -1)
        {
            // The assignment inside add stores the old size as the footer index, e.g. with 10
            // items the footer lands at 10 and the count becomes 11.
            mItems.add(mLoaderPosition = mItems.size(), new PinData());
            notifyDataSetChanged();
        }
    }

    public void removeLoadingFooter()
    {
        if (mLoaderPosition != -1)
        {
            // remove(int) removes by index, and the index is reset to -1 only after the notify.
            mItems.remove(mLoaderPosition);
            notifyDataSetChanged();
            mLoaderPosition = -1;
        }
    }

    public ArrayList<PinData> getItems()
    {
        return mItems != null ? new ArrayList<>(mItems) : new ArrayList<PinData>();
    }

    public void addItems(ArrayList<PinData> datas)
    {
        if (mItems != null && datas != null)
        {
            // Appends to the end of mItems and leaves mLoaderPosition unchanged.
            mItems.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void updateItem(PinData data, int pos)
    {
        if (mItems != null && data != null && pos < mItems.size())
        {
            // Replaces in place, so the footer index needs no adjustment.
            mItems.set(pos, data);
            notifyItemChanged(pos);
        }
    }

    public PinData removeItem(int pos)
    {
        PinData pinData = null;
        if (mItems != null && mItems.size() > pos)
        {
            pinData = mItems.remove(pos);
            // Keeps the footer index aligned, e.g. with the footer at 5, removing 2 moves it to 4,
            // and removing 5 drops the footer.
            if (pos < mLoaderPosition)
            {
                mLoaderPosition--;
            }
            else if (pos == mLoaderPosition)
            {
                mLoaderPosition = -1;
            }
            notifyItemRemoved(pos);
        }
        return pinData;
    }

    public void addItem(PinData data, int pos)
    {
        // pos may equal the size, which appends.
        if (mItems != null && mItems.size() >= pos && pos >= 0 && data != null)
        {
            mItems.add(pos, data);
            // Inserting at or before the footer pushes it back, e.g. inserting at 5 with the
            // footer at 5 moves it to 6.
            if (mLoaderPosition != -1 && pos <= mLoaderPosition)
            {
                mLoaderPosition++;
            }
            notifyItemInserted(pos);
        }
    }

    public PinData getData(int pos)
    {
        // An out-of-range position returns null instead of throwing.
        return mItems != null && mItems.size() > pos ? mItems.get(pos) : null;
    }

    public void clearItems()
    {
        if (mItems != null && mItems.size() != 0)
        {
            // Removing and re-adding the footer around clear() leaves the placeholder at index 0
            // with the index updated.
            if (hasLoadingFooter())
            {
                removeLoadingFooter();
                mItems.clear();
                addLoadingFooter();
            }
            else
            {
                mItems.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Hilfsfunktion um einen beliebigen Parent View zu finden der der Result_Item view ist
     * @return Gibt das erste gefundene view zurueck, das der Result_Item view ist
     */
    public static View getRootView(View view)
    {
        // If this view is not the tagged root, the search moves to the parent through the
        // ViewParent overload, returning null at the top.
        if (view == null || view.getTag() == null || !view.getTag().equals(view.getContext().getString(R.string.resultPage_item_tag_root)))
        {
            view = view != null && view.getParent() != null ? getRootView(view.getParent()) : null;
        }

        return view;
    }

    /**
     * Hilfsfunktion um einen beliebigen Parent View zu finden der der Result_Item view ist
     * @return Gibt das erste gefundene view zurueck, das der Result_Item view ist
     */
    public static View getRootView(ViewParent view)
    {
        View root = null;

        // Non-View parents are not matched but are climbed through; the recursion ends with null
        // once getParent returns null.
        if (view instanceof View && ((View)view).getTag() != null && ((View)view).getTag().equals(((View) view).getContext().getString(R.string.resultPage_item_tag_root)))
        {
            root = (View) view;
        }

        else if (view.getParent() != null)
        {
            root = getRootView(view.getParent());
        }

        return root;
    }

    /**
     * Hilfsfunktion zum uberpruefen ob ein String nicht vorhanden ist, oder den String "null"
     */
    private boolean isEmpty(String txt)
    {
        // The comparison ignores case, so "NULL" and "Null" also count as empty.
        return TextUtils.isEmpty(txt) || txt.toLowerCase().equals("null");
    }
}
