/*
 * Turns stored reminders into one-shot wake-up alarms and posts the notifications they lead to.
 * Each alarm is a broadcast PendingIntent to ReminderBroadcastReceiver, keyed by action and id,
 * and it carries the title, description, type and weekdays as extras under the keys below.
 * Scheduling a Reminder cancels its old alarm and sets one for the next occurrence of its time of
 * day, and reschedule finds the reminder by id in the database and does the same. Notifications
 * use one channel created in the constructor and open HomeActivity when tapped.
 */
package uk.co.telnetro.fiveMinPilates.api.reminder;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.AlarmManagerCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Random;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;
import uk.co.telnetro.fiveMinPilates.home.HomeActivity;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class ReminderApiImpl implements ReminderApi {

    /**
     * Extra keys shared with ReminderBroadcastReceiver, which reads them back from the fired alarm
     * intent.
     */
    public static final String NOTIFICATION_ID_KEY = "uk.co.telnetro.fiveMinPilates.notification.id.key";
    public static final String NOTIFICATION_TITLE_KEY = "uk.co.telnetro.fiveMinPilates.notification.title.key";
    public static final String NOTIFICATION_DESCRIPTION_KEY = "uk.co.telnetro.fiveMinPilates.notification.description.key";
    public static final String NOTIFICATION_TYPE_KEY = "uk.co.telnetro.fiveMinPilates.notification.type.key";
    public static final String NOTIFICATION_WEEKDAY_KEY = "uk.co.telnetro.fiveMinPilates.notification.weekdays.key";
    public static final String NOTIFICATION_ACTION_KEY = "uk.co.telnetro.fiveMinPilates.notification.action.key";

    /**
     * The logs below print each reminder's generic id together with its difference from this base.
     */
    public static final int BASE_REMINDER_ID = 3456;
    /**
     * Channel id used both when creating the channel and by the notification builder, so the two
     * must stay equal.
     */
    private static final String REMINDER_CHANNEL = "uk.co.telnetro.fiveMinPilates.reminder.channel";

    private final NotificationManager notificationManager;
    private final AlarmManager alarmManager;
    private final Context context;

    private final DatabaseRepository databaseRepository;

    @Inject
    public ReminderApiImpl(Context context,
                           DatabaseRepository databaseRepository) {
        this.context = context;
        this.databaseRepository = databaseRepository;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // On Android O and later a notification needs its channel to exist; creating an existing
        // channel id again makes no duplicate.
        this.createChannels();
    }

    @Override
    public void schedule(Reminder reminder) {
        // Cancelling first removes any pending alarm and drops the old PendingIntent, so the one
        // built next is new and carries the current weekdays, even on the immutable branch that
        // would reuse a match unchanged.
        cancel(reminder);
        // Only the hour and minute of the stored time count; for example, a 07:30 reminder
        // scheduled at 18:00 fires tomorrow at 07:30, and scheduled at 06:00 it fires today.
        final long triggerTime = ReminderUtils.ofToday(reminder.getTime());
        schedule(triggerTime, ReminderBroadcastReceiver.REMINDER_NOTIFICATION_ACTION, reminder.getGenericId(),
                null, null, null, reminder.getWeekDays());
        Logger.i("Reminder scheduled for [%s]. ID: %d. Days: %s", AppUtils.toDate(triggerTime), reminder.getGenericId(), reminder.getWeekDays());
    }

    @Override
    public void reschedule(int reminderId) {
        // Reads the reminder list once. The Single ends after its one emission, so a later call
        // cannot cancel this one.
        databaseRepository
                .fetchReminders()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(reminders -> {
                    Logger.i("Reschedule reminder with ID: %d", reminderId);
                    // Takes the first reminder whose generic id matches; if none does, it logs the
                    // whole list and schedules nothing.
                    Reminder filtered = null;
                    for (Reminder reminder : reminders) {
                        if (reminder.getGenericId() == reminderId) {
                            filtered = reminder;
                            break;
                        }
                    }
                    if (filtered == null) {
                        Logger.w("Reminder was not found for reschedule. Gen ID: %d (%d). Dump: %s", reminderId, reminderId - BASE_REMINDER_ID, AppUtils.dumpCollection(reminders));
                    } else {
                        schedule(filtered);
                    }
                });
    }

    @Override
    public void cancel(Reminder reminder) {
        // Matches the alarm set by schedule(Reminder) through the action and generic id, so the
        // null extras here do not matter.
        cancel(ReminderBroadcastReceiver.REMINDER_NOTIFICATION_ACTION, reminder.getGenericId(), null, null, null, reminder.getWeekDays());
        Logger.i("Reminder cancelled ID: %d (%d)", reminder.getGenericId(), reminder.getGenericId() - BASE_REMINDER_ID);
    }

    @Override
    public void notify(int notificationId, Integer title, int description) {
        // A null title falls back to the app name string; both ids must be valid string resources
        // or getString throws.
        notify(notificationId,
                context.getString(title == null ? R.string.app_name : title),
                context.getString(description),
                null);
    }

    @Override
    public void notify(int notificationId, String title, String description, String type) {
        final NotificationCompat.Builder builder = builder(context);
        attachBase(context, builder, type);
        builder.setContentTitle(title);
        builder.setContentText(description);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        // Posting with an id that is already shown replaces that notification rather than adding
        // another.
        notificationManager.notify(notificationId, builder.build());
        Logger.i("Post notification [%d] [%s|%s] Type: [%s]", notificationId, title, description, type);
    }

    @Override
    public void schedule(long triggerTime, String action, int id) {
        schedule(triggerTime, action, id, null, null, null, null);
    }

    @Override
    public void schedule(long triggerTime, String action, int id, String title, String description, String type, String weekDays) {
        final PendingIntent pendingIntent = createIntent(action, id, title, description, type, weekDays);
        // Fires even in Doze and wakes the device; because the PendingIntent is keyed by action
        // and id, scheduling the same pair again replaces the earlier alarm.
        AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
    }

    @Override
    public void cancel(String action, int id) {
        cancel(action, id, null, null, null, null);
    }

    @Override
    public void cancel(String action, int id, String title, String description, String type, String weekDays) {
        // Rebuilds the matching PendingIntent, cancels it so it can no longer be sent, then
        // removes any alarm registered with it; extras do not affect the match.
        final PendingIntent pendingIntent = createIntent(action, id, title, description, type, weekDays);
        pendingIntent.cancel();
        alarmManager.cancel(pendingIntent);
    }

    private void createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(REMINDER_CHANNEL,
                    context.getString(R.string.reminder_notification_settings), NotificationManager.IMPORTANCE_HIGH);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Settings shared by every notification: all defaults for sound, vibration and lights,
     * dismissal on tap, maximum priority for devices before O, and the app's main colour.
     */
    private NotificationCompat.Builder builder(Context context) {
        return new NotificationCompat.Builder(context, REMINDER_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setDefaults(Notification.DEFAULT_ALL)
                .setGroupSummary(true)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setColor(ContextCompat.getColor(context, R.color.main))
                ;
    }

    private void attachBase(Context context, NotificationCompat.Builder builder, String type) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra(NOTIFICATION_TYPE_KEY, type);
        // A random request code gives each notification its own PendingIntent, so a later one does
        // not overwrite the type extra of one still showing.
        PendingIntent contentIntent =
                PendingIntent.getActivity(context,
                        new Random().nextInt(),
                        intent,
                        AppUtils.isSApi() ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
    }

    /**
     * The request code is the id, so alarms are distinct only when the action or the id differs;
     * FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent.
     */
    private PendingIntent createIntent(String action, int id, String title, String description, String type, String weekDays) {
        Intent intent = new Intent(context, ReminderBroadcastReceiver.class);
        intent.setAction(action);
        intent.putExtra(NOTIFICATION_ID_KEY, id);
        intent.putExtra(NOTIFICATION_TITLE_KEY, title);
        intent.putExtra(NOTIFICATION_DESCRIPTION_KEY, description);
        intent.putExtra(NOTIFICATION_TYPE_KEY, type);
        intent.putExtra(NOTIFICATION_WEEKDAY_KEY, weekDays);
        return PendingIntent.getBroadcast(context, id, intent,
                AppUtils.isSApi() ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
