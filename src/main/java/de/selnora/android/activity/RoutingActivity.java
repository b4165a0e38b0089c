/*
 * Shows a route editor with a routing fragment, a radio group for the routing provider, add-point
 * and delete controls, a progress bar and a preview area. Way points and provider live in the
 * shared RoutingRoute object. Picking a provider or changing the route calls onRouteChanged, which
 * starts a RoutingExecutor once there are at least two way points. The executor listener callbacks
 * flip mRoutingLoading, and updateUI derives every view state from that flag and the way point
 * count. Provider buttons depend on MapConfig, so they are set up again when the config finishes
 * loading.
 */
package de.selnora.android.activity;

import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import de.selnora.android.activity.fragment.RoutingFragment;
import de.selnora.android.activity.fragment.RoutingPreviewFragment;
import de.selnora.android.activity.fragment.callbacks.RoutingFragmentCallback;
import de.selnora.android.map.MapConfig;
import de.selnora.android.map.RoutingType;
import de.selnora.android.routing.RoutingExecutor;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.service.params.CalculateRouteParams;
import de.selnora.android.util.Utils;

import java.util.ArrayList;

public class RoutingActivity extends ActionBarActivityBase implements RoutingExecutor.RoutingExecutorListener, View.OnClickListener, RoutingFragmentCallback
{

