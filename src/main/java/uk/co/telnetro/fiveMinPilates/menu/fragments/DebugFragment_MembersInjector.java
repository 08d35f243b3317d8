package uk.co.telnetro.fiveMinPilates.menu.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DebugFragment_MembersInjector implements MembersInjector<DebugFragment> {
  private final Provider<PreferenceApi> preferenceApiProvider;

  private final Provider<ConcessionApi> concessionApiProvider;

  private final Provider<ConfigApi> configApiProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  public DebugFragment_MembersInjector(Provider<PreferenceApi> preferenceApiProvider,
      Provider<ConcessionApi> concessionApiProvider, Provider<ConfigApi> configApiProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    this.preferenceApiProvider = preferenceApiProvider;
    this.concessionApiProvider = concessionApiProvider;
    this.configApiProvider = configApiProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  public static MembersInjector<DebugFragment> create(
      Provider<PreferenceApi> preferenceApiProvider,
      Provider<ConcessionApi> concessionApiProvider, Provider<ConfigApi> configApiProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new DebugFragment_MembersInjector(preferenceApiProvider, concessionApiProvider, configApiProvider, databaseRepositoryProvider);
  }

  @Override
  public void injectMembers(DebugFragment instance) {
    injectPreferenceApi(instance, preferenceApiProvider.get());
    injectConcessionApi(instance, concessionApiProvider.get());
    injectConfigApi(instance, configApiProvider.get());
    injectDatabaseRepository(instance, databaseRepositoryProvider.get());
  }

  @InjectedFieldSignature("uk.co.telnetro.fiveMinPilates.menu.fragments.DebugFragment.preferenceApi")
  public static void injectPreferenceApi(DebugFragment instance, PreferenceApi preferenceApi) {
    instance.preferenceApi = preferenceApi;
  }

  @InjectedFieldSignature("uk.co.telnetro.fiveMinPilates.menu.fragments.DebugFragment.concessionApi")
  public static void injectConcessionApi(DebugFragment instance, ConcessionApi concessionApi) {
    instance.concessionApi = concessionApi;
  }

  @InjectedFieldSignature("uk.co.telnetro.fiveMinPilates.menu.fragments.DebugFragment.configApi")
  public static void injectConfigApi(DebugFragment instance, ConfigApi configApi) {
    instance.configApi = configApi;
  }

  @InjectedFieldSignature("uk.co.telnetro.fiveMinPilates.menu.fragments.DebugFragment.databaseRepository")
  public static void injectDatabaseRepository(DebugFragment instance,
      DatabaseRepository databaseRepository) {
    instance.databaseRepository = databaseRepository;
  }
}
