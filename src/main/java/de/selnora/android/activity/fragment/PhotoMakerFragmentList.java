/*
 * Lets the user collect photos from the camera or the device gallery and shows them as a row of
 * 56dp thumbnails behind an add button. Tapping the add button opens a source chooser whose
 * listener checks runtime permissions, requesting them when missing, with
 * onRequestPermissionsResult retrying the same action once they are granted. Picked or captured
 * files come back through onActivityResult and are appended by addImage, which adds both the
 * thumbnail and the absolute path to mPathsToImages. The path list and the pending camera file are
 * saved across recreation. Tapping a thumbnail opens PhotoPagerActivity, and the array it returns
 * replaces the whole list through setImages.
 */
package de.selnora.android.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hubermedia.de.libecontent.R;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.selnora.android.activity.PhotoPagerActivity;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.util.MyFileProvider;
import de.selnora.android.util.Utils;

import java.io.File;
import java.util.ArrayList;

public class PhotoMakerFragmentList extends Fragment implements View.OnClickListener
{

    public static final String KEY_PATHS = "PATHS";
    /**
     * Bundle key for the absolute path of the pending camera file, so the capture target survives
     * if the fragment is recreated while the camera app is in front.
     */
    private static final String KEY_TEMP_FILE = "TEMP_FILE";

    /**
     * Request codes that select the branch taken in onActivityResult.
     */
    public static final int REQUEST_GALLERY = 0;
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_SHOW_IMAGES = 2;

    /**
     * Permission request codes that select the branch taken in onRequestPermissionsResult.
     */
    public static final int PERMISSION_FEEDBACK_CAMERA = 201;
    public static final int PERMISSION_FEEDBACK_DEVICE = 202;


    private LinearLayout mLayoutPhotoHolder;
    private ArrayList<String> mPathsToImages;

    /**
     * Camera capture target, set in takePhoto before the camera starts and read in
     * onActivityResult; the gallery branch also stores its resolved file here.
     */
    private File mTempFile;

    /**
     * Set when a gallery URI could not be resolved to a path; the error dialog is shown later from
     * onResume rather than directly from the result callback, and the flag is cleared there.
     */
    private boolean mFailureFromGallery;


