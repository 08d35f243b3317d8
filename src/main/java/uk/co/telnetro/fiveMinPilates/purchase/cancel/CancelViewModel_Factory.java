/*
 * Builds CancelViewModel instances for Dagger from providers of its three dependencies. get takes
 * a value from each provider on every call and passes them to newInstance, which calls the
 * constructor, while create only wraps the providers. The argument order is config, purchase,
 * locale, and it must match the constructor's parameters.
 */
package uk.co.telnetro.fiveMinPilates.purchase.cancel;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;

public final class CancelViewModel_Factory implements Factory<CancelViewModel> {
  private final Provider<ConfigApi> configApiProvider;

  private final Provider<PurchaseApi> purchaseApiProvider;

  private final Provider<LocaleApi> localeApiProvider;

  public CancelViewModel_Factory(Provider<ConfigApi> configApiProvider,
      Provider<PurchaseApi> purchaseApiProvider, Provider<LocaleApi> localeApiProvider) {
    this.configApiProvider = configApiProvider;
    this.purchaseApiProvider = purchaseApiProvider;
    this.localeApiProvider = localeApiProvider;
  }

  @Override
  public CancelViewModel get() {
    // Each call builds a new view model, and reuse across activity recreation comes from the
    // ViewModelProvider that requests it.
    return newInstance(configApiProvider.get(), purchaseApiProvider.get(), localeApiProvider.get());
  }

  public static CancelViewModel_Factory create(Provider<ConfigApi> configApiProvider,
      Provider<PurchaseApi> purchaseApiProvider, Provider<LocaleApi> localeApiProvider) {
    return new CancelViewModel_Factory(configApiProvider, purchaseApiProvider, localeApiProvider);
  }

  public static CancelViewModel newInstance(ConfigApi configApi, PurchaseApi purchaseApi,
      LocaleApi localeApi) {
    return new CancelViewModel(configApi, purchaseApi, localeApi);
  }
}
