package de.selnora.android.activity.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import de.selnora.android.activity.fragment.callbacks.DialogFragmentCallback;

/**
 * Simple dialog of the app: a title, a message or a layout with an input field, and up to three buttons.
 * All setters return the fragment, so they can be chained before show() is called.
 * Without any button text an ok button is shown. With a layout and a {@link DialogFragmentCallback} the text of the
 * input field is handed to the callback when the positive button is clicked.
 */
public class CustomDialogFragment extends DialogFragment {

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_MESSAGE = "key_message";
    private static final String KEY_LAYOUT = "key_layout";
    private static final String KEY_INPUT_ID = "key_input_id";
    private static final String KEY_SHOW_KEYBOARD = "key_show_keyboard";
    private static final String KEY_POSITIVE = "key_positive";
    private static final String KEY_NEGATIVE = "key_negative";
    private static final String KEY_NEUTRAL = "key_neutral";

    private int mTitleRes;
    private String mMessage;
    private int mMessageRes;
    private Object[] mMessageArgs;

    private int mLayoutRes;
    private int mInputId;
    private boolean mShowKeyboard;
    private TextView mInput;

    private String mPreDefinedValue;
    private int mPreDefinedViewId;
    private boolean mPreDefinedSelectAll;

    private int mPositiveTxt;
    private int mNegativeTxt;
    private int mNeutralTxt;
    private DialogInterface.OnClickListener mPositiveListener;
    private DialogInterface.OnClickListener mNegativeListener;
    private DialogInterface.OnClickListener mNeutralListener;

    private DialogFragmentCallback mCallback;
    private int mCallbackId;

    private long mDismissAfter;
    private Handler mHandler = new Handler();

    public CustomDialogFragment() {
    }

    /**
     * Sets the callback that gets the text of the input field and the id of the dialog.
     */
    public CustomDialogFragment setCallback(DialogFragmentCallback callback, int id) {
        mCallback = callback;
        mCallbackId = id;
        return this;
    }

    public CustomDialogFragment setTitle(int titleRes) {
        mTitleRes = titleRes;
        return this;
    }

    /**
     * Shows the string resource as message.
     */
    public CustomDialogFragment setLayout(int messageRes) {
        mMessageRes = messageRes;
        mMessageArgs = null;
        mMessage = null;
        mLayoutRes = 0;
        return this;
    }

    /**
     * Shows the string resource, formatted with the given arguments, as message.
     */
    public CustomDialogFragment setLayout(int messageRes, Object... args) {
        mMessageRes = messageRes;
        mMessageArgs = args;
        mMessage = null;
        mLayoutRes = 0;
        return this;
    }

    /**
     * Shows the text as message.
     */
    public CustomDialogFragment setLayout(String message) {
        mMessage = message;
        mMessageRes = 0;
        mLayoutRes = 0;
        return this;
    }

    /**
     * Shows the layout in the dialog.
     *
     * @param layoutRes    the layout
     * @param inputId      the id of the input field in the layout, whose text is handed to the callback
     * @param showKeyboard show the keyboard for the input field
     */
    public CustomDialogFragment setLayout(int layoutRes, int inputId, boolean showKeyboard) {
        mLayoutRes = layoutRes;
        mInputId = inputId;
        mShowKeyboard = showKeyboard;
        mMessage = null;
        mMessageRes = 0;
        return this;
    }

    /**
     * Sets a value into a view of the layout.
     *
     * @param value     the text
     * @param viewId    the id of the view in the layout
     * @param selectAll select the text, so typing replaces it
     */
    public CustomDialogFragment setPreDefinedValue(String value, int viewId, boolean selectAll) {
        mPreDefinedValue = value;
        mPreDefinedViewId = viewId;
        mPreDefinedSelectAll = selectAll;
        return this;
    }

    public CustomDialogFragment setPositiveBtnTxt(int txtRes) {
        mPositiveTxt = txtRes;
        return this;
    }

    public CustomDialogFragment setNegativeBtnTxt(int txtRes) {
        mNegativeTxt = txtRes;
        return this;
    }

    public CustomDialogFragment setNeutralBtnTxt(int txtRes) {
        mNeutralTxt = txtRes;
        return this;
    }

    public CustomDialogFragment setPositiveListener(DialogInterface.OnClickListener listener) {
        mPositiveListener = listener;
        return this;
    }

    public CustomDialogFragment setNegativeListener(DialogInterface.OnClickListener listener) {
        mNegativeListener = listener;
        return this;
    }

