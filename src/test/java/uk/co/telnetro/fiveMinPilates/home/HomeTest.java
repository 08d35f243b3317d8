/*
 * Drives the home screen under Robolectric: each test launches HomeActivity, polls with
 * Screens.settle until lists, sheets or dialogs appear, then taps RecyclerView rows, tree points
 * or dialog buttons and checks the started intents, fragments and view-model state. The activity
 * and its HomeViewModel sit in two fields that open() fills and the view helpers read, so open()
 * must come before them; the failed-load test sets only the activity. Progress and access are
 * seeded through the app's own repositories (record, purchase), and two tests write a SQLite file
 * before launch to shape the stored data.
 */
package uk.co.telnetro.fiveMinPilates.home;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.telnetro.fiveMinPilates.Screens.provided;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.Screens;
import uk.co.telnetro.fiveMinPilates.account.AccountActivity;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderApiImpl;
import uk.co.telnetro.fiveMinPilates.api.room.AppDatabase;
import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;
import uk.co.telnetro.fiveMinPilates.home.dialog.StreakDialogFragment;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Daily;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.LevelLine;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.StartLine;
import uk.co.telnetro.fiveMinPilates.repositories.database.types.SessionType;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;
import uk.co.telnetro.fiveMinPilates.session.SessionActivity;
import uk.co.telnetro.fiveMinPilates.ui.tree.LevelView;
import uk.co.telnetro.fiveMinPilates.ui.tree.TreeView;
import uk.co.telnetro.fiveMinPilates.utils.DatabaseUtils;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

