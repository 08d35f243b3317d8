/*
 * Runs field injection for ChallengeTreeFragment at most once per instance, reaching its generated
 * component through the component holder this object is cast to.
 */
package uk.co.telnetro.fiveMinPilates.home.fragments.challenges;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;

/**
 * Injects ChallengeTreeFragment's fields when BaseFragment's Hilt base attaches it.
 */
abstract class Hilt_ChallengeTreeFragment extends BaseFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated inject() call does nothing.
      injected = true;
      ((ChallengeTreeFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectChallengeTreeFragment(UnsafeCasts.<ChallengeTreeFragment>unsafeCast(this));
    }
  }
}
