/*
 * Reads and writes the signed-in user's data in Firestore and keeps it in step with Room through
 * ResultDao and PurchaseDao. Each public method passes its request to call, which runs it on io,
 * returns a fallback when no user is signed in, and turns any exception into that same fallback.
 * Inside a request, every Firestore task is waited on with Tasks.await, so the steps run one after
 * another on the io thread. user() resolves the user's document from AccountApi on each request,
 * so a change of account applies from the next call.
 */
package uk.co.telnetro.fiveMinPilates.repositories.remote;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.account.AccountApi;
import uk.co.telnetro.fiveMinPilates.api.room.dao.PurchaseDao;
import uk.co.telnetro.fiveMinPilates.api.room.dao.ResultDao;
import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;
import uk.co.telnetro.fiveMinPilates.purchase.sync.model.RemotePurchase;
import uk.co.telnetro.fiveMinPilates.repositories.remote.entity.ConcessionField;
import uk.co.telnetro.fiveMinPilates.repositories.remote.entity.ReceiptField;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

/**
 * Firestore storage, one document per user: users/{userId} holds the fields Email, Concession and
 * IOS_IN_APP_RECEIPT_DATA; its collections results (by timestamp) and purchases (by token) hold
 * the rest.
 */
public class RemoteRepositoryImpl implements RemoteRepository {

    private final AccountApi accountApi;
    private final ResultDao resultDao;
    private final PurchaseDao purchaseDao;
    /**
     * Taken once when the repository is built and shared by every request.
     */
    private final FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    @Inject
    public RemoteRepositoryImpl(AccountApi accountApi, ResultDao resultDao, PurchaseDao purchaseDao) {
        this.accountApi = accountApi;
        this.resultDao = resultDao;
        this.purchaseDao = purchaseDao;
    }

    @Override
    public Single<Boolean> addResult(Result result) {
        return call(() -> {
            // put waits for the write, so true is returned only after Firestore has accepted it.
            put(user().collection("results"), result);
            return true;
        }, false);
    }

    @Override
    public Single<Boolean> syncResults() {
        return call(() -> {
            CollectionReference results = user().collection("results");
            Map<Long, Result> remote = new HashMap<>();
            // Downloads the whole results collection in one query before comparing anything.
            for (DocumentSnapshot document : Tasks.await(results.get()).getDocuments()) {
                Result result = document.toObject(Result.class);
                // Keyed by timestamp, the same key put uses for document ids, so each remote
                // document gives at most one entry.
                remote.put(result.getTimestamp(), result);
            }
            for (Result result : resultDao.getResults()) {
                // remove does the comparison and the bookkeeping together: a local result with no
                // remote entry is uploaded, and a matched one is taken out. For example, with
                // remote {100, 200} and local {200, 300}, 300 is uploaded, 200 is dropped, and 100
                // is left to download.
                if (remote.remove(result.getTimestamp()) == null) {
                    put(results, result);
                }
            }
            // Remote rows carry no id, so Room gives them new ones.
            resultDao.insert(new LinkedList<>(remote.values()));
            // Logged after the insert, so the count is the number of rows just stored.
            Logger.i("Results synced. Downloaded: %d", remote.size());
            return true;
        }, false);
    }

    @Override
    public Single<Boolean> saveEmail() {
        return call(() -> {
            // Merge writes only Email and leaves Concession and the receipt field on the document
            // as they are.
            Tasks.await(user().set(Collections.singletonMap("Email", accountApi.getEmail()), SetOptions.merge()));
            return true;
        }, false);
    }

    @Override
    public Single<Boolean> deleteData() {
        return call(() -> {
            // Deleting a Firestore document does not delete its subcollections, so every results
            // and purchases document is removed first, one by one. If a delete fails partway, the
            // request gives false with some data already removed.
            for (String collection : new String[]{"results", "purchases"}) {
                for (DocumentSnapshot document : Tasks.await(user().collection(collection).get()).getDocuments()) {
                    Tasks.await(document.getReference().delete());
                }
            }
            // Removed last, after its subcollections are empty.
            Tasks.await(user().delete());
            return true;
        }, false);
    }

