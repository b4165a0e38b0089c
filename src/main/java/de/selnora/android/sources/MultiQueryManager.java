/*
 * Keeps one shared map of query params per mode. A config object fills it once, when the instance
 * is built, and receives the map, the search place as a Location and the context. Callers get
 * copies of a mode's list, or search the param trees by query text or by title. reset drops the
 * instance so the next get rebuilds and refills it.
 */
package de.selnora.android.sources;

import android.content.Context;
import android.location.Location;

import com.mapbox.mapboxsdkOld.api.ILatLng;

import de.selnora.android.AppClassLoader;
import de.selnora.android.settings.FilterInternalSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiQueryManager {

    private static MultiQueryManager mManager;

    /**
     * Created lazily on the first call; later calls ignore their context and return the same
     * instance until reset.
     */
    public static MultiQueryManager get(Context ctx) {
        if(mManager == null)
            mManager = new MultiQueryManager(ctx);
        return mManager;
    }

    public static void reset() {
        mManager = null;
    }

    /**
     * Maps a mode name to its param list; only the config's init writes to it here, and getParams
     * hands out copies rather than this list.
     */
    private HashMap<String, List<MultiQueryParam>> mParams = new HashMap<>();

    public MultiQueryManager(Context ctx) {
        IMultiParamConfig config = (IMultiParamConfig) new AppClassLoader<>(ctx, MultiParamConfig.class).createInstance();
        ILatLng loc = null;
        // When a search place is set it becomes the Location passed to init; otherwise init gets
        // null.
        if(FilterInternalSettings.get(ctx).getSearchPlace() != null) {
            loc = FilterInternalSettings.get(ctx).getSearchPlace().getLatLng();
        }
        Location lastLocation = null;
        if(loc != null) {
            lastLocation = new Location("");
            lastLocation.setLatitude(loc.getLatitude());
            lastLocation.setLongitude(loc.getLongitude());
        }
        config.init(mParams, lastLocation, ctx);
    }

    /**
     * Returns a new list, so callers can reorder or trim it without touching the stored one; an
     * unknown mode yields an empty list, never null.
     */
    public ArrayList<MultiQueryParam> getParams(String whichMode) {
        List<MultiQueryParam> usedParams = mParams.get(whichMode);
        if(usedParams != null) {
            return new ArrayList<>(usedParams);
        }

        return new ArrayList<>();
    }

    /**
     * Searches depth-first, checking a param's sub-queries before the param itself, so a matching
     * child wins over its parent. A match is a substring test: query "bar" matches "foobar".
     * Returns null when nothing matches.
     */
    public MultiQueryParam getParamByQuery(List<MultiQueryParam> params, String query) {
        for(MultiQueryParam param : params) {
            if(param.getSubQuerys() != null && param.getSubQuerys().size() > 0) {
                MultiQueryParam subParam = getParamByQuery(param.getSubQuerys(), query);
                if(subParam != null)
                    return subParam;
            }
            if(param.getParam().getQuery() != null && param.getParam().getQuery().contains(query)) {
                return param;
            }
        }

        return null;
    }

    /**
     * Uses the same depth-first order as getParamByQuery, but compares the resolved title for
     * exact equality and skips params whose query is null.
     */
    public MultiQueryParam getParamByTitle(List<MultiQueryParam> params, String title, Context ctx) {
        for(MultiQueryParam param : params) {

            if(param.getSubQuerys() != null && param.getSubQuerys().size() > 0) {
                MultiQueryParam subParam = getParamByTitle(param.getSubQuerys(), title, ctx);
                if(subParam != null)
                    return subParam;
            }
            if(param.getParam().getQuery() != null && param.getTitle(ctx).equals(title)) {
                return param;
            }
        }

        return null;
    }

    /**
     * Searches every mode's list in HashMap value order, which is unspecified, so when several
     * modes hold a param with this title, which one is returned is not defined.
     */
    public MultiQueryParam getParamByTitle(String title, Context ctx) {
        ArrayList<List<MultiQueryParam>> params = new ArrayList<>(mParams.values());
        for(int i = 0; i < params.size(); i++) {
            MultiQueryParam param = getParamByTitle(params.get(i), title, ctx);
            if(param != null)
                return param;
        }

        return null;
    }
}
