/*
 * Registers MenuViewModel with Hilt's view model map: one module binds the instance under its
 * class-name key, and the other adds the same key to the key set.
 */
package uk.co.telnetro.fiveMinPilates.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MenuViewModel_HiltModules {
  private MenuViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("uk.co.telnetro.fiveMinPilates.menu.MenuViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MenuViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey above exactly, because the key set and the map are matched on the
      // same string.
      return "uk.co.telnetro.fiveMinPilates.menu.MenuViewModel";
    }
  }
}
