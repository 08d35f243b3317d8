/*
 * Declares how the app stores, reads, lists and applies its chosen display language.
 */
package uk.co.telnetro.fiveMinPilates.api.locale;

import android.app.Activity;

import java.util.List;

public interface LocaleApi {

    void apply(Activity activity);

    void persistLocale(LocaleSupport localeSupport);

    String getLocale();

    LocaleSupport getLocaleSupport();

    List<LocalePack> buildLocaleList();
}