    public CustomDialogFragment setNeutralListener(DialogInterface.OnClickListener listener) {
        mNeutralListener = listener;
        return this;
    }

    /**
     * Dismisses the dialog by itself after the given time.
     *
     * @param millis time in milliseconds
     */
    public CustomDialogFragment setDismissAfter(long millis) {
        mDismissAfter = millis;
        return this;
    }

    /**
     * Shows the dialog with the given transaction.
     *
     * @param allowStateLoss commit the transaction even if the state of the activity is already saved
     */
    public int show(FragmentTransaction transaction, String tag, boolean allowStateLoss) {
        if (!allowStateLoss) {
            return show(transaction, tag);
        }
        transaction.add(this, tag);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mTitleRes = savedInstanceState.getInt(KEY_TITLE, mTitleRes);
            if (savedInstanceState.containsKey(KEY_MESSAGE)) {
                mMessage = savedInstanceState.getString(KEY_MESSAGE);
                mMessageRes = 0;
            }
            mLayoutRes = savedInstanceState.getInt(KEY_LAYOUT, mLayoutRes);
            mInputId = savedInstanceState.getInt(KEY_INPUT_ID, mInputId);
            mShowKeyboard = savedInstanceState.getBoolean(KEY_SHOW_KEYBOARD, mShowKeyboard);
            mPositiveTxt = savedInstanceState.getInt(KEY_POSITIVE, mPositiveTxt);
            mNegativeTxt = savedInstanceState.getInt(KEY_NEGATIVE, mNegativeTxt);
            mNeutralTxt = savedInstanceState.getInt(KEY_NEUTRAL, mNeutralTxt);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if (mTitleRes != 0) {
            builder.setTitle(mTitleRes);
        }

        if (mLayoutRes != 0) {
            View view = LayoutInflater.from(getActivity()).inflate(mLayoutRes, null);
            mInput = mInputId != 0 ? (TextView) view.findViewById(mInputId) : null;

            if (mPreDefinedValue != null && mPreDefinedViewId != 0) {
                View preDefined = view.findViewById(mPreDefinedViewId);
                if (preDefined instanceof TextView) {
                    ((TextView) preDefined).setText(mPreDefinedValue);
                    if (preDefined instanceof EditText && mPreDefinedSelectAll) {
                        ((EditText) preDefined).selectAll();
                    }
                }
            }
            builder.setView(view);
        } else {
            builder.setMessage(getMessage());
        }

        builder.setPositiveButton(mPositiveTxt != 0 ? mPositiveTxt : R.string.ok, mPositiveClickListener);

        if (mNegativeTxt != 0 || mNegativeListener != null) {
            builder.setNegativeButton(mNegativeTxt != 0 ? mNegativeTxt : R.string.cancel, mNegativeListener);
        }

        if (mNeutralTxt != 0 || mNeutralListener != null) {
            builder.setNeutralButton(mNeutralTxt != 0 ? mNeutralTxt : R.string.cancel, mNeutralListener);
        }

        AlertDialog dialog = builder.create();

        if (mInput != null && mShowKeyboard) {
            mInput.requestFocus();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDismissAfter > 0) {
            mHandler.removeCallbacks(mDismissRunnable);
            mHandler.postDelayed(mDismissRunnable, mDismissAfter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mDismissRunnable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TITLE, mTitleRes);
        if (mLayoutRes == 0 && isAdded()) {
            outState.putString(KEY_MESSAGE, getMessage());
        }
        outState.putInt(KEY_LAYOUT, mLayoutRes);
        outState.putInt(KEY_INPUT_ID, mInputId);
        outState.putBoolean(KEY_SHOW_KEYBOARD, mShowKeyboard);
        outState.putInt(KEY_POSITIVE, mPositiveTxt);
        outState.putInt(KEY_NEGATIVE, mNegativeTxt);
        outState.putInt(KEY_NEUTRAL, mNeutralTxt);
    }

    private String getMessage() {
        if (mMessageRes != 0) {
            return mMessageArgs != null && mMessageArgs.length > 0 ? getString(mMessageRes, mMessageArgs) : getString(mMessageRes);
        }
        return mMessage;
    }

    private DialogInterface.OnClickListener mPositiveClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(dialog, which);
            }
            if (mCallback != null) {
                mCallback.onSubmit(mCallbackId, mInput != null ? mInput.getText().toString() : null);
            }
        }
    };

    private Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    };
}
