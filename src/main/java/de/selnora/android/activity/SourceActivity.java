/*
 * Shows a stack of source lists inside one container. onCreate adds the first SourceFragment only
 * on a fresh start, and replaceOldWithNewSourceFragment puts each further list on the back stack.
 * Back and home pop one list at a time, and only the last one closes the activity. Each
 * SourceFragment picks its queries in onCreate, either from a named source list or from the
 * temporary source, and runs a SourceDataLoader. The loader reports progress through mDataListener
 * into a SourceAdapter. A tapped source is handed back to the source itself through
 * mSourceListener.
 */
package de.selnora.android.activity;

import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.content.Context;

import de.selnora.android.adapters.SourceAdapter;
import de.selnora.android.sources.SourceDataLoader;
import de.selnora.android.sources.SourceListener;
import de.selnora.android.sources.SourceManager;
import de.selnora.android.sources.query.ISourceQuery;
import de.selnora.android.sources.source.BaseSource;
import de.selnora.android.util.Utils;
import de.selnora.android.view.ActionBarHeaderTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows lists of content sources (SourceAdapter over the queries of the sources package): the queries of the source
 * list named by the extra key_sources (SourceConfig), titled key_title. Choosing a source that opens a new list
 * (MultiPinDatasSource and the like) calls {@link #replaceOldWithNewSourceFragment(Bundle)}, which shows the queries
 * those sources left as temporary source in a new list on top (back returns to the old one).
 */
public class SourceActivity extends ActionBarActivityBase {

    /**
     * The name of a source list, looked up with SourceManager.getParams. Whether a fragment's
     * arguments contain this key decides between that list and the temporary source.
     */
    public static final String KEY_SOURCES = "key_sources";
    public static final String KEY_SHOW_SEARCH_PLACE = "key_show_search_place";
    /**
     * The key under which SourceManager holds the temporary source that a follow-up list shows.
     */
    public static final String KEY_TEMP_SOURCE = "key_temp_source_source_fragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_source);
        setHeaderTitle(getIntent().getStringExtra(KEY_TITLE));

        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // here as well would stack two lists.
        if (savedInstanceState == null) {
            SourceFragment frag = new SourceFragment();
            // The fragment gets a copy of the extras, or an empty Bundle, so its arguments are
            // never null and are not the intent's own bundle.
            frag.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.source_container, frag).commit();
        }
    }

    /**
     * A null or empty title leaves the current header as it is.
     */
    private void setHeaderTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            ActionBarHeaderTitleView titleView = new ActionBarHeaderTitleView(this, title, getResources().getBoolean(R.bool.show_title_centered));
            getSupportActionBar().setCustomView(titleView, titleView.getParams());
        }
    }

    /**
     * Shows the temporary source (SourceManager, key_temp_source_source_fragment) in a new list.
     *
     * @param bundle key_title, the saved data of the first source ("pos_0") and key_show_filter / key_show_search_place
     */
    public void replaceOldWithNewSourceFragment(Bundle bundle) {
        // The new fragment gets no KEY_SOURCES, so its onCreate reads the temporary source
        // instead.
        SourceFragment frag = new SourceFragment();
        frag.setArguments(bundle);
        // The four animations are enter, exit, pop enter and pop exit, so going back slides the
        // other way. addToBackStack is what lets onBackPressed and home restore the previous list.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.source_container, frag)
                .addToBackStack(null)
                .commit();
        setHeaderTitle(bundle.getString(KEY_TITLE));
    }

    @Override
    public void onBackPressed() {
        // While lists are stacked, back removes the top one. Only the first list finishes the
        // activity with the slide animation.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        // Home pops a list only while one is stacked. On the first list it falls through to the
        // base handling.
        if (item.getItemId() == android.R.id.home && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    /**
     * One list of sources: loads its queries with the SourceDataLoader into a SourceAdapter.
     */
    public static class SourceFragment extends Fragment {

        /**
         * Set once in onCreate and never null afterwards. Because the instance is retained, the
         * queries outlive a configuration change.
         */
        private List<ISourceQuery<?, ?>> mQueries;
        private RecyclerView mRecyclerView;
        private SourceAdapter mAdapter;
        private SourceDataLoader mLoader;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // the temporary source is handed out only once: keep the queries over configuration changes
            setRetainInstance(true);

            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            // Arguments from onCreate of the activity carry KEY_SOURCES and load a configured
            // list. Arguments from replaceOldWithNewSourceFragment do not, so the temporary source
            // is used.
            if (args.containsKey(KEY_SOURCES)) {
                mQueries = SourceManager.get(getContext()).getParams(args.getString(KEY_SOURCES));
            } else {
                mQueries = SourceManager.get(getContext()).getTempSource(KEY_TEMP_SOURCE);
            }
            // An unknown list or a missing temporary source leaves an empty list, and the loader
            // then starts with zero queries.
            if (mQueries == null) {
                mQueries = new ArrayList<>();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            mRecyclerView = new RecyclerView(getContext());
            mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            return mRecyclerView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // A new adapter is built for every new view and gets the saved state to restore from.
            mAdapter = new SourceAdapter(mSourceListener, mRecyclerView, savedInstanceState);
            mRecyclerView.setAdapter(mAdapter);

            // the arguments may hold the data of the first source ("pos_0"), so it need not be loaded again
            Bundle saved = savedInstanceState != null ? savedInstanceState : getArguments();
            mLoader = new SourceDataLoader(mDataListener, 0, saved, null, getContext());
            // The array is sized to the list, so every query is passed to the loader in list
            // order.
            mLoader.execute(mQueries.toArray(new ISourceQuery<?, ?>[mQueries.size()]));
        }

        @Override
        public void onDestroyView() {
            // The loader stops together with the view. Setting the field to null lets
            // onViewCreated start a fresh one when the retained fragment gets a new view.
            if (mLoader != null) {
                mLoader.cancel(true);
                mLoader = null;
            }
            super.onDestroyView();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The state the adapter writes here comes back in onViewCreated, both to the new
            // adapter and to the loader.
            if (mAdapter != null) {
                mAdapter.onSaveInstanceState(outState);
            }
        }

        private SourceListener mSourceListener = new SourceListener() {
            @Override
            public void onSourceAdded(BaseSource<?, ?> source, ISourceQuery<?, ?> query) {
            }

            @Override
            public void onSourceSelected(BaseSource<?, ?> source, ISourceQuery<?, ?> query, int pos, int size, Context ctx) {
                // getActivity is null once the fragment is detached, so a late selection is
                // ignored. The adapter's additional query is passed along with the selection.
                if (source != null && getActivity() != null) {
                    source.onSourceSelected(source, query, pos, size, getActivity(), mAdapter.getAdditionalQuery());
                }
            }
        };

        private SourceDataLoader.ISourceDataListener mDataListener = new SourceDataLoader.ISourceDataListener() {
            @Override
            public void onPreExecute() {
                // onPreExecute and onPostExecute frame the run with addLoader and removeLoader, so
                // each start is matched by one removal.
                if (mAdapter != null) {
                    mAdapter.addLoader();
                }
            }

            @Override
            public void onProgressUpdate(SourceDataLoader.DataLoaderUpdate update) {
                // Only updates whose source carries data reach the adapter, and sources without
                // data are left out of the list.
                if (mAdapter != null && update.getSource() != null && update.getSource().getData() != null) {
                    mAdapter.addPreparedSource(update.getSource(), update.getQuery());
                }
            }

            @Override
            public void onPostExecute() {
                if (mAdapter != null) {
                    mAdapter.removeLoader();
                }
            }

            @Override
            public void onTimeExceeded() {
                // Taking too long is only logged, and the loading goes on.
                Utils.printDebugMessage(SourceActivity.class.getSimpleName(), "loading the sources takes long");
            }
        };
    }
}
