/*
 * Contract for a billing connection: connect registers the callback that receives every result,
 * refresh re-syncs purchases, makePurchase starts a store purchase, and isConnected reports
 * readiness.
 */
package uk.co.telnetro.fiveMinPilates.api.billing;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;

import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;

public interface BillingApiClient {

    boolean connect(final BillingApiCallback callback);

    boolean refresh();

    void disconnect();

    void makePurchase(final Activity activity,
                      final PurchaseType purchaseType,
                      final ProductDetails itemDetails);

    boolean isConnected();
}
