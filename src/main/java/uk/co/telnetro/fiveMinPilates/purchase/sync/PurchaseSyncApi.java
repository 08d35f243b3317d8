/*
 * Declares purchase syncing operations: fetch, push, restore, verify, logout cleanup and close.
 * Most report their result through an RxJava Single, while pushPurchases and close return nothing.
 */
package uk.co.telnetro.fiveMinPilates.purchase.sync;

import com.android.billingclient.api.Purchase;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.purchase.sync.model.ValidPurchase;

public interface PurchaseSyncApi {
    Single<List<ValidPurchase>> fetchValidPurchases();
    /**
     * Because this is varargs, callers may pass zero, one or many purchases.
     */
    void pushPurchases(Purchase... purchases);
    Single<Boolean> restorePurchases();
    Single<Boolean> verifyPurchases(boolean reset);
    Single<Boolean> logoutCleanup();

    void close();
}
