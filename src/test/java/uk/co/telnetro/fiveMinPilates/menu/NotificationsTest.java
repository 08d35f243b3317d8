/*
 * Drives the notifications screen from home through the menu, then checks the alarms,
 * notifications and reminder scheduling that result, under Robolectric. Alarms are read back from
 * the shadow AlarmManager and told apart by the action and type extra of their saved broadcast
 * intent. fire hands such an intent to ReminderBroadcastReceiver and waits for the ReminderWork
 * tagged with its id before reading the posted notification. saveReminder edits a reminder in the
 * "reminder" dialog fragment and waits until the list shows the expected time and days. The last
 * tests call ReminderUtils and ReminderApi directly.
 */
package uk.co.telnetro.fiveMinPilates.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.telnetro.fiveMinPilates.Screens.provided;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import uk.co.telnetro.fiveMinPilates.MainApplication;
import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.Screens;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderApi;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderApiImpl;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderBroadcastReceiver;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderUtils;
import uk.co.telnetro.fiveMinPilates.api.reminder.work.ReminderWork;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;
import uk.co.telnetro.fiveMinPilates.home.HomeActivity;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.ui.weekday.WeekDay;
import uk.co.telnetro.fiveMinPilates.ui.wheel.WheelVerticalView;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;

/**
 * The notifications jobs from the start (home -> menu -> notifications) through the real
 * MainApplication: reminders edited in ReminderTimeDialog, the switches, alarms (ShadowAlarmManager)
 * fired into ReminderBroadcastReceiver and ReminderWork posting notifications; then the rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class NotificationsTest {

    /**
     * Two of the three receiver actions that alarms are filtered by: single reminders, and the
     * base action shared by the motivation and free notifications.
     */
    private static final String REMINDER = ReminderBroadcastReceiver.REMINDER_NOTIFICATION_ACTION;
    private static final String BASE = ReminderBroadcastReceiver.BASE_NOTIFICATION_ACTION;
    /**
     * Type extras carried by the motivation and free alarms; compared as whole sets against what
     * is scheduled.
     */
    private static final Set<String> MOTIVATION = Set.of("_7DAY", "_28DAY", "_NEXTDAY", "_LONG");
    private static final Set<String> FREE = Set.of("_SIMPLE", "_FATBURNER");
    /**
     * Indexed by WeekDay ordinal in saveReminder, so this order must match the WeekDay enum.
     */
    private static final int[] DAY_BOXES = {R.id.weekday_monday, R.id.weekday_tuesday, R.id.weekday_wednesday,
            R.id.weekday_thursday, R.id.weekday_friday, R.id.weekday_saturday, R.id.weekday_sunday};

    private final Application app = RuntimeEnvironment.getApplication();
    private final WeekDay today = AppUtils.getTodayWeekDay();
    /**
     * Two and four days after today, wrapping with % 7: ordinal 6 gives indices 1 and 3, so both
     * differ from today and from each other.
     */
    private final WeekDay other = WeekDay.byIndex((today.ordinal() + 2) % 7);
    private final WeekDay third = WeekDay.byIndex((today.ordinal() + 4) % 7);

    /**
     * Adding a reminder replaces the motivation alarms with one reminder alarm; editing moves that
     * alarm; deleting restores the motivation alarms.
     */
    @Test
    public void reminderAddedEditedAndDeletedWithListAndAlarms() {
        MenuActivity menu = openNotifications(true);
        // With permission granted, opening the screen schedules the motivation alarms.
        assertTrue(Screens.settle(() -> types(alarms(BASE)).containsAll(MOTIVATION), 5000));

        saveReminder(menu, menu.findViewById(R.id.notifications_customize), 7, 30, today, other);
        assertEquals(List.of("07:30", titles(today, other)), rows(menu));
        assertReminderAlarm(7, 30, today, other);
        // While a custom reminder exists, no motivation type is scheduled.
        assertTrue(Collections.disjoint(MOTIVATION, types(alarms(BASE))));

        saveReminder(menu, row(menu, R.id.reminder_edit), 8, 45, other);
        assertEquals(List.of("08:45", titles(other)), rows(menu));
        assertReminderAlarm(8, 45, other);

        row(menu, R.id.reminder_delete).performClick();
        // Deletion is asynchronous, so the empty list and the returning motivation alarms are
        // awaited together.
        assertTrue(Screens.settle(() -> rows(menu).isEmpty() && types(alarms(BASE)).containsAll(MOTIVATION), 10000));
        assertTrue(alarms(REMINDER).isEmpty());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.notifications_customize).getVisibility());
    }

    /**
     * Without permission, a switch only asks for it; once it is granted, each switch adds or
     * removes exactly its own alarms, and the off states survive reopening the screen.
     */
    @Test
    public void switchesAskForPermissionThenScheduleAndCancel() {
        MenuActivity menu = openNotifications(false);
        CompoundButton motivation = menu.findViewById(R.id.notification_motivation_switch);
        CompoundButton free = menu.findViewById(R.id.notification_free_switch);
        CompoundButton streak = menu.findViewById(R.id.notification_streak_switch);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.notification_free_content).getVisibility());
        assertTrue(alarms(BASE).isEmpty());

        // Two clicks without permission leave the switch off, with POST_NOTIFICATIONS requested
        // and nothing scheduled.
        motivation.performClick();
        motivation.performClick();
        assertFalse(motivation.isChecked());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(alarms(BASE).isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        motivation.performClick();
        assertEquals(MOTIVATION, types(alarms(BASE)));
        // After two clicks on free, the scheduled types must be motivation plus free.
        free.performClick();
        free.performClick();
        Set<String> both = new TreeSet<>(MOTIVATION);
        both.addAll(FREE);
        assertEquals(both, types(alarms(BASE)));
        motivation.performClick();
        assertEquals(FREE, types(alarms(BASE)));
        free.performClick();
        streak.performClick();
        assertTrue(alarms(BASE).isEmpty());
        assertTrue(alarms(ReminderBroadcastReceiver.STREAK_NOTIFICATION_ACTION).isEmpty());

        // Leaving and reopening rebuilds the page, so all three switches reading off shows that
        // their states were stored.
        menu.onBackPressed();
        openMenuEntry(menu);
        assertFalse(((CompoundButton) menu.findViewById(R.id.notification_streak_switch)).isChecked());
        assertFalse(((CompoundButton) menu.findViewById(R.id.notification_motivation_switch)).isChecked());
        assertFalse(((CompoundButton) menu.findViewById(R.id.notification_free_switch)).isChecked());
    }

    /**
     * Fired alarms post notifications that open home with their type; a reminder reschedules
     * itself, and posts nothing when today is not one of its days.
     */
    @Test
    public void firedAlarmsPostOnAllowedDaysOnlyAndTapOpensHomeWithType() throws Exception {
        MenuActivity menu = openNotifications(true);
        // Enqueued work must run inline so that fire can wait for its state.
        syncWorkManager();

        assertTrue(Screens.settle(() -> types(alarms(BASE)).containsAll(MOTIVATION), 5000));
        ScheduledAlarm nextDay = alarms(BASE).stream().filter(alarm -> "_NEXTDAY".equals(
                intent(alarm).getStringExtra(ReminderApiImpl.NOTIFICATION_TYPE_KEY))).findFirst().get();
        Notification motivation = fire(nextDay);
        assertNotNull(motivation);
        assertEquals("uk.co.telnetro.fiveMinPilates.reminder.channel", motivation.getChannelId());
        // Sending the content intent must start HomeActivity carrying the notification type.
        motivation.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("_NEXTDAY", opened.getStringExtra(ReminderApiImpl.NOTIFICATION_TYPE_KEY));

        saveReminder(menu, menu.findViewById(R.id.notifications_customize), 7, 30, today, other);
        Notification reminder = fire(alarms(REMINDER).get(0));
        assertNotNull(reminder);
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.reminder_description))
                .contains(reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        // fire cancelled the old alarm, so the single alarm seen here is the reschedule, set to
        // the next 07:30.
        assertTrue(Screens.settle(() -> alarms(REMINDER).size() == 1, 5000));
        assertEquals(ReminderUtils.ofToday(7, 30), alarms(REMINDER).get(0).getTriggerAtMs());

        saveReminder(menu, row(menu, R.id.reminder_edit), 7, 30, other, third);
        // The days are now other and third, neither of which is today, so firing posts nothing.
        assertNull(fire(alarms(REMINDER).get(0)));
    }

    @Test
    public void nextTriggerIsTheNextOccurrenceOfTheHourAndMinute() {
        // One target 90 minutes ahead and one 90 minutes back, which must roll over to tomorrow.
        for (int offset : new int[]{90, -90}) {
            Calendar at = Calendar.getInstance();
            at.add(Calendar.MINUTE, offset);
            long now = System.currentTimeMillis();
            long trigger = ReminderUtils.ofToday(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
            // Expected gap: +90 gives 5,400,000 ms; -90 gives 86,400,000 - 5,400,000 = 81,000,000
            // ms. The 61 s slack absorbs dropped seconds and clock time between calls.
            long ahead = offset > 0 ? offset * 60_000L : 24 * 3_600_000L + offset * 60_000L;
            assertTrue(offset + ": " + (trigger - now), Math.abs(trigger - now - ahead) < 61_000);
            // The trigger lies on a whole minute of epoch time.
            assertEquals(0, trigger % 60_000);
            // The timestamp overload must give the same trigger for a time three days back, so
            // only its hour and minute count.
            at.add(Calendar.DAY_OF_YEAR, -3);
            assertEquals(trigger, ReminderUtils.ofToday(at.getTimeInMillis()));
        }
    }

    /**
     * Rescheduling an id that has no stored reminder schedules nothing; a stored id yields an
     * alarm carrying its id, days and next trigger.
     */
    @Test
    public void rescheduleFindsTheStoredReminderAndSkipsAnUnknownId() {
        ReminderApi reminderApi = provided(ReminderApi.class);
        Reminder stored = new Reminder();
        stored.setTime(ReminderUtils.convertToTodayMs(6, 15));
        stored.setWeekDays("0,0,1,0,0,0,0");
        Reminder saved = provided(DatabaseRepository.class).insert(stored).blockingGet();

        // One past the saved id has no stored reminder; 500 ms gives any wrong scheduling time to
        // show up.
        reminderApi.reschedule(saved.getGenericId() + 1);
        Screens.settle(500);
        assertTrue(alarms(REMINDER).isEmpty());
        reminderApi.reschedule(saved.getGenericId());
        assertTrue(Screens.settle(() -> !alarms(REMINDER).isEmpty(), 5000));
        Intent alarm = intent(alarms(REMINDER).get(0));
        assertEquals(saved.getGenericId(), alarm.getIntExtra(ReminderApiImpl.NOTIFICATION_ID_KEY, 0));
        assertEquals("0,0,1,0,0,0,0", alarm.getStringExtra(ReminderApiImpl.NOTIFICATION_WEEKDAY_KEY));
        assertEquals(ReminderUtils.ofToday(6, 15), alarms(REMINDER).get(0).getTriggerAtMs());
    }

    /** Home from the launcher, its menu button, then the menu's Notifications entry. */
    private MenuActivity openNotifications(boolean allowed) {
        // Permission must be granted before home is built, so the first screens already see it.
        if (allowed) {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        View menuButton = home.findViewById(R.id.toolbar_menu);
        assertTrue(Screens.settle(menuButton::hasOnClickListeners, 20000));
        menuButton.performClick();
        // The menu intent is read straight after the click, with no waiting.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), started.getComponent().getClassName());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, started).setup().get();
        openMenuEntry(menu);
        return menu;
    }

    /**
     * Opens the Notifications row, waiting until the free-notification block is visible as the
     * sign that the page is loaded; also used to reopen the page after back.
     */
    private void openMenuEntry(MenuActivity menu) {
        String title = app.getString(R.string.notifications);
        assertTrue(Screens.settle(() -> find(menu.findViewById(R.id.menu_list), title) != null, 5000));
        View entry = find(menu.findViewById(R.id.menu_list), title);
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        assertTrue(Screens.settle(() -> {
            View free = menu.findViewById(R.id.notification_free_content);
            return free != null && free.getVisibility() == View.VISIBLE;
        }, 10000));
    }

    /**
     * Unlike the menu test's search, this one ignores visibility and is only applied inside
     * menu_list.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens ReminderTimeDialog, turns the wheels, ticks exactly the given days and saves. */
    private void saveReminder(MenuActivity menu, View opener, int hour, int minute, WeekDay... days) {
        opener.performClick();
        // The dialog's view exists only after the fragment is created, so both are awaited before
        // the wheels are turned.
        assertTrue(Screens.settle(() -> dialog(menu) != null && dialog(menu).getView() != null, 5000));
        View sheet = dialog(menu).getView();
        ((WheelVerticalView) sheet.findViewById(R.id.dialog_reminder_hour)).setCurrentItem(hour);
        ((WheelVerticalView) sheet.findViewById(R.id.dialog_reminder_minute)).setCurrentItem(minute);
        List<WeekDay> wanted = Arrays.asList(days);
        // Only boxes whose state differs from the wanted one are clicked, so exactly the given
        // days end checked whatever the defaults were.
        for (WeekDay day : WeekDay.values()) {
            CheckBox box = sheet.findViewById(DAY_BOXES[day.ordinal()]);
            if (box.isChecked() != wanted.contains(day)) box.performClick();
        }
        sheet.findViewById(R.id.dialog_reminder_save).performClick();
        // Rows show a zero-padded time, so hour 7 and minute 5 become "07:05".
        String time = String.format("%02d:%02d", hour, minute);
        List<String> expected = List.of(time, titles(days));
        // Success means the dialog is gone and the list shows exactly the new time and days.
        assertTrue(Screens.settle(() -> dialog(menu) == null && rows(menu).equals(expected), 10000));
    }

    private static Fragment dialog(MenuActivity menu) {
        return menu.getSupportFragmentManager().findFragmentByTag("reminder");
    }

    /**
     * A hidden reminders block counts as no rows, which is how an empty list is recognised.
     */
    private static List<String> rows(MenuActivity menu) {
        if (menu.findViewById(R.id.notifications_reminders_view).getVisibility() != View.VISIBLE) {
            return Collections.emptyList();
        }
        return Screens.texts(menu.findViewById(R.id.notifications_reminders));
    }

    /**
     * Reads from the first row only; the tests never hold more than one reminder.
     */
    private static View row(MenuActivity menu, int id) {
        return ((RecyclerView) menu.findViewById(R.id.notifications_reminders)).getChildAt(0).findViewById(id);
    }

    private String titles(WeekDay... days) {
        // Days are sorted into WeekDay order before joining, so argument order does not matter.
        return Stream.of(days).sorted().map(day -> app.getString(day.getTitle())).collect(Collectors.joining(", "));
    }

    private void assertReminderAlarm(int hour, int minute, WeekDay... days) {
        assertEquals(1, alarms(REMINDER).size());
        assertEquals(ReminderUtils.ofToday(hour, minute), alarms(REMINDER).get(0).getTriggerAtMs());
        List<WeekDay> wanted = Arrays.asList(days);
        // One flag per WeekDay in enum order, so wanting only the third day gives "0,0,1,0,0,0,0".
        String flags = Stream.of(WeekDay.values()).map(day -> wanted.contains(day) ? "1" : "0")
                .collect(Collectors.joining(","));
        assertEquals(flags, intent(alarms(REMINDER).get(0)).getStringExtra(ReminderApiImpl.NOTIFICATION_WEEKDAY_KEY));
    }

    /** The scheduled alarms whose explicit intent goes to ReminderBroadcastReceiver with this action. */
    private List<ScheduledAlarm> alarms(String action) {
        List<ScheduledAlarm> out = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Alarms without a PendingIntent are skipped; the rest must be explicit broadcasts to
            // ReminderBroadcastReceiver with the given action.
            Intent intent = alarm.operation == null ? null : intent(alarm);
            if (intent != null && intent.getComponent() != null && action.equals(intent.getAction())
                    && ReminderBroadcastReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                out.add(alarm);
            }
        }
        return out;
    }

    private static Intent intent(ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent();
    }

    private static Set<String> types(List<ScheduledAlarm> alarms) {
        // A TreeSet ignores order and repeats, so the result compares directly with MOTIVATION and
        // FREE.
        return alarms.stream().map(alarm -> intent(alarm).getStringExtra(ReminderApiImpl.NOTIFICATION_TYPE_KEY))
                .collect(Collectors.toCollection(TreeSet::new));
    }

    /** WorkManager with the app's worker factory, running its work on the calling thread. */
    private void syncWorkManager() {
        // The delegate set here is what WorkManager.getInstance returns afterwards. Its direct
        // executors run enqueued work on the calling thread, and the app's worker factory builds
        // ReminderWork as the app would.
        Configuration sync = new Configuration.Builder()
                .setWorkerFactory(((MainApplication) app).getWorkManagerConfiguration().getWorkerFactory())
                .setExecutor(Runnable::run)
                .setTaskExecutor(Runnable::run)
                .build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, sync, new WorkManagerTaskExecutor(sync.getTaskExecutor()), true));
    }

    /** The alarm goes off: its intent reaches the receiver; returns what the work posted, or null. */
    private Notification fire(ScheduledAlarm alarm) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing earlier notifications means getNotification(id) can only return what this
        // firing posted.
        manager.cancelAll();
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        new ReminderBroadcastReceiver().onReceive(app, intent(alarm));
        int id = intent(alarm).getIntExtra(ReminderApiImpl.NOTIFICATION_ID_KEY, 0);
        // Work is looked up by ReminderWork's tag plus the alarm's id, and every matching work
        // must reach SUCCEEDED within 10 s.
        String tag = ReminderWork.TAG + ":" + id;
        assertTrue(Screens.settle(() -> {
            try {
                List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
                return !infos.isEmpty() && infos.stream().allMatch(info -> info.getState() == WorkInfo.State.SUCCEEDED);
            } catch (Exception e) {
                // Checked exceptions from the future are rethrown as AssertionError, since the
                // lambda cannot throw them.
                throw new AssertionError(e);
            }
        }, 10000));
        return shadowOf(manager).getNotification(id);
    }
}
