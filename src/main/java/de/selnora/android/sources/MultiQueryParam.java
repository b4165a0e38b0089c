/*
 * Describes one entry of a query list: a title resource or override string, a no-results text
 * resource, the IMultiParam that loads its data, the action that builds intents for its 'more' and
 * item rows, and optional nested sub-entries that form a tree. Loading, cancelling and intent
 * building are forwarded to those two delegates. Instances travel between components as
 * Parcelables, sub-entries included, through a fixed field order.
 */
package de.selnora.android.sources;

import android.content.Context;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.map.PinDatas;

import java.util.ArrayList;
import java.util.List;

public class MultiQueryParam implements Parcelable {
    /**
     * String resource id, used by getTitle only when mStringTitle is empty.
     */
    private int mTitle;
    private int mNoItems = R.string.no_result;
    /**
     * Starts empty so the Parcel constructor can fill it with readTypedList; constructors that
     * take subQuerys keep the caller's list itself, not a copy.
     */
    private ArrayList<MultiQueryParam> mSubQuerys = new ArrayList<>();
    private IMultiParam mParam;
    private IMultiParamMoreAction mMoreAction;
    private boolean mShowNoItemsText;

    private String mStringTitle;
    private String mSpecial;
    private boolean mCanBeBought;

    public MultiQueryParam(int title, IMultiParam param, IMultiParamMoreAction moreAction) {
        mTitle = title;
        mParam = param;
        mMoreAction = moreAction;
    }

    public MultiQueryParam(int title, int noItemsTxt, IMultiParam param, IMultiParamMoreAction moreAction, boolean showNoItemsText) {
        mTitle = title;
        mNoItems = noItemsTxt;
        mParam = param;
        mMoreAction = moreAction;
        mShowNoItemsText = showNoItemsText;
    }

    public MultiQueryParam(int title, int noItemsTxt, IMultiParam param, IMultiParamMoreAction moreAction) {
        mTitle = title;
        mNoItems = noItemsTxt;
        mParam = param;
        mMoreAction = moreAction;
    }

    public MultiQueryParam(int title, int noItemsTxt, IMultiParam param, IMultiParamMoreAction moreAction, ArrayList<MultiQueryParam> subQuerys) {
        mTitle = title;
        mNoItems = noItemsTxt;
        mParam = param;
        mSubQuerys = subQuerys;
        mMoreAction = moreAction;
    }

    public MultiQueryParam(int title, int noItemsTxt, IMultiParam param, IMultiParamMoreAction moreAction, ArrayList<MultiQueryParam> subQuerys, boolean showNoItemsText) {
        mTitle = title;
        mNoItems = noItemsTxt;
        mParam = param;
        mSubQuerys = subQuerys;
        mMoreAction = moreAction;
        mShowNoItemsText = showNoItemsText;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misreads every later field.
     */
    public MultiQueryParam(Parcel parc) {
        mTitle = parc.readInt();
        mNoItems = parc.readInt();
        mParam = parc.readParcelable(IMultiParam.class.getClassLoader());
        mMoreAction = parc.readParcelable(IMultiParamMoreAction.class.getClassLoader());
        // Sub-entries are rebuilt recursively through CREATOR.
        parc.readTypedList(mSubQuerys, MultiQueryParam.CREATOR);
        mStringTitle = parc.readString();
        mSpecial = parc.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false.
        mCanBeBought = parc.readByte() != 0;
        mShowNoItemsText = parc.readByte() != 0;
    }

    @JsonIgnore
    public static final Creator<MultiQueryParam> CREATOR = new Creator<MultiQueryParam>() {
        @Override
        public MultiQueryParam createFromParcel(Parcel source) {
            return new MultiQueryParam(source);
        }

        @Override
        public MultiQueryParam[] newArray(int size) {
            return new MultiQueryParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mTitle);
        dest.writeInt(mNoItems);
        dest.writeParcelable(mParam, flags);
        dest.writeParcelable(mMoreAction, flags);
        dest.writeTypedList(mSubQuerys);
        dest.writeString(mStringTitle);
        dest.writeString(mSpecial);
        dest.writeByte((byte) (mCanBeBought ? 1 : 0));
        dest.writeByte((byte) (mShowNoItemsText ? 1 : 0));
    }

    /**
     * Copies the list, unlike the constructors, so later changes to the caller's list don't reach
     * this param.
     */
    public void setSubQuerys(List<MultiQueryParam> subQuerys) {
        mSubQuerys = new ArrayList<>(subQuerys);
    }

    /**
     * Forwards to mParam; this class adds no paging or state of its own.
     */
    public void loadData(IMultiParamCallback cb, int dataType, int pagingIndex, int pageSize, Context ctx) {
        mParam.loadData(cb, dataType, pagingIndex, pageSize, ctx);
    }

    public void cancelLoad() {
        mParam.cancelLoad();
    }

    /**
     * Passes this param to the action together with the result.
     */
    public Intent getMoreIntent(PinDatas result, Context ctx) {
        return mMoreAction.doMoreRow(result, this, ctx);
    }

    public void setExtrasToIntent(Intent intent, Context ctx) {
        mMoreAction.beforeIntentForItemRowStart(intent, ctx);
    }

    /**
     * A null or empty override falls back to the resource string.
     */
    public String getTitle(Context ctx) {
        return TextUtils.isEmpty(mStringTitle)?ctx.getString(mTitle):mStringTitle;
    }

    public void setStringTitle(String title) {
        mStringTitle = title;
    }

    public int getNoItemText() {
        return mNoItems;
    }

    /**
     * Returns the live list, so changes made by callers alter this param's tree.
     */
    public ArrayList<MultiQueryParam> getSubQuerys() {
        return mSubQuerys;
    }

    public boolean showNoItemsText() {
        return mShowNoItemsText;
    }

    public IMultiParam getParam() {
        return mParam;
    }

    /**
     * Returns this, so the flag can be set while building a param in one expression.
     */
    public MultiQueryParam canBeBought(boolean can) {
        mCanBeBought = can;
        return this;
    }

    public boolean canBeBought() {
        return mCanBeBought;
    }


    public void setSpecial(String mSpecial) {
        this.mSpecial = mSpecial;
    }

    public String getSpecial() {
        return mSpecial;
    }

}
