package uk.co.telnetro.fiveMinPilates.repositories.database.model.notification;

import uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationType;

/**
 * One notification text of the locale database and the type it is sent for.
 */
public class Notification {

    private final NotificationType type;
    private final String message;

    public Notification(NotificationType type, String message) {
        this.type = type;
        this.message = message;
    }

    public NotificationType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
