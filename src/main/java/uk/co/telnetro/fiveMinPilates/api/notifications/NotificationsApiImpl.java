/*
 * Schedules and cancels local reminders through ReminderApi, grouped by content type, with each
 * type's on/off flag stored as a boolean in PreferenceApi. provide must be called first: its
 * notification list supplies random message text, and its onboarding questions are searched when
 * reminder times are computed. schedule expands a content type into NotificationTypes and each of
 * their multipliers into one reminder with its own id and time, dropping any time already past.
 * The streak reminder is handled separately, with a fixed id and receiver action, and is only set
 * for the current evening.
 */
package uk.co.telnetro.fiveMinPilates.api.notifications;

import android.content.Context;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationContentType;
import uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationMultiType;
import uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationType;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderApi;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderUtils;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.notification.Notification;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardAnswer;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardQuestion;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

import static java.util.Calendar.DAY_OF_WEEK;
import static uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationContentType.FREE_CONTENT;
import static uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationContentType.STREAK;
import static uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationType._28DAY;
import static uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationType._7DAY;
import static uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationType._FATBURNER;
import static uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationType._LONG;
import static uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationType._NEXTDAY;
import static uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationType._SIMPLE;
import static uk.co.telnetro.fiveMinPilates.onboard.state.OnboardQuestionType.QUESTION_3;

public class NotificationsApiImpl implements NotificationsApi {

    /**
     * Fixed id, so scheduleStreak and cancelStreak address the same reminder.
     */
    private static final int STREAK_REMINDER_ID = 88236;
    /**
     * Hour of day, on a 24-hour clock, at which the streak reminder window opens.
     */
    private static final int STREAK_HOURS_START = 20;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    private static final long DAY_WINDOW_MILLIS = 86400000L;

    /**
     * Preference keys holding the enabled flag for each content type.
     */
    private static final String KEY_NOTIFICATION_FREE_CONTENT =
            "uk.co.telnetro.fiveMinPilates.notification.free.content";
    private static final String KEY_NOTIFICATION_STREAK =
            "uk.co.telnetro.fiveMinPilates.notification.streak";
    private static final String KEY_NOTIFICATION_MOTIVATION =
            "uk.co.telnetro.fiveMinPilates.notification.motivation";
    /**
     * Receiver actions passed to ReminderApi; streak reminders use their own action, and all
     * others share this one.
     */
    private static final String NOTIFICATION_RECEIVER =
            "uk.co.telnetro.fiveMinPilates.base.notification.action";
    private static final String STREAK_NOTIFICATION_RECEIVER =
            "uk.co.telnetro.fiveMinPilates.streak.notification.action";

    private final Context context;
    private final ReminderApi reminderApi;
    private final ConfigApi configApi;
    public final PreferenceApi preferenceApi;

    /**
     * Both are set only by provide; notifications may be null or empty, which makes messages null,
     * but questions is iterated directly by findAnswer.
     */
    private List<Notification> notifications;
    private List<OnboardQuestion> questions;

    public NotificationsApiImpl(
            Context context,
            PreferenceApi preferenceApi,
            ReminderApi reminderApi,
            ConfigApi configApi
    ) {
        this.context = context;
        this.preferenceApi = preferenceApi;
        this.reminderApi = reminderApi;
        this.configApi = configApi;
    }

    @Override
    public boolean areNotificationsAllowed() {
        return AppUtils.areNotificationsAllowed(context);
    }

    @Override
    public void provide(List<Notification> notifications, List<OnboardQuestion> questions) {
        this.notifications = notifications;
        this.questions = questions;
    }

    @Override
    public boolean isEnabled(NotificationContentType contentType) {
        boolean isEnabled;
        // Each flag defaults to false when it was never set; any content type other than
        // FREE_CONTENT and STREAK reads the motivation key.
        switch (contentType) {
            case FREE_CONTENT: {
                isEnabled= preferenceApi.getBool(KEY_NOTIFICATION_FREE_CONTENT, false);
                break;
            }
            case STREAK: {
                isEnabled = preferenceApi.getBool(KEY_NOTIFICATION_STREAK, false);
                break;
            }
            default:
            case MOTIVATION: {
                isEnabled = preferenceApi.getBool(KEY_NOTIFICATION_MOTIVATION, false);
                break;
            }
        }
        return isEnabled;
    }

