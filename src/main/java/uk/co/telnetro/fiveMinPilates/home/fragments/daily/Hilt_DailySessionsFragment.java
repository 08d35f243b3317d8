/*
 * Injects DailySessionsFragment's fields once per instance by fetching the generated component
 * through the holder cast and calling its DailySessionsFragment_GeneratedInjector method.
 */
package uk.co.telnetro.fiveMinPilates.home.fragments.daily;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;

/**
 * Injects DailySessionsFragment's fields when BaseFragment's Hilt base attaches it.
 */
abstract class Hilt_DailySessionsFragment extends BaseFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      // Marked before the call, so only the first inject() does any work.
      injected = true;
      ((DailySessionsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDailySessionsFragment(UnsafeCasts.<DailySessionsFragment>unsafeCast(this));
    }
  }
}
