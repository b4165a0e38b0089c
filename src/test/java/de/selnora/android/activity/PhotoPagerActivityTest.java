/*
 * Opens PhotoPagerActivity with the intents its callers build, then checks its pages, the image
 * URLs it uses and the result it hands back. The links helper turns URLs into LocationLinks
 * labelled "Bild " plus the file name. The detail gallery rewrites remote images to a local URL.
 * The waypoint case deletes one of two file images and, on back, returns the hash link with the
 * images left. The feedback case writes a real PNG into the cache and registers its path in the
 * settings. It then opens the pager from FeedbackActivity, deletes the only photo and passes the
 * pager's result back to the feedback screen, which ends with an empty photo list.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.selnora.android.AppTestBase;
import de.selnora.android.activity.fragment.PhotoMakerFragmentList;
import de.selnora.android.activity.fragment.PhotoPagerFragment;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.location.LocationLink;
import de.selnora.android.server.Png;
import de.selnora.android.settings.InternalSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo pager as its callers open it, and what it returns to them. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPagerActivityTest extends AppTestBase {

    /**
     * Builds one LocationLink per URL, in argument order; no arguments give an empty list.
     */
    private static ArrayList<LocationLink> links(String... urls) {
        ArrayList<LocationLink> links = new ArrayList<>();
        for (String url : urls) {
            LocationLink link = new LocationLink();
            link.setUrl(url);
            link.setText("Bild " + url.substring(url.lastIndexOf('/') + 1));
            links.add(link);
        }
        return links;
    }

    @Test
    public void detailGalleryShowsTheResizedImagesOfItsLinks() throws Exception {
        // as DetailSliderFragment and Detail send it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPagerActivity.class);
        // The detail callers send the links as a parcelable array list under LOCATION_LINKS.
        intent.putParcelableArrayListExtra("LOCATION_LINKS", links("http://example.org/a.jpg", "http://example.org/b.jpg"));
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, intent).setup().get();

        // One pager page for each link passed in.
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.photoPager)).getAdapter().getCount());
        String[] images = ((PhotoPagerFragment) pager.getSupportFragmentManager().findFragmentByTag("photo_pager_frag")).getImages();
        assertTrue(images[1], images[1].startsWith("http://127.0.0.1:18765/image?") && images[1].endsWith("b.jpg"));
        assertTrue(visibleTexts(pager.getWindow().getDecorView()).contains("Bild a.jpg"));
    }

    @Test
    public void waypointImagesReturnTheHashLinkAndTheRemainingImages() throws Exception {
        // as MapBoxFragment sends it for the images of a recorded tour's waypoint
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPagerActivity.class);
        // The waypoint caller passes the same key through the plain putExtra overload.
        intent.putExtra("LOCATION_LINKS", links("file:///sdcard/1.jpg", "file:///sdcard/2.jpg"));
        intent.putExtra("KEY_CAN_DELETE", true);
        // With resizing off, the file URLs are expected back unchanged in the result.
        intent.putExtra("KEY_RESIZE_IMAGES", false);
        // The hash link only rides along and must come back unchanged, so the caller knows which
        // waypoint the images belong to.
        intent.putExtra("KEY_HASHLINK", "tour;wp1");
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, intent).setup().get();

        // Deleting acts on the page shown, index 0, so only 2.jpg should remain.
        shadowOf(pager).clickMenuItem(R.id.action_bar_delete);
        // With one image still left the pager stays open; the result is read after back is
        // pressed.
        pager.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        Intent result = shadowOf(pager).getResultIntent();
        assertEquals("tour;wp1", result.getStringExtra("KEY_HASHLINK"));
        assertArrayEquals(new String[]{"file:///sdcard/2.jpg"}, result.getStringArrayExtra("photogallery_images"));
    }

    @Test
    public void ownFeedbackPhotoIsShownAndDeletingItEmptiesThePhotoList() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a small 8 by 8 PNG, so the pager has a real decodable image to show.
            out.write(new Png(8, 8, 0x3070c0).toBytes());
        }
        // The settings are saved before FeedbackActivity is built, so the activity finds the photo
        // path when it creates its list.
        InternalSettings.get(app).setImagePathsFeedback(new String[]{photo.getPath()}).saveSettings(app);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ViewGroup list = (ViewGroup) feedback.findViewById(R.id.photoMakerList);

        // Child 1 is the stored photo. After the photo is deleted, the list keeps only its one
        // other child.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(feedback).getNextStartedActivity();
        // Skips any activities started before the pager, such as the permission request. If no
        // pager intent ever comes, getNextStartedActivity yields null and the loop throws instead
        // of spinning.
        while (!PhotoPagerActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(feedback).getNextStartedActivity(); // after the location permission request
        }
        assertArrayEquals(new String[]{"file://" + photo.getPath()}, intent.getStringArrayExtra("photogallery_images"));
        assertEquals(0, intent.getIntExtra("photoGalleryIndex", -1));

        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, intent).setup().get();
        ImageView image = (ImageView) pager.findViewById(R.id.image);
        // The image loads off the main thread, so this polls until the view is shown and holds a
        // drawable.
        assertTrue(idleUntil(() -> image.getVisibility() == View.VISIBLE && image.getDrawable() != null, 10000));
        shadowOf(pager).clickMenuItem(R.id.action_bar_delete);
        // Deleting the only photo finishes the pager at once, and its result carries an empty
        // array rather than null.
        assertTrue(pager.isFinishing());
        assertEquals(0, shadowOf(pager).getResultIntent().getStringArrayExtra("photogallery_images").length);

        // Passes the pager's result to the feedback screen as onActivityResult would receive it,
        // reusing the request intent.
        shadowOf(feedback).receiveResult(intent, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        PhotoMakerFragmentList photos = (PhotoMakerFragmentList) feedback.getSupportFragmentManager().findFragmentById(R.id.feedback_photo_frag);
        assertTrue(photos.getImagePaths().isEmpty());
        // Only the photo's child is gone from the list.
        assertEquals(1, list.getChildCount());
    }
}
