/*
 * Declares the Room database holding the results, reminders and purchases tables and exposes one
 * DAO for each. DatabaseMigrations supplies the steps from older versions up to DATABASE_VERSION.
 */
package uk.co.telnetro.fiveMinPilates.api.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import uk.co.telnetro.fiveMinPilates.api.room.dao.PurchaseDao;
import uk.co.telnetro.fiveMinPilates.api.room.dao.ReminderDao;
import uk.co.telnetro.fiveMinPilates.api.room.dao.ResultDao;
import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;

/**
 * Room checks each listed entity against the migrated schema, so adding one needs a version bump
 * and a matching migration.
 */
@Database(entities = {
    Result.class,
    Reminder.class,
    PurchaseRecord.class,
}, version = AppDatabase.DATABASE_VERSION)
public abstract class AppDatabase extends RoomDatabase {

    // File name of the SQLite database on the device; changing it opens a different, new database
    // file.
    public static final String DATABASE_NAME = "five-min-pilates-db";
    // Version 4 is the schema that includes the reminders and purchases tables added by MIGRATION_3_4.
    public static final int DATABASE_VERSION = 4;

    public abstract ResultDao resultDao();

    public abstract PurchaseDao purchaseDao();

    public abstract ReminderDao reminderDao();
}
