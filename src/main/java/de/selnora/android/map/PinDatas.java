/*
 * Parcelable page of PinData entries plus a count and a page count. Pages are merged by hash link
 * so pins already held are not added twice. Count is not kept in step with the list everywhere:
 * the merge, ClearAndAddPinDatas and clear refresh it, while addPinData and setPinDatas leave it
 * as it was.
 */
package de.selnora.android.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Collection;

public class PinDatas implements Parcelable {

    /**
     * The field shares the PinData type's name, which is why the parcel constructor has to qualify
     * the type.
     */
    private ArrayList<PinData> PinData = new ArrayList<PinData>();
    private int Count = 0;
    private int PageCount = 0;

    /**
     * Read order must match writeToParcel: list, Count, then PageCount.
     */
    public PinDatas(Parcel parc) {
        // the field PinData hides the type name here, so the class is qualified
        parc.readTypedList(PinData, de.selnora.android.map.PinData.CREATOR);
        Count = parc.readInt();
        PageCount = parc.readInt();
    }


    public PinDatas(int count, int pageCount,
                    ArrayList<PinData> PinDatas) {
        super();

        setCount(count);
        setPageCount(pageCount);
        // The list passed in is stored as is, not copied, so later changes by the caller show
        // here.
        setPinDatas(PinDatas);
    }

    public PinDatas() {
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }


    public ArrayList<PinData> getPinDatas() {
        return PinData;
    }

    public void setPinDatas(ArrayList<PinData> PinDatas) {
        this.PinData = PinDatas;
    }

    /**
     * Returns the first entry with an equal hash link, or null if none matches.
     */
    public PinData getPinDataByHash(String hash) {
        for (PinData pinData : PinData) {
            if (pinData.getHashLink().equals(hash)) return pinData;
        }
        return null;
    }

    /**
     * Incoming entries are checked against the list as it was before the merge, so two incoming
     * entries with the same new hash link are both added. Existing {A,B} and incoming {B,C} give
     * {A,B,C} and Count 3. A null argument changes nothing.
     */
    public void addPinDatas(PinDatas pindatas) {
        if (pindatas != null) {
            ArrayList<PinData> copy = new ArrayList<PinData>(this.PinData);
            for (PinData data : pindatas.getPinDatas()) {
                boolean found = false;
                for (PinData pData : this.PinData) {
                    if (data.getHashLink().equals(pData.getHashLink())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    copy.add(data);
                }
            }
            this.PinData = new ArrayList<PinData>(copy);
            setCount(this.PinData.size());
        }

    }

    /**
     * Appends without a duplicate check and leaves Count unchanged.
     */
    public void addPinData(PinData data) {
        this.PinData.add(data);
    }

    public void ClearAndAddPinDatas(Collection<PinData> pinDatas) {
        PinData.clear();
        PinData.addAll(pinDatas);
        // Count is set from the collection passed in.
        Count = pinDatas.size();
    }

    public void clear() {
        PinData.clear();
        Count = PinData.size();
    }

    public int size() {
        return PinData.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the parcel constructor.
        dest.writeTypedList(PinData);
        dest.writeInt(Count);
        dest.writeInt(PageCount);
    }

    @JsonIgnore
    public static final Parcelable.Creator<PinDatas> CREATOR = new Parcelable.Creator<PinDatas>() {
        @Override
        public PinDatas[] newArray(int size) {
            return new PinDatas[size];
        }

        @Override
        public PinDatas createFromParcel(Parcel source) {
            return new PinDatas(source);
        }
    };


}
