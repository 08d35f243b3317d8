/*
 * Typed key-value store used with the PrefConstants keys: each getter pairs a key with a fallback
 * value, each putter writes one value, clear takes one key and clean takes none.
 */
package uk.co.telnetro.fiveMinPilates.api.pref;

import java.util.Set;

public interface PreferenceApi {

    int getInt(String tag, int def);

    void putInt(String tag, int value);

    boolean getBool(String tag, boolean def);

    void putBool(String tag, boolean value);

    float getFloat(String tag, float def);

    long getLong(String tag, long def);

    void putLong(String tag, long value);

    void putFloat(String tag, float value);

    String getString(String tag, String def);

    void putString(String tag, String value);

    Set<String> getStringSet(String tag, Set<String> def);

    void putStringSet(String tag, Set<String> set);

    void clear(String tag);

    void clean();
}
