/*
 * Stand-in for com.sothree.slidinguppanel.SlidingScrollView of the old forked AndroidSlidingUpPanel library
 * (not served): a plain ScrollView that the panel layout is told about (setScrollView).
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SlidingScrollView extends ScrollView {

    public SlidingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
