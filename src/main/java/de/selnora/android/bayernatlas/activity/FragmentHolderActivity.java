/*
 * Hosts a FragmentHolder on the activity's content view and hands on the layout resource id that
 * the starting intent carries under FragmentHolder.TAG_RES_LAYOUT.
 */
package de.selnora.android.bayernatlas.activity;

import android.os.Bundle;

import de.selnora.android.activity.ActionBarActivityBase;
import de.selnora.android.bayernatlas.activity.fragment.FragmentHolder;

/**
 * Shows a static page (help, legends): hosts a FragmentHolder with the layout of the extra tag_res_layout.
 */
public class FragmentHolderActivity extends ActionBarActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a restore, the fragment manager brings the fragment back itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            FragmentHolder frag = new FragmentHolder();
            Bundle args = new Bundle();
            // A missing extra gives layout id 0.
            args.putInt(FragmentHolder.TAG_RES_LAYOUT, getIntent().getIntExtra(FragmentHolder.TAG_RES_LAYOUT, 0));
            frag.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commit();
        }
    }
}
