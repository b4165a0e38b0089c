/*
 * Runs an OAuth2 authorization flow in a headless retained fragment, stores the resulting tokens,
 * and makes sure user info is known before it reports back to the host. The boolean arguments read
 * in onActivityCreated decide whether to start authorization, clear the stored account, or do
 * both. When a token arrives, mAuthCallbackIfNull writes it to InternalSettings. If no WhoAmI is
 * stored yet, the callback parks the future in mPendingFuture and starts a GetWhoAmI request;
 * mWebServiceListener stores that result and then runs the same callback again. Every ending path
 * tells the host MyOAuthCallback and then calls removeFragment, and mIsAttached keeps toasts and
 * dialogs from being shown after detach.
 */
package de.selnora.android.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.api.client.auth.oauth2.BearerToken;
import com.google.api.client.auth.oauth2.ClientParametersAuthentication;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.json.jackson.JacksonFactory;
import com.quamevo.android.auth.AuthorizationFlow;
import com.quamevo.android.auth.DialogFragmentController;
import com.quamevo.android.auth.OAuthManager;
import com.quamevo.android.auth.oauth2.store.SharedPreferencesCredentialStore;

import de.selnora.android.purchase.WhoAmI;
import de.selnora.android.service.SecureWebserviceExecutor;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.secureparams.GetWhoAmI;
import de.selnora.android.service.secureparams.ISecureParamCallback;
import de.selnora.android.service.secureparams.ISecureWebServiceListener;
import de.selnora.android.service.secureparams.ISecureWebServiceParam;
import de.selnora.android.service.secureparams.SecureWebServiceUpdate;
import de.selnora.android.settings.InternalSettings;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CancellationException;

public class OAuthHelperFragment extends Fragment {

    /**
     * Argument keys read as booleans on first creation and checked in the order START_AUTH,
     * REMOVE_ACCOUNT, START_REMOVE_ACCOUNT; the first one that is true wins.
     */
    public static final String START_AUTH = "start_auth";
    public static final String REMOVE_ACCOUNT = "remove_account";
    public static final String START_REMOVE_ACCOUNT = "start_remove_account";

    /**
     * Saved-state key that records whether the loading dialog was visible, so it can be shown
     * again after recreation.
     */
    static final String KEY_SHOW_PROGRESS = "key_show_progress";

    /**
     * Holds the authorization result while the WhoAmI request is running; it is non-null only
     * during that wait.
     */
    private OAuthManager.OAuthFuture<Credential> mPendingFuture;
    private ProgressDialog mProgressDialog;
    private MyOAuthCallback mAuthCallback;
    private SharedPreferencesCredentialStore mCredentialStore;
    private ISecureWebServiceParam<?> mSecureServiceParam;
    /**
     * Set in onAttach and cleared in onDetach; the callbacks check it before using the activity
     * for toasts, dialogs or web requests.
     */
    private boolean mIsAttached;

    private AuthorizationFlow mAuthFlow;
    /**
     * Created anew by each startAuth; because the instance is retained, it survives recreation and
     * can be stopped in onActivityCreated.
     */
    DialogFragmentController mDialogController;

