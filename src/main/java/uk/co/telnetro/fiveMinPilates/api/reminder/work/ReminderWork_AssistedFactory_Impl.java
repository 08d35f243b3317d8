/*
 * Implements the assisted factory by forwarding each create call to ReminderWork_Factory, which
 * adds the injected ReminderApi.
 */
package uk.co.telnetro.fiveMinPilates.api.reminder.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ReminderWork_AssistedFactory_Impl implements ReminderWork_AssistedFactory {
  private final ReminderWork_Factory delegateFactory;

  ReminderWork_AssistedFactory_Impl(ReminderWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReminderWork create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<ReminderWork_AssistedFactory> create(ReminderWork_Factory delegateFactory) {
    // Wraps one instance in a Provider that returns that same object on every lookup.
    return InstanceFactory.create(new ReminderWork_AssistedFactory_Impl(delegateFactory));
  }
}
