/*
 * Builds its view in code: a vertical RecyclerView and a hidden error TextView stacked in one
 * FrameLayout. Once the view exists, it reads the shared RoutingRoute for the context. Route parts
 * go to a RoutingPreviewAdapter with this fragment as click listener; with no parts, a non-empty
 * error message is shown instead.
 */
package de.selnora.android.activity.fragment;

import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.selnora.android.activity.MapActivity;
import de.selnora.android.activity.RoutingDescriptionActivity;
import de.selnora.android.adapters.RoutingPreviewAdapter;
import de.selnora.android.routing.RoutingRoute;

/**
 * The calculated route in the RoutingActivity (id routing_frag_container): one fragment_routing_preview_item per
 * route part (RoutingPreviewAdapter: a small map with the route's path, type, title, time and length). The button
 * shows the route on the map (extra showRoute), a tap elsewhere opens its description. When the calculation failed,
 * the error message of the route is shown instead.
 */
public class RoutingPreviewFragment extends Fragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private TextView mTxtError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        root.addView(mRecyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 16dp in pixels, the padding around the error text.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mTxtError = new TextView(getContext());
        mTxtError.setGravity(Gravity.CENTER);
        mTxtError.setPadding(padding, padding, padding, padding);
        // Hidden until onViewCreated finds no route parts but an error message.
        mTxtError.setVisibility(View.GONE);
        root.addView(mTxtError, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RoutingRoute route = RoutingRoute.get(getContext());
        // Route parts take precedence, so an error message is ignored when any part exists. With
        // neither, both the list and the error text stay empty.
        if (route.getPinDatas().size() > 0) {
            mRecyclerView.setAdapter(new RoutingPreviewAdapter(route.getPinDatas(), this));
        } else if (!TextUtils.isEmpty(route.getErrorMessage())) {
            mTxtError.setText(route.getErrorMessage());
            mTxtError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click that is not the show-on-map button, including a null view, opens the
        // description.
        if (v != null && v.getId() == R.id.btnRoutingPreviewItemShowOnMap) {
            Intent intent = new Intent(getActivity(), MapActivity.class);
            intent.putExtra("showRoute", true);
            // CLEAR_TOP returns to a MapActivity already in the task, closing the screens above
            // it, instead of stacking a new map.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), RoutingDescriptionActivity.class));
        }
    }
}
