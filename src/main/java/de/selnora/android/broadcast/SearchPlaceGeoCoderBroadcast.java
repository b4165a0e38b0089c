/*
 * Receives geocoder results and stores the first result's formatted text as the address of the
 * saved search place, keeping that place's coordinates. It then passes the same intent on to every
 * BroadCastObserver listener.
 */
package de.selnora.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import de.selnora.android.geocoder.GeoCoderLocator;
import de.selnora.android.geocoder.GeoCoderResult;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.util.SearchPlace;

import java.util.ArrayList;

public class SearchPlaceGeoCoderBroadcast extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    ArrayList<GeoCoderResult> addressesParcelable =
        intent.getParcelableArrayListExtra(GeoCoderLocator.KEY_GEOCODER_LIST);

    // Stays empty when the extra is missing or holds no entries, so the saved place keeps its
    // coordinates but gets an empty address.
    String address = "";
    if (addressesParcelable != null && addressesParcelable.size() > 0) {
      address = addressesParcelable.get(0).getFormattedString();
    }

    // update the saved search place with the resolved address
    SearchPlace place = FilterInternalSettings.get(context).getSearchPlace();
    // Without a saved place nothing is stored, but the observers below are still notified.
    if (place != null) {
      FilterInternalSettings.get(context)
          .setSearchPlace(new SearchPlace(place.getLatLng(), TextUtils.isEmpty(address) ? "" : address));
    }

    BroadCastObserver.get().notifyObserver(intent);
  }
}
