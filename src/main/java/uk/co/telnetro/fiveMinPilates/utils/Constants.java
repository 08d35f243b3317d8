/*
 * Shared compile-time values for the app: fixed content ids, asset folder names and path patterns,
 * date formats, external web addresses, and small numeric limits. Fields declared in an interface
 * are implicitly public, static and final, so classes read them directly as Constants.X or by
 * implementing the interface.
 */
package uk.co.telnetro.fiveMinPilates.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public interface Constants {

    int WEEKDAYS = 7;

    int SIMPLE_DAILY_ID = 1;
    int FATBURNER_DAILY_ID = 3;

    int BEGINNER_CHALLENGE_ID = 1;
    int ELEVATE_CHALLENGE_ID = 7;

    String EMPTY = "";

    String END_FOLDER = "end";
    String EXERCISE_FOLDER = "exercise";
    String AUDIO_FOLDER = "audio";
    String ANIMATIONS_FOLDER = "animations";
    /**
     * A path pattern filled with String.format and an exercise number, so 5 gives
     * "animations/exercise_5.json" where the separator is "/".
     */
    String ANIMATIONS_EXERCISE_FORMAT = ANIMATIONS_FOLDER + File.separator + "exercise_%d.json";

    String DATE_FORMAT_VALUE = "dd MMM yyyy";

    SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy|HH:mm:ss", Locale.ENGLISH);
    SimpleDateFormat LONG_DATE_FORMAT = new SimpleDateFormat("dd EEEE MMM yyyy | HH:mm:ss", Locale.ENGLISH);
    SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
    /**
     * Produces an eight-digit yyyyMMdd string, which DatabaseUtils.parseDailyId turns into an int
     * id for the day.
     */
    SimpleDateFormat DAILY_ID_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

    String SPACE = " ";
    String SHARE_URL = "http://studio-one.example/Apps/5MinutePilates/share?url=";
    String MANAGE_LINK = "https://play.google.com/store/account/subscriptions";
    String MANAGE_URL_FORMAT = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s";
    String CANCEL_FEEDBACK_API = "https://studio-one.example/submitcancellation";
    String SESSION_FEEDBACK_API = "https://calm-sessions.example/appfeedback";
    String PRIVACY_POLICY = "https://www.iubenda.com/privacy-policy/YOUR_IUBENDA_ID";
    String TERMS = "https://www.iubenda.com/terms-and-conditions/YOUR_IUBENDA_ID";
    String SERENITY_LINK = "https://calm-sessions.example/app";

    /**
     * 24*60*60 is computed as an int (86,400) and then widened by the long 1000L, giving
     * 86,400,000.
     */
    long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;

    int MIN_PASS_LENGTH = 6;
    float MAX_FONT_SCALE = 1.5f;

    /**
     * Holds one "1" entry for each of the WEEKDAYS (7) days.
     */
    String[] DEFAULT_WEEKDAYS = new String[]{"1", "1", "1", "1", "1", "1", "1"};
}
