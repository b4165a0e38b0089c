/*
 * Extends the near-coordinate pin request with a distance, sent as the distance parameter under
 * the GETPINDATANEAREX2 command. Each constructor forwards its arguments to the matching
 * superclass constructor, then stores the distance. writeToParcel appends the distance after the
 * superclass fields, and the Parcel constructor reads it back from the same position, so the two
 * must keep that order. doMoreRow attaches this object to the Intent built by the superclass.
 */
package de.selnora.android.service.params;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;

import de.selnora.android.map.MapLatLong;
import de.selnora.android.map.PinDatas;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.sources.MultiQueryParam;

import java.util.List;
import java.util.Map;

public class GetPinDataNearCoordinateEx2Params extends GetPinDataNearCoordinateExParams {
    /**
     * Sent unchanged as text; it holds whatever string the caller passed, null included.
     */
    String mDistance;

    public GetPinDataNearCoordinateEx2Params(double lat, double lng, int index, int pSize, List<String> igList, String q, String so, String distance, Context ctx) {
        super(lat, lng, index, pSize, igList, q, so, ctx);
        this.mDistance = distance;
    }

    public GetPinDataNearCoordinateEx2Params(BoundingBox bounds, double lat, double lng, int index, int pSize, List<String> igList, String q, String so, String distance, Context ctx) {
        super(bounds, lat, lng, index, pSize, igList, q, so, ctx);
        this.mDistance = distance;
    }

    public GetPinDataNearCoordinateEx2Params(List<MapLatLong> latlng, double lat, double lng, int index, int pSize, List<String> igList, String q, String so, String distance, Context ctx) {
        super(latlng, lat, lng, index, pSize, igList, q, so, ctx);
        this.mDistance = distance;
    }

    /**
     * super(parc) must consume exactly the fields the superclass writes, because the distance is
     * read next and last.
     */
    public GetPinDataNearCoordinateEx2Params(Parcel parc) {
        super(parc);
        this.mDistance = parc.readString();
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        // The distance is added into the map the superclass returns, so that map must be mutable;
        // the result holds all superclass keys plus distance.
        Map<String, String> resultMap = super.getParams(ctx);
        resultMap.put("distance", mDistance);
        return resultMap;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.GETPINDATANEAREX2;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; JsonIgnore keeps
     * it out of Jackson output.
     */
    @JsonIgnore
    public static final Parcelable.Creator<GetPinDataNearCoordinateEx2Params> CREATOR =
            new Parcelable.Creator<GetPinDataNearCoordinateEx2Params>() {
                public GetPinDataNearCoordinateEx2Params[] newArray(int size) {
                    return new GetPinDataNearCoordinateEx2Params[size];
                }

                // Uses the Parcel constructor, which reads the superclass fields and then the
                // distance.
                public GetPinDataNearCoordinateEx2Params createFromParcel(Parcel source) {
                    return new GetPinDataNearCoordinateEx2Params(source);
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first and the distance last, matching the read order in the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(mDistance);
    }

    @Override
    public Intent doMoreRow(PinDatas pds, MultiQueryParam p, Context ctx) {
        Intent intent = super.doMoreRow(pds, p, ctx);
        // Stores this request under key_param, replacing any extra with that key that the
        // superclass set.
        intent.putExtra("key_param", this);
        return intent;
    }
}
