/*
 * Registers NotificationsViewModel with Hilt. BindsModule adds it to the ViewModel map in the
 * activity-retained component, and KeyModule adds the same key to the key set in the singleton
 * component.
 */
package uk.co.telnetro.fiveMinPilates.menu.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationsViewModel_HiltModules {
  /**
   * Private constructor; the class only groups the two modules.
   */
  private NotificationsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the string returned by provide are both the class's fully qualified name,
     * and they must stay identical for the ViewModel to be found.
     */
    @Binds
    @IntoMap
    @StringKey("uk.co.telnetro.fiveMinPilates.menu.notifications.NotificationsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(NotificationsViewModel vm);
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      return "uk.co.telnetro.fiveMinPilates.menu.notifications.NotificationsViewModel";
    }
  }
}
