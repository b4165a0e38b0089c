package de.selnora.android.listener;

import android.net.NetworkInfo;

/**
 * Observer of the connectivity, registered at the ConnectionManager.
 */
public interface NetworkListener {

    /**
     * The connectivity has changed.
     *
     * @param connected      true, if any network is connected
     * @param currentNetwork the network the change is about
     */
    void onConnectivityChanged(boolean connected, NetworkInfo currentNetwork);
}
