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
 * Purchase records. Queries treat sync = 1 and platform 'local' as separate categories.
 */
@Dao
public interface PurchaseDao {

    @Query("select count(*) from purchases")
    int count();

    @Query("select * from purchases")
    List<PurchaseRecord> getPurchases();

    @Query("select count(*) from purchases WHERE platform = 'ios'")
    int countIOS();

    @Query("SELECT * FROM purchases WHERE (sync = 1 OR platform = 'local')")
    List<PurchaseRecord> queryVerifiedOrOffline();

    @Query("SELECT count(*) FROM purchases WHERE sync = 1")
    int countSync();

    /**
     * Despite the name, this uses ABORT. Any conflicting row throws and rolls back the whole list.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long[] insertWithIgnore(List<PurchaseRecord> records);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    Maybe<Long[]> insert(List<PurchaseRecord> purchaseRecords);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    Completable insert(PurchaseRecord purchaseRecord);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long[] insertDirect(List<PurchaseRecord> purchaseRecords);

    @Update
    Completable update(List<PurchaseRecord> purchaseRecords);

    @Update
    void updateDirect(List<PurchaseRecord> purchaseRecords);

    @Delete
    void deleteDirect(List<PurchaseRecord> purchaseRecords);

    /**
     * platform = 'local' evaluates to 0 or 1 and is compared with offline. offline=true selects
     * local rows, false selects the rest. Rows with a NULL platform match neither.
     */
    @Query("select * from purchases WHERE (sync = :verified) AND (platform = 'local' = :offline)")
    List<PurchaseRecord> query(boolean verified, boolean offline);

    @Query("delete from purchases Where sync = 1")
    void deleteSync();

    @Query("delete from purchases WHERE platform = 'ios'")
    void deleteIOS();

    @Query("delete from purchases WHERE platform = 'local'")
    Completable deleteBillingLocal();

    /**
     * Local billing records, excluding rows whose orderID is the literal 'local'.
     */
    @Query("SELECT * FROM purchases WHERE (userBy = 'billing' AND platform = 'local' AND orderID != 'local')")
    Single<List<PurchaseRecord>> queryBillingLocal();

    /**
     * Emits again whenever the purchases table changes.
     */
    @Query("select * from purchases")
    Flowable<List<PurchaseRecord>> listenPurchases();
}
