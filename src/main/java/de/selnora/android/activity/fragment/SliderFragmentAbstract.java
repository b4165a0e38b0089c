package de.selnora.android.activity.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the fragments shown in the sliding panel of the MapActivity.
 */
public abstract class SliderFragmentAbstract extends Fragment {

    /**
     * The tag the fragment is added to the sliding container with.
     * Override it to give the fragment its own tag.
     *
     * @return the fragment tag
     */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }
}
