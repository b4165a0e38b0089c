/*
 * Turns a DeSelnoraET2014AMULTI.Item into the fields of Detail and answers the detail slider's
 * questions from that item. The item constructor fills the inherited fields through init.
 * Parceling writes the inherited fields and then the item's bytes, and the parcel constructor
 * reads them back in that same order without running init. Content, tour values, phone,
 * family-pass id and gallery are read from the item each time. The website and barrier-free link
 * come from mLinks, which init builds from the item's media objects.
 */
package de.selnora.android.activity.fragment.detail;

import android.content.Context;
import android.content.res.Resources;
import android.hubermedia.de.libecontent.R;
import android.os.Parcel;
import android.text.TextUtils;

import de.selnora.android.et4.ProtoUtils;
import de.selnora.android.location.LocationLink;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.util.Utils;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A {@link Detail} read from a meta item (ET2014A_MULTI). The item is parceled as bytes.
 */
public class DetailProto extends Detail {

    /**
     * Recreates a DetailProto from a parcel written by writeToParcel.
     */
    public static final Creator<DetailProto> CREATOR = new Creator<DetailProto>() {
        @Override
        public DetailProto createFromParcel(Parcel source) {
            return new DetailProto(source);
        }

        @Override
        public DetailProto[] newArray(int size) {
            return new DetailProto[size];
        }
    };

    private DeSelnoraET2014AMULTI.Item mItem;

    public DetailProto(DeSelnoraET2014AMULTI.Item item, Context ctx) {
        mItem = item;
        // Only this constructor derives the fields. The parcel constructor gets them from Detail's
        // parcel constructor instead.
        init();
    }

    public DetailProto(Parcel in) {
        super(in);
        // Must come after super(in), because writeToParcel writes the item bytes last.
        byte[] bytes = in.createByteArray();
        try {
            mItem = DeSelnoraET2014AMULTI.Item.parseFrom(bytes);
        } catch (Exception ex) {
            Utils.printDebugMessage(getClass().getSimpleName(), "Error reading item", ex);
            // A failed parse leaves an empty item, so later item getters still work. The inherited
            // fields keep their parceled values.
            mItem = DeSelnoraET2014AMULTI.Item.getDefaultInstance();
        }
    }

