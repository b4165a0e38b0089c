/*
 * Fixed set of list categories, each with a numeric id and four string resource ids (category
 * name, description, empty-list text, internal name). A parcel carries only the id, and
 * getCategoryById turns it back into the constant. The Jackson annotations expose the ids under
 * their field names. Lookup by internal name compares against strings resolved through a Context,
 * so the result depends on the app's resources.
 */
package de.selnora.android.map;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashSet;
import java.util.Set;

public enum MerklistCategory implements Parcelable {

    Undefined(0, R.string.merklistCategory_category_undefined, R.string.merklistCategory_desc_undefined, R.string.merklistCategory_no_item_undefined, R.string.merklistCategory_internal_undefined),
    ImportedTour(1, R.string.merklistCategory_category_import, R.string.merklistCategory_desc_import, R.string.merklistCategory_no_item_import, R.string.merklistCategory_internal_import),
    TrackedTour(2, R.string.merklistCategory_category_track, R.string.merklistCategory_desc_track, R.string.merklistCategory_no_item_track, R.string.merklistCategory_internal_track),
    PurchasedTour(3, R.string.merklistCategory_category_purchased, R.string.merklistCategory_desc_purchased, R.string.merklistCategory_no_item_purchased, R.string.merklistCategory_internal_purchased),
    PlannedTour(4, R.string.merklistCategory_category_planned, R.string.merklistCategory_desc_planned, R.string.merklistCategory_no_item_planned, R.string.merklistCategory_internal_planned),
    VistaPointTour(5, R.string.merklistCategory_category_vistapoint, R.string.merklistCategory_desc_vistapoint, R.string.merklistCategory_no_item_vistapoint, R.string.merklistCategory_internal_vistapoint);


    /**
     * Reads the single int written by writeToParcel; an unknown id comes back as Undefined, never
     * null.
     */
    @JsonIgnore
    public static final Parcelable.Creator<MerklistCategory> CREATOR = new Parcelable.Creator<MerklistCategory>() {

        @Override
        public MerklistCategory[] newArray(final int size) {
            return new MerklistCategory[size];
        }

        @Override
        public MerklistCategory createFromParcel(final Parcel source) {
            return MerklistCategory.getCategoryById(source.readInt());
        }
    };

    /**
     * Arguments are the id, then resources for the category name, the description, the empty-list
     * text and the internal name.
     */
    MerklistCategory(final int id, final int categoryName, final int descName, final int noItem, final int internalName) {
        this.mId = id;
        this.mCategoryName = categoryName;
        this.mDescName = descName;
        this.mNoItem = noItem;
        this.mInternalName = internalName;
    }

    int mCategoryName;
    int mDescName;
    int mNoItem;
    int mInternalName;

    /**
     * Ids 0 to 5 are distinct, which getCategoryById and the parcel format rely on.
     */
    int mId;

    @JsonProperty("mId")
    public int getId() {
        return mId;
    }

    @JsonProperty("mCategoryName")
    public int getResCategoryName() {
        return mCategoryName;
    }

    @JsonProperty("mDescName")
    public int getResDescName() {
        return mDescName;
    }

    @JsonProperty("mNoItem")
    public int getResNoItem() {
        return mNoItem;
    }

    @JsonProperty("mInternalName")
    public int getResInternalName() {
        return mInternalName;
    }


    /**
     * Linear scan over all constants; an unknown id such as 9 gives Undefined.
     */
    public static MerklistCategory getCategoryById(final int id) {
        for (final MerklistCategory pollCategory : values()) {
            if (pollCategory.getId() == id)
                return pollCategory;
        }
        return Undefined;
    }

    /**
     * Exact, case-sensitive match against each resolved internal-name string. With no match it
     * returns Undefined if useDefault is true, otherwise null.
     */
    public static MerklistCategory getCategoryByInternalName(final String internalName, final boolean useDefault, final Context ctx) {
        for (final MerklistCategory pollCategory : values()) {
            if (ctx.getString(pollCategory.getResInternalName()).equals(internalName))
                return pollCategory;
        }
        return useDefault ? Undefined : null;
    }

    /**
     * Unmatched names become Undefined, so the set can contain it; repeated names collapse into
     * one entry.
     */
    public static Set<MerklistCategory> getCategoriesByInternalName(final Context ctx, final String... names) {
        final HashSet<MerklistCategory> cats = new HashSet<>();
        for (final String s : names) {
            cats.add(getCategoryByInternalName(s, true, ctx));
        }
        return cats;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the id is written; this must stay in step with CREATOR.
     */
    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeInt(mId);
    }
}
