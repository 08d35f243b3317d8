/*
 * Stores and reads typed values by key, with one get and put pair per type plus removal of one key
 * or of every key. All of it goes through one private SharedPreferences instance opened in the
 * constructor. Each read returns the given default when the key is absent. Each write opens its
 * own editor, so every put stores one key and separate puts are never grouped into one commit.
 */
package uk.co.telnetro.fiveMinPilates.api.pref;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * PreferenceApi over the app's default SharedPreferences file, the one earlier versions wrote
 * (legacy keys such as "exe_row" are read from it). Writes are applied asynchronously.
 */
public class PreferenceApiImpl implements PreferenceApi {

    private final SharedPreferences preferences;

    @Inject
    public PreferenceApiImpl(@ApplicationContext Context applicationContext) {
        // MODE_PRIVATE keeps the file readable and writable only by this app.
        this.preferences = applicationContext.getSharedPreferences(
                applicationContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public int getInt(String tag, int def) {
        // SharedPreferences throws ClassCastException when a key is read with a getter for a type
        // other than the one it was stored as.
        return preferences.getInt(tag, def);
    }

    @Override
    public void putInt(String tag, int value) {
        preferences.edit().putInt(tag, value).apply();
    }

    @Override
    public boolean getBool(String tag, boolean def) {
        return preferences.getBoolean(tag, def);
    }

    @Override
    public void putBool(String tag, boolean value) {
        preferences.edit().putBoolean(tag, value).apply();
    }

    @Override
    public float getFloat(String tag, float def) {
        return preferences.getFloat(tag, def);
    }

    @Override
    public long getLong(String tag, long def) {
        return preferences.getLong(tag, def);
    }

    @Override
    public void putLong(String tag, long value) {
        preferences.edit().putLong(tag, value).apply();
    }

    @Override
    public void putFloat(String tag, float value) {
        preferences.edit().putFloat(tag, value).apply();
    }

    @Override
    public String getString(String tag, String def) {
        return preferences.getString(tag, def);
    }

    @Override
    public void putString(String tag, String value) {
        preferences.edit().putString(tag, value).apply();
    }

    /**
     * Returns a copy: SharedPreferences must not see its own set changed, or a changed set written
     * back is taken as unchanged and not stored.
     */
    @Override
    public Set<String> getStringSet(String tag, Set<String> def) {
        Set<String> set = preferences.getStringSet(tag, def);
        // With nothing stored and a null default, the result is null rather than an empty set.
        return set == null ? null : new HashSet<>(set);
    }

    @Override
    public void putStringSet(String tag, Set<String> set) {
        preferences.edit().putStringSet(tag, set).apply();
    }

    @Override
    public void clear(String tag) {
        preferences.edit().remove(tag).apply();
    }

    @Override
    public void clean() {
        // Removes every key in the file, including any legacy keys, not only those this code
        // writes.
        preferences.edit().clear().apply();
    }
}
