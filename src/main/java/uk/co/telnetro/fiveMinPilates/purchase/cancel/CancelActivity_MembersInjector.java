/*
 * Fills the injected fields of a CancelActivity from three providers. The locale and event
 * services declared on BaseActivity are set through BaseActivity's own injector, and purchaseApi
 * is assigned directly. Each injectMembers call asks every provider for a value, so whether that
 * value is shared depends on how it was bound.
 */
package uk.co.telnetro.fiveMinPilates.purchase.cancel;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.base.BaseActivity_MembersInjector;

public final class CancelActivity_MembersInjector implements MembersInjector<CancelActivity> {
  private final Provider<LocaleApi> localeApiProvider;

  private final Provider<EventApi> eventApiProvider;

  private final Provider<PurchaseApi> purchaseApiProvider;

  public CancelActivity_MembersInjector(Provider<LocaleApi> localeApiProvider,
      Provider<EventApi> eventApiProvider, Provider<PurchaseApi> purchaseApiProvider) {
    this.localeApiProvider = localeApiProvider;
    this.eventApiProvider = eventApiProvider;
    this.purchaseApiProvider = purchaseApiProvider;
  }

  public static MembersInjector<CancelActivity> create(Provider<LocaleApi> localeApiProvider,
      Provider<EventApi> eventApiProvider, Provider<PurchaseApi> purchaseApiProvider) {
    return new CancelActivity_MembersInjector(localeApiProvider, eventApiProvider, purchaseApiProvider);
  }

  @Override
  public void injectMembers(CancelActivity instance) {
    // Base-class fields are set before the subclass field.
    BaseActivity_MembersInjector.injectLocaleApi(instance, localeApiProvider.get());
    BaseActivity_MembersInjector.injectEventApi(instance, eventApiProvider.get());
    injectPurchaseApi(instance, purchaseApiProvider.get());
  }

  /**
   * This writes the field directly, so purchaseApi in CancelActivity must stay non-private and in
   * this package.
   */
  public static void injectPurchaseApi(CancelActivity instance, PurchaseApi purchaseApi) {
    instance.purchaseApi = purchaseApi;
  }
}
