/*
 * Registers ConcessionViewModel with Hilt's view-model lookup in two parts: BindsModule puts the
 * instance into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that
 * same name to the key set. Both modules use the same string.
 */
package uk.co.telnetro.fiveMinPilates.concession;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConcessionViewModel_HiltModules {
  private ConcessionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("uk.co.telnetro.fiveMinPilates.concession.ConcessionViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ConcessionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "uk.co.telnetro.fiveMinPilates.concession.ConcessionViewModel";
    }
  }
}
