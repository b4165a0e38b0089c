/*
 * A parcelable action that turns a result and its param into an intent for a 'more' row, and
 * prepares an item row's intent before it starts.
 */
package de.selnora.android.sources;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import de.selnora.android.map.PinDatas;

public interface IMultiParamMoreAction extends Parcelable {
    Intent doMoreRow(PinDatas result, MultiQueryParam param, Context ctx);
    void beforeIntentForItemRowStart(Intent intent, Context ctx);
}
