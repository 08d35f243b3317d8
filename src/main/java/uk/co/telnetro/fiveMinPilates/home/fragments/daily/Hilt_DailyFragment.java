/*
 * One-time field injection for DailyFragment: this is cast to the component holder, its component
 * to DailyFragment_GeneratedInjector, and this is passed in.
 */
package uk.co.telnetro.fiveMinPilates.home.fragments.daily;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;

/**
 * Injects DailyFragment's fields when BaseFragment's Hilt base attaches it.
 */
abstract class Hilt_DailyFragment extends BaseFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      // Guards against double injection when inject() runs more than once.
      injected = true;
      ((DailyFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDailyFragment(UnsafeCasts.<DailyFragment>unsafeCast(this));
    }
  }
}
