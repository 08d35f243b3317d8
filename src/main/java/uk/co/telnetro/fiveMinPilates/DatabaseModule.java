/*
 * Supplies the Room database and its three DAOs to the dependency graph. The database is built
 * once for the singleton component, with the steps 1 to 2, 2 to 3 and 3 to 4 registered so an
 * older install upgrades one version at a time. The DAO providers carry no scope, so each request
 * for a DAO asks that one shared database again.
 */
package uk.co.telnetro.fiveMinPilates;

import android.content.Context;

import androidx.room.Room;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import uk.co.telnetro.fiveMinPilates.api.room.AppDatabase;
import uk.co.telnetro.fiveMinPilates.api.room.DatabaseMigrations;
import uk.co.telnetro.fiveMinPilates.api.room.dao.PurchaseDao;
import uk.co.telnetro.fiveMinPilates.api.room.dao.ReminderDao;
import uk.co.telnetro.fiveMinPilates.api.room.dao.ResultDao;

/**
 * The app's Room database, one per process, with the migrations from every older version.
 */
@Module
@InstallIn(SingletonComponent.class)
public class DatabaseModule {

    @Provides
    @Singleton
    public AppDatabase provideAppDatabase(@ApplicationContext Context context) {
        // No fallback to destructive migration is set, so a stored schema version with no path
        // through these migrations makes Room throw when the database is opened, instead of wiping
        // it.
        return Room.databaseBuilder(context, AppDatabase.class, AppDatabase.DATABASE_NAME)
                .addMigrations(
                        DatabaseMigrations.MIGRATION_1_2,
                        DatabaseMigrations.MIGRATION_2_3,
                        DatabaseMigrations.MIGRATION_3_4)
                .build();
    }

    @Provides
    public ResultDao provideResultDao(AppDatabase database) {
        return database.resultDao();
    }

    @Provides
    public PurchaseDao providePurchaseDao(AppDatabase database) {
        return database.purchaseDao();
    }

    @Provides
    public ReminderDao provideReminderDao(AppDatabase database) {
        return database.reminderDao();
    }
}
