/*
 * Dagger factory for LocaleApiImpl: get takes the preference store from its provider and
 * constructs a new instance on each call, and that constructor loads the stored locale;
 * newInstance does the same from a given store.
 */
package uk.co.telnetro.fiveMinPilates.api.locale;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;

public final class LocaleApiImpl_Factory implements Factory<LocaleApiImpl> {
    private final Provider<PreferenceApi> preferenceApiProvider;

    public LocaleApiImpl_Factory(Provider<PreferenceApi> preferenceApiProvider) {
        this.preferenceApiProvider = preferenceApiProvider;
    }

    @Override
    public LocaleApiImpl get() {
        return newInstance(preferenceApiProvider.get());
    }

    public static LocaleApiImpl_Factory create(Provider<PreferenceApi> preferenceApiProvider) {
        return new LocaleApiImpl_Factory(preferenceApiProvider);
    }

    public static LocaleApiImpl newInstance(PreferenceApi preferenceApi) {
        return new LocaleApiImpl(preferenceApi);
    }
}
