/*
 * Drives SessionActivity under Robolectric on the running application, taking its singletons
 * (ConfigApi, DatabaseRepository, ResultDao) through `Screens.provided`. Each test first calls
 * `open`, which starts the activity through `SessionActivity.startSession` and stores it in
 * `activity`. The `click`, `tick`, `text` and `state` helpers all read that field and drain the
 * main looper, so the assertions after them see settled views. Results and config settings written
 * by one test feed later steps of the same test, such as the streak, review and daily-lock checks.
 */
package uk.co.telnetro.fiveMinPilates.session;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.telnetro.fiveMinPilates.Screens.provided;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.Screens;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.room.dao.ResultDao;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;
import uk.co.telnetro.fiveMinPilates.menu.entity.WorkoutTime;
import uk.co.telnetro.fiveMinPilates.purchase.PurchaseUpgradeFragment;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Daily;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.LoadResponse;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Master;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.database.types.SessionType;
import uk.co.telnetro.fiveMinPilates.session.fragments.EndFragment;
import uk.co.telnetro.fiveMinPilates.session.state.ImageType;
import uk.co.telnetro.fiveMinPilates.session.state.SessionState;
import uk.co.telnetro.fiveMinPilates.stubs.ReplacementServer;
import uk.co.telnetro.fiveMinPilates.utils.DatabaseUtils;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

