/*
 * Abstract Activity that turns BillingClient results into two callbacks for subclasses.
 * connectBilling creates the client field, so it must run before purchaseProduct, which uses that
 * field.
 */
package com.renlazo.lightbulb;

import android.app.Activity;

import java.util.List;

import billing.BillingClient;

/**
 * Base of the screens that sell products. connectBilling() asks the store what is owned; a
 * purchase that is paid unlocks its product.
 */
public abstract class BillingActivity extends Activity {

	private static final String REMOVE_ADS = "remove_ads";

	private BillingClient billingClient;

	/** "remove_ads" is not owned, so the ads come back. */
	public abstract void onRemoveAdsRestored(String productId);

	/** A product is owned or was just paid for. */
	protected abstract void unlockProduct(String product);

	/**
	 * Connects to billing, then hands every owned product to unlockProduct, and "remove_ads"
	 * when not owned to onRemoveAdsRestored.
	 */
	protected void connectBilling() {
		billingClient = new BillingClient(this);
		billingClient.connect(new Runnable() {
			@Override
			public void run() {
				// Runs once the connection is ready. Every id in the owned list is unlocked,
				// repeats included. The ad removal is reported as restored only when its id is
				// missing from the list.
				List<String> owned = billingClient.ownedProducts();
				for (String product : owned) {
					unlockProduct(product);
				}
				if (!owned.contains(REMOVE_ADS)) {
					onRemoveAdsRestored(REMOVE_ADS);
				}
			}
		});
	}

	/** Starts buying productId; a paid purchase goes to unlockProduct. */
	protected void purchaseProduct(String productId) {
		billingClient.purchase(this, productId, new BillingClient.PurchaseListener() {
			@Override
			public void onPurchaseFinished(String product, boolean paid) {
				// An unpaid result does nothing.
				if (paid) {
					unlockProduct(product);
				}
			}
		});
	}
}
