/*
 * Runs one workout session screen. init scales each exercise's time by the workout-time and ratio
 * settings and publishes position 0. While playback is on, a Handler ticks the countdown every
 * sessionSpeed milliseconds and calls next when the countdown reaches zero. next and previous move
 * the position in sessionState, start audio for the new item and rebuild exerciseState. Passing
 * the last item switches to END, stores the result locally and remotely, and fills endState with
 * rating, badge, streak and feedback data. init must run first, because most other calls return
 * early while their LiveData is still empty.
 */
package uk.co.telnetro.fiveMinPilates.session;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApiImpl;
import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.media.MediaApi;
import uk.co.telnetro.fiveMinPilates.api.media.MediaApiImpl;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;
import uk.co.telnetro.fiveMinPilates.base.BaseObserver;
import uk.co.telnetro.fiveMinPilates.base.BaseViewModel;
import uk.co.telnetro.fiveMinPilates.menu.entity.ExerciseRatio;
import uk.co.telnetro.fiveMinPilates.menu.entity.WorkoutTime;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Daily;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Master;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.ResultResponse;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.database.streak.CurrentStreakResponse;
import uk.co.telnetro.fiveMinPilates.repositories.remote.RemoteRepository;
import uk.co.telnetro.fiveMinPilates.session.badge.Badge;
import uk.co.telnetro.fiveMinPilates.session.badge.BadgeRelapse;
import uk.co.telnetro.fiveMinPilates.session.badge.ChallengeBadge;
import uk.co.telnetro.fiveMinPilates.session.badge.DailyBadge;
import uk.co.telnetro.fiveMinPilates.session.state.ExerciseState;
import uk.co.telnetro.fiveMinPilates.session.state.LoadingState;
import uk.co.telnetro.fiveMinPilates.session.state.SessionState;
import uk.co.telnetro.fiveMinPilates.session.state.end.EndState;
import uk.co.telnetro.fiveMinPilates.session.state.end.EndUpgradeState;
import uk.co.telnetro.fiveMinPilates.session.state.end.FeedbackState;
import uk.co.telnetro.fiveMinPilates.session.state.end.RateState;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class SessionViewModel extends BaseViewModel {

    /**
     * Set to true just before feedback is sent and back to false on either outcome of the request.
     */
    private final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    /**
     * Current position and phase of the session. A non-null value also marks init as done, so init
     * builds the session only once per ViewModel.
     */
    private final MutableLiveData<SessionState> sessionState = new MutableLiveData<>();
    /**
     * Countdown of the current item plus the playback flag; startSession, stopSession and the tick
     * runnable all decide what to do from this flag.
     */
    private final MutableLiveData<ExerciseState> exerciseState = new MutableLiveData<>();
    /**
     * End-screen data. next creates it when the last item finishes; the result callback and the
     * rate, badge and feedback methods then replace it with copies derived from the current value.
     */
    private final MutableLiveData<EndState> endState = new MutableLiveData<>();
    /**
     * Set only for users without access, once the result is stored. finishSession uses its show
     * flag to show the upgrade once before finishing.
     */
    private final MutableLiveData<EndUpgradeState> endUpgradeState = new MutableLiveData<>();

    private final PreferenceApi preferenceApi;
    private final ConfigApi configApi;
    private final PurchaseApi purchaseApi;
    private final ConcessionApi concessionApi;
    private final LocaleApi localeApi;
    private final MediaApi mediaApi;
    private final EventApi eventApi;
    private final DatabaseRepository databaseRepository;
    private final RemoteRepository remoteRepository;

    /**
     * Delay in milliseconds between ticks of playbackRunnable; each tick applies one decrement to
     * the countdown.
     */
    private final long sessionSpeed = 1000;
    private final Handler playbackHandler;
    /**
     * Assigned in the constructor. The lambda re-posts itself by reading this field at run time.
     */
    private Runnable playbackRunnable;

    @Inject
    SessionViewModel(PreferenceApi preferenceApi,
                     ConfigApi configApi,
                     PurchaseApi purchaseApi,
                     ConcessionApi concessionApi,
                     LocaleApi localeApi,
                     MediaApi mediaApi,
                     EventApi eventApi,
                     DatabaseRepository databaseRepository,
                     RemoteRepository remoteRepository) {
        this.preferenceApi = preferenceApi;
        this.configApi = configApi;
        this.purchaseApi = purchaseApi;
        this.concessionApi = concessionApi;
        this.localeApi = localeApi;
        this.mediaApi = mediaApi;
        this.eventApi = eventApi;
        this.databaseRepository = databaseRepository;
        this.remoteRepository = remoteRepository;

        // Bound to the Looper of the thread that builds the ViewModel; ticks run there and call
        // LiveData.setValue, which needs the main thread.
        this.playbackHandler = new Handler();
        // One tick: when playback is on, decrement. At zero, next(false) builds the following
        // state itself and the decremented value is never published; otherwise the decremented
        // value is published. The tick re-posts itself whenever playback was on at its start. If
        // next stopped playback, the following tick sees the flag off and the loop ends.
        this.playbackRunnable = () -> {
            ExerciseState current = exerciseState.getValue();
            if (current != null && current.isPlayback()) {
                ExerciseState decremented = current.decrement();
                int countdown = decremented.getCountdown();

                if (countdown == 0) {
                    next(false);
                } else {
                    exerciseState.setValue(decremented);
                }

                playbackHandler.postDelayed(playbackRunnable, sessionSpeed);
                Logger.i("Playback processed. Count: %d", countdown);
            }
        };
    }

    public LiveData<SessionState> getSessionState() {
        return sessionState;
    }

    public LiveData<ExerciseState> getExerciseState() {
        return exerciseState;
    }

    public LiveData<LoadingState> getLoadingState() {
        return loadingState;
    }

    public LiveData<EndState> getEndState() {
        return endState;
    }

    public LiveData<EndUpgradeState> getEndUpgradeState() {
        return endUpgradeState;
    }

    public void init(Master master, Session session, Level level) {
        if (sessionState.getValue() != null) {
            return;
        }
        // Logged with the table name before any state is built.
        eventApi.logFirstSession(master.getTable());
        WorkoutTime workoutTime = configApi.getWorkoutTimeSetting();
        ExerciseRatio exerciseRatio = configApi.getExerciseRatioSetting();
        Logger.i("Init session [%s:%d] with settings: %s | %s", master.getTable(), session.getId(), workoutTime.name(), exerciseRatio.name());

        // Scaled copies: time = original time × workout-time value × rest or exercise multiplier,
        // truncated toward zero. Example: 25 × 1.0 × 0.9 = 22.5, stored as 22.
        List<Exercise> exercises = new LinkedList<>();
        for (Exercise exercise : session.getExercises()) {
            float multi = workoutTime.getValue() * (exercise.isRest() ? exerciseRatio.getRestMulti() : exerciseRatio.getExerciseMulti());
            int time = (int) (exercise.getTime() * multi);
            exercises.add(new Exercise(exercise.getId(), time, exercise.getSpeed(), exercise.getTitle(), exercise.getDescription(), exercise.getTitleAudio(), exercise.getBreathAudio(), exercise.getDescAudio1(), exercise.getDescAudio2()));
        }

        // Starts at position 0 with playback off. Audio for the first item starts now, but the
        // countdown waits for startSession.
        SessionState state = new SessionState(SessionState.State.SESSION, master, session.rebuild(exercises), level, 0, null);
        playback(state.getExercise());
        sessionState.setValue(state);
        exerciseState.setValue(buildExerciseState(state, false));
    }

    /**
     * Refused when already playing, so a second tick chain is never queued; the first tick comes
     * one interval after the call.
     */
    public void startSession() {
        ExerciseState state = exerciseState.getValue();
        if (state == null || state.isPlayback()) {
            Logger.i("Start session disallowed. Playback is active");
            return;
        }

        state = state.withPlayback(true);
        exerciseState.setValue(state);

        playbackHandler.postDelayed(playbackRunnable, sessionSpeed);
        Logger.i("Start exercise. Playback: %s", state.isPlayback());
    }

    /**
     * Clears the flag and drops pending ticks. next, completeSession and onCleared also call it,
     * and it is a no-op when already stopped.
     */
    public void stopSession() {
        ExerciseState state = exerciseState.getValue();
        if (state == null || !state.isPlayback()) {
            Logger.i("Stop session disallowed. Playback is not active");
            return;
        }

        state = state.withPlayback(false);
        exerciseState.setValue(state);

        playbackHandler.removeCallbacks(playbackRunnable);
        Logger.i("Stop exercise. Playback: %s", state.isPlayback());
    }

    /**
     * Toggles playback and plays the matching start or end sound; does nothing before init.
     */
    public void playPause(){
        ExerciseState exerciseState = this.exerciseState.getValue();
        if (exerciseState == null) {
            return;
        }

        if (exerciseState.isPlayback()){
            stopSession();
            mediaApi.playEnd();
        } else {
            startSession();
            mediaApi.playStart();
        }
    }

    /**
     * fromUser is true for a user skip and false when the countdown runs out. It decides both
     * which audio plays and whether playback carries over.
     */
    public void next(boolean fromUser) {
        SessionState currentState = sessionState.getValue();
        if (currentState == null) {
            return;
        }
        // getNext returns null only when there is no session, and that case leaves at once through
        // finishSession.
        SessionState nextState = getNext(currentState);
        if (nextState == null) {
            finishSession();
            return;
        }

        // END branch: stop playback and record the result, lock the daily for users without
        // access, then publish END.
        if (nextState.getState() == SessionState.State.END) {
            mediaApi.playLocalizedEnd();
            completeSession(nextState);
            if (!purchaseApi.hasAccess()) {
                configApi.lockDaily(currentState.getMaster(), currentState.getSession());
            }
            sessionState.setValue(nextState);

            // endState must be set within this call. completeSession's result callback is
            // delivered later on the main thread and merges into it; if it is still null, the
            // rating prompt, badge and streak are dropped.
            if (nextState.isLast()) {
                Session session = currentState.getSession();
                endState.setValue(new EndState(session, new RateState(false, false, false), null, null, null));
            }
        } else  {
            // When a rest ends by itself with auto-advance off, the new item's audio is not
            // started and only the end sound plays.
            if (currentState.getExercise().isRest() && !fromUser && !isAutoAdvanced()) {
                mediaApi.playEnd();
            } else {
                playback(nextState.getExercise());
            }
            sessionState.setValue(nextState);

            ExerciseState iState = exerciseState.getValue();
            boolean playing = iState != null && iState.isPlayback();
            boolean restEx = nextState.getExercise().isRest();
            // Playback carries over only if it was on, the countdown caused the move, and either
            // auto-advance is on or the new item is a rest. Example: with auto-advance off, an
            // exercise that ends by countdown flows into a following rest, but a rest that ends
            // flows into an exercise stopped, waiting for the user.
            boolean shouldPlay = playing && !fromUser && (isAutoAdvanced() || restEx);

            if (!shouldPlay) {
                // Clears the flag before the runnable re-posts, so that queued tick ends on its
                // first check.
                stopSession();
            }
            // The countdown always restarts from the full scaled time of the new item.
            ExerciseState newState = buildExerciseState(nextState, shouldPlay);
            exerciseState.setValue(newState);
        }
    }

    /**
     * Steps back one item. From the first item getPrevious yields PLAY, and then only playback is
     * switched on; position and exercise state stay as they are.
     */
    public void previous() {
        SessionState currentState = sessionState.getValue();
        if (currentState == null) {
            return;
        }
        SessionState previousState = getPrevious(currentState);

        if (previousState.getState() == SessionState.State.PLAY) {
            startSession();
        } else  {
            playback(previousState.getExercise());
            sessionState.setValue(previousState);

            // Unlike next, this keeps whatever playback flag was already set.
            ExerciseState iState = exerciseState.getValue();
            boolean playing = iState != null && iState.isPlayback();
            ExerciseState newState = buildExerciseState(previousState, playing);
            exerciseState.setValue(newState);
        }
    }

    /**
     * Runs the action carried by the session state, either a share sheet or opening a web page;
     * any other action does nothing.
     */
    public void action(Context context) {
        SessionState sessionState = this.sessionState.getValue();
        if (sessionState == null) {
            return;
        }
        switch (sessionState.getAction()) {
            case SHARE:
                AppUtils.share(context, context.getString(R.string.app_name), context.getString(R.string.share_content));
                break;
            case SERENITY:
                AppUtils.followToBrowser(context, "https://calm-audio.example/app");
                break;
        }
    }

    /**
     * Saves the rating, then swaps in a fixed rate state. requestFinish only lets the user leave
     * END once the rate state no longer asks for an unrated rating.
     */
    public void rate(float value) {
        EndState endState = this.endState.getValue();
        if (endState == null) {
            return;
        }

        configApi.saveRating(value);
        this.endState.setValue(new EndState(endState, new RateState(true, false, true)));
    }

    public void skipBadge() {
        EndState endState = this.endState.getValue();
        if (endState == null) {
            return;
        }
        // The cast here, and the one in enterFeedback, selects which EndState copy constructor
        // runs; a bare null would match more than one overload.
        this.endState.setValue(new EndState(endState, (Badge) null));
    }

    public void enterFeedback() {
        EndState endState = this.endState.getValue();
        if (endState == null) {
            return;
        }
        this.endState.setValue(new EndState(endState, (CurrentStreakResponse) null));
    }

    public void submitFeedback(String value) {
        SessionState sessionState = this.sessionState.getValue();
        EndState endState = this.endState.getValue();
        if (endState == null || sessionState == null) {
            return;
        }

        // Blank or whitespace-only text only sets the error feedback state, with no request and no
        // loading indicator.
        if (value.trim().isEmpty()) {
            this.endState.setValue(new EndState(endState, new FeedbackState(false, true)));
            return;
        }

        Master master = sessionState.getMaster();
        Level level = sessionState.getLevel();
        Session session = sessionState.getSession();

        loadingState.setValue(new LoadingState(true));

        // A session without a level is sent as level 0.
        int levelValue = level != null ? level.getLevel() : 0;
        int sessionId = session.getId();

        // The request runs on the io scheduler, and its result is delivered on the main thread
        // because the callbacks call setValue.
        configApi.submitSessionFeedback(master.getTable(), levelValue, sessionId, value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<Boolean>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    super.onSubscribe(disposable);
                    // Tracked through addActiveOperation together with the other subscriptions of
                    // this ViewModel.
                    addActiveOperation(disposable);
                }

                @Override
                public void onNext(Boolean result) {
                    loadingState.setValue(new LoadingState(false));
                    // Built from endState as it was captured before the request, so end-state
                    // changes made while the request was in flight are replaced.
                    SessionViewModel.this.endState.setValue(new EndState(endState, new FeedbackState(true, false)));
                }

                @Override
                public void onError(Throwable throwable) {
                    loadingState.setValue(new LoadingState(false));
                    SessionViewModel.this.endState.setValue(new EndState(endState, new FeedbackState(false, true)));
                    Logger.e("Error submitting [%s]", throwable.getMessage());
                }
            });
    }

    /**
     * On END, quitting is refused while a rating is requested and not yet given. In every other
     * case it goes straight to finishSession.
     */
    public void requestFinish() {
        SessionState currentState = sessionState.getValue();
        if (currentState == null) {
            return;
        }
        if (currentState.getState() == SessionState.State.END) {
            EndState endState = this.endState.getValue();
            if (endState != null) {
                if (endState.getRate().isShouldRate() && !endState.getRate().isRated()) {
                    Logger.i("Quit is blocked due pending rate state.");
                    return;
                }
            }
        }
        finishSession();
    }

    /**
     * Picks the exit in order: the review prompt if the concession API asks for it, then the
     * upgrade if it exists and is hidden, otherwise FINISH. A call made after the upgrade is shown
     * falls through to FINISH.
     */
    public void finishSession() {
        if (concessionApi.shouldShowReview()) {
            this.sessionState.setValue(new SessionState(SessionState.State.REVIEW));
            return;
        }

        if (endUpgradeState.getValue() != null && !endUpgradeState.getValue().isShow()) {
            EndUpgradeState state = this.endUpgradeState.getValue();
            this.endUpgradeState.setValue(new EndUpgradeState(state, true));
            return;
        }

        this.sessionState.setValue(new SessionState(SessionState.State.FINISH));
    }

    /**
     * The last position becomes END with the same data; any other position moves forward by one.
     */
    private SessionState getNext(SessionState current) {
        if (current.getSession() == null) {
            return null;
        }
        if (current.isLast()) {
            return new SessionState(current, SessionState.State.END);
        }
        return new SessionState(current, current.getPosition() + 1);
    }

    private SessionState getPrevious(SessionState current) {
        // The first position becomes PLAY rather than going below 0.
        return current.isFirst() ? new SessionState(current, SessionState.State.PLAY) : new SessionState(current, current.getPosition() - 1);
    }

    /**
     * Countdown starts at the scaled time of the current item; total and progress come from the
     * session state.
     */
    private ExerciseState buildExerciseState(SessionState sessionState, boolean playback) {
        return new ExerciseState(sessionState.getExercise().getTime(), sessionState.getTotal(), sessionState.getProgressState(), playback);
    }

    /**
     * Builds a Result from the type, master and session ids, the session total as duration, and
     * the current time, then sends it to the database and the remote repository side by side.
     */
    private void completeSession(SessionState sessionState) {
        stopSession();

        Session session = sessionState.getSession();
        Master master = sessionState.getMaster();

        if (session == null || master == null) {
            Logger.e("Master or session is not defined.");
            return;
        }

        Level level = sessionState.getLevel();

        Result result = new Result();
        result.setType(sessionState.getType().getTypeValue());
        result.setMasterId(master.getId());
        result.setSessionId(session.getId());
        result.setDuration(sessionState.getTotal());
        result.setTimestamp(System.currentTimeMillis());

        // Saved before the database call, so it is recorded even if the insert fails.
        configApi.setLastCompletedSession(master.getId(), session.getId());

        databaseRepository.evaluateResult(result, master, sessionState.getLevel())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addActiveOperation(disposable);
                    }

                    @Override
                    public void onSuccess(ResultResponse resultResponse) {
                        long lastCompletedTime = purchaseApi.logLastUnlockCompletedTime();
                        int resultsCount = resultResponse.getResultsCount();
                        BadgeRelapse relapse = resultResponse.getBadgeRelapse();
                        CurrentStreakResponse streakResponse = resultResponse.getCurrentStreak();
                        FeedbackState feedbackState = new FeedbackState(shouldShowFeedback(resultsCount));

                        Logger.i("Result has been inserted. Badge: %s. Last completed time upgraded: %s",
                                relapse.name(), AppUtils.dumpDate(lastCompletedTime));

                        // Recorded only after a successful insert, unlike the last completed
                        // session above.
                        concessionApi.updateLastCompletedCompleteTime(System.currentTimeMillis());

                        Badge badge = handleBadge(relapse, master, level);
                        EndState endState = SessionViewModel.this.endState.getValue();
                        if (endState != null) {
                            RateState rateState = new RateState(configApi.shouldRate(resultsCount), configApi.canReview(resultsCount), false);
                            SessionViewModel.this.endState.setValue(new EndState(new EndState(endState, rateState), badge, streakResponse, feedbackState));
                        } else {
                            Logger.e("End state is null when evaluating result.");
                        }

                        if (!purchaseApi.hasAccess()) {
                            endUpgradeState.setValue(new EndUpgradeState(resultsCount));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.i("Error inserting result: %s", e.getMessage());
                        // Publishes the END state again; endState keeps the initial rate state
                        // that next gave it.
                        SessionViewModel.this.sessionState.setValue(sessionState);
                    }
                });

        // Upload whose result is only logged; the subscription is tracked like the others.
        addActiveOperation(remoteRepository.addResult(result)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(added -> {
                    if (added) {
                        Logger.i("Result has been added to the remote repo. ID: %s", result.getTimestamp());
                    }
                }));
    }

    /**
     * Returns null when the relapse is none. A daily gets a DailyBadge carrying the relapse, a
     * challenge gets a ChallengeBadge only when a level exists, and any other master gets none.
     */
    private Badge handleBadge(BadgeRelapse badgeRelapse, Master master, Level level) {
        if (badgeRelapse.isNone()) {
            return null;
        }

        boolean purchased = purchaseApi.hasAccess();
        String locale = localeApi.getLocale();

        if (master instanceof Daily) {
            return new DailyBadge(purchased, badgeRelapse, (Daily) master, locale);
        } else if (master instanceof Challenge && level != null) {
            return new ChallengeBadge(purchased, (Challenge) master, level, locale);
        }

        return null;
    }

    private boolean isAutoAdvanced() {
        return configApi.isAutoAdvanceSettingEnabled();
    }

    /**
     * Audio queue order: the title always, then breath if enabled, then one description picked at
     * random if tips are enabled.
     */
    private void playback(Exercise exercise) {
        LinkedList<MediaApiImpl.AudioType> types = new LinkedList<>();
        types.add(MediaApiImpl.AudioType.TITLE);

        if (configApi.isAudioBreathEnabled()) {
            types.add(MediaApiImpl.AudioType.BREATH);
        }
        if (configApi.isAudioTipsEnabled()) {
            types.add(new Random().nextBoolean() ? MediaApiImpl.AudioType.DESC1 : MediaApiImpl.AudioType.DESC2);
        }
        mediaApi.play(exercise, types);
    }

    // Feedback is asked after the first result and every eleventh one, or always when the debug flag is set.
    private boolean shouldShowFeedback(int counter) {
        boolean debug = preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.debug.end.feedback", false);
        // A counter of 0 also passes the modulo test.
        return debug || (counter == 1 || counter % ConfigApiImpl.SESSIONS_FOR_FEEDBACK == 0);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the tick chain so the runnable no longer fires after the ViewModel is gone, then
        // releases media.
        stopSession();
        mediaApi.destroy();
        Logger.i("Session ViewModel has been cleared");
    }
}
