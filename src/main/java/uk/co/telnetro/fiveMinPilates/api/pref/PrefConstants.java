/*
 * Holds the string keys under which app settings and state are read and written through
 * PreferenceApi, grouped by feature. All of them except LEGACY_EXE_ROW begin with the package name
 * as a shared prefix. The value of each constant is the lookup key itself, so editing a value
 * makes reads go to a different entry than the one already saved.
 */
package uk.co.telnetro.fiveMinPilates.api.pref;

public interface PrefConstants {

    String WORKOUT_TIME_KEY = "uk.co.telnetro.fiveMinPilates.workout.time";
    String OPEN_TIME_KEY = "uk.co.telnetro.fiveMinPilates.open.time";
    /**
     * The value ends with a colon, unlike every other key here; keep that character when editing
     * it.
     */
    String LAST_COMPLETED_MASTER_SESSION_KEY = "uk.co.telnetro.fiveMinPilates.last.completed.master.session:";
    String NOTIFICATION_FREE_CONTENT = "uk.co.telnetro.fiveMinPilates.notification.free.content";
    String NOTIFICATION_MOTIVATION = "uk.co.telnetro.fiveMinPilates.notification.motivation";
    String NOTIFICATION_STREAK = "uk.co.telnetro.fiveMinPilates.notification.streak";
    /**
     * The value ends in .session, which keeps it apart from the unlock timestamp key, whose value
     * ends in .last.completed.time.
     */
    String LAST_COMPLETED_SESSION_KEY = "uk.co.telnetro.fiveMinPilates.last.completed.session";
    String EXERCISE_RATIO_KEY = "uk.co.telnetro.fiveMinPilates.exercise.ratio";
    String AUDIO_TIPS_KEY = "uk.co.telnetro.fiveMinPilates.audio.tips";
    String AUDIO_BREATH_KEY = "uk.co.telnetro.fiveMinPilates.audio.breath";
    String AUTO_ADVANCE_KEY = "uk.co.telnetro.fiveMinPilates.auto.advance";
    String ACCOUNT_CREATE_NOTICE = "uk.co.telnetro.fiveMinPilates.account.create.notice";
    String WHATS_FREE_APPLIED = "uk.co.telnetro.fiveMinPilates.whats.free.applied";
    String ONBOARD_ONGOING = "uk.co.telnetro.fiveMinPilates.onboard.ongoing";
    String CONFIG_FONT_SCALE = "uk.co.telnetro.fiveMinPilates.font.scale";
    String RATING_KEY = "uk.co.telnetro.fiveMinPilates.rating";
    String GENDER_SELECTION = "uk.co.telnetro.fiveMinPilates.gender";

    // Locale settings
    String LANGUAGE_KEY = "uk.co.telnetro.fiveMinPilates.locale";

    // Tag for daily lock.
    String DAILY_LOCKED_SET_KEY = "uk.co.telnetro.fiveMinPilates.daily.locked.set";

    // Tags related to exercise unlock timeline
    String LAST_COMPLETED_UNLOCK_TIME_KEY = "uk.co.telnetro.fiveMinPilates.last.completed.time";

    // Dialog purchaser offer display counter
    String PURCHASE_OFFER_SEEN_TIMES = "uk.co.telnetro.fiveMinPilates.purchase.offer.seen.times";

    // Instructions
    String SHOW_WHATS_FREE_KEY = "uk.co.telnetro.fiveMinPilates.show.whats.free";

    // iOS receipt
    String IOS_RECEIPT_DATA = "uk.co.telnetro.fiveMinPilates.ios.receipt.key";

    // Concession
    String CONCESSION_STATUS_CACHE = "uk.co.telnetro.fiveMinPilates.concession.status.cache";
    String FREE_APPLY_TIME = "uk.co.telnetro.fiveMinPilates.free.apply.time";
    String CONCESSION_APPLY_TIME = "uk.co.telnetro.fiveMinPilates.concession.apply.time";
    String CONCESSION_OFFER_TIME = "uk.co.telnetro.fiveMinPilates.concession.offer.time";
    String CONCESSION_OPTION_ALLOWED = "uk.co.telnetro.fiveMinPilates.concession.option.allowed.key";
    /**
     * The stored key reads first.free.offer, not popup as the constant name suggests, so search by
     * value rather than by name when tracing saved data.
     */
    String CONCESSION_FREE_OFFER_POPUP = "uk.co.telnetro.fiveMinPilates.concession.first.free.offer.key";
    String CONCESSION_REQUIREMENT_COMPLETED = "uk.co.telnetro.fiveMinPilates.concession.requirement.completed.key";
    /**
     * The value has its own concession segment, so it does not collide with
     * LAST_COMPLETED_UNLOCK_TIME_KEY, which PurchaseApiImpl uses for the seven-day unlock timer.
     */
    String CONCESSION_LAST_COMPLETED_TIME = "uk.co.telnetro.fiveMinPilates.concession.last.completed.time";
    String CONCESSION_REAPPLY_AVAILABLE = "uk.co.telnetro.fiveMinPilates.concession.reapply";
    String CONCESSION_SHOW_REVIEW = "uk.co.telnetro.fiveMinPilates.concession.show.review";

    // Legacy keys
    String LEGACY_EXE_ROW = "exe_row";
}
