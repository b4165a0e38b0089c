/*
 * Tests the map style dialog on a map opened through MapTestBase, which supplies mMap and
 * mMapView. The test reads the tile URL of the first web tile layer before and after picking the
 * first listed style. It then resets MapInternalSettings to confirm the new style was persisted.
 */
package de.selnora.android.activity.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ExpandableListView;

import com.mapbox.mapboxsdkOld.tileprovider.tilesource.ITileLayer;
import com.mapbox.mapboxsdkOld.tileprovider.tilesource.WebSourceTileLayer;

import de.selnora.android.activity.MapTestBase;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.settings.MapInternalSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The map style button opens the style dialog; picking another style changes the tiles and is kept. */
@RunWith(RobolectricTestRunner.class)
public class MapstyleDialogFragmentTest extends MapTestBase {

    @Test
    public void pickingAnotherStyleChangesTileSourceAndStoredStyle() throws Exception {
        openMapFromHome();
        // The starting style is Topo, as shown by the tile URL's MapStyle parameter.
        assertTrue(tileUrl().contains("MapStyle=Topo&"));

        mMap.findViewById(R.id.btnMapStyle).performClick();
        ShadowLooper.idleMainLooper();
        MapstyleDialogFragment dialog = null;
        // Picks the last MapstyleDialogFragment among the added fragments. If none was added it
        // stays null and the next line throws, failing the test.
        for (Fragment f : mMap.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapstyleDialogFragment) {
                dialog = (MapstyleDialogFragment) f;
            }
        }
        ExpandableListView styles = dialog.getDialog().findViewById(R.id.lstMapStyles);
        // The first entry is "Luftbild". Clicking it below should switch the tiles to style key
        // "a".
        assertEquals("Luftbild", visibleTexts(styles).get(0));
        styles.performItemClick(styles.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();

        assertTrue(tileUrl().contains("MapStyle=a&"));
        // The stored key, not only the tile URL, must change for the choice to be kept.
        MapInternalSettings.reset(); // read back what was stored
        assertEquals("a", MapInternalSettings.get(mMap).getMapStyle().getKey());
    }

    /**
     * Returns the URL of the first WebSourceTileLayer for one fixed set of arguments. With no such
     * layer it returns "", so the contains checks fail.
     */
    private String tileUrl() {
        for (ITileLayer layer : mMapView.getTileProvider().getTileLayers()) {
            if (layer instanceof WebSourceTileLayer) {
                return ((WebSourceTileLayer) layer).getTileURL(7, 68, 44);
            }
        }
        return "";
    }
}
