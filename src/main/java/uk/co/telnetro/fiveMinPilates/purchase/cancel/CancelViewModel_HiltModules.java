/*
 * Registers CancelViewModel with Hilt's view-model lookup. BindsModule puts the view model into a
 * map keyed by its fully qualified class name, and KeyModule adds the same name to a key set. The
 * two strings must match, or the view model cannot be found under that key.
 */
package uk.co.telnetro.fiveMinPilates.purchase.cancel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CancelViewModel_HiltModules {
  private CancelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("uk.co.telnetro.fiveMinPilates.purchase.cancel.CancelViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CancelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "uk.co.telnetro.fiveMinPilates.purchase.cancel.CancelViewModel";
    }
  }
}
