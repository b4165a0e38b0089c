/*
 * Broadcast receiver that, on each connectivity broadcast, checks whether any network is
 * connected, tells every registered NetworkListener and records the result for polling. Listeners
 * and the last result sit in static fields, so all receiver instances share them and listeners can
 * register without holding a receiver. getLastConnectivity stays false until the first broadcast
 * arrives.
 */
package de.selnora.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.net.ConnectivityManagerCompat;

import de.selnora.android.listener.NetworkListener;
import de.selnora.android.util.Utils;

import java.util.ArrayList;

public class ConnectionManager extends BroadcastReceiver {
    /**
     * Shared by all instances. addObserver keeps it free of duplicates as judged by equals, and
     * listeners are notified in the order they were added.
     */
    static ArrayList<NetworkListener> observers = new ArrayList<NetworkListener>();
    static boolean lastConnectivity;

    public static boolean isConnected(Context ctx) {
        return Utils.isOnline(ctx);
    }

    public static boolean getLastConnectivity() {
        return lastConnectivity;
    }

    /**
     * Returns the system's active network, which may be null when no network is active.
     */
    public static NetworkInfo getCurrentNetworkInfo(Context ctx) {
        ConnectivityManager conManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return conManager.getActiveNetworkInfo();
    }

    public static void addObserver(NetworkListener observer) {
        if (!observers.contains(observer))
            observers.add(observer);
    }

    public static void removeObserver(NetworkListener observer) {
        if (observers.contains(observer))
            observers.remove(observer);
    }

    public void notifyObserver(NetworkListener observer,
                               boolean connected, NetworkInfo currentNetworkInfo) {
        observer.onConnectivityChanged(connected, currentNetworkInfo);
    }

    /**
     * Listeners must not call addObserver or removeObserver from their callback: the for-each loop
     * uses the ArrayList iterator, which would then throw ConcurrentModificationException.
     */
    public void notifyObservers(NetworkInfo currentNetworkInfo, boolean connected) {

        for (NetworkListener observer : observers)
            notifyObserver(observer, connected, currentNetworkInfo);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager conManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;

        // Connected becomes true as soon as one network reports isConnected, so any single active
        // network counts; the broadcast's own NetworkInfo is passed to listeners separately.
        for (NetworkInfo currentNetInfo : conManager.getAllNetworkInfo()) {
            if (currentNetInfo.isConnected()) {
                connected = true;
                break;
            }
        }

        notifyObservers(
                ConnectivityManagerCompat.getNetworkInfoFromBroadcast(conManager, intent),
                connected);

        // auch für Polling bereitstellen
        lastConnectivity = connected;
    }
}
