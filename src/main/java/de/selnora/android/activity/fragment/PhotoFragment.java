/*
 * Shows a single image inside a pager page. The URL from the KEY_URL argument is loaded through
 * CachingManager with Glide, while a progress bar spins and the image view stays hidden. On
 * success the drawable fades in; on failure the progress bar is hidden and a cloud placeholder is
 * set on the view. mListener, a field, receives both outcomes, so it must exist before
 * onViewCreated starts the request.
 */
package de.selnora.android.activity.fragment;

import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;
import de.selnora.android.util.MySimpleTarget;
import de.selnora.android.util.Utils;

public class PhotoFragment extends Fragment {

	public static final String KEY_URL = "KEY_URL";
    public static final String KEY_DESC = "KEY_DESC";
	private ImageView mImgView;
	private ProgressBar mPrgbLoading;
	private String mUrl;
    private String mDesc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
            mUrl = bundle.getString(KEY_URL);
            mDesc = bundle.getString(KEY_DESC);
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pager_item, container, false);
		mImgView = (ImageView) view.findViewById(R.id.image);
		// Kept invisible until onResourceReady, where the fade-in animation reveals the loaded
		// image.
		mImgView.setVisibility(View.INVISIBLE);
		mPrgbLoading = (ProgressBar) view.findViewById(R.id.loading);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		mPrgbLoading.setVisibility(View.VISIBLE);
		Utils.printDebugMessage(getClass().getSimpleName(), "Loading image " + mUrl);
		// mUrl comes straight from the arguments and may be null if none were given.
		CachingManager.setImgForView(new MySimpleTarget(), mUrl, CachingTypes.Image, false, null, Glide.with(this), mListener, getActivity());
	}

	private RequestListener<String, GlideDrawable> mListener = new RequestListener<String, GlideDrawable>() {
		@Override
		public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
			mPrgbLoading.setVisibility(View.GONE);
			mImgView.setImageResource(R.drawable.cloud_outline_off);
			// Returning false leaves Glide's default failure handling on the target in place.
			return false;
		}
		@Override
		public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
			mPrgbLoading.setVisibility(View.GONE);
			mImgView.setImageDrawable(resource.getCurrent());
			mImgView.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_photo_pager));
			mImgView.setVisibility(View.VISIBLE);
			// Returning false lets Glide also deliver the resource to the MySimpleTarget passed in
			// onViewCreated.
			return false;
		}
	};
}
