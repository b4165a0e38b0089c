/*
 * Lists map filter categories. An entry with sub-items shows as a clickable row with its label and
 * a checked-of-total count; any other entry shows as an icon and a switch. Both listeners find
 * their item through the adapter position stored in the view's tag during binding. A click on a
 * grouped row goes to the callback's onItemClicked. Toggling a switch writes the checked state
 * into the item and reports it through onItemSelected, and toggleAll flips every item the same
 * way.
 */
package de.selnora.android.adapters;

import android.hubermedia.de.libecontent.R;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;

import de.selnora.android.map.themafilter.MapFilterItem;
import de.selnora.android.util.Utils;

import java.util.ArrayList;

public class ThemaPageAdapter extends RecyclerView.Adapter<ThemaPageAdapter.ViewHolder> {

    public interface IThemaPageAdapter {

        void onItemClicked(MapFilterItem mfItem);
        void onItemSelected(MapFilterItem mfItem, boolean isChecked);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Container shown for items without sub-items, holding the icon and the switch.
         */
        public View         holderItem;
        /**
         * Container shown for items with sub-items, holding the title and the count.
         */
        public View         holderItems;
        public TextView     txtItemsTitle;
        public TextView     txtItemsCount;
        public Switch       switchItem;
        public ImageView    imgItem;

        public ViewHolder(View itemView) {
            super(itemView);

            holderItem = itemView.findViewById(R.id.holderThemaPageItem);
            holderItems = itemView.findViewById(R.id.holderThemaPageItems);
            txtItemsTitle = (TextView) itemView.findViewById(R.id.txtThemaPageItemsTitle);
            txtItemsCount = (TextView) itemView.findViewById(R.id.txtThemaPageItemsCount);
            switchItem = (Switch) itemView.findViewById(R.id.switchThemaPageItem);
            imgItem = (ImageView) itemView.findViewById(R.id.imgThemaPageItem);

            setVectorDrawables();
        }

        public void setVectorDrawables(){
            // When the count view is present, the chevron drawable, loaded through
            // AppCompatResources, is placed at the end of its text.
            if(txtItemsCount != null)
                txtItemsCount.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_chevron_right_black_24dp), null);
        }
    }

    ArrayList<MapFilterItem>    mItems;
    IThemaPageAdapter           mCallback;
    RequestManager              mRequestManager;

    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(mCallback != null)
                mCallback.onItemClicked(mItems.get((int) v.getTag()));
        }
    };

    private CompoundButton.OnCheckedChangeListener mOnCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            int pos = (int) buttonView.getTag();
            // The new state is stored on the item first, so the callback sees it already applied.
            mItems.get(pos).setChecked(isChecked);
            mCallback.onItemSelected(mItems.get(pos), isChecked);
        }
    };

    public ThemaPageAdapter(ArrayList<MapFilterItem> items, IThemaPageAdapter callback, RequestManager rm){

        mItems = new ArrayList<>();
        // With null or empty items the adapter stays empty, and the callback and request manager
        // stay unset.
        if(items == null || items.size() == 0)
            return;

        mItems = new ArrayList<>(items);
        mCallback = callback;
        mRequestManager = rm;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thema_page_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        MapFilterItem mapFilterItem = mItems.get(position);

        holder.holderItems.setVisibility(mapFilterItem.hasSubItems() ? View.VISIBLE : View.GONE);
        holder.holderItems.setOnClickListener(mapFilterItem.hasSubItems() ? mOnItemClickListener : null);
        holder.holderItems.setTag(position);

        holder.holderItem.setVisibility(!mapFilterItem.hasSubItems() ? View.VISIBLE : View.GONE);

        if(mapFilterItem.hasSubItems()){
            holder.txtItemsTitle.setText(mapFilterItem.getLabel());
            // The count text is formatted from a string resource with the checked count and the
            // total, for example 2 and 5.
            holder.txtItemsCount.setText(holder.itemView.getResources().getString(R.string.label_items_count, mapFilterItem.getCheckedItemsCount(), mapFilterItem.getItemsCount()));
        } else {
            int resIco = -1;

            // When vector pins are enabled, the icon is looked up by a name built from the main
            // category's position; a result of -1 falls back to the item's own icon.
            if(holder.itemView.getResources().getBoolean(R.bool.enable_vector_pins))
                resIco = Utils.getResId("pin" + mapFilterItem.getMainCategory().getPos(false) + "_icon", holder.itemView.getContext(), R.drawable.class);
            if(resIco == -1)
                resIco = mapFilterItem.getIcon();
            holder.imgItem.setImageResource(resIco);
            // detach the listener of a recycled view so setting the state does not report a change for the old position
            holder.switchItem.setOnCheckedChangeListener(null);
            holder.switchItem.setChecked(mapFilterItem.isChecked(true));
            holder.switchItem.setText(mapFilterItem.getLabel());
            holder.switchItem.setOnCheckedChangeListener(mOnCheckChangeListener);
            // The tag is refreshed on every bind because a recycled switch may have held another
            // position.
            holder.switchItem.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    public ArrayList<MapFilterItem> getItems(){
        // Returns the adapter's own list, so changes made by the caller change what is shown.
        return mItems;
    }

    public boolean areAllChecked(){

        // An empty list counts as all checked, since no item fails the check.
        for(MapFilterItem item : mItems){
            if(!item.isChecked(true))
                return false;
        }
        return true;
    }

    public void toggleAll(){

        // If every item is checked, all become unchecked; otherwise all become checked. Each
        // change is reported to the callback.
        boolean allChecked = areAllChecked();
        for(MapFilterItem item : mItems){
            item.setChecked(!allChecked);
            mCallback.onItemSelected(item, !allChecked);
        }
        // Rebinding the switches does not report the changes again, because onBindViewHolder
        // detaches the listener before it sets each state.
        notifyDataSetChanged();
    }
}
