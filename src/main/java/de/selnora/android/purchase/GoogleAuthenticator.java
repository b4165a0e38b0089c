/*
 * Runs Google sign-in off the UI thread. It fetches an OAuth token for the profile scope, asks the
 * userinfo endpoint for id, name and picture, saves the result in PurchaseInternalSettings and
 * reports it through IAuthenticatorCallback. onStart runs before the work. onFinish runs after it
 * with the information or null, plus a flag telling whether the user must first grant permission.
 */
package de.selnora.android.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import de.selnora.android.settings.PurchaseInternalSettings;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class GoogleAuthenticator extends AsyncTask<Void, Void, GoogleAccountInformation> {

	private final String SCOPE_USERINFO = "oauth2:https://www.googleapis.com/auth/userinfo.profile";
	/**
	 * %1$s takes the URL-encoded field list and %2$s the access token.
	 */
	private final String URL_USERINFO = "https://www.googleapis.com/oauth2/v1/userinfo?fields=%1$s&access_token=%2$s";

	private IAuthenticatorCallback mCallback;
	private boolean mNeededPermission;

	private String mAccountName;

	private Context mContext;

	public static final String INTENT_ID = "intent_id";
	public static final String INTENT_DATA = "intent_data";

	public GoogleAuthenticator(String accountName, IAuthenticatorCallback callback, Context context) {
		mAccountName = accountName;
		mCallback = callback;
		mContext = context;
	}

	@Override
	public void onPreExecute() {
		if (mCallback != null)
			mCallback.onStart();
	}

	@Override
	public GoogleAccountInformation doInBackground(Void... params) {
		// Without a callback or context nothing is fetched and the task finishes with null.
		if (mCallback != null && mContext != null) {
			try {
				GoogleAccountInformation information = null;
				mNeededPermission = false;
				String token = GoogleAuthUtil.getToken(mContext, mAccountName, SCOPE_USERINFO);

				String[] infos = getInfos(token, new String[]{"id", "name", "picture"});
				// The picked account name doubles as the email, and the timestamp is the time of
				// this fetch.
				information = new GoogleAccountInformation(infos[0], infos[1], mAccountName, infos[2], System.currentTimeMillis());
				PurchaseInternalSettings.get(mContext).setAccountGoogleAccountInformation(information)
						.saveSettings(mContext);

				return information;
			} catch (UserRecoverableAuthException e) {
				// The flag makes the owner withhold its final result. onNeedPermission is called
				// here on the worker thread, not the UI thread, with the intent the user must
				// complete.
				mNeededPermission = true;
				// Let the callback start the user recoverable action using the intent returned by
				// getIntent()
				mCallback.onNeedPermission(e.getIntent());
				return null;
			} catch (IOException transientEx) {
				// Network or server error
			} catch (Exception authEx) {

			}
		}
		return null;
	}

	@Override
	public void onPostExecute(GoogleAccountInformation information) {
		if (mCallback != null)
			mCallback.onFinish(information, mNeededPermission);
	}

	/**
	 * Joins the fields with commas, so {"id","name","picture"} becomes "id,name,picture", sent
	 * encoded as "id%2Cname%2Cpicture". Values return in the order of fields, with "" for a key
	 * the response lacks; any exception makes the method return null.
	 */
	private String[] getInfos(String authToken, String[] fields) {
		String parFields = "";
		for (int i = 0; i < fields.length; i++) {
			parFields += i + 1 == fields.length ? fields[i] : fields[i] + ",";
		}

		try {
			URL url = new URL(String.format(URL_USERINFO, URLEncoder.encode(parFields, "UTF-8"), authToken));
			InputStream stream = url.openStream();
			JSONObject json = new JSONObject(IOUtils.toString(stream));
			stream.close();
			String[] infos = new String[fields.length];
			for (int i = 0; i < infos.length; i++) {
				infos[i] = json.optString(fields[i]);
			}
			return infos;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public interface IAuthenticatorCallback {

		public void onStart();

		public void onFinish(GoogleAccountInformation information, boolean neededPermission);

		public void onNeedPermission(Intent intent);
	}
}
