/*
 * Creates AccountViewModel instances for Dagger. It stores one Provider per constructor dependency
 * and asks each for a value on every get(), so each call builds a new view model from whatever
 * those providers supply. The static create and newInstance helpers pass arguments in the
 * constructor's order.
 */
package uk.co.telnetro.fiveMinPilates.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.account.AccountApi;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.purchase.sync.PurchaseSyncApi;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.remote.RemoteRepository;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<PurchaseApi> purchaseApiProvider;

  private final Provider<ConcessionApi> concessionApiProvider;

  private final Provider<PurchaseSyncApi> purchaseSyncApiProvider;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  /**
   * Holds the providers only; nothing is resolved until get().
   */
  public AccountViewModel_Factory(Provider<AccountApi> accountApiProvider,
      Provider<PurchaseApi> purchaseApiProvider, Provider<ConcessionApi> concessionApiProvider,
      Provider<PurchaseSyncApi> purchaseSyncApiProvider,
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    this.accountApiProvider = accountApiProvider;
    this.purchaseApiProvider = purchaseApiProvider;
    this.concessionApiProvider = concessionApiProvider;
    this.purchaseSyncApiProvider = purchaseSyncApiProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  @Override
  public AccountViewModel get() {
    // The provider order must match the constructor: the remote repository comes before the
    // database repository, as in AccountViewModel's signature.
    return newInstance(accountApiProvider.get(), purchaseApiProvider.get(), concessionApiProvider.get(), purchaseSyncApiProvider.get(), remoteRepositoryProvider.get(), databaseRepositoryProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<AccountApi> accountApiProvider,
      Provider<PurchaseApi> purchaseApiProvider, Provider<ConcessionApi> concessionApiProvider,
      Provider<PurchaseSyncApi> purchaseSyncApiProvider,
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new AccountViewModel_Factory(accountApiProvider, purchaseApiProvider, concessionApiProvider, purchaseSyncApiProvider, remoteRepositoryProvider, databaseRepositoryProvider);
  }

  /**
   * Builds directly from ready instances. The constructor is package-private, so this public
   * method is how code outside the package reaches it.
   */
  public static AccountViewModel newInstance(AccountApi accountApi, PurchaseApi purchaseApi,
      ConcessionApi concessionApi, PurchaseSyncApi purchaseSyncApi,
      RemoteRepository remoteRepository, DatabaseRepository databaseRepository) {
    return new AccountViewModel(accountApi, purchaseApi, concessionApi, purchaseSyncApi, remoteRepository, databaseRepository);
  }
}
