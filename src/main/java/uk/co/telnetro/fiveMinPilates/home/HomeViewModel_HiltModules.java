/*
 * Registers HomeViewModel with Hilt's view model support. BindsModule puts the instance into a map
 * keyed by the class's fully qualified name, and KeyModule adds that same name to the key set. The
 * two strings must therefore stay identical.
 */
package uk.co.telnetro.fiveMinPilates.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_HiltModules {
  // Private constructors keep this holder and its modules from being instantiated. Dagger uses
  // only their annotations and their static or abstract methods.
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("uk.co.telnetro.fiveMinPilates.home.HomeViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "uk.co.telnetro.fiveMinPilates.home.HomeViewModel";
    }
  }
}
