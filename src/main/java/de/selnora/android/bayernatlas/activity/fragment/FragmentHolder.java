/*
 * Hosts a layout chosen by the caller and wires its legend buttons to navigation. The layout id
 * arrives in the fragment arguments and is read in onCreate, before onCreateView inflates it.
 * onCreateView then makes this fragment the click listener of every view whose content description
 * matches the legend string. onActivityCreated puts a custom header in the support action bar,
 * titled from the host activity's intent. onClick maps button ids either to another
 * FragmentHolderActivity showing the legend layout or to a bundled HTML page opened through
 * startWebView.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.selnora.android.activity.WebActivity;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.bayernatlas.activity.FragmentHolderActivity;
import de.selnora.android.view.ActionBarHeaderTitleView;

import java.util.ArrayList;

public class FragmentHolder extends Fragment implements View.OnClickListener {

    /**
     * Keys shared with callers; the legend button itself builds an intent with TAG_RES_LAYOUT and
     * TAG_TITLE to open another instance of this holder.
     */
    public static final String TAG_RES_LAYOUT = "tag_res_layout";
    public static final String TAG_TITLE = "tag_title";
    public static final String TAG_SHOW_HELP = "tag_show_help";

    /**
     * Set only from the arguments in onCreate; without arguments it keeps the int default of 0.
     */
    private int mLayoutResource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null)
            mLayoutResource = getArguments().getInt(TAG_RES_LAYOUT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutResource, container, false);

        // register onClick in Legend Screen
        ArrayList<View> legendButtons = new ArrayList<View>();
        // Buttons are found by content description, not by id, so only views in the inflated
        // layout that carry the legend description string get this listener; a view with any other
        // description gets no click handling here.
        view.findViewsWithText(legendButtons, getString(R.string.legend_btn_content_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

        for (View legendButton : legendButtons) {
            legendButton.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set Title if existing
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // The title is read from the host activity's intent, not from the fragment arguments,
            // so callers put TAG_TITLE on the intent that starts the activity; without that extra
            // the title is null.
            ActionBarHeaderTitleView v = new ActionBarHeaderTitleView(getActivity(), getActivity().getIntent().getStringExtra(TAG_TITLE), getResources().getBoolean(R.bool.show_title_centered));
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(v, v.getParams());
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are tested in an if-chain; an id that matches no branch does nothing.
        if (v.getId() == R.id.btnNoticeOperation) {
            startWebView("file:///android_asset/html/help/AppHilfe.html");
        } else if (v.getId() == R.id.btnLegend) {
            // Opens the legend list as another holder instance, with the layout id and title
            // passed as extras and the same slide animation that startWebView uses.
            Intent intLegends = new Intent(getActivity(), FragmentHolderActivity.class);
            intLegends.putExtra(TAG_RES_LAYOUT, R.layout.fragment_legend);
            intLegends.putExtra(TAG_TITLE, getString(R.string.action_bar_title_legends));
            startActivity(intLegends);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (v.getId() == R.id.btnLegendDOK) {
            startWebView("file:///android_asset/html/legende_dok.html");
        } else if (v.getId() == R.id.btnLegendDTK25) {
            startWebView("file:///android_asset/html/legende_dtk25.html");
        } else if (v.getId() == R.id.btnLegendDTK50) {
            startWebView("file:///android_asset/html/legende_dtk50.html");
        } else if (v.getId() == R.id.btnLegendDTK100) {
            startWebView("file:///android_asset/html/legende_dtk100.html");
        } else if (v.getId() == R.id.btnLegendDTK500) {
            startWebView("file:///android_asset/html/legende_dtk500.html");
        } else if (v.getId() == R.id.btnLegendKarte) {
            startWebView("file:///android_asset/html/legende_webatlas.html");
        }
    }

    /**
     * Open a url within a WebView
     *
     * @param url The web url to visit
     */
    private void startWebView(String url) {
        Intent webViewIntent = new Intent(getActivity(), WebActivity.class);
        webViewIntent.putExtra("url", url);
        startActivity(webViewIntent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
