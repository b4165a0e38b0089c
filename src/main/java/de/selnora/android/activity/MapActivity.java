/*
 * Hosts a map fragment and a sliding-up panel that shows a detail pager for the selected pins or
 * details. The shared state is mArguments, a SliderArguments object. It is filled from the
 * LargeBundleHelper bundle, an AR index, intent extras or pin clicks. handleSliding turns it into
 * the panel's anchor, heights, content fragment and state, and the panel callbacks write the
 * collapsed flag back into it. The order is fixed: onCreate restores the arguments, and the first
 * focus gain in onWindowFocusChanged consumes intent extras, builds the pager and opens the panel.
 * Most events are passed on to the MapBoxFragment with id map_frag.
 */
package de.selnora.android.activity;

import android.content.Intent;
import android.graphics.Point;
import android.hubermedia.de.libecontent.R;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sothree.slidinguppanel.SlidingScrollView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.selnora.android.MainCategories;
import de.selnora.android.activity.fragment.DetailSliderPagerFragment;
import de.selnora.android.activity.fragment.DetailSliderPagerProtoFragment;
import de.selnora.android.activity.fragment.MapBoxFragment;
import de.selnora.android.activity.fragment.MapSettingsFragment;
import de.selnora.android.activity.fragment.SliderFragmentAbstract;
import de.selnora.android.activity.fragment.callbacks.DetailsSliderPagerFragmentCallback;
import de.selnora.android.activity.fragment.callbacks.MapSettingsCallback;
import de.selnora.android.activity.fragment.detail.Detail;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.map.PinData;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.service.params.GetPinDataNearCoordinateExParams;
import de.selnora.android.sources.SourceManager;
import de.selnora.android.util.AREAConnector;
import de.selnora.android.util.LargeBundleHelper;
import de.selnora.android.util.SliderArguments;
import de.selnora.android.util.Utils;
import de.selnora.android.view.ActionBarHeaderTitleView;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class MapActivity 
	extends ActionBarActivityBase    
    implements SlidingUpPanelLayout.PanelSlideListener, 
    MapSettingsCallback,
    DetailsSliderPagerFragmentCallback,
    DetailSliderPagerProtoFragment.IDetailSliderPagerProtoFragment
    
