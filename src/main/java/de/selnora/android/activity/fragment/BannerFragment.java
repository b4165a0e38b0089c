/*
 * Shows a rotating banner of images from a resource array, swapping them with a fade-out/fade-in
 * at a fixed interval. onCreateView loads the array and posts the fragment itself as a Runnable on
 * the image view. Each run advances the index, animates the swap and reposts itself, until
 * onDetach clears the attached flag and releases the array.
 */
package de.selnora.android.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import de.selnora.android.view.Banner;

public class BannerFragment extends Fragment implements Runnable {

	private ImageView mImageView;
	private TypedArray mImages;
	/**
	 * Static, so the position is shared by every instance and outlives recreation: a new banner
	 * starts on the image shown last.
	 */
	private static int mCurIndex = 0;
	private boolean mIsAttached;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mIsAttached = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mImages = getResources().obtainTypedArray(R.array.drawables_banner);
		mImageView = new Banner(getActivity());

		// With no images the view is hidden; with exactly one it is shown but no rotation is
		// scheduled.
		if (mImages.length() == 0) {
			mImageView.setVisibility(View.GONE);
		} else {
			mImageView.setImageDrawable(mImages.getDrawable(mCurIndex));
			if (mImages.length() >1)
				mImageView.postDelayed(this, getResources().getInteger(R.integer.banner_duration));
		}

		return mImageView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		// A run that was posted before detach ends the cycle here instead of rescheduling.
		if (mIsAttached) {
			// Wraps around: with 3 images, index 2 goes back to 0.
			mCurIndex = ((mCurIndex + 1 < mImages.length()) ? mCurIndex + 1 : 0);
			ImageViewAnimatedChange(getActivity(), mImageView, mImages.getDrawable(mCurIndex));
			mImageView.postDelayed(this, getResources().getInteger(R.integer.banner_duration));
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mIsAttached = false;
		mImages.recycle();
	}

	/**
	 * The new drawable is set only when the fade-out ends, and only then does the fade-in start; a
	 * null context skips the change entirely.
	 */
	public static void ImageViewAnimatedChange(Context c, final ImageView v, final Drawable new_image) {
                if (c != null) {
			final Animation anim_out = AnimationUtils.loadAnimation(c, android.R.anim.fade_out);
			final Animation anim_in  = AnimationUtils.loadAnimation(c, android.R.anim.fade_in);
			anim_out.setAnimationListener(new Animation.AnimationListener()
			{
				@Override public void onAnimationStart(Animation animation) {}
				@Override public void onAnimationRepeat(Animation animation) {}
				@Override public void onAnimationEnd(Animation animation)
				{
					v.setImageDrawable(new_image);
					anim_in.setAnimationListener(new Animation.AnimationListener()
					{
						@Override public void onAnimationStart(Animation animation) {}
						@Override public void onAnimationRepeat(Animation animation) {}
						@Override public void onAnimationEnd(Animation animation) {}
					});
					v.startAnimation(anim_in);
				}
			});
			v.startAnimation(anim_out);
		}
	}
}
