/*
 * Injects ProFragment's fields once per instance through the generated component found by casting
 * this to the component holder.
 */
package uk.co.telnetro.fiveMinPilates.menu.pro;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;

/**
 * Injects ProFragment's fields when BaseFragment's Hilt base attaches it.
 */
abstract class Hilt_ProFragment extends BaseFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      // Guards against injecting twice if inject() is called again.
      injected = true;
      ((ProFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectProFragment(UnsafeCasts.<ProFragment>unsafeCast(this));
    }
  }
}