    private DialogInterface.OnClickListener mChooseListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Index 0 is the camera entry and index 1 the device entry, following the order of
            // R.array.photoMaker_choose_source.
            if(which == 0)
            {
                //Take from camera
                if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED)
                {
                    takePhoto();
                }
                else
                {
                    // Runtime permission requests exist only from Android M; on older versions a
                    // missing permission cannot be requested, so the user only gets a toast.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Activity ctx = getActivity();
                        // Both permissions are requested together, and the
                        // PERMISSION_FEEDBACK_CAMERA branch expects exactly two results in this
                        // order.
                        ActivityCompat.requestPermissions(ctx, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_FEEDBACK_CAMERA);
                    }
                    else
                    {
                        Toast.makeText(getContext(),R.string.permission_denied_fb_camera,Toast.LENGTH_LONG).show();
                    }
                }
            }
            else if(which == 1)
            {
                //Take from device
                if(ContextCompat.checkSelfPermission(getContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
                {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        Activity ctx = getActivity();
                        ActivityCompat.requestPermissions(ctx, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_FEEDBACK_DEVICE);
                    }
                    else
                    {
                        Toast.makeText(getContext(),R.string.permission_denied_fb_device,Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    pickPhoto();
                }

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores state only on recreation; a fresh fragment starts with a null list, which
        // onViewCreated replaces.
        if(savedInstanceState!=null)
        {
            mPathsToImages = savedInstanceState.getStringArrayList(KEY_PATHS);
            String tempPath = savedInstanceState.getString(KEY_TEMP_FILE);
            if(tempPath != null)
                mTempFile = new File(tempPath);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_maker_list, container, false);

        // The add button is inserted first so it stays child 0 of the holder, which onClick relies
        // on when it converts a child index to a photo index.
        mLayoutPhotoHolder = (LinearLayout) view.findViewById(R.id.photoMakerList);
        addImageAdd();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // onCreateView has already built the holder, so restored paths can be rendered here;
        // addImage skips re-adding paths that are already in the list.
        if(mPathsToImages ==null||mPathsToImages.size()==0)
            mPathsToImages = new ArrayList<>();
        else
        {
            for(String path : mPathsToImages)
            {
                File file = new File(path);
                addImage(file);
            }

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();

        if(mFailureFromGallery)
        {
            // Cleared before showing, so a single gallery failure produces a single dialog.
            mFailureFromGallery = false;
            CustomDialogFragment cDialog = new CustomDialogFragment();
            cDialog.setPositiveBtnTxt(R.string.ok).setLayout(R.string.photo_maker_failure_msg);
            cDialog.show(getFragmentManager(),"");

        }
    }

    @Override
    public void onClick(View v) {

        // Every thumbnail shares the photoMakerListPhoto id, so the tapped photo is identified by
        // its position in the holder rather than by its id.
        if(v.getId() == R.id.photoMakerListPhotoAdd)
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setItems(R.array.photoMaker_choose_source,mChooseListener);
            dialog.show();
        }
        else if(v.getId() == R.id.photoMakerListPhoto)
        {
            String[] images = new String[mPathsToImages.size()];
            for(int i=0;i<images.length;i++)
            {
                images[i] = "file://"+mPathsToImages.get(i);
            }

            Intent photoPager = new Intent(getActivity(), PhotoPagerActivity.class);
            photoPager.putExtra("photogallery_images",images);
            // the first child is the add button
            photoPager.putExtra("photoGalleryIndex",mLayoutPhotoHolder.indexOfChild(v) - 1);
            // With deletion enabled, the pager returns the remaining images under
            // "photogallery_images", which the REQUEST_SHOW_IMAGES branch passes to setImages.
            photoPager.putExtra(PhotoPagerFragment.KEY_CAN_DELETE,true);
            startActivityForResult(photoPager,REQUEST_SHOW_IMAGES);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean success = true;
        if(resultCode == Activity.RESULT_OK)
        {
            if(requestCode == REQUEST_GALLERY)
            {
                // The content URI is resolved to a file path through MediaStore; a null result
                // sets the failure flag, and addImage ignores null files.
                Uri selectedImageURI = data.getData();
                mTempFile = getRealPathFromURI(selectedImageURI,getActivity());


                success = mTempFile != null;
                mFailureFromGallery = !success;

                addImage(mTempFile);

            }
            else if(requestCode == REQUEST_CAMERA)
            {
                // The camera wrote the photo into mTempFile through EXTRA_OUTPUT, so the file is
                // registered with the gallery and then shown.
                Utils.galleryAddPic(mTempFile, getActivity());
                addImage(mTempFile);
            }
            else if(requestCode == REQUEST_SHOW_IMAGES)
            {
                String[] images = data.getStringArrayExtra("photogallery_images");
                setImages(images);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {

        // Saved as a Serializable ArrayList and read back with getStringArrayList in onCreate.
        out.putSerializable(KEY_PATHS, mPathsToImages);
        if(mTempFile != null)
            out.putString(KEY_TEMP_FILE, mTempFile.getAbsolutePath());

    }

    /**
     * Returns the list itself, so callers see later changes and their own changes affect this
     * fragment.
     */
    public ArrayList<String> getImagePaths()
    {
        return mPathsToImages;
    }

    /**
     * Rebuilds from scratch: clearing the views also removes the add button, so it is re-added
     * first to stay child 0.
     */
    public void setImages(String[] images)
    {
        mLayoutPhotoHolder.removeAllViews();
        addImageAdd();

        mPathsToImages.clear();
        addImages(images);
    }

    public void addImages(String[] images)
    {
        for(int i=0;i<images.length;i++)
        {
            images[i] = images[i].replace("file://","");
            mPathsToImages.add(images[i]);
            addImage(new File(images[i]));
        }
    }

    private File getRealPathFromURI(Uri contentUri, Context ctx) {
        String[] proj = { MediaStore.Images.Media.DATA };
        // Queries only the DATA column and reads it from the first row; an empty or null value
        // yields null.
        Cursor cursor = ctx.getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);


        if(!TextUtils.isEmpty(path))
            return new File(path);
        return null;

    }

    private void addImage(File path)
    {
        if(path!=null)
        {
            // Converts dp to pixels; with density 2.0, the margins are 16px and the thumbnail is
            // 112px square.
            float density = getResources().getDisplayMetrics().density;

            int margins = (int)(8f*density);
            int size = (int)(56f*density);

            ImageView img = new ImageView(getActivity());
            // Decodes the bitmap already scaled to thumbnail size rather than loading the full
            // image.
            img.setImageBitmap(Utils.scaleBmp(path.getAbsolutePath(), size, size));
            img.setOnClickListener(PhotoMakerFragmentList.this);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setId(R.id.photoMakerListPhoto);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size,size);
            params.setMargins(margins,margins,margins,margins);

            mLayoutPhotoHolder.addView(img, params);


            // Keeps the path list free of duplicates, although a thumbnail view is still added for
            // a repeated path.
            if(!mPathsToImages.contains(path.getAbsolutePath()))
                mPathsToImages.add(path.getAbsolutePath());
        }
    }

    private void addImageAdd()
    {
        ImageView imgAdd = new ImageView(getActivity());
        imgAdd.setImageResource(R.drawable.ic_add_black_24dp);
        imgAdd.setOnClickListener(PhotoMakerFragmentList.this);
        imgAdd.setScaleType(ImageView.ScaleType.CENTER);
        imgAdd.setId(R.id.photoMakerListPhotoAdd);

        float density = getResources().getDisplayMetrics().density;

        int margins = (int)(8f*density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(density*56),(int)(density*56));
        params.setMargins(margins, margins, margins, margins);


        mLayoutPhotoHolder.addView(imgAdd,params);
    }

    private void takePhoto()
    {
        // Utils.getTempFile may return null; in that case, or when no app handles the capture
        // intent, the user gets a toast and the field is cleared.
        mTempFile = Utils.getTempFile(getActivity());

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if(Utils.canHandleIntent(intent,getActivity())&&mTempFile!=null)
        {

            // The authority is the package name plus ".fileprovider" and has to match the
            // FileProvider authority the app registers, or getUriForFile cannot build the URI.
            String providerAuthority = getContext().getApplicationContext().getPackageName()+".fileprovider";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, MyFileProvider.getUriForFile(getContext(),
                    providerAuthority,
                    mTempFile));
            startActivityForResult(intent, REQUEST_CAMERA);

        }
        else
        {
            Toast.makeText(getActivity(), R.string.photoMaker_no_camera, Toast.LENGTH_LONG).show();
            mTempFile = null;
        }
    }

    private void pickPhoto()
    {
        // The picker returns a content URI, which onActivityResult resolves to a file path.
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent,REQUEST_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch(requestCode)
        {
            case PERMISSION_FEEDBACK_CAMERA:
            {
                // Proceeds only when both permissions from the camera request were granted.
                if(grantResults.length == 2&&grantResults[0] == PackageManager.PERMISSION_GRANTED&&grantResults[1] == PackageManager.PERMISSION_GRANTED)
                {
                    takePhoto();
                }
                else
                {
                    Toast.makeText(getContext(), R.string.permission_denied_fb_camera, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case PERMISSION_FEEDBACK_DEVICE:
            {
                // The device request asks for a single permission, so only the first result is
                // checked.
                if(grantResults.length > 0&&grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    pickPhoto();
                }
                else
                {
                    Toast.makeText(getContext(), R.string.permission_denied_fb_device, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }

    }
}
