/*
 * A node of a filter item tree, holding resource ids for a filter string, icon and label, a main
 * category, a checked flag and child nodes, passed between Android components as a Parcelable.
 * Checked state flows both ways: setChecked pushes a value down to every descendant, while
 * isChecked(true) reports a node as checked when it or any descendant is. The counting and listing
 * methods build on that rule.
 */
package de.selnora.android.map.themafilter;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.MainCategories;

import java.util.ArrayList;

public class MapFilterItem implements Parcelable {

    /**
     * String resource id of the filter text; FilterManager treats 0 or less as an empty filter.
     */
    int mFilter;
    int mIcon;
    int mLabel;
    MainCategories mMainCategory;
    boolean mIsChecked;
    ArrayList<MapFilterItem> mItems;

    public MapFilterItem() {
    }

    public MapFilterItem(int filter, int label, int icon, boolean isChecked, MainCategories cat) {
        this.mFilter = filter;
        this.mLabel = label;
        this.mIcon = icon;
        this.mIsChecked = isChecked;
        this.mMainCategory = cat;
        this.mItems = new ArrayList<>();

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, including the child list, so
     * the two must change together.
     */
    public MapFilterItem(Parcel in) {
        this.mFilter = in.readInt();
        this.mIcon = in.readInt();
        this.mLabel = in.readInt();
        this.mMainCategory = MainCategories.getCategory(in.readInt());
        this.mIsChecked = in.readByte() != 0;
        this.mItems = new ArrayList<MapFilterItem>();
        in.readTypedList(this.mItems, CREATOR);
    }

    public int getFilter() {
        return mFilter;
    }

    public int getLabel() {
        return mLabel;
    }

    @DrawableRes
    public int getIcon() {
        return mIcon;
    }

    /**
     * Example: an unticked group with one ticked leaf returns false for isChecked(false) and true
     * for isChecked(true).
     */
    public boolean isChecked(boolean checkSubItems) {
        boolean checked = this.mIsChecked;
        // any checked sub item counts as checked
        if(checkSubItems && hasSubItems()){
            for(MapFilterItem item : mItems){
                if(item.isChecked(true)){
                    checked = true;
                    break;
                }
            }
        }
        return checked;
    }

    public void setChecked(boolean checked) {
        this.mIsChecked = checked;
        if (hasSubItems()) {
            for (MapFilterItem item : this.mItems) {
                item.setChecked(checked);
            }
        }
    }

    public MainCategories getMainCategory() {
        return mMainCategory;
    }

    /**
     * With subitems true, descendants come first, depth first, then the direct children. Example:
     * A with children B (which has child C) and D gives [C, B, D]; with false it gives [B, D].
     */
    public ArrayList<MapFilterItem> getItems(boolean withSubItems) {
        ArrayList<MapFilterItem> items = new ArrayList<>();
        if (withSubItems && hasSubItems()) {
            for (MapFilterItem item : this.mItems) {
                items.addAll(item.getItems(true));
            }
        }
        items.addAll(this.mItems);
        return items;
    }

    /**
     * Counts leaves; a node without children counts as one, so a leaf returns 1.
     */
    public int getItemsCount(){
        int count = 0;
         if(hasSubItems()){
            for(MapFilterItem item : this.mItems){
                count += item.getItemsCount();
            }
        }else{
             count++;
         }
        return count;
    }

    /**
     * Counts ticked leaves below; a group is entered only when isChecked(true) finds a ticked
     * descendant, and a ticked leaf counts as one.
     */
    public int getCheckedItemsCount(){
        int count = 0;
        if(isChecked(true) && hasSubItems()){
            for(MapFilterItem item : this.mItems) {
                count += item.getCheckedItemsCount();
            }
        }else if(isChecked(true)){
            count++;
        }
        return count;
    }

    public boolean hasSubItems() {
        return this.mItems.size() > 0;
    }

    /**
     * Lists ticked nodes, each once, with this node last when ticked. With subitems true, ticked
     * groups are expanded recursively and come in through that call instead of directly. Example:
     * A with ticked leaf B gives [B, A].
     */
    public ArrayList<MapFilterItem> getCheckedItems(boolean withSubItems) {
        ArrayList<MapFilterItem> items = new ArrayList<>();
        for (MapFilterItem item : this.mItems) {
            if (withSubItems && item.isChecked(true))
                if(item.hasSubItems())
                    items.addAll(item.getCheckedItems(true));
            if(item.isChecked(true) && !(withSubItems && item.hasSubItems()))
            items.add(item);
        }
        if(isChecked(true)){
            items.add(this);
        }
        return items;
    }

    public void addItem(MapFilterItem item) {
        this.mItems.add(item);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFilter);
        dest.writeInt(mIcon);
        dest.writeInt(mLabel);
        // The category is written as its id and restored through MainCategories.getCategory.
        dest.writeInt(mMainCategory.getId());
        dest.writeByte((byte) (this.mIsChecked ? 1 : 0));
        dest.writeTypedList(this.mItems);
    }

    @JsonIgnore
    public static final Parcelable.Creator<MapFilterItem> CREATOR = new Parcelable.Creator<MapFilterItem>() {
        @Override
        public MapFilterItem[] newArray(int size) {
            return new MapFilterItem[size];
        }

        @Override
        public MapFilterItem createFromParcel(Parcel source) {
            return new MapFilterItem(source);
        }
    };
}
