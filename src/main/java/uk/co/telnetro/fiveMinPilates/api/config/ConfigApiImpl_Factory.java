/*
 * Dagger factory that builds ConfigApiImpl from a Context provider and a PreferenceApi provider.
 * get asks each provider for a value on every call and hands both to newInstance, which only calls
 * the constructor, so each get yields a new instance. create wraps the two providers in a factory.
 */
package uk.co.telnetro.fiveMinPilates.api.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;

public final class ConfigApiImpl_Factory implements Factory<ConfigApiImpl> {
    private final Provider<Context> contextProvider;

    private final Provider<PreferenceApi> preferenceApiProvider;

    public ConfigApiImpl_Factory(Provider<Context> contextProvider,
        Provider<PreferenceApi> preferenceApiProvider) {
        this.contextProvider = contextProvider;
        this.preferenceApiProvider = preferenceApiProvider;
    }

    @Override
    public ConfigApiImpl get() {
        return newInstance(contextProvider.get(), preferenceApiProvider.get());
    }

    public static ConfigApiImpl_Factory create(Provider<Context> contextProvider,
        Provider<PreferenceApi> preferenceApiProvider) {
        return new ConfigApiImpl_Factory(contextProvider, preferenceApiProvider);
    }

    public static ConfigApiImpl newInstance(Context context, PreferenceApi preferenceApi) {
        return new ConfigApiImpl(context, preferenceApi);
    }
}
