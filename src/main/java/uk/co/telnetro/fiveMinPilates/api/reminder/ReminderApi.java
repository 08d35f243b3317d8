/*
 * Contract for reminder alarms and notifications: scheduling and cancelling timed broadcasts by
 * action and id, rescheduling a stored reminder by id, and posting a notification from resource
 * ids or from text.
 */
package uk.co.telnetro.fiveMinPilates.api.reminder;

import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;

public interface ReminderApi {

    void schedule(Reminder reminder);

    void reschedule(int reminderId);

    void schedule(long triggerTime, String action, int id);

    void schedule(long triggerTime, String action, int id, String title, String description, String type, String weekDays);

    void cancel(String action, int reminderId);

    void cancel(String action, int id, String title, String description, String type, String weekDays);

    void cancel(Reminder reminder);

    void notify(int notificationId, Integer title, int description);

    void notify(int notificationId, String title, String description, String type);
}
