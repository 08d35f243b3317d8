/*
 * Supplies the ProViewModel key string by calling KeyModule.provide. create() returns one shared
 * factory held in a lazily initialised holder class.
 */
package uk.co.telnetro.fiveMinPilates.menu.pro;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provide method returns null, so the key set never
    // receives null.
    return Preconditions.checkNotNullFromProvides(ProViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is loaded only on the first create() call, and class initialisation makes
  // that single instance thread-safe.
  private static final class InstanceHolder {
    private static final ProViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