    /**
     * Called by OAuthManager when authorization ends, and called again by the web service listener
     * once WhoAmI has loaded. Its outcomes are failure, detached, missing user info, or success.
     */
    private OAuthManager.OAuthCallback<Credential> mAuthCallbackIfNull = new OAuthManager.OAuthCallback<Credential>() {

        @Override
        public void run(OAuthManager.OAuthFuture<Credential> future) {
            // getResult throws CancellationException when the flow is cancelled and IOException
            // when it fails; in both cases the host gets closeHelperFragment true and the fragment
            // removes itself.
            try {
                Credential credential = future.getResult();
                String accessToken = credential.getAccessToken();
                InternalSettings.get(getActivity()).setAccessToken(accessToken).setRefreshToken(credential.getRefreshToken());
            } catch (CancellationException | IOException e) {
                if(mIsAttached) {
                    Toast.makeText(getContext(), R.string.account_failure_during_process, Toast.LENGTH_LONG).show();
                }

                if(mAuthCallback != null) {
                    mAuthCallback.run(future, mSecureServiceParam, true);
                }
                removeFragment();
                return;
            }

            // With no attached activity, no progress dialog or web request can be started, so the
            // result is handed back as a close request.
            if(!mIsAttached) {
                if(mAuthCallback != null) {
                    mAuthCallback.run(future, mSecureServiceParam, true);
                }
                removeFragment();
                return;
            }

            // load the user info first if it is not known yet, then run this callback again
            if(InternalSettings.get(getActivity()).getWhoAmI() == null) {
                // The same future is replayed from onWebServiceFinished once the user info
                // arrives.
                mPendingFuture = future;
                GetWhoAmI params = new GetWhoAmI(mUserInfoCallback, getContext());
                SecureWebserviceExecutor<WhoAmI> webServiceTask = new SecureWebserviceExecutor<>(params, mWebServiceListener, false, getContext());
                webServiceTask.executeTask();
            } else {
                if(mAuthCallback != null) {
                    mAuthCallback.run(future, mSecureServiceParam, false);
                }
                removeFragment();
            }
        }
    };

    /**
     * When the user-info request reports that it needs re-authentication, a fresh authorization
     * flow is started from this fragment.
     */
    private ISecureParamCallback mUserInfoCallback = new ISecureParamCallback() {
        @Override
        public void needReAuthentication(ISecureWebServiceParam secureParam) {
            startAuth();
        }
    };

