/*
 * Reconciles purchase records between the local repository, remote storage and the
 * purchase-validation service. restorePurchases fills the in-memory draft list and saves the iOS
 * receipt to preferences. verifyPurchases then takes the drafts, picks the stored records that are
 * due, and runs the Android and iOS checks side by side, reporting true only if both pass. apply
 * turns one service answer into record state. Android results are then written as deletes, updates
 * and inserts, while iOS results replace every stored iOS record. pushPurchases is
 * fire-and-forget, and its subscription is held until close.
 */
package uk.co.telnetro.fiveMinPilates.purchase.sync;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.pref.PrefConstants;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.purchase.sync.model.SyncResponse;
import uk.co.telnetro.fiveMinPilates.purchase.sync.model.ValidPurchase;
import uk.co.telnetro.fiveMinPilates.purchase.sync.request.AndroidRequestManager;
import uk.co.telnetro.fiveMinPilates.purchase.sync.request.AppleRequestManager;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.remote.RemoteRepository;
import uk.co.telnetro.fiveMinPilates.utils.Logger;
import uk.co.telnetro.fiveMinPilates.utils.PurchaseUtils;

/**
 * Keeps an account's purchases in step with remote storage and the purchase-validation service.
 * Restored purchases wait in memory as drafts and are stored only once the service verifies them;
 * a stored record the service refuses is removed unless billing on this device reported it.
 */
public class PurchaseSyncApiImpl implements PurchaseSyncApi {

    private final Context context;
    private final PreferenceApi preferenceApi;
    private final RemoteRepository remoteRepository;
    private final PurchaseRepository purchaseRepository;
    /**
     * Guarded by locking on the list itself, since restore, verify and logout may run on different
     * threads. restorePurchases fills it, and verifyPurchases and logoutCleanup empty it.
     */
    private final List<PurchaseRecord> drafts = new LinkedList<>();
    /**
     * Holds only the push subscriptions. After close, RxJava disposes any subscription added to it
     * at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PurchaseSyncApiImpl(Context context, PreferenceApi preferenceApi,
                               RemoteRepository remoteRepository, PurchaseRepository purchaseRepository) {
        this.context = context;
        this.preferenceApi = preferenceApi;
        this.remoteRepository = remoteRepository;
        this.purchaseRepository = purchaseRepository;
    }

    @Override
    public Single<List<ValidPurchase>> fetchValidPurchases() {
        return purchaseRepository.fetchValid().map(records -> {
            List<ValidPurchase> validPurchases = new LinkedList<>();
            for (PurchaseRecord record : records) {
                PurchaseType type = PurchaseType.withNullable(record.getProductId());
                // A known product id shows its localized name; an unknown id falls back to the raw
                // id.
                String title = type != null ? type.getType(context) : record.getProductId();
                validPurchases.add(new ValidPurchase(title, record.isVerified(), record.isOffline()));
            }
            return validPurchases;
        });
    }

    /**
     * Without purchases, the local billing records are pushed.
     */
    @Override
    public void pushPurchases(Purchase... purchases) {
        // Given purchases are converted inside fromCallable at subscription time, so a conversion
        // error reaches the error handler rather than the caller.
        Single<List<PurchaseRecord>> records = purchases.length > 0
                ? Single.fromCallable(() -> PurchaseUtils.asLocal(Arrays.asList(purchases)))
                : purchaseRepository.fetchBillingLocal();
        disposables.add(records.flatMap(remoteRepository::pushPurchases)
                .subscribe(pushed -> Logger.i("Purchases pushed to remote: %s", pushed),
                        error -> Logger.logEx(error, "Failed to push purchases")));
    }

    /**
     * Fetches the remote purchases missing here as drafts for verifyPurchases, and keeps the iOS
     * receipt. True when there is something to verify.
     */
    @Override
    public Single<Boolean> restorePurchases() {
        Single<Boolean> android = remoteRepository.fetchMissingPurchases().map(remote -> {
            synchronized (drafts) {
                // Each restore replaces earlier drafts rather than adding to them, and drafts that
                // fail isValid are skipped. A restore that finds nothing valid therefore yields
                // false.
                drafts.clear();
                for (PurchaseRecord draft : PurchaseUtils.asDraftSync(remote)) {
                    if (draft.isValid()) drafts.add(draft);
                }
                Logger.i("Purchase drafts restored: %d", drafts.size());
                return !drafts.isEmpty();
            }
        });
        Single<Boolean> ios = remoteRepository.fetchReceipt().map(receipt -> {
            // An empty receipt leaves any previously saved receipt in preferences untouched.
            if (receipt.isEmpty()) return false;
            preferenceApi.putString(PrefConstants.IOS_RECEIPT_DATA, receipt.getReceipt());
            return true;
        });
        // Both fetches run and both must succeed, since zip fails if either fails. For example, no
        // valid drafts but a saved receipt gives true.
        return Single.zip(android, ios, (hasAndroid, hasIOS) -> hasAndroid || hasIOS);
    }

