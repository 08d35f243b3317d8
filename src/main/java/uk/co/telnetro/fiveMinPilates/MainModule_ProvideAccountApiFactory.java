/*
 * Dagger factory for AccountApi. Each get() pulls a Context and a LocaleApi from the stored
 * providers and passes them to MainModule.provideAccountApi. The factory does no caching, so every
 * get() calls the provider method again.
 */
package uk.co.telnetro.fiveMinPilates;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.account.AccountApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;

public final class MainModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocaleApi> localeApiProvider;

  public MainModule_ProvideAccountApiFactory(MainModule module,
      Provider<Context> contextProvider, Provider<LocaleApi> localeApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localeApiProvider = localeApiProvider;
  }

  @Override
  public AccountApi get() {
    // Providers are read at call time, not at construction, so each get() sees whatever instance
    // those providers currently return.
    return provideAccountApi(module, contextProvider.get(), localeApiProvider.get());
  }

  public static MainModule_ProvideAccountApiFactory create(MainModule module,
      Provider<Context> contextProvider, Provider<LocaleApi> localeApiProvider) {
    return new MainModule_ProvideAccountApiFactory(module, contextProvider, localeApiProvider);
  }

  public static AccountApi provideAccountApi(MainModule instance, Context context,
      LocaleApi localeApi) {
    // checkNotNullFromProvides throws if the module method returns null, so a null AccountApi
    // never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountApi(context, localeApi));
  }
}
