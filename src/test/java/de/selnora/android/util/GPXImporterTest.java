/*
 * Checks the GPX import path end to end under Robolectric. A file written to the cache directory
 * is offered through an ACTION_VIEW intent with the GPX MIME type, and the package manager must
 * resolve that intent to HomeActivity. One test hands a valid three-point track to an already
 * running activity through newIntent. It expects one ImportedTour named after the track, a finish
 * toast and the intent's data cleared. The other test starts the activity with a cut-off file and
 * expects a failure dialog and no new ImportedTour.
 */
package de.selnora.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.HomeActivity;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.merkliste.MerklistManager;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A GPX file another app sends to the launcher lands in the Merkliste as an ImportedTour. */
@RunWith(RobolectricTestRunner.class)
public class GPXImporterTest extends AppTestBase {

    private static Intent viewIntent(String name, String content) throws Exception {
        // The file is written to the app's cache directory so that a file URI can point at it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileWriter w = new FileWriter(f)) {
            w.write(content);
        }
        // another app views the file: the manifest's intent filter picks the launcher
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f), "application/gpx+xml");
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // Fails early if the manifest no longer sends GPX views to HomeActivity.
        assertEquals(HomeActivity.class.getName(), handler.activityInfo.name);
        // Setting the resolved class makes the intent explicit, so exactly that activity receives
        // it.
        return view.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name);
    }

    private static List<MerklistData> importedTours() {
        // Returns all Merkliste entries in the ImportedTour category, with -1 passed as the second
        // argument.
        return MerklistManager.getInstance(RuntimeEnvironment.getApplication())
                .getMerklistData(Collections.singleton(MerklistCategory.ImportedTour), -1);
    }

    @Test
    public void gpxSentToTheRunningAppIsStoredAsImportedTour() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Lets the home screen's first load settle, within 15000 ms, before the file is sent.
        idleUntilLoaded(15000);

        home.newIntent(viewIntent("tour.gpx", "<?xml version=\"1.0\"?><gpx version=\"1.1\" creator=\"test\""
                + " xmlns=\"http://www.topografix.com/GPX/1/1\"><trk><name>Isarweg</name><trkseg>"
                + "<trkpt lat=\"48.137\" lon=\"11.575\"><ele>519</ele></trkpt>"
                + "<trkpt lat=\"48.120\" lon=\"11.560\"><ele>530</ele></trkpt>"
                + "<trkpt lat=\"48.100\" lon=\"11.540\"><ele>545</ele></trkpt></trkseg></trk></gpx>"));
        // Polls for up to 10000 ms until the tour is stored and GPXImporter.mIsRunning is false.
        assertTrue(idleUntil(() -> importedTours().size() == 1 && !GPXImporter.mIsRunning, 10000));

        // The title comes from the track's name element, Isarweg.
        assertEquals("Isarweg", importedTours().get(0).getPinData().getTitle());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gpx_toast_finish), ShadowToast.getTextOfLatestToast());
        // After the import, the activity's intent no longer carries the file URI.
        assertEquals(null, home.get().getIntent().getData());
    }

    @Test
    public void brokenFileIsReportedAndNothingStored() throws Exception {
        // Counted first, so the check below compares against the prior count rather than against
        // zero.
        int before = importedTours().size();
        // Here the broken file arrives in the launch intent instead of through newIntent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, viewIntent("broken.gpx", "<gpx><trk><trkseg><trkpt"))
                .setup().get();
        // Waits until more than one fragment is attached, which is taken as the sign that the
        // failure dialog is showing.
        assertTrue(idleUntil(() -> home.getSupportFragmentManager().getFragments().size() > 1, 10000));

        assertEquals(before, importedTours().size());
        // The dialog's message is expected to be the failure text.
        assertEquals(home.getString(R.string.gpx_dialog_finish_failed),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
