/*
 * Component-side entry point that Hilt_OnboardActivity calls to inject an OnboardActivity.
 */
package uk.co.telnetro.fiveMinPilates.onboard;

public interface OnboardActivity_GeneratedInjector {
  void injectOnboardActivity(OnboardActivity onboardActivity);
}
