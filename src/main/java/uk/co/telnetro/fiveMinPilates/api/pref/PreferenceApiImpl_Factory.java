/*
 * Dagger Factory that builds a PreferenceApiImpl from the application Context held by a Provider.
 * get() asks the provider for the context on every call and returns a new instance each time.
 * newInstance builds one directly from a Context.
 */
package uk.co.telnetro.fiveMinPilates.api.pref;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferenceApiImpl_Factory implements Factory<PreferenceApiImpl> {
  private final Provider<Context> applicationContextProvider;

  public PreferenceApiImpl_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public PreferenceApiImpl get() {
    return newInstance(applicationContextProvider.get());
  }

  public static PreferenceApiImpl_Factory create(
      Provider<Context> applicationContextProvider) {
    return new PreferenceApiImpl_Factory(applicationContextProvider);
  }

  public static PreferenceApiImpl newInstance(Context applicationContext) {
    return new PreferenceApiImpl(applicationContext);
  }
}
