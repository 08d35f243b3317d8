/*
 * Dagger members injector for BaseActivity. injectMembers takes a LocaleApi and then an EventApi
 * from their providers and assigns each directly to the activity's package-visible field. The
 * static inject methods each set one field and can also be called on their own.
 */
package uk.co.telnetro.fiveMinPilates.base;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<LocaleApi> localeApiProvider;

  private final Provider<EventApi> eventApiProvider;

  public BaseActivity_MembersInjector(Provider<LocaleApi> localeApiProvider,
      Provider<EventApi> eventApiProvider) {
    this.localeApiProvider = localeApiProvider;
    this.eventApiProvider = eventApiProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<LocaleApi> localeApiProvider,
      Provider<EventApi> eventApiProvider) {
    return new BaseActivity_MembersInjector(localeApiProvider, eventApiProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each call asks the providers again, so whether instances are shared depends on how the
    // providers are scoped.
    injectLocaleApi(instance, localeApiProvider.get());
    injectEventApi(instance, eventApiProvider.get());
  }

  @InjectedFieldSignature("uk.co.telnetro.fiveMinPilates.base.BaseActivity.localeApi")
  public static void injectLocaleApi(BaseActivity instance, LocaleApi localeApi) {
    instance.localeApi = localeApi;
  }

  @InjectedFieldSignature("uk.co.telnetro.fiveMinPilates.base.BaseActivity.eventApi")
  public static void injectEventApi(BaseActivity instance, EventApi eventApi) {
    instance.eventApi = eventApi;
  }
}