    private TextView mTitleView;
    private RadioGroup mRadioGroupRoutingType;
    private int mFlexibleSpaceHeight;
    private View mPrgBarLoading, mHolderAddPoint, mImgDelete;
    /**
     * mRoutingLoading is true between onRoutingStart and onRoutingFinished; once onDestroy has
     * run, mIsDestroyed makes updateUI return without touching any view.
     */
    private boolean mRoutingLoading, mIsDestroyed;
    /**
     * Target top margin for mHolderAddAnimation; showAddPoint sets it to the holder's current
     * height just before animating.
     */
    private int mHolderTopMargin;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_routing);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleView = (TextView)findViewById(R.id.title);
        mTitleView.setVisibility(View.GONE);
        setTitle(null);

        mRadioGroupRoutingType = (RadioGroup)findViewById(R.id.rdGroupRoutingType);
        mRadioGroupRoutingType.setOnCheckedChangeListener(mCheckedChangeListener);

        mFlexibleSpaceHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_routing_height);
        // The flexible space is sized to the routing header dimension plus the action bar height,
        // e.g. 150 px plus 56 px gives 206 px.
        final int flexibleSpaceAndToolbarHeight = mFlexibleSpaceHeight + getActionBarSize();
        final View flexibleSpace = findViewById(R.id.flexible_space);
        flexibleSpace.getLayoutParams().height = flexibleSpaceAndToolbarHeight;
        mPrgBarLoading = findViewById(R.id.prgBarRoutingCalc);
        mHolderAddPoint = findViewById(R.id.holderRoutingAddPoint);
        ImageView _imgAddRoutingPoint = (ImageView)findViewById(R.id.imgRoutingAddPoint);
        _imgAddRoutingPoint.setOnClickListener(this);
        findViewById(R.id.txtRoutingAddPoint).setOnClickListener(this);
        mImgDelete = findViewById(R.id.imgRoutingDeleteRoute);
        mImgDelete.setOnClickListener(this);
        // Called here and again from onConfigLoaded, because MapConfig may not be initialized yet
        // at creation.
        setRoutingTypes();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // updateUI is deferred to a global layout callback on the add-point holder, so
        // showAddPoint reads the holder's height after layout rather than before it.
        Utils.addOnGlobalLayoutListener(mHolderAddPoint, new Runnable() {
            @Override
            public void run() {
                updateUI();
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Set after super.onDestroy(); updateUI checks this flag before using any view.
        mIsDestroyed = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public void onConfigLoaded()
    {
        super.onConfigLoaded();

        setRoutingTypes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = false;

        // Up simply finishes with no custom transition; other items go to the base class.
        if(item.getItemId() == android.R.id.home)
        {
            finish();

            result = true;
        }
        else
        {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onClick(View v)
    {
        // Both the add-point icon and its text open the routing fragment's way point dialog, and
        // the delete icon asks the fragment to delete the route; neither does anything if the
        // fragment is not attached.
        if(v.getId() == R.id.imgRoutingAddPoint || v.getId() == R.id.txtRoutingAddPoint)
        {
            RoutingFragment frag = (RoutingFragment)getSupportFragmentManager().findFragmentById(R.id.routing_frag);
            if(frag != null)
            {
                frag.showKindOfWayPointDialog();
            }
        }
        else if(v.getId() == R.id.imgRoutingDeleteRoute)
        {
            RoutingFragment frag = (RoutingFragment)getSupportFragmentManager().findFragmentById(R.id.routing_frag);
            if(frag != null)
            {
                frag.deleteRoute();
            }
        }
    }

    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
        {
            // Matches the checked button by its resource entry name: a routing type with id "bike"
            // belongs to the button named rdBtnbike. The match becomes the provider of the shared
            // route, and onRouteChanged then recalculates.
            String selBtn = getResources().getResourceEntryName(checkedId);
            ArrayList<RoutingType> types = MapConfig.getCurrentConfig(RoutingActivity.this).getEnabledRoutingTypes();

            for(RoutingType t : types)
            {
                if(selBtn.equals("rdBtn" + t.getId()))
                {
                    RoutingRoute.get(getApplicationContext()).setProvider(t.getId());

                    onRouteChanged();
                }
            }
        }
    };

    @Override
    public void onRouteChanged()
    {
        // Routing wird nur gestartet, wenn schon zwei WayPoints vorhanden sind

        RoutingRoute route = RoutingRoute.get(this);
        // Otherwise only updateUI runs, which removes any leftover preview. When calculating, this
        // activity is passed in as the RoutingExecutorListener whose onRoutingStart and
        // onRoutingFinished drive the loading state.
        if (route.getWayPointsSize() > 1)
        {
            CalculateRouteParams params = new CalculateRouteParams(route.getProvider(), route.getParameters(true));
            RoutingExecutor<RoutingActivity> exe = new RoutingExecutor<>(params, route, this, true, this);
            exe.execute();
        }
        else
            updateUI();
    }

    private void setRoutingTypes()
    {
        // Without a loaded MapConfig the group is disabled and INVISIBLE, keeping its space in the
        // layout, until onConfigLoaded calls this again.
        if(MapConfig.isInit())
        {
            mRadioGroupRoutingType.setEnabled(true);
            mRadioGroupRoutingType.setVisibility(View.VISIBLE);

            ArrayList<RoutingType> types = MapConfig.getCurrentConfig(this).getEnabledRoutingTypes();
            RoutingRoute curRoute = RoutingRoute.get(this);
            String enableRouteType;
            // With no provider stored yet, the first enabled type is preselected; this needs the
            // enabled list to hold at least one type.
            if(TextUtils.isEmpty(curRoute.getProvider()))
                enableRouteType = types.get(0).getId();
            else
                enableRouteType = curRoute.getProvider();

            // Each child button is shown only if its entry name matches an enabled type, and the
            // inner loop stops comparing once a match is found. The button of the chosen provider
            // is checked, which fires mCheckedChangeListener and so onRouteChanged if it was not
            // already checked.
            for(int i = 0; i < mRadioGroupRoutingType.getChildCount(); i++)
            {
                View v = mRadioGroupRoutingType.getChildAt(i);
                String btnTag = getResources().getResourceEntryName(v.getId());
                boolean btnEnabled = false;

                for(RoutingType t : types)
                    if(!btnEnabled)
                        btnEnabled = btnTag.equals("rdBtn" + t.getId());

                v.setVisibility(btnEnabled ? View.VISIBLE : View.GONE);

                if(btnTag.equals("rdBtn" + enableRouteType))
                    ((RadioButton)v).setChecked(true);
            }
        }
        else
        {
            mRadioGroupRoutingType.setEnabled(false);
            mRadioGroupRoutingType.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRoutingStart()
    {
        // Set before updateUI, so the progress bar shows and the delete button is disabled while
        // calculating.
        mRoutingLoading = true;

        updateUI();
    }

    @Override
    public void onRoutingFinished(RoutingRoute route, Throwable error)
    {
        // The error is not inspected: success and failure both end loading and refresh the views.
        mRoutingLoading = false;

        updateUI();
    }

    /**
     * Derives the screen from mRoutingLoading and the way point count. Delete shows from two way
     * points on and is disabled while loading, and the progress bar shows only while loading. The
     * preview container is emptied during loading, filled with a new RoutingPreviewFragment once
     * two or more points exist, and emptied otherwise.
     */
    public void updateUI()
    {
        if(!mIsDestroyed)
        {
            RoutingRoute route = RoutingRoute.get(this);

            showAddPoint();
            mImgDelete.setVisibility(RoutingRoute.get(this).getWayPointsSize() > 1 ? View.VISIBLE : View.GONE);
            mImgDelete.setEnabled(!mRoutingLoading);
            mPrgBarLoading.setVisibility(mRoutingLoading ? View.VISIBLE : View.GONE);

            if (mRoutingLoading)
            {
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.routing_frag_container);
                if (f != null)
                    getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
            }
            else
            {
                if (route.getWayPointsSize() > 1)
                {
                    RoutingPreviewFragment routingPrev = new RoutingPreviewFragment();
                    // commitAllowingStateLoss lets this run after state has been saved without
                    // throwing; a fresh preview is created from RoutingRoute on every later
                    // updateUI anyway.
                    getSupportFragmentManager().beginTransaction().replace(R.id.routing_frag_container, routingPrev).commitAllowingStateLoss();
                }
                else
                {
                    Fragment f = getSupportFragmentManager().findFragmentById(R.id.routing_frag_container);
                    if (f != null)
                        getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Grows topMargin linearly with interpolated time toward mHolderTopMargin, e.g. a 120 px
     * target gives 60 px halfway through.
     */
    Animation mHolderAddAnimation = new Animation()
    {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mHolderAddPoint.getLayoutParams();
            params.topMargin = (int) (mHolderTopMargin * interpolatedTime);
            mHolderAddPoint.setLayoutParams(params);
        }
    };

    private void showAddPoint() {
        // Runs only while the holder is not visible, so later updateUI calls leave a shown holder
        // alone. It waits 1000 ms, animates for 500 ms, and makes the holder visible as the
        // animation starts.
        if (mHolderAddPoint.getVisibility() != View.VISIBLE) {
            mHolderTopMargin = mHolderAddPoint.getHeight();
            mHolderAddAnimation.setDuration(500);
            mHolderAddAnimation.setStartOffset(1000);
            mHolderAddAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mHolderAddPoint.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mHolderAddPoint.startAnimation(mHolderAddAnimation);
        }
    }

    private void hideAddPoint() {
        if (mHolderAddPoint.getVisibility() != View.GONE) {
            mHolderTopMargin = -mHolderAddPoint.getHeight();
            mHolderAddAnimation.setDuration(500);
            mHolderAddAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mHolderAddPoint.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mHolderAddPoint.startAnimation(mHolderAddAnimation);
        }
    }
}
