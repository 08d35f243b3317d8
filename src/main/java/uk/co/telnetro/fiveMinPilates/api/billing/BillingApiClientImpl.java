/*
 * Wraps the Play Billing client for buying and for syncing owned purchases and product details,
 * relaying every outcome to the one BillingApiCallback registered by connect. connect starts the
 * connection, and onBillingSetupFinished then notifies the callback. If the callback asks, it also
 * runs syncPurchases and queryDetails; each fires an in-app and a subscription query, caches the
 * merged results, and delivers them once both responses have arrived. makePurchase launches the
 * store flow, and onPurchasesUpdated acknowledges the first purchased item, reports it and logs
 * analytics events. After disconnect or a lost service connection, the instance refuses to connect
 * or refresh again.
 */
package uk.co.telnetro.fiveMinPilates.api.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.internal.model.ImmutableList;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.utils.DebugUtil;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class BillingApiClientImpl implements
        BillingApiClient,
        BillingClientStateListener,
        PurchasesUpdatedListener,
        PurchasesResponseListener,
        ProductDetailsResponseListener,
        AcknowledgePurchaseResponseListener {

    /**
     * Number of async responses that make one complete round: syncPurchases and queryDetails each
     * issue one in-app and one subscription query, so a round is delivered when its counter
     * reaches 2.
     */
    private static final int SYNC_COUNT = 2;

    /**
     * Set only by connect and used by every listener method and by makePurchase, so connect must
     * have run before any of them is reached.
     */
    private BillingApiCallback billingApiCallback;

    private final BillingClient billingClient;
    private final PreferenceApi preferenceApi;
    private final EventApi eventApi;

    /**
     * Counts purchase query responses in the current round; reset to 0 when a round completes and
     * by refresh.
     */
    private final AtomicInteger syncPurchaseCount = new AtomicInteger(0);
    /**
     * Purchased items gathered across both purchase queries. This same list object is handed to
     * onPurchaseSync, and refresh clears it before a new round.
     */
    private final List<Purchase> purchasesCache = new LinkedList<>();

    /**
     * Counts only successful product detail responses; failed ones are not added.
     */
    private final AtomicInteger queryDetailsCount = new AtomicInteger(0);
    /**
     * Details from both detail queries, appended as responses arrive and passed as is to
     * onDetailsObtained.
     */
    private final List<ProductDetails> productDetailsCache = new LinkedList<>();

    /**
     * Once true, connect and refresh refuse to run for the rest of this instance's life; set by
     * disconnect and by a lost service connection.
     */
    private boolean connectionClosed = false;

    @Inject
    public BillingApiClientImpl(Context context, PreferenceApi preferenceApi, EventApi eventApi) {
        this.preferenceApi = preferenceApi;
        this.eventApi = eventApi;
        // Registers this object as the purchase listener, so results of launchBillingFlow arrive
        // in onPurchasesUpdated; pending purchases are enabled at build time.
        this.billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();
    }

    @Override
    public boolean connect(BillingApiCallback callback) {
        // Starting is allowed only when not already connected and never closed. The callback is
        // stored before startConnection because the setup result arrives in
        // onBillingSetupFinished, which uses it.
        if (!isConnected() && !connectionClosed) {
            this.billingApiCallback = callback;
            billingClient.startConnection(this);
            return true;
        } else {
            Logger.i("Connection has been already established or closed");
            return false;
        }
    }

    @Override
    public boolean refresh() {
        final boolean connected = isConnected();
        // Counter and cache are reset before the new queries, so the round delivers only the
        // purchases those queries return instead of adding to the previous result.
        if (connected && !connectionClosed) {
            Logger.i("Refresh billing purchases state");
            syncPurchaseCount.set(0);
            purchasesCache.clear();
            syncPurchases();
            return true;
        } else {
            Logger.w("Cannot refresh billing state. Connected: %s. Closed: %s", connected, connectionClosed);
            return false;
        }
    }

    @Override
    public void disconnect() {
        if (!isConnected()) {
            Logger.w("Cannot disconnect with already closed connection.");
        } else {
            billingClient.endConnection();
            // Marks the client closed, so this instance cannot connect again.
            connectionClosed = true;
            Logger.i("Billing client has been disconnected.");
        }
    }

    @Override
    public void makePurchase(final Activity activity,
                             final PurchaseType purchaseType,
                             final ProductDetails itemDetails) {
        Logger.i("Going to make purchase with: %s", purchaseType.getActiveProduct());

        // When the debug preference is set, a debug purchase is reported and acknowledged at once
        // without the store, before any connection or product checks.
        if (preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.debug_purchases", false)) {
            billingApiCallback.onPurchase(DebugUtil.getDebugPurchase(purchaseType));
            billingApiCallback.onAcknowledge();
            return;
        }

        if (!isConnected()) {
            Logger.e("Billing Client is not connected!");
            billingApiCallback.onError();
            return;
        }

        // Subscription purchases are refused when the device reports the subscriptions feature as
        // unsupported.
        if (purchaseType.isSub() && !isSubSupported()) {
            Logger.e("Subscriptions are not supported");
            billingApiCallback.onError();
            return;
        }

        if (itemDetails == null) {
            Logger.e("Product details are null!");
            billingApiCallback.onError();
            return;
        }

        final BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.
                newBuilder().setProductDetails(itemDetails);

        // Subscription products need an offer token. The first offer in the list is always used,
        // and a subscription with no offers is reported as an error.
        if (itemDetails.getProductType().equalsIgnoreCase(BillingClient.ProductType.SUBS)) {
            final List<ProductDetails.SubscriptionOfferDetails> offers = itemDetails.getSubscriptionOfferDetails();
            if (offers == null || offers.isEmpty()) {
                Logger.e("Cannot retrieve product details for purchase. Product: %s", itemDetails.getProductId());
                billingApiCallback.onError();
                return;
            }
            productParamsBuilder.setOfferToken(offers.get(0).getOfferToken());
        }

        final ImmutableList<BillingFlowParams.ProductDetailsParams> productParamsList =
                ImmutableList.from(productParamsBuilder.build());

        final BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productParamsList);

        // The outcome of the flow is not returned here; it arrives asynchronously in
        // onPurchasesUpdated.
        billingClient.launchBillingFlow(activity, flowParams.build());
    }

    @Override
    public boolean isConnected() {
        // Requires both readiness and the CONNECTED state, so a client that is still connecting or
        // is closed counts as not connected.
        return billingClient.isReady() && billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTED;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Logger.i("Billing: onBillingSetupFinished");
        // Both an OK code and a ready client are required; anything else becomes onError.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && billingClient.isReady()) {

            // The callback learns of the connection before any sync starts, and each sync runs
            // only if the callback opts in.
            billingApiCallback.onBillingConnected();

            if (billingApiCallback.shouldSyncBilling()) {
                syncPurchases();
            }

            if (billingApiCallback.syncBillingDetails()) {
                queryDetails();
            }

        } else {
            Logger.e(
                    "Billing client connection error. Ready: %s [%s]. Error: %s : %d",
                    billingClient.isReady(),
                    billingClient.getConnectionState(),
                    billingResult.getDebugMessage(),
                    billingResult.getResponseCode()
            );

            billingApiCallback.onError();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Logger.i("Billing: onPurchasesUpdated");

        final int code = billingResult.getResponseCode();
        switch (code) {

            case BillingClient.BillingResponseCode.OK:
                // Only the first purchase that is non-null, names at least one product and is
                // PURCHASED gets handled. The method returns after it, so later entries in the
                // same list are ignored. A list holding only pending purchases falls through to
                // onError.
                if (purchases != null) {
                    for (final Purchase purchase : purchases) {
                        if (purchase != null
                                && !purchase.getProducts().isEmpty()
                                && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                            final String productId = purchase.getProducts().get(0);
                            Logger.i("Purchase observed: %s", productId);
                            // Acknowledgement is only started here and its result comes later
                            // through onAcknowledgePurchaseResponse; onPurchase is called without
                            // waiting for it.
                            acknowledgePurchase(purchase);
                            billingApiCallback.onPurchase(purchase);

                            // The first product id decides the analytics event: a trial logs a
                            // trial event and anything else an upgrade event. A buy event is
                            // logged in both cases.
                            if (PurchaseType.with(productId).isTrial())  {
                                eventApi.logTrialEvent();
                            } else {
                                eventApi.logUpgradeEvent();
                            }
                            eventApi.logBuyEvent();

                            return;
                        }
                    }
                }
                Logger.e("Can't observe purchase from the income list");
                billingApiCallback.onError();

                break;

            // A user cancellation is reported separately from errors.
            case BillingClient.BillingResponseCode.USER_CANCELED:
                billingApiCallback.onBillingCancelled();
                break;

            default:
                Logger.e(
                        "Failed to handle purchases. Error: %s. Code: %d",
                        billingResult.getDebugMessage(),
                        billingResult.getResponseCode()
                );

                billingApiCallback.onError();
        }
    }

    private void acknowledgePurchase(final Purchase purchase) {
        // Skipped when the purchase is already acknowledged; in that case no acknowledge response,
        // and so no onAcknowledge, follows for it.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                && !purchase.isAcknowledged()) {

            final AcknowledgePurchaseParams params = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            Logger.i("Acknowledgement has started: %s", purchase.getProducts().get(0));
            billingClient.acknowledgePurchase(params, this);
        } else {
            Logger.i(
                    "Purchase is already acknowledged. Purchase state: %d. Acknowledged: %s",
                    purchase.getPurchaseState(),
                    purchase.isAcknowledged()
            );
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Logger.i("Billing: onAcknowledgePurchaseResponse");

        // A failed acknowledgement reports onError, while success reports onAcknowledge.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Logger.e(
                    "Failed to acknowledge purchase. Error: %s. Code: %d",
                    billingResult.getDebugMessage(),
                    billingResult.getResponseCode()
            );
            billingApiCallback.onError();
        } else {
            Logger.i("Purchase has been acknowledged");
            billingApiCallback.onAcknowledge();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Logger.i("Billing: onBillingServiceDisconnected");
        // The callback is told first. Setting the flag means connect will not start a new
        // connection on this instance.
        billingApiCallback.onBillingDisconnected();
        connectionClosed = true;
        Logger.w("Billing client has been disconnected. Connection lost...");
    }

    private void syncPurchases() {
        Logger.i("Enter: Sync purchases");
        // Both queries share this object as listener. Their responses can arrive in either order,
        // and onQueryPurchasesResponse waits for two of them.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                this
        );
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                this
        );
    }

    @Override
    public void onQueryPurchasesResponse(final BillingResult billingResult, final List<Purchase> purchases) {
        Logger.i("Billing: onQueryPurchasesResponse");
        // A failed response is only logged: its purchases are still scanned and it still counts
        // toward the round of two.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Logger.e(
                    "Failed to sync user purchases. Error: %s. Code: %d",
                    billingResult.getDebugMessage(),
                    billingResult.getResponseCode()
            );
        }

        // Only PURCHASED items with at least one product are cached; pending ones are dropped.
        for (final Purchase purchase : purchases) {
            if (purchase != null
                    && !purchase.getProducts().isEmpty()
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                purchasesCache.add(purchase);
            }
        }

        // Example: the in-app response brings one purchase and the subscription response none. The
        // counter goes 1 then 2, so onPurchaseSync is called once with one purchase and the
        // counter returns to 0.
        if (syncPurchaseCount.incrementAndGet() == SYNC_COUNT) {
            syncPurchaseCount.set(0);
            Logger.i("Purchase sync occurred. Purchases obtained: %d", purchasesCache.size());
            billingApiCallback.onPurchaseSync(purchasesCache);
        }
    }

    private void queryDetails() {
        Logger.i("Enter: Query product details");

        final List<QueryProductDetailsParams.Product> inAppProducts = new LinkedList<>();
        // Product ids come from every PurchaseType filtered by the in-app type; a type with
        // several products adds one entry per id.
        for (final PurchaseType purchaseType : PurchaseType.filter(BillingClient.ProductType.INAPP)) {
            for (final String product : purchaseType.getProducts()) {
                inAppProducts.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
            }
        }

        final QueryProductDetailsParams inAppQueryParams = QueryProductDetailsParams
                .newBuilder()
                .setProductList(inAppProducts)
                .build();

        billingClient.queryProductDetailsAsync(inAppQueryParams, this);

        final List<QueryProductDetailsParams.Product> subscriptionProducts = new LinkedList<>();
        for (final PurchaseType purchaseType : PurchaseType.filter(BillingClient.ProductType.SUBS)) {
            for (final String product : purchaseType.getProducts()) {
                subscriptionProducts.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
            }
        }

        final QueryProductDetailsParams subQueryParams = QueryProductDetailsParams
                .newBuilder()
                .setProductList(subscriptionProducts)
                .build();

        // Second query of the round, with subscription ids built the same way under the SUBS type.
        billingClient.queryProductDetailsAsync(subQueryParams, this);
    }

    @Override
    public void onProductDetailsResponse(final BillingResult billingResult, final List<ProductDetails> productDetails) {
        Logger.i("Billing: onProductDetailsResponse");
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Logger.e(
                    "Failed to query product details. Error: %s. Code: %d",
                    billingResult.getDebugMessage(),
                    billingResult.getResponseCode()
            );
            // An error is reported without incrementing the counter, so if either query fails,
            // onDetailsObtained is not called for that round.
            billingApiCallback.onError();
        } else {
            productDetailsCache.addAll(productDetails);

            // The logged count is the value before this response is counted.
            Logger.i(
                    "Got in-app details: %d. Count: %d. Overall: %d",
                    productDetails.size(),
                    queryDetailsCount.get(),
                    productDetailsCache.size()
            );

            // Example: in-app details return 3 items and subscription details return 2. After the
            // second response the counter reaches 2, and onDetailsObtained receives all 5.
            if (queryDetailsCount.incrementAndGet() == SYNC_COUNT) {
                queryDetailsCount.set(0);
                billingApiCallback.onDetailsObtained(productDetailsCache);
            }
        }
    }

    private boolean isSubSupported() {
        // Subscriptions count as supported only when the feature check returns OK.
        return billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                .getResponseCode() == BillingClient.BillingResponseCode.OK;
    }
}
