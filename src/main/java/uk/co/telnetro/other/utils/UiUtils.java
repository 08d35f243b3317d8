/*
 * Reads the other-apps title from resources through the given context, so it follows that
 * context's locale.
 */
package uk.co.telnetro.other.utils;

import android.content.Context;

import uk.co.telnetro.other.R;

/**
 * Texts of the other-apps pages.
 */
public final class UiUtils {

    private UiUtils() {}

    public static String getOtherTitle(Context context) {
        return context.getString(R.string.other_apps);
    }
}
