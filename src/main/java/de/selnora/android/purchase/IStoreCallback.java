package de.selnora.android.purchase;

import de.selnora.android.purchase.util.SkuDetails;

import java.util.HashMap;

public interface IStoreCallback {

	/**
	 * Will be called when the inventory has been loaded.
	 *
	 * @param skuDetails The loaded SKU details
	 */
	public void onInventoryLoaded(HashMap<String, SkuDetails> skuDetails);

	/**
	 * Called when the store connection cannot be set up, with the failing result code.
	 */
	public void onSetupConnectionFailure(int result);
}
