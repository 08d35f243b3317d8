/*
 * Dagger Factory that builds BillingApiClientImpl from three providers: one for the context, one
 * for PreferenceApi and one for EventApi. get asks each provider for a value on every call and
 * passes them to newInstance. Each get therefore constructs a new client with its own billing
 * connection. The static create and newInstance let callers build the factory or a client directly
 * without going through get.
 */
package uk.co.telnetro.fiveMinPilates.api.billing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;

public final class BillingApiClientImpl_Factory implements Factory<BillingApiClientImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceApi> preferenceApiProvider;

  private final Provider<EventApi> eventApiProvider;

  public BillingApiClientImpl_Factory(Provider<Context> contextProvider,
      Provider<PreferenceApi> preferenceApiProvider, Provider<EventApi> eventApiProvider) {
    this.contextProvider = contextProvider;
    this.preferenceApiProvider = preferenceApiProvider;
    this.eventApiProvider = eventApiProvider;
  }

  @Override
  public BillingApiClientImpl get() {
    // Providers are queried in constructor argument order: context, preferences, events.
    return newInstance(contextProvider.get(), preferenceApiProvider.get(), eventApiProvider.get());
  }

  public static BillingApiClientImpl_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceApi> preferenceApiProvider, Provider<EventApi> eventApiProvider) {
    return new BillingApiClientImpl_Factory(contextProvider, preferenceApiProvider, eventApiProvider);
  }

  public static BillingApiClientImpl newInstance(Context context, PreferenceApi preferenceApi,
      EventApi eventApi) {
    return new BillingApiClientImpl(context, preferenceApi, eventApi);
  }
}
