/*
 * Carries the state of the detail slider (anchor, hidden and collapsed flags, selected index and
 * total count, the selected pin or detail, view heights, a query parameter, and lists of pins and
 * details) through an Android Parcel. Each constructor fills only part of the fields, and every
 * other field keeps its Java default. writeToParcel and the Parcel constructor must write and read
 * the fields in exactly the same order and with the same types. CREATOR connects the Parcel
 * constructor to the framework.
 */
package de.selnora.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.activity.fragment.detail.Detail;
import de.selnora.android.map.PinData;
import de.selnora.android.service.params.GetPinDataNearCoordinateExParams;
import de.selnora.android.sources.IMultiParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable arguments for the detail slider.
 */
public class SliderArguments implements Parcelable {

    @JsonIgnore
    public static final Creator<SliderArguments> CREATOR = new Creator<SliderArguments>() {

        @Override
        public SliderArguments[] newArray(int size) {
            return new SliderArguments[size];
        }

        @Override
        public SliderArguments createFromParcel(Parcel source) {
            return new SliderArguments(source);
        }
    };
    /**
     * Callers read and write these fields directly. Any field a constructor does not set stays 0,
     * false or null, and it is parceled with that value.
     */
    public float mAnchor;
    public boolean mHidePanel;
    public boolean mCollapsed;
    public int mSelectedIndex;
    public int mCountAll;
    public PinData mSelectedData;
    public int mViewHeight;
    public int mTeaserHeight;
    public IMultiParam mParam;
    public ArrayList<PinData> mDatas;
    public Detail mSelectedDetail;
    public List<Detail> mDetailsAll;

    /**
     * Used when the selection is a single Detail. The pin data, heights, param and lists stay
     * unset.
     */
    public SliderArguments(Detail selectedDetail, boolean hide, boolean collapsed, float anchor,
            int selectedIndex, int countAll) {
        mAnchor = anchor;
        mHidePanel = hide;
        mCollapsed = collapsed;
        mSelectedIndex = selectedIndex;
        mCountAll = countAll;
        mSelectedDetail = selectedDetail;
    }

    /**
     * Used when the whole list of details travels instead of one selected Detail.
     */
    public SliderArguments(boolean hide, boolean collapsed, float anchor,
            int selectedIndex, int countAll, List<Detail> detailsAll) {
        mAnchor = anchor;
        mHidePanel = hide;
        mCollapsed = collapsed;
        mSelectedIndex = selectedIndex;
        mCountAll = countAll;
        mDetailsAll = detailsAll;
    }

    /**
     * Base constructor for selections driven by a pin. The next three constructors chain to it and
     * add the param and/or the heights.
     */
    public SliderArguments(float anchor, boolean hide, boolean collapsed, int selectedIndex,
            int countAll, PinData selectedData) {
        mAnchor = anchor;
        mHidePanel = hide;
        mCollapsed = collapsed;
        mSelectedIndex = selectedIndex;
        mCountAll = countAll;
        mSelectedData = selectedData;
    }

    public SliderArguments(float anchor, boolean hide, boolean collapsed, int selectedIndex,
            int countAll, PinData selectedData, IMultiParam param) {
        this(anchor, hide, collapsed, selectedIndex, countAll, selectedData);
        mParam = param;
    }

    public SliderArguments(float anchor, boolean hide, boolean collapsed, int selectedIndex,
            int countAll, PinData selectedData, int viewHeight, int teaserHeight) {
        this(anchor, hide, collapsed, selectedIndex, countAll, selectedData);
        mViewHeight = viewHeight;
        mTeaserHeight = teaserHeight;
    }

    /**
     * Chains through the param constructor and then sets the heights, so every pin-related field
     * is filled.
     */
    public SliderArguments(float anchor, boolean hide, boolean collapsed, int selectedIndex,
            int countAll, PinData selectedData, int viewHeight, int teaserHeight, IMultiParam param) {
        this(anchor, hide, collapsed, selectedIndex, countAll, selectedData, param);
        mViewHeight = viewHeight;
        mTeaserHeight = teaserHeight;
    }

    /**
     * Rebuilds the object from a Parcel. Each read must match the write at the same position in
     * writeToParcel, or every later field is read from the wrong bytes.
     */
    public SliderArguments(Parcel parc) {

        mAnchor = parc.readFloat();
        // Booleans are stored as one byte each, and any non-zero byte reads back as true.
        mHidePanel = parc.readByte() != 0;
        mCollapsed = parc.readByte() != 0;
        mSelectedIndex = parc.readInt();
        mCountAll = parc.readInt();
        mSelectedData = parc.readParcelable(PinData.class.getClassLoader());
        mViewHeight = parc.readInt();
        mTeaserHeight = parc.readInt();
        mParam = parc.readParcelable(GetPinDataNearCoordinateExParams.class.getClassLoader());
        // Pairs with writeTypedList. If a null list was written, this returns null.
        mDatas = parc.createTypedArrayList(PinData.CREATOR);
        mSelectedDetail = parc.readParcelable(Detail.class.getClassLoader());
        mDetailsAll = parc.readArrayList(Detail.class.getClassLoader());
    }

    /**
     * Copies the list so that later changes to the caller's list do not reach mDatas. Passing null
     * throws from the ArrayList constructor. Returns this so it can be chained after a
     * constructor.
     */
    public SliderArguments setPinDatas(List<PinData> datas) {
        mDatas = new ArrayList<PinData>(datas);
        return this;
    }

    @Override
    public int describeContents() {
        // No file descriptors are parceled, so no content flags are set.
        return 0;
    }

    /**
     * The field order here defines the parcel layout and must stay in step with the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(mAnchor);
        dest.writeByte((byte) (mHidePanel ? 1 : 0));
        dest.writeByte((byte) (mCollapsed ? 1 : 0));
        dest.writeInt(mSelectedIndex);
        dest.writeInt(mCountAll);
        dest.writeParcelable(mSelectedData, flags);
        dest.writeInt(mViewHeight);
        dest.writeInt(mTeaserHeight);
        dest.writeParcelable(mParam, flags);
        dest.writeTypedList(mDatas);
        dest.writeParcelable(mSelectedDetail, flags);
        // writeList writes each element with Parcel.writeValue, so every Detail in the list must
        // be a type that Parcel can write.
        dest.writeList(mDetailsAll);

    }
}