    @Override
    public void setEnabled(NotificationContentType contentType, boolean isEnabled) {
        // Mirrors isEnabled: unlisted content types write the motivation key.
        switch (contentType) {
            case FREE_CONTENT: {
                preferenceApi.putBool(KEY_NOTIFICATION_FREE_CONTENT, isEnabled);
                break;
            }
            case STREAK: {
                preferenceApi.putBool(KEY_NOTIFICATION_STREAK, isEnabled);
                break;
            }
            default:
            case MOTIVATION: {
                preferenceApi.putBool(KEY_NOTIFICATION_MOTIVATION, isEnabled);
                break;
            }
        }
    }

    @Override
    public void schedule(NotificationContentType contentType) {
        // Reference time, also used to skip reminders whose time has already passed.
        long now = System.currentTimeMillis();
        // The first app open timestamp anchors DAY-type reminders other than _NEXTDAY.
        long appOpenTime = configApi.getFirstTimeOpen();
        // STREAK and unlisted types yield an empty list, so this call does nothing for them.
        List<NotificationType> types = getNotificationTypes(contentType);
        for (NotificationType nType : types) {
            // Each multiplier is a separate occurrence of the same type, with its own id and time.
            for (int multiplier : nType.getMulti()) {
                long time = getTimeSchedule(nType, multiplier, appOpenTime);
                // Message chosen at random among the provided notifications of this type; null if
                // none.
                String message = getDescription(nType);
                int id  = nType.getId(multiplier);
                // Reminders whose computed time has passed are dropped rather than fired late.
                if (time < now) {
                    Logger.i("Skip '%s(%d)' since it's behind current time.", nType, multiplier);
                    continue;
                }
                // _7DAY and _28DAY also skip a time that falls on today's calendar date, even if
                // it is later today.
                if (nType == _7DAY || nType == _28DAY) {
                    Calendar schedule = Calendar.getInstance();
                    schedule.setTimeInMillis(time);
                    Calendar current = Calendar.getInstance();
                    current.setTimeInMillis(now);
                    if (AppUtils.isSameDay(schedule, current)) {
                        Logger.i("Skip '%s' schedule since app opened on the same day at: %s (schedule at %s)",
                                nType.name(), AppUtils.toLongDate(now), AppUtils.toLongDate(time));
                        continue;
                    }
                }
                Logger.i("Schedule notification '%s(%d)' at: %s [%d] [%s]",
                        nType, multiplier, AppUtils.toLongDate(time), id, message);
                // The type name goes along with the message; the other slots are left null.
                reminderApi.schedule(
                        time,
                        NOTIFICATION_RECEIVER,
                        id,
                        null,
                        message,
                        nType.name(),
                        null
                );
            }
        }
    }

    @Override
    public void scheduleStreak() {
        // 20:00 today in milliseconds; once that has passed no streak reminder is set, and none is
        // moved to tomorrow.
        long exactTime = ReminderUtils.convertToTodayMs(STREAK_HOURS_START, 0);
        if (System.currentTimeMillis() > exactTime) {
            Logger.i("Streak won't be schedule due to time overdue");
            return;
        }
        // Pick a random minute within the streak hour
        int minOverTime = new Random().nextInt(60);
        // Gives a time from 20:00 to 20:59 today; a random minute of 37 yields 20:37.
        long randomTime = ReminderUtils.convertToTodayMs(STREAK_HOURS_START,  minOverTime);
        reminderApi.schedule(
                randomTime,
                STREAK_NOTIFICATION_RECEIVER,
                STREAK_REMINDER_ID,
                null,
                null,
                null,
                null
        );
        Logger.i("Schedule notification '%s' at: %s [%d]",
                STREAK, AppUtils.toLongDate(randomTime), STREAK_REMINDER_ID);
    }

    @Override
    public void cancel(NotificationContentType contentType) {
        // Counts the cancel requests sent, for the log only; it does not confirm that any reminder
        // existed.
        int cancelled = 0;
        List<NotificationType> types = getNotificationTypes(contentType);
        // Rebuilds the same ids and type names that schedule would use, covering every multiplier
        // whether or not it was scheduled.
        for (NotificationType type : types) {
            for (int multiplier : type.getMulti()) {
                int id = type.getId(multiplier);
                String description = getDescription(type);
                ++cancelled;
                reminderApi.cancel(
                        NOTIFICATION_RECEIVER,
                        id,
                        null,
                        description,
                        type.name(),
                        null
                );
            }
        }
        Logger.i("Cancel all [%d] notifications for content type: %s", cancelled, contentType.name());
    }