{
	/**
	 * Key of the SliderArguments inside the process-wide LargeBundleHelper bundle, written by
	 * onSaveInstanceState and read by onCreate.
	 */
	public static final String KEY_SLIDER_ARGS_HELPER = "key_slider_args_helper";
	public static final String SAVED_STATE_ACTION_BAR_HIDDEN = "saved_state_action_bar_hidden";
		
	/**
	 * Set in onCreate when state is restored, and cleared after the next focus gain. While set,
	 * the focus handler builds no new pager and getDetailPagerFragment skips its "same pin"
	 * shortcut.
	 */
	private boolean mOrientationChanged;
	
	public View mMainView;
	public SlidingUpPanelLayout mSlidingPanel;	
	public View mSlidingContainer;
	/**
	 * Current slider state. Panel callbacks and the sliding-content callbacks change it in place,
	 * and onPanelHidden sets it to null.
	 */
	private SliderArguments mArguments;
	    
    @Override
    public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_map_sliding);
    	
    	mSlidingContainer = findViewById(R.id.slidingContainer);
    	mMainView = (View)findViewById(R.id.drawer_layout);
    	mSlidingPanel = (SlidingUpPanelLayout)findViewById(R.id.slidnguppanel);
    	mSlidingPanel.setPanelSlideListener(this);
    	mSlidingPanel.setScrollChildOnlyExpanded(true);
    	
    	getSupportActionBar().setDisplayShowHomeEnabled(true);
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	getSupportActionBar().setHomeButtonEnabled(true);
    	getSupportActionBar().setDisplayShowCustomEnabled(true);
    	    	
    	ActionBarHeaderTitleView titleView = new ActionBarHeaderTitleView(this, 
    			getString(R.string.title_map), getResources().getBoolean(R.bool.show_title_centered));
    	getSupportActionBar().setCustomView(titleView, titleView.getParams());
    	
    	// The arguments come from the helper bundle in both branches. A restored instance differs
    	// only by setting the orientation flag.
    	Bundle bundle = LargeBundleHelper.getHelper().get();
    	
    	if ( savedInstanceState != null ) { // Orientationchange
			mArguments = bundle.getParcelable( KEY_SLIDER_ARGS_HELPER );
			mOrientationChanged = true;
    	} else {
    		mArguments = bundle.getParcelable( KEY_SLIDER_ARGS_HELPER );
    	}
    	    	    	
    	// An AR index of 0 or more replaces the restored arguments with a single pin at anchor
    	// 0.5. Tour pins start with the panel collapsed.
    	if ( getIntent().getExtras() != null && getIntent().getExtras().getInt("KEY_AR_INDEX", -1) >= 0 ) {
    		PinData tmpData = 
    				AREAConnector.get(getIntent().getExtras().getInt("KEY_AR_INDEX", 0));
    		boolean collapsed = tmpData.getMainCategory().equals(MainCategories.Tour);
    		mArguments = new SliderArguments(0.5f, false, collapsed, 0, 1, tmpData);
    	}
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	// Arguments are stored only when they carry a selected pin or detail. Otherwise the helper
    	// bundle keeps whatever it held before.
    	if ( mArguments != null && (mArguments.mSelectedData != null || mArguments.mSelectedDetail != null) ) {
	    	Bundle bundle = new Bundle();
	    	bundle.putParcelable( KEY_SLIDER_ARGS_HELPER, mArguments );
	    	LargeBundleHelper.getHelper().set( bundle );
    	}
    }
    
    @Override
    public void onNewIntent( Intent intent )
    {
    	// The new intent must replace the old one, because onWindowFocusChanged reads its extras
    	// on the next focus gain.
    	setIntent(intent);
    	super.onNewIntent(intent);
    }
        
    @Override
    public void onPause() 
    {
    	super.onPause();
    }
    
    @Override
	public void onResume() 
    {
    	super.onResume();    	
    	Utils.printDebugMessage(getClass().getSimpleName(), "onResume");
    }    

    @Override
    public void onWindowFocusChanged(boolean hasFocus) 
    {
    	super.onWindowFocusChanged(hasFocus);
    	Utils.printDebugMessage(getClass().getSimpleName(), "onWindowFocusChanged, " + hasFocus);
    	// All slider setup waits for window focus, when the panel and fragments are laid out.
    	if ( hasFocus ) {
    		// Each extra is removed after use so that later focus gains do not rebuild the
    		// arguments and reopen the panel. The media extra takes precedence over the hash list.
    		if ( getIntent().getBooleanExtra("key_media_service", false) ) {
    			mArguments = new SliderArguments((Detail)getIntent().getParcelableExtra("key_media_detail"), false, false, 0.5f, 0, 1);
    			getIntent().removeExtra("key_media_service");
    		} else if ( getIntent().hasExtra("key_hash_ids") ) {
    			String[] hashes = getIntent().getStringArrayExtra("key_hash_ids");
    			// A hash list becomes a pager over the cached details for those hashes, opened at
    			// index 0, with the count equal to the number of hashes.
    			mArguments = new SliderArguments(
    					false, 
    					true, 
    					0.5f, 
    					0, 
    					hashes.length, 
    					CachingManager.getDetailsFromCacheByHash(getApplicationContext(), hashes));
    			getIntent().removeExtra("key_hash_ids");    			
    		}
    		
    		SliderFragmentAbstract frag = null;    		
    		// While the tracking fragment is present, or right after rotation, no new pager is
    		// made. handleSliding then applies only the anchor or the hide flag.
    		boolean showTracker = getSupportFragmentManager().findFragmentByTag("TAG_TRACKING_FRAGMENT") != null;			
    		if ( mArguments != null && !mOrientationChanged && !showTracker ) {
    			frag = getDetailPagerFragment();    		
    		}
    		
    		handleSliding(frag);
    		// After rotation the existing pin pager is kept. Its current pin is pushed to the map
    		// again with position -1, which leaves the stored index and list as they are.
    		if ( frag == null && mOrientationChanged ) {
    			DetailSliderPagerFragment detailPager = 
        				(DetailSliderPagerFragment)getSupportFragmentManager().findFragmentByTag(DetailSliderPagerFragment.TAG_DETAILSPAGER_FRAG);
    			PinData currentPinData = detailPager != null ? detailPager.getCurrentPinData() : null;
    			if ( currentPinData != null ) {
    				onUpdateSlidingContent(currentPinData, -1);
    			}
    		}
    		mOrientationChanged = false;
    		
	    	        
	    	// The action bar stays hidden while a purchase or subscription fragment is shown, or
	    	// while the panel is anchored or expanded.
	    	if ( getSupportFragmentManager().findFragmentByTag("TAG_PURCHASE_FRAGMENT") != null || 
	    			getSupportFragmentManager().findFragmentByTag("tag_subscription_frag") != null ||
	    			mSlidingPanel.isPanelAnchored() || 
	    			mSlidingPanel.isPanelExpanded() )
	    	{
	    		getSupportActionBar().hide();
	    	} else {
	    		getSupportActionBar().show();
	    	}
    	}
    	
    	// The map fragment gets every focus change, gained or lost.
    	MapBoxFragment frag = 
				(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
		frag.onWindowsFocusChanged( hasFocus );
    }
        
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) 
    {
    	// For the action bar overflow, reflection on the support MenuBuilder turns on optional
    	// icons. A missing method is ignored, and any other reflection failure is rethrown as a
    	// RuntimeException.
    	if(featureId == Window.FEATURE_ACTION_BAR && menu != null){
            if(menu.getClass().getSimpleName().equals("MenuBuilder")){
                try{
                    Method m = menu.getClass().getDeclaredMethod(
                        "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                }
                catch(NoSuchMethodException e){
                    
                }
                catch(Exception e){
                    throw new RuntimeException(e);
                }
            }
        }
    	return super.onMenuOpened(featureId, menu);
    }
    
    @Override
	public void onBackPressed()
	{
    	MapBoxFragment frag = 
				(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
    			
    	// Back steps down one level at a time. An expanded or anchored panel collapses, a
    	// collapsed visible panel hides, and only a hidden panel lets the map handle back. If the
    	// map does not consume it, the activity finishes with a slide animation.
    	if ( mSlidingPanel != null && (mSlidingPanel.isPanelExpanded() || mSlidingPanel.isPanelAnchored()) ) {
    		mSlidingPanel.collapsePanel();
    	} else if ( mSlidingPanel != null && (!mSlidingPanel.isPanelExpanded() && !mSlidingPanel.isPanelHidden()) ) {
    		mSlidingPanel.hidePanel();
    	} else if ( !frag.onBackPressed() ) {    		
    		finish();
    		overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );    	
    	}
	}
    
    @Override
    public boolean onOptionsItemSelected( MenuItem item ) 
    {	
    	boolean sup = super.onOptionsItemSelected(item);
    	// Home ends in the same slide transition as back. The result of super is returned
    	// unchanged.
    	if (item.getItemId() == android.R.id.home) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    	}
		return sup;
    }
    
    @Override
    public void onEventFinished()
    {
    	super.onEventFinished();
    	MapBoxFragment frag = 
				(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
    	// After the base class handles the finished event, the map reloads its pins.
    	frag.updatePins();
    }
    
    @Override
    public void onConfigLoaded() 
    {
    	MapBoxFragment frag = 
				(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
    	// The map fragment gets the loaded configuration before the base class does.
    	frag.onConfigLoaded();
    	super.onConfigLoaded();
    }
    
    @Override
    public void onConnectivityChanged( boolean connected, NetworkInfo currentNetwork )
    {
    	super.onConnectivityChanged( connected, currentNetwork );
    	MapBoxFragment frag = 
				(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);    	
    	frag.onConnectivityChanged( connected );
    	
    	// The settings fragment is looked up only when a resource id named maps_settings exists.
    	// It is notified only if it is found.
    	if ( Utils.existsResource("maps_settings", "id", this) ) {
    		MapSettingsFragment settings = 
    				(MapSettingsFragment)getSupportFragmentManager().findFragmentById(R.id.maps_settings);
    		if ( settings != null ) {
    			settings.onConnectivityChanged( connected );
    		}
    	}
    }
        
	@Override
	public void onPanelSlide(View panel, float slideOffset) 
	{
		MapBoxFragment frag = 
				(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
		frag.onPanelSlide( panel, slideOffset );
	}

	@Override
	public void onPanelCollapsed(View panel) 
	{
		
		// A collapsed panel leaves room for the action bar, so it is shown again.
		if ( !getSupportActionBar().isShowing() ) {
			getSupportActionBar().show();
		}

		DetailSliderPagerFragment detailPager = 
				(DetailSliderPagerFragment)getSupportFragmentManager().findFragmentByTag(DetailSliderPagerFragment.TAG_DETAILSPAGER_FRAG);
		PinData data = detailPager != null ? detailPager.getCurrentPinData() : null;
		if ( detailPager != null ) {
			detailPager.onPanelCollapsed();
		}
		
		// Both pager types are looked up by tag. Each one present is told about the collapse.
		DetailSliderPagerProtoFragment detailPagerProto = 
				(DetailSliderPagerProtoFragment)getSupportFragmentManager().findFragmentByTag("tag_detail_slider");
		Detail detail = detailPagerProto != null ? detailPagerProto.getCurrentDetail() : null;
		if ( detailPagerProto != null ) {
			detailPagerProto.onPanelCollapsed();
		}
		
		MapBoxFragment frag = 
				(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
		// A detail from the detail pager wins, and the map gets the computed offset. Otherwise the
		// map gets offset 0 and the pin, which may be null.
		if ( detail != null ) {
			frag.onPanelCollapsed( getOffset(), detail );
		} else {
			frag.onPanelCollapsed( 0.0f, data );
		}
		
		// The flag is recorded so that handleSliding reopens the panel collapsed next time.
		if ( mArguments != null ) {
			mArguments.mCollapsed = true;
		}
	}

	@Override
	public void onPanelExpanded(View panel) 
	{
		
		// Expanded and anchored panels cover the top of the screen, so the action bar is hidden.
		if ( getSupportActionBar().isShowing() ) {
			getSupportActionBar().hide();
		}
		
		DetailSliderPagerFragment detailPager = 
				(DetailSliderPagerFragment)getSupportFragmentManager().findFragmentByTag(DetailSliderPagerFragment.TAG_DETAILSPAGER_FRAG);
		PinData data = detailPager != null ? detailPager.getCurrentPinData() : null;
		if ( detailPager != null ) {
			detailPager.onPanelExpanded();
		}
		
		DetailSliderPagerProtoFragment detailPagerProto = 
				(DetailSliderPagerProtoFragment)getSupportFragmentManager().findFragmentByTag("tag_detail_slider");
		Detail detail = detailPagerProto != null ? detailPagerProto.getCurrentDetail() : null;
		if ( detailPagerProto != null ) {
			detailPagerProto.onPanelExpanded();
		}
		
		MapBoxFragment frag = 
				(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
		// For a detail the map is given the anchored notification. Only the pin path reports
		// expanded.
		if ( detail != null ) {
			frag.onPanelAnchored( getOffset(), detail );
		} else {
			frag.onPanelExpanded( getOffset(), data );
		}
		
		// An expanded panel counts as not collapsed, so handleSliding anchors it next time.
		if ( mArguments != null ) {
			mArguments.mCollapsed = false;
		}
	}

	/**
	 * Same steps as onPanelExpanded, except that the map is always told "anchored" and the
	 * collapsed flag is not touched.
	 */
	@Override
	public void onPanelAnchored(View panel) 
	{
		if ( getSupportActionBar().isShowing() ) {
			getSupportActionBar().hide();
		}
		
    	DetailSliderPagerFragment detailPager = 
				(DetailSliderPagerFragment)getSupportFragmentManager().findFragmentByTag(DetailSliderPagerFragment.TAG_DETAILSPAGER_FRAG);
		PinData data = detailPager != null ? detailPager.getCurrentPinData() : null;
		if ( detailPager != null ) {
			detailPager.onPanelAnchored();
		}
		
		DetailSliderPagerProtoFragment detailPagerProto = 
				(DetailSliderPagerProtoFragment)getSupportFragmentManager().findFragmentByTag("tag_detail_slider");
		Detail detail = detailPagerProto != null ? detailPagerProto.getCurrentDetail() : null;
		if ( detailPagerProto != null ) {
			detailPagerProto.onPanelAnchored();
		}
		
		MapBoxFragment frag = 
				(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
		if ( detail != null ) {
			frag.onPanelAnchored( getOffset(), detail );
		} else {
			frag.onPanelAnchored( getOffset(), data );
		}
	}

	@Override
	public void onPanelHidden(View panel) 
	{
		MapBoxFragment frag = 
				(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
		frag.onPanelHidden();
		
		// Hiding ends the selection. The arguments are dropped, and any fragment in the sliding
		// container is removed, so nothing old shows when the panel opens again.
		if ( mArguments != null ) {
			// Instance abrüsten
			mArguments = null;
		}
		// Entferne alle eventuell noch vorhandenen Slider-Inhalte
        Fragment tmpFrag = getSupportFragmentManager().findFragmentById(R.id.slidingContainer);
        if ( tmpFrag != null ) {
        	getSupportFragmentManager().beginTransaction().remove(tmpFrag).commit();
        }
	}

	@Override
	public void onMapSettingSelected(int pos) 
	{
		MapBoxFragment frag = 
				(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
		frag.onMapSettingSelected( pos );
	}	
	
	/**
	 * Null arguments give no fragment. handleSliding then does nothing, because it needs non-null
	 * arguments.
	 */
	public void handleOnPinClick(SliderArguments args)
	{
		mArguments = args;		
		handleSliding( mArguments != null ? getDetailPagerFragment() : null );
	}
	
	/**
	 * Unlike handleOnPinClick, the caller supplies the fragment that goes into the panel.
	 */
	public void updateSliderFragment( SliderFragmentAbstract frag, SliderArguments args )
	{		
		mArguments = args;
		handleSliding( frag );
	}
	
	/**
	 * Moves every sibling of the content view (the action bar among them) by y pixels. Once y
	 * reaches minus the bar height they are set to GONE. With a bar of 168 px, y = -50 shifts them
	 * up by 50, and y = -168 hides them.
	 */
	public void setActionBarTranslation(float y) {        

        int actionBarHeight = getActionBarHeight();
 
        // A hack to add the translation to the action bar
        ViewGroup content = ((ViewGroup) findViewById(android.R.id.content).getParent());
        int children = content.getChildCount();
        for (int i = 0; i < children; i++) {
            View child = content.getChildAt(i);
            if (child.getId() != android.R.id.content) {
                if (y <= -actionBarHeight) {
                    child.setVisibility(View.GONE);
                } else {
                    child.setVisibility(View.VISIBLE);
                    child.setTranslationY(y);
                }
            }
        }
    }
		
	public SlidingUpPanelLayout getSlider()
	{
		return mSlidingPanel;
	}
	
	/**
	 * Needs both the panel and the arguments; otherwise it does nothing. With a null fragment only
	 * the anchor and the hide flag are applied, so the current content stays.
	 */
	private void handleSliding( SliderFragmentAbstract frag )
	{
		if ( mSlidingPanel != null && mArguments != null ) {
			
			// A negative anchor keeps the panel's current anchor point.
			if ( mArguments.mAnchor >= 0.0f ) {
				mSlidingPanel.setAnchorPoint( mArguments.mAnchor );
			}
			
			// The hide flag wins over any fragment passed in.
			if ( mArguments.mHidePanel ) {
				mSlidingPanel.hidePanel();
			} else if ( frag != null ) {
				// A zero or negative view height fills the parent. A zero or negative teaser
				// height falls back to the resource value in dp times the screen density, so 60 at
				// density 3 gives 180 px.
				mSlidingContainer.getLayoutParams().height = mArguments.mViewHeight > 0 ? mArguments.mViewHeight : ViewGroup.LayoutParams.MATCH_PARENT;
				mSlidingPanel.setPanelHeight( 
						mArguments.mTeaserHeight > 0 ? mArguments.mTeaserHeight : (int)(getResources().getDisplayMetrics().density * getResources().getInteger(R.integer.mapDefault_teaser_sliding_default_height)) );
				mSlidingContainer.invalidate();
				// A state-loss commit is used because this can run from focus changes after the
				// state is saved. Pending transactions are run at once so the fragment is attached
				// before the panel opens and the map is told its tag.
				getSupportFragmentManager().beginTransaction()
					.replace( R.id.slidingContainer, frag, frag.getFragmentTag() ).commitAllowingStateLoss();
				getSupportFragmentManager().executePendingTransactions();				
				mSlidingPanel.showPanel();
				// The stored collapsed flag chooses between collapsed and anchored. The panel is
				// never opened fully expanded here.
				if (mArguments.mCollapsed) {
					mSlidingPanel.collapsePanel();
				} else {
					mSlidingPanel.anchorPanel();	
				}
				
				MapBoxFragment mapFrag = 
						(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
				if ( mapFrag != null ) {
					mapFrag.onSliderFragmentChangedTo(frag.getFragmentTag());
				}				
			}
		}
		
	}
	
	private int getActionBarHeight()
	{
		int actionBarHeight = 0;
	    TypedValue tv = new TypedValue();
	    // Returns 0 if the theme does not resolve actionBarSize. The translation code then hides
	    // the siblings only when y is 0 or above.
	    if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
	        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
	    }
	    return actionBarHeight;		
	}
	
	private SliderFragmentAbstract getDetailPagerFragment() 
	{
		SliderFragmentAbstract tmpFrag = null;
		// Without arguments there is no fragment.
		if ( mArguments == null ) {
			;
		} else if ( mArguments.mSelectedDetail != null || mArguments.mDetailsAll != null || 
				SourceManager.get(this).hasTempSource("key_temp_source_details_pager_fragment")) {
			// Detailpager für allgemeine Details
			tmpFrag = (DetailSliderPagerProtoFragment)getSupportFragmentManager().findFragmentByTag("tag_detail_slider");
			if ( tmpFrag == null ) {
				tmpFrag = new DetailSliderPagerProtoFragment();
				Bundle args = new Bundle();
				// The full detail list is preferred. A single selected detail becomes a one-item
				// list. If only the temp source is present, no list is passed.
				if ( mArguments.mDetailsAll != null ) {
					args.putParcelableArrayList("key_detail_list", new ArrayList<Detail>(mArguments.mDetailsAll));
				} else if ( mArguments.mSelectedDetail != null ) {
					ArrayList<Detail> details = new ArrayList<Detail>();
					details.add(mArguments.mSelectedDetail);
					args.putParcelableArrayList("key_detail_list", details);
				}

				args.putInt("key_detail_count_all", mArguments.mCountAll);
				args.putInt("key_init_position", mArguments.mSelectedIndex);				
				tmpFrag.setArguments(args);
			}
			
		} else {
			// Detailpager für PinData-Details
			
			DetailSliderPagerFragment already = 
					(DetailSliderPagerFragment)getSupportFragmentManager().findFragmentByTag(DetailSliderPagerFragment.TAG_DETAILSPAGER_FRAG);
			// The same pin cannot be reopened outside a rotation. If both hash links are equal and
			// both polygons have the same hash code, null is returned, so handleSliding keeps the
			// shown pager.
			if ( !mOrientationChanged && already != null && already.getCurrentPinData() != null && mArguments.mSelectedData != null ) {
				PinData current = already.getCurrentPinData();
				PinData newer = mArguments.mSelectedData;
				if ( current.getHashLink().equals( newer.getHashLink() ) ) {
					if ( current.getPolygon().hashCode() == newer.getPolygon().hashCode() ) {
						return null;
					}
				}
			}
			
			tmpFrag = new DetailSliderPagerFragment();			
			Bundle args = new Bundle();
			
			// A new pin pager is always created here, even if one with the same tag exists.
			// replace in handleSliding swaps it in.
			args.putParcelable(DetailSliderPagerFragment.KEY_PINDATA, mArguments.mSelectedData);
			args.putInt(DetailSliderPagerFragment.KEY_POSITION, mArguments.mSelectedIndex);
			args.putInt(DetailSliderPagerFragment.KEY_COUNT_ALL, mArguments.mCountAll);
			args.putParcelableArrayList(DetailSliderPagerFragment.KEY_PIN_DATAS, mArguments.mDatas);
			args.putParcelable("key_param", mArguments.mParam);		
			
			tmpFrag.setArguments(args);
		}
		return tmpFrag;
	}
	
	/*
	 *	Callback für ViewPager, wenn ein neuer Pin selektiert wurde
	 */
	@Override
	public void onPageChanged( SlidingScrollView scrollView, int pos, boolean fromUser )
	{
		if ( scrollView != null && mSlidingPanel != null ) {
			// The panel is given the scroll view of the new page, so it coordinates its drag with
			// that page's scrolling. After that the map follows the page change.
			mSlidingPanel.setScrollView( scrollView );    			
			MapBoxFragment frag = 
					(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);

			if ( frag != null ) {
				frag.onPageChanged( pos, fromUser );
			}    			
		}
	}
	
	/*
	 *	Callback von de.selnora.android.activity.fragment.DetailSliderPagerProtoFragment
	 */
	@Override
	public void onUpdateSlidingContent( Detail detail, int pos ) 
	{    	
		// Updates are ignored while the panel is hidden. A detail change stores both the detail
		// and its index, then tells the map with the current offset.
		if ( mSlidingPanel != null && detail != null && !getSlider().isPanelHidden() ) {

			if ( mArguments != null ) {
				mArguments.mSelectedDetail = detail;
				mArguments.mSelectedIndex = pos;
			}
			
			MapBoxFragment frag = 
					(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
			if ( frag != null ) {
				frag.showPanelContent(getOffset(), detail);
			}
			
		}
	}	
	
	/*
	 * Callback von de.selnora.android.activity.fragment.DetailSliderPagerFragment
	 */
	@Override
	public void onUpdateSlidingContent(PinData data, int pos)
	{
		if ( mSlidingPanel != null && data != null && !getSlider().isPanelHidden() ) {
			
			if ( mArguments != null ) {
				mArguments.mSelectedData = data;
				// Position -1 marks a refresh without paging, so the stored index and list stay.
				// Otherwise the list entry is replaced only if it exists: with 3 items, position 2
				// is replaced and position 3 is skipped.
				if ( pos != -1 ) {
					mArguments.mSelectedIndex = pos;
					if ( mArguments.mDatas != null && mArguments.mDatas.size() > pos ) {
						mArguments.mDatas.set(pos, data);
					}
				}
			}
			
			MapBoxFragment frag = 
					(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
			if ( frag != null ) {
				frag.showPanelContent(getOffset(), data);
			}
		}
	}
	
	
	@Override
	public void onAddWayPointFromDetail(WayPoint point)
	{
		MapBoxFragment frag = 
				(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
		frag.addWayPointFromDetails(point);		
	}
	
	@Override
	public void onShowRoute(RoutingRoute route)
	{
		// The panel is collapsed first so the route is visible on the map.
		mSlidingPanel.collapsePanel();
		MapBoxFragment frag = 
				(MapBoxFragment)getSupportFragmentManager().findFragmentById(R.id.map_frag);
		frag.showExternalRoute(route);
	}
	
	
	public void showNextData()
	{
		// Paging forward works only while the panel is visible and a pin pager is present.
		if ( !getSlider().isPanelHidden() ) {
			Fragment frag = getSupportFragmentManager().findFragmentByTag(DetailSliderPagerFragment.TAG_DETAILSPAGER_FRAG);
			if ( frag != null && frag instanceof DetailSliderPagerFragment ) {
				((DetailSliderPagerFragment)frag).slideToNext();
			}
		}
	}
	
	public String getSpecialFromArgs()
	{
		// Returns null unless the stored request parameters are GetPinDataNearCoordinateExParams.
		return 
				mArguments != null && mArguments.mParam != null &&
				mArguments.mParam instanceof GetPinDataNearCoordinateExParams 
				? ((GetPinDataNearCoordinateExParams)mArguments.mParam).getSpecial() : null;
	}
	
	/*
	 * Versatz der Karte zum sichtbaren Teil des Panels; 0, wenn das Panel weder verankert noch ausgeklappt ist
	 */
	private float getOffset()
	{
		// On a screen 1920 px high with a slide view 960 px high: |960 - 480| = 480, 960 - |1920 -
		// 960| = 0, and (480 + 0) / 2 = 240. With a view 1440 px high: (240 + 480) / 2 = 360.
		Point outSize = new Point();
		getWindowManager().getDefaultDisplay().getSize(outSize);

		return 
				mSlidingPanel.isPanelAnchored() || mSlidingPanel.isPanelExpanded() 
				? ( ( Math.abs(outSize.y/2 - mSlidingPanel.getSlideViewHeight()/2) + (outSize.y/2 - Math.abs(outSize.y - mSlidingPanel.getSlideViewHeight())) ) / 2 ) : 0;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			// Both map permission codes go to the map fragment if it exists. Any other code goes
			// to the base class.
			case MapBoxFragment.PERMISSION_AR:
			case MapBoxFragment.PERMISSION_MAPBOX_QR: {
				MapBoxFragment fragment = (MapBoxFragment) getSupportFragmentManager()
						.findFragmentById(R.id.map_frag);
				if (fragment != null)
					fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
			}
			default:{
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}
}
