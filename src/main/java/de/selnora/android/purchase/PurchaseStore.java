/*
 * Runs in-app purchases of map areas, whole-catalog products, subscription products and tour pin
 * data through IabHelper, and records free unlocks without billing. setUpConnection must run
 * first: it builds the helper, and the helper's setup callback queries the inventory. The
 * inventory listener caches SKU details, reports them to the IStoreCallback, and consumes any
 * purchase that is still owned. A paid launch stores the product id, corners, voucher and
 * serialized extra data in fields and starts the billing flow; the purchase listener consumes the
 * result, and the consume listener builds a PurchaseItem from those fields for the
 * IStoreVerifierCallback. Free launches skip billing and register the item directly. The
 * purchase_skus resource array is the shared key list, and purchase_skus_names and purchase_sizes
 * are read index by index against it.
 */
package de.selnora.android.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.text.TextUtils;
import android.widget.Toast;

import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.MainCategories;
import de.selnora.android.map.MapConfig;
import de.selnora.android.map.PinData;
import de.selnora.android.mapstyle.MapStyles;
import de.selnora.android.purchase.util.IabHelper;
import de.selnora.android.purchase.util.IabResult;
import de.selnora.android.purchase.util.Inventory;
import de.selnora.android.purchase.util.Purchase;
import de.selnora.android.purchase.util.SettingUtil;
import de.selnora.android.purchase.util.SkuDetails;
import de.selnora.android.settings.LayoutSettings;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.MapUtils;
import de.selnora.android.util.Utils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.time.DateUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseStore {

	public static final String DP_MAP = "dp_map";
	public static final String DP_PINDATA = "dp_pindata";
	/**
	 * Request code passed to every billing launch; handleActivityResult forwards results to the
	 * helper so it can match them against this code.
	 */
	private static final int RC_REQUEST = 10001;
	public static final String SKU_INVALID = "invalid";
	/**
	 * Single shared instance created by get; it keeps the Context from the first call.
	 */
	private static PurchaseStore mStore;

	/**
	 * SKU details from the last inventory query, keyed by SKU; while the map is empty,
	 * getDetailsForSku restarts setup instead of answering.
	 */
	private HashMap<String, SkuDetails> mSkuDetails;
	private IStoreCallback mCallback;
    private IabHelper mHelper;    
    private Context mContext;
    private IStoreVerifierCallback mVerifyCallback;    
    private LatLng mUpperLeft;
    private LatLng mBottomRight;
    /**
     * Name written into the item by setExtraInfo; the free paths replace it afterwards with the
     * purchase_title_free formatted name.
     */
    private String mTempMapName;    
    private String mProductId;    
    /**
     * Serialized extra data for the purchase in progress; the consume listener registers nothing
     * while it is null.
     */
    private String mPurchaseExtraDataJson;
    private VoucherInfo mVoucherInfo;
    
    /**
     * Runs after the inventory query started in setUpConnection, and does nothing once the helper
     * has been disposed.
     */
    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        	if (mHelper != null){
	            if (result.isFailure()) {
	                if (mCallback != null)
	                	mCallback.onSetupConnectionFailure(R.string.purchase_dialog_try_again);
	                return;
	            }        	            
	
	            String[] skus = mContext.getResources().getStringArray(R.array.purchase_skus);
	            for (String sku : skus){
	            	// Each configured SKU gets an entry, and a purchase still owned for it is
	            	// handed to consumption before the inventory is reported.
	            	mSkuDetails.put(sku, inventory.getSkuDetails(sku));	    			
	            	if (inventory.getPurchase(sku) != null){
	            		startPurchaseForInventory(inventory.getPurchase(sku));
	            	}
	            }
	            if (mCallback != null)
	    			mCallback.onInventoryLoaded(mSkuDetails);           
        	}        	
        }
    };
    
	/**
	 * On failure the verifier is told; on success the purchase is consumed at once, and
	 * registration happens in the consume listener.
	 */
	private IabHelper.OnIabPurchaseFinishedListener mPurchasedFinishListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase){					
			if (mHelper != null){
				if (result.isFailure()) {
					if (mVerifyCallback != null)
						mVerifyCallback.onPurchaseFailure();
					return;
				}
				
				//consume billing results	
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		
			}
		}
	};
    
	/**
	 * Builds the stored item from the fields set by the launch or by startPurchaseForInventory;
	 * only the time and the payload come from the purchase itself.
	 */
	private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener(){
        public void onConsumeFinished(Purchase purchase, IabResult result) {
        	if (mHelper != null && mPurchaseExtraDataJson != null){    
	            if (result.isSuccess()) {                			                 	
	            	PurchaseItem item = new PurchaseItem(mProductId,
	            			JacksonJsonParser.deserialize(mPurchaseExtraDataJson, PurchaseItemExtraData.class),
	            			Utils.formatDate(null, new Date(purchase.getPurchaseTime())), (mVoucherInfo != null) ? mVoucherInfo.storeToUse() : PurchaseStorageStore.GOOGLEPLAY.toString(),
	                			(mVoucherInfo != null) ? mVoucherInfo.code : "", ""); 	            
		           
	            	//only map purchases get the area description and preview image	                
	            	if (purchase.getDeveloperPayload().equals(DP_MAP)){
	            		setExtraInfo(item, purchase.getPurchaseTime(), false, false, false, false, false);
		            }

		            LayoutSettings.get(mContext).setBrandingUrlBackground("");
	            	mVerifyCallback.registerPurchase(purchase.getOriginalJson(), item);            	 		
		            
	            }
        	}
        }	
    };
	
	public PurchaseStore(Context ctx) {
		mContext = ctx;
		mSkuDetails = new HashMap<String, SkuDetails>();
	}

	/**
	 * Creates the shared store lazily; later calls ignore ctx.
	 */
	public static PurchaseStore get(Context ctx){	
		if (mStore == null){
			mStore = new PurchaseStore(ctx);
		}
		
		return mStore;
	}	

	/**
	 * Looks up the display name at the SKU's index: with skus [a, b] and names [A, B], "b" yields
	 * "B". Arrays of different length or an unknown SKU give SKU_INVALID.
	 */
	public String skuToString(String sku){
		String[] skusNames = mContext.getResources().getStringArray(R.array.purchase_skus_names);
		String[] skus = mContext.getResources().getStringArray(R.array.purchase_skus);
		if (skus.length != skusNames.length)
			return SKU_INVALID;
		
		for (int i = 0; i < skusNames.length; i++){
			if (skus[i].equals(sku))
				return skusNames[i];
		}
		
		return SKU_INVALID;
	}
	
	/**
	 * Reverse of skuToString, with the same index pairing and the same SKU_INVALID result on a
	 * length mismatch or no match.
	 */
	public String stringToSku(String skuName){
		String[] skusNames = mContext.getResources().getStringArray(R.array.purchase_skus_names);
		String[] skus = mContext.getResources().getStringArray(R.array.purchase_skus);
		if (skus.length != skusNames.length)
			return SKU_INVALID;
		
		for (int i = 0; i < skusNames.length; i++){
			if (skusNames[i].equals(skuName))
				return skus[i];
		}
		
		return SKU_INVALID;
	}
	
	/**
	 * Returns the entry at the SKU's index in purchase_sizes, or 0 for an unknown SKU or arrays of
	 * different length.
	 */
	public int getPurchaseSize(String sku){
		String[] skus = mContext.getResources().getStringArray(R.array.purchase_skus);
		int[] sizes = mContext.getResources().getIntArray(R.array.purchase_sizes);
		if (skus.length != sizes.length)
			return 0;
		
		for (int i = 0; i < skus.length; i++){
			if (sku.equals(skus[i])){
				return sizes[i];
			}
		}
		return 0;
	}
	
	/**
	 * Returns the first configured SKU, or SKU_INVALID when the array is empty.
	 */
	public String getDefaultSKU(){
		String[] skus = mContext.getResources().getStringArray(R.array.purchase_skus);
		if (skus.length == 0)
			return SKU_INVALID;
		
		return skus[0];
	}
	
	/**
	 * Returns null while setup restarts, and the details then reach cb through onInventoryLoaded.
	 * A SKU missing from the map also gives null.
	 */
	public SkuDetails getDetailsForSku(String sku, IStoreCallback cb){
		SkuDetails res = null;
		if (mSkuDetails.isEmpty() || mHelper == null){
			setUpConnection(cb);
		}
		else
			res = mSkuDetails.get(sku);
		
		
		return res;
	}
	
	/**
	 * Index that matches getDefaultSKU: 0, or -1 when no SKUs are configured.
	 */
	public int getDefaultSKUIndex(){
		String[] skus = mContext.getResources().getStringArray(R.array.purchase_skus);
		if (skus.length == 0)
			return -1;
		
		return 0;
	}

	/**
	 * Each call replaces the helper and the callback and clears the voucher. Results arrive later
	 * through the setup and inventory listeners.
	 */
	public void setUpConnection(IStoreCallback callback){
		mVoucherInfo = null;
		mCallback = callback;
		
        mHelper = new IabHelper(mContext, mContext.getString(R.string.purchase_base64EncodedPublicKey));        
        mHelper.enableDebugLogging(false, "KompassStore");
        
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {            
                if (!result.isSuccess()) {
                	if (mCallback != null){ 
                		// response 3: billing unavailable
                		mCallback.onSetupConnectionFailure(result.getResponse() == 3 ?
                			R.string.purchase_dialog_no_billing_service : R.string.purchase_dialog_no_service);
                	}
                    return;
                }
                
                // The helper may have been disposed by destroyInAppPurchase before setup finished.
                if (mHelper != null){
	                try{
		                mHelper.queryInventoryAsync(true, Arrays.asList(mContext.getResources().getStringArray(R.array.purchase_skus)), mGotInventoryListener);
		            } catch (IllegalStateException e){
		            	 if (mCallback != null)
		                	mCallback.onSetupConnectionFailure(R.string.purchase_dialog_try_again);
		            }
                }
            }
        });
	}
	

	/**
	 * Starts the billing flow, or registers the product at once without billing when any free flag
	 * is set or the voucher names the FREE store. State is kept in fields because the paid path
	 * finishes later in the consume listener.
	 */
	public void launchPurchaseFlow(Activity ac, String sku, String saveName, LatLng upperLeft, LatLng bottomRight, IStoreVerifierCallback cb, 
			VoucherInfo info, boolean genericFree, boolean telekomFree, boolean allFree, boolean subScriptionFree){
        // Refused with a toast when no map config exists or setUpConnection has not created a
        // helper.
        if (MapConfig.getCurrentConfig(mContext) == null || mHelper == null){
			Toast.makeText(ac, R.string.purchase_toast_not_available, Toast.LENGTH_SHORT).show();
        	return;
        }
			
		mUpperLeft = upperLeft;
		mBottomRight = bottomRight;
		mTempMapName = saveName;
		mProductId = sku;        		
		mVerifyCallback = cb;
		mVoucherInfo = info;
		
		// Built before the branch so both paths use the same expiry and coordinates. It reads
		// mVoucherInfo, so the voucher has to be stored first.
		PurchaseItemExtraData extraData = makeProductExtraData(upperLeft, bottomRight, saveName, mProductId);
		        
		if (!genericFree && !telekomFree && !allFree && !subScriptionFree && !(info != null && PurchaseStorageStore.FREE.isEqualTo(info.storeToUse()))){
						
			mPurchaseExtraDataJson =  JacksonJsonParser.serialize(extraData);
			// The payload sent is the DP_MAP constant, which the consume listener checks before
			// adding the description and image.
			mHelper.launchPurchaseFlow(ac, sku, RC_REQUEST, mPurchasedFinishListener, DP_MAP); 
		}
		else{
			String datestr = Utils.formatDate("dd.MM.yyyy", new Date(System.currentTimeMillis()));					
    		
			// The first match wins: the voucher code, then the flags in parameter order. For
			// example, an empty code with genericFree and allFree both set gives
			// "system-first-free".
			String voucher ="";
			if (info != null && !TextUtils.isEmpty(info.code))
				voucher = info.code;	
			else if (genericFree)
				voucher = "system-first-free";
			else if (telekomFree)
				voucher = "system-telekom";
			else if (allFree)
				voucher = "system-all";
			else if (subScriptionFree)
				voucher = "system-subscription";
    		
			PurchaseItem item = new PurchaseItem(mProductId, extraData, datestr, PurchaseStorageStore.FREE.mName, voucher, "");
			// voucherFree is true only when the voucher itself names the FREE store.
			setExtraInfo(item, System.currentTimeMillis(), info != null && PurchaseStorageStore.FREE.isEqualTo(info.storeToUse()), genericFree, telekomFree, allFree, subScriptionFree);
			
			mVerifyCallback.registerPurchase("free local product", item);        	
			// Renamed after setExtraInfo and registration, so the new name affects only later
			// reads of the field.
			mTempMapName = mContext.getString(R.string.purchase_title_free, mTempMapName);  
		}
	}
	
	/**
	 * Same as the coordinate overload, but the corners and the name come from existing extra data,
	 * which the helper then updates in place.
	 */
	public void launchPurchaseFlow(Activity ac, String sku, PurchaseItemExtraData data, IStoreVerifierCallback cb, 
			VoucherInfo info, boolean genericFree, boolean telekomFree, boolean allFree, boolean subScriptionFree){
		if (MapConfig.getCurrentConfig(mContext) == null || mHelper == null){
			Toast.makeText(ac, R.string.purchase_toast_not_available, Toast.LENGTH_SHORT).show();
			return;
		}						
		
		mUpperLeft = new LatLng(data.getNorth(), data.getWest());
		mBottomRight = new LatLng(data.getSouth(), data.getEast());
		mTempMapName = data.getName();
		mProductId = sku;        		
		mVerifyCallback = cb;
		mVoucherInfo = info;
		
		PurchaseItemExtraData extraData = makeProductExtraData(mProductId, data);
		        
		if (!genericFree && !telekomFree && !allFree && !subScriptionFree && !(info != null && PurchaseStorageStore.FREE.isEqualTo(info.storeToUse()))){						
			mPurchaseExtraDataJson =  JacksonJsonParser.serialize(extraData);
			mHelper.launchPurchaseFlow(ac, sku, RC_REQUEST, mPurchasedFinishListener, DP_MAP); 
		}
		else{
			String datestr = Utils.formatDate("dd.MM.yyyy", new Date(System.currentTimeMillis()));					
    		
			String voucher ="";
			if (info != null && !TextUtils.isEmpty(info.code))
				voucher = info.code;	
			else if (genericFree)
				voucher = "system-first-free";
			else if (telekomFree)
				voucher = "system-telekom";
			else if (allFree)
				voucher = "system-all";
			else if (subScriptionFree)
				voucher = "system-subscription";
    		
			PurchaseItem item = new PurchaseItem(mProductId, extraData, datestr, PurchaseStorageStore.FREE.mName, voucher, "");
			setExtraInfo(item, System.currentTimeMillis(), info != null && PurchaseStorageStore.FREE.isEqualTo(info.storeToUse()), genericFree, telekomFree, allFree, subScriptionFree);
			
			mVerifyCallback.registerPurchase("free local product", item);        	
			mTempMapName = mContext.getString(R.string.purchase_title_free, mTempMapName);  
		}		
	}
	
	/**
	 * Only tour pins yield extra data; for any other category nothing is launched and cb is never
	 * called.
	 */
	public void launchPurchaseFlowForPinData(Activity ac, String sku, PinData data, IStoreVerifierCallback cb){
        if (MapConfig.getCurrentConfig(mContext) == null || mHelper == null){
			Toast.makeText(ac, R.string.purchase_toast_not_available, Toast.LENGTH_SHORT).show();
        	return;
        }
		mProductId = sku;        		
		mVerifyCallback = cb;
				
		PurchaseItemExtraData extraData = makeProductExtraData(data);
		if (extraData != null){
			mPurchaseExtraDataJson =  JacksonJsonParser.serialize(extraData);
			// DP_PINDATA keeps these purchases out of the map description step in the consume
			// listener.
			mHelper.launchPurchaseFlow(ac, sku, RC_REQUEST, mPurchasedFinishListener, DP_PINDATA);
		}
	}
	
	/**
	 * Restores the launch state from an owned purchase's payload and consumes the purchase; a
	 * purchase with an empty payload is left untouched.
	 */
	private void startPurchaseForInventory(Purchase purchase){													        
        if (!TextUtils.isEmpty(purchase.getDeveloperPayload())){
        	PurchaseItemExtraData extra = JacksonJsonParser.deserialize(purchase.getDeveloperPayload(), PurchaseItemExtraData.class);
        	if (extra != null){
        		mUpperLeft = new LatLng(extra.getNorth(), extra.getWest());
    			mBottomRight = new LatLng(extra.getSouth(), extra.getEast());	
    			// Only this path sets the name; the JSON fallback keeps the previous mTempMapName.
    			mTempMapName = extra.getName();
        	}
        	else{
        		// fall back to a payload holding the corner coordinates as plain JSON fields
        		try {
					JSONObject payLoad = new JSONObject(purchase.getDeveloperPayload());
					// optDouble gives NaN for missing keys, so absent fields become NaN
					// coordinates.
					mUpperLeft = new LatLng(payLoad.optDouble("upperLeftLat"), payLoad.optDouble("upperLeftLng"));
					mBottomRight = new LatLng(payLoad.optDouble("bottomRightLat"), payLoad.optDouble("bottomRightLng"));
				} catch (JSONException e) {				
					e.printStackTrace();
				}  		    			
        	}
    							  		
    		mProductId = purchase.getSku();
    		// With either corner null there is no extra data, so the consume listener registers
    		// nothing for this purchase.
    		mPurchaseExtraDataJson = (mUpperLeft != null && mBottomRight != null) ? JacksonJsonParser.serialize(makeProductExtraData(mUpperLeft, mBottomRight, mTempMapName, mProductId)) : null;
    		mHelper.consumeAsync(purchase, mConsumeFinishedListener); 				
        }
	}
	
	/**
	 * Forwards the Activity's result; it returns false when no helper exists, so the caller
	 * handles the result itself.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data){
		return (mHelper != null) ? mHelper.handleActivityResult(requestCode, resultCode, data) : false;
	}

	/**
	 * After this, launches show the not-available toast until setUpConnection runs again, and
	 * pending listeners stop at their helper check.
	 */
	public void destroyInAppPurchase(){
		if (mHelper != null){
	        mHelper.dispose();
	        mHelper = null;
		}
	}
	
	/**
	 * Requires mUpperLeft and mBottomRight to be set, because the preview box always uses them.
	 * The description is chosen by product id first and then by the free flags in order.
	 */
	private void setExtraInfo(PurchaseItem item, long time, boolean voucherFree, boolean genericFree, boolean telekomFree, boolean allFree, boolean subScriptionFree){
		item.setExtraDataName(mTempMapName);
		if (item.productId.equals("purchase_all"))
			item.mDesc = mContext.getString(R.string.purchase_cat_wihtou_area, Utils.getTimeDate(time, "date"));    				
		else if (item.productId.startsWith("purchase_subscription"))
			item.mDesc = mContext.getString(R.string.purchase_cat_subscription, Utils.formatDate("dd.MM.yyyy", item.getExtraDataExpires()));			
		else if (subScriptionFree)
			item.mDesc = mContext.getString(R.string.purchase_cat_subscription_free, SettingUtil.get().getArea(mUpperLeft, new LatLng(mUpperLeft.getLatitude(), mBottomRight.getLongitude()), mBottomRight), 
				Utils.getTimeDate(time, "dateTime"), Utils.formatDate("dd.MM.yyyy", PurchaseStorage.getInstance(mContext).getSubscriptionEnd(mContext)));
		else
			item.mDesc = mContext.getString(voucherFree ? R.string.purchase_cat_free :
				genericFree ? R.string.purchase_cat_free_first : telekomFree ? R.string.purchase_cat_telekom : allFree ? R.string.purchase_cat_free_all : R.string.purchase_cat,
				SettingUtil.get().getArea(mUpperLeft, new LatLng(mUpperLeft.getLatitude(), mBottomRight.getLongitude()), mBottomRight), Utils.getTimeDate(time, "date"));
		
		// The box spans the two corners. Its center is the preview tile point, at zoom 10 for area
		// products and 0 for whole-catalog and subscription products.
		BoundingBox box = new BoundingBox(mUpperLeft.getLatitude(), mBottomRight.getLongitude(), mBottomRight.getLatitude(), mUpperLeft.getLongitude());
		item.mImageUrl = MapUtils.getTileUrl(new LatLng(box.getCenter().getLatitude(), box.getCenter().getLongitude()), 
				(!item.productId.equals("purchase_all") && !item.productId.startsWith("purchase_subscription")) ? 10 : 0, mContext,
				MapStyles.get(mContext).getInitDefStyle());
	}
	
	/**
	 * A trial voucher with a positive day count sets the expiry that many days from now. A
	 * subscription id overrides it with a month count.
	 */
	private PurchaseItemExtraData makeProductExtraData(LatLng upLeft, LatLng bottomRight, String name, String productId){

		String strExpires = "";
		if (mVoucherInfo != null && VoucherType.FREE_TRIAL.isEqualTo(mVoucherInfo.type) && mVoucherInfo.productTrialDurationDays > 0){
		 	Date expires = DateUtils.addDays(Calendar.getInstance().getTime(), mVoucherInfo.productTrialDurationDays);
		 	strExpires = Utils.formatDate(null, expires);
		}
		
		if (productId.startsWith("purchase_subscription")){
			Date expires = null;
			// The first digit match wins, and "3" is tested first. For example,
			// purchase_subscription_12 holds no 3 and reaches the 12-month branch. An id that
			// matches none keeps the trial expiry or the empty string.
			if (productId.contains("3"))
				expires = DateUtils.addMonths(Calendar.getInstance().getTime(), 3);
			else if (productId.contains("12"))
				expires = DateUtils.addMonths(Calendar.getInstance().getTime(), 12);
			else if (productId.contains("18"))
				expires = DateUtils.addMonths(Calendar.getInstance().getTime(), 18);
			else if (productId.contains("24"))
				expires = DateUtils.addMonths(Calendar.getInstance().getTime(), 24);
			
			if (expires != null)
				strExpires = Utils.formatDate(null, expires);
		}
		
		// Whole-catalog and subscription products carry zero coordinates; only area products keep
		// the corners.
		return (!productId.equals("purchase_all") && !productId.startsWith("purchase_subscription")) ?
			new PurchaseItemExtraData(upLeft.getLatitude(), upLeft.getLongitude(), bottomRight.getLatitude(), bottomRight.getLongitude(), name, strExpires) :
			new PurchaseItemExtraData(0,0,0,0, name, strExpires);
	}	
	
	/**
	 * Uses the same expiry rules, but the given object receives the new expiry and is itself
	 * returned for area products.
	 */
	private PurchaseItemExtraData makeProductExtraData(String productId, PurchaseItemExtraData extraData){
		String strExpires = "";
		
		if (mVoucherInfo != null && VoucherType.FREE_TRIAL.isEqualTo(mVoucherInfo.type) && mVoucherInfo.productTrialDurationDays > 0){
		 	Date expires = DateUtils.addDays(Calendar.getInstance().getTime(), mVoucherInfo.productTrialDurationDays);
		 	strExpires = Utils.formatDate(null, expires);
		}
		
		if (productId.startsWith("purchase_subscription")){
			Date expires = null;
			if (productId.contains("3"))
				expires = DateUtils.addMonths(Calendar.getInstance().getTime(), 3);
			else if (productId.contains("12"))
				expires = DateUtils.addMonths(Calendar.getInstance().getTime(), 12);
			else if (productId.contains("18"))
				expires = DateUtils.addMonths(Calendar.getInstance().getTime(), 18);
			else if (productId.contains("24"))
				expires = DateUtils.addMonths(Calendar.getInstance().getTime(), 24);
			
			if (expires != null)
				strExpires = Utils.formatDate(null, expires);
		}
		
		extraData.setExpires(strExpires);
		return (!productId.equals("purchase_all") && !productId.startsWith("purchase_subscription")) ?
			extraData :
			new PurchaseItemExtraData(0,0,0,0, extraData.getName(), strExpires);
	}
	
	/**
	 * Tour pins are bounded by their route points; any other category returns null.
	 */
	private PurchaseItemExtraData makeProductExtraData(PinData data){
		if (data.getMainCategory() == MainCategories.Tour){
	    	BoundingBox box = BoundingBox.fromLatLngs(data.getPoints());
			return new PurchaseItemExtraData(box.getLatNorth(), box.getLonWest(), box.getLatSouth(), box.getLonEast(), data.getTitle(), null, data.getHashLink(), data.getLocalId(), data.getSourceId());	
		}
		else{
			return null;
		}
	}
}
