/*
 * Builds the data layer by hand from DatabaseModule's Room database and DAOs and the real
 * preference, locale and config APIs. setUp loads the shipped content once per test, and tearDown
 * closes the database. Results go through evaluateResult by way of record. They are then read back
 * through fetchResults, through listen, or through the model objects from load, whose flags listen
 * sets in place. Content, levels and sessions therefore stay shared between a test's calls, and
 * assertions on them see listen's latest pass.
 */
package uk.co.telnetro.fiveMinPilates.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.QueuedWork;

import io.reactivex.rxjava3.subscribers.TestSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import uk.co.telnetro.fiveMinPilates.DatabaseModule;
import uk.co.telnetro.fiveMinPilates.Screens;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApiImpl;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApiImpl;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApiImpl;
import uk.co.telnetro.fiveMinPilates.api.room.AppDatabase;
import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepositoryImpl;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DSession;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DataSet;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Daily;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.LoadResponse;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Master;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.ResultResponse;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.cancel.CancelAnswer;
import uk.co.telnetro.fiveMinPilates.repositories.database.types.SessionType;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepositoryImpl;
import uk.co.telnetro.fiveMinPilates.session.badge.BadgeRelapse;
import uk.co.telnetro.fiveMinPilates.utils.DatabaseUtils;

