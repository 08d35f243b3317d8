/*
 * Registers OnboardViewModel with Hilt's view model lookup. BindsModule puts the view model into a
 * map keyed by its fully qualified class name, and KeyModule adds that same name to the key set.
 */
package uk.co.telnetro.fiveMinPilates.onboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnboardViewModel_HiltModules {
  private OnboardViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("uk.co.telnetro.fiveMinPilates.onboard.OnboardViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(OnboardViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey in BindsModule so the key set and the map entry refer to the same
      // view model.
      return "uk.co.telnetro.fiveMinPilates.onboard.OnboardViewModel";
    }
  }
}
