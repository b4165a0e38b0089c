/*
 * Shows a paged list of pin results in a RecyclerView: either search results fetched from a web
 * service, or the merklist entries. From the list the user can open, share, rename or delete
 * items. A search first sends a pin filter (SETPINFILTER). When that finishes, it requests 15-item
 * pages of pin data near a coordinate, around a map pin's coordinates or inside the stored map
 * bounding box, and the endless scroll listener asks for later pages through setPinDatas.
 * mIndexToLoad holds the page still pending (-1 for none) and mFirstSearchDone tells whether a
 * page load has completed; both are saved with the instance state so a recreated fragment can
 * resume. The host activity must implement ResultCallback, which receives item clicks and requests
 * to refresh the filter fragment.
 */
package de.selnora.android.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hubermedia.de.libecontent.R;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quaroto.area.AREAMainActivity;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.MainCategories;
import de.selnora.android.QueryType;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.activity.fragment.callbacks.DialogFragmentCallback;
import de.selnora.android.activity.fragment.callbacks.ResultCallback;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.adapters.ResultPageAdapter;
import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.listener.EndlessScrollListener;
import de.selnora.android.listener.MerklistDataChangedListener;
import de.selnora.android.map.MapPin;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;
import de.selnora.android.map.themafilter.FilterManager;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.service.ConnectionManager;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.service.params.GetPinDataNearCoordinateExParams;
import de.selnora.android.service.params.SetPinFilterParams;
import de.selnora.android.service.secureparams.ISecureWebServiceListener;
import de.selnora.android.service.secureparams.SecureWebServiceUpdate;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.settings.MapInternalSettings;
import de.selnora.android.sources.MultiQuerySourceBuilder;
import de.selnora.android.util.AREAConnector;
import de.selnora.android.util.GPXExporter;
import de.selnora.android.util.HiddenSearch;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.SortSettings;
import de.selnora.android.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;

public class ResultFragment extends Fragment implements ISecureWebServiceListener, MerklistDataChangedListener, View.OnClickListener {

