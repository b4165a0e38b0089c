/*
 * Lets the user start and stop live position tracking through LiveTrackerService. The fragment
 * binds to the service only while it is resumed and passes it the callback stored by setCallback
 * each time a connection is made. handleLiveTrackingClick either stops tracking when the service
 * is active and bound, or asks for a name in a dialog. onSubmit then starts the service with that
 * name and offers to share the tracking details by email, using the saved name and the device ID.
 */
package de.selnora.android.activity.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hubermedia.de.libecontent.R;
import android.os.IBinder;
import android.support.v4.app.Fragment;

import de.selnora.android.activity.fragment.callbacks.DialogFragmentCallback;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.purchase.PurchaseStorage;
import de.selnora.android.service.ConnectionManager;
import de.selnora.android.tracking.LiveTrackerService;

public class LiveTrackingFragment extends Fragment implements ServiceConnection, DialogFragmentCallback {

  /**
   * Passed to the name dialog as its callback ID and checked in onSubmit to recognise that
   * dialog's submission.
   */
  private final int ID_LIVE_TRACKING = 1;

  /**
   * Non-null only between onServiceConnected and onPause.
   */
  private LiveTrackerService mLiveTrackerService;
  /**
   * Kept so it can be handed to the service again on every reconnect.
   */
  private LiveTrackerService.LiveTrackerServiceCallback mCallback;

  /**
   * The name from the last submission, reused in the email subject.
   */
  private String mLiveTrackingName;

  @Override
  public void onPause() {
    super.onPause();
    // The callback is detached before unbinding, so the service stops calling into a paused
    // fragment.
    if(mLiveTrackerService != null) mLiveTrackerService.setCallback(null);
    mLiveTrackerService = null;

    getActivity().unbindService(this);
  }// end onPause()

  @Override
  public void onResume() {
    super.onResume();

    // BIND_AUTO_CREATE creates the service if needed; this bind is paired with the unbind in
    // onPause.
    getActivity().bindService(new Intent(getActivity(), LiveTrackerService.class),this, Context.BIND_AUTO_CREATE);
  }// end onResume()

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    // Any other binder type is ignored and the service field stays null.
    if (service instanceof LiveTrackerService.LiveTrackerServiceBinder) {
      mLiveTrackerService = ((LiveTrackerService.LiveTrackerServiceBinder)service).get();
      // setCallback only stores the field, so a callback set after this point reaches the service
      // on the next reconnect.
      mLiveTrackerService.setCallback(mCallback);
    }
  }// end onServiceConnected(ComponentName,IBinder)

  @Override
  public void onServiceDisconnected(ComponentName name) {

  }

  @Override
  public void onSubmit(int dialogId, String inputText) {
    if (dialogId == ID_LIVE_TRACKING) {
      mLiveTrackingName = inputText;
      Intent intent = new Intent(getActivity(), LiveTrackerService.class);
      intent.putExtra("extra_name", inputText);
      // Starting the service, not just binding to it, keeps tracking alive after onPause unbinds.
      getActivity().startService(intent);

      CustomDialogFragment cDialog = new CustomDialogFragment();
      cDialog.setLayout(R.string.live_tracking_email_text);
      // Only the positive button has a listener, and it opens the share chooser.
      cDialog.setPositiveBtnTxt(R.string.live_tracking_email_ok).setPositiveListener(mLiveTrackingClickListener);
      cDialog.setNegativeBtnTxt(R.string.live_tracking_email_no);
      cDialog.show(getFragmentManager(), "");
    }
  }// end onSubmit(int,String)

  public void setCallback(LiveTrackerService.LiveTrackerServiceCallback cb) {
    this.mCallback = cb;
  }

  public void handleLiveTrackingClick() {
    // If tracking is active but the service is not yet bound, control falls to
    // startLiveTrackingInternal, which does nothing while tracking is active, so the click has no
    // effect.
    if (LiveTrackerService.mIsActive && mLiveTrackerService != null) {
      mLiveTrackerService.stopGPSTracking();
      // create simple CustomDialogFragment
      CustomDialogFragment cDialog = new CustomDialogFragment();
      cDialog.setPositiveBtnTxt(R.string.ok).setLayout(R.string.live_tracking_dialog_end_msg);
      cDialog.show(getFragmentManager(), "");
      // After tracking stops, the callback receives a null location.
      if (mCallback != null) mCallback.onUpdateLiveLocation(null);
    } else startLiveTrackingInternal();
  }// end handleLiveTrackingClick()

  /**
   * Starts tracking of the own position.
   */
  private void startLiveTrackingInternal() {
    if (!LiveTrackerService.mIsActive) {
      CustomDialogFragment cDialog = new CustomDialogFragment();
      // When offline, only a message is shown and no callback is registered, so onSubmit is never
      // reached.
      if (ConnectionManager.isConnected(getContext())) {
        cDialog.setCallback(this, ID_LIVE_TRACKING);
        cDialog.setTitle(R.string.live_tracking_dialog_pseudo_title).
                setLayout(R.layout.dialog_live_tracking_name, R.id.save_live_tracking_name, true);
      } else {
        cDialog.setLayout(R.string.live_tracking_dialog_need_internet);
      }
      cDialog.setCancelable(true);
      cDialog.show(getFragmentManager(), "");
    }
  }// end startLiveTrackingInternal()

  /**
   * OnClickListener to handle Email dialog after Live Tracking start
   */
  private DialogInterface.OnClickListener mLiveTrackingClickListener = new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int which) {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        String deviceId = PurchaseStorage.getInstance(getActivity()).mDeviceID;

        // The device ID from purchase storage fills the body format and the tracking name fills
        // the subject format.
        String text = getString(R.string.live_tracking_email_body,deviceId);
        String subject = getString(R.string.live_tracking_email_subject, mLiveTrackingName);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.setType("text/plain");

        // The chooser lets the user pick any app that handles ACTION_SEND with plain text.
        startActivity(Intent.createChooser(intent, getString(R.string.live_tracking_chooser_title)));
      }
    }// end onClick(DialogInterface,int)
  };// end mLiveTrackingClickListener

}// end class
