/*
 * The component implements this entry point, and Hilt_CancelActivity calls it to inject a
 * CancelActivity's fields.
 */
package uk.co.telnetro.fiveMinPilates.purchase.cancel;

public interface CancelActivity_GeneratedInjector {
  void injectCancelActivity(CancelActivity cancelActivity);
}
