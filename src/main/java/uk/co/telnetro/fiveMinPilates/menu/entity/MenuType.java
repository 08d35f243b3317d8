/*
 * Arranges menu entries as a two-level tree. Entries built with only a title are headers, and
 * every other entry points at the header it sits under. getTitle resolves the display text from a
 * string resource, except for OTHER_APPS, which takes its title from UiUtils.
 */
package uk.co.telnetro.fiveMinPilates.menu.entity;

import android.content.Context;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.other.utils.UiUtils;

public enum MenuType {
    FEATURES(R.string.features),
    PRO(R.string.pro, FEATURES),
    WHATS_FREE(R.string.whats_free, FEATURES),

    //Use
    USE(R.string.use),
    SETTINGS(R.string.settings, USE),
    ACCOUNT(R.string.account, USE),
    LANGUAGE(R.string.language, USE),
    NOTIFICATIONS(R.string.notifications, USE),

    //Other
    OTHER(R.string.other),
    SUPPORT(R.string.support, OTHER),
    OTHER_APPS(0, OTHER),
    EXERCISES(R.string.exercises, OTHER),
    MISC(R.string.misc, OTHER),
    DEBUG(R.string.debug_menu, OTHER);


    private final int title;
    private final MenuType header;

    MenuType(final int title) {
        this(title, null);
    }

    MenuType(final int title, MenuType header) {
        this.title = title;
        this.header = header;
    }

    public String getTitle(Context context) {
        // OTHER_APPS stores 0 as its title, which is not a valid resource id, so it must take the
        // else branch; any other entry given 0 would fail in getString.
        if (this != OTHER_APPS) {
            return context.getString(title);
        } else {
            return UiUtils.getOtherTitle(context);
        }
    }

    /**
     * True only for the three entries made with the one-argument constructor.
     */
    public boolean isHeader() {
        return header == null;
    }

    public MenuType getHeader() {
        return header;
    }
}
