/*
 * Checks two paths from the home screen to local web pages. In the first, help opens the legends,
 * and a legend button opens a bundled HTML page. In the second, the imprint button opens the
 * imprint page. Each screen in between is rebuilt from the intent the previous click started. The
 * shared helper checks that the page URL points into the app's assets and that the asset exists.
 * It also checks that the WebActivity's web view actually loads that URL.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.HomeActivity;
import de.selnora.android.activity.WebActivity;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.bayernatlas.activity.FragmentHolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help, legends and imprint from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class BHomeFragmentTest extends AppTestBase {

    @Test
    public void helpLeadsToLegendsAndALegendPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the home screen's background loading run for up to 15 s; unlike the other tests,
        // its result is not asserted here.
        idleUntilLoaded(15000);

        home.findViewById(R.id.txtHomeBtnContact).performClick();
        Intent help = shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), help.getComponent().getClassName());
        // FragmentHolderActivity picks its layout from this extra; the default of 0 makes a
        // missing extra fail the comparison.
        assertEquals(R.layout.fragment_help, help.getIntExtra(FragmentHolder.TAG_RES_LAYOUT, 0));

        Activity helpScreen = Robolectric.buildActivity(FragmentHolderActivity.class, help).setup().get();
        helpScreen.findViewById(R.id.btnLegend).performClick();
        Intent legends = shadowOf(helpScreen).getNextStartedActivity();
        assertEquals(R.layout.fragment_legend, legends.getIntExtra(FragmentHolder.TAG_RES_LAYOUT, 0));

        Activity legendScreen = Robolectric.buildActivity(FragmentHolderActivity.class, legends).setup().get();
        // The DTK25 legend button is expected to leave the holder activity and open WebActivity
        // with a bundled page.
        legendScreen.findViewById(R.id.btnLegendDTK25).performClick();
        Intent page = shadowOf(legendScreen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertShowsAssetPage(page, "html/legende_dtk25.html");
    }

    @Test
    public void imprintOpensTheImprintPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntilLoaded(15000);

        home.findViewById(R.id.imgHomeBtnImpressum).performClick();
        Intent imprint = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), imprint.getComponent().getClassName());
        assertShowsAssetPage(imprint, "html/impressum.html");
    }

    private static void assertShowsAssetPage(Intent intent, String asset) throws Exception {
        assertEquals("file:///android_asset/" + asset, intent.getStringExtra("url"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertNotNull(web.getAssets().open(asset));
        // The web view is expected to be the first child of the activity's content frame; any
        // other view there makes the cast throw.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(intent.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
    }
}
