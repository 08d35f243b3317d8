package uk.co.telnetro.fiveMinPilates.home.fragments.daily;

/**
 * Implemented by the fragment component to inject DailyFragment's fields.
 */
public interface DailyFragment_GeneratedInjector {
  void injectDailyFragment(DailyFragment dailyFragment);
}
