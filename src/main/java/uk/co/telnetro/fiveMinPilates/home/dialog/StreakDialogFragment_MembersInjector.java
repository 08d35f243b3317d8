/*
 * Dagger members injector that fills StreakDialogFragment's localeApi field. Each injectMembers
 * call takes an instance from the provider and assigns it through the static injectLocaleApi. That
 * method writes the field directly, so the field must stay accessible from this package.
 */
package uk.co.telnetro.fiveMinPilates.home.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;

public final class StreakDialogFragment_MembersInjector implements MembersInjector<StreakDialogFragment> {
  private final Provider<LocaleApi> localeApiProvider;

  public StreakDialogFragment_MembersInjector(Provider<LocaleApi> localeApiProvider) {
    this.localeApiProvider = localeApiProvider;
  }

  public static MembersInjector<StreakDialogFragment> create(
      Provider<LocaleApi> localeApiProvider) {
    return new StreakDialogFragment_MembersInjector(localeApiProvider);
  }

  @Override
  public void injectMembers(StreakDialogFragment instance) {
    // Whether provider.get returns a shared or a fresh instance depends on the binding's scope.
    injectLocaleApi(instance, localeApiProvider.get());
  }

  public static void injectLocaleApi(StreakDialogFragment instance, LocaleApi localeApi) {
    instance.localeApi = localeApi;
  }
}
