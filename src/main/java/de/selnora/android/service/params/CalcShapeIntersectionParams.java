/*
 * Requests the intersection of a named shape with a map bounding box and deserializes the reply
 * into a ShapeIntersection. The box is sent as BOX2D text under queryWkt, and a failed call
 * returns null.
 */
package de.selnora.android.service.params;

import android.content.Context;

import com.mapbox.mapboxsdkOld.geometry.BoundingBox;

import de.selnora.android.service.ServiceCommand;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.ShapeIntersection;

import java.util.HashMap;
import java.util.Map;

public class CalcShapeIntersectionParams implements IMapServiceParams<ShapeIntersection> {
    private String mShapeName;
    private BoundingBox mBox;

    public CalcShapeIntersectionParams(String shapeName, BoundingBox box){
        this.mShapeName = shapeName;
        this.mBox = box;
    }

    @Override
    public Map<String, String> getParams(Context ctx) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("shapeName", mShapeName);
        // Corners go west-south first, then east-north, each longitude before latitude; e.g. west
        // 8.0, south 50.0, east 9.0, north 51.0 gives "BOX2D(8.0 50.0, 9.0 51.0)". mBox must be
        // non-null here.
        params.put("queryWkt", "BOX2D(" + mBox.getLonWest() + " " + mBox.getLatSouth() + ", " + mBox.getLonEast() + " " + mBox.getLatNorth() + ")");
        return params;
    }

    @Override
    public ServiceCommand getCommand() {
        return ServiceCommand.CALCSHAPEINTERSECTION;
    }

    @Override
    public ShapeIntersection onException(Throwable e, Context ctx) {
       return null;
    }

    @Override
    public ShapeIntersection handleResponse(String resp, Context ctx) {
        return JacksonJsonParser.deserialize(resp, ShapeIntersection.class);
    }
}
