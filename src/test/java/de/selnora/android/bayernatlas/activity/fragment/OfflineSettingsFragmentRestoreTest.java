/*
 * Starts "restore purchases" in the offline settings, answers the account picker with an account
 * name, and waits for the dialog saying that no purchases were found. The network state is set to
 * Wi-Fi before the activity is built. The test then checks that the purchases endpoint was called
 * on the test server and that no purchase was stored locally.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import de.selnora.android.AppTestBase;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.bayernatlas.activity.OfflineSettingsActivity;
import de.selnora.android.purchase.util.SettingUtil;
import de.selnora.android.service.OfflineMapDownloaderServiceTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Restore purchases picks an account, asks the server for the purchases and finds none. */
@RunWith(RobolectricTestRunner.class)
public class OfflineSettingsFragmentRestoreTest extends AppTestBase {

    @Test
    public void restoreAsksServerAndReportsNoPurchases() throws Exception {
        // The network is set to Wi-Fi before the settings screen exists, so the screen sees that
        // state from its start.
        OfflineMapDownloaderServiceTest.setNetwork(RuntimeEnvironment.getApplication(), ConnectivityManager.TYPE_WIFI);
        OfflineSettingsActivity settings = Robolectric.buildActivity(OfflineSettingsActivity.class).setup().get();
        settings.findViewById(R.id.btnRestoreMaps).performClick();

        // The restore button starts the account picker for a result; the test takes that intent so
        // it can answer it.
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "anna@example.org"));
        String noCards = settings.getString(R.string.settings_restore_purchases_msg_no_cards);
        // Polls up to 10 s because the server call and the dialog that follows it come back
        // asynchronously.
        boolean ok = idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(noCards), 10000);
        assertTrue(ok);
        // The full request list is the failure message, so a missing purchases call shows which
        // requests were made instead.
        assertTrue(sServer.requests().toString(), sServer.requests().toString().contains("/data/api/purchases/"));
        assertTrue(SettingUtil.get().getValidPurchases(settings).isEmpty());
    }
}
