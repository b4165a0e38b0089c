package de.selnora.android.activity.fragment.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.mapbox.mapboxsdkOld.geometry.BoundingBox;

import de.selnora.android.activity.PhotoPagerActivity;
import de.selnora.android.activity.fragment.DetailSliderProtoFragment;
import de.selnora.android.activity.fragment.MapBoxFragment;
import de.selnora.android.location.LocationLink;
import de.selnora.android.map.ParcelableLatLng;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.service.params.GetPinDataNearCoordinateExParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * The data shown by a page of the detail slider (DetailSliderProtoFragment), read either from a
 * {@link de.selnora.android.map.PinData} ({@link DetailPinData}) or from a meta item ({@link DetailProto}).
 * Each subclass is Parcelable with its own CREATOR.
 */
public abstract class Detail implements Parcelable {

    /**
     * The actions of the detail slider buttons.
     */
    public enum ActionDetail {
        CALL,
        SAVE,
        PLAN,
        SHARE,
        WEBSITE,
        BARRIER_FREE,
        FAMILY_PASS,
        IMAGE_GALLERY
    }

    /**
     * The values shown in the teaser of a tour, in the order of the teaser views.
     */
    public enum TourDetail {
        UP,
        DOWN,
        DURATION,
        LENGTH
    }

    /**
     * Rels of the links that are images of the gallery.
     */
    protected static final String[] GALLERY_RELS = {"default", "imagegallery", "summer", "winter", "webcam"};

    protected String mHashLink;
    protected String mTitle;
    protected String mSubTitle;
    protected String mType;
    protected String mCategory;
    protected double mLat;
    protected double mLng;

    /**
     * Link urls by rel. The first link of a rel is stored under the rel, the following ones under rel + number.
     */
    protected LinkedHashMap<String, String> mLinks = new LinkedHashMap<String, String>();

    protected Detail() {
    }

    protected Detail(Parcel in) {
        mHashLink = in.readString();
        mTitle = in.readString();
        mSubTitle = in.readString();
        mType = in.readString();
        mCategory = in.readString();
        mLat = in.readDouble();
        mLng = in.readDouble();
        ArrayList<String> keys = in.createStringArrayList();
        ArrayList<String> values = in.createStringArrayList();
        for (int i = 0; i < keys.size(); i++) {
            mLinks.put(keys.get(i), values.get(i));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mHashLink);
        dest.writeString(mTitle);
        dest.writeString(mSubTitle);
        dest.writeString(mType);
        dest.writeString(mCategory);
        dest.writeDouble(mLat);
        dest.writeDouble(mLng);
        dest.writeStringList(new ArrayList<String>(mLinks.keySet()));
        dest.writeStringList(new ArrayList<String>(mLinks.values()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores the url of a link, see {@link #mLinks}.
     */
    protected void addLink(String rel, String url) {
        if (TextUtils.isEmpty(rel) || TextUtils.isEmpty(url)) {
            return;
        }
        String key = rel;
        int i = 1;
        while (mLinks.containsKey(key)) {
            key = rel + i;
            i++;
        }
        mLinks.put(key, url);
    }

    public String getHashLink() {
        return mHashLink;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    /**
     * @return the type of the data, e.g. Tour, Route, POI, Event
     */
    public String getType() {
        return mType;
    }

    public String getCategory() {
        return mCategory;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    /**
     * @return the link urls by rel (see {@link #mLinks})
     */
    public HashMap<String, String> getLinks() {
        return mLinks;
    }

    /**
     * @return the points of the tour or route, or null if the data has none
     */
    public List<ParcelableLatLng> getPoints() {
        return null;
    }

    /**
     * @return the teaser values of a tour, or null if the data is no tour
     */
    public abstract HashMap<TourDetail, String> getTourDetails(Context ctx);

    /**
     * @return the html content of the detail, or an url to load
     */
    public abstract String renderContent(Context ctx);

    /**
     * @return the actions whose buttons have to be hidden
     */
    public abstract Set<ActionDetail> actionToHide();

    /**
     * @return the phone number to call
     */
    protected abstract String getPhone();

    /**
     * @return the link of the website button
     */
    protected abstract String getWebsite();

    /**
     * @return the family pass id, or null
     */
    protected abstract String getFamilyPassId();

    /**
     * @return the gallery images
     */
    protected abstract ArrayList<LocationLink> getGalleryLinks();

    /**
     * Adds the data to the wish list or removes it from there.
     */
    protected abstract void toggleMerkliste(Context ctx);

    /**
     * @return the link used for sharing the detail
     */
    public String getShareLink(Context ctx) {
        return String.format("http://detail-portal.example/de/%1$s/wlan/detail/%2$s/%3$s/pages", ctx.getString(R.string.experience), getType(), getHashLink());
    }

    /**
     * Runs the action of a detail slider button.
     */
    public void startAction(ActionDetail action, Activity activity, DetailSliderProtoFragment.IDetailSliderProtoFragment cb) {
        if (activity == null) {
            return;
        }
        switch (action) {
            case CALL: {
                String phone = getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    activity.startActivity(intent);
                }
                break;
            }
            case SAVE: {
                boolean added = MerklistManager.getInstance(activity).isAlreadyAdded(getHashLink());
                toggleMerkliste(activity);
                Toast.makeText(activity, added ? R.string.merklist_toast_removed : R.string.merklist_toast_added, Toast.LENGTH_SHORT).show();
                break;
            }
            case PLAN: {
                if (cb != null) {
                    cb.onAddWayPoint(new WayPoint(getLat(), getLng(), getTitle(), getSubTitle(), true, getHashLink() != null ? getHashLink().hashCode() : 0));
                }
                break;
            }
            case SHARE: {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.detailSlider_txt_email_share_body, getShareLink(activity)));
                share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.detailSlider_txt_email_share_subject));
                share.setType("text/plain");
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.gpx_dialog_chooser_share)));
                break;
            }
            case WEBSITE: {
                String link = getWebsite();
                if (!TextUtils.isEmpty(link)) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
                break;
            }
            case BARRIER_FREE: {
                String link = mLinks.get("barrierfree");
                if (!TextUtils.isEmpty(link)) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
                break;
            }
            case FAMILY_PASS: {
                String damasFamPassId = getFamilyPassId();
                if (!TextUtils.isEmpty(damasFamPassId) && activity instanceof FragmentActivity) {
                    // search the family pass partner, the map shows the result
                    MapBoxFragment frag = (MapBoxFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.map_frag);
                    if (frag != null) {
                        GetPinDataNearCoordinateExParams param = new GetPinDataNearCoordinateExParams(
                                new BoundingBox(89, 179, -89, -179),
                                getLat(),
                                getLng(),
                                0,
                                1,
                                new ArrayList<>(),
                                "type:POI category:Familienpass sourceid:" + damasFamPassId,
                                "",
                                activity);

                        new WebServiceExecutor<>(param, frag, activity).executeTask();
                    }
                }
                break;
            }
            case IMAGE_GALLERY: {
                ArrayList<LocationLink> links = getGalleryLinks();
                if (links != null && links.size() > 0) {
                    Intent intent = new Intent(activity, PhotoPagerActivity.class);
                    intent.putParcelableArrayListExtra("LOCATION_LINKS", links);
                    activity.startActivity(intent);
                }
                break;
            }
            default:
                break;
        }
    }
}
