package de.selnora.android.activity;

import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import de.selnora.android.AppClassLoader;
import de.selnora.android.activity.fragment.MultipleQueryFragment;
import de.selnora.android.view.ActionBarHeaderTitleView;

/**
 * Shows rows of queries (e.g. the tours of the Merkliste): hosts the app's MultipleQueryFragment and hands it the
 * extras key_params_list (which list of MultiParamConfig), key_params (the sub queries of a row), key_title (a text or
 * a string resource id) and key_show_search_place as arguments. A row with sub queries starts this activity again
 * for result 1. With the extra KEY_START_SYNC (from the SyncService notification) the fragment is asked to sign in again.
 */
public class MultipleQueryActivity extends ActionBarActivityBase {

    public static final int REQUEST_SUB_QUERY = 1;
    private static final String TAG_FRAGMENT = "multiple_query_frag";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_query);

        String title = getTitleExtra(getIntent());
        // the fragment reads the title from the intent as text
        getIntent().putExtra(KEY_TITLE, title);
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            ActionBarHeaderTitleView titleView = new ActionBarHeaderTitleView(this, title, getResources().getBoolean(R.bool.show_title_centered));
            getSupportActionBar().setCustomView(titleView, titleView.getParams());
        }

        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey(MultipleQueryFragment.KEY_PARAMS_LIST)) {
                    args.putString(MultipleQueryFragment.KEY_PARAMS_LIST, extras.getString(MultipleQueryFragment.KEY_PARAMS_LIST));
                }
                if (extras.containsKey(MultipleQueryFragment.KEY_PARAMS)) {
                    args.putParcelableArrayList(MultipleQueryFragment.KEY_PARAMS, extras.getParcelableArrayList(MultipleQueryFragment.KEY_PARAMS));
                }
                if (extras.containsKey("key_show_search_place")) {
                    args.putBoolean("key_show_search_place", extras.getBoolean("key_show_search_place", true));
                }
            }
            args.putString(KEY_TITLE, title);

            MultipleQueryFragment frag = new AppClassLoader<MultipleQueryFragment>(this, MultipleQueryFragment.class).createInstance();
            frag.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.multiple_query_container, frag, TAG_FRAGMENT).commit();
        }
    }

    /**
     * The title extra is a text or the id of a string resource.
     */
    private String getTitleExtra(Intent intent) {
        Object title = intent.getExtras() != null ? intent.getExtras().get(KEY_TITLE) : null;
        if (title instanceof Integer) {
            return getString((Integer) title);
        }
        return title != null ? title.toString() : null;
    }

    private MultipleQueryFragment getFragment() {
        return (MultipleQueryFragment) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.putExtra(KEY_TITLE, getTitleExtra(intent));
        setIntent(intent);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (getIntent().getBooleanExtra(MultipleQueryFragment.KEY_START_SYNC, false)) {
            getIntent().removeExtra(MultipleQueryFragment.KEY_START_SYNC);
            MultipleQueryFragment frag = getFragment();
            if (frag != null) {
                frag.startReAuthFromService();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_SUB_QUERY) {
            // back from a sub query: the Merkliste may have changed there
            MultipleQueryFragment frag = getFragment();
            if (frag != null) {
                frag.refreshListItems();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
}
