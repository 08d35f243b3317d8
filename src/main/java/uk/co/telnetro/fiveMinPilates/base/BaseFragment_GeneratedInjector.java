/*
 * Hilt entry point through which the fragment component injects BaseFragment.
 */
package uk.co.telnetro.fiveMinPilates.base;

public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
