/*
 * Shows the map settings from MapSettings in a list and reports a click to the hosting activity as
 * the item's index in the full settings list. onConnectivityChanged swaps the adapter's contents,
 * dropping the download entry while offline and restoring the full list when online. The host must
 * implement MapSettingsCallback, or attaching throws.
 */
package de.selnora.android.activity.fragment;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import de.selnora.android.activity.fragment.callbacks.MapSettingsCallback;
import de.selnora.android.adapters.MapSettingsAdapter;
import de.selnora.android.map.settings.MapSetting;
import de.selnora.android.map.settings.MapSettings;

import java.util.ArrayList;

public class MapSettingsFragment extends Fragment implements AdapterView.OnItemClickListener {

  private ListView mList;

  private MapSettingsCallback mCallback;

  /**
   * True between onAttach and onDetach, and used to ignore connectivity changes while detached.
   */
  private boolean mIsAttached;

  @Override
  public void onAttach(Context ctx) {
    super.onAttach(ctx);
    try {
      mCallback = (MapSettingsCallback)getActivity();
      mIsAttached = true;
    } catch (ClassCastException e) {
      // A host that does not implement the callback fails fast with a rethrown ClassCastException.
      throw new ClassCastException(ctx.toString()+" must implement onItemSelected");
    }
  }// end onAttach(Context)

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.fragment_map_settings, container, false);
    mList = (ListView) layout.findViewById(R.id.listMapSetting);
    return layout;
  }// end onCreateView(LayoutInflater,ViewGroup,Bundle)

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The adapter is set here with the activity's settings, after onCreateView has found the list.
    mList.setAdapter(new MapSettingsAdapter(MapSettings.get(getActivity()).getSettings(), getActivity()));
    mList.setOnItemClickListener(this);
  }// end onActivityCreated(Bundle)

  @Override
  public void onDetach() {
    super.onDetach();
    mIsAttached = false;
  }// end onDetach()

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The clicked item is mapped back to its index in the full list, not the adapter position,
    // because the offline list is filtered; for example, with full list [A, Download, B] and
    // offline list [A, B], position 1 is B, which reports index 2.
    if (mCallback != null) mCallback.onMapSettingSelected(MapSettings.get(getActivity()).getSettings().indexOf(parent.getItemAtPosition(position)));
  }// end onItemClick(AdapterView,View,int,long)

  public void onConnectivityChanged(boolean isOnline) {

    // While detached, getActivity has no host, so the update is skipped.
    if (!mIsAttached) return;

    // replace adapter
    // if offline, download map is not allowed
    if (!isOnline) {
      ArrayList<MapSetting> list = new ArrayList<>();

      for (MapSetting setting : MapSettings.get(getActivity()).getSettings()) {
        // Entries are matched by label resource ID, so only the download setting is dropped.
        if (setting.getLabel() != R.string.mapSettings_label_download) list.add(setting);
      }

      ((MapSettingsAdapter)mList.getAdapter()).setSettings(list);
    }
    // enable download map if network is available
    else {
      ((MapSettingsAdapter)mList.getAdapter()).setSettings(MapSettings.get(getActivity()).getSettings());
    }
  }// end onConnectivityChanged(boolean)
}// end class
