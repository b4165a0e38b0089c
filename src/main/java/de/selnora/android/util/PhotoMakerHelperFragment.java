/*
 * Lets the user take a photo with the camera or pick one from the gallery, and hands the resulting
 * File to a callback. onActivityCreated shows a bottom-sheet menu whose clicks come back to
 * onClick. The camera path creates a temp file and passes it as the capture output; the gallery
 * path resolves the returned content URI to a file path through the MediaStore DATA column.
 * onActivityResult reports the outcome and removes the fragment, and the temp file path is kept in
 * saved state so a recreated fragment still knows the camera target.
 */
package de.selnora.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hubermedia.de.libecontent.R;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import de.selnora.android.activity.fragment.dialog.CustomBottomSheetDialogFragment;

import java.io.File;

public class PhotoMakerHelperFragment extends Fragment implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell which source produced the result.
     */
    public static final int REQUEST_GALLERY = 0;
    public static final int REQUEST_CAMERA = 1;

    /**
     * Argument whose value is passed unchanged to the callback with every result.
     */
    public static final String KEY_TITLE = "key_title";

    static final String KEY_TEMP_FILE_STATE = "key_temp_file_state";

    /**
     * The camera output file, or the file resolved from a gallery pick; it is null when nothing
     * was chosen or resolved.
     */
    private File mTempFile;
    private String mTitle;
    /**
     * True when a gallery pick returned a URI that could not be turned into a file path.
     */
    private boolean mFailureFromGallery;

    public PhotoMakerHelperCallback mCallback;

    public void setCallback(PhotoMakerHelperCallback cb) {
        mCallback = cb;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if(args != null) {
            mTitle = args.getString(KEY_TITLE);
        }

        // show bottom sheet
        showSourceChooser();

        // Restores the camera target so a result arriving after recreation points to the same
        // file.
        if(savedInstanceState != null && savedInstanceState.containsKey(KEY_TEMP_FILE_STATE)) {
            mTempFile = new File(savedInstanceState.getString(KEY_TEMP_FILE_STATE, ""));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        if(mTempFile != null) {
            out.putString(KEY_TEMP_FILE_STATE, mTempFile.getAbsolutePath());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than RESULT_OK, such as a cancel, is reported as a null file with
        // failed set to true.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GALLERY) {
                Uri selectedImage = intent.getData();
                mTempFile = getRealPathFromURI(selectedImage, getActivity());
                mFailureFromGallery = mTempFile == null;

                if (mCallback != null) {
                    mCallback.onPhotoReceived(mTempFile, mTitle, mFailureFromGallery);
                }
            } else if (requestCode == REQUEST_CAMERA) {
                // Registers the captured file with the gallery and notifies observers of its URI;
                // the result is reported as successful without checking the file's contents.
                Utils.galleryAddPic(mTempFile, getActivity());
                getContext().getContentResolver().notifyChange(Uri.fromFile(mTempFile), null);

                if (mCallback != null) {
                    mCallback.onPhotoReceived(mTempFile, mTitle, false);
                }
            }
        } else {
            if(mCallback != null) {
                mCallback.onPhotoReceived(null, mTitle, true);
            }
        }

        // The fragment removes itself after each result, whatever the outcome.
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    public void showSourceChooser() {
        BottomSheetDialogFragment bDialog = new CustomBottomSheetDialogFragment().useMenu(R.menu.fragment_bottom_sheet_home_add_image, this);
        bDialog.show(getFragmentManager(), bDialog.getTag());
    }

    /**
     * Reads the DATA column from the first row of the query. It returns null when the cursor is
     * null, the column is absent, or the path is empty.
     */
    private File getRealPathFromURI(Uri contentUri, Context context) {
        File file = null;
        String [] proj={MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query( contentUri,
                proj, // Which columns to return
                null,       // WHERE clause; which rows to return (all rows)
                null,       // WHERE clause selection arguments (none)
                null); // Order-by clause
        if(cursor != null) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if(column_index != -1) {
                cursor.moveToFirst();
                String path = cursor.getString(column_index);

                cursor.close();
                if (!TextUtils.isEmpty(path)) {
                    file = new File(path);
                }
            }
        }

        return file;
    }

    @Override
    public void onClick(View v) {
        // If no app can handle image capture or no temp file could be created, a toast is shown
        // and the temp file is cleared, so no request is started.
        if(v.getId() == R.id.action_add_image_camera) {
            mTempFile = Utils.getTempFile(getActivity());
            Intent fileIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if(!Utils.canHandleIntent(fileIntent, getActivity()) || mTempFile == null) {
                Toast.makeText(getActivity(), R.string.photoMaker_no_camera, Toast.LENGTH_LONG).show();
                mTempFile = null;
                return;
            }

            fileIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
            startActivityForResult(fileIntent, REQUEST_CAMERA);
        } else if (v.getId() == R.id.action_add_image_gallery) {
            // Picks from external image storage; the result comes back as a content URI that
            // getRealPathFromURI resolves.
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickPhoto.setType("image/*");

            startActivityForResult(pickPhoto, REQUEST_GALLERY);
        }
    }

    public interface PhotoMakerHelperCallback {
        void onPhotoReceived(File file, String title, boolean failed);
    }
}
