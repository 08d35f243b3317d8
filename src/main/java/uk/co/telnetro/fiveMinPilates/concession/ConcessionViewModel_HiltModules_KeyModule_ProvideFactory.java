/*
 * Supplies the view model's key string from KeyModule.provide and checks that it is not null.
 */
package uk.co.telnetro.fiveMinPilates.concession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConcessionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConcessionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConcessionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class keeps one shared factory, created when create is first called; the factory holds
   * no state.
   */
  private static final class InstanceHolder {
    private static final ConcessionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConcessionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
