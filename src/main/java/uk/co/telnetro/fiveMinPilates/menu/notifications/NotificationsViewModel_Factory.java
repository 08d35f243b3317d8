/*
 * Creates NotificationsViewModel for Dagger from four providers of its constructor arguments. On
 * every call, get asks each provider for a value and passes the values to newInstance, so no
 * instance is cached here. create is a static route to the constructor. The argument order
 * throughout matches the NotificationsViewModel constructor: PurchaseApi, ReminderApi,
 * NotificationsApi, DatabaseRepository.
 */
package uk.co.telnetro.fiveMinPilates.menu.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.telnetro.fiveMinPilates.api.notifications.NotificationsApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderApi;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<PurchaseApi> purchaseApiProvider;

  private final Provider<ReminderApi> reminderApiProvider;

  private final Provider<NotificationsApi> notificationsApiProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  public NotificationsViewModel_Factory(Provider<PurchaseApi> purchaseApiProvider,
      Provider<ReminderApi> reminderApiProvider,
      Provider<NotificationsApi> notificationsApiProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    this.purchaseApiProvider = purchaseApiProvider;
    this.reminderApiProvider = reminderApiProvider;
    this.notificationsApiProvider = notificationsApiProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // Each call yields a new NotificationsViewModel; whether its dependencies are shared depends
    // on the providers passed in.
    return newInstance(purchaseApiProvider.get(), reminderApiProvider.get(), notificationsApiProvider.get(), databaseRepositoryProvider.get());
  }

  public static NotificationsViewModel_Factory create(
      Provider<PurchaseApi> purchaseApiProvider, Provider<ReminderApi> reminderApiProvider,
      Provider<NotificationsApi> notificationsApiProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new NotificationsViewModel_Factory(purchaseApiProvider, reminderApiProvider, notificationsApiProvider, databaseRepositoryProvider);
  }

  /**
   * A change to the NotificationsViewModel constructor needs the same change here and in get,
   * create and this class's constructor.
   */
  public static NotificationsViewModel newInstance(PurchaseApi purchaseApi,
      ReminderApi reminderApi, NotificationsApi notificationsApi,
      DatabaseRepository databaseRepository) {
    return new NotificationsViewModel(purchaseApi, reminderApi, notificationsApi, databaseRepository);
  }
}
