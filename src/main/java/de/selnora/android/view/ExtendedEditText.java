/*
 * An EditText that reports closing the keyboard to a single callback: when the back key is
 * released before the IME handles it (asDoneAction false), and when the IME search action fires
 * (true). Each constructor registers the view as its own editor-action listener, so calling
 * setOnEditorActionListener elsewhere replaces this handling.
 */
package de.selnora.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class ExtendedEditText extends EditText implements TextView.OnEditorActionListener {

    private ExtendedEditTextCallback mCallback;

    public ExtendedEditText(Context context) {
        super(context);
        this.setOnEditorActionListener(this);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnEditorActionListener(this);
    }

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnEditorActionListener(this);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            // Returns false so the event is not consumed and the IME still closes as usual.
            if(mCallback != null)
                mCallback.onKeyBoardClose(false, KeyEvent.KEYCODE_BACK, this);
            return false;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null when the action comes from the soft keyboard. A hardware Enter sends both
        // down and up, so only the up is reported.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                && (event == null || event.getAction() == KeyEvent.ACTION_UP)) {
            if (mCallback != null) {
                mCallback.onKeyBoardClose(true, EditorInfo.IME_ACTION_SEARCH, this);
            }
        } else
            return false;
        // The search action counts as consumed even without a callback. Every other action returns
        // false, which leaves it to the default handling.
        return true;
    }

    public ExtendedEditText setCallback(ExtendedEditTextCallback cb){
        mCallback = cb;

        // Returns this so it can be chained after construction.
        return this;
    }

    public interface ExtendedEditTextCallback {
        void onKeyBoardClose(boolean asDoneAction, int action, EditText caller);
    }
}
