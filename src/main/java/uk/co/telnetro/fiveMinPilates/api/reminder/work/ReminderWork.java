/*
 * Runs one scheduled notification job. scheduleJob packs an action, id, title, description,
 * channel and weekday string into WorkManager input data under a unique work name. doWork later
 * reads the same keys back and, depending on the action, builds the notification text and hands it
 * to ReminderApi. Reminder jobs reschedule first and skip posting on days outside the stored
 * weekdays; streak jobs pick a random text; base jobs use the stored description; concession jobs
 * rebuild their content from the id alone. The key strings are written literally in both methods,
 * so they must be changed together.
 */
package uk.co.telnetro.fiveMinPilates.api.reminder.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.concession.types.ConcessionNotification;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderApi;
import uk.co.telnetro.fiveMinPilates.api.worker.WorkerJobApi;
import uk.co.telnetro.fiveMinPilates.ui.weekday.WeekDay;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class ReminderWork extends Worker {

    /**
     * Injected by the dependency graph, not by WorkManager; all four actions post through it.
     */
    private final ReminderApi reminderApi;

    /**
     * Prefix of every unique work name this class schedules; scheduleJob appends ':' and the id.
     */
    public static final String TAG = "reminder.work.tag";

    @AssistedInject
    public ReminderWork(
        @Assisted @NonNull Context context,
        @Assisted @NonNull WorkerParameters work,
        ReminderApi reminderApi
    ) {
        super(context, work);
        this.reminderApi = reminderApi;
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        String action = data.getString("uk.co.telnetro.fiveMinPilates.notification.action.key");

        // Input without an action does nothing and still reports success, so WorkManager treats
        // the job as finished.
        if (action == null) {
            return Result.success();
        }

        switch (action) {
            case "uk.co.telnetro.fiveMinPilates.reminder.notification.action": {
                // A missing id reads as 0.
                int id = data.getInt("uk.co.telnetro.fiveMinPilates.notification.id.key", 0);
                String title = data.getString("uk.co.telnetro.fiveMinPilates.notification.title.key");
                String channel = data.getString("uk.co.telnetro.fiveMinPilates.notification.type.key");
                String weekdays = data.getString("uk.co.telnetro.fiveMinPilates.notification.weekdays.key");

                // Runs before the weekday check, so the reminder is rescheduled even on days when
                // nothing is posted.
                reminderApi.reschedule(id);

                WeekDay today = AppUtils.getTodayWeekDay();

                // Days outside the stored weekday selection end the job here, still as success.
                if (!today.allowed(weekdays)) {
                    Logger.i("Weekday is not selected. Today: %s. Map: %s", today, weekdays);
                    return Result.success();
                }

                // The stored description key is not read for this action; a random entry from the
                // reminder_description array is used instead.
                String description = AppUtils.randomText(getApplicationContext().getResources().getStringArray(R.array.reminder_description));

                reminderApi.notify(id, title, description, channel);
            } break;
            case "uk.co.telnetro.fiveMinPilates.streak.notification.action": {
                int id = data.getInt("uk.co.telnetro.fiveMinPilates.notification.id.key", 0);
                String title = data.getString("uk.co.telnetro.fiveMinPilates.notification.title.key");
                String channel = data.getString("uk.co.telnetro.fiveMinPilates.notification.type.key");
                // Streak notifications likewise draw a random entry, from streak_description.
                String description = AppUtils.randomText(getApplicationContext().getResources().getStringArray(R.array.streak_description));
                reminderApi.notify(id, title, description, channel);
            } break;
            case "uk.co.telnetro.fiveMinPilates.base.notification.action": {
                int id = data.getInt("uk.co.telnetro.fiveMinPilates.notification.id.key", 0);
                String title = data.getString("uk.co.telnetro.fiveMinPilates.notification.title.key");
                // Only base jobs post the description that was passed to scheduleJob.
                String description = data.getString("uk.co.telnetro.fiveMinPilates.notification.description.key");
                String channel = data.getString("uk.co.telnetro.fiveMinPilates.notification.type.key");
                reminderApi.notify(id, title, description, channel);
            } break;
            case "uk.co.telnetro.fiveMinPilates.concession.notification.action": {
                int id = data.getInt("uk.co.telnetro.fiveMinPilates.notification.id.key", 0);
                // Concession jobs need only the id; the posted id and title come from the parsed
                // ConcessionNotification, and the three-argument notify gets null in its second
                // slot.
                ConcessionNotification notification = ConcessionNotification.parse(id);

                reminderApi.notify(notification.getId(), null, notification.getTitle());
            } break;
        }

        // Unknown actions fall through to here; every return in this method reports success.
        return Result.success();
    }

    /**
     * Each argument is stored under the key doWork reads for it; weekdays matters only to the
     * reminder action and description only to the base action.
     */
    public static void scheduleJob(
        WorkerJobApi jobApi,
        String action,
        int id,
        String title,
        String description,
        String channel,
        String weekdays
    ) {
        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putString("uk.co.telnetro.fiveMinPilates.notification.action.key", action);
        dataBuilder.putInt("uk.co.telnetro.fiveMinPilates.notification.id.key", id);
        dataBuilder.putString("uk.co.telnetro.fiveMinPilates.notification.title.key", title);
        dataBuilder.putString("uk.co.telnetro.fiveMinPilates.notification.description.key", description);
        dataBuilder.putString("uk.co.telnetro.fiveMinPilates.notification.type.key", channel);
        dataBuilder.putString("uk.co.telnetro.fiveMinPilates.notification.weekdays.key", weekdays);

        Logger.i("Schedule job with data: [%d] [%s|%s] [%s] [%s]", id, title, description, channel, weekdays);

        // The unique name ties the job to the id, e.g. id 3 gives "reminder.work.tag:3"; what
        // happens to an existing job with that name is decided by WorkerJobApi.
        jobApi.schedule(TAG + ":" + id, ReminderWork.class, dataBuilder.build());
    }
}
