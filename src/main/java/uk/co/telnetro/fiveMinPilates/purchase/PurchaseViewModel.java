/*
 * Turns billing client callbacks into LiveData for two screens. One is the purchase screen:
 * connect with two flags, then updateState builds a PurchaseState. The other is the end-of-session
 * upgrade dialog: connect with an EndUpgradeState, then prepareUpgradeState builds a
 * PurchaseOfferState. Connecting sets loading to true and registers this object as the billing
 * callback. On connection, syncBillingDetails reports whether product details are still missing.
 * If they are present, state is built at once; if not, it is built when onDetailsObtained delivers
 * them. A non-null upgradeState picks the dialog path. A purchase is recorded and synced in
 * onPurchase, and onAcknowledge then marks the current states and clears loading.
 */
package uk.co.telnetro.fiveMinPilates.purchase;

import android.app.Activity;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.billing.BillingApiCallback;
import uk.co.telnetro.fiveMinPilates.api.billing.BillingApiClient;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.notifications.NotificationsApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.base.BaseViewModel;
import uk.co.telnetro.fiveMinPilates.purchase.entity.PurchaseInfo;
import uk.co.telnetro.fiveMinPilates.purchase.state.ErrorState;
import uk.co.telnetro.fiveMinPilates.purchase.state.PurchaseOfferState;
import uk.co.telnetro.fiveMinPilates.purchase.state.PurchaseState;
import uk.co.telnetro.fiveMinPilates.purchase.sync.PurchaseSyncApi;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;
import uk.co.telnetro.fiveMinPilates.session.state.end.EndUpgradeState;
import uk.co.telnetro.fiveMinPilates.ui.toggle.UpgradeToggle;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class PurchaseViewModel extends BaseViewModel implements BillingApiCallback {

    /**
     * Loading starts as false so the first connect call is not skipped by the guard.
     */
    private final MutableLiveData<Boolean> purchaseLoadingState = new MutableLiveData<>(false);
    private final MutableLiveData<PurchaseState> purchaseState = new MutableLiveData<>();
    private final MutableLiveData<PurchaseOfferState> purchaseOfferState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> concessionState = new MutableLiveData<>();
    private final MutableLiveData<ErrorState> errorState = new MutableLiveData<>();

    private final BillingApiClient billingApiClient;
    private final PurchaseApi purchaseApi;
    private final ConcessionApi concessionApi;
    private final NotificationsApi notificationsApi;
    private final PurchaseSyncApi purchaseSyncApi;
    private final PurchaseRepository purchaseRepository;

    /**
     * showUnlock, showOffer and offerTimeLeft are set only by the two-flag connect (offerTimeLeft
     * also by refresh). upgradeState is set only by the EndUpgradeState connect, and its being
     * non-null switches the callbacks to the dialog path.
     */
    private boolean showUnlock;
    private boolean showOffer;
    private Long offerTimeLeft;
    private EndUpgradeState upgradeState;

    @Inject
    PurchaseViewModel(final BillingApiClient billingApiClient,
                      final PurchaseApi purchaseApi,
                      final ConcessionApi concessionApi,
                      final NotificationsApi notificationsApi,
                      final PurchaseSyncApi purchaseSyncApi,
                      final PurchaseRepository purchaseRepository) {
        this.billingApiClient = billingApiClient;
        this.purchaseApi = purchaseApi;
        this.concessionApi = concessionApi;
        this.notificationsApi = notificationsApi;
        this.purchaseSyncApi = purchaseSyncApi;
        this.purchaseRepository = purchaseRepository;
    }

    public LiveData<PurchaseState> getPurchaseState() {
        return purchaseState;
    }

    public LiveData<PurchaseOfferState> getPurchaseOfferState() {
        return purchaseOfferState;
    }

    public LiveData<Boolean> getPurchaseLoadingState() {
        return purchaseLoadingState;
    }

    public LiveData<Boolean> getConcessionState() {
        return concessionState;
    }

    public LiveData<ErrorState> getErrorState() {
        return errorState;
    }

    public void connect(final boolean showUnlock, final boolean showOffer) {
        this.showUnlock = showUnlock;
        this.showOffer = showOffer;
        // offerTimeLeft is null whenever no concession offer can be shown, and updateState reads
        // null as "no concession".
        offerTimeLeft = concessionApi.canShowOffer() ? concessionApi.offerExpiresTime() : null;

        // The flags and offer time above are stored even when this returns early. A connection
        // that is already open is not rebuilt, so callers that need fresh state use refresh.
        if (Boolean.TRUE.equals(purchaseLoadingState.getValue())
                || billingApiClient.isConnected()) {
            return;
        }

        purchaseLoadingState.setValue(true);
        billingApiClient.connect(this);
    }

    public void connect(final EndUpgradeState upgradeState) {
        this.upgradeState = upgradeState;

        if (Boolean.TRUE.equals(purchaseLoadingState.getValue())
                || billingApiClient.isConnected()) {
            return;
        }

        purchaseLoadingState.setValue(true);
        billingApiClient.connect(this);
    }

    /**
     * A Handler created with no looper argument posts to the calling thread's looper, so this must
     * be called from a thread that has one, normally the main thread.
     */
    public void refresh(final long delay) {
        new Handler().postDelayed(() -> {
            offerTimeLeft = concessionApi.canShowOffer() ? concessionApi.offerExpiresTime() : null;
            // Passing null forces a rebuild even when the toggle is unchanged: a current
            // SUBSCRIPTIONS toggle is not equal to null, so the guard in updateState lets it
            // through.
            updateState(null);
        }, delay);
    }

    public void disconnect() {
        billingApiClient.disconnect();
    }

    public void makePurchase(final Activity context, final PurchaseInfo purchaseInfo) {
        final PurchaseType purchaseType = purchaseInfo.getPurchaseType();
        final ProductDetails productDetails = purchaseInfo.getProductDetails();
        // Loading stays true until the billing client reports acknowledge, cancel or error.
        purchaseLoadingState.setValue(true);
        billingApiClient.makePurchase(context, purchaseType, productDetails);
    }

    public void updateState(final PurchaseState.Toggle state) {
        final PurchaseState currentState = this.purchaseState.getValue();
        // A request for the toggle already shown is ignored.
        if (currentState != null && currentState.getToggle() == state) { return; }

        final PurchaseState.Toggle nextUnlockToggle = state == null ? PurchaseState.Toggle.SUBSCRIPTIONS : state;

        // Example: with a concession active and SUBSCRIPTIONS chosen, the two options are
        // CON_MONTHLY and CON_SIX_MONTH. Without a concession they are MONTHLY and ANNUAL. The
        // other toggle picks the two- and five-year upfront or concession types the same way.
        final boolean showConcession = offerTimeLeft != null;

        final PurchaseInfo subOne;
        final PurchaseInfo subTwo;

        if (nextUnlockToggle == PurchaseState.Toggle.SUBSCRIPTIONS) {
            subOne = buildPurchaseInfo(showConcession ? PurchaseType.CON_MONTHLY_SUBSCRIPTION : PurchaseType.MONTHLY_SUBSCRIPTION);
            subTwo = buildPurchaseInfo(showConcession ? PurchaseType.CON_SIX_MONTH_SUBSCRIPTION: PurchaseType.ANNUAL_SUBSCRIPTION);
        } else {
            subOne = buildPurchaseInfo(showConcession ? PurchaseType.CONCESSION_2_YEARS : PurchaseType.UPFRONT_2_YEARS);
            subTwo = buildPurchaseInfo(showConcession ? PurchaseType.CONCESSION_5_YEARS : PurchaseType.UPFRONT_5_YEARS);
        }

        // When showOffer is set, only the annual trial is posted and the two subscription options
        // built above go unused.
        if (showOffer) {
            final PurchaseInfo trialPurchase = buildPurchaseInfo(PurchaseType.ANNUAL_TRIAL_SUBSCRIPTION);
            this.purchaseState.postValue(new PurchaseState(trialPurchase));
        } else {
            this.purchaseState.postValue(new PurchaseState(this.showUnlock,
                    offerTimeLeft,
                    purchaseApi.getNextUnlockPeriod(),
                    nextUnlockToggle,
                    subOne,
                    subTwo,
                    null, false));
        }
        // postValue is used here and in the other callbacks so they can run off the main thread.
        purchaseLoadingState.postValue(false);
    }

    public void updateUpgradeToggle(final UpgradeToggle newToggle) {
        final PurchaseOfferState currentOfferState = purchaseOfferState.getValue();
        // Toggle changes that arrive before any offer state exists are dropped.
        if (currentOfferState == null) { return; }
        // setValue needs the main thread; this is reached from the fragment's toggle listener.
        this.purchaseOfferState.setValue(new PurchaseOfferState(currentOfferState, newToggle));
    }

    /**
     * Needs a non-null upgradeState; both callers check this first. Trial eligibility is passed to
     * evaluate before the page state is read, and the offer starts on the ANNUAL toggle.
     */
    private void prepareUpgradeState() {
        final boolean hasFreeTrial = purchaseApi.hasFreeTrial(PurchaseType.ANNUAL_TRIAL_SUBSCRIPTION.getActiveProduct());
        upgradeState.evaluate(hasFreeTrial);

        final Map<PurchaseType, PurchaseInfo> offerToPurchaseInfo = new HashMap<>();
        offerToPurchaseInfo.put(PurchaseType.ANNUAL_TRIAL_SUBSCRIPTION, buildPurchaseInfo(PurchaseType.ANNUAL_TRIAL_SUBSCRIPTION));
        offerToPurchaseInfo.put(PurchaseType.MONTHLY_SUBSCRIPTION, buildPurchaseInfo(PurchaseType.MONTHLY_SUBSCRIPTION));
        offerToPurchaseInfo.put(PurchaseType.ANNUAL_SUBSCRIPTION, buildPurchaseInfo(PurchaseType.ANNUAL_SUBSCRIPTION));
        offerToPurchaseInfo.put(PurchaseType.ANNUAL_OFFER_SUBSCRIPTION, buildPurchaseInfo(PurchaseType.ANNUAL_OFFER_SUBSCRIPTION));
        offerToPurchaseInfo.put(PurchaseType.MONTHLY_OFFER_SUBSCRIPTION, buildPurchaseInfo(PurchaseType.MONTHLY_OFFER_SUBSCRIPTION));
        purchaseOfferState.postValue(new PurchaseOfferState(UpgradeToggle.ANNUAL, upgradeState.getPageState(), offerToPurchaseInfo));
        purchaseLoadingState.postValue(false);
    }

    private PurchaseInfo buildPurchaseInfo(final PurchaseType purchaseType) {
        // Details are looked up by the type's active product, but the price by the type itself.
        final ProductDetails details = purchaseApi.getDetails(purchaseType.getActiveProduct());
        final String price = purchaseApi.getPrice(purchaseType);
        return new PurchaseInfo(purchaseType, details, price);
    }

    public void updateConcessionState() {
        final boolean isVisible = concessionApi.showConcession();
        Logger.i("Show concession to the user: %s", isVisible);
        // setValue, so this must be called on the main thread.
        this.concessionState.setValue(isVisible);
    }

    @Override
    public void onBillingConnected() {
        // When details are missing, nothing is built here, and the work happens in
        // onDetailsObtained instead.
        if (! syncBillingDetails()) {
            if (upgradeState != null) {
                prepareUpgradeState();
            } else {
                updateState(PurchaseState.Toggle.SUBSCRIPTIONS);
            }
        }
    }

    @Override
    public void onPurchase(final Purchase purchase) {
        // The repository takes a list, so the single purchase is wrapped in one.
        final List<Purchase> purchases = new LinkedList<>();
        purchases.add(purchase);
        purchaseRepository.patchBillingPurchases(purchases);
        concessionApi.updatePurchase(purchase);
        notificationsApi.dropFreeContent();
        // Only the first product of the purchase is recorded, and nothing is recorded when its
        // product list is empty.
        if (! purchase.getProducts().isEmpty()) {
            purchaseApi.recordPurchase(PurchaseType.with(purchase.getProducts().get(0)));
        }
        purchaseSyncApi.pushPurchases(purchase);
    }

    /**
     * States that were never posted stay null and are skipped. Those that exist are copied with
     * the boolean set to true, which the upgrade dialog checks through isPurchased.
     */
    @Override
    public void onAcknowledge() {
        purchaseLoadingState.postValue(false);

        final PurchaseState currentValue = purchaseState.getValue();
        if (currentValue != null) {
            purchaseState.postValue(new PurchaseState(currentValue, true));
        }

        final PurchaseOfferState currentOfferValue = purchaseOfferState.getValue();
        if (currentOfferValue != null) {
            purchaseOfferState.postValue(new PurchaseOfferState(currentOfferValue, true));
        }
    }

    @Override
    public void onBillingCancelled() {
        purchaseLoadingState.postValue(false);
    }

    @Override
    public void onDetailsObtained(final List<ProductDetails> productDetails) {
        purchaseApi.patchDetails(productDetails);
        if (upgradeState != null) {
            prepareUpgradeState();
        } else {
            updateState(PurchaseState.Toggle.SUBSCRIPTIONS);
        }
    }

    @Override
    public boolean syncBillingDetails() {
        // True means product details are still missing and must be fetched before state can be
        // built.
        return !purchaseApi.hasDetails();
    }

    @Override
    public void onError() {
        Logger.e("Billing API error occurred");
        // The error carries the unlock and offer data so observers can still describe what was on
        // offer. The upgrade dialog ignores its contents and only shows a toast.
        errorState.postValue(new ErrorState(showUnlock, purchaseApi.getNextUnlockPeriod(), offerTimeLeft));
        purchaseLoadingState.postValue(false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Logger.i("Purchase ViewModel cleared");
        // Closes the billing connection once no screen is using this view model.
        disconnect();
    }
}
