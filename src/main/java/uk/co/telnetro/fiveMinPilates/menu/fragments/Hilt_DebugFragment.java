/*
 * Injects DebugFragment once: this is cast to the component holder, whose component is cast to
 * DebugFragment_GeneratedInjector and given this.
 */
package uk.co.telnetro.fiveMinPilates.menu.fragments;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;

/**
 * Injects DebugFragment's fields when BaseFragment's Hilt base attaches it.
 */
abstract class Hilt_DebugFragment extends BaseFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so repeat inject() calls are no-ops.
      injected = true;
      ((DebugFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDebugFragment(UnsafeCasts.<DebugFragment>unsafeCast(this));
    }
  }
}
