/*
 * Static logging that formats each message once. It then writes the message to logcat under one
 * fixed tag at the matching priority, and passes it with the app's own level to LogCollector's
 * single instance.
 */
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
        write(LogType.INFO, Log.INFO, format(format, args));
    }

    public static void w(String format, Object... args) {
        write(LogType.WARNING, Log.WARN, format(format, args));
    }

    public static void e(String format, Object... args) {
        write(LogType.ERROR, Log.ERROR, format(format, args));
    }

    public static void logEx(Throwable throwable, String format, Object... args) {
        // The combined text goes through e with no arguments, so format returns it unchanged and a
        // % in the trace is not read as a format specifier.
        e(format(format, args) + "\n" + Log.getStackTraceString(throwable));
    }

    private static void write(LogType type, int priority, String message) {
        Log.println(priority, TAG, message);
        LogCollector.getInstance().writeInternal(type, TAG, message);
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is used as it is, so a literal % needs no escaping. A null
        // format becomes "null".
        return args == null || args.length == 0 ? String.valueOf(format)
                : String.format(Locale.ENGLISH, format, args);
    }
}