    private ISecureWebServiceListener mWebServiceListener = new ISecureWebServiceListener() {
        @Override
        public void onUpdateProgress(SecureWebServiceUpdate update) {

        }

        @Override
        public void onWebServiceStart(ServiceCommand cmd) {
            if(mIsAttached) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                // Any earlier dialog is dismissed first so dialogs never stack; the new one is
                // indeterminate and not cancelable by the user.
                mProgressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading), true, false);
            }
        }

        @Override
        public <T> void onWebServiceFinished(T result, ServiceCommand cmd, Throwable t) {
            if(mProgressDialog != null && mIsAttached) {
                mProgressDialog.dismiss();
            }

            // Only the WhoAmI command is handled. A null result is stored as well, and the host is
            // then told to close with the failure flag.
            if(cmd == ServiceCommand.GETWHOAMI) {
                WhoAmI info = (WhoAmI) result;
                InternalSettings.get(getActivity()).setWhoAmI(info);

                if(mPendingFuture != null) {
                    OAuthManager.OAuthFuture<Credential> future = mPendingFuture;
                    // The field is cleared before the future is used, so a second finish event
                    // cannot replay the same future.
                    mPendingFuture = null;
                    if(info == null) {
                        if(mAuthCallback != null) {
                            mAuthCallback.run(future, mSecureServiceParam, true);
                        }
                        removeFragment();
                    } else {
                        // Re-running the callback now finds a stored WhoAmI, so it reaches the
                        // branch that reports success with closeHelperFragment false.
                        mAuthCallbackIfNull.run(future);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the callbacks, the pending future and the dialog controller alive across activity
        // recreation while authorization is in progress.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);

        mIsAttached = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The credential store is the one the authorization flow reads and removeAccount deletes
        // from; credentials are kept under the "userId" key.
        mCredentialStore = new SharedPreferencesCredentialStore(getActivity(), "preferenceFileName", new JacksonFactory());

        String clientId = getString(R.string.service_token_client_id);
        String clientSecret = getString(R.string.service_token_client_secret);

        AuthorizationFlow.Builder builder = new AuthorizationFlow.Builder(
                BearerToken.authorizationHeaderAccessMethod(),
                AndroidHttp.newCompatibleTransport(),
                new JacksonFactory(),
                new GenericUrl(getString(R.string.service_url_token_server)),
                new ClientParametersAuthentication(clientId, clientSecret),
                clientId,
                "https://auth.example/connect/authorize"
        );
        builder.setCredentialStore(mCredentialStore);
        // offline_access is among the requested scopes, and the refresh token saved in the
        // callback depends on the server returning one.
        builder.setScopes(Arrays.asList(new String[]{"openid", "profile", "email", "phone", "address", "et4api", "offline_access"}));
        builder.setRequestInitializer(new ClientParametersAuthentication(clientId, clientSecret));

        mAuthFlow = builder.build();

        // On recreation no new flow is started. The progress dialog is re-shown if it was visible,
        // and a leftover authorization dialog is stopped once user info is already known.
        if(savedInstanceState != null) {
            if (savedInstanceState.getBoolean(KEY_SHOW_PROGRESS)) {
                mProgressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.loading), true, false);
            }

            if (InternalSettings.get(getContext()).getWhoAmI() != null && mDialogController != null) {
                try {
                    mDialogController.stop();
                } catch (IOException e) {
                    Utils.printDebugMessage(getClass().getSimpleName(), "Error", e);
                }
            }
        } else if(getArguments() != null) {
            if(getArguments().getBoolean(START_AUTH)) {
                startAuth();
            } else if(getArguments().getBoolean(REMOVE_ACCOUNT)) {
                removeAccount(true);
            } else if (getArguments().getBoolean(START_REMOVE_ACCOUNT)) {
                // The stored account is cleared without removing the fragment, so the new
                // authorization can run in this same instance.
                removeAccount(false);
                startAuth();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        // save if we showed a progress dialog, so we can show it again if needed
        out.putBoolean(KEY_SHOW_PROGRESS, mProgressDialog != null && mProgressDialog.isShowing());
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mIsAttached = false;

        // Dismissed here so the dialog does not outlive the activity it was shown in.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void setAuthCallback(MyOAuthCallback cb) {
        mAuthCallback = cb;
    }

    public void setSecureServiceParam(ISecureWebServiceParam param) {
        mSecureServiceParam = param;
    }

    /**
     * The host is notified before removal. When the fragment is no longer attached,
     * getFragmentManager returns null and only the notification happens.
     */
    private void removeFragment() {
        if (mAuthCallback != null) {
            mAuthCallback.onHelperFragmentClosed(mSecureServiceParam);
        }

        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /**
     * Deletes the stored credential and clears WhoAmI and both tokens in InternalSettings, then
     * saves them. If loading or deleting the credential throws IOException, the settings are left
     * unchanged.
     */
    private void removeAccount(boolean removeAfterFinish) {
        try {
            Credential currentCredential = mAuthFlow.loadCredential("userId");
            if (currentCredential != null) {
                mCredentialStore.delete("userId", currentCredential);
            }

            InternalSettings.get(getActivity())
                    .setWhoAmI(null)
                    .setAccessToken(null)
                    .setRefreshToken(null)
                    .saveSettings(getActivity());
        } catch (IOException e) {
        }

        if (removeAfterFinish) {
            removeFragment();
        }
    }

    /**
     * The controller enables JavaScript, keeps the web view cache, drops previous cookies and uses
     * a fixed local redirect URI. After authorization it loads a follow-up link only while
     * attached. The result arrives in mAuthCallbackIfNull.
     */
    private void startAuth() {
        mDialogController = new DialogFragmentController(getFragmentManager()) {

            @Override
            public boolean isJavascriptEnabledForWebView() {
                return true;
            }

            @Override
            public boolean disableWebViewCache() {
                return false;
            }

            @Override
            public boolean removePreviousCookie() {
                return true;
            }

            @Override
            public String getRedirectUri() throws IOException {
                return "http://localhost:20600/";
            }

            @Override
            public String loadAfterAuthorization() {
                return mIsAttached ? getString(R.string.authentication_load_link_after_success) : null;
            }
        };
        OAuthManager oauth = new OAuthManager(mAuthFlow, mDialogController);
        oauth.authorizeExplicitly("userId", mAuthCallbackIfNull, null);
    }

    /**
     * run receives closeHelperFragment true on cancel, failure, detach or a failed user-info
     * request, and false on success; onHelperFragmentClosed is called from removeFragment right
     * before the fragment is removed.
     */
    public interface MyOAuthCallback {
        void run(OAuthManager.OAuthFuture<Credential> future, ISecureWebServiceParam<?> secParam, boolean closeHelperFragment);
        void onHelperFragmentClosed(ISecureWebServiceParam<?> secParam);
    }
}
