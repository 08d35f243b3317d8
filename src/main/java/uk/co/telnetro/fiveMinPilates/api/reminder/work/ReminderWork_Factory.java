/*
 * Builds ReminderWork instances, pairing the run-time Context and WorkerParameters with a
 * ReminderApi taken from its provider.
 */
package uk.co.telnetro.fiveMinPilates.api.reminder.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderApi;

public final class ReminderWork_Factory {
  private final Provider<ReminderApi> reminderApiProvider;

  public ReminderWork_Factory(Provider<ReminderApi> reminderApiProvider) {
    this.reminderApiProvider = reminderApiProvider;
  }

  public ReminderWork get(Context context, WorkerParameters params) {
    // The provider is asked on every call, so whether workers share one ReminderApi depends on how
    // ReminderApi is scoped.
    return newInstance(context, params, reminderApiProvider.get());
  }

  public static ReminderWork_Factory create(Provider<ReminderApi> reminderApiProvider) {
    return new ReminderWork_Factory(reminderApiProvider);
  }

  public static ReminderWork newInstance(Context context, WorkerParameters workerParams,
      ReminderApi reminderApi) {
    return new ReminderWork(context, workerParams, reminderApi);
  }
}
