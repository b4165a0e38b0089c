/*
 * Stand-in for the QR code scanner (the ZXing Barcode Scanner's CaptureActivity, action
 * com.google.zxing.client.android.SCAN): a camera is a device. This activity scans nothing; it answers the scan intent
 * with the text it is given in the extra SCAN_TEXT as the scanner's result extra SCAN_RESULT (format QR_CODE), or
 * cancels when it is given none.
 */
package de.selnora.android.qr.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ScanActivity extends Activity {

    /** The text the stand-in "scans". */
    public static final String EXTRA_SCAN_TEXT = "SCAN_TEXT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(EXTRA_SCAN_TEXT);
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent("com.google.zxing.client.android.SCAN");
            result.putExtra("SCAN_RESULT", text);
            // Always QR_CODE; the real scanner gives the format it decoded.
            result.putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
