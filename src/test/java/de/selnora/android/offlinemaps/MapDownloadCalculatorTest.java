/*
 * Checks MapUtils.calcMapTilesCount against a hand-counted case and against swapped corners. It
 * then checks that MapDownloadCalculator.calcSync queues exactly the tiles from its start zoom up
 * to the style's offline maximum and reports the space they need.
 */
package de.selnora.android.offlinemaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.util.DatabaseContextWrapper;

import de.selnora.android.mapstyle.MapStyle;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tile counts the download dialogs show. */
@RunWith(RobolectricTestRunner.class)
public class MapDownloadCalculatorTest {

    /**
     * Both tests share these corners, latitude 47.5 to 47.6 and longitude 11.0 to 11.2, so at zoom
     * 1 the box lies in the single tile north of the equator and east of the prime meridian.
     */
    private final LatLng mUpperLeft = new LatLng(47.60, 11.00);
    private final LatLng mBottomRight = new LatLng(47.50, 11.20);

    @Test
    public void tileCountIsTheSameForEitherCornerOrder() {
        Context ctx = RuntimeEnvironment.getApplication();
        // zoom 0: the one world tile; zoom 1: the box lies in one quarter
        assertEquals(2, MapUtils.calcMapTilesCount(0, 1, mUpperLeft, mBottomRight, ctx));
        // The total over zooms 10 to 14 must not depend on which corner is passed first.
        assertEquals(MapUtils.calcMapTilesCount(10, 14, mUpperLeft, mBottomRight, ctx),
                MapUtils.calcMapTilesCount(10, 14, mBottomRight, mUpperLeft, ctx));
    }

    @Test
    public void calculatorStopsAtTheStylesOfflineZoomAndNeedsFortyKbPerTile() {
        Context ctx = RuntimeEnvironment.getApplication();
        int index = MapStyles.get(ctx).getInitDefStyleIndex();
        MapStyle style = MapStyles.get(ctx).getStyles().get(index);
        int maxZoom = (int) style.getMaxOfflineZoom();

        // The end zoom asked for is three above the style's offline maximum, while the expected
        // count below stops at that maximum, so calcSync must cap the zoom range.
        MapDownloadCalcInfos infos = new MapDownloadCalculator(mUpperLeft, mBottomRight, index, "p1",
                DatabaseContextWrapper.FileMode.INTERNAL, 8, maxZoom + 3, ctx).calcSync();

        int expected = MapUtils.calcMapTilesCount(8, maxZoom, mUpperLeft, mBottomRight, ctx);
        assertFalse(infos.isFailure());
        assertEquals(expected, infos.getTileQueue().size());
        // The needed space is 40 KB per tile, divided by 1024 and rounded to two places: 500 tiles
        // give 500 * 40 / 1024 = 19.53125, reported as 19.53.
        assertEquals(Utils.round(expected * 40d / 1024, 2), infos.getNeeded(), 1e-9);
    }
}
