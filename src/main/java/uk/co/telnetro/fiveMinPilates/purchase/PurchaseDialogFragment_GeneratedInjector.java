/*
 * Declares one method that injects dependencies into a PurchaseDialogFragment.
 */
package uk.co.telnetro.fiveMinPilates.purchase;

public interface PurchaseDialogFragment_GeneratedInjector {
  void injectPurchaseDialogFragment(PurchaseDialogFragment purchaseDialogFragment);
}
