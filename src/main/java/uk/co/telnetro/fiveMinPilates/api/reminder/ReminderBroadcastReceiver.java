/*
 * Receives fired reminder alarms and hands them to background work. Hilt injects workerJobApi
 * during super.onReceive, after which broadcasts with no intent, no extras or no action are
 * dropped. The four notification actions pass the id and the title, description, type and weekday
 * extras written by ReminderApiImpl to ReminderWork.scheduleJob, while boot-completed is only
 * logged and any other action is ignored.
 */
package uk.co.telnetro.fiveMinPilates.api.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.reminder.work.ReminderWork;
import uk.co.telnetro.fiveMinPilates.api.worker.WorkerJobApi;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

@AndroidEntryPoint(BroadcastReceiver.class)
public class ReminderBroadcastReceiver extends Hilt_ReminderBroadcastReceiver {

    public static final String REMINDER_NOTIFICATION_ACTION = "uk.co.telnetro.fiveMinPilates.reminder.notification.action";
    public static final String STREAK_NOTIFICATION_ACTION = "uk.co.telnetro.fiveMinPilates.streak.notification.action";
    public static final String CONCESSION_NOTIFICATION_ACTION = "uk.co.telnetro.fiveMinPilates.concession.notification.action";
    public static final String BASE_NOTIFICATION_ACTION = "uk.co.telnetro.fiveMinPilates.base.notification.action";

    @Inject
    WorkerJobApi workerJobApi;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run first: the generated Hilt base injects workerJobApi here, and the field is null
        // before this call.
        super.onReceive(context, intent);
        // Any broadcast without extras stops here, even one whose action the switch would handle.
        if (intent == null || intent.getExtras() == null) {
            Logger.i("Empty broadcast received. Skip.");
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            Logger.i("Empty action received. Skip.");
            return;
        }
        // The id defaults to 0 when absent, and here it is only logged.
        int id = intent.getIntExtra(ReminderApiImpl.NOTIFICATION_ID_KEY, 0);
        Logger.i("Received action: %s [%d]", action, id);

        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED: {
                Logger.i("Ignore broadcast action: %s", action);
                break;
            }
            case CONCESSION_NOTIFICATION_ACTION:
            case REMINDER_NOTIFICATION_ACTION:
            case BASE_NOTIFICATION_ACTION:
            // Extras missing from the intent reach scheduleJob as null, and a missing id arrives
            // as 0.
            case STREAK_NOTIFICATION_ACTION: {
                ReminderWork.scheduleJob(workerJobApi, action,
                        intent.getIntExtra(ReminderApiImpl.NOTIFICATION_ID_KEY, 0),
                        intent.getStringExtra(ReminderApiImpl.NOTIFICATION_TITLE_KEY),
                        intent.getStringExtra(ReminderApiImpl.NOTIFICATION_DESCRIPTION_KEY),
                        intent.getStringExtra(ReminderApiImpl.NOTIFICATION_TYPE_KEY),
                        intent.getStringExtra(ReminderApiImpl.NOTIFICATION_WEEKDAY_KEY));
            }
        }
    }
}
