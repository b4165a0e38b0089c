package de.selnora.android.activity;

import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.text.TextUtils;

import de.selnora.android.activity.fragment.ImprintFragment;
import de.selnora.android.view.ActionBarHeaderTitleView;

/**
 * Shows the imprint: hosts the ImprintFragment (layout activity_imprint, id imprint_frag) and lets it load the
 * page of the extra "url" (the fragment falls back to the asset copyright page when offline or without url).
 */
public class ImprintActivity extends ActionBarActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imprint);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            ActionBarHeaderTitleView titleView = new ActionBarHeaderTitleView(this, title, getResources().getBoolean(R.bool.show_title_centered));
            getSupportActionBar().setCustomView(titleView, titleView.getParams());
        }
        ImprintFragment frag = (ImprintFragment) getSupportFragmentManager().findFragmentById(R.id.imprint_frag);
        frag.load(getIntent().getStringExtra("url"));
    }
}
