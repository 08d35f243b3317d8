package uk.co.telnetro.fiveMinPilates.home.fragments.challenges;

/**
 * Implemented by the fragment component to inject ChallengesFragment's fields.
 */
public interface ChallengesFragment_GeneratedInjector {
  void injectChallengesFragment(ChallengesFragment challengesFragment);
}
