/*
 * Shows a vertical list of query rows, built by MultipleQueryAdapter from a list of
 * MultiQueryParam, and sends row and item taps on to further screens. The params come from saved
 * state or arguments under KEY_PARAMS, or else from MultiQueryManager by the uid under
 * KEY_PARAMS_LIST. When a pin filter is active, a SetPinFilterParams web call with an empty string
 * runs first, and the adapter is attached only when that call finishes, with the progress bar
 * shown meanwhile. Each resume, and each sync-finish broadcast while resumed, starts
 * CheckIfMerklistAvailable, which removes rows backed by MerklistQueryParam from the adapter.
 * mIsAttached is set in onAttach and cleared in onDetach, and it guards the code that runs later.
 */
package de.selnora.android.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hubermedia.de.libecontent.R;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import de.selnora.android.MainCategories;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.activity.MultipleQueryActivity;
import de.selnora.android.activity.PhotoSphereActivity;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.adapters.MultipleQueryAdapter;
import de.selnora.android.adapters.MultipleQueryRowAdapter;
import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;
import de.selnora.android.map.themafilter.FilterManager;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.merkliste.MerklistQueryParam;
import de.selnora.android.service.IWebServiceListener;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.service.params.SetPinFilterParams;
import de.selnora.android.sources.MultiQueryManager;
import de.selnora.android.sources.MultiQueryParam;
import de.selnora.android.util.LargeBundleHelper;
import de.selnora.android.util.SliderArguments;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the adapter's callback: rows report clicks, ask for their per-row adapters and
 * report load state through these methods.
 */
