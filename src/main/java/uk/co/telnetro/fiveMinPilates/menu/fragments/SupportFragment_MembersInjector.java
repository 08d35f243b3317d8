/*
 * Fills SupportFragment's injected field. On each call, injectMembers takes a PurchaseApi from the
 * provider and hands it to the static injectPurchaseApi, which writes the package-private field
 * directly.
 */
package uk.co.telnetro.fiveMinPilates.menu.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;

public final class SupportFragment_MembersInjector implements MembersInjector<SupportFragment> {
  private final Provider<PurchaseApi> purchaseApiProvider;

  public SupportFragment_MembersInjector(Provider<PurchaseApi> purchaseApiProvider) {
    this.purchaseApiProvider = purchaseApiProvider;
  }

  public static MembersInjector<SupportFragment> create(
      Provider<PurchaseApi> purchaseApiProvider) {
    return new SupportFragment_MembersInjector(purchaseApiProvider);
  }

  @Override
  public void injectMembers(SupportFragment instance) {
    injectPurchaseApi(instance, purchaseApiProvider.get());
  }

  public static void injectPurchaseApi(SupportFragment instance, PurchaseApi purchaseApi) {
    // The direct assignment relies on the field being visible within this package; making it
    // private would stop this compiling.
    instance.purchaseApi = purchaseApi;
  }
}
