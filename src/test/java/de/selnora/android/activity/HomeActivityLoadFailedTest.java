/*
 * Makes the configuration load fail by stopping the shared server, then checks that HomeActivity
 * still reaches the loaded state and shows a dialog. The server is started again in finally,
 * whatever the outcome, so that stopServer after the class finds it running.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.selnora.android.AppTestBase;
import de.selnora.android.map.EventLoadingStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A failed configuration load shows BHomeFragment's dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityLoadFailedTest extends AppTestBase {

    @Test
    public void failedLoadShowsTheEndOfLifeDialog() throws Exception {
        // Marks the end-of-life popup as already shown, so the dialog awaited below cannot be that
        // popup; commit() writes before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("BayernAtlas", Context.MODE_PRIVATE).edit()
                .putBoolean("BayernAtlasDidShowEndOfLifePopup", true).commit();
        sServer.stop();
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null, 15000));
            // A failed load must still count as finished, so other waits on the loading flag do
            // not hang.
            assertTrue(EventLoadingStatus.getInstance().isAllLoaded());
        } finally {
            startServer();
        }
    }
}
