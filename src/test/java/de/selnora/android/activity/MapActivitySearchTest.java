/*
 * Drives the map's SearchView in three ways and checks each time that the map centres on the place
 * at zoom 14 with a focused search pin. Typing a name fills suggestions from sServer's place
 * search, and picking one moves the map. Submitting a name goes to the web geocoder. For a
 * postcode with two suggestions, picking the first must use the first row's place, not the last
 * row drawn. The platform geocoder is switched off before anything else.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.mapbox.mapboxsdkOld.overlay.ItemizedIconOverlay;
import com.mapbox.mapboxsdkOld.overlay.Marker;
import com.mapbox.mapboxsdkOld.overlay.Overlay;

import de.selnora.android.bayernatlas.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowLooper;

/** Search a place by name (suggestions of the Bayern geocoder, or submitted to the geocoder) and show it. */
@RunWith(RobolectricTestRunner.class)
public class MapActivitySearchTest extends MapTestBase {

    @Test
    public void searchingPlaceNameMovesMapAndSetsSearchPin() throws Exception {
        ShadowGeocoder.setIsPresent(false); // no platform geocoder here: GeoCoderLocator asks the web geocoder
        openMapFromHome();

        // typing offers the Bayern geocoder's places; picking one moves the map there
        SearchView search = openSearch();
        search.setQuery("Regensburg", false);
        // Advances the main looper's clock by 1600 ms, so tasks posted with a delay up to then run
        // before the suggestions are checked.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertTrue(idleUntil(() -> search.getSuggestionsAdapter().getCount() > 0, 5000));
        assertTrue(soapCommands().contains("/services/ortssuche/v1/adressen/Regensburg"));
        assertSearchPinAt(49.01343, 12.10162, () -> clickSuggestion(search, 0));

        // submitting a name geocodes it and moves the map there
        SearchView again = openSearch();
        // setQuery with submit true submits the name, as pressing the search key would.
        assertSearchPinAt(48.5665, 13.4312, () -> again.setQuery("Passau", true));

        // of two suggestions the first is picked, not the last row drawn
        SearchView byZip = openSearch();
        byZip.setQuery("83471", false);
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        // Exactly two suggestions must be present before one is picked, so the row-drawing step in
        // clickSuggestion has something to move over.
        assertTrue(idleUntil(() -> byZip.getSuggestionsAdapter().getCount() == 2, 5000));
        assertSearchPinAt(47.63109, 13.00210, () -> clickSuggestion(byZip, 0));
    }

    /**
     * Each search opens the field again and looks up the SearchView now shown in the window.
     */
    private SearchView openSearch() {
        mMap.findViewById(R.id.btnSearch).performClick();
        ShadowLooper.idleMainLooper();
        SearchView search = find(mMap.getWindow().getDecorView());
        assertNotNull(search);
        return search;
    }

    private void clickSuggestion(SearchView search, int pos) {
        for (int i = 0; i < search.getSuggestionsAdapter().getCount(); i++) {
            search.getSuggestionsAdapter().getItem(i); // the drop-down draws its rows, each moves the cursor
        }
        AutoCompleteTextView text = search.findViewById(R.id.search_src_text);
        // Calls the item click listener directly with the position, as a tap on that row would.
        text.getOnItemClickListener().onItemClick(null, null, pos, pos);
    }

    private void assertSearchPinAt(double lat, double lon, Runnable action) throws Exception {
        action.run();
        // Waits on the latitude alone; once the map has moved, it checks the longitude, zoom 14
        // and the focused pin.
        assertTrue(idleUntil(() -> Math.abs(mMapView.getCenter().getLatitude() - lat) < 1e-4, 10000));
        assertEquals(lon, mMapView.getCenter().getLongitude(), 1e-4);
        assertEquals(14, mMapView.getZoomLevel(), 0.01);
        Marker pin = null;
        // The search pin is the focused item of an icon overlay; if several overlays have a focus,
        // the last one wins.
        for (Overlay o : mMapView.getOverlays()) {
            if (o instanceof ItemizedIconOverlay && ((ItemizedIconOverlay) o).getFocus() != null) {
                pin = ((ItemizedIconOverlay) o).getFocus();
            }
        }
        assertNotNull(pin);
        assertEquals(lat, pin.getPoint().getLatitude(), 1e-4);
    }

    /**
     * Depth-first search for a shown SearchView; a hidden one is skipped, but its children are
     * still searched.
     */
    private static SearchView find(View v) {
        if (v instanceof SearchView && v.isShown()) {
            return (SearchView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SearchView s = find(((ViewGroup) v).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }
}
