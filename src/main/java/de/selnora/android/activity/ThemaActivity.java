/*
 * Lets the user switch map themes on and off over nested lists. mLevels works as a stack of item
 * lists, and each showLevel pushes a list and shows it with a new adapter. A click on an item
 * opens its sub items, and back pops one level. mChanged records any switch. Leaving the top level
 * with a change applies the filter built from level 0 and brings the map back.
 */
package de.selnora.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import de.selnora.android.MainCategories;
import de.selnora.android.QueryType;
import de.selnora.android.activity.fragment.MapBoxFragment;
import de.selnora.android.adapters.ThemaPageAdapter;
import de.selnora.android.map.themafilter.FilterManager;
import de.selnora.android.map.themafilter.MapFilterItem;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.util.HiddenSearch;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * The themes of the map: a list (ThemaPageAdapter) of the map filter items of FilterInternalSettings, each switched
 * on or off; an item with sub items opens their list. Leaving the top list applies a changed choice through the
 * FilterManager and shows the map again with the new pin filter (extra set_pin_filter).
 */
public class ThemaActivity extends ActionBarActivityBase implements ThemaPageAdapter.IThemaPageAdapter {

    private static final int MENU_ID_TOGGLE_ALL = 1;

    private RecyclerView mRecyclerView;
    /**
     * Index 0 holds the top list and the last entry is the list on screen. The stack is never
     * empty after onCreate.
     */
    private ArrayList<ArrayList<MapFilterItem>> mLevels = new ArrayList<>();
    /**
     * Set by any switch, even one that restores the old choice, and never reset. It decides
     * whether leaving applies the filter.
     */
    private boolean mChanged;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView = new RecyclerView(this);
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        setContentView(mRecyclerView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        showLevel(FilterInternalSettings.get(this).getMapFilterItems(this));
    }

    private void showLevel(ArrayList<MapFilterItem> items) {
        mLevels.add(items);
        // A new adapter replaces the old one at every level change. The Glide request manager is
        // tied to this activity.
        mRecyclerView.setAdapter(new ThemaPageAdapter(items, this, Glide.with(this)));
    }

    @Override
    public void onItemClicked(MapFilterItem mfItem) {
        // the sub items are the same objects as in the top list, so their state is kept there
        showLevel(mfItem.getItems(false));
    }

    @Override
    public void onItemSelected(MapFilterItem mfItem, boolean isChecked) {
        mChanged = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem toggle = menu.add(Menu.NONE, MENU_ID_TOGGLE_ALL, Menu.NONE, "Alle an/aus");
        toggle.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        if (item.getItemId() == MENU_ID_TOGGLE_ALL) {
            // toggleAll acts only on the list on screen and only when it has items.
            if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0) {
                ((ThemaPageAdapter) mRecyclerView.getAdapter()).toggleAll();
            }
        } else if (item.getItemId() == android.R.id.home) {
            // Home takes the same path as back, so it also pops a level or applies the filter.
            onBackPressed();
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onBackPressed() {
        // With the stack [top, sub, subsub], the last entry is dropped, then sub is removed as
        // well and re-pushed by showLevel. The result is [top, sub] with sub on screen.
        if (mLevels.size() > 1) {
            mLevels.remove(mLevels.size() - 1);
            ArrayList<MapFilterItem> items = mLevels.remove(mLevels.size() - 1);
            showLevel(items);
        } else {
            // Without a change the activity only finishes, and the map keeps its filter.
            if (mChanged) {
                applyFilter();
                Intent intent = new Intent(this, MapActivity.class);
                intent.putExtra(MapBoxFragment.KEY_SET_PIN_FLTER, true);
                // FLAG_ACTIVITY_CLEAR_TOP brings back the map screen already below this one and
                // drops the screens above it, so the extra reaches it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Makes the hidden searches of the checked items the current filter.
     */
    private void applyFilter() {
        // Level 0 holds every item, and checks made in sub lists show up there too.
        ArrayList<MapFilterItem> items = mLevels.get(0);
        ArrayList<HiddenSearch> searches;
        // When every item is checked, one search is used instead of one per item: an empty text
        // over MainCategories.All with QueryType.DEFAULT.
        if (FilterManager.allItemsChecked(items, this)) {
            searches = new ArrayList<>();
            searches.add(new HiddenSearch("", EnumSet.of(MainCategories.All), QueryType.DEFAULT));
        } else {
            searches = FilterManager.getHiddenSearches(items, this);
        }
        // The choice is stored before the new filter is set on the FilterManager.
        FilterInternalSettings.get(this).setMapFilterItems(items);
        FilterManager.get().addAllFilter(searches).setFilter(this);
    }
}
