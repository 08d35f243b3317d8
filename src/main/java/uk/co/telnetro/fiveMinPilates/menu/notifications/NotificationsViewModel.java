/*
 * Holds the notification screen's state and applies changes to storage and scheduling. fetch reads
 * reminders from DatabaseRepository on the io scheduler, combines them with the three enabled
 * flags from NotificationsApi and the access flag from PurchaseApi, and publishes a
 * NotificationsState on the main thread. patch and delete change one reminder, schedule or cancel
 * it through ReminderApi, and then call fetch. fetch detects when the reminder list turns empty or
 * non-empty and moves motivation between the generic notification and the reminders.
 * updateNotifications needs a fetched state first.
 */
package uk.co.telnetro.fiveMinPilates.menu.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.notifications.NotificationsApi;
import uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationContentType;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderApi;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;
import uk.co.telnetro.fiveMinPilates.base.BaseViewModel;
import uk.co.telnetro.fiveMinPilates.menu.state.NotificationsState;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class NotificationsViewModel extends BaseViewModel {

    /**
     * Written only on the main thread, from fetch and updateNotifications, and both read it back
     * as the previous state.
     */
    private final MutableLiveData<NotificationsState> notificationsState = new MutableLiveData<>();
    private final PurchaseApi purchaseApi;
    private final ReminderApi reminderApi;
    private final NotificationsApi notificationsApi;
    private final DatabaseRepository databaseRepository;

    @Inject
    public NotificationsViewModel(PurchaseApi purchaseApi,
                                  ReminderApi reminderApi,
                                  NotificationsApi notificationsApi,
                                  DatabaseRepository databaseRepository) {
        this.purchaseApi = purchaseApi;
        this.reminderApi = reminderApi;
        this.notificationsApi = notificationsApi;
        this.databaseRepository = databaseRepository;
    }

    public LiveData<NotificationsState> getNotificationsState() {
        return notificationsState;
    }

    public void fetch() {
        super.addActiveOperation(
                databaseRepository.fetchReminders()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(reminders -> {
                            final boolean motivation = notificationsApi.isEnabled(NotificationContentType.MOTIVATION);
                            final boolean free = notificationsApi.isEnabled(NotificationContentType.FREE_CONTENT);
                            final boolean streak = notificationsApi.isEnabled(NotificationContentType.STREAK);

                            // The last argument is true when PurchaseApi reports no access.
                            NotificationsState state = new NotificationsState(
                                    reminders,
                                    motivation,
                                    free,
                                    streak,
                                    !purchaseApi.hasAccess()
                            );
                            NotificationsState previousState = notificationsState.getValue();

                            // With no previous state, this is the first load and nothing is
                            // rescheduled; only a change in whether any reminders exist triggers a
                            // switch.
                            if (previousState != null) {
                                // Example: deleting the only reminder while motivation is on
                                // schedules the generic motivation notification, and adding the
                                // first reminder with motivation on cancels it.
                                if (previousState.hasReminders() && !state.hasReminders()) {
                                    //  switched to generic motivation notification
                                    if (motivation) {
                                        notificationsApi.schedule(NotificationContentType.MOTIVATION);
                                    }
                                } else if (!previousState.hasReminders() && state.hasReminders()) {
                                    //  switched to reminder notifications
                                    if (motivation) {
                                        notificationsApi.cancel(NotificationContentType.MOTIVATION);
                                    }
                                }
                            }

                            notificationsState.setValue(state);
                        })
        );
    }

    public void patch(Reminder reminder) {
        super.addActiveOperation(
                databaseRepository.insert(reminder)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(inserted -> {
                            Logger.i("Reminder inserted. ID: %d", inserted.getId());
                            // The reminder returned by insert, rather than the one passed in, is
                            // scheduled. The following fetch refreshes the list and handles an
                            // empty to non-empty change.
                            reminderApi.schedule(inserted);
                            fetch();
                        })
        );
    }

    public void delete(Reminder reminder) {
        super.addActiveOperation(
                databaseRepository.delete(reminder)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(deleted -> {
                            Logger.i("Reminder deleted. ID: %d", deleted.getId());
                            // Cancels using the reminder returned by delete, then refetches, which
                            // schedules generic motivation if the list is now empty and motivation
                            // is on.
                            reminderApi.cancel(deleted);
                            fetch();
                        })
        );
    }

    public void updateNotifications(NotificationContentType type, boolean state) {
        NotificationsState previousState = notificationsState.getValue();
        // Before the first fetch there is no reminder list to act on, so the change is dropped,
        // stored flag included.
        if (previousState == null) return;

        // The flag is stored first, so the three isEnabled reads below already include this
        // change.
        notificationsApi.setEnabled(type, state);

        final boolean motivation = notificationsApi.isEnabled(NotificationContentType.MOTIVATION);
        final boolean free = notificationsApi.isEnabled(NotificationContentType.FREE_CONTENT);
        final boolean streak = notificationsApi.isEnabled(NotificationContentType.STREAK);
        final List<Reminder> reminders = previousState.getReminders();

        // FREE_CONTENT is handled only here; the chain below covers STREAK and MOTIVATION.
        if (type == NotificationContentType.FREE_CONTENT) {
            if (state) {
                notificationsApi.schedule(type);
            } else {
                notificationsApi.cancel(type);
            }
        }

        if (type == NotificationContentType.STREAK) {
            if (state) {
                // Enabling streak schedules nothing here; only disabling acts at once.
                Logger.i("App restart is required to schedule streak");
            } else {
                notificationsApi.cancelStreak();
            }
            //  streak notifications are scheduled on app restart
        } else if (type == NotificationContentType.MOTIVATION) {
            // Uses the reminder list from the previous state. Example: turning motivation off with
            // two stored reminders calls reminderApi.cancel twice and leaves the generic
            // notification untouched.
            if (reminders.isEmpty()) {
                //  generic motivation notifications
                if (state) {
                    notificationsApi.schedule(NotificationContentType.MOTIVATION);
                } else {
                    notificationsApi.cancel(NotificationContentType.MOTIVATION);
                }
            } else {
                //  scheduled reminders
                for (Reminder reminder : reminders) {
                    if (state) {
                        reminderApi.schedule(reminder);
                    } else {
                        reminderApi.cancel(reminder);
                    }
                }
            }
        }

        // Republishes with the same reminders and fresh flags, and the fragment's observer then
        // syncs the switches with their listeners detached.
        notificationsState.setValue(
                new NotificationsState(
                        reminders,
                        motivation,
                        free,
                        streak,
                        !purchaseApi.hasAccess()
                )
        );
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Logger.i("NotificationsViewModel cleared");
    }
}
