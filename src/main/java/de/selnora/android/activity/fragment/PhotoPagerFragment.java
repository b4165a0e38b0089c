/*
 * Shows a swipeable pager of images passed in the arguments (paths, optional descriptions, a start
 * index and a delete flag), with one PhotoFragment per page. The action bar title is set to the
 * current image's description, or else to a name taken from its asset path. When deletion is
 * enabled, an options item removes the current page, saves the remaining paths to InternalSettings
 * and rebuilds the pages; deleting the only image calls onNoMorePhotos instead. The host activity
 * must implement PhotoPagerFragmentCallback, which is also told about every page change.
 */
package de.selnora.android.activity.fragment;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import de.selnora.android.activity.fragment.callbacks.PhotoPagerFragmentCallback;
import de.selnora.android.settings.InternalSettings;
import de.selnora.android.util.Utils;
import de.selnora.android.view.ActionBarHeaderTitleView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhotoPagerFragment extends Fragment implements ViewPager.OnPageChangeListener {

    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_INDEX = "KEY_INDEX";
    public static final String KEY_DESCRIPTIONS = "KEY_DESCRIPTIONS";
    public static final String KEY_CAN_DELETE = "KEY_CAN_DELETE";

    /**
     * Asset folder name used by the title patterns in getFileName; localized folders append "-"
     * and the language code.
     */
    public static final String ASSETS_PHOTO_GALLERY_IMAGES = "PhotoGallery";


    /**
     * Descriptions match mImages by index and may be null or shorter than the image array.
     */
    private String[] mImages, mDescriptions;
    private int mIndex;
    /**
     * Controls both whether the delete menu is inflated and whether deletion is handled.
     */
    private boolean mCanDelet;

    private ViewPager mPager;

    private PhotoPagerFragmentCallback mCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        if(b!=null)
        {
            mImages = b.getStringArray(KEY_IMAGES);
            mDescriptions = b.getStringArray(KEY_DESCRIPTIONS);
            mIndex = b.getInt(KEY_INDEX,0);
            mCanDelet = b.getBoolean(KEY_CAN_DELETE,false);


            // Options menu callbacks are requested only when deletion is allowed.
            setHasOptionsMenu(mCanDelet);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the callback fails here with a clearer message
            // instead of failing later.
            mCallback = (PhotoPagerFragmentCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement PhotoPagerFragmentCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mPager = (ViewPager) inflater.inflate(R.layout.fragment_pager, container, false);




        return mPager;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(mIndex);
        // Uses the child fragment manager because the page fragments are nested inside this
        // fragment.
        mPager.setAdapter(new ImagePageAdapter(getChildFragmentManager()));


    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached only while resumed; mIndex holds the last selected page, so the
        // pager returns to it after a pause.
        mPager.addOnPageChangeListener(this);
        mPager.setCurrentItem(mIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if(mCanDelet)
            inflater.inflate(R.menu.fragment_photopager,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        if(item.getItemId() == R.id.action_bar_delete)
        {
            // Deleting the only image leaves nothing to show, so the host is notified and an empty
            // list is saved instead of rebuilding the pager.
            if(mImages.length ==1)
            {
                mCallback.onNoMorePhotos();
                InternalSettings.get(getActivity()).setImagePathsFeedback(new String[]{});
            }
            else
            {
                // Copies every entry except the current one, skipping the same index in the
                // descriptions to keep them aligned; for example, [a,b,c] with page 1 current
                // becomes [a,c] and the pager moves to page 0.
                int currentPos = mPager.getCurrentItem();
                ArrayList<String> newImages = new ArrayList<>();
                ArrayList<String> newDescriptions = new ArrayList<>();
                for(int i=0;i<mImages.length;i++)
                {
                    if(currentPos!=i)
                    {
                        newImages.add(mImages[i]);
                        if(mDescriptions!=null&&i<mDescriptions.length)
                            newDescriptions.add(mDescriptions[i]);
                    }
                }

                mImages = newImages.toArray(new String[newImages.size()]);
                if(mDescriptions!=null)
                    mDescriptions = newDescriptions.toArray(new String[newDescriptions.size()]);

                InternalSettings.get(getActivity()).setImagePathsFeedback(mImages);
                // getItemPosition returns POSITION_NONE, so this recreates every page for the
                // shifted indices.
                mPager.getAdapter().notifyDataSetChanged();
                // When the first page was deleted this passes -1, which ViewPager clamps to page
                // 0.
                mPager.setCurrentItem(currentPos-1,true);
            }
            b=true;
        }
        else
        {
            b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored so that onResume can restore this page.
        mIndex = position;
        if(mCallback!=null)
        {
            mCallback.onPageChanged(position);
        }
        setTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public String[] getImages()
    {
        return mImages;
    }

    private void setTitle(int pos)
    {
        // Guards against an index beyond the array, such as a start index that is too large.
        if(pos<mImages.length)
        {
            ActionBar bar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            String fileName = getFileName(mImages[pos],pos);

            if(bar!=null)
            {
                // Uses an empty title when no name could be derived.
                ActionBarHeaderTitleView title = new ActionBarHeaderTitleView(getActivity(),fileName!=null?fileName:"",true);
                title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                bar.setDisplayShowCustomEnabled(true);
                bar.setCustomView(title,title.getParams());
            }
        }
    }

    private String getFileName(String path, int pos)
    {
        String fileName = null;

        // A non-empty description always wins over a name derived from the path.
        if(mDescriptions!=null&&mDescriptions.length>pos&&!Utils.isEmpty(mDescriptions[pos]))
        {
            fileName = mDescriptions[pos];
        }
        else
        {
            // If the device language appears in the app_default_language string, the unsuffixed
            // folder is matched; otherwise the folder with the language suffix is matched.
            Pattern pattern;
            boolean enLanguage = getResources().getString(R.string.app_default_language).contains(Locale.getDefault().getLanguage());

            // localized galleries live in "PhotoGallery-<language>"
            if(!enLanguage)
                pattern = Pattern.compile(ASSETS_PHOTO_GALLERY_IMAGES+"-"+Locale.getDefault().getLanguage()+"/\\d*(.*)\\.");
            else
                pattern = Pattern.compile(ASSETS_PHOTO_GALLERY_IMAGES+"/\\d*(.*)\\.");

            // Example: ".../PhotoGallery/03_city-hall.jpg" has "03" taken by \d*, and the group
            // runs to the last dot, giving "_city-hall", which becomes " city hall".
            Matcher m = pattern.matcher(path);
            if(m.find())
            {
                fileName = m.group(1).replaceAll("-|_", " ");
            }
            else
            {
                // Falls back to the unsuffixed folder when the localized pattern fails; if that
                // fails too, the result stays null.
                pattern = Pattern.compile(ASSETS_PHOTO_GALLERY_IMAGES+"/\\d*(.*)\\.");
                m = pattern.matcher(path);
                if(m.find())
                {
                    fileName = m.group(1).replaceAll("-|_", " ");
                }
            }


        }


        return fileName;
    }

    private class ImagePageAdapter extends FragmentStatePagerAdapter {

        public ImagePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reports zero pages when no images were passed.
            return mImages!=null?mImages.length:0;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle b = new Bundle();
            b.putString("KEY_URL", mImages[position]);
            // Each page receives the same derived title as the action bar uses for that position.
            b.putString("KEY_DESC", getFileName(mImages[position],position));

            PhotoFragment photoFragment = new PhotoFragment();
            photoFragment.setArguments(b);
            return photoFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged drop and rebuild every page, which is needed after a
            // deletion shifts the positions.
            return POSITION_NONE;
        }
    }


}
