/*
 * Declares the method the Hilt component uses to inject a ChallengeTreeFragment's fields.
 */
package uk.co.telnetro.fiveMinPilates.home.fragments.challenges;

public interface ChallengeTreeFragment_GeneratedInjector {
  void injectChallengeTreeFragment(ChallengeTreeFragment challengeTreeFragment);
}
