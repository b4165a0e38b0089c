/*
 * Shows a filter panel with a search field, a sort spinner, QR scan access and three tour sliders,
 * and turns the chosen values into a query string. The view is built in onCreateView, then
 * onViewCreated wires the listeners and calls updateUI, which shows the tour sliders only when the
 * Tour category is selected. Every listener sets mHasChangedValues, and getQuery clears it, so the
 * host activity can rebuild results only after an edit. The apply button passes control back
 * through IFilterPanelFragment, and the sort choice is stored in the shared SortSettings instance.
 */
package de.selnora.android.activity.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hubermedia.de.libecontent.R;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import de.selnora.android.MainCategories;
import de.selnora.android.qr.QRConnector;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.util.SortSettings;

import java.util.Set;

/**
 * This class represents a fragment, which displays filter information, user can set via toggle view
 */
public class FilterPanelFragment extends Fragment
{
    /**
     * Request code for the camera permission; onRequestPermissionsResult acts only on this value.
     */
    public static final int PERMISSION_FILTER_QR = 204;
    private TextView mTxtSeekBarFilterTourDuration;
    private TextView mTxtSeekBarFilterTourDistance;
    private TextView mTxtSeekBarFilterTourElevation;
    private SeekBar mSeekBarFilterTourDuration;
    private SeekBar mSeekBarFilterTourDistance;
    private SeekBar mSeekBarFilterTourElevation;
    private EditText mSearch;
    private Spinner mSpinnerSort;

