/*
 * Checks that a pin with only a latitude and longitude keeps both through a Parcel round trip and
 * through from(), and that a copy leaves its categories null.
 */
package de.selnora.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A pin handed on between screens, parcelled or copied, keeps its place and leaves unset lists unset. */
@RunWith(RobolectricTestRunner.class)
public class PinDataTest {

    @Test
    public void parcelAndCopyKeepThePlaceOfAPinWithoutGeo() {
        PinData pin = new PinData();
        pin.setLatitude(48.137);
        pin.setLongitude(11.575);

        Parcel parcel = Parcel.obtain();
        pin.writeToParcel(parcel, 0);
        // Rewinds the parcel to the start, because reading would otherwise begin after the written
        // data.
        parcel.setDataPosition(0);
        PinData read = PinData.CREATOR.createFromParcel(parcel);
        // A delta of 0 requires the exact value to come back.
        assertEquals(48.137, read.getLatitude(), 0);
        assertEquals(11.575, read.getLongitude(), 0);

        PinData copy = new PinData().from(pin);
        assertEquals(48.137, copy.getLatitude(), 0);
        assertEquals(11.575, copy.getLongitude(), 0);
        // A copy of a pin without categories keeps them null and does not get an empty list.
        assertNull(copy.getCategories());
    }
}
