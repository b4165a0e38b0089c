/*
 * Opens the map from home, opens the purchase view on the map fragment, and tries to buy a region
 * until the Google account step fails. The purchase view is opened the way My Maps' result would
 * open it: through the fragment's onActivityResult. The test then waits for the price so the buy
 * button shows, names the purchase in the dialog and confirms. It then answers the account picker
 * and expects the authentication-failure dialog. It also expects that no /register call reached
 * the server and that no purchase was stored.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.HomeActivity;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.purchase.util.SettingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The purchase view on the map; buying a region ends unpaid (Google sign-in and billing are stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class BPurchaseFragmentTest extends AppTestBase {

    @Test
    public void buyingARegionNeedsGoogleSignInAndEndsUnpaid() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntilLoaded(15000));
        home.findViewById(R.id.txtHomeBtnMap).performClick();
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        MapActivity map = controller.get();
        Fragment mapFrag = map.getSupportFragmentManager().findFragmentById(R.id.map_frag);
        // the purchase view, opened as My Maps' result asks for it (My Maps itself no longer does)
        controller.pause();
        // Pausing before and resuming after the result matches the real order, in which
        // onActivityResult arrives while the activity is paused. The extra asks the fragment to
        // show the purchase view under the tag looked up below.
        mapFrag.onActivityResult(MapFragment.REQUEST_PURCHASE, Activity.RESULT_OK, new Intent().putExtra(MapFragment.FRAG_SHOW_PURCHASE_VIEW, true));
        controller.resume();
        // The condition never holds, so this only lets queued main-thread work run for 500 ms,
        // enough for the fragment transaction to commit.
        idleUntil(() -> false, 500);
        BPurchaseFragment purchase = (BPurchaseFragment) map.getSupportFragmentManager().findFragmentByTag("TAG_PURCHASE_FRAGMENT");
        assertNotNull(purchase);
        View buy = map.findViewById(R.id.imgPurchaseSliderBuyMapM);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100)); // the price asks CalcShapeIntersection after 1 s
        // The buy button only becomes visible once the price has come back, so the test polls its
        // visibility for up to 5 s.
        assertTrue(idleUntil(() -> buy.getVisibility() == View.VISIBLE, 5000));
        buy.performClick();
        // Waits until the name dialog shows; button returns null until a showing AlertDialog
        // exists.
        idleUntil(() -> button(DialogInterface.BUTTON_POSITIVE) != null, 2000);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.save_purchase_name)).setText("Zugspitze");
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> false, 300);

        // the purchase first needs a Google account: picked, but Google sign-in is not available here
        Intent picker = shadowOf(map).getNextStartedActivityForResult().intent;
        // Answers the account picker as if an account had been chosen; the name goes back in the
        // standard AccountManager extra.
        shadowOf(map).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "anna@example.org"));
        String failure = map.getString(R.string.authentication_dialog_failure);
        // The failure is matched by the dialog's visible text, taken from the same string resource
        // the app uses.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(failure), 10000));
        // An account that fails to sign in must stop the purchase before any registration call
        // reaches the server.
        assertFalse(sServer.requests().toString().contains("/register"));
        assertTrue(SettingUtil.get().getValidPurchases(map).isEmpty());
    }

    /**
     * Gives the requested button of the latest dialog, or null while that dialog is not a showing
     * AlertDialog, so it can serve as a polling condition.
     */
    static Button button(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? ((AlertDialog) d).getButton(which) : null;
    }
}
