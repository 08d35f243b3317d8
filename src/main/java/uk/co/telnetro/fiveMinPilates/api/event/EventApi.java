/*
 * Declares the analytics calls the app makes: purchase, trial, upgrade, sharing, onboarding
 * answers, notification consent, font scale and first session.
 */
package uk.co.telnetro.fiveMinPilates.api.event;

public interface EventApi {

    void logBuyEvent();

    void logBadgeShared();

    void logFontScale();

    void logOnboardEvent(String key, String value);

    void logNotificationsAllowed(boolean flag);

    void logOnboardDismiss();

    void logFirstSession(String value);

    void logWhatFreeEvent();

    void logTrialEvent();

    void logUpgradeEvent();

}
