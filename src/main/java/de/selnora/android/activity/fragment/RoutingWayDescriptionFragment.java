/*
 * Keeps the chosen route-part index, restores it across recreation, and rebuilds the scrolling
 * list of step views from the shared RoutingRoute each time the view is created or the index
 * changes. setStepIndex may be called before the view exists; the index is then stored and shown
 * once onViewCreated runs.
 */
package de.selnora.android.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import de.selnora.android.routing.RouteInformations;
import de.selnora.android.routing.RouteWayDescriptionView;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.routing.Step;
import de.selnora.android.util.RoutingUtils;

import java.util.ArrayList;

/**
 * The turn-by-turn description of one part of the route (RoutingWayDescriptionActivity, id
 * routingwaydescription_frag): one RouteWayDescriptionView per step of the route information chosen by
 * {@link #setStepIndex(int)}.
 */
public class RoutingWayDescriptionFragment extends Fragment {

    private static final String KEY_STEP_INDEX = "step_index";

    private LinearLayout mHolderSteps;
    /**
     * Index into RoutingUtils.getInformations for the current route; it is 0 when neither restored
     * nor set.
     */
    private int mStepIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring here, before onCreateView, means the first showSteps already uses the
            // saved index.
            mStepIndex = savedInstanceState.getInt(KEY_STEP_INDEX, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        mHolderSteps = new LinearLayout(getContext());
        mHolderSteps.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mHolderSteps, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showSteps();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_STEP_INDEX, mStepIndex);
    }

    /**
     * Shows the steps of the route information at this index (the part of the route).
     */
    public void setStepIndex(int index) {
        mStepIndex = index;
        showSteps();
    }

    private void showSteps() {
        // Covers calls from setStepIndex before onCreateView, and calls made while the fragment
        // has no activity.
        if (mHolderSteps == null || getActivity() == null) {
            return;
        }
        // Cleared first, so an out-of-range index or missing steps leaves an empty list rather
        // than the previous part's steps.
        mHolderSteps.removeAllViews();
        ArrayList<RouteInformations> informations = RoutingUtils.getInformations(RoutingRoute.get(getContext()));
        // For example, with 3 informations, an index of -1 or 3 shows nothing. The route is read
        // again on each call rather than cached.
        if (mStepIndex < 0 || mStepIndex >= informations.size() || informations.get(mStepIndex).getSteps() == null) {
            return;
        }
        for (Step step : informations.get(mStepIndex).getSteps()) {
            RouteWayDescriptionView stepView = new RouteWayDescriptionView(getActivity());
            stepView.setData(step);
            mHolderSteps.addView(stepView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
