/*
 * Runs Google sign-in for callers that need an account before continuing an action. A caller
 * passes an id and pending data to showAccountPickerIfNeeded or start. The class remembers them
 * and launches the account picker or a GoogleAuthenticator task. When the task reports back, it
 * hands the same id and data to IGoogleAuthenticationCallback.onFinish, or REQUEST_FAILURE if no
 * account information came back. The host must forward its activity results to
 * handleActivityResult, or the picker and permission steps never continue.
 */
package de.selnora.android.purchase;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.android.gms.common.AccountPicker;

import de.selnora.android.settings.PurchaseInternalSettings;

public class GoogleAuthentication implements GoogleAuthenticator.IAuthenticatorCallback {

	public static final int REQUEST_CHOOSE_ACCOUNT = 100;
	public static final int REQUEST_AUTHENTICATION = 101;
	public static final int REQUEST_LOGIN_2 = 131173;
	public static final int REQUEST_LOGIN = 65537;

	/**
	 * Sent to onFinish in place of the caller's id when authentication yields no account
	 * information.
	 */
	public static final int REQUEST_FAILURE = 102;

	private IGoogleAuthenticationCallback mCallback;

	private String mAccountName;

	/**
	 * Shared instance handed out by get; each get call swaps in the newest callback, so only the
	 * latest caller is notified.
	 */
	private static GoogleAuthentication mAuthentication;

	public interface IGoogleAuthenticationCallback {

		public void onStartAuthentication();

		public void onFinish(int id, Object data);

		public void onNeedPermission(Intent intent);

		public void onFinishAuthentication();
	}

	/**
	 * Caller's id and data, kept across the picker and permission round trips and reset to -1 and
	 * null once a final result is reported.
	 */
	private int mID;
	private Object mPendingData;

	private Context mContext;

	public GoogleAuthentication(IGoogleAuthenticationCallback callback, Context context) {
		mCallback = callback;
		mContext = context;
	}

	public static GoogleAuthentication get(IGoogleAuthenticationCallback callback, Context context) {
		if (mAuthentication == null) {
			mAuthentication = new GoogleAuthentication(callback, context);
		}
		mAuthentication.setCallback(callback);
		return mAuthentication;
	}

	public boolean showAccountPickerIfNeeded(Fragment fragment, int id, Object pendingData) {
		if (needReauthentication(fragment.getActivity())) {

			mID = id;
			mPendingData = pendingData;

			Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, false,
                    fragment.getString(R.string.authentication_dialog_select_account_desc), null, null, null);
			fragment.startActivityForResult(intent, REQUEST_CHOOSE_ACCOUNT);
			return true;
		}

		return false;
	}

	/**
	 * True when settings hold no account information or its id is empty; a stored entry with a
	 * non-empty id counts as signed in.
	 */
	public static boolean needReauthentication(Context context) {
		GoogleAccountInformation info = PurchaseInternalSettings.get(context).
				getAccountGoogleAccountInformation();
		return info == null || TextUtils.isEmpty(info.mID);
	}

	public void setCallback(IGoogleAuthenticationCallback callback) {
		mCallback = callback;
	}

	/**
	 * With valid stored information this finishes at once, on the calling thread. Otherwise it
	 * starts a new authenticator only if an account name was picked earlier; with no name it
	 * neither starts a task nor calls back.
	 */
	public void start(int id, Object pendingData) {
		mID = id;
		mPendingData = pendingData;
		if (!needReauthentication(mContext)) {
			onFinish(PurchaseInternalSettings.get(mContext).getAccountGoogleAccountInformation(), false);
		} else {
			if (!TextUtils.isEmpty(mAccountName)) {
				GoogleAuthenticator authenticator = new GoogleAuthenticator(mAccountName, this, mContext);
				authenticator.execute();
			}
		}
	}

	/**
	 * Only RESULT_OK results are handled; any other result returns false and leaves the pending id
	 * and data in place.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CHOOSE_ACCOUNT) {
				mAccountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
				GoogleAuthenticator authenticator = new GoogleAuthenticator(mAccountName, this, mContext);
				authenticator.execute();
				return true;
			} else if (requestCode == REQUEST_AUTHENTICATION) {
				// Retries with the remembered id and data after the permission step, reusing the
				// account name from the earlier pick.
				start(mID, mPendingData);
				return true;
			} else if (requestCode == REQUEST_LOGIN || requestCode == REQUEST_LOGIN_2) {
				mAccountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
				GoogleAuthenticator authenticator = new GoogleAuthenticator(mAccountName, this, mContext);
				authenticator.execute();
				return true;
			}
		}
		return false;
	}

	@Override
	public void onStart() {
		if (mCallback != null) {
			mCallback.onStartAuthentication();
		}
	}

	@Override
	public void onNeedPermission(Intent intent) {
		if (mCallback != null) {
			mCallback.onNeedPermission(intent);
		}
	}

	@Override
	public void onFinish(GoogleAccountInformation information, boolean needToRequestPermission) {

		if (mCallback != null) {
			mCallback.onFinishAuthentication();
			if (!needToRequestPermission)
				mCallback.onFinish(information != null ? mID : REQUEST_FAILURE, mPendingData);
		}

		if (!needToRequestPermission) {

			mID = -1;
			mPendingData = null;
		}
	}
}
