/*
 * Dagger factory for MenuViewModel: it keeps one provider per dependency and, on each get, pulls a
 * value from each provider and passes them to the constructor.
 */
package uk.co.telnetro.fiveMinPilates.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
	private final Provider<LocaleApi> localeApiProvider;

	private final Provider<PurchaseApi> purchaseApiProvider;

	private final Provider<ConfigApi> configApiProvider;

	public MenuViewModel_Factory(Provider<LocaleApi> localeApiProvider,
			Provider<PurchaseApi> purchaseApiProvider, Provider<ConfigApi> configApiProvider) {
		this.localeApiProvider = localeApiProvider;
		this.purchaseApiProvider = purchaseApiProvider;
		this.configApiProvider = configApiProvider;
	}

	@Override
	public MenuViewModel get() {
		// The providers are read on every call, so each get builds a new view model from whatever
		// instances they return at that moment.
		return newInstance(localeApiProvider.get(), purchaseApiProvider.get(), configApiProvider.get());
	}

	/**
	 * Static entry point for building the factory; newInstance skips the providers and constructs
	 * directly from ready values.
	 */
	public static MenuViewModel_Factory create(Provider<LocaleApi> localeApiProvider,
			Provider<PurchaseApi> purchaseApiProvider, Provider<ConfigApi> configApiProvider) {
		return new MenuViewModel_Factory(localeApiProvider, purchaseApiProvider, configApiProvider);
	}

	public static MenuViewModel newInstance(LocaleApi localeApi, PurchaseApi purchaseApi,
			ConfigApi configApi) {
		return new MenuViewModel(localeApi, purchaseApi, configApi);
	}
}