    /**
     * Request code for the combined camera and fine location request; onRequestPermissionsResult
     * matches it to decide whether to start the AR activity.
     */
    private static final int PERMISSION_AR = 200;
    /**
     * Id handed to the rename dialog together with its callback; onSubmit does not look at it.
     */
    public static final int ID_SAVE_DIALOG = 0;
    /**
     * Count reported by the last pin data response; it is passed along on item clicks and survives
     * recreation through the saved state.
     */
    public int mCountAll;
    /**
     * True from onAttach until onDetach; web service callbacks and handleViews check it before
     * touching views or the activity.
     */
    public boolean mIsAttached;
    public ResultCallback mCallback;
    public RecyclerView mRecycleView;
    /**
     * Parameters supplied through updateList; when set, searches without a pin or map bounds reuse
     * this object and only replace its index, page size and sort.
     */
    GetPinDataNearCoordinateExParams mParam;
    /**
     * Page index of the request in flight or still to be sent, with -1 meaning nothing is pending;
     * a failed page request leaves it set so it can be retried later.
     */
    int mIndexToLoad = -1;
    /**
     * Pin whose map coordinates bound the search area; null means a general search.
     */
    MapPin mMapPin;
    /**
     * When true and no map pin is set, the search area is the bounding box stored in
     * MapInternalSettings.
     */
    boolean mShowMapBound;
    /**
     * Most recently started task; replaced on every request and set to null when a filter or page
     * request finishes.
     */
    WebServiceExecutor<?> mExecutor;
    EndlessScrollListener mScrollListener;
    View mNothingFound;
    ProgressDialog mProgressDialog;
    /**
     * Extra filter panel query copied onto every request built afterwards, until a new one is set.
     */
    String mTempFilterPanelQuery;
    /**
     * Item whose "more" menu is open. It keeps the data, the adapter position and the menu labels
     * in display order, so the dialog's click index can be mapped back to an action.
     */
    ShareHolder mShareHolder;
    /**
     * Picks the action by comparing the label at the clicked index with the localized strings,
     * because the rows differ per item: rename and share are optional and delete is always
     * present.
     */
    private DialogInterface.OnClickListener mMoreItemClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mShareHolder != null) {
                if (mShareHolder.mActionItems[which].equals(getString(R.string.resultPage_item_more_rename))) {
                    CustomDialogFragment cDialog = new CustomDialogFragment();
                    cDialog.setCallback(mRenameDialogCallback, ID_SAVE_DIALOG);
                    // Prefills the name field with the item's current title so the user edits
                    // rather than retypes it.
                    cDialog.setPreDefinedValue(mShareHolder.mData.getTitle(), R.id.save_tour_name, true);
                    cDialog.setLayout(R.layout.dialog_save_tour, R.id.save_tour_name, true);
                    cDialog.setTitle(R.string.tracking_dialog_save_rename_title);
                    cDialog.show(getFragmentManager(), "");
                } else if (mShareHolder.mActionItems[which].equals(getString(R.string.resultPage_item_more_share))) {
                    String link = Utils.getLink(mShareHolder.mData, getActivity());
                    // Tours, and any item without a shareable link, are shared as an exported GPX
                    // file; every other item is shared as a plain text link.
                    if (mShareHolder.mData.getMainCategory().equals(MainCategories.Tour) || TextUtils.isEmpty(link)) {
                        // Replaces the process-wide StrictMode VM policy with one built from
                        // defaults, which has no detections. Any VM checks enabled earlier,
                        // including the one for file Uris passed to other apps, are therefore off
                        // when the exported file's Uri is shared.
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        // The export runs asynchronously; mGPXExportCallback shows progress and
                        // opens the share chooser once the file exists.
                        new GPXExporter.Builder(getContext()).setTitle(mShareHolder.mData.getTitle())
                                .setCreator(mShareHolder.mData.getCreator())
                                .setDuration(mShareHolder.mData.getDuration())
                                .setLocations(mShareHolder.mData.getLocations())
                                .setPoints(mShareHolder.mData.getPoints())
                                .setCallback(mGPXExportCallback)
                                .build()
                                .execute();
                    } else {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.detailSlider_txt_email_share_body, link));
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                                getString(R.string.detailSlider_txt_email_share_subject));
                        shareIntent.setType("text/plain");
                        getActivity().startActivity(Intent.createChooser(shareIntent,
                                getActivity().getString(R.string.gpx_dialog_chooser_share)));
                    }
                } else if (mShareHolder.mActionItems[which].equals(getString(R.string.resultPage_item_more_delete))) {
                    // The row disappears immediately; deleteDataAfterSwiped then asks for
                    // confirmation and, on cancel, reinserts the item at this same position.
                    PinData data = ((ResultPageAdapter) mRecycleView.getAdapter()).removeItem(mShareHolder.mPosition);
                    deleteDataAfterSwiped(data, mShareHolder.mPosition);
                    // Cleared so later dialog events cannot act on an item that has already been
                    // handled.
                    mShareHolder = null;
                } else if (mShareHolder.mActionItems[which].equals(getString(R.string.resultPage_item_more_edit))) {
                    startEditItem(mShareHolder.mData, mShareHolder.mPosition);
                    mShareHolder = null;
                }
            }
        }
    };
    /**
     * Applies a non-empty new title to the held item, updates the merklist entry found by the
     * item's hash link and refreshes that row. An empty entry changes nothing. The holder is
     * cleared either way.
     */
    private DialogFragmentCallback mRenameDialogCallback = new DialogFragmentCallback() {
        @Override
        public void onSubmit(int id, String txt) {
            if (!TextUtils.isEmpty(txt) && mShareHolder != null) {
                mShareHolder.mData.setTitle(txt);
                MerklistManager.getInstance(getActivity()).update(MerklistManager.getInstance(getActivity()).getMerklistDataByHash(mShareHolder.mData.getHashLink()));
                ((ResultPageAdapter) mRecycleView.getAdapter()).updateItem(mShareHolder.mData, mShareHolder.mPosition);
            }
            mShareHolder = null;
        }
    };
    /**
     * Shows a non-cancelable progress dialog while the GPX file is written. When it is done, the
     * file goes into a share chooser whose body carries the item's link, or a no-info text if
     * there is no link.
     */
    private GPXExporter.GPXExporterCallback mGPXExportCallback = new GPXExporter.GPXExporterCallback() {
        @Override
        public void onStartGPXExport(Context ctx) {
            // Any dialog left over from an earlier export is dismissed first so only one is on
            // screen.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.gpx_dialog_exporting), true, false);
        }

        @Override
        public void onFinishGPXExport(File result, String saveName, Context ctx) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // Once detached there is no activity to launch the chooser from, so the finished file
            // is not shared.
            if (!mIsAttached) {
                return;
            }
            String link = Utils.getLink(mShareHolder.mData, getActivity());
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(result));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.gpx_export_email_body,
                    TextUtils.isEmpty(link) ? getString(R.string.detailSlider_txt_content_no_info) : link));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.detailSlider_txt_email_share_subject));
            shareIntent.setType("application/gpx+xml");
            getActivity().startActivity(Intent.createChooser(shareIntent,
                    getActivity().getString(R.string.gpx_dialog_chooser_share)));
        }
    };
    /**
     * The scroll listener supplies the next page number, which is loaded with the current pin and
     * map bound settings.
     */
    private EndlessScrollListener.IEndlessScrollListener mEndlessListener = new EndlessScrollListener.IEndlessScrollListener() {
        @Override
        public void onScrollUpdate(int curPage) {
            setPinDatas(mMapPin, mShowMapBound, curPage);
        }
    };
    /**
     * Bundle keys for the search state restored in onCreate; the adapter and scroll listener read
     * their own state from the same bundle.
     */
    private static final String KEY_TOTAL_COUNT = "key_total_count";
    private static final String KEY_SHOW_MAP_BOUND = "key_show_map_bound";
    private static final String KEY_PARAM = "key_param";
    private static final String KEY_MAP_PIN = "key_map_pin";
    private static final String KEY_FIRST_SEARCH_DONE = "key_first_search_done";
    private static final String KEY_INDEX_TO_LOAD = "key_index_to_load";
    /**
     * Cleared whenever a filter request starts. Set when a page request finishes, or when a filter
     * request finishes with nothing to load. While it is false, setFilterExtraQuery only stores
     * its query and a finished filter request triggers the first page load.
     */
    boolean mFirstSearchDone;

    public ResultFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);

        // Restores the search state so onActivityCreated can pick up a pending page or restart the
        // first search.
        if (savedInstanceState != null) {
            mCountAll = savedInstanceState.getInt(KEY_TOTAL_COUNT, 0);
            mShowMapBound = savedInstanceState.getBoolean(KEY_SHOW_MAP_BOUND);
            mMapPin = (MapPin) savedInstanceState.getSerializable(KEY_MAP_PIN);
            mParam = savedInstanceState.getParcelable(KEY_PARAM);
            mFirstSearchDone = savedInstanceState.getBoolean(KEY_FIRST_SEARCH_DONE);
            mIndexToLoad = savedInstanceState.getInt(KEY_INDEX_TO_LOAD, -1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement ResultCallback; a failed cast is rethrown with the
            // activity's name in the message.
            mCallback = (ResultCallback) getActivity();
            mIsAttached = true;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement onItemSelected");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View resultLayout = inflater.inflate(R.layout.fragment_result, container, false);

        mRecycleView = (RecyclerView) resultLayout.findViewById(R.id.resultRecycler);
        mNothingFound = resultLayout.findViewById(R.id.ResultPageNothingFoundHolder);

        return resultLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With a saved bundle the scroll listener resumes its page counting. Both branches require
        // the RecyclerView's layout manager to be a LinearLayoutManager.
        mScrollListener = savedInstanceState != null ? new EndlessScrollListener(savedInstanceState,
                ((LinearLayoutManager) mRecycleView.getLayoutManager()),
                mEndlessListener) : new EndlessScrollListener(
                ((LinearLayoutManager) mRecycleView.getLayoutManager()), mEndlessListener);
        // The adapter is rebuilt from the saved bundle, or starts with an empty list.
        mRecycleView.setAdapter(getAdapter(savedInstanceState));

        // The merklist, unless purchased tours are filtered, gets swipe-to-delete and no paging;
        // search results instead get the endless scroll listener that loads more pages.
        if (MerklistManager.showMerklist(getContext()) &&
                !MerklistManager.getInstance(getContext()).getFilter().contains(MerklistCategory.PurchasedTour)) {
            // Zero drag directions disables dragging. RIGHT and LEFT are separate bit flags, so
            // their sum equals their bitwise OR and allows swiping both ways.
            ItemCallback itemCallback = new ItemCallback(0, ItemTouchHelper.RIGHT + ItemTouchHelper.LEFT);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemCallback);
            itemTouchHelper.attachToRecyclerView(mRecycleView);
        } else {
            mRecycleView.addOnScrollListener(mScrollListener);
        }


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Merklist mode only sets the empty-state texts. A recreated fragment whose first search
        // had not finished resends the pin filter. Any other recreation reloads the pending page,
        // which with mIndexToLoad at -1 only updates visibility.
        if (MerklistManager.showMerklist(getActivity())) {
            ((TextView) mNothingFound.findViewById(R.id.txtResultPageNothingFound))
                    .setText(R.string.no_items_in_list_title);
            ((TextView) mNothingFound.findViewById(R.id.txtResultPageNothingFoundMsg))
                    .setText(R.string.no_items_in_list_desc);
        }
        else if (savedInstanceState != null && !mFirstSearchDone) {
            // first initial search should be done
            mExecutor = new WebServiceExecutor<>(new SetPinFilterParams(FilterManager.makePinFilter(getActivity())), this, getActivity());
            mExecutor.executeTask();
        }
        else if (savedInstanceState != null) {
            setPinDatas(mMapPin, mShowMapBound, mIndexToLoad);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Cleared so no callback reaches the detached activity.
        mCallback = null;
        mIsAttached = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // With several merklist categories filtered, a generic description is shown; with exactly
        // one, the category's own message; with none, the message text keeps its previous value.
        // Outside merklist mode the no-result texts are shown.
        if (MerklistManager.showMerklist(getActivity())) {
            Set<MerklistCategory> cats = MerklistManager.getInstance(getActivity()).getFilter();
            // The array gives indexed access to the single category when only one is set.
            MerklistCategory[] catsArray = cats.toArray(new MerklistCategory[cats.size()]);

            ((TextView) mNothingFound.findViewById(R.id.txtResultPageNothingFound))
                    .setText(R.string.no_items_in_list_title);

            if (cats.size() > 1) {
                ((TextView) mNothingFound.findViewById(R.id.txtResultPageNothingFoundMsg))
                        .setText(R.string.no_items_in_list_desc);
            } else if (cats.size() > 0) {
                ((TextView) mNothingFound.findViewById(R.id.txtResultPageNothingFoundMsg))
                        .setText(catsArray[0].getResNoItem());
            }
        }
        else {
            ((TextView) mNothingFound.findViewById(R.id.txtResultPageNothingFound))
                    .setText(R.string.no_result);
            ((TextView) mNothingFound.findViewById(R.id.txtResultPageNothingFoundMsg))
                    .setText(R.string.resultPage_nothingFound_detail);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mRecycleView.removeOnScrollListener(mScrollListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // when Wishlist is removed or no connection exists, remove wishlist item
        if (!getResources().getBoolean(R.bool.enable_wish_list)
                || !ConnectionManager.isConnected(getContext())) {
            menu.removeItem(R.id.action_merkliste);
        }

        // Merklist mode keeps delete-all and hides add-all; search mode does the opposite.
        if (MerklistManager.showMerklist(getActivity())) {
            menu.removeItem(R.id.action_merkliste);
        } else {
            menu.removeItem(R.id.action_delete);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_merkliste) {
            // Adds only the items loaded so far, not all mCountAll results; the work runs in the
            // background and the toast appears at once.
            MerklistManager.getInstance(getContext()).addAllInBackground(((ResultPageAdapter) mRecycleView.getAdapter()).getItems(), getContext());
            Toast.makeText(getActivity(), R.string.merklist_toast_all_added, Toast.LENGTH_SHORT).show();

            return true;
        }

        if (item.getItemId() == R.id.action_delete) {
            CustomDialogFragment cDialog = new CustomDialogFragment();
            cDialog.setLayout(R.string.alert_delete_wishlist);
            cDialog.setPositiveBtnTxt(R.string.yes)
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MerklistManager.getInstance(getActivity()).removeAll();
                            // Empties the list through the same path as any data change, which
                            // also resets paging and notifies the host.
                            onDataChanged(new ArrayList<PinData>());
                        }
                    });
            cDialog.setNegativeBtnTxt(R.string.cancel);
            cDialog.show(getFragmentManager(), "");

            return true;
        }

        if (item.getItemId() == R.id.action_ar) {
            // AR needs both camera and fine location. From M onward, missing permissions are
            // requested and the answer arrives in onRequestPermissionsResult. Before M,
            // permissions cannot be requested at runtime, so only a toast is shown.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Activity activity = getActivity();
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_AR);
                } else {
                    Toast.makeText(getContext(), R.string.permission_denied_ar, Toast.LENGTH_LONG).show();
                }
            } else {
                startARActivity();
                return true;
            }

            // False because the activity has not been started yet in this branch.
            return false;
        }

        if (item.getItemId() == R.id.action_map) {
            Intent intent = new Intent(getActivity(), MapActivity.class);
            intent.putExtra("merkliste", MerklistManager.showMerklist(getActivity()));
            // Brings an existing map activity to the front instead of stacking a new one; the
            // extra tells it whether merklist mode is active.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void startARActivity() {
        Intent intent = new Intent(getActivity(), AREAMainActivity.class);
        intent.putExtra("tag_package_name", getActivity().getPackageName());
        intent.putExtra("KEY_IS_NEW_API", true);

        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_AR:
                // Both entries must be granted; an empty array, as from an interrupted request,
                // counts as denied.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startARActivity();
                } else {
                    Toast.makeText(getContext(), R.string.permission_denied_ar, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        // Writes the same keys onCreate reads back; the scroll listener appends its own entries.
        out.putInt(KEY_TOTAL_COUNT, mCountAll);
        out.putBoolean(KEY_SHOW_MAP_BOUND, mShowMapBound);
        out.putBoolean(KEY_FIRST_SEARCH_DONE, mFirstSearchDone);
        out.putInt(KEY_INDEX_TO_LOAD, mIndexToLoad);
        out.putParcelable(KEY_PARAM, mParam);
        out.putSerializable(KEY_MAP_PIN, mMapPin);
        if (mScrollListener != null) {
            mScrollListener.onSaveInstanceState(out);
        }
    }

    public ResultPageAdapter getAdapter(Bundle savedInstanceState) {
        return savedInstanceState != null
                ? new ResultPageAdapter(savedInstanceState, this, this, getActivity())
                : new ResultPageAdapter(new ArrayList<PinData>(), this, this, getActivity());
    }

    /**
     * If a page was still pending, marks the first search as not done and reruns updateSettings
     * with the current pin filter. That either reloads the page directly or resends the filter,
     * whose completion loads the page.
     */
    public void onLoadComplete() {
        Utils.printDebugMessage(getClass().getSimpleName(), "onLoadComplete");
        if (mIndexToLoad != -1) {
            Utils.printDebugMessage(getClass().getSimpleName(), "onLoadComplete - there was an unloaded index: " + mIndexToLoad);
            mFirstSearchDone = false;
            updateSettings(mMapPin, mShowMapBound, FilterManager.makePinFilter(getContext()));
        }
    }

    /**
     * Stores the search area, replaces the list contents when data is given, then starts the
     * matching request through updateSettings.
     */
    public void updateList(MapPin pin, boolean showMapBound, String filter, ArrayList<PinData> data) {
        mMapPin = pin;
        mShowMapBound = showMapBound;
        if (data != null) {
            onDataChanged(data);
        }
        updateSettings(pin, showMapBound, filter);
    }

    /**
     * mParam is stored before delegating so the setPinDatas call that follows already sees it.
     */
    public void updateList(MapPin pin, final boolean showMapBound, String filter, ArrayList<PinData> data, GetPinDataNearCoordinateExParams param) {
        mParam = param;
        updateList(pin, showMapBound, filter, data);
    }

    public boolean hasItems() {
        return (mRecycleView != null
                && mRecycleView.getAdapter() != null
                && mRecycleView.getAdapter().getItemCount() > 0);
    }

    /**
     * Empties the list and remembers the query. Before the first search has finished, the query is
     * only stored and picked up by the next request; afterwards the results reload from page 0.
     */
    public void setFilterExtraQuery(String q) {
        // send no data
        onDataChanged(new ArrayList<PinData>());
        mTempFilterPanelQuery = q;
        if (!mFirstSearchDone) {
            Utils.printDebugMessage(getClass().getSimpleName(), "setFilterExtraQuery - skipping, first search not done yet");
            return;
        }
        setPinDatas(mMapPin, mShowMapBound, 0);
    }

    /**
     * With a map pin or map bounds, no filter is sent and a page is loaded directly. Otherwise the
     * search text is reset, the filter text becomes HiddenSearch filters for the current main
     * categories, and these are applied and sent as SETPINFILTER, whose completion loads the first
     * page.
     */
    private void updateSettings(MapPin mapPin, final boolean showMapBound, String filter) {
        Utils.printDebugMessage(getClass().getSimpleName(), "updateSettings - filter: " + filter);
        if (mapPin != null || showMapBound) {
            int index = 0;
            // An empty list always starts at page 0; a non-empty one loads the pending page, and
            // -1 there only refreshes the views.
            if (mRecycleView.getAdapter().getItemCount() != 0) {
                index = mIndexToLoad;
            }

            Utils.printDebugMessage(getClass().getSimpleName(), "updateSettings - mapPin, setPinData without setPinFilter");
            setPinDatas(mapPin, showMapBound, index);
            return;
        }

        FilterManager manager = FilterManager.get();
        FilterInternalSettings.get(getActivity()).setSearch("");

        // An empty filter becomes one default search with empty text over the current main
        // categories.
        if (TextUtils.isEmpty(filter)) {
            HiddenSearch search = new HiddenSearch("",
                    FilterInternalSettings.get(getActivity()).getMainCategorieses(getContext()),
                    QueryType.DEFAULT);
            manager.addFilter(search).updateMapFilterItem(getContext());
        } else {
            // get current mainCategories
            Set<MainCategories> cat = FilterInternalSettings.get(getActivity())
                    .getMainCategorieses(getContext());
            ArrayList<HiddenSearch> filters = FilterManager.makeHiddenSearch(filter, cat);
            // when there is no filter added, add standard filter
            if (filters.size() == 0) {
                filters.add(new HiddenSearch(filter, cat, QueryType.DEFAULT));
            }
            manager.addAllFilter(filters).updateMapFilterItem(getContext());
        }
        manager.setFilter(getContext());
        mExecutor = new WebServiceExecutor<>(new SetPinFilterParams(FilterManager.makePinFilter(getActivity())), this, getActivity());
        mExecutor.executeTask();
    }

    /**
     * Builds the request for one page of 15 pins and starts it. Index -1 means nothing is to be
     * loaded, so only the views are updated.
     */
    private void setPinDatas(MapPin mapPin, final boolean showMapBound, int index) {
        Utils.printDebugMessage(getClass().getSimpleName(), "setPinDatas index " + index + (index == -1 ? " skipping" : ""));

        if (index == -1) {
            handleViews();
            return;
        }

        // A pending page is superseded: its executor is cancelled before the new one starts, so
        // late results from the old page are not appended.
        if (mIndexToLoad != -1 && mExecutor != null) {
            Utils.printDebugMessage(getClass().getSimpleName(), "setPinDatas - cancel prev executor");
            mExecutor.cancel(true);
        }

        // Recorded before the request so it can be retried after a failure or recreation.
        mIndexToLoad = index;

        // getCoordinate
        Location location = GPSGooglePlayService.get().getLastKnownLocation();
        double lat;
        if (location != null) {
            lat = location.getLatitude();
        } else {
            lat = Utils.getFloatFromResource(R.raw.default_center_lat,
                    getResources());
        }
        double lng;
        if (location != null) {
            lng = location.getLongitude();
        } else {
            lng = Utils.getFloatFromResource(R.raw.default_center_lng,
                    getResources());
        }

        ArrayList<String> ignoreList = Utils.getIgnoreList(getActivity());
        SortSettings.SortItem sortItem = SortSettings.getInstance(getActivity()).getSelectedItem();
        GetPinDataNearCoordinateExParams params;

        // Without a pin or map bounds the search covers the bounds from MultiQuerySourceBuilder,
        // centred on the position above. A params object from updateList is reused; for example,
        // scrolling to page 2 sends that same object with index 2.
        if (mapPin == null && !showMapBound) {
            BoundingBox box = MultiQuerySourceBuilder.getBoundsForDefs(getActivity());
            if (mParam == null) {
                params = new GetPinDataNearCoordinateExParams(box, lat, lng, index, 15, ignoreList,
                        FilterManager.makePinFilter(getActivity()), sortItem.getSort(), getActivity());
            } else {
                params = mParam;
            }

            // Set on reused params too, so a stored mParam always asks for the current page and
            // the currently selected sort.
            params.setIndex(index);
            params.setPageSize(15);
            params.mSort = sortItem.getSort();

            if (mTempFilterPanelQuery != null) {
                params.setFilterPanelQuery(mTempFilterPanelQuery);
            }
        } else {
            // The area is the pin's coordinates, or the corners of the stored map bounding box.
            // The centre of their bounding box replaces the device position as reference point.
            List points = mapPin != null
                    ? mapPin.getMapLatLong()
                    : MapUtils.pointsFromBox(MapInternalSettings.get(getActivity())
                    .getBoundingBox());
            LatLng center = BoundingBox.fromLatLngs(points).getCenter();
            params = new GetPinDataNearCoordinateExParams(points, center.getLatitude(),
                    center.getLongitude(), index, 15, ignoreList,
                    FilterManager.makePinFilter(getActivity()),
                    sortItem.getSort(), getActivity());

            if (mTempFilterPanelQuery != null) {
                params.setFilterPanelQuery(mTempFilterPanelQuery);
            }
        }

        mExecutor = new WebServiceExecutor<>(params, this, getActivity());
        mExecutor.executeTask();
    }

    /**
     * Shows the list when the adapter has rows and the empty-state holder otherwise; does nothing
     * while detached.
     */
    public void handleViews() {
        if (mIsAttached) {
            boolean itemCountGreaterThanZero = mRecycleView.getAdapter().getItemCount() > 0;
            mNothingFound.setVisibility(itemCountGreaterThanZero ? View.GONE : View.VISIBLE);
            mRecycleView.setVisibility(itemCountGreaterThanZero ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onWebServiceStart(ServiceCommand cmd) {
        // A new filter request marks the first search as not done, so its completion loads a page.
        if (cmd == ServiceCommand.SETPINFILTER) {
            mFirstSearchDone = false;
        }
        // Filter and both page commands show a loading footer; the finish handler removes it
        // again.
        if (cmd == ServiceCommand.GETPINDATANEAREX ||
                cmd == ServiceCommand.GETPINDATANEAREX2 ||
                cmd == ServiceCommand.SETPINFILTER) {
            ((ResultPageAdapter) mRecycleView.getAdapter()).addLoadingFooter();
        }

        handleViews();
    }

    @Override
    public <T> void onWebServiceFinished(T result, ServiceCommand cmd, Throwable t) {
        // On filter completion, an empty list loads page 0 and a non-empty one loads the pending
        // page. For example, 30 rows with mIndexToLoad 2 requests page 2, while 30 rows with
        // nothing pending just marks the first search as done.
        if (cmd == ServiceCommand.SETPINFILTER) {
            mExecutor = null;
            if(mIsAttached){
              ((ResultPageAdapter)mRecycleView.getAdapter()).removeLoadingFooter();
              int indexToLoad = mRecycleView.getAdapter().getItemCount() == 0 ? 0 : mIndexToLoad;
              if (!mFirstSearchDone && indexToLoad != -1) {
                Utils.printDebugMessage(getClass().getSimpleName(), "First search not done");
                setPinDatas(mMapPin, mShowMapBound, indexToLoad);
              }else{
                mFirstSearchDone = true;
              }
            }
        } else if (cmd == ServiceCommand.GETPINDATANEAREX ||
                cmd == ServiceCommand.GETPINDATANEAREX2) {
            Utils.printDebugMessage(getClass().getSimpleName(), "updatePinData finish");
            // Set even when the request failed, so filter panel queries reload from page 0 from
            // now on.
            mFirstSearchDone = true;
            mExecutor = null;
            if(mIsAttached){
                // Only a successful request clears the pending index; after an error it stays set
                // so onLoadComplete or a recreation retries that page.
                if(t == null)
                  mIndexToLoad = -1;
                ((ResultPageAdapter)mRecycleView.getAdapter()).removeLoadingFooter();

                // The result is cast to PinDatas. Its items are appended, so pages accumulate,
                // while the count is replaced.
                if(result != null){
                  // set count
                  mCountAll = ((PinDatas)result).getCount();
                  // add items
                  ((ResultPageAdapter)mRecycleView.getAdapter()).addItems(((PinDatas)result).getPinDatas());
                  mCallback.onShouldUpdateFilterFragment();
                  handleViews();
                } else {
                  // nothing to add on pure null result
                  handleViews();
                }
            }
        }
    }

    @Override
    public void onUpdateProgress(SecureWebServiceUpdate update) {

    }

    @Override
    public void onDataChanged(ArrayList<PinData> data) {
        // Replaces all rows and resets the scroll listener so page counting starts over. The new
        // rows are also passed to AREAConnector before the views and the host are updated.
        ResultPageAdapter adapter = (ResultPageAdapter) mRecycleView.getAdapter();
        adapter.clearItems();
        adapter.addItems(data);
        mScrollListener.reset();
        AREAConnector.addAllToAREAStore(((ResultPageAdapter) mRecycleView.getAdapter()).getItems(), true);
        handleViews();
        mCallback.onShouldUpdateFilterFragment();
    }

    /**
     * Handles clicks from item views. A tap on the card opens the item through the host together
     * with the loaded list and total count, and the "more" icon opens an action menu.
     */
    @Override
    public void onClick(View v) {
        if (mCallback != null) {
            // Maps the clicked view to its row; NO_POSITION, for example for a row being removed,
            // ends the click.
            int pos = mRecycleView.getChildAdapterPosition(ResultPageAdapter.getRootView(v));
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            PinData data = ((ResultPageAdapter) mRecycleView.getAdapter()).getData(pos);
            if (data == null) {
                return;
            }
            if (v.getId() == R.id.card_view) {
                mCallback.onItemClick(((ResultPageAdapter) mRecycleView.getAdapter()).getItems(), data, pos, mCountAll, 0, 0);
            } else if (v.getId() == R.id.imgResultPageItemActionMore) {
                // Rows: rename for imported or tracked tours, share for items Utils.isTour
                // accepts, delete always. An imported tour that is a tour gets all three rows; an
                // item with no merklist category that is not a tour gets delete only.
                String[] items = new String[0];
                if (data.getMerklistCategory() != null &&
                        (data.getMerklistCategory().equals(MerklistCategory.ImportedTour) ||
                                data.getMerklistCategory().equals(MerklistCategory.TrackedTour))) {
                    items = ArrayUtils.add(items, getString(R.string.resultPage_item_more_rename));
                }

                if (Utils.isTour(data)) {
                    items = ArrayUtils.add(items, getString(R.string.resultPage_item_more_share));
                }

                items = ArrayUtils.add(items, getString(R.string.resultPage_item_more_delete));

                mShareHolder = new ShareHolder(data, pos);
                // The labels are copied so the click handler can map the chosen index back to its
                // label.
                mShareHolder.mActionItems = items.clone();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setItems(items, mMoreItemClickListener);
                builder.show();
            }
        }
    }

    /**
     * Removes the item from the stored merklist; its row has already been taken out of the
     * adapter.
     */
    public void deleteConfirmed(PinData item) {
        MerklistManager.getInstance(getActivity()).removeData(item);
        handleViews();
    }

    public void startEditItem(PinData item, int pos) {

    }

    /**
     * Asks before deleting an item whose row is already gone. The dialog cannot be dismissed, so
     * the user must either confirm the deletion or cancel, which reinserts the item at its old
     * position.
     */
    private void deleteDataAfterSwiped(final PinData item, final int pos) {

        CustomDialogFragment cDialog = new CustomDialogFragment();
        cDialog.setLayout(R.string.resultPage_dialog_item_delete_msg, item.getTitle());
        cDialog.setPositiveBtnTxt(R.string.resultPage_dialog_delete)
                .setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteConfirmed(item);
                    }
                });

        cDialog.setNegativeBtnTxt(R.string.resultPage_dialog_cancel)
                .setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((ResultPageAdapter)mRecycleView.getAdapter()).addItem(item, pos);
                        handleViews();
                    }
                });
        cDialog.setCancelable(false);
        cDialog.show(getFragmentManager(), "");
    }

    /**
     * Swipe handling for the merklist: drag and long-press drag are off, and a swipe in either
     * direction starts the delete confirmation.
     */
    class ItemCallback extends ItemTouchHelper.SimpleCallback {


        public ItemCallback(int dragDirs, int swipeDirs) {
            // when we dont want long press dragging dont set drag flag
            super(dragDirs, swipeDirs);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {
            // No reordering happens, because dragging is never enabled.
            return false;
        }
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The position is read before the row is removed; if removeItem returns null, no
            // dialog is shown.
            final int pos = viewHolder.getAdapterPosition();
            final PinData data = ((ResultPageAdapter) mRecycleView.getAdapter()).removeItem(pos);
            if (data != null)
                deleteDataAfterSwiped(data, pos);

        }
    }

    /**
     * Per-menu state for the item whose action dialog is open; mActionItems is filled in right
     * after construction.
     */
    class ShareHolder {
        public PinData mData;
        public int mPosition;
        public String[] mActionItems;

        public ShareHolder(PinData data, int pos) {
            mData = data;
            mPosition = pos;
        }
    }

}
