/*
 * Keeps one shared set of source query lists per mode, filled once by a config object when the
 * instance is built. It also holds one-shot temporary sources and extra query strings per mode.
 * Temporary entries are handed over once: reading a temp source or an extra query removes it,
 * while hasTempSource only checks for one.
 */
package de.selnora.android.sources;

import android.content.Context;
import android.location.Location;

import com.mapbox.mapboxsdkOld.api.ILatLng;

import de.selnora.android.AppClassLoader;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.sources.query.ISourceQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SourceManager {

    private static SourceManager mManager;

    public static SourceManager get(Context ctx) {
        if(mManager == null)
            mManager = new SourceManager(ctx);
        return mManager;
    }

    public static void reset() {
        mManager = null;
    }

    private HashMap<String, List<ISourceQuery<?,?>>> mSources = new HashMap<>();
    private HashMap<String, List<ISourceQuery<?,?>>> mTempSource = new HashMap<>();
    private HashMap<String, String> mTempAdditionalQueries = new HashMap<>();

    /**
     * Reached only through get. When a search place is set it becomes the Location given to init;
     * otherwise init gets null.
     */
    private SourceManager(Context ctx) {
        ISourceConfig config = (ISourceConfig) new AppClassLoader<>(ctx, SourceConfig.class).createInstance();
        ILatLng loc = null;
        if(FilterInternalSettings.get(ctx).getSearchPlace() != null) {
            loc = FilterInternalSettings.get(ctx).getSearchPlace().getLatLng();
        }
        Location lastLocation = null;
        if(loc != null) {
            lastLocation = new Location("");
            lastLocation.setLatitude(loc.getLatitude());
            lastLocation.setLongitude(loc.getLongitude());
        }
        config.init(mSources, lastLocation, ctx);
    }

    /**
     * Returns a copy; an unknown mode yields an empty list.
     */
    public ArrayList<ISourceQuery<?,?>> getParams(String whichMode) {
        List<ISourceQuery<?,?>> usedQueries = mSources.get(whichMode);
        if(usedQueries != null) {
            return new ArrayList<>(usedQueries);
        }

        return new ArrayList<>();
    }

    public void setTempSource(String whichMode, ISourceQuery<?,?> source) {
        // Wraps one query in an immutable single-element list; getTempSource copies it, so the
        // caller still gets a mutable list.
        mTempSource.put(whichMode, Collections.<ISourceQuery<?,?>>singletonList(source));
    }

    public void setTempSource(String whichMode, List<ISourceQuery<?,?>> source) {
        mTempSource.put(whichMode, source);
    }

    public void setTempAdditionalQuery(String whichMode, String additionalQuery) {
        mTempAdditionalQueries.put(whichMode, additionalQuery);
    }

    public String getTempAdditionalQuery(String whichMode) {
        // Consumes the value: a second call for the same mode returns null until the value is set
        // again.
        return mTempAdditionalQueries.remove(whichMode);
    }

    /**
     * Unlike getParams, this returns null when no temp source is stored for the mode.
     */
    public List<ISourceQuery<?,?>> getTempSource(String whichMode) {
        List<ISourceQuery<?,?>> source = null;
        if(mTempSource.size() != 0 && mTempSource.containsKey(whichMode))
            source = new ArrayList<>(mTempSource.remove(whichMode));

        return source;
    }

    public boolean hasTempSource(String whichMode) {
        return mTempSource.containsKey(whichMode);
    }
}
