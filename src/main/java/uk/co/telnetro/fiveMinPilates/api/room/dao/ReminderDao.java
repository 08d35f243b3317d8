/*
 * Room DAO for the reminders table: read all reminders as a Single, look one up by id, insert or
 * replace one, and delete one by id.
 */
package uk.co.telnetro.fiveMinPilates.api.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;

@Dao
public interface ReminderDao {

    @Query("SELECT * FROM reminders")
    Single<List<Reminder>> queryAll();

    /**
     * Returns null when no reminder has that id.
     */
    @Query("SELECT * FROM reminders WHERE id = :id LIMIT 1")
    Reminder query(int id);

    /**
     * An id of 0 inserts a new row and returns its new id; any other id replaces the row with that
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Reminder reminder);

    @Delete
    void delete(Reminder reminder);
}
