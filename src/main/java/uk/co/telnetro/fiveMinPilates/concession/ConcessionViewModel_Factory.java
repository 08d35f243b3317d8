/*
 * Builds ConcessionViewModel instances for the dependency graph from two providers. get resolves
 * both providers on every call, so each call yields a new view model; create wraps the given
 * providers in a factory, and newInstance calls the constructor directly with ready objects.
 */
package uk.co.telnetro.fiveMinPilates.concession;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.account.AccountApi;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;

public final class ConcessionViewModel_Factory implements Factory<ConcessionViewModel> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<ConcessionApi> concessionApiProvider;

  public ConcessionViewModel_Factory(Provider<AccountApi> accountApiProvider,
      Provider<ConcessionApi> concessionApiProvider) {
    this.accountApiProvider = accountApiProvider;
    this.concessionApiProvider = concessionApiProvider;
  }

  @Override
  public ConcessionViewModel get() {
    // Providers are read in constructor order, account first, then concession.
    return newInstance(accountApiProvider.get(), concessionApiProvider.get());
  }

  public static ConcessionViewModel_Factory create(Provider<AccountApi> accountApiProvider,
      Provider<ConcessionApi> concessionApiProvider) {
    return new ConcessionViewModel_Factory(accountApiProvider, concessionApiProvider);
  }

  public static ConcessionViewModel newInstance(AccountApi accountApi,
      ConcessionApi concessionApi) {
    return new ConcessionViewModel(accountApi, concessionApi);
  }
}
