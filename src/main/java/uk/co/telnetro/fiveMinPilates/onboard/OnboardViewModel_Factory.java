/*
 * Dagger factory that builds OnboardViewModel from providers of ConfigApi and EventApi. Each get()
 * fetches a value from both providers and passes them to newInstance, which calls the
 * package-private injected constructor.
 */
package uk.co.telnetro.fiveMinPilates.onboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.event.EventApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardViewModel_Factory implements Factory<OnboardViewModel> {
  private final Provider<ConfigApi> configApiProvider;

  private final Provider<EventApi> eventApiProvider;

  public OnboardViewModel_Factory(Provider<ConfigApi> configApiProvider,
      Provider<EventApi> eventApiProvider) {
    this.configApiProvider = configApiProvider;
    this.eventApiProvider = eventApiProvider;
  }

  @Override
  public OnboardViewModel get() {
    // Providers are read on each call rather than once in the constructor.
    return newInstance(configApiProvider.get(), eventApiProvider.get());
  }

  public static OnboardViewModel_Factory create(Provider<ConfigApi> configApiProvider,
      Provider<EventApi> eventApiProvider) {
    return new OnboardViewModel_Factory(configApiProvider, eventApiProvider);
  }

  public static OnboardViewModel newInstance(ConfigApi configApi, EventApi eventApi) {
    return new OnboardViewModel(configApi, eventApi);
  }
}
