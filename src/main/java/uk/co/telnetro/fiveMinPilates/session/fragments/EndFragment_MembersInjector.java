/*
 * Sets EndFragment's two injected fields, PurchaseApi and EventApi, from providers it holds.
 * injectMembers asks each provider for a value on every call and hands it to the static setters.
 * The setters write the package-visible fields directly, so this class has to sit in EndFragment's
 * package.
 */
package uk.co.telnetro.fiveMinPilates.session.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EndFragment_MembersInjector implements MembersInjector<EndFragment> {
  private final Provider<PurchaseApi> purchaseApiProvider;

  private final Provider<EventApi> eventApiProvider;

  public EndFragment_MembersInjector(Provider<PurchaseApi> purchaseApiProvider,
      Provider<EventApi> eventApiProvider) {
    this.purchaseApiProvider = purchaseApiProvider;
    this.eventApiProvider = eventApiProvider;
  }

  public static MembersInjector<EndFragment> create(Provider<PurchaseApi> purchaseApiProvider,
      Provider<EventApi> eventApiProvider) {
    return new EndFragment_MembersInjector(purchaseApiProvider, eventApiProvider);
  }

  @Override
  public void injectMembers(EndFragment instance) {
    // PurchaseApi is set before EventApi. Whether get() returns a new instance depends on the
    // provider's binding.
    injectPurchaseApi(instance, purchaseApiProvider.get());
    injectEventApi(instance, eventApiProvider.get());
  }

  public static void injectPurchaseApi(EndFragment instance, PurchaseApi purchaseApi) {
    instance.purchaseApi = purchaseApi;
  }

  public static void injectEventApi(EndFragment instance, EventApi eventApi) {
    instance.eventApi = eventApi;
  }
}
