/*
 * Drives PurchaseStore once HomeActivity has loaded. setUpConnection delivers the inventory.
 * launchPurchaseFlow for a region ends in onPurchaseFailure with no receipt and no register
 * request. A second setUpConnection then hands a queued owned purchase to registerPurchase, with
 * its JSON as receipt and the region name read from its payload. One Recorder serves as both
 * callbacks, and the test polls its fields.
 */
package de.selnora.android.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.HomeActivity;
import de.selnora.android.purchase.util.IabHelper;
import de.selnora.android.purchase.util.Purchase;
import de.selnora.android.purchase.util.SkuDetails;
import de.selnora.android.util.JacksonJsonParser;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Buying a region through PurchaseStore and the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseStoreTest extends AppTestBase {

    /**
     * Stores what each callback delivers so that idleUntil can poll for it; every field stays null
     * or false until its callback fires, and connection setup failures are ignored.
     */
    static class Recorder implements IStoreCallback, IStoreVerifierCallback {
        HashMap<String, SkuDetails> inventory;
        boolean failed;
        String receipt;
        PurchaseItem item;

        @Override public void onInventoryLoaded(HashMap<String, SkuDetails> details) { inventory = details; }
        @Override public void onSetupConnectionFailure(int result) { }
        @Override public void registerPurchase(String receiptData, PurchaseItem purchase) { receipt = receiptData; item = purchase; }
        @Override public void onPurchaseFailure() { failed = true; }
    }

    @Test
    public void purchaseFlowEndsCancelledAndOnlyATestPurchaseIsHandedOnForRegistration() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntilLoaded(15000));
        PurchaseStore store = PurchaseStore.get(home);
        Recorder r = new Recorder();
        store.setUpConnection(r);
        assertTrue(idleUntil(() -> r.inventory != null, 5000));

        // This flow does not complete: it has to end in onPurchaseFailure, which is what the next
        // wait polls for.
        store.launchPurchaseFlow(home, "bayernatlas_map_m", "Garmisch", new LatLng(47.55, 11.0), new LatLng(47.45, 11.15), r,
                null, false, false, false, false);
        assertTrue(idleUntil(() -> r.failed, 5000));
        assertNull(r.receipt);
        // No recorded request may contain "register", so the failed flow reaches no registration.
        assertFalse(sServer.requests().toString().contains("register"));

        // only a test's own purchase is owned: the store consumes it and hands it on for registration
        PurchaseItemExtraData region = new PurchaseItemExtraData(47.55, 11.0, 47.45, 11.15, "Garmisch", "");
        // The developer payload is the serialized region placed inside the purchase JSON as a
        // string, hence the quoting; the store must parse it back to report the name Garmisch.
        String json = "{\"productId\":\"bayernatlas_map_m\",\"purchaseTime\":1,\"developerPayload\":"
                + org.json.JSONObject.quote(JacksonJsonParser.serialize(region)) + "}";
        // The purchase is queued before reconnecting, so the next setUpConnection finds it as
        // owned.
        IabHelper.addPurchaseForTest(new Purchase("inapp", json, ""));
        store.setUpConnection(r);
        assertTrue(idleUntil(() -> r.item != null, 5000));
        // registerPurchase receives the purchase JSON unchanged as its receipt.
        assertEquals(json, r.receipt);
        assertEquals("bayernatlas_map_m", r.item.productId);
        assertEquals("Garmisch", r.item.getExtraDataName());
    }
}
