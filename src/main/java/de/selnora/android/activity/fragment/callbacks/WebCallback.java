package de.selnora.android.activity.fragment.callbacks;

import android.content.Intent;

/**
 * Callback of the web JavaScript interface to its activity.
 */
public interface WebCallback {

    /**
     * The web page asks to start the given intent.
     *
     * @param intent the intent to start
     * @param action the name of the JavaScript action
     */
    void shouldStartIntent(Intent intent, String action);
}
