/*
 * Fills ReminderBroadcastReceiver's workerJobApi field from a provider. injectMembers takes a
 * fresh value from the provider on each call, and the static injectWorkerJobApi assigns the field
 * directly, which works because the field is package-private rather than private.
 */
package uk.co.telnetro.fiveMinPilates.api.reminder;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.worker.WorkerJobApi;

public final class ReminderBroadcastReceiver_MembersInjector implements MembersInjector<ReminderBroadcastReceiver> {
  private final Provider<WorkerJobApi> workerJobApiProvider;

  public ReminderBroadcastReceiver_MembersInjector(Provider<WorkerJobApi> workerJobApiProvider) {
    this.workerJobApiProvider = workerJobApiProvider;
  }

  public static MembersInjector<ReminderBroadcastReceiver> create(
      Provider<WorkerJobApi> workerJobApiProvider) {
    return new ReminderBroadcastReceiver_MembersInjector(workerJobApiProvider);
  }

  @Override
  public void injectMembers(ReminderBroadcastReceiver instance) {
    injectWorkerJobApi(instance, workerJobApiProvider.get());
  }

  public static void injectWorkerJobApi(ReminderBroadcastReceiver instance,
      WorkerJobApi workerJobApi) {
    instance.workerJobApi = workerJobApi;
  }
}
