/*
 * Base of the reminder receiver, injecting its fields from the application's component when the
 * first broadcast arrives. Injection uses double-checked locking. The volatile flag lets later
 * broadcasts skip the lock, and the flag is set only after injection returns, so a failed
 * injection is tried again on the next broadcast.
 */
package uk.co.telnetro.fiveMinPilates.api.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the receiver's fields from the application's component on its first broadcast.
 */
abstract class Hilt_ReminderBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((ReminderBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectReminderBroadcastReceiver(UnsafeCasts.<ReminderBroadcastReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
