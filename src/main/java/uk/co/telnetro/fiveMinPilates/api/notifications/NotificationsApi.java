/*
 * Contract for reminder notifications: checking the system permission, supplying message and
 * onboarding data, storing per-content-type enabled flags, and scheduling or cancelling reminders
 * by content type, with separate calls for the daily streak reminder.
 */
package uk.co.telnetro.fiveMinPilates.api.notifications;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationContentType;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.notification.Notification;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardQuestion;

public interface NotificationsApi {

    boolean areNotificationsAllowed();

    void provide(List<Notification> notifications, List<OnboardQuestion> questions);

    boolean isEnabled(NotificationContentType contentType);

    void setEnabled(NotificationContentType contentType, boolean isEnabled);

    void schedule(NotificationContentType contentType);

    void scheduleStreak();

    void cancel(NotificationContentType contentType);

    void cancelStreak();

    void dropFreeContent();
}
