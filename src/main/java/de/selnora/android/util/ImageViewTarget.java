package de.selnora.android.util;

import android.widget.ImageView;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Glide target that shows the loaded image in an {@link ImageView}.
 */
public class ImageViewTarget extends GlideDrawableImageViewTarget {

    public ImageViewTarget(ImageView view) {
        super(view);
    }
}
