/*
 * Hilt entry point through which the activity component injects the fields of BaseActivity.
 */
package uk.co.telnetro.fiveMinPilates.base;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
