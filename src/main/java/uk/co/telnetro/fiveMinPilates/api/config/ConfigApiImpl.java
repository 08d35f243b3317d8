/*
 * Keeps the app's settings and progress markers in a PreferenceApi key-value store, and posts two
 * kinds of feedback to remote endpoints over HTTP. Each getter reads a fixed key and falls back to
 * a default that stands for "not set", and the matching setter writes the same key, so setters and
 * getters pair only through identical key strings. Rating and review prompts are chosen by
 * matching a count against fixed tables, and a review also needs a stored rating of exactly 5. The
 * two feedback methods build a query string, POST an empty body with OkHttp, and report the
 * outcome through an RxJava Observable.
 */
package uk.co.telnetro.fiveMinPilates.api.config;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.menu.entity.ExerciseRatio;
import uk.co.telnetro.fiveMinPilates.menu.entity.WorkoutTime;
import uk.co.telnetro.fiveMinPilates.onboard.state.OnboardQuestionType;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Master;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.cancel.CancelAnswer;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class ConfigApiImpl implements ConfigApi {
    /**
     * Attached to both feedback requests built below.
     */
    private static final String REQUEST_TAG = "config.request.tag";

    private final OkHttpClient okHttpClient;
    /**
     * Held only in memory: it is null until provide is called and is not written to preferences,
     * so a new instance starts without it.
     */
    private List<CancelAnswer> cancelAnswers;

    public static final int SESSIONS_FOR_FEEDBACK = 11;

    /**
     * Counts at which shouldRate returns true; the count must equal an entry exactly, e.g. 6 gives
     * true and 7 gives false.
     */
    private static final int[] ASK_RATING_AT_DAY = { 1, 6, 14, 34, 54, 74, 94 };
    /**
     * Each entry is one more than the matching rating entry, e.g. rating at 6 and review at 7;
     * canReview also needs the stored rating to match RATE_FOR_REVIEW_REQUIRED.
     */
    private static final int[] ASK_REVIEW_AT_DAY = { 2, 7, 15, 35, 55, 75, 95 };
    /**
     * Compared with exact float equality, so only a rating saved as exactly 5 passes; 4.5 does
     * not.
     */
    private static final float RATE_FOR_REVIEW_REQUIRED = 5;

    Context context;
    PreferenceApi preferenceApi;

    @Inject
    public ConfigApiImpl(Context context, PreferenceApi preferenceApi) {
        this.context = context;
        this.preferenceApi = preferenceApi;
        // One client per instance, used by both feedback submissions.
        this.okHttpClient = new OkHttpClient();
    }

    @Override
    public void logFirstTimeOpen() {
        // -1 is the "never stored" default from getFirstTimeOpen, so the timestamp is written only
        // on the first call; later calls just log the stored value.
        long firstTimeOpen = getFirstTimeOpen();
        if (firstTimeOpen == -1) {
            firstTimeOpen = System.currentTimeMillis();
            preferenceApi.putLong("uk.co.telnetro.fiveMinPilates.open.time", firstTimeOpen);
        }
        Logger.i("First time open at: %s", AppUtils.toDate(firstTimeOpen));
    }

    @Override
    public boolean isFirstTimeOpen() {
        final long firstTimeOpen = getFirstTimeOpen();
        long millisDiff = System.currentTimeMillis() - firstTimeOpen;
        // If logFirstTimeOpen has not run, the stored value is -1 and the difference is the whole
        // current time in milliseconds, so this returns false.
        return millisDiff < 8000L; // Quantify 'almost the same' as first 8 seconds
    }

    @Override
    public long getFirstTimeOpen() {
        return preferenceApi.getLong("uk.co.telnetro.fiveMinPilates.open.time", -1);
    }

    @Override
    public String getFontScale() {
        Resources res = context.getResources();
        // Formats the font scale with two decimals in an English locale so the separator is always
        // a dot, e.g. 1.0 becomes "1.00" and 1.15 becomes "1.15".
        Configuration config = new Configuration(res.getConfiguration());
        return String.format(Locale.ENGLISH,"%.2f", config.fontScale);
    }

    @Override
    public void setOnboardOngoing(boolean started) {
        preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.onboard.ongoing", started);
    }

    @Override
    public boolean isOnboardOngoing() {
        return preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.onboard.ongoing", false);
    }

    @Override
    public void storeAnswer(OnboardQuestionType onboardQuestionType, int answer) {
        // The enum constant's name is the preference key, so renaming a constant orphans its
        // stored answer; getAnswer then returns -1.
        preferenceApi.putInt(onboardQuestionType.name(), answer);
    }

    @Override
    public int getAnswer(OnboardQuestionType onboardQuestionType) {
        return preferenceApi.getInt(onboardQuestionType.name(), -1);
    }

    @Override
    public boolean shouldRate(int quantity) {
        for (int day : ASK_RATING_AT_DAY) {
            if (quantity == day) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void saveRating(float rating) {
        preferenceApi.putFloat("uk.co.telnetro.fiveMinPilates.rating", rating);
        Logger.i("Save user rating: %f", rating);
    }

    @Override
    public boolean canReview(int quantity) {
        // 0 is the default when no rating was saved; it never equals 5, so no review is offered
        // before a rating is saved.
        float rate = preferenceApi.getFloat("uk.co.telnetro.fiveMinPilates.rating", 0);
        Logger.i("Get user rating: %f", rate);
        for (int day : ASK_REVIEW_AT_DAY) {
            if (quantity == day && rate == RATE_FOR_REVIEW_REQUIRED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean migrateLastCompleted() {
        // -1 means the old single-value key is absent, so the method returns false; after one
        // migration the key is cleared and later calls also return false.
        int completedSessionId = preferenceApi.getInt("uk.co.telnetro.fiveMinPilates.last.completed.session", -1);
        if (completedSessionId != -1) {
            // Old single-value entry belonged to the Ultimate table (master ID 7)
            this.setLastCompletedSession(7, completedSessionId);
            Logger.i("Ultimate completed session [%d] has been migrated.", completedSessionId);

            // Clearing after copying makes the migration happen once; without it each call would
            // overwrite master 7's entry with the old value.
            preferenceApi.clear("uk.co.telnetro.fiveMinPilates.last.completed.session");
            return true;
        }

        return false;
    }

    @Override
    public void setLastCompletedSession(int masterId, int session) {
        // The key is suffixed with the master ID, e.g. master 7 uses "...master.session:7", so
        // each master keeps its own last session; the getter returns -1 for a master with nothing
        // stored.
        preferenceApi.putInt("uk.co.telnetro.fiveMinPilates.last.completed.master.session:" + masterId, session);
        Logger.i("Save last completed session ID: %s [%d]", session, masterId);
    }

    @Override
    public int getLastCompletedSession(int masterId) {
        return preferenceApi.getInt("uk.co.telnetro.fiveMinPilates.last.completed.master.session:" + masterId, -1);
    }

    @Override
    public void saveWorkoutTimeSetting(WorkoutTime workoutTime) {
        preferenceApi.putString("uk.co.telnetro.fiveMinPilates.workout.time", workoutTime.name());
        Logger.i("Save workout time: %s", workoutTime.name());
    }

    @Override
    public WorkoutTime getWorkoutTimeSetting() {
        // When nothing is stored, TIME_5's name is read and converted through WorkoutTime.define
        // like any stored name.
        WorkoutTime timeSelected = WorkoutTime.define(preferenceApi.getString("uk.co.telnetro.fiveMinPilates.workout.time", WorkoutTime.TIME_5.name()));
        Logger.i("Workout time retrieved: %s", timeSelected.name());
        return timeSelected;
    }

    @Override
    public void saveExerciseRatioSetting(ExerciseRatio exerciseRatio) {
        preferenceApi.putString("uk.co.telnetro.fiveMinPilates.exercise.ratio", exerciseRatio.name());
        Logger.i("Save exercise ratio: %s", exerciseRatio.name());
    }

    @Override
    public ExerciseRatio getExerciseRatioSetting() {
        // When nothing is stored, MEDIUM's name is read and converted through
        // ExerciseRatio.define.
        ExerciseRatio exerciseRatio = ExerciseRatio.define(preferenceApi.getString("uk.co.telnetro.fiveMinPilates.exercise.ratio", ExerciseRatio.MEDIUM.name()));
        Logger.i("Exercise ratio retrieved: %s", exerciseRatio.name());
        return exerciseRatio;
    }

    @Override
    public void setAutoAdvanceSetting(boolean autoAdvance) {
        preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.auto.advance", autoAdvance);
        Logger.i("Set auto advance opt: %s", autoAdvance);
    }

    @Override
    public boolean isAutoAdvanceSettingEnabled() {
        // Defaults to false when never set, unlike the audio options below, which default to true.
        boolean autoAdvance = preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.auto.advance", false);
        Logger.i("Get auto advance opt: %s", autoAdvance);
        return autoAdvance;
    }

    @Override
    public void provide(List<CancelAnswer> cancelAnswers) {
        this.cancelAnswers = cancelAnswers;
    }

    @Override
    public List<CancelAnswer> getCancelAnswers() {
        return cancelAnswers;
    }

    @Override
    public Observable<Boolean> submitCancelFeedback(String lang, String subLabel, String reason, String reasonOther) {
        // Nothing is sent until the Observable is subscribed, and each subscription builds and
        // enqueues its own request.
        return Observable.create(emitter -> {
            // Caller values go through AppUtils.encode. A null reasonother becomes an empty
            // string.
            String paramsRaw = String.format(Locale.ENGLISH,"%s=%s&" +
                    "%s=%s&" +
                    "%s=%s&" +
                    "%s=%s&" +
                    "%s=%s&" +
                    "%s=%s&" +
                    "%s=%s",
                "type", "store",
                    "appid", "5MinutePilates",
                    "platform", "android",
                    "lang", AppUtils.encode(String.valueOf(lang)),
                    "reason", AppUtils.encode(String.valueOf(reason)),
                    "reasonother", (reasonOther != null ? AppUtils.encode(reasonOther) : ""),
                    "subscription", AppUtils.encode(String.valueOf(subLabel))
            );
            // All data travels in the query string; the base address passes through
            // AppUtils.serviceUrl before "?" and the parameters are appended.
            String urlRaw = AppUtils.serviceUrl("https://cancel-feedback.example/submitcancellation").concat("?").concat(paramsRaw);

            // The POST body is empty with no media type, since the parameters are already in the
            // URL.
            RequestBody body = RequestBody.create(null, new byte[]{});
            Request request = new Request.Builder()
                    .url(urlRaw)
                    .tag(REQUEST_TAG)
                    .post(body)
                    .build();

            Logger.i("Submit cancel feedback url: %s", urlRaw);

            // enqueue runs the call on OkHttp's own threads, so the emitter is signalled from
            // there rather than from the subscribing thread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    Logger.e("Send cancel feedback failed: %s", e.getMessage());
                    e.printStackTrace();
                    emitter.onError(e);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    ResponseBody responseBody = response.body();
                    // Only status 200 counts as success and emits a single true; any other code,
                    // including other 2xx codes, becomes an error.
                    if (response.code() == 200) {
                        Logger.i("Completed. Message: %s", responseBody.string());
                        emitter.onNext(true);
                    } else {
                        Logger.e("Send cancel feedback failed. Code: %d. Message: %s", response.code(), responseBody.string());
                        Exception throwable = new Exception("Submission feedback is not 200 OK");
                        emitter.onError(throwable);
                    }
                    // The body is read once through string() for the log line in either branch,
                    // then closed.
                    responseBody.close();
                }
            });
        });
    }

    @Override
    public void setAudioBreathSetting(boolean audioBreath) {
        preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.audio.breath", audioBreath);
        Logger.i("Set audio breath opt: %s", audioBreath);
    }

    @Override
    public boolean isAudioBreathEnabled() {
        boolean audioBreath = preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.audio.breath", true);
        Logger.i("Get audio breath opt: %s", audioBreath);
        return audioBreath;
    }

    @Override
    public void setAudioTipsSetting(boolean audioTips) {
        preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.audio.tips", audioTips);
        Logger.i("Set audio tips opt: %s", audioTips);
    }

    @Override
    public boolean isAudioTipsEnabled() {
        boolean audioTips = preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.audio.tips", true);
        Logger.i("Get audio tips opt: %s", audioTips);
        return audioTips;
    }

    @Override
    public void setShowWhatsFree(boolean show) {
        preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.show.whats.free", show);
    }

    @Override
    public boolean isShowWhatsFree() {
        return preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.show.whats.free", true);
    }

    @Override
    public Observable<Boolean> submitSessionFeedback(String name, int level, int id, String userMessage) {
        return Observable.create(emitter -> {
            // Session name, level and id are packed into the os value, e.g. name "Core", level 2,
            // id 5 gives "Android Pilates Core 2 5 " with a trailing space, before encoding.
            String os = String.format(Locale.ENGLISH, "Android Pilates %s %d %d ", name, level, id);
            String paramsRaw = String.format(Locale.ENGLISH,
                    "os=%s&" +
                    "message=%s",
                    AppUtils.encode(os),
                    AppUtils.encode(userMessage)
            );
            // Same pattern as submitCancelFeedback: parameters in the query, empty POST body,
            // result through the emitter.
            String urlRaw = AppUtils.serviceUrl("https://session-feedback.example/appfeedback").concat("?").concat(paramsRaw);
            RequestBody body = RequestBody.create(null, new byte[]{});
            Request request = new Request.Builder()
                    .url(urlRaw)
                    .tag(REQUEST_TAG)
                    .post(body)
                    .build();

            Logger.i("Submit session feedback url: %s", urlRaw);

            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    Logger.e("Send cancel feedback failed: %s", e.getMessage());
                    e.printStackTrace();
                    emitter.onError(e);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    ResponseBody responseBody = response.body();
                    // Status 200 emits true; any other code, or a network failure in onFailure,
                    // reaches the subscriber as an error.
                    if (response.code() == 200) {
                        Logger.i("Completed [200]. Message: '%s'", responseBody.string());
                        emitter.onNext(true);
                    } else {
                        Logger.e("Send sessions feedback failed. Code: %d. Message: %s", response.code(), responseBody.string());
                        Exception throwable = new Exception("Submission feedback is not 200 OK");
                        emitter.onError(throwable);
                    }
                    responseBody.close();
                }
            });
        });
    }

    @Override
    public Set<String> getDailyLockedSet() {
        // Returns the stored set, or a new empty HashSet when none is stored.
        Set<String> daySet = preferenceApi.getStringSet("uk.co.telnetro.fiveMinPilates.daily.locked.set", new HashSet<>());
        return daySet;
    }

    @Override
    public String getDailyLockedKey(Master master, Session session) {
        String table = master.getTable();
        int id = session.getId();
        // Joins the master's table and the session ID with a hyphen, e.g. table "core" and id 3
        // give "core-3", so equal IDs in different tables stay distinct.
        return String.format(Locale.ENGLISH,"%s-%d", table, id);
    }

    @Override
    public void lockDaily(Master master, Session session) {
        String daySessionKey = getDailyLockedKey(master, session);
        Set<String> daySet = getDailyLockedSet();
        // Adds to the set read back from preferences and stores the whole set again; locking an
        // already locked session leaves the set unchanged because duplicates are ignored.
        daySet.add(daySessionKey);
        preferenceApi.putStringSet("uk.co.telnetro.fiveMinPilates.daily.locked.set", daySet);
        Logger.i("Unlocked Daily [%s] stored, completed & locked", daySessionKey);
    }
}
