/*
 * Stand-in for com.quamevo.android.auth.oauth2.store.SharedPreferencesCredentialStore of the Android OAuth client
 * library (not served): keeps each user's credential (access token, refresh token, expiration time) as a JSON
 * string, written with the given JsonFactory, in a SharedPreferences file.
 */
package com.quamevo.android.auth.oauth2.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.CredentialStore;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonFactory;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class SharedPreferencesCredentialStore implements CredentialStore {

    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_EXPIRATION_TIME = "expiration_time_millis";

    private final SharedPreferences mPrefs;
    private final JsonFactory mJsonFactory;

    public SharedPreferencesCredentialStore(Context context, String preferencesName, JsonFactory jsonFactory) {
        mPrefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        mJsonFactory = jsonFactory;
    }

    @Override
    public boolean load(String userId, Credential credential) throws IOException {
        String json = mPrefs.getString(userId, null);
        if (json == null) {
            return false;
        }
        GenericJson stored = mJsonFactory.fromString(json, GenericJson.class);
        credential.setAccessToken((String) stored.get(KEY_ACCESS_TOKEN));
        credential.setRefreshToken((String) stored.get(KEY_REFRESH_TOKEN));
        Object expiration = stored.get(KEY_EXPIRATION_TIME);
        credential.setExpirationTimeMilliseconds(expiration != null ? Long.valueOf(expiration.toString()) : null);
        return true;
    }

    @Override
    public void store(String userId, Credential credential) throws IOException {
        GenericJson stored = new GenericJson();
        if (credential.getAccessToken() != null) {
            stored.put(KEY_ACCESS_TOKEN, credential.getAccessToken());
        }
        if (credential.getRefreshToken() != null) {
            stored.put(KEY_REFRESH_TOKEN, credential.getRefreshToken());
        }
        if (credential.getExpirationTimeMilliseconds() != null) {
            stored.put(KEY_EXPIRATION_TIME, credential.getExpirationTimeMilliseconds().toString());
        }
        mPrefs.edit().putString(userId, mJsonFactory.toString(stored)).commit();
    }

    @Override
    public void delete(String userId, Credential credential) throws IOException {
        mPrefs.edit().remove(userId).commit();
    }
}
