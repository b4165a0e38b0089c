/*
 * Runs the shake-to-feedback flow from start to end. Strong accelerometer events on HomeActivity
 * bring up a confirmation dialog; confirming it stores a screenshot path and starts
 * FeedbackActivity, which hands the message to an e-mail app only once the text is longer than ten
 * characters. The steps share the intent started by HomeActivity, the screenshot path kept in
 * InternalSettings, and a mail app entry registered with the package manager so that the send
 * intent has a handler.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import de.selnora.android.AppTestBase;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.settings.InternalSettings;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Shaking the phone leads to the feedback form, which hands a long enough feedback to an e-mail app. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends AppTestBase {

    @Test
    public void shakeLeadsToFeedbackWhichIsSentOnlyWithEnoughText() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // as on a device, the public DCIM folder lies in the external storage (FileProvider's external-path)
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // The accelerometer is added before HomeActivity is built, so the app can find it when it
        // registers for sensor events.
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntilLoaded(15000);

        // Three equal readings of four times Earth's gravity on the x axis; the test relies on
        // these counting as a shake.
        for (int i = 0; i < 3; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                    new float[]{4 * SensorManager.GRAVITY_EARTH, 0, 0}).build());
        }
        // The question appears as a dialog fragment tagged "dialogShake", which is looked up again
        // once it exists.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("dialogShake") != null, 2000);
        DialogFragment ask = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialogShake");
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming starts the next screen only after some work, so the test waits; peek leaves
        // the intent queued for the line below.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 2000);

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(app.getString(R.string.action_bar_title_feedback), intent.getStringExtra(ActionBarActivityBase.KEY_TITLE));
        // Exactly one screenshot path must have been stored, and its file must not be empty.
        String[] screenshots = InternalSettings.get(app).getImagePathsFeedback();
        assertEquals(1, screenshots.length);
        assertTrue(new File(screenshots[0]).length() > 0);

        // Registers a handler for message/rfc822 send intents, so the package manager reports an
        // e-mail app for the feedback.
        Intent mail = new Intent(Intent.ACTION_SEND).setType("message/rfc822");
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Send";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(mail, mailApp);

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // Takes the permission request that was started on creation off the queue, so the next
        // started activity checked is the mail one.
        shadowOf(feedback).getNextStartedActivity(); // FeedbackFragment asks for the location permission
        EditText message = (EditText) feedback.findViewById(R.id.editTextFeedback);
        message.setText("Zu wenig!!"); // ten characters
        // Clicks the menu item with id 1, the send action; with ten characters nothing is started,
        // so the queue stays empty.
        shadowOf(feedback).clickMenuItem(1);
        assertNull(shadowOf(feedback).getNextStartedActivity());

        message.setText("Karte fehlt"); // one more than the ten characters hasEnoughTxt() refuses
        shadowOf(feedback).clickMenuItem(1);
        // Sending goes through a chooser, and the mail intent itself is carried in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertArrayEquals(new String[]{app.getString(R.string.feedback_email_address)}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The typed text only has to appear somewhere in the body; on failure the assertion
        // message shows the whole body.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains("Karte fehlt"));
        Uri screenshot = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The screenshot is passed as a content URI of the app's FileProvider; this works because
        // of the external storage directory set at the start.
        assertEquals(app.getPackageName() + ".fileprovider", screenshot.getAuthority());
    }
}
