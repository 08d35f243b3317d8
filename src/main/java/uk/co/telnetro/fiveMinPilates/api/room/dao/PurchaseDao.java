/*
 * Room DAO for the purchases table: counts, selections by the verified, local and iOS flags,
 * inserts, updates and deletes by primary key, and deletes by flag. Methods come in a blocking
 * form and in RxJava forms (Completable, Maybe, Single, Flowable) that run only when subscribed.
 */
package uk.co.telnetro.fiveMinPilates.api.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;

/**
 * Purchase records. Queries treat verified = 1 and local = 1 as separate categories.
 */
@Dao
public interface PurchaseDao {

    @Query("select count(*) from purchases")
    int count();

    @Query("select * from purchases")
    List<PurchaseRecord> getPurchases();

    @Query("select count(*) from purchases WHERE iOS = 1")
    int countIOS();

    /**
     * A row with either flag set is returned once, e.g. verified 0 with local 1 is included.
     */
    @Query("SELECT * FROM purchases WHERE (verified = 1 OR local = 1)")
    List<PurchaseRecord> queryVerifiedOrOffline();

    @Query("SELECT count(*) FROM purchases WHERE verified = 1")
    int countSync();

    /**
     * ABORT makes a token already in the table fail the statement with an exception instead of
     * being skipped.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long[] insertWithIgnore(List<PurchaseRecord> records);

    /**
     * Emits the new row ids once the insert has run; a token conflict arrives as an error.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Maybe<Long[]> insert(List<PurchaseRecord> purchaseRecords);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    Completable insert(PurchaseRecord purchaseRecord);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long[] insertDirect(List<PurchaseRecord> purchaseRecords);

    /**
     * Rows are matched by their token primary key; records with no matching row change nothing.
     */
    @Update
    Completable update(List<PurchaseRecord> purchaseRecords);

    @Update
    void updateDirect(List<PurchaseRecord> purchaseRecords);

    /**
     * Deletes by token; records not in the table are passed over.
     */
    @Delete
    void deleteDirect(List<PurchaseRecord> purchaseRecords);

    /**
     * local is compared with offline. offline=true selects local rows, false selects the rest.
     */
    @Query("select * from purchases WHERE (verified = :verified) AND (local = :offline)")
    List<PurchaseRecord> query(boolean verified, boolean offline);

    /**
     * Clears every verified row, whatever its local or iOS flag.
     */
    @Query("delete from purchases Where verified = 1")
    void deleteSync();

    @Query("delete from purchases WHERE iOS = 1")
    void deleteIOS();

    /**
     * Runs only when the Completable is subscribed.
     */
    @Query("delete from purchases WHERE local = 1")
    Completable deleteBillingLocal();

    /**
     * Local billing records.
     */
    @Query("SELECT * FROM purchases WHERE (local = 1)")
    Single<List<PurchaseRecord>> queryBillingLocal();

    /**
     * Room emits the full list again each time the purchases table changes.
     */
    @Query("select * from purchases")
    Flowable<List<PurchaseRecord>> listenPurchases();
}
