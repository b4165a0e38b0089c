/*
 * Shows a list of pin results in a ResultFragment, with a filter panel in a side drawer. A click
 * on a result opens the map, or a photo sphere viewer when the query is a panorama query. Input
 * arrives through intent extras plus a shared LargeBundleHelper bundle. initFragment passes both
 * into the result fragment, and onLoadComplete runs it again whenever the fragment still has no
 * items. Filter edits reach the result list only when the drawer closes, through a drawer listener
 * registered in onResume and removed in onPause. Saved-list and cluster views lock the drawer and
 * drop the filter menu entry.
 */
package de.selnora.android.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import de.selnora.android.App;
import de.selnora.android.MainCategories;
import de.selnora.android.activity.fragment.FilterPanelFragment;
import de.selnora.android.activity.fragment.ResultFragment;
import de.selnora.android.activity.fragment.callbacks.ResultCallback;
import de.selnora.android.activity.fragment.dialog.CustomDialogFragment;
import de.selnora.android.map.MapPin;
import de.selnora.android.map.PinData;
import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.service.params.GetPinDataNearCoordinateExParams;
import de.selnora.android.sources.MultiQueryParam;
import de.selnora.android.util.LargeBundleHelper;
import de.selnora.android.util.SliderArguments;
import de.selnora.android.view.ActionBarHeaderTitleView;

import java.util.ArrayList;

public class ResultActivity extends ActionBarActivityBase implements ResultCallback, FilterPanelFragment.IFilterPanelFragment
{

    /**
     * KEY_PIN_DATAS and KEY_COUNT_ALL are read from the LargeBundleHelper bundle in initFragment,
     * while KEY_PARAM and KEY_MULTI_QUERY_PARAM are read from the intent extras.
     */
    public static final String KEY_PIN_DATAS = "key_pin_datas";
    public static final String KEY_PARAM = "key_param";
    public static final String KEY_COUNT_ALL = "key_count_all";
    public static final String KEY_MULTI_QUERY_PARAM = "key_multi_query_param";

    private View mDrawerFrame;
    private DrawerLayout mDrawerLayout;
    /**
     * Pin chosen for the photo sphere viewer, held from the moment the 2D/3D dialog opens until
     * one of its buttons is pressed.
     */
    private PinData mPhotoSphereData;