    /**
     * Handles the QR, clear and apply buttons, all registered in onViewCreated and told apart by
     * view id.
     */
    private View.OnClickListener mBtnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Scanning needs the camera, so the permission is checked first and the scan starts at
            // once only when it is already granted.
            if (v.getId() == R.id.imgBtnFilterQrSearch)
            {
                // check for camera permission
                if (ContextCompat.checkSelfPermission(FilterPanelFragment.this.getContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
                {
                    // runtime permissions can only be requested on Android M and later
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        ActivityCompat.requestPermissions(FilterPanelFragment.this.getActivity(), new String[]{Manifest.permission.CAMERA}, PERMISSION_FILTER_QR);
                    else
                        Toast.makeText(FilterPanelFragment.this.getContext(), R.string.permission_denied_qr, Toast.LENGTH_LONG).show();
                }
                else
                    // start scanning
                    scanQRCode();
            }
            else if (v.getId() == R.id.btnFilterClear)
            {
                // Clearing also marks the panel as changed, so the next check of hasChangedValues
                // reports it.
                reset();
            }
            else if (v.getId() == R.id.btnFilterApply)
            {
                // mCallback stays null when the activity does not implement IFilterPanelFragment,
                // so the apply button then does nothing.
                if (mCallback != null)
                    mCallback.onApplyFilter();
            }
        }
    };
    /**
     * Hides the soft keyboard when Enter is pressed in the search field.
     */
    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            boolean handled = false;
            // IME action buttons can arrive with a null event; those are not handled and return
            // false, so default handling goes on.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
            {
                InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                handled = true;
            }
            return handled;
        }
    };
    /**
     * Set in onAttach from the hosting activity and used only by the apply button.
     */
    private IFilterPanelFragment mCallback;
    /**
     * Any edit to the search text, including the clearing done by reset, flags the filter as
     * changed.
     */
    private TextWatcher mTextWatcherSearch = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            mHasChangedValues = true;
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    };
    /**
     * Writes each new spinner position to SortSettings at once, so the sort choice persists
     * without pressing apply.
     */
    private AdapterView.OnItemSelectedListener mSpinnerItemSelectedListener = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            mHasChangedValues = true;
            SortSettings.getInstance(getActivity()).setSelecetedItem(position, getContext());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {
        }
    };
    /**
     * Keeps each slider label in step with its slider and flags the change; it is attached only in
     * updateUI when tours are shown.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            mHasChangedValues = true;
            // The top value of each slider is shown as open-ended, for example progress 51 reads
            // "50+ km" while 50 reads "50 km".
            if (seekBar.getId() == R.id.seekBarFilterTourenHoehenmeter)
                mTxtSeekBarFilterTourElevation.setText(progress == 3001 ? "3000+ hm" : progress + " hm");
            else if (seekBar.getId() == R.id.seekBarFilterTourenKilometer)
                mTxtSeekBarFilterTourDistance.setText(progress == 51 ? "50+ km" : progress + " km");
            else if (seekBar.getId() == R.id.seekBarFilterTourenStunden)
                mTxtSeekBarFilterTourDuration.setText(progress == 11 ? "10+ h" : progress + " h");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }
    };
    /**
     * Lets the sliders keep horizontal drags inside a scrolling parent.
     */
    private View.OnTouchListener mSeekBarTouchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // This will compel the ScrollView to not disturb our SeekBar's event
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event to the SeekBar, so dragging still works.
            return false;
        }
    };
    /**
     * True after any user edit or reset; getQuery sets it back to false.
     */
    protected boolean mHasChangedValues;

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context ctx)
    {
        super.onAttach(ctx);
        try
        {
            // A host that is not an IFilterPanelFragment is accepted silently and leaves mCallback
            // null.
            mCallback = (IFilterPanelFragment) getActivity();
        }
        catch (ClassCastException e)
        {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        // Only looks up the views here; listeners and adapters are attached in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_filter_panel, parent, false);
        mTxtSeekBarFilterTourElevation = (TextView) view.findViewById(R.id.txtSeekBarFilterTourenHoehenmeter);
        mTxtSeekBarFilterTourDistance = (TextView) view.findViewById(R.id.txtSeekBarFilterTourenKilometer);
        mTxtSeekBarFilterTourDuration = (TextView) view
                .findViewById(R.id.txtSeekBarFilterTourenStunden);

        mSeekBarFilterTourElevation = (SeekBar) view.findViewById(R.id.seekBarFilterTourenHoehenmeter);
        mSeekBarFilterTourDistance = (SeekBar) view.findViewById(R.id.seekBarFilterTourenKilometer);
        mSeekBarFilterTourDuration = (SeekBar) view.findViewById(R.id.seekBarFilterTourenStunden);

        mSpinnerSort = (Spinner) view.findViewById(R.id.filterSpinnerSort);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ImageButton imgQrSearch = (ImageButton) view.findViewById(R.id.imgBtnFilterQrSearch);
        imgQrSearch.setOnClickListener(mBtnClickListener);
        view.findViewById(R.id.btnFilterClear).setOnClickListener(mBtnClickListener);
        view.findViewById(R.id.btnFilterApply).setOnClickListener(mBtnClickListener);
        mSearch = (EditText) view.findViewById(R.id.edTxtFilterSearchTerm);
        mSearch.setOnEditorActionListener(mEditorActionListener);
        mSearch.addTextChangedListener(mTextWatcherSearch);
        // The spinner items come from SortSettings, and the stored selection is restored before
        // the listener is set.
        ArrayAdapter dataAdapter = new ArrayAdapter<SortSettings.SortItem>(getActivity(), android.R.layout.simple_spinner_item, SortSettings.getInstance(getActivity()).getItems());
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSort.setAdapter(dataAdapter);
        mSpinnerSort.setSelection(SortSettings.getInstance(getActivity()).getIndexOfSelectedItem(getContext()));
        mSpinnerSort.setOnItemSelectedListener(mSpinnerItemSelectedListener);
        // update UI for tours
        updateUI(null);
    }

    /**
     * Lets the host skip rebuilding results when nothing changed since the last getQuery.
     */
    public boolean hasChangedValues()
    {
        return this.mHasChangedValues;
    }

    /**
     * Builds a range query from the panel and clears the changed flag as a side effect. Example:
     * search "lake", elevation 500, duration 3, distance at max gives "+(lake)+altdiff:[* TO 500]
     * +duration:[* TO 180] ".
     */
    public String getQuery()
    {
        this.mHasChangedValues = false;
        // get query with all terms as entered by user
        StringBuilder query = new StringBuilder("");
        // Surrounding spaces are trimmed, and a blank search adds no clause.
        String userQuery = mSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(userQuery))
            query.append("+(").append(userQuery).append(")");

        // When the view is gone or the tour panel is hidden, the slider values are ignored and
        // only the search clause is returned.
        if (getView() == null || getView().findViewById(R.id.holderFilterTour).getVisibility() == View.GONE)
            return query.toString();

        // add all settings for tours, if required
        if (mSeekBarFilterTourElevation.getProgress() < mSeekBarFilterTourElevation.getMax())
            query.append("+altdiff:[* TO ").append(mSeekBarFilterTourElevation.getProgress()).append("] ");
        // A slider at its maximum means no limit and adds no clause; hours are multiplied by 60,
        // so 3 becomes 180.
        if (mSeekBarFilterTourDuration.getProgress() < mSeekBarFilterTourDuration.getMax())
            query.append("+duration:[* TO ").append(mSeekBarFilterTourDuration.getProgress() * 60).append("] ");
        // Kilometres are multiplied by 1000, so 12 becomes 12000.
        if (mSeekBarFilterTourDistance.getProgress() < mSeekBarFilterTourDistance.getMax())
            query.append("+length:[* TO ").append(mSeekBarFilterTourDistance.getProgress() * 1000).append("] ");

        return query.toString();
    }

    /**
     * Reset current filter settings
     */
    public void reset()
    {
        // Needs the view from onCreateView, because it writes to the search field, spinner and
        // sliders directly.
        mHasChangedValues = true;
        // search and selection
        mSearch.setText("");
        // Resets the stored sort first, so the spinner then shows the default index.
        SortSettings.resetSortItems();
        mSpinnerSort.setSelection(SortSettings.getInstance(getActivity()).getIndexOfSelectedItem(getContext()));
        // tours
        mSeekBarFilterTourElevation.setProgress(3001);
        mSeekBarFilterTourDistance.setProgress(51);
        mSeekBarFilterTourDuration.setProgress(11);
    }

    /**
     * Shows or hides the tour settings for the given categories; null means read them from
     * FilterInternalSettings.
     */
    public void updateUI(Set<MainCategories> cats)
    {
        // Before the view exists there is nothing to update, so onViewCreated calls this again.
        if (getView() == null)
            return;

        if (cats == null)
            cats = FilterInternalSettings.get(getActivity()).getMainCategorieses(getContext());

        // The slider listeners are attached only in this branch, so hidden sliders never flag
        // changes.
        if (cats.contains(MainCategories.Tour))
        {
            // show tour specific settings
            getView().findViewById(R.id.holderFilterTour).setVisibility(View.VISIBLE);
            // setup tour seekbars
            SeekBar seekTmp = (SeekBar) getView().findViewById(
                    R.id.seekBarFilterTourenHoehenmeter);
            seekTmp.setOnSeekBarChangeListener(mSeekBarChangeListener);
            seekTmp.setOnTouchListener(mSeekBarTouchListener);
            seekTmp = (SeekBar) getView().findViewById(R.id.seekBarFilterTourenKilometer);
            seekTmp.setOnSeekBarChangeListener(mSeekBarChangeListener);
            seekTmp.setOnTouchListener(mSeekBarTouchListener);
            seekTmp = (SeekBar) getView().findViewById(R.id.seekBarFilterTourenStunden);
            seekTmp.setOnSeekBarChangeListener(mSeekBarChangeListener);
            seekTmp.setOnTouchListener(mSeekBarTouchListener);
        }
        else
            getView().findViewById(R.id.holderFilterTour).setVisibility(View.GONE);

        // The QR button is hidden when the enable_qr_code resource is false; the null check allows
        // layouts without that button.
        if (!getResources().getBoolean(R.bool.enable_qr_code) && getView().findViewById(R.id.imgBtnFilterQrSearch) != null)
            getView().findViewById(R.id.imgBtnFilterQrSearch).setVisibility(View.GONE);
    }

    /**
     * Selects a sort by its string value and then syncs the spinner to the resulting index.
     */
    public void updateSort(String sort)
    {
        SortSettings.getInstance(getContext()).setSelectedItem(sort, getContext());
        mSpinnerSort.setSelection(SortSettings.getInstance(getActivity()).getIndexOfSelectedItem(getContext()));
    }

    /**
     * Starts a scan by building a QRConnector for the activity; the scan result is not handled in
     * this class.
     */
    private void scanQRCode()
    {
        new QRConnector(getActivity());
    }

    /**
     * The request was made through the activity, so this runs only when the activity passes the
     * result on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
            // An empty result array means the request was cancelled and is treated as a denial.
            case PERMISSION_FILTER_QR:
                // accepted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    scanQRCode();
                else
                    // denied
                    Toast.makeText(getContext(), R.string.permission_denied_qr, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Implemented by the host activity to run the search when the user presses apply.
     */
    public interface IFilterPanelFragment
    {
        void onApplyFilter();
    }
}
