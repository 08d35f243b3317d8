/*
 * Pairs a supported language with its name in that same language and whether it is the current
 * choice.
 */
package uk.co.telnetro.fiveMinPilates.api.locale;

import android.text.TextUtils;

import java.util.Locale;

public class LocalePack {

    private final LocaleSupport locale;
    private final String name;
    private final boolean selected;

    public LocalePack(LocaleSupport localeSupport, boolean selected) {
        locale = localeSupport;
        this.selected = selected;
        Locale localeSp = localeSupport.getLocale();
        String name = localeSp.getDisplayName(localeSp);
        // The name is capitalised in its own language; for example Locale("fr") gives "français",
        // then "Français". An empty name falls back to the upper-cased code.
        this.name = TextUtils.isEmpty(name)?
                localeSupport.getCode().toUpperCase() : name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    public String getName() {
        return name;
    }

    public LocaleSupport getLocale() {
        return locale;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSupported() {
        return locale.getLocale() != null;
    }

}
