/*
 * Contract for scheduling and cancelling background Worker jobs grouped under a tag.
 */
package uk.co.telnetro.fiveMinPilates.api.worker;

import androidx.work.Data;
import androidx.work.Worker;

public interface WorkerJobApi {
    void schedule(String tag, Class<? extends Worker> theClass, Data data);
    void cancel(String tag);
}
