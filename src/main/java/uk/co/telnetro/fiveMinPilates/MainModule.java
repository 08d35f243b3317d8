/*
 * Supplies the app-wide API objects. Each provider builds a concrete Impl from the interfaces it
 * depends on, so Dagger resolves them in dependency order. PreferenceApi depends only on the
 * context, LocaleApi on PreferenceApi, AccountApi on LocaleApi, and ConcessionApi then combines
 * those with ReminderApi and two repositories, while PurchaseApi builds on ConcessionApi. Most
 * providers are @Singleton, so every consumer shares one instance. BillingApiClient, MediaApi and
 * PurchaseSyncApi are unscoped, so each injection gets a new object built around the shared
 * singletons.
 */
package uk.co.telnetro.fiveMinPilates;

import android.content.ContentResolver;
import android.content.Context;

import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Singleton;

import uk.co.telnetro.fiveMinPilates.api.account.AccountApi;
import uk.co.telnetro.fiveMinPilates.api.account.AccountApiImpl;
import uk.co.telnetro.fiveMinPilates.api.billing.BillingApiClient;
import uk.co.telnetro.fiveMinPilates.api.billing.BillingApiClientImpl;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApiImpl;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApiImpl;
import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.api.event.EventApiImpl;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApiImpl;
import uk.co.telnetro.fiveMinPilates.api.media.MediaApi;
import uk.co.telnetro.fiveMinPilates.api.media.MediaApiImpl;
import uk.co.telnetro.fiveMinPilates.api.notifications.NotificationsApi;
import uk.co.telnetro.fiveMinPilates.api.notifications.NotificationsApiImpl;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApiImpl;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApiImpl;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderApi;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderApiImpl;
import uk.co.telnetro.fiveMinPilates.api.worker.WorkerJobApi;
import uk.co.telnetro.fiveMinPilates.api.worker.WorkerJobApiImpl;
import uk.co.telnetro.fiveMinPilates.purchase.sync.PurchaseSyncApi;
import uk.co.telnetro.fiveMinPilates.purchase.sync.PurchaseSyncApiImpl;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.remote.RemoteRepository;

@dagger.Module
class MainModule
{
    @Provides
    public Context provideContext(@ApplicationContext Context appContext)
    {
        return appContext;
    }

    @Provides
    @Singleton
    public ContentResolver provideContentResolver(Context appContext)
    {
        return appContext.getContentResolver();
    }

    @Provides
    @Singleton
    public PreferenceApi providePreferenceApi(Context appContext)
    {
        return new PreferenceApiImpl(appContext);
    }


    /**
     * Singleton; AccountApi, ConcessionApi and MediaApi all receive this same instance.
     */
    @Provides
    @Singleton
    public LocaleApi provideLocalApi(PreferenceApi preferenceApi)
    {
        return new LocaleApiImpl(preferenceApi);
    }


    /**
     * Unscoped, so each injection builds a new BillingApiClientImpl, although the PreferenceApi
     * and EventApi passed to it are the shared singletons.
     */
    @Provides
    public BillingApiClient provideBillingApi(Context appContext, PreferenceApi preferenceApi, EventApi eventApi)
    {
        return new BillingApiClientImpl(appContext, preferenceApi, eventApi);
    }

    /**
     * Requesting this first also builds ConcessionApi and its whole chain: AccountApi, LocaleApi,
     * ReminderApi and both repositories.
     */
    @Provides
    @Singleton
    public PurchaseApi providePurchaseApi(
            PreferenceApi preferenceApi,
            ConcessionApi concessionApi,
            PurchaseRepository purchaseRepository
    )
    {
        return new PurchaseApiImpl(preferenceApi, concessionApi, purchaseRepository);
    }

    @Provides
    @Singleton
    public ConfigApi provideConfigApi(Context context, PreferenceApi preferenceApi)
    {
        return new ConfigApiImpl(context, preferenceApi);
    }

    /**
     * Unscoped, so each injection gets a fresh MediaApiImpl around the shared LocaleApi.
     */
    @Provides
    public MediaApi provideMediaApi(Context context, LocaleApi localeApi)
    {
        return new MediaApiImpl(context, localeApi);
    }

    @Provides
    @Singleton
    public EventApi provideEventApi(Context context, PreferenceApi preferenceApi)
    {
        return new EventApiImpl(context, preferenceApi);
    }

    @Provides
    @Singleton
    public AccountApi provideAccountApi(Context context, LocaleApi localeApi)
    {
        return new AccountApiImpl(context, localeApi);
    }

    /**
     * Has the widest dependency set in this module. Because ReminderApi is a singleton, the
     * reminder instance used here is the same one NotificationsApi receives.
     */
    @Provides
    @Singleton
    public ConcessionApi provideConcessionApi(
            AccountApi accountApi,
            LocaleApi localeApi,
            PreferenceApi preferenceApi,
            ReminderApi reminderApi,
            DatabaseRepository databaseRepository,
            RemoteRepository remoteRepository
    )
    {
        return new ConcessionApiImpl(
                accountApi,
                localeApi,
                preferenceApi,
                reminderApi,
                databaseRepository,
                remoteRepository
        );
    }

    /**
     * DatabaseRepository is not provided in this module; it comes from another module installed in
     * the root component.
     */
    @Provides
    @Singleton
    public ReminderApi provideReminderApi(Context context, DatabaseRepository databaseRepository)
    {
        return new ReminderApiImpl(context, databaseRepository);
    }

    @Provides
    @Singleton
    public WorkerJobApi provideWorkerApi(Context context)
    {
        return new WorkerJobApiImpl(context);
    }

    @Provides
    @Singleton
    public NotificationsApi provideNotificationsApi(
            Context context,
            PreferenceApi preferenceApi,
            ReminderApi reminderApi,
            ConfigApi configApi
    )
    {
        return new NotificationsApiImpl(context, preferenceApi, reminderApi, configApi);
    }

    /**
     * Unscoped, so each injection gets its own PurchaseSyncApiImpl, while its preference and
     * repository dependencies come from the graph.
     */
    @Provides
    public PurchaseSyncApi providePurchaseSyncApi(
            Context context,
            PreferenceApi preferenceApi,
            RemoteRepository remoteRepository,
            PurchaseRepository purchaseRepository
    )
    {
        return new PurchaseSyncApiImpl(context, preferenceApi, remoteRepository, purchaseRepository);
    }
}