    @Override
    public Single<ConcessionField> fetchConcession() {
        return call(() -> {
            // toObject gives null when the user document does not exist, so a first-time user gets
            // an empty ConcessionField instead of null.
            ConcessionField field = Tasks.await(user().get()).toObject(ConcessionField.class);
            return field != null ? field : new ConcessionField();
        }, new ConcessionField());
    }

    @Override
    public Single<Boolean> saveConcession(ConcessionField concession) {
        return call(() -> {
            // Merge leaves the other fields on the user document untouched.
            Tasks.await(user().set(concession, SetOptions.merge()));
            return true;
        }, false);
    }

    @Override
    public Single<Boolean> pushPurchases(List<PurchaseRecord> records) {
        return call(() -> {
            CollectionReference purchases = user().collection("purchases");
            for (PurchaseRecord record : records) {
                // Keyed by token, so pushing the same record again overwrites its document instead
                // of adding one. The writes run one at a time, and a failure stops the remaining
                // ones.
                Tasks.await(purchases.document(record.getToken()).set(RemotePurchase.toRemote(record)));
            }
            Logger.i("Purchases pushed: %d", records.size());
            return true;
        }, false);
    }

    @Override
    public Single<List<RemotePurchase>> fetchMissingPurchases() {
        return call(() -> {
            // The local tokens are collected into a set first, so each remote document is checked
            // in constant time.
            Set<String> stored = new HashSet<>();
            for (PurchaseRecord record : purchaseDao.getPurchases()) {
                stored.add(record.getToken());
            }
            List<RemotePurchase> missing = new LinkedList<>();
            for (DocumentSnapshot document : Tasks.await(user().collection("purchases").get()).getDocuments()) {
                RemotePurchase purchase = document.toObject(RemotePurchase.class);
                if (!stored.contains(purchase.getToken())) missing.add(purchase);
            }
            return missing;
        }, Collections.emptyList());
    }

    @Override
    public Single<ReceiptField> fetchReceipt() {
        return call(() -> {
            // Same null handling as fetchConcession: a missing document gives an empty
            // ReceiptField.
            ReceiptField field = Tasks.await(user().get()).toObject(ReceiptField.class);
            return field != null ? field : new ReceiptField();
        }, new ReceiptField());
    }

    private DocumentReference user() {
        // Evaluated on each request, so a request always uses the account that is current when it
        // runs.
        return firestore.collection("users").document(accountApi.getUserId());
    }

    /**
     * Runs on io. Without a signed-in user (getUserId would be a random id) or on failure it gives
     * the fallback, since callers subscribe without error handlers.
     */
    private <T> Single<T> call(Callable<T> request, T fallback) {
        return Single.fromCallable(() -> {
            // Checked when the Single is subscribed, not when it is built, so signing in between
            // the two still lets the request run.
            if (!accountApi.isSingedIn()) {
                Logger.w("Remote request skipped: no user is signed in.");
                return fallback;
            }
            try {
                // Failures of Tasks.await, such as a failed or interrupted Firestore task, are
                // caught here along with DAO errors.
                return request.call();
            } catch (Exception e) {
                Logger.logEx(e, "Remote request failed");
                return fallback;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Stores a result under its timestamp, without its Room id.
     */
    private static void put(CollectionReference results, Result result) throws Exception {
        // Written as an explicit map so the Room id is left out. A download then inserts the row
        // without an id, which the existing sync comment relies on.
        Map<String, Object> fields = new HashMap<>();
        fields.put("sessionId", result.getSessionId());
        fields.put("duration", result.getDuration());
        fields.put("timestamp", result.getTimestamp());
        fields.put("type", result.getType());
        fields.put("masterId", result.getMasterId());
        fields.put("ignored", result.isIgnored());
        // The document id is the timestamp, so two results with the same timestamp end up as one
        // remote document, the later write winning.
        Tasks.await(results.document(String.valueOf(result.getTimestamp())).set(fields));
    }
}
