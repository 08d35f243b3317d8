/*
 * Builds RemoteRepositoryImpl objects from three providers: an account API, a result DAO and a
 * purchase DAO. The providers are stored once, either through the constructor or through create.
 * Each call to get asks every provider for a value and hands the three to newInstance, which calls
 * the repository constructor. Nothing is cached here, so whether the repository or its parts are
 * shared depends only on what the providers return.
 */
package uk.co.telnetro.fiveMinPilates.repositories.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.account.AccountApi;
import uk.co.telnetro.fiveMinPilates.api.room.dao.PurchaseDao;
import uk.co.telnetro.fiveMinPilates.api.room.dao.ResultDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteRepositoryImpl_Factory implements Factory<RemoteRepositoryImpl> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<ResultDao> resultDaoProvider;

  private final Provider<PurchaseDao> purchaseDaoProvider;

  public RemoteRepositoryImpl_Factory(Provider<AccountApi> accountApiProvider,
      Provider<ResultDao> resultDaoProvider, Provider<PurchaseDao> purchaseDaoProvider) {
    this.accountApiProvider = accountApiProvider;
    this.resultDaoProvider = resultDaoProvider;
    this.purchaseDaoProvider = purchaseDaoProvider;
  }

  @Override
  public RemoteRepositoryImpl get() {
    // Every provider is asked again on each call. The argument order must match the
    // RemoteRepositoryImpl constructor: account API, then results, then purchases.
    return newInstance(accountApiProvider.get(), resultDaoProvider.get(), purchaseDaoProvider.get());
  }

  public static RemoteRepositoryImpl_Factory create(Provider<AccountApi> accountApiProvider,
      Provider<ResultDao> resultDaoProvider, Provider<PurchaseDao> purchaseDaoProvider) {
    return new RemoteRepositoryImpl_Factory(accountApiProvider, resultDaoProvider, purchaseDaoProvider);
  }

  // Lets a caller that already holds the three dependencies build a repository without any
  // providers.
  public static RemoteRepositoryImpl newInstance(AccountApi accountApi, ResultDao resultDao,
      PurchaseDao purchaseDao) {
    return new RemoteRepositoryImpl(accountApi, resultDao, purchaseDao);
  }
}
