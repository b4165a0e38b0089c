/*
 * Tests ResultActivity as it is reached from the row's "more" button, with rename, share and
 * delete working on the stored Merkliste. openTourList fills a freshly reset Merkliste, walks from
 * the home screen through the Inspiration list, and returns a controller for the started
 * ResultActivity. chooseAction finds an entry by its title, opens the entry's action popup and
 * clicks the list item whose label matches. The tests pause the screen and reset MerklistManager
 * before checking, so the results come from the saved Merkliste and not from what is in memory.
 * The second test holds back the export task, destroys the screen, and then lets the export
 * finish.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import de.selnora.android.AppTestBase;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** "more" on the Merkliste row lists its tours; rename, share (GPX) and delete act on the Merkliste. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest extends AppTestBase {

    /** Opens the "more" menu of the entry with the title and picks the action. */
    private static void chooseAction(ResultActivity result, String title, String action) {
        // Every row whose texts contain the title gets its "more" icon clicked. With duplicate
        // titles, the latest dialog belongs to the last match.
        RecyclerView list = (RecyclerView) result.findViewById(R.id.resultRecycler);
        for (int row = 0; row < list.getChildCount(); row++) {
            if (visibleTexts(list.getChildAt(row)).contains(title)) {
                list.getChildAt(row).findViewById(R.id.imgResultPageItemActionMore).performClick();
            }
        }
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < menu.getListView().getCount(); i++) {
            // The action must match the popup's item exactly, for example "Umbenennen", "Teilen"
            // or "Löschen".
            if (action.equals(menu.getListView().getItemAtPosition(i))) {
                menu.getListView().performItemClick(null, i, i);
            }
        }
        // Runs the pending main-thread work so that the action's dialog or list update is there
        // when the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /** Adds the tours to the Merkliste and opens the list of the first row, as "more" on the inspiration screen does. */
    private static ActivityController<ResultActivity> openTourList(PinData... tours) throws Exception {
        MerklistManager.reset(); // no Merkliste from an earlier test
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntilLoaded(15000));
        for (PinData tour : tours) {
            MerklistManager.getInstance(home).addDataInBackground(tour, home);
        }

        home.findViewById(R.id.txtHomeBtnInspiration).performClick();
        // Builds the rows screen from the intent that the Inspiration click started.
        ActivityController<MultipleQueryActivity> rowsScreen = Robolectric.buildActivity(MultipleQueryActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        MultipleQueryActivity rows = rowsScreen.get();
        final RecyclerView rowList = (RecyclerView) rows.findViewById(R.id.mulitpleQueryRecycler);
        // Waits until the title of the last tour passed in shows in the rows list.
        assertTrue(idleUntil(() -> visibleTexts(rowList).contains(tours[tours.length - 1].getTitle()), 10000));
        // Row 0 is the first section, which is the tracked tours when there are any.
        rowList.getChildAt(0).findViewById(R.id.btnMulitpleQueryMore).performClick();

        // The rows screen is paused as the result screen comes up, and it is never destroyed.
        rowsScreen.pause();
        return Robolectric.buildActivity(ResultActivity.class, shadowOf(rows).getNextStartedActivity()).setup();
    }

    @Test
    public void moreListsToursThatCanBeRenamedSharedAndDeleted() throws Exception {
        PinData first = MultipleQueryActivityTest.tour("Isarrunde", MerklistCategory.TrackedTour);
        PinData second = MultipleQueryActivityTest.tour("Ammersee", MerklistCategory.TrackedTour);
        PinData imported = MultipleQueryActivityTest.tour("Importiert", MerklistCategory.ImportedTour);
        // The imported tour sits between the two tracked ones, and the wait in openTourList is on
        // "Ammersee".
        ActivityController<ResultActivity> resultScreen = openTourList(first, imported, second);
        final ResultActivity result = resultScreen.get();
        final View root = result.findViewById(R.id.resultRecycler);
        assertTrue(idleUntil(() -> visibleTexts(root).contains("Isarrunde") && visibleTexts(root).contains("Ammersee"), 10000));
        assertFalse(visibleTexts(root).contains("Importiert")); // only the row's category
        ((RecyclerView) root).getChildAt(0).findViewById(R.id.card_view).performClick(); // an entry opens on the map
        assertEquals(MapActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        Menu menu = shadowOf(result).getOptionsMenu();
        // The options menu holds exactly one item, which is start tracking.
        assertEquals(1, menu.size());
        shadowOf(result).clickMenuItem(R.id.action_start_tracking);
        assertTrue(shadowOf(result).getNextStartedActivity().getBooleanExtra("tracking_service_start", false));

        chooseAction(result, "Isarrunde", "Umbenennen");
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.save_tour_name)).setText("Isarrunde Nord");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(visibleTexts(root).contains("Isarrunde Nord"));
        resultScreen.pause();
        MerklistManager.reset(); // read the Merkliste back as saved
        // The lookup goes by the original hash link, so the rename keeps the entry's identity and
        // changes only its title.
        assertEquals("Isarrunde Nord", MerklistManager.getInstance(result).getMerklistDataByHash(first.getHashLink()).getPinData().getTitle());
        // The screen is resumed and idled so that the later actions work on a running screen
        // again.
        resultScreen.resume();
        ShadowLooper.idleMainLooper();

        chooseAction(result, "Ammersee", "Teilen");
        // Sharing first exports a file, so the started activity only appears once that work is
        // done.
        assertTrue(idleUntil(() -> shadowOf(result).peekNextStartedActivity() != null, 10000));
        // The started intent is a chooser, and the actual share intent is carried in EXTRA_INTENT.
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/gpx+xml", share.getType());
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reads the shared file straight from the path of the stream URI.
        String gpx = new String(Files.readAllBytes(new File(file.getPath()).toPath()), "UTF-8");
        // The GPX must hold the title and the second fix's latitude 48.147 from the tour helper.
        assertTrue(gpx, gpx.contains("Ammersee") && gpx.contains("lat=\"48.147"));

        chooseAction(result, "Ammersee", "Löschen");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the delete confirmation so the list updates before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(visibleTexts(root).contains("Ammersee"));
        resultScreen.pause();
        MerklistManager.reset();
        // Once the Merkliste is reloaded, the deleted tour is gone and the renamed first tour is
        // still there.
        assertFalse(MerklistManager.getInstance(result).isAlreadyAdded(second.getHashLink()));
        assertTrue(MerklistManager.getInstance(result).isAlreadyAdded(first.getHashLink()));
    }

    @Test
    public void closingTheListDuringAnExportSharesNothingAndLeavesNoDialog() throws Exception {
        ActivityController<ResultActivity> resultScreen = openTourList(MultipleQueryActivityTest.tour("Ammersee", MerklistCategory.TrackedTour));
        final ResultActivity result = resultScreen.get();
        assertTrue(idleUntil(() -> visibleTexts(result.findViewById(R.id.resultRecycler)).contains("Ammersee"), 10000));
        List<Runnable> exports = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(exports::add); // the export runs when the test lets it

        chooseAction(result, "Ammersee", "Teilen");
        // Choosing share shows a progress dialog while the held-back export waits.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // A full teardown of the screen while the export is still pending.
        resultScreen.pause().stop().destroy();
        assertFalse(progress.isShowing());
        // The export queued by the share is the only task held, and it runs only after the screen
        // has been destroyed.
        exports.get(0).run();
        ShadowLooper.idleMainLooper(); // the export ends after the list has gone
        // No share chooser is started once the screen is gone.
        assertNull(shadowOf(result).getNextStartedActivity());
    }
}
