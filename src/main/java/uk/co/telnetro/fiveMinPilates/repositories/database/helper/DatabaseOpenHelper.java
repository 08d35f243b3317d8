/*
 * Opens the app's SQLite database through SQLiteAssetHelper, which supplies it from the app's
 * assets under a file name built from both the database name and the version; an upgrade is only
 * logged.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.Locale;

import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class DatabaseOpenHelper extends SQLiteAssetHelper {

    /**
     * Example: database "content" with version 4 gives the name "content-v4.sql"; Locale.ENGLISH
     * keeps the digits ASCII whatever the device locale. The null factory selects the default
     * cursor factory.
     */
    public DatabaseOpenHelper(Context context, String database, int newVersion) {
        super(
                context,
                String.format(Locale.ENGLISH, "%s-v%d.sql", database, newVersion),
                null,
                newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.i("Upgrade occurred from %1d to %2d", oldVersion, newVersion);
    }
}
