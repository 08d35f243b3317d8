/*
 * Lists the three kinds of content a notification can carry.
 */
package uk.co.telnetro.fiveMinPilates.api.notifications.entities;

public enum NotificationContentType {
    MOTIVATION,
    FREE_CONTENT,
    STREAK
}
