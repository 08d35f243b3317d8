/*
 * Maps the database, purchase and remote repository interfaces onto their implementations for
 * injection. Each binding is scoped to the singleton component, so every class that asks for an
 * interface gets the same implementation instance for the life of the application. The
 * implementations must themselves be constructible by the graph, which supplies whatever their
 * constructors ask for.
 */
package uk.co.telnetro.fiveMinPilates;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepositoryImpl;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepositoryImpl;
import uk.co.telnetro.fiveMinPilates.repositories.remote.RemoteRepository;
import uk.co.telnetro.fiveMinPilates.repositories.remote.RemoteRepositoryImpl;

/**
 * Binds each repository interface to its one implementation, shared app-wide.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class HiltWrapper_RepositoryModule {

    @Binds
    @Singleton
    public abstract DatabaseRepository bindDatabaseRepository(DatabaseRepositoryImpl impl);

    @Binds
    @Singleton
    public abstract PurchaseRepository bindPurchaseRepository(PurchaseRepositoryImpl impl);

    @Binds
    @Singleton
    public abstract RemoteRepository bindRemoteRepository(RemoteRepositoryImpl impl);
}
