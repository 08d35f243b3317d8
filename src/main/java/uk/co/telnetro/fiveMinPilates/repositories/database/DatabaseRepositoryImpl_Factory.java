/*
 * Builds DatabaseRepositoryImpl instances for Dagger by holding one Provider per constructor
 * dependency and resolving them on demand. get pulls a value from each of the six providers and
 * hands them to newInstance, which calls the constructor, while create only wraps the providers in
 * a new factory. No repository is cached in this class, so each get call builds a new one.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.room.dao.ReminderDao;
import uk.co.telnetro.fiveMinPilates.api.room.dao.ResultDao;

public final class DatabaseRepositoryImpl_Factory implements Factory<DatabaseRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LocaleApi> localeApiProvider;

  private final Provider<ConfigApi> configApiProvider;

  private final Provider<PreferenceApi> preferenceApiProvider;

  private final Provider<ResultDao> resultDaoProvider;

  private final Provider<ReminderDao> reminderDaoProvider;

  public DatabaseRepositoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<LocaleApi> localeApiProvider,
      Provider<ConfigApi> configApiProvider,
      Provider<PreferenceApi> preferenceApiProvider,
      Provider<ResultDao> resultDaoProvider,
      Provider<ReminderDao> reminderDaoProvider) {
    this.contextProvider = contextProvider;
    this.localeApiProvider = localeApiProvider;
    this.configApiProvider = configApiProvider;
    this.preferenceApiProvider = preferenceApiProvider;
    this.resultDaoProvider = resultDaoProvider;
    this.reminderDaoProvider = reminderDaoProvider;
  }

  @Override
  public DatabaseRepositoryImpl get() {
    // Every provider's get is called on each invocation, so a provider that returns fresh objects
    // gives each repository its own dependencies.
    return newInstance(contextProvider.get(), localeApiProvider.get(), configApiProvider.get(), preferenceApiProvider.get(), resultDaoProvider.get(), reminderDaoProvider.get());
  }

  /**
   * Static equivalent of the constructor; it neither reads nor checks the providers it is given.
   */
  public static DatabaseRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<LocaleApi> localeApiProvider, Provider<ConfigApi> configApiProvider,
      Provider<PreferenceApi> preferenceApiProvider, Provider<ResultDao> resultDaoProvider,
      Provider<ReminderDao> reminderDaoProvider) {
    return new DatabaseRepositoryImpl_Factory(contextProvider, localeApiProvider, configApiProvider, preferenceApiProvider, resultDaoProvider, reminderDaoProvider);
  }

  /**
   * Bypasses providers entirely for callers that already hold the dependencies; within this class
   * it is the only place that calls the repository constructor.
   */
  public static DatabaseRepositoryImpl newInstance(Context context, LocaleApi localeApi,
      ConfigApi configApi, PreferenceApi preferenceApi, ResultDao resultDao,
      ReminderDao reminderDao) {
    return new DatabaseRepositoryImpl(context, localeApi, configApi, preferenceApi, resultDao, reminderDao);
  }
}