/**
 * The player and end screen through SessionActivity on the real MainApplication, started as
 * HomeViewModel.select starts it with the shipped content, then the session rules.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned by every `open`, so helpers always act on the most recently opened session.
     */
    private SessionActivity activity;

    /** Animations off, as on a test device: looping animations would push the clock past the ticks. */
    @Before
    public void animationsOff() {
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
    }

    @Test
    public void playerPlaysPausesStepsAndTicks() {
        // At the default workout time, session 0 runs 60, 15, 45, 15 and 45 seconds, so the
        // progress bar's maximum is 60+15+45+15+45 = 180.
        open(beginners(), 0);
        assertEquals("60", text(R.id.session_countdown));
        click(R.id.session_playback_layout);
        assertEquals(app.getString(R.string.pause), text(R.id.session_playback));
        tick(3);
        assertEquals("57", text(R.id.session_countdown));
        ProgressBar progress = activity.findViewById(R.id.session_progress);
        assertEquals(180, progress.getMax());
        assertEquals(3, progress.getProgress());
        click(R.id.session_playback_layout);
        // While paused, two ticks leave the countdown at 57.
        tick(2);
        assertEquals("57", text(R.id.session_countdown));
        assertEquals(app.getString(R.string.start), text(R.id.session_playback));

        click(R.id.exercise_next);
        assertEquals("15", text(R.id.session_countdown));
        assertEquals("Roll Up", text(R.id.toolbar_title));
        click(R.id.exercise_previous);
        assertEquals("The Hundred", text(R.id.toolbar_title));

        // The exercise runs out into the rest and keeps ticking; the rest pauses before Roll Up.
        click(R.id.session_playback_layout);
        // Sixty ticks use up The Hundred, and playback carries on into position 1, the 15-second
        // rest.
        tick(60);
        assertEquals(1, state().getPosition());
        assertEquals("15", text(R.id.session_countdown));
        // When the rest's 15 seconds run out, the player moves to position 2 (45 seconds) and
        // stops, so the button reads start again.
        tick(15);
        assertEquals(2, state().getPosition());
        assertEquals("45", text(R.id.session_countdown));
        assertEquals(app.getString(R.string.start), text(R.id.session_playback));
    }

    @Test
    public void completedLevelIsStoredWithBadgeStreakAndShare() {
        Challenge beginners = beginners();
        Level level = level(beginners);
        // One clock reading: per-call readings can give two results the same (unique) timestamp.
        long now = System.currentTimeMillis();
        // The first four sessions of the level get results before `now`, each offset by its own id
        // so no two share a timestamp. Opening index 4 then completes the level and earns the
        // badge.
        List<Result> earlier = level.getSessionIds().subList(0, 4).stream().map(id -> result(id, now - 1000 - id)).collect(Collectors.toList());
        ResultDao resultDao = provided(ResultDao.class);
        // The insert runs on the io scheduler and the test waits for it, so the rows exist before
        // the session reads results.
        Completable.fromAction(() -> resultDao.insert(earlier)).subscribeOn(Schedulers.io()).blockingAwait();
        Session last = open(beginners, 4);
        playToEnd();
        // The badge is set asynchronously, so this polls until it appears or the limit passes.
        assertTrue(Screens.settle(() -> activity.sessionViewModel.getEndState().getValue().getBadge() != null, 10000));

        // The stored result must carry master 1, the played session's id and a duration equal to
        // the session total.
        assertTrue(provided(DatabaseRepository.class).fetchResults().blockingGet().stream()
                .anyMatch(r -> r.getMasterId() == 1 && r.getSessionId() == last.getId() && r.getDuration() == state().getTotal()));
        assertTrue(activity.findViewById(R.id.end_badge_view).isShown());
        click(R.id.end_action);
        assertTrue(shared().getStringExtra(Intent.EXTRA_TEXT).contains("badges.example"));

        // Skipping the badge leads to the streak page. The earlier results and the new one are all
        // from today, which gives a 1-day streak.
        click(R.id.end_skip);
        assertTrue(activity.findViewById(R.id.end_streak_view).isShown());
        assertEquals(app.getResources().getQuantityString(R.plurals.days_pl, 1, 1), text(R.id.end_streak_current));
        assertEquals("Share", text(R.id.end_action));
        // Without a badge on show, sharing sends the generic share text.
        click(R.id.end_action);
        assertEquals(app.getString(R.string.share_content), shared().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void firstEndAsksRatingThenAFiveOffersReviewAtTheSecond() {
        ConfigApi config = provided(ConfigApi.class);
        open(beginners(), 0);
        playToEnd();
        // A first end asks for a rating. Giving 5 makes `canReview(2)` true and replaces the
        // rating with the streak view.
        rate(5);
        assertTrue(config.canReview(2));
        assertTrue(activity.findViewById(R.id.end_streak_view).isShown());
        assertFalse(activity.findViewById(R.id.end_rating).isShown());

        open(beginners(), 1);
        playToEnd();
        // The second end shows the review prompt instead of the rating.
        assertTrue(Screens.settle(() -> app.getString(R.string.review_info).equals(text(R.id.end_description)), 10000));
        assertEquals(app.getString(R.string.continue_), text(R.id.end_action));
        // No Play Store here: the review flow does not launch, and the session still finishes
        // (without access, through the upgrade page).
        click(R.id.end_action);
        assertTrue(Screens.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("upgrade") != null, 10000));

        // Saving a rating of 4 turns `canReview(2)` back off.
        config.saveRating(4);
        assertFalse(config.canReview(2));
    }

    @Test
    public void feedbackReachesServerThenUpgradeSheetClosesSession() throws Exception {
        open(beginners(), 0);
        playToEnd();
        rate(5);
        assertTrue(Screens.settle(() -> activity.findViewById(R.id.end_streak_view).isShown(), 10000));
        click(R.id.end_finish);
        assertTrue(activity.findViewById(R.id.end_feedback_view).isShown());
        try (ReplacementServer server = ReplacementServer.start()) {
            // Finishing with empty text sends nothing and sets the feedback error.
            click(R.id.end_finish);
            Screens.settle(300);
            assertTrue(server.received("/appfeedback").isEmpty());
            assertTrue(activity.sessionViewModel.getEndState().getValue().getFeedback().isFeedbackError());
            this.<TextView>view(R.id.end_feedback_text).setText("Loved it");
            click(R.id.end_finish);
            // The finish button is disabled once sending starts, which is the signal to read what
            // the server received.
            assertTrue(Screens.settle(() -> !activity.findViewById(R.id.end_finish).isEnabled(), 10000));
            ReplacementServer.Received sent = server.received("/appfeedback").get(0);
            assertEquals("Loved it", sent.params.get("message"));
            // The device summary is compared exactly, trailing space included.
            assertEquals("Android Pilates Beginners 1 1 ", sent.params.get("os"));
        }

        // The server is closed by now. The action opens the upgrade sheet, and the activity
        // finishes only when the sheet's close button is pressed.
        click(R.id.end_action);
        DialogFragment upgrade = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("upgrade");
        assertTrue(upgrade instanceof PurchaseUpgradeFragment);
        assertFalse(activity.isFinishing());
        upgrade.requireDialog().findViewById(R.id.purchase_upgrade_close).performClick();
        // Closing the sheet is posted to the looper, so the looper is drained before checking
        // `isFinishing`.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exerciseTimesScaleByWorkoutTime() {
        ConfigApi config = provided(ConfigApi.class);
        Challenge beginners = beginners();
        // Rows follow `WorkoutTime` ordinal order. The middle row scales each time by 1.5 with the
        // fraction dropped: 15 becomes 22 (not 22.5) and 45 becomes 67 (not 67.5).
        int[][] expected = {{60, 15, 45, 15, 45}, {90, 22, 67, 22, 67}, {120, 30, 90, 30, 90}};
        for (WorkoutTime time : WorkoutTime.values()) {
            config.saveWorkoutTimeSetting(time);
            // Times are fixed when a session opens, so the session is reopened after each setting
            // change.
            open(beginners, 0);
            int[] times = state().getSession().getExercises().stream().mapToInt(Exercise::getTime).toArray();
            assertEquals(time.name(), Arrays.toString(expected[time.ordinal()]), Arrays.toString(times));
            assertEquals(String.valueOf(times[0]), text(R.id.session_countdown));
        }
    }

    @Test
    public void lastExerciseRunsOutToEndAndUsesUpTheFreeDaily() {
        ConfigApi config = provided(ConfigApi.class);
        Daily daily = DatabaseUtils.findDaily(content().getDailies(), 1);
        Session today = daily.getSessions().stream().filter(Session::isToday).findFirst().get();
        String key = config.getDailyLockedKey(daily, today);
        assertFalse(config.getDailyLockedSet().contains(key));
        // The daily is opened with no level.
        open(daily, today, null);
        while (!state().isLast()) click(R.id.exercise_next);
        // On the last exercise the next-exercise label reads complete.
        assertEquals(app.getString(R.string.complete), text(R.id.session_next_exercise));

        click(R.id.session_playback_layout);
        // Playing out just the last exercise's time must end the session, show EndFragment, stop
        // playback and add the daily's lock key.
        tick(state().getExercise().getTime());
        assertEquals(SessionState.State.END, state().getState());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.session_container) instanceof EndFragment);
        assertFalse(activity.sessionViewModel.getExerciseState().getValue().isPlayback());
        assertTrue(config.getDailyLockedSet().contains(key));
    }

    @Test
    public void exerciseImagesResolveByImageTypeSuffix() {
        // `ImageType` ordinals A to D map to the a to d drawable suffixes.
        int[] drawables = {R.drawable.exercise_100a, R.drawable.exercise_100b, R.drawable.exercise_100c, R.drawable.exercise_100d};
        for (ImageType type : ImageType.values()) {
            assertEquals(drawables[type.ordinal()], UiUtil.getExerciseResource(app, 100, type));
        }
        // An exercise id with no drawable must resolve to 0.
        assertEquals(0, UiUtil.getExerciseResource(app, 999, ImageType.A));
    }

    private LoadResponse content() {
        // Takes the first emission of the content load and blocks until it arrives.
        return provided(DatabaseRepository.class).load().blockingFirst();
    }

    private Challenge beginners() {
        return DatabaseUtils.findChallenge(content().getChallenges(), 1);
    }

    private static Level level(Challenge challenge) {
        // Skips levels without sessions so that `get(index)` in `open` has a list to read.
        return challenge.getLevels().stream().filter(l -> l.getSessions() != null && l.getLevel() == 1).findFirst().get();
    }

    /** Starts the given session of the challenge's first level, as HomeViewModel.select does. */
    private Session open(Challenge challenge, int index) {
        Level level = level(challenge);
        Session session = level.getSessions().get(index);
        open(challenge, session, level);
        return session;
    }

    private void open(Master master, Session session, Level level) {
        // A plain activity acts as the caller. Its shadow records the intent that `startSession`
        // launches.
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        SessionActivity.startSession(caller, master, session, level);
        // `setup` takes SessionActivity through its start-up lifecycle with that recorded intent,
        // and idling then runs any work posted during start-up.
        activity = Robolectric.buildActivity(SessionActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    /** Steps to the last exercise and past it with the next button. */
    private void playToEnd() {
        while (!state().isLast()) click(R.id.exercise_next);
        // Pressing next on the last exercise ends the session instead of moving on.
        click(R.id.exercise_next);
        assertEquals(SessionState.State.END, state().getState());
    }

    /** Skips a badge if one shows, then gives the rating asked for, with back hidden until then. */
    private void rate(float rating) {
        // A badge may or may not come first, so this waits for either the rating or the skip
        // button.
        assertTrue(Screens.settle(() -> activity.findViewById(R.id.end_rating).isShown() || activity.findViewById(R.id.end_skip).isShown(), 10000));
        if (activity.findViewById(R.id.end_skip).isShown()) click(R.id.end_skip);
        assertTrue(activity.findViewById(R.id.end_rating).isShown());
        assertFalse(activity.findViewById(R.id.toolbar_back).isShown());
        this.<RatingBar>view(R.id.end_rating).setRating(rating);
        // Draining the looper lets the rating's effects reach the views before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private SessionState state() {
        return activity.sessionViewModel.getSessionState().getValue();
    }

    private Intent shared() {
        // Each call takes the next started intent, so two shares in one test see separate intents.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent;
    }

    /** Runs the given one-second ticks: each tick's redraw also moves Robolectric's clock one frame on. */
    private static void tick(int seconds) {
        // For example, `tick(3)` idles for 3 seconds plus three frame delays.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds).plus(ShadowChoreographer.getFrameDelay().multipliedBy(seconds)));
    }

    private void click(int id) {
        view(id).performClick();
        // Draining after each click applies posted view and state updates before the next
        // assertion.
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V view(int id) {
        // The cast takes the caller's target type. A view of another type fails only where the
        // result is used.
        return (V) activity.findViewById(id);
    }

    private static Result result(int sessionId, long timestamp) {
        Result result = new Result();
        result.setType(SessionType.CHALLENGE.getTypeValue());
        result.setMasterId(1);
        result.setSessionId(sessionId);
        // This is the same 180 seconds as the first session's total at the default workout time.
        result.setDuration(180);
        result.setTimestamp(timestamp);
        return result;
    }
}