    /**
     * Checks the drafts and the stored records that are due (all with reset) with the service.
     * True when every checked record was verified.
     */
    @Override
    public Single<Boolean> verifyPurchases(boolean reset) {
        return purchaseRepository.fetchPurchases().flatMap(stored -> {
            // One timestamp serves the whole pass, so every record is judged against the same
            // instant.
            long now = System.currentTimeMillis();
            List<PurchaseRecord> due = new LinkedList<>();
            List<PurchaseRecord> dueDrafts;
            synchronized (drafts) {
                // Drafts are moved out under the lock, so each draft is checked by one verify
                // only, and a restore running meanwhile starts a fresh list.
                dueDrafts = new LinkedList<>(drafts);
                drafts.clear();
            }
            List<PurchaseRecord> storedIOS = new LinkedList<>();
            // With reset the receipt is always checked. Otherwise a single non-permanent iOS
            // record whose next sync time is at or before now makes the whole receipt due.
            boolean iosDue = reset;
            for (PurchaseRecord record : stored) {
                if (record.isIOS()) {
                    storedIOS.add(record);
                    iosDue |= !record.isPermanent() && record.getNextSyncPeriod() <= now;
                } else if (reset || (!record.isPermanent() && record.getNextSyncPeriod() <= now)) {
                    due.add(record);
                }
            }
            due.addAll(dueDrafts);
            String receipt = preferenceApi.getString(PrefConstants.IOS_RECEIPT_DATA, null);
            // The receipt is checked only when it is saved and either due or no iOS record is
            // stored yet, as right after a restore. Without a receipt the iOS side counts as
            // passed.
            Single<Boolean> ios = receipt != null && (iosDue || storedIOS.isEmpty())
                    ? verifyIOS(receipt, storedIOS) : Single.just(true);
            return verifyAndroid(due, dueDrafts).zipWith(ios, (android, apple) -> android && apple);
        });
    }

    @Override
    public Single<Boolean> logoutCleanup() {
        synchronized (drafts) {
            drafts.clear();
        }
        preferenceApi.clear(PrefConstants.IOS_RECEIPT_DATA);
        // A failed delete is reported as false rather than as an error.
        return purchaseRepository.deleteSynced().toSingleDefault(true).onErrorReturnItem(false);
    }

    @Override
    public void close() {
        disposables.dispose();
    }

    private Single<Boolean> verifyAndroid(List<PurchaseRecord> due, List<PurchaseRecord> dueDrafts) {
        // Nothing due means no request and a true result.
        if (due.isEmpty()) return Single.just(true);
        return Single.<Boolean>create(emitter -> new AndroidRequestManager(due, new AndroidRequestManager.InAppSyncCallback() {
            @Override
            public void onResponse(List<PurchaseRecord> requests, List<SyncResponse> responses) {
                for (SyncResponse response : responses) {
                    // Each response is matched to its request by PurchaseUtils.find; a response
                    // that matches none is ignored.
                    PurchaseRecord record = PurchaseUtils.find(response, requests);
                    if (record != null) apply(record, response);
                }
                boolean allVerified = true;
                // Every request must be verified, including any the service did not answer, whose
                // verified flag is left as it was.
                for (PurchaseRecord record : requests) allVerified &= record.isVerified();
                emitter.onSuccess(allVerified);
            }

            @Override
            public void onError(List<PurchaseRecord> requests) {
                // Unreachable service: records stay as they were, marked offline, until they expire.
                for (PurchaseRecord record : requests) {
                    if ("subs".equalsIgnoreCase(record.getType()) && record.getExpiryTime() < System.currentTimeMillis()) {
                        PurchaseUtils.drop(record, "Expired while offline");
                    } else {
                        record.setOffline(true);
                    }
                }
                // The Single still succeeds with false, so the write-back below runs with the
                // offline marks in place.
                emitter.onSuccess(false);
            }
        }).sync()).flatMap(verified -> {
            List<PurchaseRecord> inserts = new LinkedList<>();
            List<PurchaseRecord> updates = new LinkedList<>();
            List<PurchaseRecord> deletes = new LinkedList<>();
            for (PurchaseRecord record : due) {
                // Drafts were never stored, so a kept draft is inserted and a refused one is
                // simply left out. Stored records are updated when kept and deleted otherwise.
                boolean keep = record.isLocal() || record.isVerified();
                if (dueDrafts.contains(record)) {
                    if (keep) inserts.add(record);
                } else {
                    (keep ? updates : deletes).add(record);
                }
            }
            Logger.i("Purchases verified. Inserted: %d. Updated: %d. Removed: %d",
                    inserts.size(), updates.size(), deletes.size());
            // Each step starts only after the previous one completes, deletes first and inserts
            // last, and the chain then emits the verification result.
            return purchaseRepository.delete(deletes)
                    .andThen(purchaseRepository.update(updates))
                    .andThen(purchaseRepository.insert(inserts))
                    .toSingleDefault(verified);
        });
    }

