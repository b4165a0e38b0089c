/*
 * Shows a grid of image thumbnails loaded by Glide and reports taps by position to the host
 * activity, which must implement GalleryCallback. The grid starts empty, and updateThumbs replaces
 * the whole array and refreshes the inner ImageAdapter, which reads mThumbs directly. updateThumbs
 * therefore needs onCreateView to have run first.
 */
package de.selnora.android.activity.fragment;

import android.app.Activity;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import de.selnora.android.activity.fragment.callbacks.GalleryCallback;

/**
 * A fragment showing a grid of thumbnails
 */
public class GalleryFragment extends Fragment implements AdapterView.OnItemClickListener
{
    /**
     * Taken from the host activity in onAttach; a host without GalleryCallback fails at attach
     * time.
     */
    private GalleryCallback mCallBack;
    private GridView mGridView;
    /**
     * Starts as an empty array, so the grid shows nothing until updateThumbs is called.
     */
    private String[] mThumbs = new String[0];

    public GalleryFragment()
    {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            mCallBack = (GalleryCallback) activity;
        }
        catch (ClassCastException e)
        {
            // Rethrown with a clearer message, so a host that does not implement the callback
            // fails at once.
            throw new ClassCastException(activity.toString() + " must implement onItemSelected");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mGridView = (GridView) inflater.inflate(R.layout.fragment_gallery, container, false);
        mGridView.setAdapter(new ImageAdapter());
        mGridView.setOnItemClickListener(this);
        return mGridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id)
    {
        // Only the grid position is reported; the host maps it to its own picture data.
        mCallBack.onItemClick(index);
    }

    /**
     * Expects a non-null array, since getCount reads its length.
     */
    public void updateThumbs(String[] thumbs)
    {
        mThumbs = thumbs;
        ((ImageAdapter) mGridView.getAdapter()).notifyDataSetChanged();
    }

    // an adapter to show thumbs for user pictures
    class ImageAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            // The count always follows the current array.
            return mThumbs.length;
        }

        @Override
        public Object getItem(int position)
        {
            // Items are never looked up through the adapter, so no object is returned.
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ImageView imageView;
            // Recycled views are reused; a new item is inflated only when none is given.
            if (convertView == null)
                imageView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gallery_item, parent, false);
            else
                imageView = (ImageView) convertView;

            // Glide is bound to this fragment's lifecycle and shows the default photo until the
            // image has loaded.
            Glide.with(GalleryFragment.this).load(mThumbs[position]).placeholder(R.drawable.default_photo).into(imageView);
            return imageView;
        }

    }
}
