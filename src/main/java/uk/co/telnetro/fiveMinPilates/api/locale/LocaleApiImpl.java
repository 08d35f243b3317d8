/*
 * Keeps the user's chosen language as a LocaleSupport constant, both in memory and in preferences.
 * refreshLocale loads it at construction and after each persistLocale, so persistentLocale is
 * always one of the constants and never null. apply pushes it into the default Locale and an
 * activity's resources. buildLocaleList marks it in the language list.
 */
package uk.co.telnetro.fiveMinPilates.api.locale;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.utils.Constants;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class LocaleApiImpl implements LocaleApi {

    private final PreferenceApi preferenceApi;
    private LocaleSupport persistentLocale;

    @Inject
    public LocaleApiImpl(PreferenceApi preferenceApi) {
        this.preferenceApi = preferenceApi;
        refreshLocale();
    }

    @Override
    public void apply(Activity activity) {
        Locale newLocale = persistentLocale.getLocale();
        // Setting the default also changes what getDefaultLocaleSupport reads on a later refresh
        // when nothing is stored.
        Locale.setDefault(newLocale);
        Resources resources = activity.getResources();
        // The copy keeps every other current setting; only locale and font scale are changed
        // before it is written back.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = newLocale;
        float scale = configuration.fontScale;
        // Font scale is capped at Constants.MAX_FONT_SCALE, and smaller scales pass through
        // unchanged.
        configuration.fontScale = Math.min(scale, Constants.MAX_FONT_SCALE);
        Logger.i("Font scale. Original: %f. Set: %f", scale, configuration.fontScale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Logger.i("Apply stored locale: %s", persistentLocale.getCode());
    }

    @Override
    public void persistLocale(LocaleSupport localeSupport) {
        preferenceApi.putString("uk.co.telnetro.fiveMinPilates.locale", localeSupport.getCode());
        Logger.i("Change persistent locale: %s", localeSupport.getCode());
        refreshLocale();
    }

    @Override
    public String getLocale() {
        return persistentLocale.getCode();
    }

    @Override
    public LocaleSupport getLocaleSupport() {
        return persistentLocale;
    }

    @Override
    public List<LocalePack> buildLocaleList() {
        List<LocalePack> localePacks = new LinkedList<>();
        for (LocaleSupport localeSupport : LocaleSupport.values()) {
            // Compares enum identity. Since persistentLocale is always a constant, exactly one
            // pack is selected, and packs follow enum declaration order.
            localePacks.add(new LocalePack(localeSupport, persistentLocale == localeSupport));
        }
        return localePacks;
    }

    private void refreshLocale() {
        LocaleSupport support = getDefaultLocaleSupport();
        // A stored code wins. With none stored, the device language is the default; for example a
        // German device with no saved choice gives "de" and so DE.
        String localeCode = preferenceApi.getString("uk.co.telnetro.fiveMinPilates.locale", support.getCode());
        // An unrecognised stored code falls back to EN rather than failing.
        persistentLocale = getLocaleByCode(localeCode);
        Logger.i("Persistent locale: %s. Support: %s", localeCode, persistentLocale.name());
    }

    private LocaleSupport getDefaultLocaleSupport() {
        Locale defaultLocale = Locale.getDefault();
        String language = defaultLocale.getLanguage();
        for (LocaleSupport localeSupport : LocaleSupport.values()) {
            // Only the language part is matched, case-insensitively, so a device locale of de_AT
            // maps to DE; languages not in the enum fall back to EN.
            if (localeSupport.getCode().equalsIgnoreCase(language)) {
                return localeSupport;
            }
        }
        return LocaleSupport.EN;
    }

    private LocaleSupport getLocaleByCode(String code) {
        for (LocaleSupport localeSupport : LocaleSupport.values()) {
            if (localeSupport.getCode().equalsIgnoreCase(code)) {
                return localeSupport;
            }
        }
        return LocaleSupport.EN;
    }

}
