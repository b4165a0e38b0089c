/*
 * Walks from the home screen's map button to the map, opens My Maps from the map fragment's menu,
 * and checks My Maps with no purchases: its empty text, its two buttons, its help item and the
 * purchase button. Each screen is built with Robolectric from the intent the screen before it
 * started, so every step uses the next started intent that the previous click produced.
 */
package de.selnora.android.bayernatlas.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.HomeActivity;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.bayernatlas.activity.fragment.FragmentHolder;
import de.selnora.android.bayernatlas.activity.fragment.MapFragment;
import de.selnora.android.bayernatlas.settings.BSettings;
import de.selnora.android.purchase.util.SettingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** My Maps from the map menu, its buttons and menu. */
@RunWith(RobolectricTestRunner.class)
public class MyMapsActivityTest extends AppTestBase {

    @Test
    public void myMapsFromMapMenuShowsNoMapsAndItsButtonsLeadOn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits up to 15 s for the home screen's background loading and fails the test if it does
        // not finish in that time.
        assertTrue(idleUntilLoaded(15000));
        home.findViewById(R.id.txtHomeBtnMap).performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The menu item goes straight to the map fragment's handler, not through the activity's
        // menu, so the fragment itself starts My Maps for a result.
        map.getSupportFragmentManager().findFragmentById(R.id.map_frag).onOptionsItemSelected(new RoboMenuItem(R.id.action_my_maps));
        ShadowActivity.IntentForResult forResult = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(MyMapsActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // The support library's FragmentActivity puts the fragment's index in the upper 16 bits of
        // the request code, so only the lower 16 bits carry the fragment's own code.
        assertEquals(MapFragment.REQUEST_PURCHASE, forResult.requestCode & 0xffff);

        MyMapsActivity myMaps = Robolectric.buildActivity(MyMapsActivity.class, forResult.intent).setup().get();
        // With no purchases stored, the list is hidden and the "no items" text shows instead.
        assertTrue(SettingUtil.get().getValidMapPurchases(myMaps).isEmpty());
        assertEquals(View.VISIBLE, myMaps.findViewById(R.id.txtNoItems).getVisibility());
        assertEquals(View.GONE, myMaps.findViewById(R.id.listMyMaps).getVisibility());

        // The value is read before the click so the check holds whatever was stored; one click
        // must flip it either way.
        boolean shown = BSettings.get(myMaps).isShowPurchaseOnMap();
        myMaps.findViewById(R.id.btnMyMapsShowMaps).performClick();
        assertEquals(!shown, BSettings.get(myMaps).isShowPurchaseOnMap());

        myMaps.findViewById(R.id.btnMyMapsSettings).performClick();
        assertEquals(OfflineSettingsActivity.class.getName(), shadowOf(myMaps).getNextStartedActivity().getComponent().getClassName());

        // The first fragment of My Maps handles the help item and opens the help layout in
        // FragmentHolderActivity.
        myMaps.getSupportFragmentManager().getFragments().get(0).onOptionsItemSelected(new RoboMenuItem(R.id.action_help));
        Intent help = shadowOf(myMaps).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(R.layout.fragment_help, help.getIntExtra(FragmentHolder.TAG_RES_LAYOUT, 0));

        // buying maps is switched off in the app: the button shows the end-of-life notice
        myMaps.findViewById(R.id.btnMyMapsPurchaseMap).performClick();
        // The dialog's text is gathered from its whole view tree and matched on a fixed phrase of
        // the notice.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("Karten zu erwerben, deaktiviert"));
    }
}
