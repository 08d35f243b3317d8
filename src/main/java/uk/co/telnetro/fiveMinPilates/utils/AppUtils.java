/*
 * Static helpers for the rest of the app, with no shared state between calls: connectivity and
 * permission checks, device-report text, email and password validation, intents that open the
 * store, browser, settings, share sheets and a support email, and a Play in-app review flow. The
 * rest converts millisecond durations and timestamps into plural-aware text, dates, hour and
 * minute pairs and weekdays, and builds URL-encoded strings and asset paths for exercise audio.
 * The only asynchronous paths are emailSupport, which waits for collected log files before opening
 * the mail chooser, and requestReview, which chains two Play tasks before reporting back through
 * its callback.
 */
package uk.co.telnetro.fiveMinPilates.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.weekday.WeekDay;

public final class AppUtils {

    /**
     * Returns false for a null context or when no connectivity service is available; a network
     * that is still connecting counts as connected.
     */
    public static boolean isNetworkConnected(@Nullable Context context) {
        if (context == null) return false;
        Object connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity instanceof ConnectivityManager) {
            ConnectivityManager connectivityManager
                    = ((ConnectivityManager) connectivity);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }
        return false;
    }

    public static String getDeviceInfo() {
        return "Build.PRODUCT: " + Build.PRODUCT +
                "\nBuild.MANUFACTURER: " + Build.MANUFACTURER +
                "\nBuild.BRAND: " + Build.BRAND +
                "\nBuild.DEVICE: " + Build.DEVICE +
                "\nBuild.MODEL: " + Build.MODEL +
                "\nBuild.HARDWARE: " + Build.HARDWARE +
                "\nBuild.FINGERPRINT: " + Build.FINGERPRINT +
                "\nVERSION NAME: 5.6.2" +
                "\nVERSION CODE: 69";
    }

    /**
     * Builds a multi-line report for support emails; the Google Play services lines are added only
     * when a context is given, and any exception while reading them is printed and skipped, so the
     * rest of the report is still returned.
     */
    @NonNull
    public static String buildDeviceInfo(@Nullable Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("Model: ").append(Build.MODEL);
        sb.append("\nManufactured: ").append(Build.MANUFACTURER);
        sb.append("\nBrand: ").append(Build.BRAND);
        sb.append("\nAndroid OS version: ").append(Build.VERSION.RELEASE);
        sb.append("\nHardware : ").append(Build.HARDWARE);
        sb.append("\nSDK Version : ").append(Build.VERSION.SDK_INT);

        if (context != null) {
            try {
                GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
                sb.append("\n").append("GooglePlay client version : ").append(apiAvailability.getClientVersion(context));
                sb.append("\n").append("GooglePlay apk version : ").append(apiAvailability.getApkVersion(context));
                sb.append("\n").append("GooglePlay response code: ").append(apiAvailability.isGooglePlayServicesAvailable(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sb.append("\nVersion name: 5.6.2");
        sb.append("\nVersion code: 69");

        return sb.toString();
    }

    /**
     * Null or empty input fails before the platform email pattern is tried.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Accepts any non-empty password at least Constants.MIN_PASS_LENGTH characters long, with no
     * check on its content.
     */
    public static boolean isValidPassword(String target) {
        return !TextUtils.isEmpty(target) && target.length() >= Constants.MIN_PASS_LENGTH;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }

    public static boolean isSApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static void assertMainThread() {
        assertMainThread("None");
    }

    /**
     * Throws a RuntimeException carrying the label when called on the main thread, and returns
     * quietly on any other thread.
     */
    public static void assertMainThread(String label) {
        if (AppUtils.isMainThread()) {
            throw new RuntimeException("We are on main thread dude! Label: " + label);
        }
    }

    /**
     * Starts the package's launch activity as the root of a fresh task through the application
     * context, then ends the process with exit code 0 so that the app comes back in a new process.
     */
    public static void restart(Activity activity) {
        Intent mStartActivity;

        Context appCtx = activity.getApplicationContext();

        mStartActivity = Intent.makeRestartActivityTask(appCtx.getPackageManager().getLaunchIntentForPackage(appCtx.getPackageName()).getComponent());
        appCtx.startActivity(mStartActivity);
        Runtime.getRuntime().exit(0);
    }

    public static void openOnStore(@NonNull Context context) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=uk.co.telnetro.fiveMinPilates");
        Intent openApp = new Intent(Intent.ACTION_VIEW, uri);
        // Any failure to start the viewer, such as no app handling the intent, is swallowed, so
        // the call does nothing in that case.
        try {
            context.startActivity(openApp);
        } catch (Exception ignored) {
        }
    }

    public static void followToBrowser(@NonNull Context context, @NonNull String url) {
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        try {
            context.startActivity(i);
        } catch (Exception ignored) {
        }
    }

    public static void share(@NonNull Context context, @NonNull String title, @NonNull String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Log files are collected asynchronously and the email is built on the main thread once their
     * URIs arrive, so attachments are always the freshly collected files; the body is the
     * buildDeviceInfo report.
     */
    public static void emailSupport(@NonNull Context context) {
        LogCollector.getInstance().collect(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uris -> {
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@fitness-app.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.support_subject));
                    intent.putExtra(Intent.EXTRA_TEXT, buildDeviceInfo(context));
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
                    // NEW_TASK is set on both the email intent and the chooser so that a
                    // non-activity context can start them.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        Intent chooser = Intent.createChooser(intent, context.getString(R.string.email_support));
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(chooser);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    public static void shareBadge(@NonNull Context context, @NonNull String badgeTitle, @NonNull String link) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.badge_share_title));
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.badge_share_content, badgeTitle + " " + link));
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Picks a uniformly random element; an empty list makes nextInt(0) throw
     * IllegalArgumentException, and the same holds for an empty array in randomText.
     */
    public static <T> T randomObject(List<T> items) {
        return items.get(new Random().nextInt(items.size()));
    }

    public static String randomText(String[] texts) {
        return texts[new Random().nextInt(texts.length)];
    }

    /**
     * Each unit is the remainder after the larger units are removed, with seconds dropped:
     * 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, printed as "1 day 1 hour 1 min".
     * Zero units are still printed, and negative input returns an empty string.
     */
    public static String dumpTimePeriod(long durationInMillis) {
        if (durationInMillis < 0) return "";

        long days = TimeUnit.MILLISECONDS.toDays(durationInMillis);
        long hours = TimeUnit.MILLISECONDS.toHours(durationInMillis) - TimeUnit.DAYS.toHours(days);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis)
                - TimeUnit.DAYS.toMinutes(days)
                - TimeUnit.HOURS.toMinutes(hours);

        return String.format(days == 1 ? "%d day" : "%d days", days)
                + " " +
                String.format(hours == 1 ? "%d hour" : "%d hours", (int) hours)
                + " " +
                String.format(minutes == 1 ? "%d min" : "%d minutes", (int) minutes);
    }

    public static String dumpDate(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH);
        return sdf.format(new Date(millis));
    }

    /**
     * Returns null for zero or negative durations. Unlike dumpTimePeriod, leading zero units are
     * left out: 5400000 ms is 0 days, 1 hour and 30 minutes, so only the hour and minute strings
     * are joined. Once days is above zero, hours and minutes are always shown, even when zero.
     */
    public static String buildTimePeriod(Context context, long durationInMillis) {
        if (durationInMillis <= 0) return null;

        long days = TimeUnit.MILLISECONDS.toDays(durationInMillis);
        long hours = TimeUnit.MILLISECONDS.toHours(durationInMillis) - TimeUnit.DAYS.toHours(days);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis)
                - TimeUnit.DAYS.toMinutes(days)
                - TimeUnit.HOURS.toMinutes(hours);

        // getQuantityString picks the plural form for the count, and String.format then puts the
        // count into that form.
        String minString = String.format(context.getResources().getQuantityString(R.plurals.minutes_pl, (int) minutes), (int) minutes);
        String hourString = String.format(context.getResources().getQuantityString(R.plurals.hours_pl, (int) hours), (int) hours);
        String dayString = String.format(context.getResources().getQuantityString(R.plurals.days_pl, (int) days), days);

        if (days == 0 && hours == 0) {
            return minString;
        } else if (days == 0 && hours > 0) {
            return hourString + " " + minString;
        } else {
            return dayString + " " + hourString + " " + minString;
        }
    }

    /**
     * Zero is treated as "no date" and gives null here, while toLongDate and toDate return the
     * text "NULL" instead.
     */
    @Nullable
    public static String toDay(long millis) {
        if (millis == 0L) {
            return null;
        }
        return Constants.DAY_FORMAT.format(millis);
    }

    public static String toLongDate(long millis) {
        if (millis == 0L) {
            return "NULL";
        }
        return Constants.LONG_DATE_FORMAT.format(millis);
    }

    public static String toDate(long millis) {
        if (millis == 0L) {
            return "NULL";
        }
        return Constants.DATE_FORMAT.format(millis);
    }

    /**
     * Sets the time of day to exactly 12:00:00.000 and keeps the date fields.
     */
    public static void setMidday(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 12);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Unlike TextUtils.isEmpty alone, this also rejects strings made only of whitespace.
     */
    public static boolean isNotEmpty(@Nullable String text) {
        return !TextUtils.isEmpty(text) && !text.trim().isEmpty();
    }

    /**
     * Shows only whole days and hours, with minutes dropped. For example, 1 day and 0 hours gives
     * only the day string, and 0 days and 5 hours gives only the hour string. Anything under an
     * hour prints as zero hours, and negative input returns an empty string.
     */
    public static String parseTimeLeftPeriod(Context context, long timeInMillis) {
        if (timeInMillis < 0) return "";

        long days = TimeUnit.MILLISECONDS.toDays(timeInMillis);
        long hours = TimeUnit.MILLISECONDS.toHours(timeInMillis) - TimeUnit.DAYS.toHours(days);

        String hourString = String.format(context.getResources().getQuantityString(R.plurals.hours_pl, (int) hours), (int) hours);
        String dayString = String.format(context.getResources().getQuantityString(R.plurals.days_pl, (int) days), days);

        return days != 0
                ? (hours == 0 ? dayString : dayString + " " + hourString)
                : hourString;
    }

    /**
     * Requests review info and, when that succeeds, launches the review flow. The callback, which
     * may be null, receives true after the flow finishes or after the request fails, so callers
     * continue in either case without learning the outcome.
     */
    public static void requestReview(@NonNull Activity activity,
                                     Observer<Boolean> callback) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        Logger.i("AppReview has been requested");
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Logger.i("AppReview allowed. Request...");

                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // The flow has finished; continue regardless of the result.
                    Logger.i("AppReview: Continue...");
                    if (callback != null) {
                        callback.onChanged(true);
                    }
                });
            } else {
                // There was some problem, continue regardless of the result.
                Logger.w("Review request was unsuccessful");
                if (callback != null) {
                    callback.onChanged(true);
                }
            }
        });
    }

    /**
     * Before API 33 there is no runtime notification permission, so this returns true there
     * without checking.
     */
    public static boolean areNotificationsAllowed(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Hour and minute are read in the default time zone, with the hour on the 24-hour clock.
     */
    public static Pair<Integer, Integer> extractHourMin(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return new Pair<>(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * Splits on the colon, so "07:45" gives (7, 45). Input without exactly one colon returns null,
     * and a non-numeric part throws NumberFormatException.
     */
    public static Pair<Integer, Integer> extractHourMin(String time) {
        String[] parts = time.split(":");
        if (parts.length == 2) {
            return new Pair<>(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        }
        return null;
    }

    public static void openSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Two calendars are on the same day when both the day of year and the year match; each is read
     * in its own time zone.
     */
    public static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR) && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    /**
     * A service URL with its scheme and host replaced by the system property
     * "fiveMinPilates.serviceUrl" when set (a local replacement server), else unchanged.
     */
    public static String serviceUrl(String url) {
        String base = System.getProperty("fiveMinPilates.serviceUrl");
        // Everything from the scheme up to the first slash or question mark is replaced by the
        // property value, and the path and query are kept. replaceFirst reads the value as a
        // replacement pattern, so any dollar sign or backslash in it is treated specially.
        return base == null ? url : url.replaceFirst("^https?://[^/?]+", base);
    }

    /**
     * Encodes for a URL query, so spaces become plus signs. Null is returned only if UTF-8 is
     * unsupported, which the Java platform does not allow in practice.
     */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Both the folder and the file suffix use the upper-cased locale; locale "en" with file name
     * "Plank" gives audio/exercise/EN/Plank_EN.m4a.
     */
    public static String buildAudio(@NonNull String locale, @NonNull String fileName) {
        return "audio" + File.separator + "exercise" + File.separator + locale.toUpperCase() + File.separator + String.format(Locale.ENGLISH, "%s_%s.m4a", fileName, locale.toUpperCase());
    }

    public static String buildEndAudio(@NonNull String locale) {
        return "audio" + File.separator + "end" + File.separator + String.format(Locale.ENGLISH, "End_%s.m4a", locale.toUpperCase());
    }

    /**
     * Null and empty collections give the same marker text, and each item is otherwise followed by
     * a semicolon and a newline.
     */
    public static <T> String dumpCollection(@Nullable Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return "Null or Empty";
        }
        StringBuilder builder = new StringBuilder();
        for (T item : collection) {
            builder.append(item.toString()).append(";\n");
        }
        return builder.toString();
    }

    /**
     * Maps today's Calendar weekday, in the default time zone, through WeekDay.byWeekDay.
     */
    public static WeekDay getTodayWeekDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return WeekDay.byWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Returns the raw Calendar constant, from SUNDAY = 1 to SATURDAY = 7, for the given timestamp
     * in the default time zone.
     */
    public static int getWeekday(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
