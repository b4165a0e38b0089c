/*
 * An AutoCompleteTextView that tells a registered listener when the back key is released before
 * the IME handles it, and passes along the current text.
 */
package de.selnora.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

/**
 * Listen on back button presses
 */
public class AutoCompleteEditTextView extends AutoCompleteTextView {
    /**
     * May be null. Back presses then pass through without a callback.
     */
    private EditTextImeBackListener mOnImeBack;

    public AutoCompleteEditTextView(Context context) {
        super(context);
    }

    public AutoCompleteEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteEditTextView(Context context, AttributeSet attrs,
            int style) {
        super(context, attrs, style);
    }

    public void setBackListener(EditTextImeBackListener listener) {
        mOnImeBack = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is checked, so each back press gives one callback and not two.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && mOnImeBack != null) {
            mOnImeBack.onImeBack(this, this.getText().toString());
        }
        // The event is then passed to dispatchKeyEvent, so ordinary key handling still runs after
        // the listener.
        return super.dispatchKeyEvent(event);
    }

    public interface EditTextImeBackListener {
        void onImeBack(AutoCompleteEditTextView view, String text);
    }
}
