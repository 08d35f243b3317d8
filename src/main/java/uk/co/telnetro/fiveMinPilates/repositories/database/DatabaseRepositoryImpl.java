/*
 * Builds the app's in-memory catalogue of challenges, daily sessions and exercises from three
 * SQLite databases, and keeps completion state in step with the stored results. loadDataSet reads
 * raw rows from the master, interpolated and locale databases into a DataSet. load then maps that
 * DataSet into Challenge, Daily and Exercise models: each challenge gets levels with tree points,
 * and each daily gets a rolling window of dated sessions. listen re-applies the results table to
 * the same model lists on every change, resetting and then setting the completed and next flags
 * and computing streaks. Result, reminder and ignore operations go through the Room DAOs, most of
 * them on the io scheduler.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PointF;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationContentType;
import uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationType;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.room.dao.ReminderDao;
import uk.co.telnetro.fiveMinPilates.api.room.dao.ResultDao;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DChallenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DChallengeDetail;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DDaily;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DDailyDetail;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DDetail;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DEnd;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DExercise;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DIntro;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DLevel;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DSession;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DTree;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DTreePoint;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DataSet;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.TreeType;
import uk.co.telnetro.fiveMinPilates.repositories.database.helper.DatabaseOpenHelper;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Daily;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.LevelLine;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.LoadResponse;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Master;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.PointModel;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.ResultResponse;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.StartLine;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.StreakModel;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.cancel.CancelAnswer;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.cancel.CancelReason;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.notification.Notification;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardAnswer;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardQuestion;
import uk.co.telnetro.fiveMinPilates.repositories.database.streak.CurrentStreakResponse;
import uk.co.telnetro.fiveMinPilates.repositories.database.streak.StreakManager;
import uk.co.telnetro.fiveMinPilates.repositories.database.streak.StreakType;
import uk.co.telnetro.fiveMinPilates.repositories.database.types.SessionAction;
import uk.co.telnetro.fiveMinPilates.repositories.database.types.SessionType;
import uk.co.telnetro.fiveMinPilates.session.badge.BadgeRelapse;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Constants;
import uk.co.telnetro.fiveMinPilates.utils.DatabaseUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class DatabaseRepositoryImpl implements DatabaseRepository {

    /**
     * Versions passed to DatabaseOpenHelper for each database; the master and locale values also
     * form the file names that cleanupAssetsDb deletes, such as master-v9.sql from the pattern
     * name-vVERSION.sql.
     */
    private static final int MASTER_DATABASE_VERSION = 9;
    private static final int INTERPOLATION_DATABASE_VERSION = 3;
    private static final int LOCALE_DATABASE_VERSION = 4;

    /**
     * The context serves both the database helpers and the tablet check in mapLevels, which
     * decides which tree types a challenge uses.
     */
    private final Context context;
    private final LocaleApi localeApi;
    private final ConfigApi configApi;
    private final PreferenceApi preferenceApi;
    private final ResultDao resultDao;
    private final ReminderDao reminderDao;

    @Inject
    public DatabaseRepositoryImpl(
            Context context,
            LocaleApi localeApi,
            ConfigApi configApi,
            PreferenceApi preferenceApi,
            ResultDao resultDao,
            ReminderDao reminderDao
    ) {
        this.context = context;
        this.localeApi = localeApi;
        this.configApi = configApi;
        this.preferenceApi = preferenceApi;
        this.resultDao = resultDao;
        this.reminderDao = reminderDao;
    }

    @Override
    public Observable<LoadResponse> load() {
        Logger.i("Load database has started");
        // Maps the single DataSet emission into models. The exercise list is built from challenge
        // sessions only, so exercises used only by dailies are not in it. The streak argument of
        // this LoadResponse is null; mapCompleted adds a streak when listen runs.
        return loadAssets().map(dataSet -> {
            List<Challenge> challenges = mapChallenges(dataSet);
            List<Daily> dailies = mapDaily(dataSet);
            List<Exercise> exercises = mapExercises(challenges);

            Challenge seniorChallenge = DatabaseUtils.findChallenge(challenges, Constants.ELEVATE_CHALLENGE_ID);
            // The migration runs only when a challenge with Constants.ELEVATE_CHALLENGE_ID exists
            // and configApi reports a first open; it writes a result derived from an older stored
            // position.
            if (seniorChallenge != null && configApi.isFirstTimeOpen()) {
                migrateCompletePosition(seniorChallenge);
            }

            return new LoadResponse(challenges, dailies, exercises,
                    dataSet.getQuestions(), dataSet.getNotifications(), dataSet.getCancelAnswers(), null);
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<Result>> fetchResults() {
        return resultDao
                .getAllResults()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<ResultResponse> evaluateResult(Result result, Master master, Level level) {
        // The callable passed to toSingle runs only after the insert completes, so the results
        // read inside it include the new row. That row counts toward the streak and the total
        // passed to ResultResponse, and the badge state for the master and level is computed
        // alongside.
        return resultDao
                .insert(result)
                .toSingle(() -> {
                    List<Result> results = resultDao.getResults();
                    BadgeRelapse badgeRelapse = patchBadge(master, level);
                    CurrentStreakResponse currentStreak = new StreakManager(results)
                            .getCurrentStreak(StreakType.ONE_PER_DAY);
                    return new ResultResponse(badgeRelapse, currentStreak, results.size());
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable deleteAllResults() {
        return resultDao
                .deleteAll()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Flowable<LoadResponse> listen(LoadResponse loadResponse) {
        // Each emission of the results table remaps completion onto the challenge and daily lists
        // taken from the given loadResponse, then wraps them in a new response carrying fresh
        // streaks.
        return resultDao.listenResults()
                .flatMap(results -> Flowable.fromCallable(() -> mapCompleted(loadResponse, results))
                );
    }

    @Override
    public Completable ignore(Challenge challenge) {
        return resultDao
                .ignore(challenge.getId(), SessionType.CHALLENGE.getTypeValue())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Marks results as ignored only for the listed sessions of the challenge. The single-argument
     * overload passes the challenge id and type with no session ids.
     */
    @Override
    public Completable ignore(Challenge challenge, List<Session> sessions) {
        List<Integer> sessionIds = new LinkedList<>();
        for (Session session : sessions) {
            sessionIds.add(session.getId());
        }

        return resultDao
                .ignore(challenge.getId(), SessionType.CHALLENGE.getTypeValue(), sessionIds)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<DExercise>> loadExercises() {
        // Opens the master database, reads the Exercises table and emits the list once, after the
        // helper is closed. No scheduler is applied here, so the work runs on the subscribing
        // thread.
        return Observable.create(emitter -> {
            DatabaseOpenHelper databaseOpenHelper = new DatabaseOpenHelper(context, "master", MASTER_DATABASE_VERSION);
            databaseOpenHelper.setForcedUpgrade();
            List<DExercise> exercises = getExercises(databaseOpenHelper.getReadableDatabase());
            databaseOpenHelper.close();
            emitter.onNext(exercises);
        });
    }

    @Override
    public Single<List<Reminder>> fetchReminders() {
        return reminderDao
                .queryAll()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Reminder> insert(Reminder reminder) {
        // Reads the row back using the id the DAO returns, narrowed to int, so the emitted
        // Reminder is the stored row rather than the argument.
        return Single.<Reminder>create(emitter -> {
            long id = reminderDao.insert(reminder);
            Reminder model = reminderDao.query((int) id);
            emitter.onSuccess(model);
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Reminder> delete(Reminder reminder) {
        // Emits the same Reminder instance that was passed in, once the DAO delete call returns.
        return Single.<Reminder>create(emitter -> {
            reminderDao.delete(reminder);
            emitter.onSuccess(reminder);
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable cleanupAssetsDb() {
        // Deletes the master and current-locale database files under the app's database path. A
        // missing file is only logged, so the Completable still completes. The locale file name
        // uses localeApi.getLocale() at the moment of the call.
        return Completable.fromAction(() -> {
            final String masterDbName = String.format(Locale.ENGLISH, "%s-v%d.sql", "master", MASTER_DATABASE_VERSION);
            final File masterDb = context.getDatabasePath(masterDbName);
            if (masterDb.exists()) {
                masterDb.delete();
            } else {
                Logger.w("Master Database was not located at: %s", masterDb.getAbsolutePath());
            }

            final String localeDbName = String.format(Locale.ENGLISH, "%s-v%d.sql", localeApi.getLocale(), LOCALE_DATABASE_VERSION);
            final File localeDb = context.getDatabasePath(localeDbName);
            if (localeDb.exists()) {
                localeDb.delete();
            } else {
                Logger.w("Locale '%s' Database was not located at: %s", localeApi.getLocale(), localeDb.getAbsolutePath());
            }
            Logger.i("Database delete completed.");
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Recomputes flags for each challenge in a fixed order. Session completion comes first, then
     * the next session, which depends on completion. Level lines follow, since they copy their
     * full level, and last comes the challenge's next pointer, which reads the next flags just
     * set. Daily sessions are then matched against DAILY results, and the current and best
     * one-per-day streaks are computed from all results.
     */
    private LoadResponse mapCompleted(LoadResponse loadResponse, List<Result> results) {
        Logger.i("Start mapping completed results. Size: %d", results.size());
        List<Challenge> challenges = loadResponse.getChallenges();
        List<Daily> dailies = loadResponse.getDailies();

        for (Challenge challenge : challenges) {
            List<Level> levels = challenge.getLevels();
            correctCompleted(challenge, results);
            correctNextSession(levels);
            correctLineCompleted(levels);
            challenge.setNext(findNextSession(levels));
        }

        // When there are no results, every daily session is still reset to false before the inner
        // scan is skipped, so clearing all results also clears the daily flags.
        boolean resultEmpty = results.isEmpty();
        for (Daily daily : dailies) {
            if (daily.getSessions() == null) {
                continue;
            }
            for (Session session : daily.getSessions()) {
                session.setCompleted(false);

                if (resultEmpty) {
                    continue;
                }

                for (Result result : results) {
                    if (result.getType() != SessionType.DAILY.getTypeValue()) {
                        continue;
                    }

                    // A daily session counts as done when a DAILY result carries the daily's id as
                    // master id and this session's id. Those ids are the ones prepareDaily set
                    // through DatabaseUtils.parseDailyId for each dated copy.
                    if (daily.getId() == result.getMasterId() && result.getSessionId() == session.getId()) {
                        session.setCompleted(true);
                        break;
                    }
                }
            }
        }

        StreakManager streakManager = new StreakManager(results);
        StreakModel streak = new StreakModel(
                streakManager.getCurrentStreak(StreakType.ONE_PER_DAY),
                streakManager.getBestStreak(StreakType.ONE_PER_DAY)
        );
        return new LoadResponse(loadResponse, challenges, dailies, streak);
    }

    /**
     * Resets the completion of every session in the challenge, and the challenge's hasCompleted
     * flag. A session is then marked completed when a non-ignored CHALLENGE result matches both
     * the challenge id and the session id. hasCompleted ends true if at least one session matched;
     * line and start entries are skipped.
     */
    private void correctCompleted(Challenge challenge, List<Result> results) {
        List<Level> levels = challenge.getLevels();
        boolean resultEmpty = results.isEmpty();
        challenge.setHasCompleted(false);
        for (Level level : levels) {
            if (level instanceof LevelLine || level instanceof StartLine) {
                continue;
            }

            for (Session session : level.getSessions()) {
                session.setCompleted(false);

                if (resultEmpty) {
                    continue;
                }

                for (Result result : results) {
                    if (result.getType() != SessionType.CHALLENGE.getTypeValue()) {
                        continue;
                    }

                    if (result.isIgnored()) {
                        continue;
                    }

                    if (challenge.getId() == result.getMasterId() && result.getSessionId() == session.getId()) {
                        session.setCompleted(true);
                        challenge.setHasCompleted(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Leaves exactly one session flagged as next, unless it throws. All flags are cleared first.
     * The levels list comes from mapLevels with the highest level first, so walking it with each
     * session list reversed visits sessions from the last one back to the first.
     */
    private void correctNextSession(List<Level> levels) {
        for (Level level : levels) {
            if (level instanceof LevelLine || level instanceof StartLine) {
                continue;
            }

            for (Session session : level.getSessions()) {
                session.setNext(false);
            }
        }

        // Walks from the latest session backwards; the session after the latest completed one is next
        Session nextCandidate = null;
        for (Level level : levels) {
            if (level instanceof LevelLine || level instanceof StartLine) {
                continue;
            }

            List<Session> sessions = level.getSessions();
            // Reverses the level's own list in place, and every exit path reverses it back.
            // Without that, session order would flip on each call, since mapCompleted runs on
            // every results change.
            Collections.reverse(sessions);

            for (Session session : sessions) {
                // nextCandidate is the session visited just before, which is the one after this
                // completed session in forward order. Example: sessions 1 to 5 with 1 and 2
                // completed are visited as 5, 4, 3, then 2, which is completed with candidate 3,
                // so 3 becomes next. If the last session is the first completed one met, it has no
                // candidate yet, and the walk continues.
                if (session.isCompleted() && nextCandidate != null) {
                    nextCandidate.setNext(true);
                    Logger.i("Next session detected: %d", session.getId());
                    Collections.reverse(sessions);
                    return;
                }

                nextCandidate = session;
            }

            Collections.reverse(sessions);
        }

        // Reaching here means no completed session had a later one. nextCandidate is then the last
        // session visited, which is the first session in forward order; it is null only if no
        // level has any sessions.
        if (nextCandidate == null) {
            throw new IllegalStateException("Next session has to be defined!");
        }

        Logger.i("No next detected. Take first as next: %d", nextCandidate.getId());
        nextCandidate.setNext(true);
    }

    /**
     * Copies completion from each full level to the LevelLine with the same level number. This
     * runs after correctCompleted has reset and set the session flags for the current results.
     */
    private void correctLineCompleted(List<Level> levels) {
        for (Level level : levels) {
            if (!(level instanceof LevelLine)) {
                continue;
            }

            LevelLine levelLine = (LevelLine) level;
            Level fullLevel = findFullLevel(levels, levelLine);
            levelLine.setCompleted(fullLevel.isCompleted());
        }
    }

    /**
     * Returns the first entry that has a session list and the given level number; throws if there
     * is none, which aborts the mapping.
     */
    private Level findFullLevel(List<Level> levels, LevelLine levelLine) {
        for (Level level : levels) {
            if (level.getSessions() != null && level.getLevel() == levelLine.getLevel()) {
                return level;
            }
        }
        throw new IllegalStateException("Full level cannot be located for line: " + levelLine.getLevel());
    }

    /**
     * Returns the first session flagged as next, in list order, or null when none is flagged.
     */
    private Session findNextSession(List<Level> levels) {
        for (Level level : levels) {
            if (level instanceof LevelLine || level instanceof StartLine) {
                continue;
            }

            for (Session session : level.getSessions()) {
                if (session.isNext()) {
                    return session;
                }
            }
        }
        return null;
    }

    /**
     * Builds one Challenge per master row, taking its localized texts from the detail row whose
     * table name matches; a missing detail throws. The StartLine is appended after mapLevels has
     * reversed the levels, so it sits at the end of the list, after level one's entries.
     */
    public List<Challenge> mapChallenges(DataSet dataSet) {
        List<Challenge> challenges = new LinkedList<>();

        for (DChallenge dChallenge : dataSet.getChallenges()) {
            DChallengeDetail challengeDetail = findChallengeDetails(dChallenge.getTable(), dataSet.getChallengeDetails());
            List<Level> levels = mapLevels(dataSet, dChallenge, challengeDetail.getTitle());

            StartLine startLine = new StartLine(
                    challengeDetail.getTitle(),
                    challengeDetail.getSubTitle(),
                    dChallenge.isLeftStart()
            );
            levels.add(startLine);

            Challenge models = new Challenge(
                    dChallenge.getId(),
                    dChallenge.getOrder(),
                    dChallenge.getTable(),
                    dChallenge.getIsFree() > 0,
                    dChallenge.getTotalDays(),
                    challengeDetail.getTitle(),
                    challengeDetail.getSubTitle(),
                    challengeDetail.getDescription(),
                    dChallenge.getImage(),
                    levels
            );

            challenges.add(models);
        }

        return challenges;
    }

    /**
     * Builds session templates for each daily table in row order, with dayIndex as the position in
     * that table, then replaces them with the dated window from prepareDaily. A missing intro
     * gives a null title, a missing detail throws, and missing end rows are handled as in findEnd.
     */
    public List<Daily> mapDaily(DataSet dataSet) {
        final List<Daily> dailies = new LinkedList<>();

        for (DDaily dDaily : dataSet.getDaily()) {
            DDailyDetail dailyDetail = findDailyDetails(dDaily.getTable(), dataSet.getDailyDetails());
            List<Session> dailySessions = new LinkedList<>();

            int dayIndex = 0;
            for (DSession sSession : dDaily.getSessions()) {
                DIntro intro = findIntro(sSession.getStartId(), dataSet.getIntro());
                DEnd sEnd = findEnd(sSession.getEndId(), dataSet.getEnd());

                List<Exercise> exercises = new LinkedList<>();
                for (DExercise sExercise : sSession.getExercises()) {
                    DDetail detail = findDetails(sExercise.getId(), dataSet.getDetails());

                    Exercise exercise = new Exercise(
                            sExercise.getId(),
                            sExercise.getTime(),
                            sExercise.getSpeed(),
                            detail.getTitle(),
                            detail.getDescription(),
                            sExercise.getTitleAudio(),
                            sExercise.getBreathAudio(),
                            sExercise.getDescAudio1(),
                            sExercise.getDescAudio2()
                    );
                    exercises.add(exercise);
                }

                Session session = new Session(
                        sSession.getSessionId(),
                        sSession.getDay(),
                        dayIndex,
                        intro != null ? intro.getTitle() : null,
                        SessionAction.define(sEnd.getAction()),
                        sEnd.getActionText(),
                        sEnd.getDescription(),
                        exercises
                );
                dailySessions.add(session);

                dayIndex++;
            }

            // From here on, the daily holds the dated copies rather than the templates, and their
            // ids differ from the table's SessionID values.
            dailySessions = prepareDaily(dailySessions);

            final Daily daily = new Daily(
                    dDaily.getId(),
                    dDaily.getOrder(),
                    dDaily.getTable(),
                    dDaily.getFreeDays(),
                    dDaily.getImage(),
                    dailyDetail.getTitle(),
                    dailyDetail.getDescription(),
                    dailySessions
            );
            dailies.add(daily);
        }

        return dailies;
    }

    private List<Session> prepareDaily(List<Session> dailySessions) {
        // edge is the fixed anchor day that the loop advances. All four calendars go through the
        // same AppUtils.setMidday step before being compared.
        final Calendar edge = Calendar.getInstance();
        edge.set(Calendar.YEAR, 2023);
        edge.set(Calendar.DAY_OF_YEAR, 1);
        AppUtils.setMidday(edge);

        final Calendar now = Calendar.getInstance();
        AppUtils.setMidday(now);

        final Calendar start = Calendar.getInstance();
        AppUtils.setMidday(start);
        start.add(Calendar.DAY_OF_YEAR, -15);

        final Calendar end = Calendar.getInstance();
        AppUtils.setMidday(end);
        end.add(Calendar.DAY_OF_YEAR, 15);

        // edgeTime is taken before the loop moves edge, so the log reports the anchor rather than
        // the last day produced.
        final long edgeTime = edge.getTimeInMillis();
        final long startTime = start.getTimeInMillis();
        final long nowTime = now.getTimeInMillis();
        final long endTime = end.getTimeInMillis();

        int lastIndex = 0;

        List<Session> updated = new LinkedList<>();
        // Walks forward one day at a time from a fixed anchor day while cycling through the
        // sessions, so the session for a date depends only on its distance from the anchor and is
        // the same on every launch. Day anchor+k gets index (k-1) mod size; with 7 sessions,
        // anchor+1 and anchor+8 both get index 0. Only days after start are kept. The date is
        // advanced before the test, so the last kept day equals end. That gives 30 days, from
        // today minus 14 through today plus 15. Each kept day gets its own copy of the session.
        while (edge.before(end)) {
            edge.add(Calendar.DAY_OF_YEAR, 1);
            if (edge.after(start)) {
                final Session session = dailySessions.get(lastIndex).rebuild(dailySessions.get(lastIndex).getExercises());
                // The before and today flags are relative to now; a day after today gets neither
                // flag.
                session.setBefore(edge.before(now));
                session.setToday(edge.equals(now));
                // Each copy carries its day's time in milliseconds and an id that
                // DatabaseUtils.parseDailyId builds from that day and the template index;
                // mapCompleted compares this id with stored DAILY results.
                session.setDailyTime(edge.getTimeInMillis());
                session.setId(DatabaseUtils.parseDailyId(edge, lastIndex));
                updated.add(session);
            }
            if (lastIndex == dailySessions.size() - 1) {
                lastIndex = 0;
                continue;
            }
            lastIndex++;
        }

        Logger.i("DAILY [%d], Start: [%s] Today: [%s] End: [%s] Edge: [%s]",
                updated.size(),
                AppUtils.toDate(startTime),
                AppUtils.toDate(nowTime),
                AppUtils.toDate(endTime),
                AppUtils.toDate(edgeTime));
        return updated;
    }

    /**
     * Splits the challenge's ordered session rows into consecutive blocks of daysPerLevel, one
     * block per level row. Each session is paired with the point at the same position in the
     * chosen tree and in its interpolated twin. Each level is followed by a LevelLine at the x of
     * its last session, and the list is reversed at the end so the highest level comes first.
     */
    private List<Level> mapLevels(DataSet dataSet, DChallenge dChallenge, String title) {
        boolean isTablet = UiUtil.isTablet(context);
        List<DSession> dSessions = dChallenge.getSessions();
        List<Level> levels = new LinkedList<>();

        List<TreeType> trees = DatabaseUtils.parseTrees(dChallenge.getTreeList(), isTablet);
        List<DLevel> dLevels = findLevels(dataSet.getLevels(), dChallenge.getId());

        int treeIndex = 0;
        for (DLevel dLevel : dLevels) {
            int minimalSessionFlow = dLevel.getLevelNumber() * dChallenge.getDaysPerLevel();
            int dSessionsSize = dSessions.size();

            // A level whose block would run past the available rows is skipped. Example: with
            // daysPerLevel 7, level 3 needs 21 rows, so with 20 rows level 3 is dropped. A skipped
            // level does not advance the tree index.
            if (dSessionsSize < minimalSessionFlow) {
                Logger.w("We can't satisfy level needs. Required: %d. Exist: %d", minimalSessionFlow, dSessionsSize);
                continue;
            }

            int levelIndex = dLevel.getLevelNumber() - 1;
            // Tree types cycle through the parsed list, which depends on whether the device is a
            // tablet. With two types, the kept levels get types 0, 1, 0, 1 in turn.
            TreeType treeType = trees.get(treeIndex);
            treeIndex++;
            if (treeIndex == trees.size()) {
                treeIndex = 0;
            }

            DTree dTree = findTree(treeType, dataSet.getTrees());
            DTree dTreeInterpolated = findTree(treeType, dataSet.getTreesInterpolated());
            List<DSession> dLevelSessions = extractSessions(levelIndex, dChallenge.getDaysPerLevel(), dSessions);
            List<Session> levelSessions = new LinkedList<>();

            int pointIndex = 0;
            for (DSession dSession : dLevelSessions) {
                // Points are taken by position within the level, so both the normal and the
                // interpolated tree table must have at least daysPerLevel rows, or get throws. The
                // Session column of a point row is not consulted.
                DTreePoint dTreePoint = dTree.getPoints().get(pointIndex);
                PointModel point = new PointModel(new PointF(dTreePoint.getX(), dTreePoint.getY()));

                DTreePoint dTreePointInterpolated = dTreeInterpolated.getPoints().get(pointIndex);
                PointModel pointInterpolated = new PointModel(new PointF(dTreePointInterpolated.getX(), dTreePointInterpolated.getY()));

                DIntro intro = findIntro(dSession.getStartId(), dataSet.getIntro());
                DEnd sEnd = findEnd(dSession.getEndId(), dataSet.getEnd());

                List<Exercise> exercises = new LinkedList<>();
                for (DExercise sExercise : dSession.getExercises()) {
                    DDetail detail = findDetails(sExercise.getId(), dataSet.getDetails());

                    Exercise exercise = new Exercise(
                            sExercise.getId(),
                            sExercise.getTime(),
                            sExercise.getSpeed(),
                            detail.getTitle(),
                            detail.getDescription(),
                            sExercise.getTitleAudio(),
                            sExercise.getBreathAudio(),
                            sExercise.getDescAudio1(),
                            sExercise.getDescAudio2()
                    );
                    exercises.add(exercise);
                }

                // pointIndex also serves as the session's index within its level.
                Session session = new Session(
                        dSession.getSessionId(), dSession.getDay(), pointIndex,
                        intro != null ? intro.getTitle() : null,
                        SessionAction.define(sEnd.getAction()),
                        sEnd.getActionText(), sEnd.getDescription(),
                        exercises, point, pointInterpolated
                );
                levelSessions.add(session);

                pointIndex++;
            }

            // The final flag is true when the level number equals the number of level rows for
            // this challenge.
            final Level level = new Level(dLevel.getLevelNumber(),
                    dLevel.getImage(), levelSessions, treeType, dLevel.getLevelNumber() == dLevels.size());
            levels.add(level);

            // The LevelLine takes the x of the level's last session, so the line is placed
            // relative to where that level ends.
            Session lastSession = levelSessions.get(levelSessions.size() - 1);
            LevelLine levelLine = new LevelLine(title, dLevel.getLevelNumber(),
                    treeType, false, lastSession.getX(), dLevel.getLevelNumber() == dLevels.size());
            levels.add(levelLine);
        }

        Logger.i("Challenge %s levels constructed. Count: %d", dChallenge.getTable(), levels.size());

        // The reversal puts the highest level's line first and level one last; correctNextSession
        // and mapChallenges rely on this order.
        Collections.reverse(levels);
        return levels;
    }

    /**
     * Collects the non-rest exercises from every challenge session into a HashSet, so entries
     * equal under Exercise.equals are kept once. The returned list follows the set's iteration
     * order, not session order.
     */
    public List<Exercise> mapExercises(List<Challenge> challenges) {
        Set<Exercise> exercises = new HashSet<>();
        for (Challenge challenge : challenges) {
            for (Level level : challenge.getLevels()) {
                if (level instanceof LevelLine || level instanceof StartLine) {
                    continue;
                }

                for (Session session : level.getSessions()) {
                    for (Exercise exercise : session.getExercises()) {
                        if (!exercise.isRest()) {
                            exercises.add(exercise);
                        }
                    }
                }
            }
        }

        List<Exercise> exerciseList = new LinkedList<>(exercises);
        Logger.i("Map exercises Completed: %d", exerciseList.size());
        return exerciseList;
    }

    private Observable<DataSet> loadAssets() {
        // Wraps the blocking loadDataSet so that it runs on the io scheduler and emits one
        // DataSet.
        return Observable.create((ObservableEmitter<DataSet> emitter) -> {
            final DataSet dataSet = loadDataSet();
            emitter.onNext(dataSet);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Opens the three databases one after another, reusing one db variable, and closes each before
     * opening the next. Exercises are read first because challenge and daily session rows are
     * resolved against that list. The locale database is chosen by localeApi.getLocale(), and all
     * the text tables below are read from it.
     */
    public DataSet loadDataSet() {
        Logger.i("Query database with Locale: %s", localeApi.getLocale());
        SQLiteDatabase db;

        // Master
        DatabaseOpenHelper helperMaster = new DatabaseOpenHelper(context, "master", MASTER_DATABASE_VERSION);
        helperMaster.setForcedUpgrade();
        db = helperMaster.getReadableDatabase();

        List<DExercise> exercises = getExercises(db);
        Logger.i("Load exercises completed: %d", exercises.size());
        List<DLevel> levels = getLevels(db);
        Logger.i("Load levels completed: %d", levels.size());
        List<DChallenge> challenges = getChallenges(db, exercises);
        Logger.i("Load challenges completed: %d", challenges.size());
        List<DDaily> daily = getDaily(db, exercises);
        Logger.i("Load daily completed: %d", daily.size());
        List<DTree> trees = getTrees(db);
        Logger.i("Load trees completed: %d", trees.size());

        helperMaster.close();

        // Interpolated
        DatabaseOpenHelper helperInterpolated = new DatabaseOpenHelper(context, "interpolated", INTERPOLATION_DATABASE_VERSION);
        helperInterpolated.setForcedUpgrade();
        db = helperInterpolated.getReadableDatabase();
        List<DTree> treesInterpolated = getTrees(db);
        Logger.i("Load interpolated trees completed: %d", treesInterpolated.size());

        helperInterpolated.close();

        // Locale
        DatabaseOpenHelper helperLocale = new DatabaseOpenHelper(context, localeApi.getLocale(), LOCALE_DATABASE_VERSION);
        helperLocale.setForcedUpgrade();
        db = helperLocale.getReadableDatabase();

        List<DDetail> details = getDetails(db);
        Logger.i("Load details completed: %d", details.size());
        List<DIntro> intro = getIntros(db);
        Logger.i("Load intros completed: %d", intro.size());
        List<DEnd> end = getEnds(db);
        Logger.i("Load ends completed: %d", end.size());
        List<DChallengeDetail> challengeDetails = getChallengeDetails(db);
        Logger.i("Load challenge details completed: %d", challengeDetails.size());
        List<DDailyDetail> dailyDetails = getDailyDetails(db);
        Logger.i("Load daily details completed: %d", dailyDetails.size());
        List<OnboardQuestion> questions = getQuestions(db);
        Logger.i("Load questions completed: %d", questions.size());
        List<Notification> notifications = getNotifications(db);
        Logger.i("Load notifications completed: %d", notifications.size());
        List<CancelAnswer> cancelAnswers = getCancelAnswers(db);
        Logger.i("Load cancel answers completed: %d", cancelAnswers.size());

        helperLocale.close();

        return new DataSet(levels, challenges, daily, trees, treesInterpolated,
                details, intro, end, challengeDetails, dailyDetails,
                exercises, questions, notifications, cancelAnswers);
    }

    /**
     * Reads every row of the Exercises table. ID is read as text and parsed, so a non-numeric ID
     * throws NumberFormatException and aborts the load.
     */
    private List<DExercise> getExercises(SQLiteDatabase db) {
        List<DExercise> exercises = new LinkedList<>();
        String table = "Exercises";

        Cursor cursor = db.query(table, null, null, null, null, null, null);
        // Positions the cursor on the first row, because the do-while body reads a row before
        // moveToNext is ever called; the other readers follow the same pattern.
        cursor.moveToFirst();

        do {
            int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ID")));
            int time = cursor.getInt(cursor.getColumnIndex("Time"));
            float speed = cursor.getFloat(cursor.getColumnIndex("Speed"));
            String titleAudio = cursor.getString(cursor.getColumnIndex("TitleAudio"));
            String breathAudio = cursor.getString(cursor.getColumnIndex("BreathAudio"));
            String desc1Audio = cursor.getString(cursor.getColumnIndex("Desc1Audio"));
            String desc2Audio = cursor.getString(cursor.getColumnIndex("Desc2Audio"));

            exercises.add(new DExercise(id, time, speed, titleAudio, breathAudio, desc1Audio, desc2Audio));
        } while (cursor.moveToNext());

        cursor.close();
        return exercises;
    }

    private List<DLevel> getLevels(SQLiteDatabase db) {
        List<DLevel> levels = new LinkedList<>();
        String table = "Levels";

        Cursor cursor = db.query(table, null, null, null, null, null, null);
        cursor.moveToFirst();

        do {
            int challengeId = cursor.getInt(cursor.getColumnIndex("ChallengeID"));
            int levelNumber = cursor.getInt(cursor.getColumnIndex("LevelNumber"));
            String image = cursor.getString(cursor.getColumnIndex("Image"));

            levels.add(new DLevel(challengeId, levelNumber, image));
        } while (cursor.moveToNext());

        cursor.close();
        return levels;
    }

    /**
     * For each challenge row, the Table column names a separate table holding that challenge's
     * sessions. getSessions reads it while this cursor is still open.
     */
    private List<DChallenge> getChallenges(SQLiteDatabase db, List<DExercise> exercises) {
        List<DChallenge> challenges = new LinkedList<>();
        String table = "ChallengesMaster";

        Cursor cursor = db.query(table, null, null, null, null, null, null);
        cursor.moveToFirst();

        do {
            int id = cursor.getInt(cursor.getColumnIndex("ID"));
            int order = cursor.getInt(cursor.getColumnIndex("Order"));
            String mTable = cursor.getString(cursor.getColumnIndex("Table"));
            int totalDays = cursor.getInt(cursor.getColumnIndex("Totaldays"));
            int dayPerLevel = cursor.getInt(cursor.getColumnIndex("Daysperlevel"));
            String treeList = cursor.getString(cursor.getColumnIndex("Treetype"));
            String image = cursor.getString(cursor.getColumnIndex("Image"));
            int isFree = cursor.getInt(cursor.getColumnIndex("IsFree"));
            int leftStart = cursor.getInt(cursor.getColumnIndex("LeftStart"));

            List<DSession> sessions = getSessions(db, mTable, exercises);

            challenges.add(new DChallenge(id, order, mTable, totalDays, dayPerLevel, treeList, image, isFree, leftStart, sessions));
        } while (cursor.moveToNext());

        cursor.close();
        return challenges;
    }

    /**
     * Daily rows work like challenge rows: their Table column names the session table that
     * getSessions reads.
     */
    private List<DDaily> getDaily(SQLiteDatabase db, List<DExercise> exercises) {
        List<DDaily> dailies = new LinkedList<>();
        String table = "DailyMaster";

        Cursor cursor = db.query(table, null, null, null, null, null, null);
        cursor.moveToFirst();

        do {
            int id = cursor.getInt(cursor.getColumnIndex("ID"));
            int order = cursor.getInt(cursor.getColumnIndex("Order"));
            String mTable = cursor.getString(cursor.getColumnIndex("Table"));
            String image = cursor.getString(cursor.getColumnIndex("Image"));
            int freeDays = cursor.getInt(cursor.getColumnIndex("FreeDays"));

            List<DSession> sessions = getSessions(db, mTable, exercises);
            dailies.add(new DDaily(id, order, mTable, image, freeDays, sessions));
        } while (cursor.moveToNext());

        cursor.close();
        return dailies;
    }

    /**
     * Reads session rows in table order and requires SessionID values to be non-decreasing. A drop
     * throws, and so does a negative first id, since the check starts from 0. Exercises come from
     * the columns Exercise1, Exercise2 and so on.
     */
    private List<DSession> getSessions(SQLiteDatabase db, String table, List<DExercise> exercises) {
        List<DSession> sessions = new LinkedList<>();
        Cursor cursor = db.query(table, null, null, null, null, null, null);
        cursor.moveToFirst();

        int lastIndex = 0;
        do {
            int sessionId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("SessionID")));
            if (sessionId < lastIndex) {
                throw new IllegalStateException("Wrong session index");
            }
            int startId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("StartID")));
            int endId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("EndID")));
            int day = cursor.getInt(cursor.getColumnIndex("Day"));

            List<DExercise> sessionExercises = new LinkedList<>();
            // Stops at the first missing ExerciseN column or at the first value of 0 or less, so
            // later columns are ignored. Example: Exercise1=5, Exercise2=0, Exercise3=7 yields
            // only exercise 5. An id with no match in the loaded exercises is skipped without
            // error.
            for (int i = 1; i < 999; i++) {
                int index = cursor.getColumnIndex("Exercise" + i);
                if (index < 0) {
                    break;
                }

                int exerciseId = cursor.getInt(index);
                if (exerciseId <= 0) {
                    break;
                }

                for (DExercise exercise : exercises) {
                    if (exercise.getId() == exerciseId) {
                        sessionExercises.add(exercise);
                        break;
                    }
                }
            }

            sessions.add(new DSession(sessionId, startId, endId, day, sessionExercises));
            lastIndex = sessionId;
        } while (cursor.moveToNext());

        cursor.close();
        return sessions;
    }

    /**
     * Reads one table per TreeType constant, named by its type string. loadDataSet calls this for
     * both the master and the interpolated database, so both must hold every tree table.
     */
    private List<DTree> getTrees(SQLiteDatabase db) {
        List<DTree> trees = new LinkedList<>();

        for (TreeType treeType : TreeType.values()) {
            String table = treeType.getType();

            Cursor cursor = db.query(table, null, null, null, null, null, null);
            cursor.moveToFirst();

            List<DTreePoint> points = new LinkedList<>();
            do {
                int session = cursor.getInt(cursor.getColumnIndex("Session"));
                int x = cursor.getInt(cursor.getColumnIndex("x"));
                int y = cursor.getInt(cursor.getColumnIndex("y"));

                points.add(new DTreePoint(session, x, y));
            } while (cursor.moveToNext());

            cursor.close();

            trees.add(new DTree(treeType, points));
        }

        return trees;
    }

    /**
     * Reads localized exercise titles and descriptions keyed by exercise id; findDetails later
     * matches them to exercises.
     */
    private List<DDetail> getDetails(SQLiteDatabase db) {
        List<DDetail> details = new LinkedList<>();
        String table = "Details";

        Cursor cursor = db.query(table, null, null, null, null, null, null);
        cursor.moveToFirst();

        do {
            int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ID")));
            String title = cursor.getString(cursor.getColumnIndex("Title"));
            String description = cursor.getString(cursor.getColumnIndex("Description"));

            details.add(new DDetail(id, title, description));
        } while (cursor.moveToNext());

        cursor.close();
        return details;
    }

    /**
     * Checks for a missing ID or Title column and throws IllegalStateException with a named
     * message, rather than passing index -1 to the cursor.
     */
    private List<DIntro> getIntros(SQLiteDatabase db) {
        List<DIntro> intros = new LinkedList<>();
        String table = "Intro";

        Cursor cursor = db.query(table, null, null, null, null, null, null);
        cursor.moveToFirst();

        do {
            int idColumnIndex = cursor.getColumnIndex("ID");
            if (idColumnIndex == -1) {
                throw new IllegalStateException("ID index is not defined");
            }
            int id = Integer.parseInt(cursor.getString(idColumnIndex));

            int titleColumnIndex = cursor.getColumnIndex("Title");
            if (titleColumnIndex == -1) {
                throw new IllegalStateException("Title index is not defined");
            }
            String title = cursor.getString(titleColumnIndex);

            intros.add(new DIntro(id, title));
        } while (cursor.moveToNext());

        cursor.close();
        return intros;
    }

    /**
     * Reads end-screen rows. Action is kept as text and converted by SessionAction.define when
     * sessions are built.
     */
    private List<DEnd> getEnds(SQLiteDatabase db) {
        List<DEnd> ends = new LinkedList<>();
        String table = "End";

        Cursor cursor = db.query(table, null, null, null, null, null, null);
        cursor.moveToFirst();

        do {
            int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ID")));
            String action = cursor.getString(cursor.getColumnIndex("Action"));
            String description = cursor.getString(cursor.getColumnIndex("Description"));
            String actionText = cursor.getString(cursor.getColumnIndex("ActionText"));

            ends.add(new DEnd(id, action, description, actionText));
        } while (cursor.moveToNext());

        cursor.close();
        return ends;
    }

    /**
     * Reads localized challenge texts; these rows are matched to master challenges by the Table
     * column, not by ID.
     */
    private List<DChallengeDetail> getChallengeDetails(SQLiteDatabase db) {
        List<DChallengeDetail> challengeDetails = new LinkedList<>();
        String table = "Challenges";

        Cursor cursor = db.query(table, null, null, null, null, null, null);
        cursor.moveToFirst();

        do {
            int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ID")));
            String mTable = cursor.getString(cursor.getColumnIndex("Table"));
            String title = cursor.getString(cursor.getColumnIndex("Title"));
            String subtitle = cursor.getString(cursor.getColumnIndex("Subtitle"));
            String description = cursor.getString(cursor.getColumnIndex("Description"));

            challengeDetails.add(new DChallengeDetail(id, mTable, title, subtitle, description));
        } while (cursor.moveToNext());

        cursor.close();
        return challengeDetails;
    }

    /**
     * Reads localized daily texts, which findDailyDetails matches to master daily rows by the
     * Table column.
     */
    private List<DDailyDetail> getDailyDetails(SQLiteDatabase db) {
        List<DDailyDetail> dailyDetails = new LinkedList<>();
        String table = "Daily";

        Cursor cursor = db.query(table, null, null, null, null, null, null);
        cursor.moveToFirst();

        do {
            int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ID")));
            String mTable = cursor.getString(cursor.getColumnIndex("Table"));
            String title = cursor.getString(cursor.getColumnIndex("Title"));
            String description = cursor.getString(cursor.getColumnIndex("Description"));

            dailyDetails.add(new DDailyDetail(id, mTable, title, description));
        } while (cursor.moveToNext());


        cursor.close();
        return dailyDetails;
    }

    /**
     * Reads all answers first, then attaches to each question the answers whose QuestionID equals
     * its ID, in answer-table order. Answers whose QuestionID matches no question are dropped.
     */
    private List<OnboardQuestion> getQuestions(SQLiteDatabase db) {
        List<OnboardAnswer> answers = new LinkedList<>();
        String answerTable = "OnboardAnswers";

        Cursor cursor = db.query(answerTable, null, null, null, null, null, null);
        cursor.moveToFirst();

        do {
            int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ID")));
            int questionId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("QuestionID")));
            String answer = cursor.getString(cursor.getColumnIndex("Answer"));
            String featureTitle = cursor.getString(cursor.getColumnIndex("FeatureTitle"));
            String featureDescription = cursor.getString(cursor.getColumnIndex("FeatureDescription"));
            String firebaseParam = cursor.getString(cursor.getColumnIndex("FirebaseParam"));

            answers.add(new OnboardAnswer(id, questionId, answer, featureTitle, featureDescription, firebaseParam));
        } while (cursor.moveToNext());


        cursor.close();

        List<OnboardQuestion> questions = new LinkedList<>();
        String mTable = "OnboardQuestions";

        cursor = db.query(mTable, null, null, null, null, null, null);
        cursor.moveToFirst();

        do {
            int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("ID")));
            String question = cursor.getString(cursor.getColumnIndex("Question"));

            List<OnboardAnswer> partial = new LinkedList<>();

            for (OnboardAnswer answer : answers) {
                if (answer.getQuestionId() == id) {
                    partial.add(answer);
                }
            }

            questions.add(new OnboardQuestion(id, question, partial));
        } while (cursor.moveToNext());


        cursor.close();
        return questions;
    }

    private List<Notification> getNotifications(SQLiteDatabase db) {
        String table = "Notifications";

        Cursor cursor = db.query(table, null, null, null,
                null, null, null);
        cursor.moveToFirst();

        List<Notification> notifications = new LinkedList<>();

        do {
            String typeString = cursor.getString(cursor.getColumnIndex("Type"));
            // STREAK rows are skipped, comparing type names ignoring case; continue inside a
            // do-while still reaches moveToNext, so the loop advances.
            if (typeString.equalsIgnoreCase(NotificationContentType.STREAK.name())) {
                continue;
            }

            String message = cursor.getString(cursor.getColumnIndex("Message"));
            // The type is found by putting an underscore before the stored text. valueOf is
            // case-sensitive and throws IllegalArgumentException for any text with no matching
            // constant.
            NotificationType type = NotificationType.valueOf("_" + typeString);
            Notification notification = new Notification(type, message);

            notifications.add(notification);
        } while (cursor.moveToNext());

        cursor.close();
        return notifications;
    }

    /**
     * Maps each row's Type text through CancelReason.define, keeping the table's row order.
     */
    private List<CancelAnswer> getCancelAnswers(SQLiteDatabase db) {
        String table = "CancelReasons";

        Cursor cursor = db.query(table, null, null, null,
                null, null, null);
        cursor.moveToFirst();


        List<CancelAnswer> cancelAnswers = new LinkedList<>();

        do {
            String message = cursor.getString(cursor.getColumnIndex("Message"));
            String typeString = cursor.getString(cursor.getColumnIndex("Type"));

            CancelReason type = CancelReason.define(typeString);
            CancelAnswer answer = new CancelAnswer(message, type);

            cancelAnswers.add(answer);
        } while (cursor.moveToNext());

        cursor.close();
        return cancelAnswers;
    }

    /**
     * Returns the half-open slice from levelIndex*daysPerLevel up to (levelIndex+1)*daysPerLevel.
     * Example: levelIndex 2 with 7 days gives rows 14 to 20. mapLevels checks the list length
     * first, so for kept levels get never runs past the end.
     */
    private List<DSession> extractSessions(int levelIndex, int daysPerLevel, List<DSession> dSessions) {
        List<DSession> partial = new LinkedList<>();

        final int untilIndex = (levelIndex + 1) * daysPerLevel;
        int sessionIndex = levelIndex * daysPerLevel;

        while (sessionIndex < untilIndex) {
            partial.add(dSessions.get(sessionIndex));
            sessionIndex++;
        }

        return partial;
    }

    /**
     * Filters level rows by challenge id and keeps their table order, which decides tree
     * assignment and LevelLine placement.
     */
    private List<DLevel> findLevels(List<DLevel> dLevels, int challengeId) {
        List<DLevel> levels = new LinkedList<>();

        for (DLevel dLevel : dLevels) {
            if (dLevel.getChallengeId() == challengeId) {
                levels.add(dLevel);
            }
        }

        return levels;
    }

    /**
     * Throws if the given database lacks the tree, which aborts the whole load.
     */
    private DTree findTree(TreeType treeType, List<DTree> trees) {
        for (DTree dTree : trees) {
            if (dTree.getTreeType() == treeType) {
                return dTree;
            }
        }
        throw new IllegalStateException("Tree is not defined with type: " + treeType);
    }

    /**
     * Returns null when no intro matches, and callers then give the session a null title.
     */
    private DIntro findIntro(int startId, List<DIntro> intro) {
        for (DIntro dIntro : intro) {
            if (dIntro.getId() == startId) {
                return dIntro;
            }
        }

        return null;
    }

    /**
     * Throws for any exercise without a localized detail row, so the whole load fails.
     */
    private DDetail findDetails(int id, List<DDetail> details) {
        for (DDetail detail : details) {
            if (detail.getExerciseId() == id) {
                return detail;
            }
        }

        throw new IllegalStateException("Detail are not defined by exercise ID: " + id);
    }

    /**
     * Returns the end row with the given id. A missing id of 40 or less throws. A larger missing
     * id falls back to the second-to-last end row in table order, which requires at least two
     * rows.
     */
    private DEnd findEnd(int id, List<DEnd> dEnd) {
        for (DEnd end : dEnd) {
            if (end.getId() == id) {
                return end;
            }
        }

        if (id <= 40) {
            throw new IllegalStateException("End is not defined by ID: " + id);
        }

        return dEnd.get(dEnd.size() - 2);
    }

    /**
     * Matches on the Table string with equals, which is case-sensitive; the daily lookup below
     * works the same way.
     */
    private DChallengeDetail findChallengeDetails(String table, List<DChallengeDetail> challengeDetails) {
        for (DChallengeDetail details : challengeDetails) {
            if (details.getTable().equals(table)) {
                return details;
            }
        }

        throw new IllegalStateException("Challenge detail are not defined by table: " + table);
    }

    private DDailyDetail findDailyDetails(String table, List<DDailyDetail> dailyDetails) {
        for (DDailyDetail details : dailyDetails) {
            if (details.getTable().equals(table)) {
                return details;
            }
        }

        throw new IllegalStateException("Daily detail are not defined by table: " + table);
    }

    /**
     * Turns a position stored under the preference key exe_row into a CHALLENGE result for the
     * challenge with Constants.ELEVATE_CHALLENGE_ID, so mapCompleted later shows that session as
     * completed. A stored value of 0 means there is nothing to migrate.
     */
    private void migrateCompletePosition(Challenge seniorChallenge) {
        final int oldPosition = preferenceApi.getInt("exe_row", 0);
        Logger.i("Migrate old session position: %d", oldPosition);
        if (oldPosition == 0) {
            Logger.i("Migrate old session position is not required");
            return;
        }

        final Session session = DatabaseUtils.findSession(oldPosition, seniorChallenge.getLevels());
        // Duration comes from DatabaseUtils.countSessionTotal when the stored id is found among
        // the challenge's sessions, and is 0 otherwise; the result is inserted either way.
        final int duration = session == null ? 0 : DatabaseUtils.countSessionTotal(session);

        Result result = new Result();
        result.setType(SessionType.CHALLENGE.getTypeValue());
        result.setMasterId(Constants.ELEVATE_CHALLENGE_ID);
        result.setSessionId(oldPosition);
        result.setDuration(duration);
        result.setTimestamp(System.currentTimeMillis());

        resultDao.insert(Collections.singletonList(result));
        Logger.i("Migrated session has been inserted: %s", result);
    }

    /**
     * For a daily master, the badge state comes from BadgeRelapse.isMatch applied to the count of
     * DAILY results for that master. For a challenge with a level, the state is COMPLETED only
     * when every session id of the level has at least one stored result. Otherwise, or when level
     * is null, it is NONE.
     */
    private BadgeRelapse patchBadge(Master master, Level level) {
        if (master instanceof Daily) {
            final int completedDaily = resultDao.count(master.getId(), SessionType.DAILY.getTypeValue());
            Logger.i("Daily [%d] sessions completed: x%d", master.getId(), completedDaily);
            return BadgeRelapse.isMatch(completedDaily);
        }

        if (level != null) {
            final List<Integer> sessionIds = level.getSessionIds();
            final List<Result> queriedResults = resultDao
                    .getResults(master.getId(), SessionType.CHALLENGE.getTypeValue(), sessionIds);

            Logger.i("Challenge [%d] has results for level [%d]: %d", master.getId(), level.getLevel(), queriedResults.size());
            if (queriedResults.isEmpty()) {
                return BadgeRelapse.NONE;
            }

            // Example: level sessions 1, 2 and 3 with results for 1 and 3 return NONE when the
            // check reaches id 2.
            for (int id : sessionIds) {
                boolean isValid = false;
                for (Result result : queriedResults) {
                    if (result.getSessionId() == id) {
                        isValid = true;
                        break;
                    }
                }

                if (!isValid) {
                    return BadgeRelapse.NONE;
                }
            }

            return BadgeRelapse.COMPLETED;
        }

        return BadgeRelapse.NONE;
    }
}
