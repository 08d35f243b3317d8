/*
 * Gives NotificationsFragment its fields once, calling injectNotificationsFragment on the
 * generated component obtained through the holder cast of this.
 */
package uk.co.telnetro.fiveMinPilates.menu.notifications;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;

/**
 * Injects NotificationsFragment's fields when BaseFragment's Hilt base attaches it.
 */
abstract class Hilt_NotificationsFragment extends BaseFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      // Set first, so a second inject() call cannot inject the fields again.
      injected = true;
      ((NotificationsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectNotificationsFragment(UnsafeCasts.<NotificationsFragment>unsafeCast(this));
    }
  }
}
