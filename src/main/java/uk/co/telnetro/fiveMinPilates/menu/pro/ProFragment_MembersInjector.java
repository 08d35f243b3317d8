/*
 * Fills ProFragment's one @Inject field, purchaseApi. injectMembers asks the provider for a
 * PurchaseApi and passes it to injectPurchaseApi, which assigns the package-private field
 * directly.
 */
package uk.co.telnetro.fiveMinPilates.menu.pro;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProFragment_MembersInjector implements MembersInjector<ProFragment> {
  private final Provider<PurchaseApi> purchaseApiProvider;

  public ProFragment_MembersInjector(Provider<PurchaseApi> purchaseApiProvider) {
    this.purchaseApiProvider = purchaseApiProvider;
  }

  public static MembersInjector<ProFragment> create(Provider<PurchaseApi> purchaseApiProvider) {
    return new ProFragment_MembersInjector(purchaseApiProvider);
  }

  @Override
  public void injectMembers(ProFragment instance) {
    // Each injection calls the provider again, so whether fragments share one PurchaseApi depends
    // on how that binding is scoped.
    injectPurchaseApi(instance, purchaseApiProvider.get());
  }

  // The signature string names the exact field being set and must match ProFragment's field.
  @InjectedFieldSignature("uk.co.telnetro.fiveMinPilates.menu.pro.ProFragment.purchaseApi")
  public static void injectPurchaseApi(ProFragment instance, PurchaseApi purchaseApi) {
    instance.purchaseApi = purchaseApi;
  }
}