/**
 * The data layer as the app's component builds it (DatabaseModule, and MainModule's providers over
 * the real Application), run against the shipped asset databases and Room.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseRepositoryTest {

    private Application app;
    private AppDatabase database;
    private PreferenceApi preferences;
    private DatabaseRepositoryImpl repository;
    private LoadResponse content;
    /**
     * Counts down by one per result, so every recorded result has a distinct timestamp just before
     * the previous one.
     */
    private long timestamp = System.currentTimeMillis();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DatabaseModule module = new DatabaseModule();
        database = module.provideAppDatabase(app);
        preferences = new PreferenceApiImpl(app);
        repository = new DatabaseRepositoryImpl(app, new LocaleApiImpl(preferences),
                new ConfigApiImpl(app, preferences), preferences, module.provideResultDao(database), module.provideReminderDao(database));
        // blockingFirst takes the first emission of load as the content that every test works on.
        content = repository.load().blockingFirst();
    }

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void loadsShippedContent() {
        // Challenge 1 is expected to be Beginners. Its levels 1 and 2 hold sessions 1 to 5 and 6
        // to 10, and their first sessions sit at x positions 95 and 280.
        Challenge beginners = DatabaseUtils.findChallenge(content.getChallenges(), 1);
        assertEquals("Beginners", beginners.getTitle());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), level(beginners, 1).getSessionIds());
        assertEquals(Arrays.asList(6, 7, 8, 9, 10), level(beginners, 2).getSessionIds());
        assertEquals(95f, level(beginners, 1).getSessions().get(0).getX(), 0);
        assertEquals(280f, level(beginners, 2).getSessions().get(0).getX(), 0);

        // parseDailyId with offset 0 gives today's session id. Dailies 1 and 3 each span 30
        // sessions, and exactly that one is marked today.
        int today = DatabaseUtils.parseDailyId(Calendar.getInstance(), 0);
        for (int id : new int[]{1, 3}) {
            List<Session> sessions = DatabaseUtils.findDaily(content.getDailies(), id).getSessions();
            assertEquals(30, sessions.size());
            assertEquals(Arrays.asList(today), sessions.stream().filter(Session::isToday)
                    .map(Session::getId).collect(Collectors.toList()));
        }
        // A daily table shorter than the 30-day window still gives each day its own session.
        DataSet data = repository.loadDataSet();
        List<DSession> table = data.getDaily().get(0).getSessions();
        // clear on the subList view cuts the first daily's raw table to 7 rows. Mapping again must
        // still give 30 distinct daily times and a single today.
        table.subList(7, table.size()).clear();
        List<Session> week = repository.mapDaily(data).get(0).getSessions();
        assertEquals(30, week.stream().map(Session::getDailyTime).distinct().count());
        assertEquals(Arrays.asList(today), week.stream().filter(Session::isToday)
                .map(Session::getId).collect(Collectors.toList()));
        assertEquals(8, content.getExercises().size());
        assertTrue(content.getExercises().stream().noneMatch(e -> e.isRest()));
        assertEquals(3, content.getQuestions().size());
        assertEquals(6, content.getNotifications().size());
        assertEquals(1, content.getCancelAnswers().stream().filter(CancelAnswer::isOther).count());
    }

    @Test
    public void recordedResultMarksSessionDoneWithStreakAndBadge() {
        TestSubscriber<LoadResponse> live = repository.listen(content).test();
        Challenge beginners = DatabaseUtils.findChallenge(content.getChallenges(), 1);
        List<Session> sessions = level(beginners, 1).getSessions();

        // The first result in the challenge gives no badge, a completed one-day streak and a
        // result count of 1.
        ResultResponse response = record(beginners, level(beginners, 1), SessionType.CHALLENGE, 1);
        assertEquals(BadgeRelapse.NONE, response.getBadgeRelapse());
        assertEquals(1, response.getCurrentStreak().getDays());
        assertTrue(response.getCurrentStreak().isCompleted());
        assertEquals(1, response.getResultsCount());

        // listen() recomputes the flags on the shared objects for each change: wait for them all.
        assertTrue(Screens.settle(() -> !live.values().isEmpty()
                && last(live).getStreakModel().getCurrentStreak().getDays() == 1
                && sessions.get(0).isCompleted() && sessions.get(1).isNext()
                && beginners.getNext() == sessions.get(1), 5000));
        assertEquals(1, last(live).getStreakModel().getBestStreak().getDays());

        Daily simple = DatabaseUtils.findDaily(content.getDailies(), 1);
        Session today = simple.getSessions().stream().filter(Session::isToday).findFirst().get();
        // listen is still subscribed, so today's daily Session instance becomes completed without
        // another load.
        record(simple, null, SessionType.DAILY, today.getId());
        assertTrue(Screens.settle(today::isCompleted, 5000));
        live.cancel();
    }

    @Test
    public void ignoreChallengeResetsOnlyThatChallenge() {
        Challenge beginners = DatabaseUtils.findChallenge(content.getChallenges(), 1);
        Challenge elevate = DatabaseUtils.findChallenge(content.getChallenges(), 7);
        record(beginners, null, SessionType.CHALLENGE, 1);
        record(elevate, null, SessionType.CHALLENGE, 1);
        record(elevate, null, SessionType.CHALLENGE, 2);

        // Only Elevate's results are marked ignored, with keys written as master/session. After
        // listen recomputes, Elevate has nothing completed while Beginners keeps session 1.
        repository.ignore(elevate).blockingAwait();
        assertEquals(new HashSet<>(Arrays.asList("7/1", "7/2")), ignored());
        repository.listen(content).blockingFirst();
        assertFalse(elevate.hasCompleted());
        assertTrue(beginners.hasCompleted());
    }

    @Test
    public void ignoreLevelResetsOnlyThatLevel() {
        Challenge beginners = DatabaseUtils.findChallenge(content.getChallenges(), 1);
        Challenge elevate = DatabaseUtils.findChallenge(content.getChallenges(), 7);
        record(beginners, null, SessionType.CHALLENGE, 6);
        record(beginners, null, SessionType.CHALLENGE, 1);
        record(elevate, null, SessionType.CHALLENGE, 1);

        // Ignoring Beginners level 1 marks only 1/1. Session 6 in level 2 stays completed, and
        // Elevate's 7/1 is not in the ignored set.
        repository.ignore(beginners, level(beginners, 1).getSessions()).blockingAwait();
        assertEquals(new HashSet<>(Arrays.asList("1/1")), ignored());
        repository.listen(content).blockingFirst();
        assertFalse(level(beginners, 1).getSessions().get(0).isCompleted());
        assertTrue(level(beginners, 2).getSessions().get(0).isCompleted());
    }

    @Test
    public void badgesComeAtLevelEndAndDailyMilestones() {
        Challenge elevate = DatabaseUtils.findChallenge(content.getChallenges(), 7);
        // Sessions 1 to 4 of Elevate level 1 give no badge; the fifth, which ends the level, gives
        // COMPLETED.
        for (int id = 1; id <= 4; id++) {
            assertEquals(BadgeRelapse.NONE, record(elevate, level(elevate, 1), SessionType.CHALLENGE, id).getBadgeRelapse());
        }
        assertEquals(BadgeRelapse.COMPLETED, record(elevate, level(elevate, 1), SessionType.CHALLENGE, 5).getBadgeRelapse());

        Daily simple = DatabaseUtils.findDaily(content.getDailies(), 1);
        record(DatabaseUtils.findDaily(content.getDailies(), 3), null, SessionType.DAILY, 1);
        record(DatabaseUtils.findChallenge(content.getChallenges(), 1), null, SessionType.CHALLENGE, 1);
        // The expected badges follow this daily's own result count. After eight results, session
        // 20 is its ninth and 21 its tenth, giving _10. Counting the daily 3 result as well would
        // have made session 20 the tenth.
        for (int id = 1; id <= 8; id++) {
            record(simple, null, SessionType.DAILY, id);
        }
        assertEquals(BadgeRelapse.NONE, record(simple, null, SessionType.DAILY, 20).getBadgeRelapse());
        assertEquals(BadgeRelapse._10, record(simple, null, SessionType.DAILY, 21).getBadgeRelapse());
        assertEquals(BadgeRelapse.NONE, record(simple, null, SessionType.DAILY, 22).getBadgeRelapse());

        // isMatch gives a badge only at exactly 25, 50, 100, 200 and 500; neighbours such as 24,
        // 199 and 501 give NONE.
        int[] counts = {24, 25, 49, 50, 100, 199, 200, 500, 501};
        BadgeRelapse[] badges = {BadgeRelapse.NONE, BadgeRelapse._25, BadgeRelapse.NONE, BadgeRelapse._50,
                BadgeRelapse._100, BadgeRelapse.NONE, BadgeRelapse._200, BadgeRelapse._500, BadgeRelapse.NONE};
        for (int i = 0; i < counts.length; i++) {
            assertEquals("count " + counts[i], badges[i], BadgeRelapse.isMatch(counts[i]));
        }
    }

    @Test
    public void remindersRoundTrip() {
        Reminder reminder = new Reminder();
        // Seven hours in milliseconds: 7 * 3,600,000 = 25,200,000.
        reminder.setTime(7 * 3600_000L);
        Reminder stored = repository.insert(reminder).blockingGet();
        assertTrue(stored.getId() > 0);

        List<Reminder> all = repository.fetchReminders().blockingGet();
        assertEquals(1, all.size());
        assertEquals(7 * 3600_000L, all.get(0).getTime());
        assertEquals(reminder.getWeekDays(), all.get(0).getWeekDays());

        repository.delete(stored).blockingGet();
        assertTrue(repository.fetchReminders().blockingGet().isEmpty());
    }

    @Test
    public void purchaseRecordsRoundTrip() {
        // A purchase repository over the same database's purchase DAO. The first record is local
        // and unverified, the second verified and not local.
        PurchaseRepositoryImpl purchases = new PurchaseRepositoryImpl(new DatabaseModule().providePurchaseDao(database));
        TestSubscriber<List<PurchaseRecord>> live = purchases.listen().test();
        purchases.insert(Arrays.asList(purchase("billing-token", true), purchase("verified-token", false))).blockingAwait();
        assertTrue(Screens.settle(() -> tokens(live).size() == 2, 5000));

        // cleanBillingLocal is expected to remove the local record and keep the verified one.
        purchases.cleanBillingLocal().blockingAwait();
        assertTrue(Screens.settle(() -> tokens(live).equals(Arrays.asList("verified-token")), 5000));
        live.cancel();
    }

    @Test
    public void lockedDailiesPersistAsCopies() throws Exception {
        ConfigApiImpl config = new ConfigApiImpl(app, preferences);
        Daily simple = DatabaseUtils.findDaily(content.getDailies(), 1);
        Session first = simple.getSessions().get(0);
        Session second = simple.getSessions().get(1);
        config.lockDaily(simple, first);
        // The stray value is added to the set that getDailyLockedSet returns and must not appear
        // afterwards, so that set is a copy. Only the two lockDaily calls are stored.
        config.getDailyLockedSet().add("not-stored");
        config.lockDaily(simple, second);

        Set<String> keys = new HashSet<>(Arrays.asList(config.getDailyLockedKey(simple, first),
                config.getDailyLockedKey(simple, second)));
        assertEquals(keys, config.getDailyLockedSet());
        // QueuedWork.waitToFinish blocks until pending SharedPreferences writes reach disk, so the
        // XML file can be read and checked for both keys.
        QueuedWork.waitToFinish();
        String file = new String(Files.readAllBytes(new File(app.getDataDir(),
                "shared_prefs/" + app.getPackageName() + "_preferences.xml").toPath()));
        for (String key : keys) {
            assertTrue(file, file.contains(key));
        }
    }

    private static Level level(Challenge challenge, int number) {
        // Entries without sessions are skipped. get throws if the challenge has no level with that
        // number.
        return challenge.getLevels().stream()
                .filter(l -> l.getSessions() != null && l.getLevel() == number).findFirst().get();
    }

    private Result result(int masterId, SessionType type, int sessionId) {
        Result result = new Result();
        result.setType(type.getTypeValue());
        result.setMasterId(masterId);
        result.setSessionId(sessionId);
        result.setDuration(300);
        // Post-decrement: this result takes the current value and the next one is one millisecond
        // earlier.
        result.setTimestamp(timestamp--);
        return result;
    }

    private ResultResponse record(Master master, Level level, SessionType type, int sessionId) {
        // level may be null; the tests pass it only where the response's streak or badge is
        // checked.
        return repository.evaluateResult(result(master.getId(), type, sessionId), master, level).blockingGet();
    }

    private Set<String> ignored() {
        // Keys read master/session, for example "7/2" for Elevate session 2.
        return repository.fetchResults().blockingGet().stream().filter(Result::isIgnored)
                .map(r -> r.getMasterId() + "/" + r.getSessionId()).collect(Collectors.toSet());
    }

    private static PurchaseRecord purchase(String token, boolean local) {
        PurchaseRecord record = new PurchaseRecord();
        record.setToken(token);
        record.setType("subs");
        record.setProductId("monthly");
        record.setLocal(local);
        // verified is always the opposite of local, so cleanBillingLocal can be told the two
        // records apart.
        record.setVerified(!local);
        return record;
    }

    private static List<String> tokens(TestSubscriber<List<PurchaseRecord>> live) {
        // Before the first emission the result is an empty list. Tokens are sorted so the
        // comparison ignores row order.
        return live.values().isEmpty() ? Arrays.asList()
                : last(live).stream().map(PurchaseRecord::getToken).sorted().collect(Collectors.toList());
    }

    private static <T> T last(TestSubscriber<T> subscriber) {
        // The latest emission. It throws if nothing has been emitted yet, so callers check values
        // first.
        return subscriber.values().get(subscriber.values().size() - 1);
    }
}
