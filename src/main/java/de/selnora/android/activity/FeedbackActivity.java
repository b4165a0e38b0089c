/*
 * Builds the feedback screen and sends it as one e-mail. onCreate sets the header title and, on a
 * fresh start only, seeds the photo list with the screenshot paths kept in InternalSettings. The
 * send item leads to sendFeedback, which checks the message, turns every photo path into a content
 * URI, and fills the send intent from the two fragments. Once an app can take that intent, the
 * saved text and photo paths are cleared. Permission results reach the photo list only through
 * onRequestPermissionsResult.
 */
package de.selnora.android.activity;

import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import de.selnora.android.activity.fragment.FeedbackFragment;
import de.selnora.android.activity.fragment.PhotoMakerFragmentList;
import de.selnora.android.settings.InternalSettings;
import de.selnora.android.util.MyFileProvider;
import de.selnora.android.util.Utils;
import de.selnora.android.view.ActionBarHeaderTitleView;

import java.io.File;
import java.util.ArrayList;

/**
 * The feedback form: hosts the FeedbackFragment (topic, message, position) and the PhotoMakerFragmentList (photos,
 * first the screenshots the shake gesture saved). The send item of the action bar hands the feedback, once the message
 * is long enough, to an e-mail app: ACTION_SEND to the feedback address with the body of the fragment and the photos
 * as EXTRA_STREAM (through MyFileProvider).
 */
public class FeedbackActivity extends ActionBarActivityBase {

    private static final int MENU_ID_SEND = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The same KEY_TITLE extra later becomes the e-mail subject in sendFeedback.
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            ActionBarHeaderTitleView titleView = new ActionBarHeaderTitleView(this, title, getResources().getBoolean(R.bool.show_title_centered));
            getSupportActionBar().setCustomView(titleView, titleView.getParams());
        }
        // Seeding runs only when nothing is being restored, so a recreated activity does not hand
        // the saved paths to the photo list a second time.
        if (savedInstanceState == null) {
            // the screenshots taken by shaking the device
            String[] images = InternalSettings.get(this).getImagePathsFeedback();
            if (images != null && images.length > 0) {
                // clone gives the fragment its own array, so changing it does not touch the array
                // read from the settings.
                getPhotoFragment().setImages(images.clone());
            }
        }
    }

    private FeedbackFragment getFeedbackFragment() {
        return (FeedbackFragment) getSupportFragmentManager().findFragmentById(R.id.feedback_frag);
    }

    private PhotoMakerFragmentList getPhotoFragment() {
        return (PhotoMakerFragmentList) getSupportFragmentManager().findFragmentById(R.id.feedback_photo_frag);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem send = menu.add(Menu.NONE, MENU_ID_SEND, Menu.NONE, "Senden");
        send.setIcon(android.R.drawable.ic_menu_send);
        send.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        if (item.getItemId() == MENU_ID_SEND) {
            sendFeedback();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    private void sendFeedback() {
        FeedbackFragment feedback = getFeedbackFragment();
        // A missing fragment or a message that is too short only shows the toast, and nothing is
        // sent.
        if (feedback == null || !feedback.hasEnoughTxt()) {
            Toast.makeText(this, "Bitte beschreiben Sie Ihr Anliegen etwas ausführlicher.", Toast.LENGTH_LONG).show();
            return;
        }

        ArrayList<Uri> photos = new ArrayList<>();
        PhotoMakerFragmentList photoFrag = getPhotoFragment();
        if (photoFrag != null && photoFrag.getImagePaths() != null) {
            // All URIs are requested under one authority: the application package name plus
            // ".fileprovider".
            String authority = getApplicationContext().getPackageName() + ".fileprovider";
            for (String path : photoFrag.getImagePaths()) {
                // getUriForFile throws IllegalArgumentException for a path it cannot map. That
                // path is logged and skipped, so the other photos still go out, and the list may
                // end up empty.
                try {
                    photos.add(MyFileProvider.getUriForFile(this, authority, new File(path)));
                } catch (IllegalArgumentException e) {
                    Utils.printDebugMessage(getClass().getSimpleName(), "sendFeedback - no content uri for " + path);
                }
            }
        }

        // The photo count picks the action and the stream extra. With 0 photos it is ACTION_SEND
        // with no stream, with 1 it is ACTION_SEND with a single Uri, and with 3 it is
        // ACTION_SEND_MULTIPLE with the list.
        Intent intent = new Intent(photos.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{feedback.getEMailAddress()});
        intent.putExtra(Intent.EXTRA_SUBJECT, getIntent().getStringExtra(KEY_TITLE));
        intent.putExtra(Intent.EXTRA_TEXT, feedback.getEMailBody());
        if (photos.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, photos.get(0));
        } else if (photos.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos);
        }
        // Without this flag the receiving app could not open the content URIs of the photos.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The stored state is cleared only when some app handles the intent. Otherwise the toast
        // appears and the message and photos stay as they are.
        if (Utils.canHandleIntent(intent, this)) {
            startActivity(Intent.createChooser(intent, "Feedback senden"));
            // the feedback is handed on: start the next one empty
            feedback.mEditTxtMessage.setText("");
            // An empty path array means the next onCreate finds length 0 and does not seed the
            // photo list. saveSettings has to come last so the two setters are persisted.
            InternalSettings.get(this).setTxtFeedback("").setImagePathsFeedback(new String[]{}).saveSettings(this);
        } else {
            Toast.makeText(this, "Keine E-Mail-App gefunden.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the photo list asks for its permissions through this activity
        PhotoMakerFragmentList photoFrag = getPhotoFragment();
        // Only the camera and device request codes of the photo list are passed on. Other codes
        // end with the super call.
        if (photoFrag != null && (requestCode == PhotoMakerFragmentList.PERMISSION_FEEDBACK_CAMERA
                || requestCode == PhotoMakerFragmentList.PERMISSION_FEEDBACK_DEVICE)) {
            photoFrag.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
