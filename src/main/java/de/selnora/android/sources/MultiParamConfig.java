/*
 * Default IMultiParamConfig whose init changes nothing, so the map handed in keeps whatever
 * entries it already had.
 */
package de.selnora.android.sources;

import android.content.Context;
import android.location.Location;

import java.util.HashMap;
import java.util.List;

public class MultiParamConfig implements IMultiParamConfig {
    @Override
    public void init(HashMap<String, List<MultiQueryParam>> params, Location lastLocation, Context ctx) {

    }
}
