package de.selnora.android.util;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide target without a view: used to load images into Glide's caches only, or together with a request listener
 * that handles the result.
 */
public class MySimpleTarget extends SimpleTarget<GlideDrawable> {

    public MySimpleTarget() {
        super();
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // nothing to show, the image is cached by Glide
    }
}
