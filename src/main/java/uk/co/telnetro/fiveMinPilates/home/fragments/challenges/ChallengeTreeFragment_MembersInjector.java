/*
 * Dagger members injector that fills ChallengeTreeFragment's eventApi field. Each injectMembers
 * call takes an instance from the provider and assigns it through the static injectEventApi. That
 * method writes the field directly, so the field must stay accessible from this package.
 */
package uk.co.telnetro.fiveMinPilates.home.fragments.challenges;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.event.EventApi;

public final class ChallengeTreeFragment_MembersInjector implements MembersInjector<ChallengeTreeFragment> {
  private final Provider<EventApi> eventApiProvider;

  public ChallengeTreeFragment_MembersInjector(Provider<EventApi> eventApiProvider) {
    this.eventApiProvider = eventApiProvider;
  }

  public static MembersInjector<ChallengeTreeFragment> create(Provider<EventApi> eventApiProvider) {
    return new ChallengeTreeFragment_MembersInjector(eventApiProvider);
  }

  @Override
  public void injectMembers(ChallengeTreeFragment instance) {
    // Whether provider.get returns a shared or a fresh instance depends on the binding's scope.
    injectEventApi(instance, eventApiProvider.get());
  }

  public static void injectEventApi(ChallengeTreeFragment instance, EventApi eventApi) {
    instance.eventApi = eventApi;
  }
}
