/*
 * Keeps HTTP cookies across app starts by pairing the platform's in-memory cookie store with a
 * private SharedPreferences file. The constructor first reloads every saved entry into the memory
 * store. After that, reads are answered from memory only, while add, remove and removeAll update
 * both the preferences and the memory store. Each cookie is saved as a JSON object under a key
 * built from the request host, domain, path and name. Its lifetime is saved as an absolute expiry
 * time, which is turned back into a remaining max-age on the next load.
 */
package de.selnora.android.service.store;

import android.content.Context;
import android.content.SharedPreferences;

import de.selnora.android.util.Utils;

import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * A {@link CookieStore} that keeps its cookies in SharedPreferences, so the server session (e.g. its pin filter) lasts
 * across requests, executors and app starts. The cookies are held in memory by the platform's store; every change
 * is written to the preferences, one entry per cookie.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String TAG = "PersistentCookieStore";
    private static final String PREFS_NAME = "CookiePrefsFile";

    private static final String KEY_URI = "uri";
    private static final String KEY_NAME = "name";
    private static final String KEY_VALUE = "value";
    private static final String KEY_DOMAIN = "domain";
    private static final String KEY_PATH = "path";
    private static final String KEY_EXPIRY = "expiry";
    private static final String KEY_SECURE = "secure";
    private static final String KEY_HTTP_ONLY = "httpOnly";
    private static final String KEY_VERSION = "version";

    private final CookieStore mStore;
    private final SharedPreferences mPrefs;

    public PersistentCookieStore(Context context) {
        // The new CookieManager only supplies its default in-memory store; this class wraps that
        // store and uses nothing else of the manager.
        mStore = new CookieManager().getCookieStore();
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Runs before the store is used, so cookies saved in an earlier run are in memory before
        // the first get.
        loadCookies();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        mStore.add(uri, cookie);
        String key = makeKey(uri, cookie);
        // An expired cookie, such as one sent with max-age 0, removes the saved entry, so it is
        // not restored on the next load.
        if (cookie.hasExpired()) {
            mPrefs.edit().remove(key).apply();
        } else {
            mPrefs.edit().putString(key, encodeCookie(uri, cookie)).apply();
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return mStore.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return mStore.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return mStore.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // The saved entry is removed even if the memory store does not hold the cookie; the result
        // reports only the memory store.
        mPrefs.edit().remove(makeKey(uri, cookie)).apply();
        return mStore.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        // Clears every entry of the preferences file, not just those of one URI.
        mPrefs.edit().clear().apply();
        return mStore.removeAll();
    }

    private void loadCookies() {
        // Removals of dropped entries are collected in one editor and applied once after the loop.
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                // A missing name throws and drops the entry; a missing value becomes an empty
                // string.
                HttpCookie cookie = new HttpCookie(json.getString(KEY_NAME), json.optString(KEY_VALUE));
                cookie.setDomain(json.optString(KEY_DOMAIN, null));
                cookie.setPath(json.optString(KEY_PATH, null));
                cookie.setSecure(json.optBoolean(KEY_SECURE));
                cookie.setHttpOnly(json.optBoolean(KEY_HTTP_ONLY));
                cookie.setVersion(json.optInt(KEY_VERSION));
                // Expiry is an absolute time in milliseconds; -1 or a missing key adds the cookie
                // without setting a max-age. Example: an expiry 60,000 ms from now gives maxAge 60
                // seconds.
                long expiry = json.optLong(KEY_EXPIRY, -1);
                if (expiry >= 0) {
                    long maxAge = (expiry - System.currentTimeMillis()) / 1000;
                    // An entry whose time has passed is deleted instead of loaded.
                    if (maxAge <= 0) {
                        editor.remove(entry.getKey());
                        continue;
                    }
                    cookie.setMaxAge(maxAge);
                }
                String uri = json.optString(KEY_URI, null);
                // A cookie saved without a URI is added with a null URI.
                mStore.add(uri != null ? new URI(uri) : null, cookie);
            } catch (Exception e) {
                // An entry that is not JSON, lacks a name or holds a bad URI is removed, so later
                // loads do not meet it again.
                Utils.printDebugMessage(TAG, "Dropping unreadable cookie " + entry.getKey(), e);
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    private static String makeKey(URI uri, HttpCookie cookie) {
        // Two adds with the same host, domain, path and name overwrite one entry; a null URI gives
        // an empty host part, and a null domain or path is written as the text null.
        return (uri != null ? uri.getHost() : "") + "|" + cookie.getDomain() + "|" + cookie.getPath() + "|" + cookie.getName();
    }

    private static String encodeCookie(URI uri, HttpCookie cookie) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_URI, uri != null ? uri.toString() : null);
            json.put(KEY_NAME, cookie.getName());
            json.put(KEY_VALUE, cookie.getValue());
            json.put(KEY_DOMAIN, cookie.getDomain());
            json.put(KEY_PATH, cookie.getPath());
            // Turns the relative max-age into an absolute time: max-age 3600 saved at time T gives
            // T + 3,600,000 ms, and a negative max-age is saved as -1.
            json.put(KEY_EXPIRY, cookie.getMaxAge() >= 0 ? System.currentTimeMillis() + cookie.getMaxAge() * 1000 : -1);
            json.put(KEY_SECURE, cookie.getSecure());
            json.put(KEY_HTTP_ONLY, cookie.isHttpOnly());
            json.put(KEY_VERSION, cookie.getVersion());
        } catch (Exception e) {
            // If a put fails, the JSON built so far is still returned and saved.
            Utils.printDebugMessage(TAG, "Error writing cookie " + cookie.getName(), e);
        }
        return json.toString();
    }
}
