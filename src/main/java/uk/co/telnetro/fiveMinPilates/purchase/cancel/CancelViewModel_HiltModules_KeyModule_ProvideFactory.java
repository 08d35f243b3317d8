/*
 * Exposes the class-name key for CancelViewModel from KeyModule as a Dagger Factory of String, and
 * fails if provide returns null. The create method always returns one shared instance, built the
 * first time the nested holder class is accessed.
 */
package uk.co.telnetro.fiveMinPilates.purchase.cancel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CancelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CancelViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CancelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
