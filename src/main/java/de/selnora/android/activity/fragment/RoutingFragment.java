/*
 * Keeps a list view in step with the way points held by the RoutingRoute singleton. Drags, swipes,
 * the add-point dialog and deleteRoute each change RoutingRoute first. They then call
 * routeChanged, which reloads the adapter from RoutingRoute and tells the activity through
 * RoutingFragmentCallback. onResume reloads the list without notifying the activity. The adapters
 * exist only after onViewCreated, and the callback exists only between onAttach and onDetach, so
 * both are null-checked before use.
 */
package de.selnora.android.activity.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.OnItemMovedListener;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.SimpleSwipeUndoAdapter;

import de.selnora.android.activity.MapActivity;
import de.selnora.android.activity.fragment.callbacks.RoutingFragmentCallback;
import de.selnora.android.adapters.RoutingWayPointAdapater;
import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.util.Utils;

import java.util.Arrays;

/**
 * The way points of the planned route (RoutingRoute) in the RoutingActivity (id routing_frag): a list of
 * routing_drag_item rows (RoutingWayPointAdapater, labelled A, B, ...). A long press drags a point to another place,
 * a swipe removes it (with undo). Each change is reported to the activity (RoutingFragmentCallback.onRouteChanged),
 * which calculates the route again.
 */
public class RoutingFragment extends Fragment {

    private DynamicListView mListView;
    private RoutingWayPointAdapater mAdapter;
    private SimpleSwipeUndoAdapter mSwipeAdapter;
    private RoutingFragmentCallback mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a clear message if the hosting activity cannot receive
        // onRouteChanged.
        try {
            mCallback = (RoutingFragmentCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement RoutingFragmentCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built in code and fills its container; the fragment has no layout resource.
        mListView = new DynamicListView(getContext());
        mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mListView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new RoutingWayPointAdapater(RoutingRoute.get(getContext()).getWayPoints());
        // The swipe-undo adapter wraps mAdapter, so removals reach RoutingRoute only through
        // mOnDismissCallback.
        mSwipeAdapter = new SimpleSwipeUndoAdapter(mAdapter, getContext(), mOnDismissCallback);
        // The swipe adapter needs to know the list view it serves.
        mSwipeAdapter.setAbsListView(mListView);
        mListView.setAdapter(mSwipeAdapter);
        mListView.enableSimpleSwipeUndo();
        mListView.enableDragAndDrop();
        mListView.setOnItemMovedListener(mOnItemMovedListener);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // startDragging expects a position that excludes header rows. For example, with 1
                // header a long press at position 3 drags item 2.
                mListView.startDragging(position - mListView.getHeaderViewsCount());
                // Consumes the long press so it starts only the drag.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // the way points may have been changed on the map (or their titles geocoded) meanwhile
        updateList();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a route change after detach does not call the old activity.
        mCallback = null;
    }

    private void updateList() {
        // mAdapter is null before onViewCreated, and then there is nothing to refresh.
        if (mAdapter != null) {
            mAdapter.updateContent(RoutingRoute.get(getContext()).getWayPoints());
            // Notifies the wrapping adapter, because that is the one attached to the list view.
            mSwipeAdapter.notifyDataSetChanged();
        }
    }

    private void routeChanged() {
        updateList();
        if (mCallback != null) {
            mCallback.onRouteChanged();
        }
    }

    /**
     * Asks where the next way point comes from: the current position or a point chosen on the map
     * (long press; the map is opened with the hint how to set points).
     */
    public void showKindOfWayPointDialog() {
        new AlertDialog.Builder(getActivity())
                .setItems(new CharSequence[]{getString(R.string.waypoint_title_my_pos), getString(R.string.point_from_map)}, mKindOfWayPointListener)
                .show();
    }

    private DialogInterface.OnClickListener mKindOfWayPointListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the index of the dialog item: 0 for the current position, 1 for a point
            // from the map.
            if (which == 0) {
                Location loc = GPSGooglePlayService.get().getLastKnownLocation();
                if (loc != null) {
                    // The point's id is taken from the Location's hashCode.
                    RoutingRoute.get(getContext()).addWayPoints(new WayPoint(loc, getString(R.string.waypoint_title_my_pos),
                            getString(R.string.waypoint_cat_my_pos), true, loc.hashCode()));
                    routeChanged();
                } else {
                    Toast.makeText(getContext(), "Die aktuelle Position ist noch nicht bekannt.", Toast.LENGTH_LONG).show();
                }
            } else {
                Intent intent = new Intent(getActivity(), MapActivity.class);
                // The extra asks the map to show the start-point hint. CLEAR_TOP brings an
                // existing MapActivity in the task back to the top and removes the activities
                // above it.
                intent.putExtra(MapBoxFragment.KEY_ROUTE_SHOW_START_POINT, true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    };

    /**
     * Removes all way points and the calculated route.
     */
    public void deleteRoute() {
        // After the reset, the error message is cleared and the settings are saved before the list
        // and the activity are updated.
        RoutingRoute.reset();
        RoutingRoute.get(getContext()).setErrorMessage(null);
        RoutingRoute.get(getContext()).saveSettings(getContext());
        routeChanged();
    }

    private OnItemMovedListener mOnItemMovedListener = new OnItemMovedListener() {
        @Override
        public void onItemMoved(int originalPosition, int newPosition) {
            Utils.printDebugMessage(RoutingFragment.class.getSimpleName(), "onItemMoved " + originalPosition + " -> " + newPosition);
            RoutingRoute route = RoutingRoute.get(getContext());
            // Moves are ignored when the position did not change or when either position lies
            // outside the current way points. For example, with 3 points, a move from 1 to 3 is
            // dropped.
            if (originalPosition != newPosition && originalPosition < route.getWayPointsSize() && newPosition < route.getWayPointsSize()) {
                route.movePoint(originalPosition, newPosition);
                routeChanged();
            }
        }
    };

    private OnDismissCallback mOnDismissCallback = new OnDismissCallback() {
        @Override
        public void onDismiss(ViewGroup listView, int[] reverseSortedPositions) {
            // Works on a sorted copy, leaving the library's array untouched. It does not rely on
            // the order the array comes in.
            int[] positions = reverseSortedPositions.clone();
            Arrays.sort(positions);
            RoutingRoute route = RoutingRoute.get(getContext());
            // remove from the end, so the smaller positions stay valid
            for (int i = positions.length - 1; i >= 0; i--) {
                // Positions at or beyond the route size are skipped.
                if (positions[i] < route.getWayPointsSize()) {
                    route.removeWayPointAt(positions[i], getContext());
                }
            }
            // Called once after all removals, so the activity recalculates the route a single
            // time.
            routeChanged();
        }
    };
}
