/*
 * Parses a JSON response body into an Extents that holds a bounding box and a count, acting as a
 * query handler for the meta client. handleResponse reads the whole body as a string, checks the
 * "status" field and, if it passes, builds the box from the "extent" object. Every other outcome,
 * including any exception passed to handleException, yields null.
 */
package de.selnora.android.et4.meta.client.handler;

import android.content.Context;
import android.text.TextUtils;

import com.mapbox.mapboxsdkOld.geometry.BoundingBox;

import de.selnora.android.et4.meta.client.IMetaQueryHandler;

import okhttp3.Response;

import org.json.JSONObject;

public class ExtentHandler implements IMetaQueryHandler<ExtentHandler.Extents> {


    public ExtentHandler() {
    }

    @Override
    public Extents handleResponse(Response response, Context requestContext) throws Exception {
        String answer = response.body().string();
        JSONObject anwerObject = new JSONObject(answer);
        String status = anwerObject.optString("status");
        // A missing or empty status, or one containing "error" in any letter case (e.g. "Error:
        // timeout"), skips parsing and returns null.
        if (!TextUtils.isEmpty(status) && !status.toLowerCase().contains("error")) {
            JSONObject extentsObject = anwerObject.optJSONObject("extent");

            // The values are read with optDouble, so an absent key gives NaN instead of throwing;
            // they are passed in the order "n", "e", "s", "w".
            BoundingBox maxExtend = new BoundingBox(
                    extentsObject.optDouble("n")
                    , extentsObject.optDouble("e")
                    , extentsObject.optDouble("s")
                    , extentsObject.optDouble("w")
            );
            // count falls back to 0 when the field is absent.
            return new Extents(maxExtend , anwerObject.optInt("count",0));
        }
        return null;
    }

    @Override
    public Extents handleException(Exception e) {
        return null;
    }

    /**
     * Inner non-static class, so each instance is tied to an ExtentHandler; its fields are set
     * only by the constructor.
     */
    public class Extents {
        private BoundingBox box;
        private int count;

        public Extents(BoundingBox box, int count) {
            this.box = box;
            this.count = count;
        }

        public BoundingBox getBox() {
            return box;
        }

        public int getCount() {
            return count;
        }
    }

}
