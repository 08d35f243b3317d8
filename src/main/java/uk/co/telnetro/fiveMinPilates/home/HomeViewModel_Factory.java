/*
 * Builds HomeViewModel instances for Dagger from twelve providers, one per constructor dependency.
 * The constructor and create only store the providers; nothing is resolved until get runs. get
 * calls each provider's get once, in a fixed order, and passes the results to newInstance.
 * newInstance is a plain static call of the HomeViewModel constructor, so it can also be used with
 * dependencies that are already resolved. The parameter order is the same in the constructor,
 * create, get and newInstance, and all four must match HomeViewModel's constructor whenever a
 * dependency is added, removed or moved.
 */
package uk.co.telnetro.fiveMinPilates.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.account.AccountApi;
import uk.co.telnetro.fiveMinPilates.api.billing.BillingApiClient;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.notifications.NotificationsApi;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.purchase.sync.PurchaseSyncApi;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // Each field holds a provider rather than its value, so every get call asks again. Whether that
  // yields a fresh or a shared instance depends on how each dependency is scoped.
  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<BillingApiClient> billingApiClientProvider;

  private final Provider<PurchaseApi> purchaseApiProvider;

  private final Provider<ConfigApi> configApiProvider;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<PreferenceApi> preferenceApiProvider;

  private final Provider<ConcessionApi> concessionApiProvider;

  private final Provider<LocaleApi> localeApiProvider;

  private final Provider<EventApi> eventApiProvider;

  private final Provider<NotificationsApi> notificationsApiProvider;

  private final Provider<PurchaseSyncApi> purchaseSyncApiProvider;

  public HomeViewModel_Factory(Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<BillingApiClient> billingApiClientProvider, Provider<PurchaseApi> purchaseApiProvider,
      Provider<ConfigApi> configApiProvider, Provider<AccountApi> accountApiProvider,
      Provider<PreferenceApi> preferenceApiProvider, Provider<ConcessionApi> concessionApiProvider,
      Provider<LocaleApi> localeApiProvider, Provider<EventApi> eventApiProvider,
      Provider<NotificationsApi> notificationsApiProvider,
      Provider<PurchaseSyncApi> purchaseSyncApiProvider) {
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.billingApiClientProvider = billingApiClientProvider;
    this.purchaseApiProvider = purchaseApiProvider;
    this.configApiProvider = configApiProvider;
    this.accountApiProvider = accountApiProvider;
    this.preferenceApiProvider = preferenceApiProvider;
    this.concessionApiProvider = concessionApiProvider;
    this.localeApiProvider = localeApiProvider;
    this.eventApiProvider = eventApiProvider;
    this.notificationsApiProvider = notificationsApiProvider;
    this.purchaseSyncApiProvider = purchaseSyncApiProvider;
  }

  @Override
  public HomeViewModel get() {
    // Resolves all twelve dependencies at call time, in constructor order. If a provider throws,
    // HomeViewModel is never constructed.
    return newInstance(databaseRepositoryProvider.get(), purchaseRepositoryProvider.get(), billingApiClientProvider.get(), purchaseApiProvider.get(), configApiProvider.get(), accountApiProvider.get(), preferenceApiProvider.get(), concessionApiProvider.get(), localeApiProvider.get(), eventApiProvider.get(), notificationsApiProvider.get(), purchaseSyncApiProvider.get());
  }

  // Equivalent to calling the constructor: it stores the twelve providers and resolves none of
  // them.
  public static HomeViewModel_Factory create(
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<BillingApiClient> billingApiClientProvider, Provider<PurchaseApi> purchaseApiProvider,
      Provider<ConfigApi> configApiProvider, Provider<AccountApi> accountApiProvider,
      Provider<PreferenceApi> preferenceApiProvider, Provider<ConcessionApi> concessionApiProvider,
      Provider<LocaleApi> localeApiProvider, Provider<EventApi> eventApiProvider,
      Provider<NotificationsApi> notificationsApiProvider,
      Provider<PurchaseSyncApi> purchaseSyncApiProvider) {
    return new HomeViewModel_Factory(databaseRepositoryProvider, purchaseRepositoryProvider, billingApiClientProvider, purchaseApiProvider, configApiProvider, accountApiProvider, preferenceApiProvider, concessionApiProvider, localeApiProvider, eventApiProvider, notificationsApiProvider, purchaseSyncApiProvider);
  }

  // Constructs HomeViewModel directly, without providers. Each argument is passed unchanged to the
  // matching constructor parameter.
  public static HomeViewModel newInstance(DatabaseRepository databaseRepository,
      PurchaseRepository purchaseRepository, BillingApiClient billingApiClient,
      PurchaseApi purchaseApi, ConfigApi configApi, AccountApi accountApi, PreferenceApi preferenceApi,
      ConcessionApi concessionApi, LocaleApi localeApi, EventApi eventApi,
      NotificationsApi notificationsApi, PurchaseSyncApi purchaseSyncApi) {
    return new HomeViewModel(databaseRepository, purchaseRepository, billingApiClient, purchaseApi, configApi, accountApi, preferenceApi, concessionApi, localeApi, eventApi, notificationsApi, purchaseSyncApi);
  }
}