public class MultipleQueryFragment extends
		Fragment implements
		MultipleQueryAdapter.IMultiQueryCallback {

	/**
	 * Argument key for the uid handed to MultiQueryManager.getParams, used only when KEY_PARAMS is
	 * absent.
	 */
	public static final String KEY_PARAMS_LIST 	= "key_params_list";
	/**
	 * Key for a parcelable list of MultiQueryParam; it takes precedence over KEY_PARAMS_LIST and
	 * is also what onSaveInstanceState writes.
	 */
	public static final String KEY_PARAMS 		= "key_params";
	public static final String KEY_START_SYNC = "KEY_START_SYNC";

	public RecyclerView mRecyclerViewParams;
	public List<MultiQueryParam> mParams;
	public ProgressBar mPrgBarLoading;
	/**
	 * True between onAttach and onDetach; the web-service callback and refreshListItems check it
	 * before touching views.
	 */
	public boolean mIsAttached;

	/**
	 * Shown in place of the list when onNoItemsInAnyRow finds nothing to display.
	 */
	private View mHolderNoResults;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle;
		// Saved state wins over arguments so that the list written by onSaveInstanceState is
		// restored after recreation.
		if (savedInstanceState != null) {
			bundle = savedInstanceState;
		} else {
			bundle = getArguments();
		}

		if ((bundle != null) && (bundle.containsKey(KEY_PARAMS))) {
			mParams = bundle.getParcelableArrayList(KEY_PARAMS);
		} else {
			// With no bundle at all, the uid is an empty string, and it is passed to getParams as
			// is.
			String uid = (bundle != null) ? bundle.getString(KEY_PARAMS_LIST) : "";
			mParams = MultiQueryManager.get(getActivity()).getParams(uid);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mIsAttached = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_mulitple_query, container, false);
		mRecyclerViewParams = (RecyclerView) rootView.findViewById(R.id.mulitpleQueryRecycler);
		mPrgBarLoading = (ProgressBar) rootView.findViewById(R.id.mulitpleQueryPinFilterProgress);
		mHolderNoResults = rootView.findViewById(R.id.holderMulitpleQueryNoResults);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

		mRecyclerViewParams.setLayoutManager(layoutManager);
		mRecyclerViewParams.setHasFixedSize(true);
		mRecyclerViewParams.setItemViewCacheSize(10);

		// An empty filter attaches the adapter at once. A non-empty one first sends
		// SetPinFilterParams("") and builds the adapter in the finished callback, whether or not
		// exception is set.
		final String curPinFilter = FilterManager.makePinFilter(getActivity());
		if (TextUtils.isEmpty(curPinFilter)) {
			mPrgBarLoading.setVisibility(View.GONE);
			mRecyclerViewParams.setVisibility(View.VISIBLE);
			MultipleQueryAdapter adapter;
			// With saved state, the adapter rebuilds itself from that bundle rather than from
			// mParams.
			if (savedInstanceState != null) {
				adapter = new MultipleQueryAdapter(savedInstanceState, MultipleQueryFragment.this, getActivity());
			} else {
				adapter = new MultipleQueryAdapter(mParams, MultipleQueryFragment.this, getActivity());
			}
			mRecyclerViewParams.setAdapter(adapter);
		} else {
			WebServiceExecutor task = new WebServiceExecutor<>(new SetPinFilterParams(""), new IWebServiceListener() {
				@Override
				public void onWebServiceStart(ServiceCommand command) {
					mPrgBarLoading.setVisibility(View.VISIBLE);
					mRecyclerViewParams.setVisibility(View.GONE);
				}
				@Override
				public <T> void onWebServiceFinished(T entity, ServiceCommand command, Throwable exception) {
					// The request can finish after onDetach; returning then keeps the callback
					// away from the views and from getActivity(), which is null once detached.
					if (!mIsAttached) {
						return;
					}
					mPrgBarLoading.setVisibility(View.GONE);
					mRecyclerViewParams.setVisibility(View.VISIBLE);
					MultipleQueryAdapter adapter;
					if (savedInstanceState != null) {
						adapter = new MultipleQueryAdapter(savedInstanceState, MultipleQueryFragment.this, getActivity());
					} else {
						adapter = new MultipleQueryAdapter(mParams, MultipleQueryFragment.this, getActivity());
					}
					mRecyclerViewParams.setAdapter(adapter);
				}
			}, getActivity());
			task.executeTask();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		IntentFilter filter = new IntentFilter();
		filter.addAction("de.selnora.android.et4.sync.SyncService.ACTION_SYNC_START");
		filter.addAction("de.selnora.android.et4.sync.SyncService.ACTION_SYNC_FINISH");
		filter.addAction("de.selnora.android.et4.sync.SyncService.ACTION_SYNC_NEED_REAUTHENTICATION");
		// Registered here and unregistered in onPause, so sync broadcasts are handled only while
		// the fragment is resumed.
		getActivity().registerReceiver(mBroadCastReceiver, filter);

		// No adapter exists yet while the pin-filter request is pending, so the merklist check is
		// skipped until one is set.
		if ((mRecyclerViewParams != null) && (mRecyclerViewParams.getAdapter() != null)) {
			new CheckIfMerklistAvailable().execute();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		getActivity().unregisterReceiver(mBroadCastReceiver);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mIsAttached = false;
	}

	@Override
	public void onRowClicked(int positionRow, MultiQueryParam param, PinDatas datas) {
		// A param with a non-empty sub-query list opens another MultipleQueryActivity with those
		// sub-queries under KEY_PARAMS; otherwise the param builds its own intent from the row's
		// pin data.
		boolean hasSubQuerys = param.getSubQuerys() != null && param.getSubQuerys().size() > 0;
		if (!hasSubQuerys) {
			Intent intent = param.getMoreIntent(datas, getActivity());
			intent.putExtra("key_title", param.getTitle(getActivity()));
			startActivity(intent);
		} else {
			Bundle extras = new Bundle();
			extras.putParcelableArrayList(KEY_PARAMS, param.getSubQuerys());
			extras.putString("key_title", param.getTitle(getActivity()));

			// The host activity's intent must carry extras here. The flag is forwarded only when
			// false, because true is the default that is read back.
			boolean showsearchPlaceAllowed = getActivity().getIntent().getExtras().getBoolean("key_show_search_place", true);
			if (!showsearchPlaceAllowed) {
				extras.putBoolean("key_show_search_place", false);
			}

			Intent intent = new Intent(getActivity(), MultipleQueryActivity.class);
			intent.putExtras(extras);
			// Started through the activity, so the result for request code 1 is delivered to the
			// activity, not to this fragment.
			getActivity().startActivityForResult(intent, 1);
		}
		// The slide transition applies to both branches.
		getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public MultipleQueryRowAdapter getAdapter(List<PinData> pinDatas, int parent, MultipleQueryRowAdapter.IMultiQueryRowCallback callback) {
		return new MultipleQueryRowAdapter(pinDatas, parent, callback, getActivity());
	}

	@Override
	public void onRowButtonClicked(int positionRow, PinDatas mapData, MultiQueryParam param) {

	}

	@Override
	public void onRowItemClicked(int row, int col, List<PinData> pinDatas, int count, MultiQueryParam parm) {
		// col indexes into pinDatas, so it must lie within that list's bounds.
		PinData pin = pinDatas.get(col);
		// Rows whose param is marked "panorama" ask in a dialog how to show the photo sphere; all
		// other rows open the map with a slider.
		if (!TextUtils.isEmpty(parm.getSpecial()) && parm.getSpecial().equals("panorama")) {

			if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.NFC) ==
					PackageManager.PERMISSION_DENIED) {
				Toast.makeText(getContext(), R.string.permission_denied_nfc, Toast.LENGTH_SHORT).show();
			} else {
				// Held in a field because the dialog listener runs later; the listener clears it
				// after the first use.
				mPhotoSphereData = pin;
				CustomDialogFragment cDialog = new CustomDialogFragment();
				cDialog.setLayout(R.string.photo_sphere_msg_how_to_display);
				cDialog.setPositiveBtnTxt(R.string.photo_sphere_msg_3d).setPositiveListener(mDialogPanoramaClickListener);
				cDialog.setNegativeBtnTxt(R.string.photo_sphere_msg_2d).setNegativeListener(mDialogPanoramaClickListener);
				cDialog.setCancelable(false);
				cDialog.show(getFragmentManager(), "");
			}
		} else {
			// VR mode is offered only for pins in the Tour main category.
			boolean vrModeAvailable = pin != null && pin.getMainCategory().equals(MainCategories.Tour);

			SliderArguments arguments = new SliderArguments(0.5f, false, vrModeAvailable, col, count, pin, parm.getParam()).setPinDatas(pinDatas);
			Bundle bundle = new Bundle();
			bundle.putParcelable("key_slider_args_helper", arguments);
			// The slider bundle goes through LargeBundleHelper rather than the intent extras; the
			// intent only gets the param's own extras.
			LargeBundleHelper.getHelper().set(bundle);

			Intent intent = new Intent(getActivity(), MapActivity.class);
			parm.setExtrasToIntent(intent, getActivity());
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Copied into an ArrayList because putParcelableArrayList needs that type and mParams is
		// declared as any List.
		outState.putParcelableArrayList(KEY_PARAMS, new ArrayList<>(mParams));
	}

	public void startReAuthFromService() {

	}

	@Override
	public void onNoItemsInAnyRow(boolean hasItems) {
		// The list stays visible when hasItems is true or when any param wants its no-items text
		// shown. The loop stops at the first param that does. For example, hasItems false with
		// params [A: false, B: true] gives textVisible true, so the list is shown and the
		// no-results holder is hidden.
		boolean textVisible = false;
		if (mParams != null) {
			for (MultiQueryParam item : mParams) {
				if (textVisible) {
					break;
				}
				textVisible = item.showNoItemsText();
			}
		}
		mRecyclerViewParams.setVisibility(hasItems || textVisible? View.VISIBLE : View.GONE);
		mHolderNoResults.setVisibility(hasItems || textVisible? View.GONE : View.VISIBLE);
		mPrgBarLoading.setVisibility(View.GONE);
	}

	@Override
	public void onLoadStart(boolean hasItems) {
		// While loading, the progress bar replaces the list only when no items are on screen yet.
		mPrgBarLoading.setVisibility(hasItems? View.GONE : View.VISIBLE);
		mRecyclerViewParams.setVisibility(hasItems? View.VISIBLE : View.GONE);
	}

	/**
	 * Tells the current adapter to reset its rows; it does nothing before an adapter is set.
	 */
	public void onLoadComplete() {
		if ((mRecyclerViewParams != null) && (mRecyclerViewParams.getAdapter() != null)) {
			((MultipleQueryAdapter) mRecyclerViewParams.getAdapter()).notifyReset();
		}
	}

	/**
	 * Rebuilds the list from fresh params. A uid in KEY_PARAMS_LIST reloads from
	 * MultiQueryManager. An empty uid looks up the activity's key_title and uses that param's
	 * sub-queries, and an unknown title leaves the list as it is. Ending with
	 * onNoItemsInAnyRow(true) forces the list visible and hides the progress bar and the
	 * no-results holder.
	 */
	public void refreshListItems() {
		if (getArguments() == null) {
			return;
		}

		// Proceeds only when there is a uid argument or a title extra on the activity intent.
		if (!getArguments().containsKey(KEY_PARAMS_LIST) && !getActivity().getIntent().hasExtra("key_title")) {
			return;
		}

		if ((mRecyclerViewParams != null) && (mIsAttached)) {
			String title = getArguments().getString(KEY_PARAMS_LIST);
			if (TextUtils.isEmpty(title)) {
				title = getActivity().getIntent().getStringExtra("key_title");
				MultiQueryParam param = MultiQueryManager.get(getActivity()).getParamByTitle(title, getActivity());
				if (param != null) {
					mParams = param.getSubQuerys();
				} else {
					return;
				}
			} else {
				mParams = MultiQueryManager.get(getActivity()).getParams(title);
			}

			// The new adapter gets the application context instead of the activity.
			mRecyclerViewParams.setAdapter(new MultipleQueryAdapter(mParams, MultipleQueryFragment.this, getActivity().getApplicationContext()));
			onNoItemsInAnyRow(true);
		}
	}

	private PinData mPhotoSphereData;

	private DialogInterface.OnClickListener mDialogPanoramaClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (mPhotoSphereData != null) {
				ArrayList<PinData> datas = new ArrayList<PinData>();
				datas.add(mPhotoSphereData);
				mPhotoSphereData = null;
				Intent intent = new Intent(getActivity(), PhotoSphereActivity.class);
				intent.putParcelableArrayListExtra("pin_datas", datas);
				// The positive button (-1) opens the 3D / VR view
				intent.putExtra("vr_mode_enabled", which == -1);
				startActivity(intent);
			}
		}
	};

	private BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("de.selnora.android.et4.sync.SyncService.ACTION_SYNC_FINISH")) {
				if ((mRecyclerViewParams != null) && (mRecyclerViewParams.getAdapter() != null)) {
					new CheckIfMerklistAvailable().execute();
				}

			} else if (intent.getAction().equals("de.selnora.android.et4.sync.SyncService.ACTION_SYNC_NEED_REAUTHENTICATION")) {
				startReAuthFromService();
			}
		}
	};

	/**
	 * Finds the positions of params whose getParam() is a MerklistQueryParam and removes those
	 * rows on the UI thread, then refreshes the options menu. MerklistManager.getInstance is
	 * called on the background thread before the scan.
	 */
	class CheckIfMerklistAvailable extends AsyncTask<Void, Void, ArrayList<Integer>> {

		@Override
		protected ArrayList<Integer> doInBackground(Void... arg0) {
			long launchtime = System.currentTimeMillis();
			MerklistManager.getInstance(getActivity());
			ArrayList<Integer> indexesToUpdate = new ArrayList<>();
			for (int i = 0; i < mParams.size(); i++) {
				if (mParams.get(i).getParam() instanceof MerklistQueryParam) {
					indexesToUpdate.add(i);
				}
			}

			// Let the task take at least 1.5 seconds
			long timeExecuted = System.currentTimeMillis() - launchtime;
			// For example, if the scan took 200 ms, the task sleeps the remaining 1300 ms.
			if (timeExecuted < 1500) {
				try {
					Thread.sleep(1500 - timeExecuted);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return indexesToUpdate;
		}

		@Override
		public void onPostExecute(ArrayList<Integer> result) {
			// With nothing to remove, both the adapter and the menu are left untouched.
			if ((result == null) || (result.size() == 0)) {
				return;
			}

			for (Integer ite: result) {
				((MultipleQueryAdapter) mRecyclerViewParams.getAdapter()).removeDataWithKey(ite);
			}

			// The activity may already be gone when the task completes.
			if (getActivity() != null) {
				getActivity().supportInvalidateOptionsMenu();
			}
		}

	}
}