    private void init() {
        mHashLink = mItem.getGlobalId();
        mTitle = mItem.getTitle();
        mType = mItem.getType();
        // Uses the first category only, or "" when there is none.
        mCategory = mItem.getCategoriesCount() > 0 ? mItem.getCategories(0) : "";
        String city = mItem.getCity();
        // For example, city "Bonn" with category "Museum" gives "Bonn, Museum". With only a
        // category it gives "Museum"; otherwise it gives the city, which may be empty.
        mSubTitle = !TextUtils.isEmpty(city) && !TextUtils.isEmpty(mCategory) ? city + ", " + mCategory
                : !TextUtils.isEmpty(mCategory) ? mCategory : city;

        // When the item has no coordinate, latitude and longitude stay 0.0.
        DeSelnoraET2014AMULTI.Coordinate coordinate = ProtoUtils.getCoordinateMulti(mItem);
        if (coordinate != null) {
            mLat = coordinate.getLatitude();
            mLng = coordinate.getLongitude();
        }

        for (DeSelnoraET2014AMULTI.MediaObject media : mItem.getMediaObjectsList()) {
            // addLink skips an empty rel or url and numbers repeated rels. Two "default" media
            // become "default" and "default1".
            addLink(media.getRel(), media.getUrl());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByteArray(mItem.toByteArray());
    }

    public DeSelnoraET2014AMULTI.Item getItem() {
        return mItem;
    }

    @Override
    public HashMap<TourDetail, String> getTourDetails(Context ctx) {
        // Only items whose type is exactly "Tour" get teaser values; others get null.
        if (!"Tour".equals(mItem.getType())) {
            return null;
        }
        // When this resource flag is set, zero values are shown too. Otherwise each value below is
        // added only when it is non-zero.
        boolean displayZero = ctx.getResources().getBoolean(R.bool.show_item_empty_tour_values);

        HashMap<TourDetail, String> details = new HashMap<TourDetail, String>();
        if (displayZero || mItem.getTotalAscent() != 0.0) {
            details.put(TourDetail.UP, ctx.getString(R.string.multiple_query_txt_desc_tour_hm, Utils.round(mItem.getTotalAscent(), 1)));
        }
        if (displayZero || mItem.getTotalDescent() != 0.0) {
            details.put(TourDetail.DOWN, ctx.getString(R.string.multiple_query_txt_desc_tour_hm, Utils.round(mItem.getTotalDescent(), 1)));
        }
        if (displayZero || mItem.getDuration() != 0.0) {
            details.put(TourDetail.DURATION, Utils.formatDuration(mItem.getDuration(), "hm", "m"));
        }
        if (displayZero || mItem.getLength() != 0.0) {
            // The length is divided by 1000 before formatting. For example, 12500 becomes 12.5.
            details.put(TourDetail.LENGTH, Utils.formatDistance(mItem.getLength() / 1000.0, ctx, 0, 0));
        }
        return details;
    }

    @Override
    public String renderContent(Context ctx) {
        Resources res = ctx.getResources();

        String details = "";
        // Joins all non-empty "details" texts, with a blank line between them.
        List<DeSelnoraET2014AMULTI.Text> texts = ProtoUtils.getText(mItem.getTextsList(), "details");
        if (texts != null) {
            for (DeSelnoraET2014AMULTI.Text text : texts) {
                if (!Utils.isEmpty(text.getValue())) {
                    details += Utils.isEmpty(details) ? text.getValue() : "<br/><br/>" + text.getValue();
                }
            }
        }

        String openings = ProtoUtils.getOpeningsAsHtml(res, mItem);
        String timeIntervals = ProtoUtils.getTimerIntervalsAsHtml(res, mItem);
        String contact = ProtoUtils.getContactAsHtml(res, false, mItem);
        String author = ProtoUtils.getAuthorAsHtml(res, mItem);

        String cont = details;
        // Each section is appended only when it is non-empty, and the separator is added only when
        // content already exists. For example, empty details, openings "X" and contact "Y" give
        // "X<br/><br/>Y".
        cont += Utils.isEmpty(openings) ? "" : (Utils.isEmpty(cont) ? openings : "<br/><br/>" + openings);
        cont += Utils.isEmpty(timeIntervals) ? "" : (Utils.isEmpty(cont) ? timeIntervals : "<br/><br/>" + timeIntervals);
        cont += Utils.isEmpty(contact) ? "" : (Utils.isEmpty(cont) ? contact : "<br/><br/>" + contact);
        cont += Utils.isEmpty(author) ? "" : (Utils.isEmpty(cont) ? author : "<br/><br/>" + author);

        // If every section is empty, the page shows the "no info" text instead of a blank page.
        return Utils.isEmpty(cont) ? ctx.getString(R.string.detailSlider_txt_content_no_info) : cont;
    }

    @Override
    public Set<ActionDetail> actionToHide() {
        // Only CALL, WEBSITE, FAMILY_PASS and BARRIER_FREE can be hidden here. The other actions
        // stay visible.
        Set<ActionDetail> hide = new HashSet<ActionDetail>();
        if (TextUtils.isEmpty(getPhone())) {
            hide.add(ActionDetail.CALL);
        }
        if (TextUtils.isEmpty(getWebsite())) {
            hide.add(ActionDetail.WEBSITE);
        }
        if (TextUtils.isEmpty(getFamilyPassId())) {
            hide.add(ActionDetail.FAMILY_PASS);
        }
        if (TextUtils.isEmpty(mLinks.get("barrierfree"))) {
            hide.add(ActionDetail.BARRIER_FREE);
        }
        return hide;
    }

    @Override
    protected String getPhone() {
        return mItem.getPhone();
    }

    @Override
    protected String getWebsite() {
        // The first media object with rel "homepage"; later ones are stored under numbered keys.
        return mLinks.get("homepage");
    }

    @Override
    protected String getFamilyPassId() {
        return ProtoUtils.getAttribute(mItem.getAttributesList(), "DamasFamPassId");
    }

    @Override
    protected ArrayList<LocationLink> getGalleryLinks() {
        ArrayList<LocationLink> links = new ArrayList<LocationLink>();
        // Images are grouped in GALLERY_RELS order, keeping the item's order within each rel, so
        // all "default" images come before "imagegallery" ones. Media are read from the item
        // directly, so entries with an empty url are not filtered as in mLinks.
        for (String rel : GALLERY_RELS) {
            for (DeSelnoraET2014AMULTI.MediaObject media : mItem.getMediaObjectsList()) {
                if (rel.equals(media.getRel())) {
                    links.add(new LocationLink(media));
                }
            }
        }
        return links;
    }

    @Override
    protected void toggleMerkliste(Context ctx) {
        MerklistManager manager = MerklistManager.getInstance(ctx);
        // Toggles wish-list membership by hash link. A new entry stores the whole item under
        // MerklistCategory.Undefined.
        if (manager.isAlreadyAdded(mHashLink)) {
            manager.removeData(mHashLink);
        } else {
            manager.addDataInBackground(new MerklistData(mItem, MerklistCategory.Undefined), false, ctx);
        }
    }
}
