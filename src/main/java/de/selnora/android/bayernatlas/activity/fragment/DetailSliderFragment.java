/*
 * Keeps the shared detail slider but, after the parent sets up its buttons, hides the add-wish
 * button when it exists.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import android.view.View;

public class DetailSliderFragment extends de.selnora.android.activity.fragment.DetailSliderFragment {

    @Override
    public void setBtns() {
        super.setBtns();
        if (mBtnAddWish != null) {
            mBtnAddWish.setVisibility(View.GONE);
        }
    }
}
