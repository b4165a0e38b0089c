/*
 * Adapts the result list screen. It trims the options menu and handles the start-tracking action
 * by opening the map with tracking requested. A card tap becomes an item-click callback that
 * carries the adapter's items, the tapped data, its position, the total count and a density-scaled
 * size.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import de.selnora.android.activity.MapActivity;
import de.selnora.android.activity.fragment.ResultFragment;
import de.selnora.android.adapters.ResultPageAdapter;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;

public class BResultFragment extends ResultFragment {

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated only if it has no visible items yet. Items not used on this screen
        // are then removed.
        if (!menu.hasVisibleItems()) {
            inflater.inflate(R.menu.activity_result, menu);
        }

        // Only the first category from the filter is checked, so the filter must not be empty.
        // When that category is ImportedTour, start tracking is also removed.
        MerklistCategory cat = (MerklistCategory) MerklistManager.getInstance(getActivity()).getFilter().iterator().next();
        if (cat.equals(MerklistCategory.ImportedTour)) {
            menu.removeItem(R.id.action_start_tracking);
        }
        menu.removeItem(R.id.action_filter);
        menu.removeItem(R.id.action_merkliste);
        menu.removeItem(R.id.action_delete);
        menu.removeItem(R.id.action_ar);
        menu.removeItem(R.id.action_map);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // Start tracking is handled here and always reported as handled. Every other item goes to
        // the parent, which decides the return value.
        if (item.getItemId() == R.id.action_start_tracking) {
            Intent intent = new Intent(getActivity(), MapActivity.class);
            intent.putExtra("tracking_service_start", true);
            startActivity(intent);
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }


    @Override
    public void onClick(View v) {
        if (mCallback != null) {
            // Clicks are ignored when there is no callback, when the view has no adapter position,
            // or when the adapter has no data at that position.
            int pos = mRecycleView.getChildAdapterPosition(ResultPageAdapter.getRootView(v));
            // -1: view has no adapter position
            if (pos != -1) {
                PinData data = ((ResultPageAdapter) mRecycleView.getAdapter()).getData(pos);
                if (data != null) {
                    if (v.getId() == R.id.card_view) {
                        // The sizes 250 and 80 are scaled by screen density before being passed
                        // on; at density 2.0, for example, the callback gets 500 and 160. Clicks
                        // on views other than the card go to the parent.
                        float factor = this.getResources().getDisplayMetrics().density;
                        mCallback.onItemClick(((ResultPageAdapter) mRecycleView.getAdapter()).getItems(),
                                data, pos, mCountAll, (int) (250 * factor), (int) (80 * factor));
                    } else {
                        super.onClick(v);
                    }
                }
            }
        }
    }
}
