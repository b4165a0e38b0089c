/*
 * Fills a mode-keyed map of source query lists, given the last known location and a context.
 */
package de.selnora.android.sources;

import android.content.Context;
import android.location.Location;

import de.selnora.android.sources.query.ISourceQuery;

import java.util.HashMap;
import java.util.List;

public interface ISourceConfig {
    void init(HashMap<String,List<ISourceQuery<?,?>>> params, Location lastLocation, Context ctx);
}
