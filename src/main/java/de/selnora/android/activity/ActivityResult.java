package de.selnora.android.activity;

import android.app.Activity;
import android.content.Intent;

import de.selnora.android.qr.QRConnector;

public class ActivityResult {
	/**
	 * Handles activity results that are not bound to a single screen.
	 * @return true if the result was handled here
	 */
	public static boolean executeResult(final Activity activity, int requestCode, int resultCode, final Intent intent) {
		
		boolean executed = false;
		// result of a QR scan
		if (resultCode != 0 && requestCode == 49375) {
			Thread qrThread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					QRConnector connector = new QRConnector(activity, intent.getStringExtra("SCAN_RESULT"));
					connector.start();						
				}
			});
			// run() executes on the calling thread, so the connector starts before this method
			// returns.
			qrThread.run();
			executed = true;
		}
		return executed;
	}
}
