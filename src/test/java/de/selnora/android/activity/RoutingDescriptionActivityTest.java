/*
 * Sets a three-point route in the shared RoutingRoute and opens the planner, then dismisses the
 * provider's info dialog that the first route shows. It opens the description from the preview and
 * checks its length, duration, title and height figures. It then opens the way description of the
 * first part and checks its first three steps, from start through one right turn to the
 * destination.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import de.selnora.android.AppTestBase;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.routing.WayPoint;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The description of the calculated route and its way description, step by step. */
@RunWith(RobolectricTestRunner.class)
public class RoutingDescriptionActivityTest extends AppTestBase {

    @Test
    public void descriptionShowsLengthAndWayDescriptionListsTheSteps() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Home must finish loading before the route is filled.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(idleUntilLoaded(15000));
        // Marienplatz -> north-east -> Deutsches Museum (south): a turn to the right on the way
        RoutingRoute.get(app).addWayPoints(new WayPoint(48.13737, 11.57540, "Marienplatz", "", true, 1),
                new WayPoint(48.14500, 11.59000, "Englischer Garten", "", true, 2),
                new WayPoint(48.12990, 11.58340, "Deutsches Museum", "", true, 3));
        // Built without an intent, so the planner calculates the shared route set just before.
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        // the first route of a provider shows its info text first
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until the preview length view exists, which means the calculation has finished.
        assertTrue(idleUntil(() -> routing.findViewById(R.id.txtRoutingPreviewLength) != null, 5000));

        ((View) routing.findViewById(R.id.txtRoutingPreviewLength).getParent().getParent()).performClick();
        // Clicking the preview's outer container, two parents up from the length text, opens the
        // description.
        Intent intent = shadowOf(routing).getNextStartedActivity();
        RoutingDescriptionActivity description = Robolectric.buildActivity(RoutingDescriptionActivity.class, intent).setup().get();
        // The texts must all appear, in any order, among the visible texts of the description
        // window.
        List<String> texts = visibleTexts(description.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Länge", "3.12 km", "Dauer", "3m 8s",
                "Marienplatz - Deutsches Museum", "Min. Höhe", "515 m", "Max. Höhe", "519 m", "Höhendifferenz", "4 m")));

        // the table of the first (only) part of the route has the way description button
        ViewGroup holder = (ViewGroup) description.findViewById(R.id.holderRoutingDescription);
        holder.getChildAt(1).findViewById(R.id.btnShowWayDescription).performClick();
        intent = shadowOf(description).getNextStartedActivity();
        // Index 0 is the first part of the route, whose table sits at holder child 1.
        assertEquals(0, intent.getIntExtra("routingInformationIndex", -1));
        // Compares only the first three visible texts, in order, with the steps expected.
        RoutingWayDescriptionActivity way = Robolectric.buildActivity(RoutingWayDescriptionActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("Start: Marienplatz", "Rechts abbiegen bei München", "Ziel: Deutsches Museum"),
                visibleTexts(way.getWindow().getDecorView()).subList(0, 3));
    }
}
