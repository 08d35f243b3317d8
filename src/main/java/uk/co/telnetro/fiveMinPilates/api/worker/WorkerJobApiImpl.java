/*
 * Schedules tagged background jobs on WorkManager. schedule cancels all work that carries the tag,
 * then enqueues one one-time request for the given Worker class with the input data. Repeated
 * calls with the same tag replace earlier work instead of stacking it.
 */
package uk.co.telnetro.fiveMinPilates.api.worker;

import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import javax.inject.Inject;

public class WorkerJobApiImpl implements WorkerJobApi {

    private final Context context;

    @Inject
    public WorkerJobApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public void schedule(String tag, Class<? extends Worker> theClass, Data data) {
        // Cancelling before enqueuing means two scheduled jobs with the same tag never run side by
        // side.
        cancel(tag);
        OneTimeWorkRequest loadWorkRequest = new OneTimeWorkRequest.Builder(theClass)
                .setInputData(data)
                .addTag(tag)
                .build();
        WorkManager.getInstance(context).enqueue(loadWorkRequest);
    }

    @Override
    public void cancel(String tag) {
        WorkManager.getInstance(context).cancelAllWorkByTag(tag);
    }
}
