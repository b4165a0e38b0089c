/*
 * Provides a coordinate entry screen with decimal latitude and longitude fields plus a degree and
 * minute pair for each axis; typing in one form rewrites the other. A single TextWatcher follows
 * focus: onFocusChange moves it to the newly focused field, and touches request focus so that this
 * happens. Searching reads only the decimal fields, rejects a zero in either, passes the LatLng to
 * the callback and removes the fragment. Closing the keyboard without the action key, or closing
 * the search view while no field has focus, also removes it.
 */
package de.selnora.android.bayernatlas.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.bayernatlas.R;
import de.selnora.android.view.ExtendedEditText;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class SearchFragment extends Fragment implements View.OnClickListener, TextWatcher, ExtendedEditText.ExtendedEditTextCallback, View.OnFocusChangeListener, View.OnTouchListener {

    private View            mTxtLat;
    private View            mTxtLng;
    private View            mTxtWGSLatFirst;
    private View            mTxtWGSLatSecond;
    private View            mTxtWGSLngFirst;
    private View            mTxtWGSLngSecond;
    private View            mBtnSearch;

    /**
     * The field that currently carries this fragment's TextWatcher, or null before any field gains
     * focus. Because only this field has the watcher, the setText calls in toDeg and toDec on the
     * other fields do not start another conversion.
     */
    private View            mCurrentFocusedEdit;
    /**
     * May be null; every use checks before calling it.
     */
    private SearchCallback  mCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bayernaltas_search, container, false);

        mTxtLng             = view.findViewById(R.id.edTxtSearchLng);
        mTxtLat             = view.findViewById(R.id.edTxtSearchLat);
        mTxtWGSLngFirst     = view.findViewById(R.id.edTxtSearchWGSLngFirst);
        mTxtWGSLngSecond    = view.findViewById(R.id.edTxtSearchWGSLngSecond);
        mTxtWGSLatFirst     = view.findViewById(R.id.edTxtSearchWGSLatFirst);
        mTxtWGSLatSecond    = view.findViewById(R.id.edTxtSearchWGSLatSecond);
        mBtnSearch          = view.findViewById(R.id.btnSearchStart);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // All six fields report keyboard closing, focus changes and touches to this fragment.
        super.onActivityCreated(savedInstanceState);

        ((ExtendedEditText) mTxtLat).setCallback( this).setOnFocusChangeListener(this);
        mTxtLat.setOnTouchListener(this);
        ((ExtendedEditText) mTxtLng).setCallback( this).setOnFocusChangeListener(this);
        mTxtLng.setOnTouchListener(this);
        ((ExtendedEditText) mTxtWGSLatFirst).setCallback( this).setOnFocusChangeListener(this);
        mTxtWGSLatFirst.setOnTouchListener(this);
        ((ExtendedEditText) mTxtWGSLatSecond).setCallback( this).setOnFocusChangeListener(this);
        mTxtWGSLatSecond.setOnTouchListener(this);
        ((ExtendedEditText) mTxtWGSLngFirst).setCallback( this).setOnFocusChangeListener(this);
        mTxtWGSLngFirst.setOnTouchListener(this);
        ((ExtendedEditText) mTxtWGSLngSecond).setCallback( this).setOnFocusChangeListener(this);
        mTxtWGSLngSecond.setOnTouchListener(this);

        mBtnSearch.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSearchStart) {
            startSearch();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mCurrentFocusedEdit != null) {
            ((TextView) mCurrentFocusedEdit).removeTextChangedListener(this);
            // The watcher is detached while editing, so replace does not re-enter
            // afterTextChanged. Only the first dot becomes a comma: "48.5" turns into "48,5".
            int point = s.toString().indexOf(".");
            if (point != -1) {
                s.replace(point, point + 1, ",");
            }
            ((TextView) mCurrentFocusedEdit).addTextChangedListener(this);
            // The focused field's id picks the direction: a decimal field fills its degree and
            // minute pair, and either field of a pair fills its decimal field.
            if (mCurrentFocusedEdit.getId() == R.id.edTxtSearchLat) {
                toDeg((EditText) mTxtLat, (EditText) mTxtWGSLatFirst, (EditText) mTxtWGSLatSecond);
            }
            else if (mCurrentFocusedEdit.getId() == R.id.edTxtSearchLng) {
                toDeg((EditText) mTxtLng, (EditText) mTxtWGSLngFirst, (EditText) mTxtWGSLngSecond);
            }
            else if (mCurrentFocusedEdit.getId() == R.id.edTxtSearchWGSLatFirst
                    || mCurrentFocusedEdit.getId() == R.id.edTxtSearchWGSLatSecond) {
                toDec((EditText) mTxtWGSLatFirst, (EditText) mTxtWGSLatSecond, (EditText) mTxtLat);
            }
            else if (mCurrentFocusedEdit.getId() == R.id.edTxtSearchWGSLngFirst
                    || mCurrentFocusedEdit.getId() == R.id.edTxtSearchWGSLngSecond) {
                toDec((EditText) mTxtWGSLngFirst, (EditText) mTxtWGSLngSecond, (EditText) mTxtLng);
            }
        }
    }

    @Override
    public void onKeyBoardClose(boolean isAction, int keyCode, EditText edTxt) {
        // The action key starts a search; any other keyboard close drops the fragment.
        if (isAction)
            startSearch();
        else
            removeFragment();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus changes nothing; the watcher stays on the old field until another field
        // gains focus.
        if (hasFocus) {
            if (mCurrentFocusedEdit != null)
                ((EditText) mCurrentFocusedEdit).removeTextChangedListener(this);
            mCurrentFocusedEdit     = v;
            ((EditText) mCurrentFocusedEdit).addTextChangedListener(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocus();
        // Returning false lets the field handle the touch as usual, for example placing the
        // cursor.
        return false;
    }

    public void setCallback(SearchCallback pCallback) {
        mCallback   = pCallback;
    }

    /**
     * Returns true only when it removed the fragment; while any of the six fields has focus the
     * fragment stays and false is returned.
     */
    public boolean onSearchViewClosed() {
        boolean decimalHasFocus = mTxtLat.hasFocus()
                            || mTxtLng.hasFocus();

        boolean wgsLatHasFocus = mTxtWGSLatFirst.hasFocus()
                            || mTxtWGSLatSecond.hasFocus();

        boolean wgsLngHasFocus = mTxtWGSLngFirst.hasFocus()
                            || mTxtWGSLngSecond.hasFocus();

        if (decimalHasFocus || wgsLatHasFocus || wgsLngHasFocus) {
            return false;
        }
        else {
            removeFragment();
            return true;
        }
    }

    private void removeFragment() {
        // The callback is notified as soon as the removal is committed.
        getFragmentManager().beginTransaction().remove(SearchFragment.this).commit();
        if (mCallback != null)
            mCallback.onSearchFragmentRemoved();
    }


    private void startSearch() {
        // get latitude ang longitude configuration
        LatLng  latlng  = new LatLng(numFrom(((EditText) mTxtLat).getText().toString()), numFrom(((EditText) mTxtLng).getText().toString()));

        // Unparseable or empty text yields 0 from numFrom, so it fails this check like a literal
        // 0: "abc" shows the error dialog. With no callback set, nothing happens and the fragment
        // stays.
        if (latlng.getLatitude() != 0 && latlng.getLongitude() != 0) {
            if (mCallback != null) {
                // hide keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

                mCallback.onSearchClicked(latlng);

                removeFragment();
            }
        }
        else {
            // show alert dialog
            CustomDialogFragment cDialog = new CustomDialogFragment();
            cDialog.setLayout(R.string.search_dialog_error);
            cDialog.show(getFragmentManager(), "");
        }
    }
    
    private void toDeg(EditText dec, EditText deg, EditText min) {
        // German formatting writes a comma as the decimal separator, matching the comma
        // afterTextChanged inserts; the pattern allows up to seven fraction digits.
        DecimalFormat   dc          = (DecimalFormat) NumberFormat.getNumberInstance(Locale.GERMAN);
        dc.applyPattern("##.#######");

        double d                    = numFrom(dec.getText().toString());
        deg.setText( dc.format( Math.floor(d) ) );
        // The minutes field gets the fractional part times 60. Example: 48.5 gives degrees "48"
        // and minutes "30". For -11.25, floor is -12, so the result is "-12" and "45".
        min.setText( dc.format( (d - Math.floor(d)) * 100 * 60 / 100 ) );
    }

    private void toDec(EditText deg, EditText min, EditText dec) {
        // An empty degree field counts as 0.
        int degree  = TextUtils.isEmpty(deg.getText().toString()) ? 0 : Integer.valueOf(deg.getText().toString());
        double minutes      = numFrom(min.getText().toString());
        // Minutes are capped at 60, so "75" is treated as 60.
        minutes     = Math.min(60, minutes);
        // Example: degrees 48 and minutes 30 give 48 + 30 * 100 / 60.0 / 100 = 48.5, written as
        // "48,5".
        double coord        = degree + minutes * 100 / 60.0 / 100;
        DecimalFormat   dc          = (DecimalFormat) NumberFormat.getNumberInstance(Locale.GERMAN);
        dc.applyPattern("##.#######");
        dec.setText(dc.format(coord));
    }

    /**
     * Commas become dots because Double.valueOf only accepts a dot. Text it cannot parse throws
     * and yields 0, and "NaN" parses to NaN and also yields 0.
     */
    private double numFrom(String pText) {
        try {
            double d    = Double.valueOf(pText.replace(",", "."));
            if (!Double.isNaN(d))
                return d;
            return 0;
        }
        catch (NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * Implemented by the host to receive the chosen coordinates and to learn that the fragment was
     * removed.
     */
    public interface SearchCallback {
        void onSearchClicked(LatLng pUserLocation);
        void onSearchFragmentRemoved();
    }

}
