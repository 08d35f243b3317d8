package uk.co.telnetro.fiveMinPilates.utils;

import android.util.Log;

import java.util.Locale;

/**
 * Static app logger: formats the message, writes it to logcat and hands it to LogCollector.
 */
public final class Logger {

    private static final String TAG = "FiveMinPilates";

    public enum LogType {
        INFO, WARNING, ERROR
    }

    private Logger() {
    }

    public static void i(String format, Object... args) {
        String message = format(format, args);
        Log.i(TAG, message);
        LogCollector.getInstance().writeInternal(LogType.INFO, TAG, message);
    }

    public static void w(String format, Object... args) {
        String message = format(format, args);
        Log.w(TAG, message);
        LogCollector.getInstance().writeInternal(LogType.WARNING, TAG, message);
    }

    public static void e(String format, Object... args) {
        String message = format(format, args);
        Log.e(TAG, message);
        LogCollector.getInstance().writeInternal(LogType.ERROR, TAG, message);
    }

    public static void logEx(Throwable throwable, String format, Object... args) {
        e(format(format, args) + "\n" + Log.getStackTraceString(throwable));
    }

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(format)
                : String.format(Locale.ENGLISH, format, args);
    }
}
