/*
 * Builds PurchaseApiImpl objects for Dagger. The three providers are stored at construction and
 * asked again on every get(). The preference, concession and repository dependencies they return
 * are passed to the static newInstance, which calls the PurchaseApiImpl constructor.
 */
package uk.co.telnetro.fiveMinPilates.api.purchase;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;

public final class PurchaseApiImpl_Factory implements Factory<PurchaseApiImpl> {
  private final Provider<PreferenceApi> preferenceApiProvider;

  private final Provider<ConcessionApi> concessionApiProvider;

  private final Provider<PurchaseRepository> repositoryProvider;

  public PurchaseApiImpl_Factory(Provider<PreferenceApi> preferenceApiProvider,
      Provider<ConcessionApi> concessionApiProvider,
      Provider<PurchaseRepository> repositoryProvider) {
    this.preferenceApiProvider = preferenceApiProvider;
    this.concessionApiProvider = concessionApiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PurchaseApiImpl get() {
    // Each call asks every provider afresh, so whether instances share dependencies depends on how
    // those providers are scoped, not on this factory.
    return newInstance(preferenceApiProvider.get(), concessionApiProvider.get(), repositoryProvider.get());
  }

  public static PurchaseApiImpl_Factory create(Provider<PreferenceApi> preferenceApiProvider,
      Provider<ConcessionApi> concessionApiProvider,
      Provider<PurchaseRepository> repositoryProvider) {
    return new PurchaseApiImpl_Factory(preferenceApiProvider, concessionApiProvider, repositoryProvider);
  }

  /**
   * Lets callers build an instance without providers when they already hold the dependencies; the
   * argument order matches the PurchaseApiImpl constructor.
   */
  public static PurchaseApiImpl newInstance(PreferenceApi preferenceApi,
      ConcessionApi concessionApi, PurchaseRepository repository) {
    return new PurchaseApiImpl(preferenceApi, concessionApi, repository);
  }
}
