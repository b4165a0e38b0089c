/*
 * Receives a verified purchase keyed by SKU, or a failure notice.
 */
package de.selnora.android.purchase;

public interface IStoreVerifierCallback {

	public void registerPurchase(String sku, PurchaseItem item);

	public void onPurchaseFailure();
}
