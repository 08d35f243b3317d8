/*
 * Builds ProViewModel from five dependency providers. The constructor and create only store the
 * providers. get() pulls one value from each provider at call time, in constructor order, and
 * passes them to newInstance, which calls the ProViewModel constructor.
 */
package uk.co.telnetro.fiveMinPilates.menu.pro;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.billing.BillingApiClient;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProViewModel_Factory implements Factory<ProViewModel> {
  // The providers are held rather than their values, so each get() call resolves the dependencies
  // again.
  private final Provider<BillingApiClient> billingApiClientProvider;

  private final Provider<PurchaseApi> purchaseApiProvider;

  private final Provider<ConcessionApi> concessionApiProvider;

  private final Provider<LocaleApi> localeApiProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  public ProViewModel_Factory(Provider<BillingApiClient> billingApiClientProvider,
      Provider<PurchaseApi> purchaseApiProvider, Provider<ConcessionApi> concessionApiProvider,
      Provider<LocaleApi> localeApiProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    this.billingApiClientProvider = billingApiClientProvider;
    this.purchaseApiProvider = purchaseApiProvider;
    this.concessionApiProvider = concessionApiProvider;
    this.localeApiProvider = localeApiProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
  }

  @Override
  public ProViewModel get() {
    // The argument order must match the ProViewModel constructor: billing client, purchase API,
    // concession API, locale API, repository.
    return newInstance(billingApiClientProvider.get(), purchaseApiProvider.get(), concessionApiProvider.get(), localeApiProvider.get(), purchaseRepositoryProvider.get());
  }

  public static ProViewModel_Factory create(
      Provider<BillingApiClient> billingApiClientProvider,
      Provider<PurchaseApi> purchaseApiProvider, Provider<ConcessionApi> concessionApiProvider,
      Provider<LocaleApi> localeApiProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    return new ProViewModel_Factory(billingApiClientProvider, purchaseApiProvider, concessionApiProvider, localeApiProvider, purchaseRepositoryProvider);
  }

  public static ProViewModel newInstance(BillingApiClient billingApiClient, PurchaseApi purchaseApi,
      ConcessionApi concessionApi, LocaleApi localeApi, PurchaseRepository purchaseRepository) {
    // This static path builds a ProViewModel from given instances without any providers.
    return new ProViewModel(billingApiClient, purchaseApi, concessionApi, localeApi, purchaseRepository);
  }
}
