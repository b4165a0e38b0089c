/*
 * Checks how scanned QR text is routed. A short link scanned from the map's QR action is expanded
 * through GetPinDataByHashLink and opens MapActivity with that pin selected. A link that already
 * carries a hashlink opens directly, and an unknown short link goes to a browser intent. Plain
 * text and a page link without a query both give the nothing_found toast. The selected pin is read
 * from the slider arguments that LargeBundleHelper holds under "key_slider_args_helper".
 */
package de.selnora.android.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.ActivityResult;
import de.selnora.android.activity.HomeActivity;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.qr.stub.ScanActivity;
import de.selnora.android.util.LargeBundleHelper;
import de.selnora.android.util.SliderArguments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A scanned QR code opens its pin's details on the map. */
@RunWith(RobolectricTestRunner.class)
public class QRConnectorTest extends AppTestBase {

    @Test
    public void scannedShortLinkOpensItsPinOnTheMap() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntilLoaded(15000));
        // Camera permission is granted up front so that the QR menu action starts the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.txtHomeBtnMap).performClick();
        // The map is built from the intent that the home button started, so it receives the same
        // extras as in the app.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        shadowOf(map).clickMenuItem(R.id.action_qr);
        // The started intent must resolve to ScanActivity; the scan text is then added to a copy
        // of it, and the scanner's result code and intent are handed back to the map as its
        // activity result.
        Intent scan = shadowOf(map).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(),
                map.getPackageManager().resolveActivity(scan, 0).activityInfo.name);
        Intent given = new Intent(scan).putExtra(ScanActivity.EXTRA_SCAN_TEXT, "http://s.maplinks.example/ksg7");
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, given).create().get();
        shadowOf(map).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        // The map reacts by starting a new MapActivity once the pin lookup has returned, so the
        // test waits for that start.
        assertTrue(idleUntil(() -> shadowOf(map).peekNextStartedActivity() != null, 15000));
        assertEquals(MapActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        SliderArguments args = LargeBundleHelper.getHelper().get().getParcelable("key_slider_args_helper");
        assertNotNull(args);
        // The selected pin's hash link comes from the server's reply, not from the scanned text,
        // which holds only the short link.
        assertEquals("poi-koenigssee", args.mSelectedData.getHashLink());
        assertTrue(soapCommands().contains("GetPinDataByHashLink"));
    }

    @Test
    public void directLinkOpensWithoutExpansionUnknownLinkGoesToTheBrowserGarbageFindsNothing() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntilLoaded(15000));

        // Scans go straight into home's result handling through the scan helper, without the map
        // or the scanner.
        scan(home, "http://www.example.de/ec-maps/?experience=bayernatlas&hashlink=poi-kaiserburg&thema=Museen");
        assertTrue(idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 15000));
        assertEquals(MapActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        SliderArguments args = LargeBundleHelper.getHelper().get().getParcelable("key_slider_args_helper");
        assertEquals("poi-kaiserburg", args.mSelectedData.getHashLink());
        // A link with a hashlink parameter needs no expansion, so no request to /api/url is
        // recorded.
        assertFalse(soapCommands().contains("/api/url"));

        // A short link the server cannot expand is opened as given through an ACTION_VIEW intent.
        scan(home, "http://s.maplinks.example/unbekannt");
        assertTrue(idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 15000));
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://s.maplinks.example/unbekannt", browser.getDataString());

        // Text that is no link starts nothing and only shows nothing_found.
        scan(home, "Hallo Welt");
        assertTrue(idleUntil(() -> home.getString(R.string.nothing_found).equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertNull(shadowOf(home).getNextStartedActivity());

        // The latest toast already reads nothing_found, so the wait also needs the count to grow;
        // otherwise it would pass before this scan was handled.
        int toasts = ShadowToast.shownToastCount();
        scan(home, "http://www.example.de/ec-maps/"); // a page link without query
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() > toasts
                && home.getString(R.string.nothing_found).equals(ShadowToast.getTextOfLatestToast()), 15000));
    }

    /**
     * Hands the text to home as a successful activity result with a SCAN_RESULT extra, in the
     * shape of a scanner's reply, using a fixed request code.
     */
    private static void scan(HomeActivity home, String text) {
        ActivityResult.executeResult(home, 49375, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
    }
}
