/*
 * Loads the user's plan state from billing and exposes it as LiveData for ProFragment. connect
 * either posts a free ProState, when the free concession was already unlocked at construction, or
 * registers this object as the purchase update listener and connects billing. Billing syncs arrive
 * in onPurchaseSync, which patches or clears stored purchases and passes the list to the
 * concession API. Active purchase records arrive in onChanged, which ends loading and posts either
 * a ProState or, for null, a quit signal. onCleared detaches the listener and disconnects billing.
 */
package uk.co.telnetro.fiveMinPilates.menu.pro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.billing.BillingApiCallback;
import uk.co.telnetro.fiveMinPilates.api.billing.BillingApiClient;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.base.BaseViewModel;
import uk.co.telnetro.fiveMinPilates.menu.pro.state.ProState;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class ProViewModel extends BaseViewModel implements BillingApiCallback, Observer<PurchaseRecord>
{
    private final BillingApiClient billingApiClient;
    private final PurchaseApi purchaseApi;
    private final ConcessionApi concessionApi;
    private final LocaleApi localeApi;
    private final PurchaseRepository purchaseRepository;

    /**
     * Read once in the constructor, so a concession unlocked later is not seen by this view model.
     */
    private final boolean freeUnlocked;
    private final MutableLiveData<ProState> proStateLiveData = new MutableLiveData<>();
    /**
     * Starts as false so the spinner is off until a connect or refresh actually starts.
     */
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> googlePlayError = new MutableLiveData<>();
    private final MutableLiveData<Boolean> quitState = new MutableLiveData<>();

    @Inject
    public ProViewModel(BillingApiClient billingApiClient, PurchaseApi purchaseApi, ConcessionApi concessionApi, LocaleApi localeApi, PurchaseRepository purchaseRepository)
    {
        this.billingApiClient = billingApiClient;
        this.purchaseApi = purchaseApi;
        this.concessionApi = concessionApi;
        this.localeApi = localeApi;
        this.purchaseRepository = purchaseRepository;
        this.freeUnlocked = concessionApi.isFreeUnlocked();
    }

    public LiveData<Boolean> getLoadingState()
    {
        return loadingState;
    }

    public LiveData<ProState> getProState()
    {
        return proStateLiveData;
    }

    public LiveData<Boolean> getGooglePlayError()
    {
        return googlePlayError;
    }

    public LiveData<Boolean> getQuitState()
    {
        return quitState;
    }

    public void connect()
    {
        if(freeUnlocked)
        {
            Logger.i("User has free unlocked concession.");
            // The free path never registers listeners or connects billing, so no loading or error
            // states are posted.
            proStateLiveData.postValue(new ProState(true));
        } else
        {
            purchaseApi.attachUpdateListener(this);
            // Loading is shown only when connect reports that it started.
            if(billingApiClient.connect(this))
            {
                loadingState.setValue(true);
            }
        }
    }

    public void refresh()
    {
        // Free users have no billing connection, so there is nothing to refresh.
        if(freeUnlocked)
        {
            return;
        }

        if(this.billingApiClient.refresh())
        {
            this.loadingState.setValue(true);
        }
    }

    @Override
    public boolean shouldSyncBilling()
    {
        // Returning true asks the billing client to deliver purchase syncs to onPurchaseSync.
        return true;
    }

    @Override
    public void onPurchaseSync(List<Purchase> purchases)
    {
        Logger.i("Purchase sync occurred. Patch purchases.");

        // An empty list clears the locally stored billing purchases and triggers a purchase
        // update.
        if(purchases.isEmpty())
        {
            addActiveOperation(
                    purchaseRepository.cleanBillingLocal()
                                      .subscribe(() -> Logger.w("Received empty purchase list. Going to quit..."))
            );
            this.purchaseApi.triggerUpdate();
        } else
        {
            purchaseRepository.patchBillingPurchases(purchases);
        }

        // The concession API sees every sync, including an empty list.
        concessionApi.handlePurchases(purchases);
    }

    @Override
    public void onChanged(PurchaseRecord purchaseRecord)
    {
        // Any record, null or not, ends the loading state.
        loadingState.postValue(false);

        // A null record means there is no active purchase, so the fragment is told to quit instead
        // of showing a plan.
        if(purchaseRecord == null)
        {
            Logger.w("Received null active purchase. Enter Quit action");
            quitState.postValue(true);
            return;
        }

        Logger.i("Purchase state has been received. Record: %s", purchaseRecord);
        proStateLiveData.postValue(new ProState(
                purchaseRecord.getProductId(),
                purchaseRecord.isAutoRenewing(),
                formatEndDate(purchaseRecord),
                purchaseRecord.isLocal()
        ));
    }

    private String formatEndDate(PurchaseRecord record)
    {
        PurchaseType purchaseType = PurchaseType.with(record.getProductId());

        if(!purchaseType.isUpfront())
        {
            // Only upfront purchases have an end date.
            return null;
        }

        // The end time is the purchase time in milliseconds plus the plan's upfront timeline. It
        // is formatted as a two-digit day, short month and four-digit year in the app's locale.
        final long endTime = record.getPurchaseTime() + purchaseType.getUpfrontTimeline();
        return new SimpleDateFormat("dd MMM yyyy", localeApi.getLocaleSupport().getLocale())
                .format(new Date(endTime));
    }

    @Override
    public void onBillingConnected()
    {
        Logger.i("Billing API has been connected");
    }

    @Override
    public void onError()
    {
        Logger.e("Billing API error occurred");
        loadingState.postValue(false);
        // Loading is stopped before the error is posted, so the fragment does not show the spinner
        // and the error together.
        googlePlayError.postValue(true);
    }

    @Override
    protected void onCleared()
    {
        super.onCleared();
        Logger.i("ProViewModel cleared");
        // Detaching the listener stops onChanged from being called after this view model is gone.
        purchaseApi.attachUpdateListener(null);
        billingApiClient.disconnect();
    }
}
