/*
 * Types coordinates into the map's search panel and checks that the decimal fields and the
 * degree-and-minute fields keep each other in step, with a comma as the decimal mark. Starting an
 * empty search shows an error dialog. A valid search centres the map on the point at the active
 * style's maximum zoom and closes the panel.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import de.selnora.android.activity.MapTestBase;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.mapstyle.MapStyles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Coordinates typed into the map's search panel, as decimal degrees or as degrees and minutes. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest extends MapTestBase {

    @Test
    public void decimalAndDegreeMinuteInputMoveTheMapThere() throws Exception {
        openMapFromHome();
        mMap.findViewById(R.id.btnSearch).performClick();
        ShadowLooper.idleMainLooper();

        // nothing typed: an error dialog, the panel stays
        mMap.findViewById(R.id.btnSearchStart).performClick();
        ShadowLooper.idleMainLooper();
        // The error dialog is looked up under an empty tag.
        assertTrue(mMap.getSupportFragmentManager().findFragmentByTag("") instanceof CustomDialogFragment);

        type(R.id.edTxtSearchLat, "49.0218");
        // 49.0218 splits into 49 degrees and 0.0218 × 60 = 1.308 minutes; numbers are shown with a
        // comma as the decimal mark.
        assertEquals("49,0218", text(R.id.edTxtSearchLat));
        assertEquals("49", text(R.id.edTxtSearchWGSLatFirst));
        assertEquals("1,308", text(R.id.edTxtSearchWGSLatSecond));

        type(R.id.edTxtSearchWGSLngFirst, "12");
        type(R.id.edTxtSearchWGSLngSecond, "5,82");
        // 12 degrees and 5.82 minutes give 12 + 5.82 / 60 = 12.097 decimal degrees.
        assertEquals("12,097", text(R.id.edTxtSearchLng));

        mMap.findViewById(R.id.btnSearchStart).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(49.0218, mMapView.getCenter().getLatitude(), 1e-6);
        assertEquals(12.097, mMapView.getCenter().getLongitude(), 1e-6);
        // A coordinate search zooms to the active map style's maximum zoom.
        assertEquals(MapStyles.get(mMap).getActivateStyle().getMaxZoom(), mMapView.getZoomLevel(), 0.01);
        // After a successful search the panel's fragment is removed from its container.
        assertNull(mMap.getSupportFragmentManager().findFragmentById(R.id.fragmentSearchContainer));
    }

    private void type(int id, String text) {
        EditText edit = (EditText) mMap.findViewById(id);
        // Focus is requested first, so the field is treated as the one being typed in and the
        // fields paired with it are recalculated.
        edit.requestFocus();
        edit.setText(text);
    }

    private String text(int id) {
        return ((EditText) mMap.findViewById(id)).getText().toString();
    }
}