    /**
     * Shared by both dialog buttons, which position tells apart: the positive (3D) button starts
     * the viewer with vr_mode_enabled true and the negative (2D) button with false.
     */
    private DialogInterface.OnClickListener mDialogPanoramaClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int position) {
            if (mPhotoSphereData != null) {
                ArrayList<PinData> list = new ArrayList<>();
                list.add(mPhotoSphereData);
                // Cleared before the viewer starts, so a repeated click without a new selection
                // starts nothing.
                mPhotoSphereData = null;
                Intent intent = new Intent(getApplicationContext(), PhotoSphereActivity.class);
                // The viewer takes a list extra, so the single pin is wrapped in a one-element
                // list.
                intent.putParcelableArrayListExtra("pin_datas", list);
                intent.putExtra("vr_mode_enabled", (position == DialogInterface.BUTTON_POSITIVE ));
                startActivity(intent);
            }
        }
    };

    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View view, float v) {

        }

        @Override
        public void onDrawerOpened(View view) {

        }
        @Override
        public void onDrawerClosed(View view) {
            FilterPanelFragment filterFrag = (FilterPanelFragment) getSupportFragmentManager().findFragmentById(R.id.filter_panel);
            // Filter changes are applied only on close and only when the panel reports changed
            // values, so opening and closing the drawer without edits does not re-query the result
            // list.
            if(filterFrag.hasChangedValues()){
                ResultFragment frag = (ResultFragment) getSupportFragmentManager().findFragmentById(R.id.result_frag);
                if(frag != null) {
                    frag.setFilterExtraQuery(filterFrag.getQuery());
                }
            }
        }
        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);

        // Skipped when the activity is recreated from saved state, so the restored result fragment
        // is not refilled from the intent here.
        if (savedInstanceState == null) {
            initFragment();
        }

        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        setTitle();

        mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        mDrawerFrame = findViewById(R.id.left_drawer);

        // Saved-list mode and cluster results lock the drawer shut; the same condition removes the
        // filter menu item in onCreateOptionsMenu, so the two checks must stay alike.
        if (MerklistManager.showMerklist(this) || getIntent().getExtras().containsKey("mappin_cluster_resource"))
        {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.activity_result, menu);

        if (MerklistManager.showMerklist(this) || getIntent().getExtras().containsKey("mappin_cluster_resource"))
        {
            menu.removeItem(R.id.action_filter);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open filter drawer; only a further press leaves, with the slide-out
        // transition applied right after finish().
        if (mDrawerLayout.isDrawerOpen(mDrawerFrame)) {
            mDrawerLayout.closeDrawer(mDrawerFrame);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = false;

        // The filter item toggles the drawer and consumes the event; every other item goes to the
        // base class, and Up also gets the same slide transition as Back.
        if (item.getItemId() == R.id.action_filter) {
            if (mDrawerLayout.isDrawerOpen(mDrawerFrame)) {
                mDrawerLayout.closeDrawer(mDrawerFrame);
            } else {
                mDrawerLayout.openDrawer(mDrawerFrame);
            }

            result = true;
        } else {
            result = super.onOptionsItemSelected(item);

            if (item.getItemId() == android.R.id.home)
            {
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }

        return result;
    }

    @Override
    public void onItemClick(ArrayList<PinData> datas, final PinData clickedData, int clickedPos, int countAll, int viewHeight, int currentTeaserHeight) {
        MultiQueryParam multiQueryParam = getIntent().getParcelableExtra(KEY_MULTI_QUERY_PARAM);
        // A result counts as panorama only when the intent's MultiQueryParam has special equal to
        // "panorama"; a missing param or an empty special takes the map path.
        boolean isPanorama = (multiQueryParam != null && !TextUtils.isEmpty(multiQueryParam.getSpecial())
                && multiQueryParam.getSpecial().equals("panorama"));
        if(!isPanorama) {
            boolean isTourCat = clickedData.getMainCategory().equals(MainCategories.Tour);
            float panelWeightPortrait = 0.50f;

            Intent intent = new Intent(this, MapActivity.class);

            // The portrait panel weight 0.50, clicked position, total count, view and teaser
            // heights and the search param from the intent are packed with the full pin list into
            // SliderArguments for MapActivity.
            SliderArguments helper = new SliderArguments(panelWeightPortrait,
                    false, isTourCat, clickedPos, countAll, clickedData,
                    viewHeight, currentTeaserHeight, getIntent().<GetPinDataNearCoordinateExParams>getParcelableExtra(KEY_PARAM))
                    .setPinDatas(datas);

            Bundle largeData = new Bundle();
            largeData.putParcelable("key_slider_args_helper", helper);

            // The arguments travel through LargeBundleHelper's shared bundle instead of intent
            // extras, so the MapActivity intent carries no extras of its own.
            LargeBundleHelper.getHelper().set(largeData);

            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }else{
            // Panorama results need the NFC permission; when it is denied only a toast appears and
            // no pin is stored.
            if( ContextCompat.checkSelfPermission(this, Manifest.permission.NFC) == PackageManager.PERMISSION_DENIED){
                String permText = getString(R.string.permission_denied_nfc);
                Toast.makeText(this, permText, Toast.LENGTH_SHORT).show();
            }else{
                mPhotoSphereData = clickedData;
                CustomDialogFragment cDialog = new CustomDialogFragment();
                cDialog.setLayout(R.string.photo_sphere_msg_how_to_display);
                cDialog.setPositiveBtnTxt(R.string.photo_sphere_msg_3d)
                        .setPositiveListener(mDialogPanoramaClickListener);
                cDialog.setNegativeBtnTxt(R.string.photo_sphere_msg_2d)
                        .setNegativeListener(mDialogPanoramaClickListener);
                // Not cancelable, so the dialog closes only through one of its two buttons, both
                // of which go to mDialogPanoramaClickListener and consume mPhotoSphereData.
                cDialog.setCancelable(false);
                cDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public void onShouldUpdateFilterFragment() {
        // Refreshes the filter panel with null data, and only while a result fragment is attached.
        ResultFragment frag = (ResultFragment) getSupportFragmentManager().findFragmentById(R.id.result_frag);
        if(frag != null) {
            FilterPanelFragment filterFrag = (FilterPanelFragment) getSupportFragmentManager().findFragmentById(R.id.filter_panel);
            if(filterFrag != null) {
                filterFrag.updateUI(null);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        // The new intent is stored first, so later getIntent() calls in onItemClick, onResume and
        // initFragment see its extras.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The drawer listener lives only between onResume and onPause; removing it here pairs with
        // the add in onResume, so it is never registered twice.
        mDrawerLayout.removeDrawerListener(mDrawerListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // In saved-list mode the list is reloaded from MerklistManager on every resume, so the
        // shown pins match the manager's current ones.
        if(MerklistManager.showMerklist(this)) {
            ResultFragment frag = (ResultFragment) getSupportFragmentManager().findFragmentById(R.id.result_frag);
            frag.onDataChanged(MerklistManager.getInstance(this).getPinDatas(-1, true).getPinDatas());
        }

        mDrawerLayout.addDrawerListener(mDrawerListener);


        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // The screen name is the title extra plus " screen", e.g. the title "Hotels" gives
            // "Hotels screen"; a missing title gives " screen".
            App.getInstance().trackScreenView(extras.getString("key_title", "") + " screen");
        }
    }

    @Override
    public void onLoadStart() {
        // Lets the result fragment adjust its views when loading starts; nothing happens if it is
        // not attached.
        ResultFragment frag = (ResultFragment) getSupportFragmentManager().findFragmentById(R.id.result_frag);
        if(frag != null) {
            frag.handleViews();
        }
    }

    @Override
    public void onLoadComplete() {
        ResultFragment frag = (ResultFragment) getSupportFragmentManager().findFragmentById(R.id.result_frag);
        // If loading ended with items, the fragment finishes normally; otherwise initFragment
        // refills it from the intent and large-bundle data, and that does nothing if the fragment
        // is missing.
        if(frag != null && frag.hasItems()) {
            frag.onLoadComplete();
        }else{
            initFragment();
        }
    }

    /**
     * Returns true only when a non-empty key_title extra and an action bar both exist; the title
     * is then shown as an ActionBarHeaderTitleView custom view, centered by the
     * show_title_centered resource.
     */
    public boolean setTitle() {
        boolean result = true;

        String title = null;
        Bundle bundle = getIntent().getExtras();

        if(bundle != null && bundle.containsKey("key_title")) {
            title = bundle.getString("key_title");
        }

        if(!TextUtils.isEmpty(title) && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);

            ActionBarHeaderTitleView title1 = new ActionBarHeaderTitleView(this, title, getResources().getBoolean(R.bool.show_title_centered));
            getSupportActionBar().setCustomView(title1, title1.getParams());
        }else{
            result = false;
        }

        return result;
    }

    /**
     * Changes the left drawer's lock mode only when it differs from the current one, and does
     * nothing before onCreate has found the drawer views.
     */
    public void setDrawerLockMode(int mode) {
        if(mDrawerFrame != null && mDrawerLayout != null &&
            mDrawerLayout.getDrawerLockMode(mDrawerFrame) != mode) {
            mDrawerLayout.setDrawerLockMode(mode, mDrawerFrame);
        }
    }

    private void initFragment() {
        ResultFragment frag = (ResultFragment) getSupportFragmentManager().findFragmentById(R.id.result_frag);
        // Fills the result fragment only when it exists and holds no items, so a list already
        // shown is kept.
        if (frag != null && !frag.hasItems()) {
            MapPin parent = (MapPin) getIntent().getSerializableExtra("mappin_cluster_resource");
            // Pins come from the cluster extra first; only when that is absent does the list fall
            // back to KEY_PIN_DATAS in the shared large bundle.
            ArrayList<PinData> pins = getIntent().getParcelableArrayListExtra("mappindatas_cluster_resource");
            Bundle largeData = LargeBundleHelper.getHelper().get();
            if (pins == null && largeData != null) {
                pins = largeData.getParcelableArrayList(KEY_PIN_DATAS);
            }
            boolean showMapBoundingBtn = getIntent().getBooleanExtra("result_page_show_map_bounding", false);
            String filter = getIntent().getStringExtra("categoryFilter");

            GetPinDataNearCoordinateExParams param = getIntent().getParcelableExtra(KEY_PARAM);
            // The total count defaults to 0 when there is no large bundle; it is set on the
            // fragment before updateList, so that call can already see it.
            int countAll = 0;
            if (largeData != null) {
                countAll = largeData.getInt(KEY_COUNT_ALL, 0);
            }
            frag.mCountAll = countAll;
            frag.updateList(parent, showMapBoundingBtn, filter, pins, param);
        }
    }

    @Override
    public void onApplyFilter() {
        // Closing the drawer here fires onDrawerClosed in mDrawerListener, which pushes the filter
        // query into the result fragment if values changed.
        if(mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mDrawerFrame)){
            mDrawerLayout.closeDrawer(mDrawerFrame);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are handed on to the result fragment, if one is attached.
        ResultFragment fragment = (ResultFragment) getSupportFragmentManager().findFragmentById(R.id.result_frag);
        if(fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
