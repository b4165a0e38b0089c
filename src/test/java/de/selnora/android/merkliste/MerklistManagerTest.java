/*
 * Checks that a Merkliste entry built from a service item rather than a pin is written by
 * saveSettings, read back by a freshly created manager, and kept out of the pin queries.
 */
package de.selnora.android.merkliste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import de.selnora.android.map.MerklistCategory;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI;

import java.util.EnumSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Merkliste keeps an entry of the meta service (a MULTI Item, as the proto details add it) over a restart. */
@RunWith(RobolectricTestRunner.class)
public class MerklistManagerTest {

    @Test
    public void itemEntrySurvivesSavingAndStaysOutOfThePinLists() {
        Context ctx = RuntimeEnvironment.getApplication();
        DeSelnoraET2014AMULTI.Item item = DeSelnoraET2014AMULTI.Item.newBuilder()
                .setGlobalId("tour-zugspitze-reintal").setType("Tour").setTitle("Zugspitze durchs Reintal").build();
        // The entry is saved at once by chaining saveSettings on the call's result; its global ID
        // is the hash it is looked up by below.
        MerklistManager.getInstance(ctx).addDataInBackground(new MerklistData(item, MerklistCategory.Undefined), false, ctx).saveSettings(ctx);

        // Dropping the singleton makes the next getInstance build a new manager, so the lookup
        // reads what saveSettings stored rather than what was held in memory.
        MerklistManager.reset();
        MerklistData saved = MerklistManager.getInstance(ctx).getMerklistDataByHash("tour-zugspitze-reintal");
        assertEquals("Zugspitze durchs Reintal", saved.getItem().getTitle());
        assertEquals("Tour", saved.getType());
        // An item entry carries no pin data, and the pin query for its Undefined category returns
        // a result whose count is zero.
        assertNull(saved.getPinData());
        assertEquals(0, MerklistManager.getInstance(ctx).getPinDatas(EnumSet.of(MerklistCategory.Undefined), -1).getCount());
    }
}
