/*
 * Opens the map and turns connectivity off through the app's receiver. It then checks that the
 * settings list holds three entries and that choosing the compass entry shows the compass.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.settings.MapSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Map settings while offline: the list drops the download entry, and a tap still selects the setting shown. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityOfflineSettingsTest extends MapTestBase {

    @Test
    public void offlineTapOnCompassShowsTheCompass() throws Exception {
        openMapFromHome();
        connectivity(false);
        // The condition never holds, so this only drains the looper for about 300 ms, letting the
        // offline state reach the list.
        idleUntil(() -> false, 300);

        ListView list = (ListView) mMap.findViewById(R.id.listMapSetting);
        assertEquals(3, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            // The entry is found by its label resource, so the test does not depend on its
            // position in the list.
            if (((MapSetting) list.getItemAtPosition(i)).getLabel() == R.string.mapSettings_label_compass) {
                // performItemClick with a null view still calls the list's item click listener
                // with the position.
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(idleUntil(() -> mMap.findViewById(R.id.holderMapCompass).getVisibility() == View.VISIBLE, 5000));
    }
}
