/*
 * Dagger factory that builds ReminderApiImpl from a Context and a DatabaseRepository. get() asks
 * both providers for their current values and calls the constructor, so each call yields a new
 * instance unless a component scopes it. create wraps the providers once, and newInstance lets
 * generated code construct directly without providers.
 */
package uk.co.telnetro.fiveMinPilates.api.reminder;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;

public final class ReminderApiImpl_Factory implements Factory<ReminderApiImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  public ReminderApiImpl_Factory(Provider<Context> contextProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  @Override
  public ReminderApiImpl get() {
    return newInstance(contextProvider.get(), databaseRepositoryProvider.get());
  }

  public static ReminderApiImpl_Factory create(Provider<Context> contextProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new ReminderApiImpl_Factory(contextProvider, databaseRepositoryProvider);
  }

  public static ReminderApiImpl newInstance(Context context, DatabaseRepository databaseRepository) {
    return new ReminderApiImpl(context, databaseRepository);
  }
}
