package uk.co.telnetro.fiveMinPilates.api.purchase;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;

/**
 * Purchase and free-tier gating. Access comes either from the free concession unlock or from local
 * purchase records. Record-based access stays false until listen() receives records, and close()
 * stops those updates. Free users get a fixed number of sessions plus a timed unlock, which
 * logLastUnlockCompletedTime starts. Price and trial answers depend on details supplied through
 * patchDetails.
 */
public interface PurchaseApi {
    /**
     * Starts listening to purchase record updates.
     */
    void listen();

    /**
     * If access is granted by the free concession unlock or by a valid purchase record.
     * The check is only in-application, without using store API.
     *
     * @return true if the access is granted.
     */
    boolean hasAccess();

    /**
     * Check if the active purchase is local and is not a trial younger than a week.
     *
     * @return true only if such a purchase is active.
     */
    boolean hasPurchaseForBackup();

    /**
     * @return the active auto-renewing subscription type, or null if none.
     */
    PurchaseType getActiveSubscription();

    /**
     * @return true if info is available.
     */
    boolean hasDetails();

    /**
     * Patches the details cache with accurate details results.
     *
     * @param details updated products details list.
     */
    void patchDetails(List<ProductDetails> details);

    /**
     * Get the patched details.
     *
     * @param id product id
     * @return product details, or null if none were patched for the id.
     */
    ProductDetails getDetails(String id);

    /**
     * Compose the price string out of tag patches.
     *
     * @param type purchase type: lifetime or subscription.
     * @return valid string (patched by products details).
     */
    String getPrice(PurchaseType type);

    /**
     * The price of the given product id.
     *
     * @param type product id.
     * @return a valid string (patched by products details).
     */
    String getDirectPrice(String type);

    /**
     * Fetch the taken purchase.
     *
     * @param type purchase type: lifetime or subscription.
     * @return the product id taken, or null if none.
     */
    String findPurchaseTaken(PurchaseType type);

    /**
     * @param status listener notified with true if access is granted, false otherwise.
     */
    void addAccessStateListener(Observer<Boolean> status);

    /**
     * @param status listener to remove.
     */
    void removeAccessStateListener(Observer<Boolean> status);

    /**
     * Record successful sku purchase which should unlock the content.
     *
     * @param type purchase type: lifetime or subscription.
     */
    void recordPurchase(PurchaseType type);

    /**
     * Record the free trial time completion.
     *
     * @return current time if previous session is too old, previous time if not.
     */
    long logLastUnlockCompletedTime();

    /**
     * Check if there is more allowed sessions for the free user.
     *
     * @return true if allowed.
     */
    boolean isSessionAllowed(int sessionId);

    /**
     * Check if allowed timeline has passed for the session unlock.
     *
     * @return true if allowed.
     */
    boolean isTimeAllowed(int sessionId);

    /**
     * Tests if product id has free trial.
     *
     * @param productId to check.
     * @return true if a free trial offer is available.
     */
    boolean hasFreeTrial(String productId);

    /**
     * @return next unlock period or null if no last completed time is available.
     */
    Long getNextUnlockPeriod();

    /**
     * Attach listener for active purchase updates.
     *
     * @param listener to get the active purchase record.
     */
    void attachUpdateListener(Observer<PurchaseRecord> listener);

    /**
     * Deliver the active purchase record to the attached update listener again.
     */
    void triggerUpdate();

    /**
     * @return Store subscription management URL related to the current active subscription.
     */
    String getRedirectUrl();

    /**
     * Stop listening to purchase record updates.
     */
    void close();
}
