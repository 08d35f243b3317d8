/*
 * Sends the app's analytics events to Firebase Analytics and writes a log line after each send.
 * Each event is a fixed name plus at most one string parameter. Two calls also read stored
 * preferences. The font-scale event fires only when the scale differs from the last one logged.
 * The first-session event fires once, guarded by a stored flag.
 */
package uk.co.telnetro.fiveMinPilates.api.event;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class EventApiImpl implements EventApi {

    /**
     * Event names and bundle parameter keys passed to Firebase; changing a value here changes the
     * name recorded in analytics.
     */
    private static final String BUY_EVENT = "Buy";
    private static final String BADGE_SHARED = "BadgeShared";
    private static final String FONT_SCALE_EVENT = "Android_Font_Scale";
    private static final String FONT_SCALE_PARAM = "Scale";
    private static final String ANSWER_PARAM = "Answer";
    private static final String STATUS_PARAM = "Status";
    private static final String TABLE_PARAM = "Table";
    private static final String NOTIFICATIONS_ALLOWED = "OnboardNotifications";
    private static final String ONBOARD_DISMISS = "OnboardDismiss";
    private static final String FIRST_SESSION_EVENT = "First_Table";
    private static final String WHATS_FREE = "whats_free";
    private static final String TRIAL_EVENT = "Pilates_Trial";
    private static final String UPGRADE_EVENT = "Pilates_Upgrade";

    /**
     * Read by logFontScale for the current configuration's font scale.
     */
    private final Context context;
    private final FirebaseAnalytics firebaseAnalytics;
    private final PreferenceApi preferenceApi;

    @Inject
    public EventApiImpl(Context context, PreferenceApi preferenceApi) {
        this.context = context;
        // The Firebase instance is fetched once here and reused by every call.
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.preferenceApi = preferenceApi;
    }

    @Override
    public void logBuyEvent() {
        firebaseAnalytics.logEvent(BUY_EVENT, null);
        Logger.i("Log 'Buy' event to the analytics.");
    }

    @Override
    public void logBadgeShared() {
        firebaseAnalytics.logEvent(BADGE_SHARED, null);
        Logger.i("Log '%s' event to the analytics.", BADGE_SHARED);
    }

    @Override
    public void logFontScale() {
        float scale = context.getResources().getConfiguration().fontScale;
        Logger.i("Config Font Scale: %f", scale);
        // With nothing stored the default is -1, so the first call logs for any real scale. After
        // that the event fires again only when the scale changes. The check is exact float
        // equality against the value stored below.
        float storedScale = preferenceApi.getFloat("uk.co.telnetro.fiveMinPilates.font.scale", -1f);
        if (storedScale != scale) {
            Bundle bundle = new Bundle();
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale; for
            // example a scale of 1.149 becomes "1.15".
            bundle.putString(FONT_SCALE_PARAM, String.format(Locale.ENGLISH, "%.2f", scale));
            firebaseAnalytics.logEvent(FONT_SCALE_EVENT, bundle);
            Logger.i("Log '%s' event to the analytics with %.2f scale value", FONT_SCALE_EVENT, scale);
            // Stored only after a send, so the next call with the same scale is skipped.
            preferenceApi.putFloat("uk.co.telnetro.fiveMinPilates.font.scale", scale);
        }
    }

    @Override
    public void logOnboardEvent(String key, String value) {
        // The caller's key becomes the event name itself, and the answer goes under the Answer
        // parameter.
        Bundle bundle = new Bundle();
        bundle.putString(ANSWER_PARAM, value);
        firebaseAnalytics.logEvent(key, bundle);
        Logger.i("Log '%s' event to the analytics with the value: %s", key, value);
    }

    @Override
    public void logNotificationsAllowed(boolean flag) {
        Bundle bundle = new Bundle();
        String status = flag ? "Allowed" : "NotAllowed";
        bundle.putString(STATUS_PARAM, status);
        firebaseAnalytics.logEvent(NOTIFICATIONS_ALLOWED, bundle);
        Logger.i("Log '%s' event to the analytics with the value: %s", NOTIFICATIONS_ALLOWED, status);
    }

    @Override
    public void logTrialEvent() {
        firebaseAnalytics.logEvent(TRIAL_EVENT, null);
        Logger.i("Log '%s' event to the analytics.", TRIAL_EVENT);
    }

    @Override
    public void logUpgradeEvent() {
        firebaseAnalytics.logEvent(UPGRADE_EVENT, null);
        Logger.i("Log '%s' event to the analytics.", UPGRADE_EVENT);
    }

    @Override
    public void logOnboardDismiss() {
        firebaseAnalytics.logEvent(ONBOARD_DISMISS, null);
        Logger.i("Log '%s' event to the analytics.", ONBOARD_DISMISS);
    }

    @Override
    public void logFirstSession(String value) {
        // The preference key is the event name. Once it is true, every later call returns here, so
        // only the first call's value is ever sent.
        boolean fired = preferenceApi.getBool(FIRST_SESSION_EVENT, false);
        if (fired) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(TABLE_PARAM, value);
        firebaseAnalytics.logEvent(FIRST_SESSION_EVENT, bundle);
        Logger.i("Log '%s' event to the analytics with the value: %s", FIRST_SESSION_EVENT, value);
        // Set after logging, so if logEvent throws, the flag stays false and the next call tries
        // again.
        preferenceApi.putBool(FIRST_SESSION_EVENT, true);
    }

    @Override
    public void logWhatFreeEvent() {
        firebaseAnalytics.logEvent(WHATS_FREE, null);
        Logger.i("Log '%s' event to the analytics.", WHATS_FREE);
    }

}
