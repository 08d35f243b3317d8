/*
 * Room DAO for the results table, whose rows are grouped by masterId and type and identified
 * within a group by sessionId. It inserts with replacement, counts, reads all rows or a chosen set
 * of sessions, deletes all rows, and marks rows as ignored instead of deleting them. Reads come
 * blocking, as a Single or as a Flowable.
 */
package uk.co.telnetro.fiveMinPilates.api.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;

@Dao
public interface ResultDao {

    /**
     * REPLACE deletes any existing row that clashes on the primary key or a unique index, such as
     * the timestamp index created in MIGRATION_1_2, then inserts the new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(Result result);

    /**
     * Blocking list form; each row is replaced the same way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Result> results);

    @Query("SELECT count(*) FROM results")
    int count();

    @Query("SELECT * FROM results")
    Single<List<Result>> getAllResults();

    /**
     * Counts one masterId and type pair, e.g. masterId 7 with type 1, the defaults given to rows
     * carried over by the migrations.
     */
    @Query("SELECT count(*) FROM results WHERE masterId = :masterId AND type = :type")
    int count(int masterId, int type);

    /**
     * Returns the rows of the masterId/type pair whose session is listed.
     */
    @Query("SELECT * FROM results WHERE (masterId = :masterId AND type = :type) AND sessionId in (:ids)")
    List<Result> getResults(int masterId, int type, List<Integer> ids);

    /**
     * Removes every row, ignored or not.
     */
    @Query("DELETE FROM results")
    Completable deleteAll();

    /**
     * Sets ignored = 1 on every row of the pair; the rows stay and still appear in this DAO's
     * reads, none of which filter on ignored.
     */
    @Query("UPDATE results SET ignored = 1  WHERE masterId = :masterId AND type = :type")
    Completable ignore(int masterId, int type);

    /**
     * Same, limited to the listed sessionIds; an empty list matches no rows.
     */
    @Query("UPDATE results SET ignored = 1  WHERE (masterId = :masterId AND type = :type) AND sessionId IN (:ids)")
    Completable ignore(int masterId, int type, List<Integer> ids);

    @Query("SELECT * FROM results")
    List<Result> getResults();

    /**
     * Emits the whole table again whenever the results table changes.
     */
    @Query("SELECT * FROM results")
    Flowable<List<Result>> listenResults();
}
