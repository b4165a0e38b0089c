/*
 * Tests ThemaActivity, whose list is filled from the MapFilterItem entries stored in
 * FilterInternalSettings. It checks that switching two themes and pressing back reopens
 * MapActivity with a pin-filter flag and persists the matching main categories. The items have to
 * be stored before the activity is built, because the list reads them on setup.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Switch;

import de.selnora.android.AppTestBase;
import de.selnora.android.MainCategories;
import de.selnora.android.MapFilterConfig;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.themafilter.MapFilterItem;
import de.selnora.android.settings.FilterInternalSettings;

import java.util.ArrayList;
import java.util.EnumSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Themes: the theme list switches map filter items and applies the choice to the map's pin filter. */
@RunWith(RobolectricTestRunner.class)
public class ThemaActivityTest extends AppTestBase {

    @Test
    public void switchedThemesBecomeTheMapFilter() throws Exception {
        // the library's theme items (BayernAtlas' own MapFilterConfig has none)
        Context ctx = RuntimeEnvironment.getApplication();
        ArrayList<MapFilterItem> items = new ArrayList<>();
        // initFilters fills the list in place. Storing it in FilterInternalSettings is what makes
        // the themes appear in the activity.
        new MapFilterConfig().initFilters(items, ctx);
        FilterInternalSettings.get(ctx).setMapFilterItems(items);

        ThemaActivity activity = Robolectric.buildActivity(ThemaActivity.class).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // This fixes the order, so child 3 is Touren and child 4 is Sehenswürdigkeiten. They
        // correspond to MainCategories.Tour and POI in the check below.
        assertEquals("[Unterkünfte, Veranstaltungen, Gastronomie, Touren, Sehenswürdigkeiten]", visibleTexts(list).toString());
        ((Switch) list.getChildAt(3).findViewById(R.id.switchThemaPageItem)).setChecked(true);
        ((Switch) list.getChildAt(4).findViewById(R.id.switchThemaPageItem)).setChecked(true);
        // Back is what applies the choice: it starts MapActivity and finishes this screen.
        // Switching alone saves nothing the test checks.
        activity.onBackPressed();

        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra("set_pin_filter", false));
        // Dropping the cached instance makes the next get read persisted state, so the check
        // proves the choice was written out and not only held in memory.
        FilterInternalSettings.reset(); // read back what was saved
        // EnumSet equality requires exactly these two categories, so none of the three unswitched
        // themes may be included.
        assertEquals(EnumSet.of(MainCategories.Tour, MainCategories.POI), FilterInternalSettings.get(ctx).getMainCategorieses(ctx));
        assertTrue(activity.isFinishing());
    }
}
