/*
 * One-time field injection for SupportFragment through the generated component reached by casting
 * this to GeneratedComponentManagerHolder.
 */
package uk.co.telnetro.fiveMinPilates.menu.fragments;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;

/**
 * Injects SupportFragment's fields when BaseFragment's Hilt base attaches it.
 */
abstract class Hilt_SupportFragment extends BaseFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      // The flag makes every inject() call after the first return without injecting.
      injected = true;
      ((SupportFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSupportFragment(UnsafeCasts.<SupportFragment>unsafeCast(this));
    }
  }
}
