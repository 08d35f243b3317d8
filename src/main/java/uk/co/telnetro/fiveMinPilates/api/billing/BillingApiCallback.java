/*
 * Receives the results of billing operations: connection changes, purchases, acknowledgements,
 * errors, purchase syncs and product details. Only onBillingConnected and onError must be
 * implemented. The two methods that ask whether to sync return false by default, so syncing is
 * opt-in.
 */
package uk.co.telnetro.fiveMinPilates.api.billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface BillingApiCallback {

    void onBillingConnected();

    default boolean shouldSyncBilling() {
        return false;
    }

    default boolean syncBillingDetails() {
        return false;
    }

    default void onBillingDisconnected() {
    }

    default void onBillingCancelled() {
    }

    default void onPurchase(final Purchase purchase) {
    }

    default void onAcknowledge() {
    }

    void onError();

    default void onPurchaseSync(final List<Purchase> purchases) {
    }

    default void onDetailsObtained(final List<ProductDetails> productDetails) {
    }
}
