/*
 * Fills SessionFragment's injected fields through the Hilt component this fragment holds, once per
 * instance, when BaseFragment calls inject.
 */
package uk.co.telnetro.fiveMinPilates.session.fragments;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;

/**
 * Injects SessionFragment's fields when BaseFragment's Hilt base attaches it.
 */
abstract class Hilt_SessionFragment extends BaseFragment {
  /**
   * Set before injecting, so any later inject call on the same instance returns without touching
   * the component.
   */
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SessionFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSessionFragment(UnsafeCasts.<SessionFragment>unsafeCast(this));
    }
  }
}
