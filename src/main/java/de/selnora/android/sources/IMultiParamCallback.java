/*
 * Reports when a load starts, and when it ends with a result or an error.
 */
package de.selnora.android.sources;

import de.selnora.android.map.PinDatas;

public interface IMultiParamCallback {
    void loadStart(int dataType);
    void loadEnd(PinDatas result, int dataType, Throwable error);
}
