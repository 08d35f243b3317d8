package uk.co.telnetro.fiveMinPilates.repositories.purchase;

import com.android.billingclient.api.Purchase;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;

/**
 * Local purchase records. Every call runs on the io scheduler, so callers need not add one.
 */
public interface PurchaseRepository {

    /**
     * Emits all records now and again on every change.
     */
    Flowable<List<PurchaseRecord>> listen();

    /**
     * Deletes the records that came from the billing client on this device.
     */
    Completable cleanBillingLocal();

    /**
     * Stores purchases the billing client reported, in the background.
     */
    void patchBillingPurchases(List<Purchase> purchases);

    Single<List<PurchaseRecord>> fetchPurchases();

    /**
     * Records that are verified or local to this device.
     */
    Single<List<PurchaseRecord>> fetchValid();

    /**
     * Local billing records, e.g. to push to remote storage.
     */
    Single<List<PurchaseRecord>> fetchBillingLocal();

    /**
     * Inserts the records whose token is not stored yet.
     */
    Completable insert(List<PurchaseRecord> records);

    Completable update(List<PurchaseRecord> records);

    Completable delete(List<PurchaseRecord> records);

    /**
     * Deletes verified and iOS records, the ones that belong to a signed-in account.
     */
    Completable deleteSynced();
}
