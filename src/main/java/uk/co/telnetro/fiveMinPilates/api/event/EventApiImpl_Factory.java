/*
 * Dagger factory for EventApiImpl: it holds providers for the context and preference store, and
 * each get builds a new EventApiImpl from their current values; newInstance builds one directly
 * from given values.
 */
package uk.co.telnetro.fiveMinPilates.api.event;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;

public final class EventApiImpl_Factory implements Factory<EventApiImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceApi> preferenceApiProvider;

    public EventApiImpl_Factory(Provider<Context> contextProvider, Provider<PreferenceApi> preferenceApiProvider) {
        this.contextProvider = contextProvider;
        this.preferenceApiProvider = preferenceApiProvider;
    }

    @Override
    public EventApiImpl get() {
        // Both providers are queried on every call, and no instance is kept here.
        return newInstance(contextProvider.get(), preferenceApiProvider.get());
    }

    public static EventApiImpl_Factory create(Provider<Context> contextProvider, Provider<PreferenceApi> preferenceApiProvider) {
        return new EventApiImpl_Factory(contextProvider, preferenceApiProvider);
    }

    public static EventApiImpl newInstance(Context context, PreferenceApi preferenceApi) {
        return new EventApiImpl(context, preferenceApi);
    }
}
