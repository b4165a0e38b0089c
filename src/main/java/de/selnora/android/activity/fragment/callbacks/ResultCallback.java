package de.selnora.android.activity.fragment.callbacks;

import de.selnora.android.map.PinData;

import java.util.ArrayList;

/**
 * Callback of the ResultFragment to its activity.
 */
public interface ResultCallback {

    /**
     * An item of the result list has been clicked.
     */
    void onItemClick(ArrayList<PinData> datas, PinData clickedData, int clickedPos, int countAll, int viewHeight, int currentTeaserHeight);

    /**
     * The filter fragment should be updated.
     */
    void onShouldUpdateFilterFragment();
}
