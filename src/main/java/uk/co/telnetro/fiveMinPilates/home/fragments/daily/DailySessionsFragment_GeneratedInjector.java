package uk.co.telnetro.fiveMinPilates.home.fragments.daily;

/**
 * Implemented by the fragment component to inject DailySessionsFragment's fields.
 */
public interface DailySessionsFragment_GeneratedInjector {
  void injectDailySessionsFragment(DailySessionsFragment dailySessionsFragment);
}
