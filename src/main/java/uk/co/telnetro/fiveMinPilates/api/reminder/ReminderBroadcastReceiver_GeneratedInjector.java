/*
 * Hilt entry point through which the receiver's fields get injected.
 */
package uk.co.telnetro.fiveMinPilates.api.reminder;

public interface ReminderBroadcastReceiver_GeneratedInjector {
  void injectReminderBroadcastReceiver(ReminderBroadcastReceiver reminderBroadcastReceiver);
}
