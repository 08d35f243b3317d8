/*
 * Registers SessionViewModel with Hilt. BindsModule puts it into the ViewModel map of the
 * ViewModel component under its class-name key, and KeyModule adds the same key to the key set in
 * the activity-retained component.
 */
package uk.co.telnetro.fiveMinPilates.session;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SessionViewModel_HiltModules {
  private SessionViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected instance to the ViewModel type in the map under this key.
     */
    @Binds
    @IntoMap
    @StringKey("uk.co.telnetro.fiveMinPilates.session.SessionViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SessionViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey in BindsModule exactly, or the lookup cannot find the binding.
      return "uk.co.telnetro.fiveMinPilates.session.SessionViewModel";
    }
  }
}
