/*
 * Builds the PhotoPagerFragment arguments from the launching intent on first creation only and
 * tracks the visible page through the fragment callback. On back, on up, or when the fragment runs
 * out of photos, it returns the remaining image list with the current page index as RESULT_OK and
 * then finishes. When both extras are present, the location links win over the plain image array.
 */
package de.selnora.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.view.MenuItem;

import de.selnora.android.activity.fragment.PhotoPagerFragment;
import de.selnora.android.activity.fragment.callbacks.PhotoPagerFragmentCallback;
import de.selnora.android.location.LocationLink;

import java.util.ArrayList;

/**
 * Shows photos page by page: hosts the PhotoPagerFragment. The photos come as location links (extra LOCATION_LINKS,
 * resized through the image service unless KEY_RESIZE_IMAGES is false, their texts as descriptions) or as plain
 * paths/urls (extra photogallery_images), the first page is photoGalleryIndex. With KEY_CAN_DELETE photos can be
 * deleted; leaving returns the remaining photos (photogallery_images) and the extra KEY_HASHLINK to a caller that
 * started this screen for a result.
 */
public class PhotoPagerActivity extends ActionBarActivityBase implements PhotoPagerFragmentCallback {

    public static final String KEY_LOCATION_LINKS = "LOCATION_LINKS";
    public static final String KEY_PHOTOGALLERY_IMAGES = "photogallery_images";
    public static final String KEY_PHOTOGALLERY_INDEX = "photoGalleryIndex";
    public static final String KEY_RESIZE_IMAGES = "KEY_RESIZE_IMAGES";
    public static final String KEY_HASHLINK = "KEY_HASHLINK";

    private static final String TAG_FRAGMENT = "photo_pager_frag";

    /**
     * Page reported on finishing. It starts at the intent index and follows onPageChanged; it is
     * not saved in instance state, so on recreation it is reset from the intent.
     */
    private int mCurrentPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        mCurrentPage = intent.getIntExtra(KEY_PHOTOGALLERY_INDEX, 0);

        // On recreation the fragment manager restores the fragment with its arguments, so adding
        // another would stack a second pager in the container.
        if (savedInstanceState == null) {
            String[] images;
            // Remains null on the plain-path branch and is passed to the fragment as null.
            String[] descriptions = null;
            ArrayList<LocationLink> links = intent.getParcelableArrayListExtra(KEY_LOCATION_LINKS);
            if (links != null) {
                // Resizing defaults to on; only an explicit false uses the raw link url.
                boolean resize = intent.getBooleanExtra(KEY_RESIZE_IMAGES, true);
                images = new String[links.size()];
                descriptions = new String[links.size()];
                for (int i = 0; i < links.size(); i++) {
                    LocationLink link = links.get(i);
                    images[i] = resize ? link.getResizedUrl(this) : link.getUrl();
                    descriptions[i] = link.getText();
                }
            } else {
                images = intent.getStringArrayExtra(KEY_PHOTOGALLERY_IMAGES);
            }

            Bundle args = new Bundle();
            // A missing images extra becomes an empty array, so the fragment gets a non-null list.
            args.putStringArray(PhotoPagerFragment.KEY_IMAGES, images != null ? images : new String[0]);
            args.putStringArray(PhotoPagerFragment.KEY_DESCRIPTIONS, descriptions);
            args.putInt(PhotoPagerFragment.KEY_INDEX, mCurrentPage);
            // Deletion stays off unless the caller sets the fragment's own KEY_CAN_DELETE key to
            // true.
            args.putBoolean(PhotoPagerFragment.KEY_CAN_DELETE, intent.getBooleanExtra(PhotoPagerFragment.KEY_CAN_DELETE, false));

            PhotoPagerFragment frag = new PhotoPagerFragment();
            frag.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.photo_pager_container, frag, TAG_FRAGMENT).commit();
        }
    }

    private PhotoPagerFragment getFragment() {
        return (PhotoPagerFragment) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
    }

    /**
     * Hands the remaining photos back to the caller and closes.
     */
    private void finishWithImages(String[] images) {
        Intent data = new Intent();
        // Same null-to-empty rule as in onCreate: the caller receives an empty array rather than
        // no extra.
        data.putExtra(KEY_PHOTOGALLERY_IMAGES, images != null ? images : new String[0]);
        data.putExtra(KEY_PHOTOGALLERY_INDEX, mCurrentPage);
        // The hashlink is copied back unchanged, and only when the caller supplied it.
        if (getIntent().hasExtra(KEY_HASHLINK)) {
            data.putExtra(KEY_HASHLINK, getIntent().getStringExtra(KEY_HASHLINK));
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onNoMorePhotos() {
        // The fragment reports that no photos are left; the result carries an empty list without
        // asking the fragment.
        finishWithImages(new String[0]);
    }

    @Override
    public void onPageChanged(int position) {
        mCurrentPage = position;
    }

    @Override
    public void onBackPressed() {
        PhotoPagerFragment frag = getFragment();
        // Back never calls super; it always ends in finishWithImages, so the result is set before
        // finish. If the fragment cannot be found, an empty list is returned.
        finishWithImages(frag != null ? frag.getImages() : null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        if (item.getItemId() == android.R.id.home) {
            // The up arrow takes the same path as back, so it also returns the result.
            onBackPressed();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
}
