/*
 * Dagger factory for BillingApiClient. Each get() resolves the context, PreferenceApi and EventApi
 * providers, then calls MainModule.provideBillingApi. That provider method carries no scope, so
 * every get() yields a new BillingApiClientImpl that shares the singleton preference and event
 * objects.
 */
package uk.co.telnetro.fiveMinPilates;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.billing.BillingApiClient;
import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;

public final class MainModule_ProvideBillingApiFactory implements Factory<BillingApiClient> {
  private final MainModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<PreferenceApi> preferenceApiProvider;

  private final Provider<EventApi> eventApiProvider;

  public MainModule_ProvideBillingApiFactory(MainModule module,
      Provider<Context> appContextProvider, Provider<PreferenceApi> preferenceApiProvider,
      Provider<EventApi> eventApiProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.preferenceApiProvider = preferenceApiProvider;
    this.eventApiProvider = eventApiProvider;
  }

  @Override
  public BillingApiClient get() {
    // The three providers are read in the order of the module method's parameters, once per call.
    return provideBillingApi(module, appContextProvider.get(), preferenceApiProvider.get(), eventApiProvider.get());
  }

  /**
   * Static factory returning the same result as the constructor; it takes the same providers and
   * does no work beyond storing them.
   */
  public static MainModule_ProvideBillingApiFactory create(MainModule module,
      Provider<Context> appContextProvider, Provider<PreferenceApi> preferenceApiProvider,
      Provider<EventApi> eventApiProvider) {
    return new MainModule_ProvideBillingApiFactory(module, appContextProvider, preferenceApiProvider, eventApiProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can call the module method without a
   * factory. As with get(), a null result from the module throws instead of being returned.
   */
  public static BillingApiClient provideBillingApi(MainModule instance, Context appContext,
      PreferenceApi preferenceApi, EventApi eventApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillingApi(appContext, preferenceApi, eventApi));
  }
}
