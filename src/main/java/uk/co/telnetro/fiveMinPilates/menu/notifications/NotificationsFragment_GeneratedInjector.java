/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * NotificationsFragment is injected.
 */
package uk.co.telnetro.fiveMinPilates.menu.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationsFragment_GeneratedInjector {
  void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
