package uk.co.telnetro.fiveMinPilates.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.billing.BillingApiClient;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.notifications.NotificationsApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.purchase.sync.PurchaseSyncApi;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseViewModel_Factory implements Factory<PurchaseViewModel> {
  private final Provider<BillingApiClient> billingApiClientProvider;

  private final Provider<PurchaseApi> purchaseApiProvider;

  private final Provider<ConcessionApi> concessionApiProvider;

  private final Provider<NotificationsApi> notificationsApiProvider;

  private final Provider<PurchaseSyncApi> purchaseSyncApiProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  public PurchaseViewModel_Factory(Provider<BillingApiClient> billingApiClientProvider,
      Provider<PurchaseApi> purchaseApiProvider, Provider<ConcessionApi> concessionApiProvider,
      Provider<NotificationsApi> notificationsApiProvider,
      Provider<PurchaseSyncApi> purchaseSyncApiProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    this.billingApiClientProvider = billingApiClientProvider;
    this.purchaseApiProvider = purchaseApiProvider;
    this.concessionApiProvider = concessionApiProvider;
    this.notificationsApiProvider = notificationsApiProvider;
    this.purchaseSyncApiProvider = purchaseSyncApiProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
  }

  @Override
  public PurchaseViewModel get() {
    return newInstance(billingApiClientProvider.get(), purchaseApiProvider.get(), concessionApiProvider.get(), notificationsApiProvider.get(), purchaseSyncApiProvider.get(), purchaseRepositoryProvider.get());
  }

  public static PurchaseViewModel_Factory create(
      Provider<BillingApiClient> billingApiClientProvider,
      Provider<PurchaseApi> purchaseApiProvider, Provider<ConcessionApi> concessionApiProvider,
      Provider<NotificationsApi> notificationsApiProvider,
      Provider<PurchaseSyncApi> purchaseSyncApiProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider) {
    return new PurchaseViewModel_Factory(billingApiClientProvider, purchaseApiProvider, concessionApiProvider, notificationsApiProvider, purchaseSyncApiProvider, purchaseRepositoryProvider);
  }

  public static PurchaseViewModel newInstance(BillingApiClient billingApiClient,
      PurchaseApi purchaseApi, ConcessionApi concessionApi, NotificationsApi notificationsApi,
      PurchaseSyncApi purchaseSyncApi, PurchaseRepository purchaseRepository) {
    return new PurchaseViewModel(billingApiClient, purchaseApi, concessionApi, notificationsApi, purchaseSyncApi, purchaseRepository);
  }
}
