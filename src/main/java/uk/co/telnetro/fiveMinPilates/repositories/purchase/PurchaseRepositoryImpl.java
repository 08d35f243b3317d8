/*
 * Keeps the device's purchase records in Room through PurchaseDao. Each method wraps a DAO call in
 * an Rx type that is moved onto the io scheduler with subscribeOn. Direct DAO calls go inside
 * fromCallable or fromAction, so they run only on subscription and off the caller's thread. DAO
 * calls that already return Rx types are just rescheduled. patchBillingPurchases is the one method
 * that subscribes itself; all others do nothing until the caller subscribes.
 */
package uk.co.telnetro.fiveMinPilates.repositories.purchase;

import com.android.billingclient.api.Purchase;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.room.dao.PurchaseDao;
import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.utils.Logger;
import uk.co.telnetro.fiveMinPilates.utils.PurchaseUtils;

/**
 * PurchaseRepository over Room's PurchaseDao.
 */
public class PurchaseRepositoryImpl implements PurchaseRepository {

    private final PurchaseDao purchaseDao;

    @Inject
    public PurchaseRepositoryImpl(PurchaseDao purchaseDao) {
        this.purchaseDao = purchaseDao;
    }

    @Override
    public Flowable<List<PurchaseRecord>> listen() {
        // The DAO's Flowable drives the repeated emissions; subscribeOn only picks the thread
        // where the query starts.
        return purchaseDao.listenPurchases().subscribeOn(Schedulers.io());
    }

    @Override
    public Completable cleanBillingLocal() {
        return purchaseDao.deleteBillingLocal().subscribeOn(Schedulers.io());
    }

    /**
     * New tokens are inserted as local records. A stored record keeps its verification and only
     * takes the renewal flag billing reports, e.g. false once a subscription is cancelled.
     */
    @Override
    public void patchBillingPurchases(List<Purchase> purchases) {
        // Subscribed here and returning nothing, so callers cannot wait for the write or see its
        // failure. Errors only reach the log.
        Completable.fromAction(() -> {
            List<PurchaseRecord> stored = purchaseDao.getPurchases();
            List<PurchaseRecord> inserts = new LinkedList<>();
            List<PurchaseRecord> updates = new LinkedList<>();
            // Each billing purchase is converted to a local record first, so it can be compared
            // with the stored ones.
            for (PurchaseRecord record : PurchaseUtils.asLocal(purchases)) {
                // Matching relies on PurchaseRecord.equals. A match means the token is already
                // stored, so the stored row is updated instead of inserted twice.
                int index = stored.indexOf(record);
                if (index < 0) {
                    inserts.add(record);
                } else {
                    // The stored object is changed and written back, so its other fields (such as
                    // verification) survive. Writing the fresh local record would replace them.
                    PurchaseRecord existing = stored.get(index);
                    existing.setAutoRenewing(record.isAutoRenewing());
                    updates.add(existing);
                }
            }
            purchaseDao.updateDirect(updates);
            purchaseDao.insertDirect(inserts);
            // Counts are logged after both writes, so a failure in either skips the log and goes
            // to the error handler.
            Logger.i("Billing purchases patched. Inserted: %d. Updated: %d", inserts.size(), updates.size());
        }).subscribeOn(Schedulers.io()).subscribe(() -> {
        }, throwable -> Logger.logEx(throwable, "Billing purchases patch failed"));
    }

    @Override
    public Single<List<PurchaseRecord>> fetchPurchases() {
        // A method reference inside fromCallable defers the query to subscription; a direct call
        // would query on the caller's thread at once.
        return Single.fromCallable(purchaseDao::getPurchases).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<PurchaseRecord>> fetchValid() {
        return Single.fromCallable(purchaseDao::queryVerifiedOrOffline).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<PurchaseRecord>> fetchBillingLocal() {
        return purchaseDao.queryBillingLocal().subscribeOn(Schedulers.io());
    }

    @Override
    public Completable insert(List<PurchaseRecord> records) {
        return Completable.fromAction(() -> {
            // Copies the argument so removeAll does not change the caller's list.
            List<PurchaseRecord> inserts = new LinkedList<>(records);
            // Drops every candidate equal to a stored record. For example, with candidates A and B
            // and stored A, only B is inserted.
            inserts.removeAll(purchaseDao.getPurchases());
            purchaseDao.insertDirect(inserts);
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable update(List<PurchaseRecord> records) {
        return purchaseDao.update(records).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable delete(List<PurchaseRecord> records) {
        return Completable.fromAction(() -> purchaseDao.deleteDirect(records)).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable deleteSynced() {
        // Both deletes run in one action. If deleteSync throws, deleteIOS is skipped and the
        // Completable ends with that error.
        return Completable.fromAction(() -> {
            purchaseDao.deleteSync();
            purchaseDao.deleteIOS();
        }).subscribeOn(Schedulers.io());
    }
}
