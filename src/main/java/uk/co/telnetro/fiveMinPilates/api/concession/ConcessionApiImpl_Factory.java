/*
 * Supplies ConcessionApiImpl instances to Dagger's graph. It keeps one Provider per constructor
 * dependency, and get() asks each provider for a value and passes all six, in constructor order,
 * to newInstance. create builds the factory from those providers, while newInstance builds the
 * object straight from dependencies already resolved. The factory holds no instance of its own.
 */
package uk.co.telnetro.fiveMinPilates.api.concession;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.account.AccountApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderApi;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.remote.RemoteRepository;

public final class ConcessionApiImpl_Factory implements Factory<ConcessionApiImpl> {
  /**
   * Providers are kept rather than their values, so dependencies are resolved on each get() call;
   * whether that yields shared or fresh objects depends on each provider's scope.
   */
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<LocaleApi> localeApiProvider;

  private final Provider<PreferenceApi> preferenceApiProvider;

  private final Provider<ReminderApi> reminderApiProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public ConcessionApiImpl_Factory(Provider<AccountApi> accountApiProvider,
      Provider<LocaleApi> localeApiProvider, Provider<PreferenceApi> preferenceApiProvider,
      Provider<ReminderApi> reminderApiProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.accountApiProvider = accountApiProvider;
    this.localeApiProvider = localeApiProvider;
    this.preferenceApiProvider = preferenceApiProvider;
    this.reminderApiProvider = reminderApiProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public ConcessionApiImpl get() {
    // The order here must match newInstance: account, locale, preference, reminder, database, then
    // remote repository.
    return newInstance(accountApiProvider.get(), localeApiProvider.get(), preferenceApiProvider.get(), reminderApiProvider.get(), databaseRepositoryProvider.get(), remoteRepositoryProvider.get());
  }

  /**
   * Only wraps the constructor; it resolves nothing until get() is called.
   */
  public static ConcessionApiImpl_Factory create(Provider<AccountApi> accountApiProvider,
      Provider<LocaleApi> localeApiProvider, Provider<PreferenceApi> preferenceApiProvider,
      Provider<ReminderApi> reminderApiProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new ConcessionApiImpl_Factory(accountApiProvider, localeApiProvider, preferenceApiProvider, reminderApiProvider, databaseRepositoryProvider, remoteRepositoryProvider);
  }

  /**
   * Lets callers build the object without providers, for example with dependencies already in
   * hand.
   */
  public static ConcessionApiImpl newInstance(AccountApi accountApi, LocaleApi localeApi,
      PreferenceApi preferenceApi, ReminderApi reminderApi, DatabaseRepository databaseRepository,
      RemoteRepository remoteRepository) {
    return new ConcessionApiImpl(accountApi, localeApi, preferenceApi, reminderApi, databaseRepository, remoteRepository);
  }
}
