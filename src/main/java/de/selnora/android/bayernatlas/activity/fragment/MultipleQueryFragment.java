/*
 * Extends the shared multiple-query list fragment with a menu entry that opens the map with
 * tracking started, and with row clicks that open the map at the chosen result. onCreate turns on
 * options-menu handling, and onCreateOptionsMenu adds this menu after the superclass's items. A
 * row click packs slider settings for the chosen pin into a Bundle held by LargeBundleHelper. It
 * then starts MapActivity with the query parameters copied onto the intent, so the helper is
 * filled before the activity starts.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import de.selnora.android.MainCategories;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.PinData;
import de.selnora.android.sources.MultiQueryParam;
import de.selnora.android.util.LargeBundleHelper;
import de.selnora.android.util.SliderArguments;

import java.util.List;

/**
 * We need to override this and add Start Tracking Service menu
 */
public class MultipleQueryFragment extends de.selnora.android.activity.fragment.MultipleQueryFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_multiplequery, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Only the tracking item is handled here; every other item goes to the superclass, and its
        // result is returned.
        if (item.getItemId() == R.id.action_start_tracking) {
            // Start Tracking Service
            Intent it = new Intent(getActivity(), MapActivity.class);
            it.putExtra("tracking_service_start", true);
            startActivity(it);
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onRowItemClicked(int pos, int absPos, List<PinData> data, int len, MultiQueryParam param) {
        // absPos, not pos, indexes the data list; if the pin is null, the delayed slide stays off.
        PinData pin = data.get(absPos);
        float density = getResources().getDisplayMetrics().density;
        boolean startSlideAfterDelay = pin == null ? false : pin.getMainCategory().equals(MainCategories.Tour);
        // The two pixel sizes come from dp values: at a density of 2.0, 250 becomes 500 px and 80
        // becomes 160 px, and the int cast drops any fraction.
        SliderArguments slideArguments = new SliderArguments(
                0.5F, // maxOpenPercentage for Wide Screens
                false, // open Slider?
                startSlideAfterDelay, // Start Slide after Delay?
                absPos,
                len,
                pin,
                (int) (250 * density),
                (int) (80 * density));

        // put SliderArguments to LargeObjectHolder
        Bundle largeObjectHolder = new Bundle();
        largeObjectHolder.putParcelable("key_slider_args_helper", slideArguments);
        // The slider arguments travel through the shared helper rather than as intent extras, and
        // they are set before startActivity.
        LargeBundleHelper.getHelper().set(largeObjectHolder);

        // start map activity
        Intent it = new Intent(getActivity(), MapActivity.class);
        param.setExtrasToIntent(it, getActivity());
        startActivity(it);
    }
}
