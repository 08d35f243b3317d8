/*
 * Fills a SessionActivity's injected fields from four providers. The locale and event fields
 * declared on the base activity are set through BaseActivity_MembersInjector. Then the activity's
 * own configApi and localeApi are set. There are two separate LocaleApi providers, one for the
 * base field and one for the activity's field. The static inject methods let a caller set a single
 * field directly.
 */
package uk.co.telnetro.fiveMinPilates.session;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionActivity_MembersInjector implements MembersInjector<SessionActivity> {
  private final Provider<LocaleApi> localeApiProvider;

  private final Provider<EventApi> eventApiProvider;

  private final Provider<ConfigApi> configApiProvider;

  // Feeds the activity's own localeApi field, apart from localeApiProvider, which feeds the
  // base-class field of the same type.
  private final Provider<LocaleApi> sessionLocaleApiProvider;

  public SessionActivity_MembersInjector(Provider<LocaleApi> localeApiProvider,
      Provider<EventApi> eventApiProvider, Provider<ConfigApi> configApiProvider,
      Provider<LocaleApi> sessionLocaleApiProvider) {
    this.localeApiProvider = localeApiProvider;
    this.eventApiProvider = eventApiProvider;
    this.configApiProvider = configApiProvider;
    this.sessionLocaleApiProvider = sessionLocaleApiProvider;
  }

  public static MembersInjector<SessionActivity> create(Provider<LocaleApi> localeApiProvider,
      Provider<EventApi> eventApiProvider, Provider<ConfigApi> configApiProvider,
      Provider<LocaleApi> sessionLocaleApiProvider) {
    return new SessionActivity_MembersInjector(localeApiProvider, eventApiProvider, configApiProvider, sessionLocaleApiProvider);
  }

  @Override
  public void injectMembers(SessionActivity instance) {
    // The base-class fields are filled before the fields the activity declares itself.
    BaseActivity_MembersInjector.injectLocaleApi(instance, localeApiProvider.get());
    BaseActivity_MembersInjector.injectEventApi(instance, eventApiProvider.get());
    injectConfigApi(instance, configApiProvider.get());
    // A separate get on the second provider, so the two locale fields share an instance only if
    // that provider returns the same one.
    injectLocaleApi(instance, sessionLocaleApiProvider.get());
  }

  public static void injectConfigApi(SessionActivity instance, ConfigApi configApi) {
    instance.configApi = configApi;
  }

  public static void injectLocaleApi(SessionActivity instance, LocaleApi localeApi) {
    instance.localeApi = localeApi;
  }
}
