/*
 * Builds SessionViewModel instances for dependency injection. It keeps one Provider per
 * constructor dependency, and each get call asks every provider for a value and passes the values
 * to newInstance in constructor order. create is the static way to build the factory, and
 * newInstance reaches the package-private constructor, which only works because this class shares
 * its package.
 */
package uk.co.telnetro.fiveMinPilates.session;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.media.MediaApi;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.remote.RemoteRepository;

public final class SessionViewModel_Factory implements Factory<SessionViewModel> {
  /**
   * Providers are only stored here; nothing is fetched until get runs.
   */
  private final Provider<PreferenceApi> preferenceApiProvider;

  private final Provider<ConfigApi> configApiProvider;

  private final Provider<PurchaseApi> purchaseApiProvider;

  private final Provider<ConcessionApi> concessionApiProvider;

  private final Provider<LocaleApi> localeApiProvider;

  private final Provider<MediaApi> mediaApiProvider;

  private final Provider<EventApi> eventApiProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public SessionViewModel_Factory(Provider<PreferenceApi> preferenceApiProvider,
      Provider<ConfigApi> configApiProvider, Provider<PurchaseApi> purchaseApiProvider,
      Provider<ConcessionApi> concessionApiProvider, Provider<LocaleApi> localeApiProvider,
      Provider<MediaApi> mediaApiProvider, Provider<EventApi> eventApiProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.preferenceApiProvider = preferenceApiProvider;
    this.configApiProvider = configApiProvider;
    this.purchaseApiProvider = purchaseApiProvider;
    this.concessionApiProvider = concessionApiProvider;
    this.localeApiProvider = localeApiProvider;
    this.mediaApiProvider = mediaApiProvider;
    this.eventApiProvider = eventApiProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public SessionViewModel get() {
    // Each call asks every provider again and returns a new SessionViewModel, so whether
    // dependencies are shared depends on the providers. The argument order must follow the
    // constructor parameters.
    return newInstance(preferenceApiProvider.get(), configApiProvider.get(), purchaseApiProvider.get(), concessionApiProvider.get(), localeApiProvider.get(), mediaApiProvider.get(), eventApiProvider.get(), databaseRepositoryProvider.get(), remoteRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor; it resolves no dependency.
   */
  public static SessionViewModel_Factory create(
      Provider<PreferenceApi> preferenceApiProvider, Provider<ConfigApi> configApiProvider,
      Provider<PurchaseApi> purchaseApiProvider,
      Provider<ConcessionApi> concessionApiProvider, Provider<LocaleApi> localeApiProvider,
      Provider<MediaApi> mediaApiProvider, Provider<EventApi> eventApiProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new SessionViewModel_Factory(preferenceApiProvider, configApiProvider, purchaseApiProvider, concessionApiProvider, localeApiProvider, mediaApiProvider, eventApiProvider, databaseRepositoryProvider, remoteRepositoryProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the ViewModel without providers.
   */
  public static SessionViewModel newInstance(PreferenceApi preferenceApi, ConfigApi configApi,
      PurchaseApi purchaseApi, ConcessionApi concessionApi, LocaleApi localeApi, MediaApi mediaApi,
      EventApi eventApi, DatabaseRepository databaseRepository,
      RemoteRepository remoteRepository) {
    return new SessionViewModel(preferenceApi, configApi, purchaseApi, concessionApi, localeApi, mediaApi, eventApi, databaseRepository, remoteRepository);
  }
}
