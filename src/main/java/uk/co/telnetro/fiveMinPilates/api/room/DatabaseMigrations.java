/*
 * Holds the Room migration steps from schema 1 up to schema 4, each a Migration object applied in
 * version order. Step 1→2 rebuilds the results table: it renames the old table, creates the new
 * layout with a unique timestamp index, copies rows across through a column list read from the new
 * table, and drops the old copy. The later steps only add columns or create tables.
 * getTableColumns is the helper that lists a table's columns.
 */
package uk.co.telnetro.fiveMinPilates.api.room;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class DatabaseMigrations {

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // Renamed rather than dropped so its rows are still available for the copy below.
            db.execSQL("ALTER TABLE `results` RENAME TO `results_drop`;");

            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `results` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`sessionId` INTEGER NOT NULL, " +
                            "`duration` INTEGER NOT NULL, " +
                            "`timestamp` INTEGER NOT NULL" +
                    ")"
            );

            // Add unique index to the timestamp column
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_results_timestampt` ON `results` (`timestamp`)");

            // Get created table columns
            List<String> resultTableColumns = getTableColumns(db, "results");

            // Copy columns from "results_drop" to "results"
            String columns = TextUtils.join(",", resultTableColumns);

            // Uses the same column names on both sides, e.g. INSERT OR IGNORE INTO `results`
            // (id,sessionId,duration,timestamp) SELECT id,sessionId,duration,timestamp FROM
            // `results_drop`; the old table must have each of these columns.
            StringBuilder builder = new StringBuilder();
            // OR IGNORE skips any old row whose timestamp repeats one already copied, since the
            // unique index rejects it, so such rows are left out instead of failing the migration.
            builder.append("INSERT OR IGNORE INTO `results` ");
            builder.append("(").append(columns).append(") ");
            builder.append("SELECT ").append(columns).append(" ");
            builder.append("FROM `results_drop`;");

            db.execSQL(builder.toString());
            // Dropped only after the copy has run.
            db.execSQL("DROP TABLE `results_drop`;");
            // Added after the copy so that the column list above does not contain type; every
            // existing row gets type 1.
            db.execSQL("ALTER TABLE `results` ADD COLUMN `type` INTEGER NOT NULL DEFAULT 1;");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // Existing rows receive masterId 7 and ignored 0.
            db.execSQL("ALTER TABLE `results` ADD COLUMN `masterId` INTEGER NOT NULL DEFAULT 7;");
            db.execSQL("ALTER TABLE `results` ADD COLUMN `ignored` INTEGER NOT NULL DEFAULT 0;");
        }
    };

    /**
     * Creates two empty tables; no existing rows are touched.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            Logger.i("Start migration 3 -> 4");

            // IF NOT EXISTS lets the step pass if reminders or purchases is already present.
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `reminders` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`time` INTEGER NOT NULL, " +
                    "`weekDays` TEXT)"
            );
            // token is the primary key and must be non-null; type and productId are the only
            // nullable columns.
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `purchases` (" +
                    "`type` TEXT, `productId` TEXT, `token` TEXT NOT NULL, " +
                    "`verified` INTEGER NOT NULL, `offline` INTEGER NOT NULL, `autoRenewing` INTEGER NOT NULL, " +
                    "`nextSyncPeriod` INTEGER NOT NULL, `permanent` INTEGER NOT NULL, `purchaseTime` INTEGER NOT NULL, " +
                    "`startTime` INTEGER NOT NULL, `expiryTime` INTEGER NOT NULL, `local` INTEGER NOT NULL, " +
                    "`iOS` INTEGER NOT NULL, PRIMARY KEY(`token`))"
            );
        }
    };

    private static List<String> getTableColumns(SupportSQLiteDatabase db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.query("pragma table_info(" + tableName + ");");

        while (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex("name");
            // Skips a row when the cursor has no name column.
            if (columnIndex == -1) continue;

            columns.add(cursor.getString(columnIndex));
        }

        // Closes the cursor once every row is read.
        cursor.close();

        return columns;
    }
}
