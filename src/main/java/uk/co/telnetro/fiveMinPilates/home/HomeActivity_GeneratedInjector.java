/*
 * Declares the single method through which the Hilt component injects a HomeActivity.
 */
package uk.co.telnetro.fiveMinPilates.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
