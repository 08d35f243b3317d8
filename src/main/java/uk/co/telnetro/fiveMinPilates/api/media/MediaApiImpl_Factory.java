/*
 * Dagger factory for MediaApiImpl: each get call reads a Context and a LocaleApi from the
 * providers and constructs a new MediaApiImpl with them.
 */
package uk.co.telnetro.fiveMinPilates.api.media;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;

public final class MediaApiImpl_Factory implements Factory<MediaApiImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LocaleApi> localeApiProvider;

  public MediaApiImpl_Factory(Provider<Context> contextProvider,
      Provider<LocaleApi> localeApiProvider) {
    this.contextProvider = contextProvider;
    this.localeApiProvider = localeApiProvider;
  }

  @Override
  public MediaApiImpl get() {
    return newInstance(contextProvider.get(), localeApiProvider.get());
  }

  public static MediaApiImpl_Factory create(Provider<Context> contextProvider,
      Provider<LocaleApi> localeApiProvider) {
    return new MediaApiImpl_Factory(contextProvider, localeApiProvider);
  }

  /**
   * Skips the providers and hands the given dependencies straight to the injected constructor.
   */
  public static MediaApiImpl newInstance(Context context, LocaleApi localeApi) {
    return new MediaApiImpl(context, localeApi);
  }
}