/**
 * Home's jobs through the launcher, the real MainApplication and its component: challenges,
 * dailies, the streak sheet and progress resets, then the daily and access rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class HomeTest {

    /**
     * Set by open(), or directly by the failed-load test; every view lookup below goes through it,
     * so it must hold the current activity.
     */
    private HomeActivity activity;
    /**
     * Obtained with the activity as owner, so it is the activity-scoped instance; challenge(),
     * openDaily() and record() read its LiveData values.
     */
    private HomeViewModel viewModel;

    @Test
    public void challengeOpensPreviewTreeAndStartsFreeSession() {
        // After open() the home screen selects a challenge on its own; the settle below waits for
        // that selection to be id 1 with its preview shown.
        open();
        assertTrue(Screens.settle(() -> challenge() != null && challenge().getId() == 1, 5000));
        // Back closes the preview, which the null title check then confirms before the tree is
        // opened by hand.
        activity.onBackPressed();
        Screens.settle(300);
        assertNull(activity.findViewById(R.id.challenge_preview_title));

        openTree(1);
        assertEquals("Beginners", this.<TextView>view(R.id.challenge_preview_title).getText().toString());
        // Read before the tap so the started intent can be matched against the session that was
        // next at that moment.
        Session next = challenge().getNext();
        tapNext();
        Intent started = started();
        // The three extras carry the challenge, the tapped session and the level that contains it.
        assertEquals(1, ((Challenge) started.getParcelableExtra("uk.co.telnetro.fiveMinPilates.master")).getId());
        assertEquals(next.getId(), ((Session) started.getParcelableExtra("uk.co.telnetro.fiveMinPilates.session")).getId());
        assertTrue(((Level) started.getParcelableExtra("uk.co.telnetro.fiveMinPilates.level")).getSessions().contains(next));
    }

    @Test
    public void paidChallengeWithoutAccessOpensPurchaseSheet() {
        // No purchase is stored, so challenge 7 has no access and tapping its next session must
        // open the purchase sheet instead of a session.
        open();
        activity.onBackPressed();
        openTree(7);
        tapNext();
        assertTrue(Screens.settle(() -> sheet() != null, 3000));
        assertNull(started());
    }

    @Test
    public void dailyTabStartsTodayAndTellsTheDayOfAFutureSession() {
        open();
        // Access is granted first so that the daily sessions are not blocked by the purchase
        // sheet; only the date lock is left to test.
        purchase(false);
        Daily daily = openDaily(0);
        // The first daily is expected to list 30 sessions; the daily tab itself shows 2 dailies.
        assertEquals(2, list(R.id.daily_list).getAdapter().getItemCount());
        assertEquals(30, list(R.id.daily_sessions_list).getAdapter().getItemCount());

        tapSession(daily, Session::isToday);
        Intent started = started();
        assertEquals(daily.getId(), ((Daily) started.getParcelableExtra("uk.co.telnetro.fiveMinPilates.master")).getId());
        assertTrue(((Session) started.getParcelableExtra("uk.co.telnetro.fiveMinPilates.session")).isToday());

        // A session neither before today nor today lies in the future; tapping it shows a dialog
        // naming its date and starts nothing.
        Session future = tapSession(daily, s -> !s.isBefore() && !s.isToday());
        assertEquals(lockedMessage(future), dialogMessage());
        assertNull(started());
    }

    @Test
    public void streakSheetShowsRecordedStreak() {
        open();
        activity.onBackPressed();
        // Records a result for session 1 of challenge 1, which gives a one-day streak.
        record(1);
        assertTrue(Screens.settle(() -> "1".contentEquals(this.<TextView>view(R.id.toolbar_streaks_count).getText()), 5000));
        // Confirms the back press closed the preview, so the toolbar streak button is not covered.
        assertNull(view(R.id.challenge_preview_title));
        view(R.id.toolbar_streaks).performClick();
        Screens.settle(300);
        // The streak sheet is the fragment tagged "streak"; requireView throws if it has no view
        // yet.
        View sheet = ((StreakDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("streak")).requireView();
        assertEquals("1 day", ((TextView) sheet.findViewById(R.id.streak_current_value)).getText().toString());
        assertEquals(activity.getString(R.string.current_streak_tomorrow), ((TextView) sheet.findViewById(R.id.streak_current_info)).getText().toString());
        assertEquals("1 day", ((TextView) sheet.findViewById(R.id.streak_best_value)).getText().toString());
        assertTrue(((TextView) sheet.findViewById(R.id.streak_best_range)).getText().length() > 0);
    }

    @Test
    public void levelResetAndRestartClearProgress() {
        open();
        // Sessions 1 and 6 get results, with timestamps one and six milliseconds ahead of now.
        record(1);
        record(6);
        assertTrue(Screens.settle(() -> challenge() != null && session(6).isCompleted(), 5000));
        showTree();
        // Finds the line row for level 1; its reset button is then clicked.
        int line = index(challenge().getLevels(), l -> l instanceof LevelLine && l.getLevel() == 1);
        LevelView levelView = (LevelView) holder(list(R.id.sessions_list), line);
        // The reset control sits on either the left or the right of the line; whichever is shown
        // is clicked.
        View reset = levelView.findViewById(R.id.level_reset_left);
        (reset.isShown() ? reset : levelView.findViewById(R.id.level_reset_right)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After confirming, session 1 loses its completion while session 6 keeps it, so the reset
        // reaches only part of the stored results.
        assertTrue(Screens.settle(() -> !session(1).isCompleted(), 5000));
        assertTrue(session(6).isCompleted());

        activity.onBackPressed();
        Screens.settle(300);
        // The preview's start button clears the whole challenge's progress, so hasCompleted turns
        // false.
        view(R.id.challenge_preview_start).performClick();
        assertTrue(Screens.settle(() -> !challenge().hasCompleted(), 5000));
    }

    @Test
    public void failedLoadShowsErrorViewWithRestart() {
        // Writes a database file named master-v9.sql at version 9 before launch; the test then
        // expects the home screen to fall into its error view.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("master-v9.sql"), null);
        db.setVersion(9);
        db.close();
        // Launched without the launcher intent and without a viewModel, so only the view helpers
        // can be used here.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(Screens.settle(() -> view(R.id.error_view).isShown(), 10000));
        assertTrue(view(R.id.error_restart).hasOnClickListeners());
    }

    @Test
    public void version3DatabaseKeepsItsResultsAndStoresRemindersAndPurchases() {
        // Builds the stored database by hand as version 3: a results table with a unique timestamp
        // index and Room's master table, holding two results.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath(AppDatabase.DATABASE_NAME), null);
        db.execSQL("CREATE TABLE `results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, "
                + "`duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL DEFAULT 1, "
                + "`masterId` INTEGER NOT NULL DEFAULT 7, `ignored` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE UNIQUE INDEX `index_results_timestampt` ON `results` (`timestamp`)");
        db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        long now = System.currentTimeMillis();
        for (int id = 1; id <= 2; id++) {
            // Sessions 1 and 2 of master 1 get results at now+1 and now+2 ms, which keeps the
            // unique timestamps apart.
            db.execSQL("INSERT INTO `results` (`sessionId`, `duration`, `timestamp`, `masterId`) VALUES (?, 300, ?, 1)", new Object[]{id, now + id});
        }
        db.setVersion(3);
        db.close();

        open();
        // The two old results must show as completed sessions 1 and 2, while session 3 stays open.
        assertTrue(Screens.settle(() -> challenge() != null && session(1).isCompleted() && session(2).isCompleted() && !session(3).isCompleted(), 5000));
        Reminder reminder = new Reminder();
        reminder.setTime(now);
        // The first reminder written after the upgrade gets id 1, and the purchase that follows
        // must also store and grant access.
        assertEquals(1, provided(DatabaseRepository.class).insert(reminder).blockingGet().getId());
        purchase(false);
    }

    @Test
    public void freeWeekdayStartsOnceWithoutAccess() {
        open();
        Daily daily = openDaily(0);
        // Without access, a past session on a day that is not free opens the purchase sheet; it is
        // dismissed so that the next tap can be checked.
        tapSession(daily, s -> s.isBefore() && !free(daily, s));
        assertTrue(Screens.settle(() -> sheet() != null, 3000));
        sheet().dismissNow();

        // A past session on the daily's free weekday starts even without access.
        Session free = tapSession(daily, s -> s.isBefore() && free(daily, s));
        assertNotNull(started());
        // Once ConfigApi locks that daily and session, tapping the same session again opens the
        // sheet instead of starting it.
        provided(ConfigApi.class).lockDaily(daily, free);
        tapSession(daily, s -> s == free);
        assertNull(started());
        assertNotNull(sheet());
    }

    @Test
    public void purchaseRecordOpensPaidSessions() {
        open();
        // The purchase record is stored and access is granted before the paid challenge and the
        // non-free daily are tapped.
        purchase(false);
        activity.onBackPressed();
        openTree(7);
        tapNext();
        // Challenge 7, blocked in the test without access, now starts a session.
        assertEquals(7, ((Challenge) started().getParcelableExtra("uk.co.telnetro.fiveMinPilates.master")).getId());

        Daily daily = openDaily(0);
        tapSession(daily, s -> s.isBefore() && !free(daily, s));
        assertNotNull(started());
        assertNull(sheet());
    }

    @Test
    public void unsavedPurchaseAsksTwiceForAnAccountThenOpensIt() {
        // Stored as local before launch, so the home screen finds an unsaved purchase at open.
        purchase(true);
        open();
        // The first dialog warns that the account is unsaved; declining it brings up a second
        // dialog about losing pro access.
        assertTrue(Screens.settle(() -> activity.getString(R.string.account_unsaved_notice).equals(dialogMessage()), 5000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(Screens.settle(() -> activity.getString(R.string.account_pro_lose).equals(dialogMessage()), 5000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(300);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void firstOpenAsksForNotificationsAndSchedulesMotivationOnceGranted() {
        open();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The four motivation notification types are expected to be absent until the permission is
        // granted.
        Set<String> motivation = Set.of("_7DAY", "_28DAY", "_NEXTDAY", "_LONG");
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Reads the type extra from the saved intent of each alarm's PendingIntent that is
        // scheduled at call time, so each get() sees the current alarms.
        Supplier<Set<String>> types = () -> shadowOf(alarms).getScheduledAlarms().stream()
                .map(a -> shadowOf(a.operation).getSavedIntent().getStringExtra(ReminderApiImpl.NOTIFICATION_TYPE_KEY))
                .collect(Collectors.toSet());
        assertTrue(Collections.disjoint(motivation, types.get()));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Grants the permission in the shadow and then sends the result by hand, as the system
        // would after the prompt.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertTrue(Screens.settle(() -> types.get().containsAll(motivation), 5000));
    }

    private void open() {
        // A launcher intent, as the home icon would send.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        // Waits up to 20 s, longer than other waits here, for the challenge list to bind at least
        // one row.
        assertTrue(Screens.settle(() -> list(R.id.challenges_list) != null && list(R.id.challenges_list).getChildCount() > 0, 20000));
        while (shadowOf(activity).getNextStartedActivity() != null) ;
    }

    private void openTree(int challengeId) {
        RecyclerView challenges = list(R.id.challenges_list);
        // Finds the row position from the view model's challenge list, which is assumed to be in
        // the same order as the adapter.
        int position = index(viewModel.getHomeState().getValue().getChallenges(), c -> c.getId() == challengeId);
        // Tapping the row opens the challenge preview; showTree then presses its continue button.
        holder(challenges, position).performClick();
        Screens.settle(300);
        showTree();
    }

    private void showTree() {
        view(R.id.challenge_preview_continue).performClick();
        assertTrue(Screens.settle(() -> list(R.id.sessions_list) != null && list(R.id.sessions_list).getChildCount() > 0, 5000));
    }

    /** Taps the next session's point in its level's TreeView. */
    private void tapNext() {
        Session next = challenge().getNext();
        // Skips LevelLine and StartLine rows; only a level row holds the TreeView with the
        // session's point.
        int position = index(challenge().getLevels(), l -> !(l instanceof LevelLine) && !(l instanceof StartLine) && l.getSessions().contains(next));
        TreeView tree = (TreeView) holder(list(R.id.sessions_list), position);
        long now = SystemClock.uptimeMillis();
        // The session's y is in tree coordinates; subtracting the view's offsetY gives the touch
        // point in the view, at the same x.
        float y = next.getY() - tree.offsetY;
        // A down and an up at one point 50 ms apart form a tap.
        tree.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, next.getX(), y, 0));
        tree.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, next.getX(), y, 0));
        Screens.settle(300);
    }

    private Daily openDaily(int position) {
        view(R.id.menu_daily).performClick();
        assertTrue(Screens.settle(() -> list(R.id.daily_list) != null && list(R.id.daily_list).getChildCount() > 0, 5000));
        holder(list(R.id.daily_list), position).performClick();
        assertTrue(Screens.settle(() -> list(R.id.daily_sessions_list) != null && list(R.id.daily_sessions_list).getChildCount() > 0, 5000));
        // Returns the daily that the tap selected in the view model, not the one at the row
        // position, so callers match the shown sessions.
        return viewModel.getSelectedDaily().getValue();
    }

    private Session tapSession(Daily daily, Predicate<Session> which) {
        // The position in the daily's sessions list is used as the adapter position in
        // daily_sessions_list.
        int position = index(daily.getSessions(), which);
        holder(list(R.id.daily_sessions_list), position).performClick();
        Screens.settle(300);
        // Returned so callers can compare it with the started intent or reuse it in a later
        // predicate.
        return daily.getSessions().get(position);
    }

    private static boolean free(Daily daily, Session session) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(session.getDailyTime());
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; a session dated on a Tuesday gives 3
        // and counts as free only when getFreeDays() returns 3.
        return day.get(Calendar.DAY_OF_WEEK) == daily.getFreeDays();
    }

    private String lockedMessage(Session session) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(session.getDailyTime());
        // Builds the expected locked-day text from the session's date in the app's current locale,
        // the same way the dialog is expected to format it.
        return activity.getString(R.string.daily_notice, UiUtil.formatDaily(day, provided(LocaleApi.class).getLocaleSupport().getLocale()));
    }

    private DialogFragment sheet() {
        // The purchase sheet is the fragment tagged "purchase"; null when it is not added.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("purchase");
    }

    private String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog exists or the latest one is dismissed, so a comparison with an
        // expected message then fails.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    /** The next started activity if it is SessionActivity, else null. */
    private Intent started() {
        // Taking the intent removes it from the shadow's queue, so a second call looks at the next
        // one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null && SessionActivity.class.getName().equals(intent.getComponent().getClassName()) ? intent : null;
    }

    /** Adds a subscription record as an account restore (or, local, as billing) stores it, and lets access follow it. */
    private void purchase(boolean local) {
        PurchaseRecord record = new PurchaseRecord();
        record.setToken("test-purchase");
        // A verified monthly subscription that counts as restored from an account unless local is
        // true.
        record.setProductId(PurchaseType.MONTHLY_SUBSCRIPTION.getActiveProduct());
        record.setType("subs");
        record.setVerified(true);
        record.setLocal(local);
        record.setPurchaseTime(System.currentTimeMillis());
        // The next sync is set 86,400,000 ms, one day, ahead of now.
        record.setNextSyncPeriod(System.currentTimeMillis() + 86400000L);
        provided(PurchaseRepository.class).insert(Collections.singletonList(record)).blockingAwait();
        PurchaseApi purchaseApi = provided(PurchaseApi.class);
        // Access is computed only after listen(); the settle waits up to 5 s for hasAccess to turn
        // true.
        purchaseApi.listen();
        assertTrue(Screens.settle(purchaseApi::hasAccess, 5000));
    }

    private void record(int sessionId) {
        Result result = new Result();
        // Every result here belongs to challenge 1 (masterId 1) with a 300-unit duration.
        result.setType(SessionType.CHALLENGE.getTypeValue());
        result.setMasterId(1);
        result.setSessionId(sessionId);
        result.setDuration(300);
        // Timestamps are unique in the results table: two records in one millisecond stay apart.
        result.setTimestamp(System.currentTimeMillis() + sessionId);
        // evaluateResult needs the challenge object, so it is found in the loaded challenge list
        // by id 1.
        Challenge beginners = DatabaseUtils.findChallenge(viewModel.getHomeState().getValue().getChallenges(), 1);
        // blockingGet waits for the repository to finish storing before the test goes on.
        provided(DatabaseRepository.class).evaluateResult(result, beginners, null).blockingGet();
    }

    private Challenge challenge() {
        return viewModel.getSelectedChallenge().getValue();
    }

    private Session session(int id) {
        // Level rows with no session list are skipped; get() throws NoSuchElementException when no
        // session has the id.
        return challenge().getLevels().stream().filter(l -> l.getSessions() != null).flatMap(l -> l.getSessions().stream())
                .filter(s -> s.getId() == id).findFirst().get();
    }

    private static <T> int index(List<T> items, Predicate<T> which) {
        for (int i = 0; i < items.size(); i++) {
            if (which.test(items.get(i))) return i;
        }
        // Fails the test when no item matches, instead of handing -1 to holder or a list lookup.
        throw new AssertionError("No such item");
    }

    private View holder(RecyclerView list, int position) {
        // RecyclerView binds a holder only for laid-out positions; scrolling first lets
        // findViewHolderForAdapterPosition find it.
        list.scrollToPosition(position);
        Screens.settle(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }
}
