package de.selnora.android.routing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hubermedia.de.libecontent.R;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import de.selnora.android.App;
import de.selnora.android.location.LocationText;
import de.selnora.android.location.LocationTextRel;
import de.selnora.android.map.MapConfig;
import de.selnora.android.map.PinData;
import de.selnora.android.map.PinDatas;
import de.selnora.android.map.RoutingType;
import de.selnora.android.service.EcRequestErrorType;
import de.selnora.android.service.EcServiceRequestError;
import de.selnora.android.service.IWebServiceListener;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.service.params.IMapServiceParams;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Class will take care of every step to call the Server and display/save the received data
 * Executor form the Data used for calculating a new route / load custom route
 *
 * @param <T> Result-Model → server returns a value from this type.
 */
public class RoutingExecutor<T> extends BroadcastReceiver implements IWebServiceListener {

    Context mContext;
    RoutingRoute mRoute;
    IMapServiceParams<T> mParams;
    Handler mHandler;
    boolean mSaveRoute;
    /**
     * Overridden only by the longer constructors.
     */
    boolean mOverrideOld = true;
    Throwable mThrowable;
    boolean mIsReTry;
    RoutingExecutorListener mListener;
    boolean mWithOrigDesc;
    // time in ms to wait for a reloaded config after a session timeout before giving up
    static final int WAIT_UNTIL_STOP = 15000;

    /**
     *
     * @param params The operation parameters like a route or a customRoute
     * @param routingType The object for that we calc a new route for
     * @param listener The listeners. Callbacks for start and end
     * @param saveRoute If the executor shall persist the new routing
     * @param context Needed for sending requests with
     */
    public RoutingExecutor(
            IMapServiceParams params,
            RoutingRoute routingType,
            RoutingExecutorListener listener,
            boolean saveRoute,
            Context context) {

        mParams = params;
        mRoute = routingType;
        mSaveRoute = saveRoute;
        mListener = listener;
        mContext = context;
        // The Handler binds to the Looper of the constructing thread, so construct this on a
        // thread that has one.
        mHandler = new Handler();
    }

    /**
     * If the session expire, we have to refresh the config.
     * After that we call the executor again
     *
     * @param context The context the receiver is registered with
     * @param intent The sent event, only its action is checked
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Unregister before execute() so a later config broadcast cannot start a second retry.
        // mIsReTry also stops onRoutingStart from firing again for the same run.
        if (intent.getAction().equals("de.selnora.android.activity.ACTION_CONFIG_LOADED")) {
            mIsReTry = true;
            context.unregisterReceiver(this);
            execute();
        }
    }

    /**
     * @param params The operation parameters like a route or a customRoute
     * @param routingType The object for that we calc a new route for
     * @param listener The listeners. Callbacks for start and end
     * @param saveRoute If the executor shall persist the new routing
     * @param overrideOld If the poi/tp shall override the old
     * @param context Needed for sending requests with
     */
    public RoutingExecutor(
            IMapServiceParams<T> params,
            RoutingRoute routingType,
            RoutingExecutorListener listener,
            boolean saveRoute,
            boolean overrideOld,
            Context context) {

        this(params, routingType, listener, saveRoute, context);
        mOverrideOld = overrideOld;
    }

    /**
     * @param params The operation parameters like a route or a customRoute
     * @param routingType The object for that we calc a new route for
     * @param listener The listeners. Callbacks for start and end
     * @param saveRoute If the executor shall persist the new routing
     * @param overrideOld If the poi/tp shall override the old
     * @param withOrigDesc If the poi/tp shall have the original description
     * @param context Needed for sending requests with
     */
    public RoutingExecutor(
            IMapServiceParams<T> params,
            RoutingRoute routingType,
            RoutingExecutorListener listener,
            boolean saveRoute,
            boolean overrideOld,
            boolean withOrigDesc,
            Context context) {

        this(params, routingType, listener, saveRoute, overrideOld, context);
        mWithOrigDesc = withOrigDesc;
    }

    /**
     * Start the call to the server
     */
    public void execute() {
        // Each call builds a new WebServiceExecutor, so the retry sends a fresh request with the
        // same params.
        new WebServiceExecutor<>(mParams, this, mContext).executeTask();
    }

    /**
     * This method will be called before a async calculation is running
     *
     * @param request The underlying request
     */
    @Override
    public void onWebServiceStart(ServiceCommand request) {

        if (mListener != null && !mIsReTry) {
            mListener.onRoutingStart();
        }
        // Once the retry request starts, the pending give-up is cancelled. mSetError therefore
        // fires only if the config never loads within WAIT_UNTIL_STOP.
        mHandler.removeCallbacks(mSetError);
    }

    private Runnable mSetError = new Runnable() {
        @Override
        public void run() {
            // This only runs after a session timeout, so mThrowable holds that error. Unlike the
            // else branch below, the route object is passed along.
            mContext.unregisterReceiver(RoutingExecutor.this);
            if (mThrowable != null && mListener != null) {
                mListener.onRoutingFinished(mRoute, mThrowable);
            }
        }
    };