    @Override
    public void cancelStreak() {
        // Uses the same receiver action and fixed id as scheduleStreak.
        reminderApi.cancel(
                STREAK_NOTIFICATION_RECEIVER,
                STREAK_REMINDER_ID,
                null,
                null,
                null,
                null
        );
        Logger.i("Cancel STREAK notifications");
    }

    @Override
    public void dropFreeContent() {
        // Only acts when the flag is on; the flag is cleared before the pending free-content
        // reminders are cancelled.
        if (!isEnabled(FREE_CONTENT)) {
            return;
        }
        setEnabled(FREE_CONTENT, false);
        cancel(FREE_CONTENT);
        Logger.i("Free content notifications disabled & cancelled.");
    }

    /**
     * Maps a content type to the NotificationTypes it covers; STREAK falls to the empty list
     * because streak reminders go through scheduleStreak.
     */
    private List<NotificationType> getNotificationTypes(NotificationContentType contentType) {
        List<NotificationType> types;
        switch (contentType) {
            case FREE_CONTENT: {
                types = Arrays.asList(_SIMPLE, _FATBURNER);
                break;
            }
            case MOTIVATION: {
                types = Arrays.asList(_7DAY, _28DAY, _NEXTDAY, _LONG);
                break;
            }
            default: {
                types = new ArrayList<>();
                break;
            }
        }
        return types;
    }

    /**
     * Picks the day from the type's NotificationMultiType, then sets the hour and minute from
     * getHourMinTime and zeroes the seconds; milliseconds are kept from the base time.
     */
    private long getTimeSchedule(NotificationType notificationType, int multiplier, long appOpenTs) {
        Pair<Integer, Integer> res = getHourMinTime(notificationType);
        int hour = res.first, min = res.second;
        NotificationMultiType type = notificationType.getMultiType();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int calendarWeek = calendar.get(DAY_OF_WEEK);
        switch (type) {
            case DAY: {
                // _NEXTDAY counts from now and other DAY types from the first app open, adding one
                // window per multiplier; with a one-day window and multiplier 2 the result lands
                // two days after the base.
                long time = notificationType == _NEXTDAY ? System.currentTimeMillis() : appOpenTs;
                time +=  multiplier * type.getWindow();
                calendar.setTimeInMillis(time);
                break;
            }
            case MONDAY:
            case THURSDAY: {
                // Days until the next matching weekday, then one window per extra repeat
                int day = type.getDayOfWeek() - calendarWeek;
                int days = day < 0 ? day + 7 : day;
                long nowNext = System.currentTimeMillis() + days * DAY_WINDOW_MILLIS + (multiplier -1) * type.getWindow();
                calendar.setTimeInMillis(nowNext);
                break;
            }
        }
        // The hour and minute replace the clock time of the chosen day, so the steps above only
        // decide the date.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Hour and minute for a type: its fixed time string if present; for _NEXTDAY without one, the
     * title of the chosen onboarding answer to QUESTION_3; otherwise the time of day of the first
     * app open.
     */
    public Pair<Integer, Integer> getHourMinTime(NotificationType notificationType) {
        // findAnswer runs for every type, even when its result goes unused, so questions must
        // already be set.
        OnboardAnswer onboardAnswer = findAnswer();
        Pair<Integer, Integer> res = null;
        String time = notificationType.getTime();
        if (time != null) {
            res = AppUtils.extractHourMin(time);
        } else if (notificationType == _NEXTDAY) {
            String answer = onboardAnswer != null ? onboardAnswer.getTitle() : null;
            res = answer != null ? AppUtils.extractHourMin(answer) : null;
        }
        if (res == null) {
            return AppUtils.extractHourMin(configApi.getFirstTimeOpen());
        }
        return res;
    }

    /**
     * Random message among the provided notifications of this type; null when none are provided or
     * none match.
     */
    private String getDescription(NotificationType type) {
        if (notifications == null || notifications.isEmpty()) {
            return null;
        }
        List<Notification> filtered = new LinkedList<>();
        for (Notification notification : notifications) {
            if (notification.getType() == type) {
                filtered.add(notification);
            }
        }
        if (filtered.isEmpty()) {
            return null;
        }
        return AppUtils.randomObject(filtered).getMessage();
    }

    /**
     * Returns the answer whose id equals the one stored for QUESTION_3, searching every question;
     * null if no id matches.
     */
    private OnboardAnswer findAnswer() {
        int answerId = configApi.getAnswer(QUESTION_3);
        for (OnboardQuestion question : questions) {
            for (OnboardAnswer answer : question.getAnswers()) {
                if (answer.getId() == answerId) {
                    return answer;
                }
            }
        }
        return null;
    }

}
