/*
 * Adapts a PinData to the Detail contract used by the detail slider. The constructor copies title,
 * category, type, subtitle, position and links into the base fields. Everything else is computed
 * on demand from the kept PinData. The object is parcelled as the base fields followed by the
 * PinData, and the Parcel constructor reads them back in that same order. The base class uses
 * getPhone, getWebsite and getFamilyPassId both to run the button actions and, through
 * actionToHide here, to hide buttons, so changing one of them changes both.
 */
package de.selnora.android.activity.fragment.detail;

import android.content.Context;
import android.content.res.Resources;
import android.hubermedia.de.libecontent.R;
import android.os.Parcel;
import android.text.TextUtils;

import de.selnora.android.MainCategories;
import de.selnora.android.location.LocationLink;
import de.selnora.android.location.LocationLinkRel;
import de.selnora.android.map.ParcelableLatLng;
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A {@link Detail} read from a {@link PinData}.
 */
public class DetailPinData extends Detail {

    public static final Creator<DetailPinData> CREATOR = new Creator<DetailPinData>() {
        @Override
        public DetailPinData createFromParcel(Parcel source) {
            return new DetailPinData(source);
        }

        @Override
        public DetailPinData[] newArray(int size) {
            return new DetailPinData[size];
        }
    };

    /**
     * Source of every value computed on demand; it is written to the parcel after the base fields.
     */
    private PinData mData;

    public DetailPinData(PinData data, Context ctx) {
        mData = data;
        mHashLink = data.getHashLink();
        mTitle = data.getTitle();
        mCategory = data.getCategory();
        // An empty type falls back to the name of the main category, so a pin with no type and
        // main category Tour gets the type "Tour".
        mType = !TextUtils.isEmpty(data.getType()) ? data.getType() : data.getMainCategory().name();
        // City "Bonn" with category "Museum" gives "Bonn, Museum". With only a category the result
        // is the category. Otherwise it is the city as it stands, which may itself be empty.
        mSubTitle = !TextUtils.isEmpty(data.getCity()) && !TextUtils.isEmpty(mCategory) ? data.getCity() + ", " + mCategory
                : !TextUtils.isEmpty(mCategory) ? mCategory : data.getCity();
        mLat = data.getLatitude();
        mLng = data.getLongitude();

        if (data.getLinks() != null) {
            for (LocationLink link : data.getLinks()) {
                // Urls containing "noimage" are skipped. addLink also drops an empty rel or url
                // and numbers repeated rels, so two summer links are stored as "summer" and
                // "summer1".
                if (link.getUrl() != null && !link.getUrl().contains("noimage")) {
                    addLink(link.getRel(), link.getUrl());
                }
            }
        }
    }

    public DetailPinData(Parcel in) {
        // The base fields must be read first, because writeToParcel writes them before the
        // PinData.
        super(in);
        mData = in.readParcelable(PinData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mData, flags);
    }

    public PinData getPinData() {
        return mData;
    }

    @Override
    public List<ParcelableLatLng> getPoints() {
        ArrayList<ParcelableLatLng> points = mData.getPoints();
        // An empty list is turned into null, so callers only need a null check.
        return points != null && points.size() > 0 ? points : null;
    }

    @Override
    public HashMap<TourDetail, String> getTourDetails(Context ctx) {
        if (!mData.getMainCategory().equals(MainCategories.Tour)) {
            return null;
        }
        // When this resource flag is false, each zero value is left out, so a tour with no data
        // yields an empty map.
        boolean displayZero = ctx.getResources().getBoolean(R.bool.show_item_empty_tour_values);

        HashMap<TourDetail, String> details = new HashMap<TourDetail, String>();
        if (displayZero || mData.getTotalAscent() != 0.0) {
            details.put(TourDetail.UP, ctx.getString(R.string.multiple_query_txt_desc_tour_hm, Utils.round(mData.getTotalAscent(), 1)));
        }
        if (displayZero || mData.getTotalDescent() != 0.0) {
            details.put(TourDetail.DOWN, ctx.getString(R.string.multiple_query_txt_desc_tour_hm, Utils.round(mData.getTotalDescent(), 1)));
        }
        if (displayZero || mData.getDuration() != 0) {
            details.put(TourDetail.DURATION, Utils.formatDuration(mData.getDuration(), "hm", "m"));
        }
        if (displayZero || mData.getLength() != 0) {
            // The length is divided by 1000.0 before formatting, so 12500 is passed on as 12.5.
            details.put(TourDetail.LENGTH, Utils.formatDistance(mData.getLength() / 1000.0, ctx, 0, 0));
        }
        return details;
    }

    @Override
    public String renderContent(Context ctx) {
        Resources res = ctx.getResources();
        String openings = mData.getOpeningsAsHtml(res);
        String contact = mData.getContactAsHtml(res, false);
        String contactPartner = mData.getContactPartnerAsHtml(res);
        String timeIntervals = mData.getTimerIntervalsAsHtml(res);

        // Sections are appended in a fixed order. The "<br/><br/>" separator is added only when
        // text already precedes a section, so the result never starts with a break. If all
        // sections are empty, the no-info string is returned.
        String cont = "";
        cont += Utils.isEmpty(mData.getDetails()) ? "" : mData.getDetails();
        cont += Utils.isEmpty(openings) ? "" : (Utils.isEmpty(cont) ? openings : "<br/><br/>" + openings);
        cont += Utils.isEmpty(timeIntervals) ? "" : (Utils.isEmpty(cont) ? timeIntervals : "<br/><br/>" + timeIntervals);
        cont += Utils.isEmpty(contact) ? "" : (Utils.isEmpty(cont) ? contact : "<br/><br/>" + contact);
        cont += Utils.isEmpty(contactPartner) ? "" : (Utils.isEmpty(cont) ? contactPartner : "<br/><br/>" + contactPartner);

        return Utils.isEmpty(cont) ? ctx.getString(R.string.detailSlider_txt_content_no_info) : cont;
    }

    @Override
    public Set<ActionDetail> actionToHide() {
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
        // Only the exact key "barrierfree" counts, not numbered duplicates such as "barrierfree1".
        // This is the same key startAction opens.
        if (TextUtils.isEmpty(mLinks.get("barrierfree"))) {
            hide.add(ActionDetail.BARRIER_FREE);
        }
        return hide;
    }

    @Override
    protected String getPhone() {
        return mData.getPhoneNumberThatShouldBeCalled();
    }

    @Override
    protected String getWebsite() {
        ArrayList<LocationLink> links = mData.getLinks(LocationLinkRel.homepage);
        // The first homepage link is used when its url is non-empty; otherwise the pin's general
        // link is used.
        return links != null && links.size() > 0 && !Utils.isEmpty(links.get(0).getUrl()) ? links.get(0).getUrl() : mData.getLink();
    }

    @Override
    protected String getFamilyPassId() {
        return mData.getAttributeValue("DamasFamPassId");
    }

    @Override
    protected ArrayList<LocationLink> getGalleryLinks() {
        ArrayList<LocationLink> links = new ArrayList<LocationLink>();
        // The order of these rels sets the order of the pages in the photo pager.
        links.addAll(mData.getLinks(LocationLinkRel.Default));
        links.addAll(mData.getLinks(LocationLinkRel.imagegallery));
        links.addAll(mData.getLinks(LocationLinkRel.summer));
        links.addAll(mData.getLinks(LocationLinkRel.winter));
        links.addAll(mData.getLinks(LocationLinkRel.webcam));
        return links;
    }

    @Override
    protected void toggleMerkliste(Context ctx) {
        MerklistManager.getInstance(ctx).addRemoveData(mData, ctx);
    }
}
