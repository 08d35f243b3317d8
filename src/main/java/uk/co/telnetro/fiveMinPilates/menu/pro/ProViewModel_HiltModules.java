/*
 * Registers ProViewModel with Hilt's view-model lookup. KeyModule adds the class name to the key
 * set, and BindsModule puts ProViewModel into the view-model map under the same string. Both
 * strings must equal the class's fully qualified name, or the lookup cannot find it.
 */
package uk.co.telnetro.fiveMinPilates.menu.pro;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProViewModel_HiltModules {

  /**
   * The private constructor keeps this holder from being instantiated; only its nested modules are
   * used.
   */
  private ProViewModel_HiltModules() {}

  @Module
  public static final class KeyModule {

    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "uk.co.telnetro.fiveMinPilates.menu.pro.ProViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {

    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("uk.co.telnetro.fiveMinPilates.menu.pro.ProViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ProViewModel vm);
  }
}
