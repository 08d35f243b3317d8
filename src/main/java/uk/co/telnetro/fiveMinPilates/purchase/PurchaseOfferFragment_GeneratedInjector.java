/*
 * Declares one method that injects dependencies into a PurchaseOfferFragment.
 */
package uk.co.telnetro.fiveMinPilates.purchase;

public interface PurchaseOfferFragment_GeneratedInjector {
  void injectPurchaseOfferFragment(PurchaseOfferFragment purchaseOfferFragment);
}
