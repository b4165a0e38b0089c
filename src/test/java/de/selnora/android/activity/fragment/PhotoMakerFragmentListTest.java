/*
 * Drives FeedbackActivity's photo list through a camera shot with Robolectric. A fake camera
 * activity is registered, both permission requests are answered through the helper, and the
 * capture intent's output URI is checked for the app's file-provider authority. After RESULT_OK
 * the photo shows as a second tile. The list starts with one tile, which opens the source dialog,
 * and grows by one per photo. A second shot is taken with the activity recreated in between, and
 * its result, delivered to the new fragment, must still add a tile.
 */
package de.selnora.android.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;

import de.selnora.android.activity.FeedbackActivity;
import de.selnora.android.bayernatlas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** A photo for the feedback taken with the camera app, which writes it through MyFileProvider. */
@RunWith(RobolectricTestRunner.class)
public class PhotoMakerFragmentListTest {

    @Test
    public void cameraPhotoIsWrittenThroughTheFileProviderAndListed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // as on a device, the public DCIM folder lies in the external storage (FileProvider's external-path)
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // Without an activity resolving ACTION_IMAGE_CAPTURE the camera intent would have no
        // target. Package and class names are arbitrary.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity feedback = controller.get();
        answer(feedback, PackageManager.PERMISSION_DENIED); // FeedbackFragment asks for the location

        ViewGroup list = (ViewGroup) feedback.findViewById(R.id.photoMakerList);
        // Child 0 is the add tile. Each photo adds one child after it, so the count goes from 1 to
        // 2 to 3.
        list.getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // camera
        // The grants are set before the answer is delivered, so later permission checks agree with
        // the GRANTED results.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two results, one for each permission in the request, in the order they were asked.
        answer(feedback, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);

        Intent shot = shadowOf(feedback).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The authority is the package name plus ".fileprovider", so the camera app writes through
        // the app's FileProvider.
        assertEquals(app.getPackageName() + ".fileprovider", output.getAuthority());
        // The data intent is null because the photo is in the file behind the output URI, not in
        // the result.
        shadowOf(feedback).receiveResult(shot, Activity.RESULT_OK, null);
        assertEquals(2, list.getChildCount());
        PhotoMakerFragmentList photos = (PhotoMakerFragmentList) feedback.getSupportFragmentManager().findFragmentById(R.id.feedback_photo_frag);
        // The stored path ends with the URI's last segment, that is, the same file name.
        assertTrue(photos.getImagePaths().get(0).endsWith(output.getLastPathSegment()));

        // the form is recreated while the camera app is open: its shot still comes in
        list.getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(feedback).getNextStartedActivity().getAction());
        // Recreation replaces the activity and its fragments while the capture is pending.
        controller.recreate();
        ((PhotoMakerFragmentList) controller.get().getSupportFragmentManager().findFragmentById(R.id.feedback_photo_frag))
                .onActivityResult(PhotoMakerFragmentList.REQUEST_CAMERA, Activity.RESULT_OK, null);
        // 3 children means the add tile plus both photos, so the first photo and the pending shot
        // both survived recreation.
        assertEquals(3, ((ViewGroup) controller.get().findViewById(R.id.photoMakerList)).getChildCount());
    }

    /** The user answers the permission request the activity started last. */
    private static void answer(Activity activity, int... results) {
        // Under Robolectric, a permission request appears as a started activity with
        // ACTION_REQUEST_PERMISSIONS.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // The reply echoes the requested names and gives one result per name, under the extra keys
        // the platform reads permission results from.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Sending it as that request's result makes the activity dispatch it as a permission
        // result.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, answer);
    }
}
