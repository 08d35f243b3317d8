/*
 * Declares the assisted factory that builds ReminderWork from a Context and WorkerParameters
 * supplied at run time.
 */
package uk.co.telnetro.fiveMinPilates.api.reminder.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ReminderWork_AssistedFactory extends WorkerAssistedFactory<ReminderWork> {}
