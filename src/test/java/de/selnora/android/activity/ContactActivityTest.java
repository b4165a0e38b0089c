/*
 * Feeds a GPS fix to the shadow LocationManager before ContactActivity is built, then checks that
 * the screen shows the fix's latitude and the address geocoded for it, and that its call button
 * opens the dialer with the number from the intent. The address comes back asynchronously through
 * a geocode request to sServer, so the test polls for the position text before asserting anything.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import de.selnora.android.AppTestBase;
import de.selnora.android.bayernatlas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ContactActivity: the contact form shows the position of the last fix and its address from the geocoder. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest extends AppTestBase {

    @Test
    public void contactFormShowsTheFixAndItsAddress() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1374);
        fix.setLongitude(11.5755);
        fix.setAccuracy(12);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);

        Intent intent = new Intent(app, ContactActivity.class).putExtra("call_contact_number", "tel:0891234")
                .putExtra(ActionBarActivityBase.KEY_TITLE, "Kontakt");
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
        TextView position = (TextView) contact.findViewById(R.id.txtCallContactPosition);
        // The position text is filled asynchronously, so the test waits up to 10 s for it to
        // become non-empty.
        assertTrue(idleUntil(() -> position.getText().length() > 0, 10000));

        // The expected address is what sServer answers for 48.1374, 11.5755, a point in central
        // Munich.
        assertEquals("Position: 80331 München, Deutschland", position.getText().toString());
        assertTrue(((TextView) contact.findViewById(R.id.txtCallContactLatitude)).getText().toString().startsWith("Breite: 48"));
        // The geocode request must have reached sServer; the entry is the request path, as
        // soapCommands keeps it.
        assertTrue(soapCommands().contains("/maps/api/geocode/json"));

        contact.findViewById(R.id.btnCallContact).performClick();
        // The click only starts an activity, and getNextStartedActivity takes that intent off the
        // queue.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number passes through unchanged, including its tel: scheme.
        assertEquals("tel:0891234", dial.getDataString());
    }
}
