/*
 * Immutable view of notification settings: the stored reminders plus four switches for motivation,
 * free content, streak and whether the free-content option is shown at all.
 */
package uk.co.telnetro.fiveMinPilates.menu.state;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;

public class NotificationsState {

    private final List<Reminder> reminders;
    private final boolean motivation;
    private final boolean freeContent;
    private final boolean streak;
    private final boolean showFreeContent;

    public NotificationsState(List<Reminder> reminders, boolean motivation, boolean freeContent, boolean streak, boolean showFreeContent) {
        this.reminders = reminders;
        this.motivation = motivation;
        this.freeContent = freeContent;
        this.streak = streak;
        this.showFreeContent = showFreeContent;
    }

    public boolean hasReminders() {
        // Calls isEmpty on the list, so the constructor must receive a non-null list; pass an
        // empty list when there are no reminders.
        return !reminders.isEmpty();
    }

    public List<Reminder> getReminders() {
        return reminders;
    }

    public boolean isMotivation() {
        return motivation;
    }

    public boolean isFreeContent() {
        return freeContent;
    }

    public boolean isStreak() {
        return streak;
    }

    public boolean isShowFreeContent() {
        return showFreeContent;
    }
}
