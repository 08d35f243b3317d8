/*
 * Tracks whether the user has paid access and formats store product prices. listen() subscribes to
 * the repository's purchase records, and each emission goes through updateAccessState, which picks
 * the active record, sets accessState and notifies the access listeners before the single update
 * listener. patchDetails fills a map keyed by product id, which the price and free-trial queries
 * read. A separate seven-day timer, kept as a timestamp in preferences, gates free sessions
 * through logLastUnlockCompletedTime, isTimeAllowed and getNextUnlockPeriod. close() disposes the
 * subscription that listen() started.
 */
package uk.co.telnetro.fiveMinPilates.api.purchase;

import static uk.co.telnetro.fiveMinPilates.api.pref.PrefConstants.LAST_COMPLETED_UNLOCK_TIME_KEY;

import android.app.AlarmManager;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class PurchaseApiImpl implements PurchaseApi {

    /**
     * Seven days in milliseconds (7 × 86,400,000 = 604,800,000), the window every free-session
     * timer method measures against.
     */
    public static long TIME_BEFORE_UNLOCK = AlarmManager.INTERVAL_DAY * 7;
    /**
     * Highest session id that isSessionAllowed accepts; the check is inclusive.
     */
    public static int ALLOWED_SESSIONS = 4;

    /**
     * Matched ignoring case: hasTrial looks for this offer, and getProductPrice skips it when it
     * picks the price to show.
     */
    private static final String FREE_TRIAL_OFFER_ID = "freetrial";

    private final PreferenceApi preferenceApi;
    private final ConcessionApi concessionApi;
    private final PurchaseRepository repository;
    private final ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    /**
     * Only this half of the read-write lock is taken, in patchDetails, the listener add and remove
     * methods, hasFreeTrial and updateAccessState. It is reentrant, so an access listener run from
     * updateAccessState can add or remove listeners on the same thread.
     */
    private final Lock writeLock = readWriteLock.writeLock();
    /**
     * Maps a product id to its store details; patchDetails replaces entries by id and nothing here
     * removes them, so hasDetails stays true once any detail has been patched.
     */
    private final Map<String, ProductDetails> productDetailsMap;
    private final AtomicBoolean accessState = new AtomicBoolean(false);
    /**
     * Copy-on-write, so updateAccessState iterates a snapshot even if a listener is added or
     * removed during notification.
     */
    private final List<Observer<Boolean>> stateListeners = new CopyOnWriteArrayList<>();

    /**
     * Single slot: attachUpdateListener replaces any previous listener rather than adding a second
     * one.
     */
    private Observer<PurchaseRecord> stateUpdateListener;
    private Disposable disposable;
    /**
     * The record picked by the last updateAccessState run; it is null when no record qualified or
     * no update has arrived yet.
     */
    private PurchaseRecord active;

    @Inject
    public PurchaseApiImpl(
            PreferenceApi preferenceApi,
            ConcessionApi concessionApi,
            PurchaseRepository repository
    ) {
        this.preferenceApi = preferenceApi;
        this.concessionApi = concessionApi;
        this.repository = repository;
        this.productDetailsMap = new HashMap<>();
    }

    @Override
    public void listen() {
        // Each emitted list recomputes access first, so the update listener then receives the
        // newly chosen active record, which may be null.
        disposable = repository.listen()
                .subscribe(list -> {
                    Logger.i("Listen purchase records updated: %d, Data: %s",
                            list.size(), AppUtils.dumpCollection(list));
                    updateAccessState(list);
                    if (stateUpdateListener != null) {
                        stateUpdateListener.onChanged(active);
                    }
                });
    }

    @Override
    public boolean hasAccess() {
        // The concession unlock is checked first and short-circuits, so access can be true even
        // with no purchase records.
        return concessionApi.isFreeUnlocked() || accessState.get();
    }

    @Override
    public PurchaseType getActiveSubscription() {
        if (active == null) return null;
        PurchaseType type = PurchaseType.with(active.getProductId());
        // Non-subscription products and subscriptions that do not renew both give null, and
        // getRedirectUrl then falls back to the monthly product.
        if (!type.isSub()) return null;
        if (!active.isAutoRenewing()) return null;
        return type;
    }

    @Override
    public boolean hasDetails() {
        return !productDetailsMap.isEmpty();
    }

    @Override
    public void patchDetails(List<ProductDetails> details) {
        // A repeated product id overwrites the earlier entry, both within one call and across
        // calls.
        writeLock.lock();
        for (ProductDetails pd : details) {
            String productId = pd.getProductId();
            Logger.i("Add price. Sku: %s. Price: %s", productId, getProductPrice(pd));
            productDetailsMap.put(productId, pd);
        }
        Logger.i("Product Details patched. Size: %d", details.size());
        writeLock.unlock();
    }

    @Override
    public ProductDetails getDetails(String id) {
        return productDetailsMap.get(id);
    }

    @Override
    public String getPrice(PurchaseType type) {
        return getProductPrice(productDetailsMap.get(type.getActiveProduct()));
    }

    @Override
    public String getDirectPrice(String type) {
        return getProductPrice(productDetailsMap.get(type));
    }

    @Override
    public boolean isSessionAllowed(int sessionId) {
        // Example: session 4 is allowed and session 5 is not; zero and negative ids also pass.
        boolean allowed = sessionId <= ALLOWED_SESSIONS;

        if (allowed) Logger.i("Session %d allowed", sessionId);

        return allowed;
    }

    @Override
    public boolean isTimeAllowed(int sessionId) {
        long lastCompleted = getLastCompletedTime();

        // A stored 0 is the default, which means logLastUnlockCompletedTime has never run, so no
        // session is unlocked by time yet.
        if (lastCompleted == 0) {
            Logger.i("Session disallowed. Timer has not yet started.");
            return false;
        }

        long timePassed = System.currentTimeMillis() - lastCompleted;
        // The comparison is strict: exactly seven days after the timestamp the session is still
        // locked, while eight days gives true.
        boolean allowed = timePassed > TIME_BEFORE_UNLOCK;

        Logger.i("Session %d is allowed: %s. Time passed: %s",
                sessionId, allowed, AppUtils.dumpTimePeriod(timePassed));

        return allowed;
    }

    @Override
    public long logLastUnlockCompletedTime() {
        // With nothing stored, lastCompleted is 0, so now - 0 exceeds the window and the first
        // call starts the timer.
        long lastCompleted = getLastCompletedTime();
        long now = System.currentTimeMillis();

        // If timer is working and counts down - do nothing.
        if (now - lastCompleted < TIME_BEFORE_UNLOCK) {
            Logger.i("Last completed time remains.");
            // Return last completed time, the countdown keeps running from it.
            return lastCompleted;
        }

        // Reached only once the previous window has run out: a timestamp ten days old is replaced
        // here, while one three days old is returned unchanged.
        preferenceApi.putLong(LAST_COMPLETED_UNLOCK_TIME_KEY, now);

        // Return fresh time
        return now;
    }

    @Override
    public Long getNextUnlockPeriod() {
        long lastCompleted = getLastCompletedTime();

        if (lastCompleted == 0) {
            return null;
        }

        long timePassed = System.currentTimeMillis() - lastCompleted;

        // Remaining milliseconds: two days passed gives 5 × 86,400,000 = 432,000,000, and the
        // result turns negative once the seven days are over.
        return TIME_BEFORE_UNLOCK - timePassed;
    }

    @Override
    public void attachUpdateListener(Observer<PurchaseRecord> listener) {
        // Passing null detaches the listener, since both places that notify it check for null
        // first.
        stateUpdateListener = listener;
    }

    @Override
    public void addAccessStateListener(Observer<Boolean> listener) {
        writeLock.lock();

        // Duplicates are kept; removeAccessStateListener drops one occurrence per call.
        stateListeners.add(listener);

        Logger.i("Purchase access listener added. Count: [%d]", stateListeners.size());

        writeLock.unlock();
    }

    @Override
    public void removeAccessStateListener(Observer<Boolean> listener) {
        writeLock.lock();

        stateListeners.remove(listener);

        Logger.i("Purchase access listener removed. Count: [%d]", stateListeners.size());

        writeLock.unlock();
    }

    @Override
    public void recordPurchase(PurchaseType type) {
        String key = type.getActiveProduct();
        // The purchase count is stored with the product id itself as the preference key, and
        // findPurchaseTaken reads that key later.
        int timesPurchased = preferenceApi.getInt(key, 0);
        preferenceApi.putInt(type.getActiveProduct(), timesPurchased + 1);
    }

    @Override
    public String findPurchaseTaken(PurchaseType type) {
        // Products are checked in the order getProducts returns them, and the first with a
        // positive count wins; after a ClassCastException the loop moves on to the next product.
        for (String key : type.getProducts()) {
            try {
                if (preferenceApi.getInt(key, 0) > 0) {
                    return key;
                }
            } catch (ClassCastException ex) {
                // Stored value has an unexpected type. Clean local info
                preferenceApi.clear(key);

                Logger.e("Failed to get the purchase count. Type: %s. Error: %s",
                        type.name(), ex.getMessage());
            }
        }

        return null;
    }

    @Override
    public String getRedirectUrl() {
        PurchaseType activeSubscription = getActiveSubscription();
        // Without an active auto-renewing subscription the monthly product id is used, so a
        // redirect is always built.
        String activeProduct = activeSubscription != null
                ? activeSubscription.getActiveProduct()
                : PurchaseType.MONTHLY_SUBSCRIPTION.getActiveProduct();
        String packageName = "uk.co.telnetro.fiveMinPilates";
        return String.format(Locale.ENGLISH, "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", activeProduct, packageName);
    }

    @Override
    public boolean hasFreeTrial(String productId) {
        // The lock is released on both return paths; hasTrial itself takes no lock.
        writeLock.lock();

        ProductDetails details = productDetailsMap.get(productId);

        if (details == null) {
            Logger.e("No such product details to detect free trial: %s", productId);
            writeLock.unlock();
            return false;
        }

        boolean hasFreeTrial = hasTrial(details);

        writeLock.unlock();

        return hasFreeTrial;
    }

    @Override
    public void triggerUpdate() {
        // Unlike listen, this never delivers null: without an active record nothing is sent.
        if (active == null) {
            Logger.i("No active purchase is available");
            return;
        }

        Logger.i("Trigger active purchase: %s", active.getProductId());

        if (stateUpdateListener != null) {
            stateUpdateListener.onChanged(active);
        }
    }

    @Override
    public boolean hasPurchaseForBackup() {
        // Only local active purchases qualify. A trial product counts once seven days have passed
        // since purchase (three days gives false, eight gives true), and any other local product
        // gives true at once.
        if (active != null && active.isLocal()) {
            PurchaseType type = PurchaseType.with(active.getProductId());
            long purchased = active.getPurchaseTime();
            long timePassed = System.currentTimeMillis() - purchased;
            if (type.isTrial() && timePassed < AlarmManager.INTERVAL_DAY * 7) {
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public void close() {
        // Does nothing if listen was never called, because disposable is still null.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Gives the price to show for a product and falls back to 0.00$ for null details, missing
     * offers or phases, or a product type other than INAPP or SUBS.
     */
    private String getProductPrice(ProductDetails details) {
        if (details == null) {
            return "0.00$";
        }

        switch (details.getProductType()) {
            case BillingClient.ProductType.INAPP:
                return details.getOneTimePurchaseOfferDetails() != null
                        ? details.getOneTimePurchaseOfferDetails().getFormattedPrice()
                        : "0.00$";
            case BillingClient.ProductType.SUBS:
                List<ProductDetails.SubscriptionOfferDetails> offerDetails = details.getSubscriptionOfferDetails();

                if (offerDetails == null || offerDetails.isEmpty()) {
                    Logger.e("Can't patch offer details. Product: %s", details.getProductId());
                    return "0.00$";
                }

                ProductDetails.SubscriptionOfferDetails active = null;

                // There is no break, so the loop keeps the last offer that is not the free trial:
                // offers [base, freetrial] give base, and [a, b] give b.
                for (ProductDetails.SubscriptionOfferDetails od : offerDetails) {
                    if (FREE_TRIAL_OFFER_ID.equalsIgnoreCase(od.getOfferId())) {
                        continue;
                    }

                    active = od;
                }

                if (active == null) {
                    Logger.e("Can't patch offer details. No active. Product: %s",
                            details.getProductId());
                    return "0.00$";
                }

                List<ProductDetails.PricingPhase> phases = active.getPricingPhases().getPricingPhaseList();

                if (phases.isEmpty()) {
                    Logger.e("Can't patch pricing phrase. Product: %s",
                            details.getProductId());
                    return "0.00$";
                }

                // Uses the last pricing phase, so phases [introductory, recurring] show the
                // recurring price.
                ProductDetails.PricingPhase pricingPhase = phases.get(phases.size() - 1);
                return pricingPhase.getFormattedPrice();
        }

        return "0.00$";
    }

    private void updateAccessState(List<PurchaseRecord> records) {
        writeLock.lock();

        // Resets state before scanning, so a purchase that drops out of the list revokes access
        // and clears active.
        accessState.set(false);
        active = null;

        // Computed once over all records; when it is true, the first record in the list qualifies
        // below even if it is not the upfront one.
        boolean hasValidUpfront = hasValidUpfront(records);

        for (PurchaseRecord record : records) {
            PurchaseType type = PurchaseType.with(record.getProductId());

            // The break keeps the first qualifying record in list order, and later records are not
            // considered.
            if (type == PurchaseType.UPGRADE_ALL
                    || record.isPermanent()
                    || type.isSub()
                    || hasValidUpfront
            ) {
                active = record;
                accessState.set(true);
                break;
            }
        }

        // Listeners get the combined result, so they hear true during a concession unlock even
        // when the list is empty.
        boolean hasAccess = hasAccess();

        for (Observer<Boolean> l : stateListeners) {
            l.onChanged(hasAccess);
        }

        Logger.i("Purchase access state updated. Full Access: %s", hasAccess);

        writeLock.unlock();
    }

    private long getLastCompletedTime() {
        return preferenceApi.getLong(LAST_COMPLETED_UNLOCK_TIME_KEY, 0L);
    }

    /**
     * An empty list gives false; updateAccessState uses this so that any valid upfront purchase
     * grants access.
     */
    public static boolean hasValidUpfront(List<PurchaseRecord> records) {
        for (PurchaseRecord record : records) {
            if (isUpfrontAndValid(record)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isUpfrontAndValid(PurchaseRecord record) {
        //  Upfront timeline is validated by the manual check of purchase time.
        PurchaseType type = PurchaseType.with(record.getProductId());
        if (!type.isUpfront()) return false;

        long purchased = record.getPurchaseTime();
        // Expiry is the purchase time plus the type's timeline in milliseconds, and the purchase
        // stays valid up to and including that instant.
        long expire = purchased + type.getUpfrontTimeline();

        Logger.i("Validate Upfront: %s. Years: %d. Purchased: %s. Expire: %s",
                record.getProductId(),
                type.getUpfrontYears(),
                AppUtils.toDate(purchased),
                AppUtils.toDate(expire)
        );

        return System.currentTimeMillis() <= expire;
    }

    private boolean hasTrial(ProductDetails details) {
        if (details == null) {
            return false;
        }

        if (!details.getProductType().equals(BillingClient.ProductType.SUBS)) {
            return false;
        }

        List<ProductDetails.SubscriptionOfferDetails> offerDetails = details.getSubscriptionOfferDetails();

        if (offerDetails == null || offerDetails.isEmpty()) {
            Logger.e("Can't patch offer details. Product: %s", details.getProductId());
            return false;
        }

        // Returns true as soon as any offer id equals freetrial ignoring case, whatever its
        // position in the list.
        for (ProductDetails.SubscriptionOfferDetails od : offerDetails) {
            if (FREE_TRIAL_OFFER_ID.equalsIgnoreCase(od.getOfferId())) {
                return true;
            }
        }

        return false;
    }
}
