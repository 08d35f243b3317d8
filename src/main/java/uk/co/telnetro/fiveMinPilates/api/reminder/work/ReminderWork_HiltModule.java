/*
 * Registers the ReminderWork assisted factory in the singleton component's map of worker
 * factories.
 */
package uk.co.telnetro.fiveMinPilates.api.reminder.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
public interface ReminderWork_HiltModule {
  /**
   * The key is the worker's fully qualified class name; moving or renaming ReminderWork without
   * changing it leaves the class unmapped.
   */
  @Binds
  @IntoMap
  @StringKey("uk.co.telnetro.fiveMinPilates.api.reminder.work.ReminderWork")
  WorkerAssistedFactory<? extends ListenableWorker> bind(ReminderWork_AssistedFactory factory);
}
