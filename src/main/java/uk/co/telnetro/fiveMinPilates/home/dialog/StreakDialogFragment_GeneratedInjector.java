/*
 * Declares the method the Hilt component uses to inject a StreakDialogFragment's fields.
 */
package uk.co.telnetro.fiveMinPilates.home.dialog;

public interface StreakDialogFragment_GeneratedInjector {
  void injectStreakDialogFragment(StreakDialogFragment streakDialogFragment);
}