    /**
     * Will be called if a async calculation or error was thrown
     *
     * @param result We actually return the PinDatas object or the String from response
     * @param request The underlying request
     * @param throwable The possible error response, otherwise null
     */
    @Override
    public <T>void onWebServiceFinished(T result, ServiceCommand request, Throwable throwable) {

        mThrowable = throwable;
        String oldDesc = RouteHelper.getLocationText(LocationTextRel.details.getRelName(), mRoute);

        // Only runs when details are empty. An existing description is never cleared here.
        if (!mWithOrigDesc && TextUtils.isEmpty(oldDesc)) {
            RouteHelper.setLocationText(new LocationText(LocationTextRel.details, ""), mRoute);
            RouteHelper.setDetails("", mRoute);
        }

        if(throwable != null) {
            // Any error clears the pins, and the emptied route is saved even while a retry is
            // pending.
            mRoute.setPinDatas(new ArrayList<>());

            // A session timeout leaves the error message unset, because a retry may still follow.
            // Every other EcServiceRequestError shows its message.
            if (throwable instanceof EcServiceRequestError
                    && ((EcServiceRequestError) throwable).errorType() !=
                    EcRequestErrorType.EcRequestErrorTypeSessionTimeout) {
                mRoute.setErrorMessage(throwable.getMessage());
            }

            if (mSaveRoute) {
                RoutingRoute.set(mRoute);
            }

            // A session timeout gets exactly one retry. The receiver waits for the reloaded
            // config, and mSetError gives up after WAIT_UNTIL_STOP ms. A second timeout (mIsReTry
            // true) falls through to the else branch and ends the run.
            if (!mIsReTry && throwable instanceof EcServiceRequestError
            && ((EcServiceRequestError) throwable).errorType() ==
                    EcRequestErrorType.EcRequestErrorTypeSessionTimeout) {

                mContext.registerReceiver(
                        this,
                        new IntentFilter("de.selnora.android.activity.ACTION_CONFIG_LOADED"));

                mHandler.removeCallbacks(mSetError);
                mHandler.postDelayed(mSetError, WAIT_UNTIL_STOP);
            } else {

                if (mListener != null) {
                    // A failed run reports a null route, so listeners must handle null.
                    mListener.onRoutingFinished(null, mThrowable);
                }

                // Reset so a later execute() on this instance calls onRoutingStart again.
                mIsReTry = false;
            }

        } else {
            App.getInstance().trackEvent("ec", "routeCalculationFinished", "");
            mRoute.setErrorMessage(null);

            // apply the new data received from the server
            if (request == ServiceCommand.CALCROUTE) {

                PinData data = new PinData();
                // For CALCROUTE the result must be the polygon String, and for GETCUSTOMROUTE a
                // PinDatas; any other type fails the cast.
                String polygon = (String)result;
                data.setPolygon(polygon);
                mRoute.setPinDatas(new ArrayList<>(Arrays.asList(data)));

            } else if (request == ServiceCommand.GETCUSTOMROUTE) {

                PinDatas datas = (PinDatas)result;
                ArrayList<PinData> dt = datas.getPinDatas();
                mRoute.mergeDataFromServer(dt, mOverrideOld);

                // A new local hash is only set when the current one lacks the "local-tourplan-"
                // prefix. Repeated loads of the same route keep their hash.
                if (TextUtils.isEmpty(RouteHelper.getHashLink(mRoute)) ||
                        !RouteHelper.getHashLink(mRoute).startsWith("local-tourplan-")) {

                    String hash = "local-tourplan-" + Utils.randomHashLink();
                    RouteHelper.setHashLink(hash, mRoute);
                }
            }

            // The provider info text is shown once per route. Until the user confirms it, saving
            // and the finish callback wait for the dialog.
            if (mRoute.isMessageShown()) {
                if (mSaveRoute) {
                    RoutingRoute.set(mRoute);
                }

                if (mListener != null) {
                    mListener.onRoutingFinished(mRoute, mThrowable);
                }
            } else {
                showMessage();
            }
        }
    }

    private DialogInterface.OnClickListener mDialogCallback = new DialogInterface
            .OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // The dialog cannot be cancelled and has only a positive button, so OK is the only
            // path that finishes the run.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                mRoute.setMessageShown(true);

                if (mSaveRoute) {
                    RoutingRoute.set(mRoute);
                }

                if (mListener != null) {
                    mListener.onRoutingFinished(mRoute, mThrowable);
                }
            }
        }
    };

    /*
     * This method is called if the info message of the route has not been shown yet.
     * The info text for this routing provider is displayed
     */
    public void showMessage() {
        // display info text for this routing provider
        if (MapConfig.isInit() && mListener != null) {
            RoutingType type =  MapConfig.getCurrentConfig(mContext).getRoutingTypeById(mRoute
                    .getProvider());

            AlertDialog.Builder dlg = new AlertDialog.Builder(mContext);
            dlg.setMessage(type.getInfoText());
            dlg.setCancelable(false);
            dlg.setPositiveButton(R.string.ok, mDialogCallback);
            dlg.show();
        } else {
            if (mSaveRoute) {
                RoutingRoute.set(mRoute);
            }

            if (mListener != null) {
                mListener.onRoutingFinished(mRoute, mThrowable);
            }
        }
    }

    /**
     * The callback for the routing, delivering the route object as its data holder
     */
    public interface RoutingExecutorListener {
        void onRoutingStart();
        void onRoutingFinished(RoutingRoute route, Throwable throwable);
    }
}
