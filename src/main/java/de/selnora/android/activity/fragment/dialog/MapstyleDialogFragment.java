/*
 * Shows a dialog with an expandable list: the adapter draws map styles as groups and their
 * overlays as children, with preview tiles at the position and zoom taken from the arguments. A
 * click on a style that is not activated toggles it in the shared MapStyles instance, saves it,
 * redraws the list and notifies the callback. A click on an overlay first toggles its style if
 * that style is not activated, then toggles the overlay and does the same save, redraw and notify.
 * Both listeners use the adapter, which onCreateDialog creates.
 */
package de.selnora.android.activity.fragment.dialog;

import android.app.Dialog;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.bumptech.glide.Glide;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.adapters.MapStyleListAdapter;
import de.selnora.android.mapstyle.MapStyles;

/**
 * Dialog to choose the map style and its overlays. The styles of {@link MapStyles} are shown as groups with a preview
 * tile at the given position and zoom (arguments key_latlng, key_zoom), their overlays as children.
 */
public class MapstyleDialogFragment extends DialogFragment {

    public static final String KEY_ZOOM = "key_zoom";
    public static final String KEY_LATLNG = "key_latlng";

    /**
     * Informs about a changed map style or overlay.
     */
    public interface MapStyleCallback {
        void onMapStyleChanged();
    }

    private MapStyleCallback mCallback;
    private MapStyleListAdapter mAdapter;

    public MapstyleDialogFragment() {
    }

    public MapstyleDialogFragment setCallback(MapStyleCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LatLng latLng = null;
        double zoom = 0;
        Bundle args = getArguments();
        if (args != null) {
            latLng = args.getParcelable(KEY_LATLNG);
            // A missing zoom becomes 0. Without arguments, latLng stays null and both values go to
            // the adapter unchanged.
            zoom = args.getDouble(KEY_ZOOM, 0);
        }

        // The parent is null because the AlertDialog places the view through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mapstyle, null);
        ExpandableListView list = view.findViewById(R.id.lstMapStyles);

        mAdapter = new MapStyleListAdapter(latLng, zoom, getActivity(), Glide.with(this));
        list.setAdapter(mAdapter);
        list.setOnGroupClickListener(mGroupClickListener);
        list.setOnChildClickListener(mChildClickListener);

        // The OK button has no listener of its own. Any choice has already been saved when its row
        // was clicked, so the button only closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.mapSettings_label_style)
                .setView(view)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    private ExpandableListView.OnGroupClickListener mGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // An already activated style is not toggled again, so a click on it only expands or
            // collapses its overlays.
            if (!mAdapter.getGroup(groupPosition).isActivated()) {
                MapStyles.get(getActivity()).toggleStyle(groupPosition).saveMapStyle(getActivity());
                mAdapter.notifyDataSetChanged();
                if (mCallback != null) {
                    mCallback.onMapStyleChanged();
                }
            }
            // let the list expand or collapse the overlays
            return false;
        }
    };

    private ExpandableListView.OnChildClickListener mChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            MapStyles styles = MapStyles.get(getActivity());
            if (!mAdapter.getGroup(groupPosition).isActivated()) {
                styles.toggleStyle(groupPosition);
            }
            // A single saveMapStyle call saves both the possible style toggle above and the
            // overlay toggle.
            styles.toggleOverlay(groupPosition, childPosition).saveMapStyle(getActivity());
            mAdapter.notifyDataSetChanged();
            if (mCallback != null) {
                mCallback.onMapStyleChanged();
            }
            // Returning true consumes the click, so the list does no further handling of the
            // child.
            return true;
        }
    };
}
