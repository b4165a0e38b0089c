/*
 * Tests a purchased map region through its whole life in MyMapsActivity. A purchase is fed to the
 * billing helper and the store fragment consumes and registers it. The test then runs the download
 * service, checks the listed row, and renames, deletes, redownloads and finally picks the map. The
 * server is told to accept the receipt, and downloads are run by starting the captured service
 * intent by hand. The helpers at the bottom drain started services and poll for the latest showing
 * dialog.
 */
package de.selnora.android.bayernatlas.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.offline.OfflineMapDownloader;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.HomeActivity;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.bayernatlas.activity.fragment.BPurchaseStoreFragment;
import de.selnora.android.purchase.PurchaseItem;
import de.selnora.android.purchase.PurchaseItemExtraData;
import de.selnora.android.purchase.PurchaseStore;
import de.selnora.android.purchase.util.IabHelper;
import de.selnora.android.purchase.util.Purchase;
import de.selnora.android.purchase.util.SettingUtil;
import de.selnora.android.service.OfflineMapDownloaderService;
import de.selnora.android.service.OfflineMapDownloaderServiceTest;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.Utils;

import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A region bought through a test's own billing purchase is registered at the server, downloaded
 * by the service and then listed in My Maps as loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMapsActivityDownloadTest extends AppTestBase {

    @Test
    public void purchasedRegionIsDownloadedAndListedInMyMaps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntilLoaded(15000));
        MyMapsActivity myMaps = Robolectric.buildActivity(MyMapsActivity.class).setup().get();
        // The connection type is set to Wi-Fi before any download is started.
        OfflineMapDownloaderServiceTest.setNetwork(app, ConnectivityManager.TYPE_WIFI);

        // the store fragment as the purchase view adds it; the billing stand-in cancels its purchase flow
        PurchaseStore.get(myMaps).setUpConnection(null);
        // The condition is never true, so this only lets the looper run for 300 ms. Its result is
        // ignored.
        idleUntil(() -> false, 300);
        Bundle args = new Bundle();
        args.putString("SKU", "bayernatlas_map_m");
        args.putString("NAME", "Zugspitze");
        args.putParcelable("UPPERLEFT", new LatLng(47.42, 10.98));
        args.putParcelable("BOTTOMRIGHT", new LatLng(47.41, 10.99));
        BPurchaseStoreFragment store = new BPurchaseStoreFragment();
        store.setArguments(args);
        // commitNow adds the fragment synchronously under the tag the purchase view uses.
        myMaps.getSupportFragmentManager().beginTransaction().add(store, "PURCHASE_STORE_FRAGMENT").commitNow();
        idleUntil(() -> false, 300);
        assertTrue(SettingUtil.get().getValidMapPurchases(myMaps).isEmpty());

        // a test's own purchase, paid: the store consumes it and registers it at the server
        PurchaseItemExtraData region = new PurchaseItemExtraData(47.42, 10.98, 47.41, 10.99, "Zugspitze", "");
        // The developer payload is the serialized region, quoted as a JSON string inside the
        // receipt. The region name and corners are later read back from it.
        String receipt = "{\"productId\":\"bayernatlas_map_m\",\"purchaseTime\":1,\"developerPayload\":"
                + JSONObject.quote(JacksonJsonParser.serialize(region)) + "}";
        IabHelper.addPurchaseForTest(new Purchase("inapp", receipt, ""));
        sServer.acceptPaidReceipt(receipt);
        // Reconnecting makes the store see the added purchase, consume it and register it. Its
        // confirmation dialog is what the next line waits for.
        PurchaseStore.get(myMaps).setUpConnection(null);
        assertTrue(idleUntil(() -> lastDialogButton(DialogInterface.BUTTON_POSITIVE) != null, 10000));
        lastDialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> false, 300);

        // The confirmation must have queued a start of OfflineMapDownloaderService.
        Intent download = startedDownload(app);
        assertNotNull(download);
        PurchaseItem bought = SettingUtil.get().getValidMapPurchases(myMaps).get(0);
        // The download is keyed by MAP_ID, the id of the registered purchase.
        assertEquals(bought.purchaseId, download.getStringExtra("MAP_ID"));
        // Robolectric does not run started services, so the captured intent is given to a newly
        // built service.
        Robolectric.buildService(OfflineMapDownloaderService.class, download).create().startCommand(0, 1);
        assertTrue(idleUntil(() -> OfflineMapDownloaderServiceTest.finished(app), 20000));

        ListView list = (ListView) myMaps.findViewById(R.id.listMyMaps);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Exactly one row: the one purchase. The store fragment added earlier has not produced a
        // second entry.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Zugspitze", ((TextView) row.findViewById(R.id.txtMyMapName)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.txtMyMapDesc)).getText().toString()
                .contains(myMaps.getString(R.string.mymaps_fragment_loaded, Utils.formatDate("dd.MM.yyyy", new Date()))));
        // For a loaded map the download icon is hidden and the internal-storage icon shown.
        assertEquals(View.GONE, row.findViewById(R.id.imgDownloadMyMap).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgStorageIntern).getVisibility());

        // rename (UpdatePurchase at the server)
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        // The long-click menu is a framework AlertDialog. Item 0 is rename, item 1 is delete.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idleUntil(() -> lastDialogButton(DialogInterface.BUTTON_POSITIVE) != null, 2000);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.save_purchase_name)).setText("Wetterstein");
        lastDialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> "Wetterstein".equals(SettingUtil.get().getValidMapPurchases(myMaps).get(0).getExtraDataName()), 5000));
        // The update request's path contains the purchase id.
        assertTrue(sServer.requests().toString().contains("/" + bought.purchaseId));

        // delete the downloaded map: the purchase stays, the download button comes back
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        // Deleting removes the offline database but keeps the purchase. The row is rebuilt to show
        // the new name and the download icon again.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        idleUntil(() -> lastDialogButton(DialogInterface.BUTTON_POSITIVE) != null, 2000);
        lastDialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> false, 300);
        assertTrue(OfflineMapDownloader.getOfflineMapDownloader(app).getMutableOfflineMapDatabases().isEmpty());
        row = list.getAdapter().getView(0, null, list);
        assertEquals("Wetterstein", ((TextView) row.findViewById(R.id.txtMyMapName)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgDownloadMyMap).getVisibility());

        // download it again (BPurchaseStoreFragment with REDOWNLOADITEM)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.imgDownloadMyMap).performClick();
        // The first dialog confirms the redownload. The second asks for storage, and its positive
        // button must read purchase_dialog_storage_intern.
        idleUntil(() -> lastDialogButton(DialogInterface.BUTTON_POSITIVE) != null, 2000);
        lastDialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> lastDialogButton(DialogInterface.BUTTON_POSITIVE) != null
                && lastDialogButton(DialogInterface.BUTTON_POSITIVE).getText().toString().equals(myMaps.getString(R.string.purchase_dialog_storage_intern)), 10000));
        lastDialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> false, 300);
        Intent again = startedDownload(app);
        // The redownload uses the same MAP_ID as the first download.
        assertEquals(bought.purchaseId, again.getStringExtra("MAP_ID"));

        // choosing the map returns its region to the map
        list.performItemClick(row, 0, 0);
        // The chosen map is returned with RESULT_OK. Its box keeps north 47.42 and south 47.41
        // from the purchase's corners.
        assertEquals(Activity.RESULT_OK, shadowOf(myMaps).getResultCode());
        PurchaseItemExtraData box = shadowOf(myMaps).getResultIntent().getParcelableExtra("jumpToBox");
        assertEquals(47.42, box.getNorth(), 1e-9);
        assertEquals(47.41, box.getSouth(), 1e-9);
    }

    /**
     * Takes started-service intents from the queue until one targets OfflineMapDownloaderService.
     * Earlier ones are consumed and lost, and null is returned when the queue runs out.
     */
    static Intent startedDownload(Application app) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (OfflineMapDownloaderService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /**
     * Returns the button only when the latest dialog is a support AlertDialog that is still
     * showing. The null otherwise makes the polling above keep waiting.
     */
    static android.widget.Button lastDialogButton(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? ((AlertDialog) d).getButton(which) : null;
    }
}