    /**
     * The receipt's valid entries replace the stored iOS records; a receipt with none removes them.
     */
    private Single<Boolean> verifyIOS(String receipt, List<PurchaseRecord> storedIOS) {
        // A one-element array lets the callback change a flag that the later flatMap reads; it
        // stays true unless onError runs.
        boolean[] answered = {true};
        return Single.<List<PurchaseRecord>>create(emitter -> new AppleRequestManager(receipt, new AppleRequestManager.IOSSyncCallback() {
            @Override
            public void onResponse(List<SyncResponse> responses) {
                List<PurchaseRecord> records = new LinkedList<>();
                for (SyncResponse response : responses) {
                    PurchaseRecord record = new PurchaseRecord();
                    record.setToken(response.getSku());
                    record.setProductId(response.getSku());
                    record.setType(response.getSkuType());
                    record.setIOS(true);
                    apply(record, response);
                    // Only verified entries are kept, so refused or expired ones vanish when the
                    // stored iOS records are replaced.
                    if (record.isVerified()) records.add(record);
                }
                emitter.onSuccess(records);
            }

            @Override
            public void onError() {
                // Unreachable service: the stored records stay until they expire.
                answered[0] = false;
                List<PurchaseRecord> records = new LinkedList<>();
                for (PurchaseRecord record : storedIOS) {
                    // Keeps anything that is not a subscription, and subscriptions expiring now or
                    // later. With expiry 2000, now 1500 keeps the record and now 2500 drops it.
                    if (!"subs".equalsIgnoreCase(record.getType()) || record.getExpiryTime() >= System.currentTimeMillis()) {
                        record.setOffline(true);
                        records.add(record);
                    }
                }
                emitter.onSuccess(records);
            }

            @Override
            public void onEmpty() {
                // A receipt with no entries gives an empty list, so the flatMap deletes the stored
                // iOS records and reports true.
                emitter.onSuccess(new LinkedList<>());
            }
        }).sync()).flatMap(records -> purchaseRepository.delete(storedIOS)
                .andThen(purchaseRepository.insert(records))
                .toSingleDefault(answered[0]));
    }

    /**
     * Upfront plans keep their purchase time, which bounds them; other products become permanent.
     * A subscription is verified until its expiry, when it is due again.
     */
    private void apply(PurchaseRecord record, SyncResponse response) {
        if (response.isFailed()) {
            // A failed response drops the record with the service's status message, and nothing
            // else in the record is changed here.
            PurchaseUtils.drop(record, response.getStatusMessage());
            return;
        }
        // Any answered response clears the offline flag first, even when the record is then
        // dropped.
        record.setOffline(false);
        PurchaseType type = PurchaseType.withNullable(record.getProductId());
        if (response.isProduct()) {
            // Any purchase state other than 0 drops the product.
            if (response.getPurchaseState() != 0) {
                PurchaseUtils.drop(record, "Product is not purchased");
            } else if (type != null && type.isUpfront()) {
                record.setPurchaseTime(response.getPurchaseTimeMillis());
                record.setVerified(true);
                // With a purchase time of 1000 and an upfront timeline of 500, the record next
                // falls due at 1500.
                record.setNextSyncPeriod(response.getPurchaseTimeMillis() + type.getUpfrontTimeline());
            } else {
                record.setPurchaseTime(response.getPurchaseTimeMillis());
                PurchaseUtils.permanent(record, "purchase validation");
            }
        } else {
            record.setStartTime(response.getStartTimeMillis());
            record.setExpiryTime(response.getExpiryTimeMillis());
            record.setAutoRenewing(response.isAutoRenewing());
            // Expiry must be strictly later than now, so a subscription expiring exactly now is
            // dropped. A live subscription next falls due at its expiry.
            if (response.getExpiryTimeMillis() > System.currentTimeMillis()) {
                record.setVerified(true);
                record.setNextSyncPeriod(response.getExpiryTimeMillis());
            } else {
                PurchaseUtils.drop(record, "Subscription expired");
            }
        }
    }
}
