/*
 * Declares the concession service's contract: reading and updating a ConcessionStatus, sending a
 * ConcessionModel through apply, handling billing Purchase objects, scheduling or cancelling
 * notifications, and tracking completion, offer, review and free-popup flags. Most calls answer
 * synchronously, while refresh and apply return RxJava Single and Observable streams.
 */
package uk.co.telnetro.fiveMinPilates.api.concession;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.concession.types.ConcessionStatus;

public interface ConcessionApi {

    void updateStatus(ConcessionStatus status);

    ConcessionStatus getConcessionStatus();

    boolean isFreeUnlocked();

    boolean isReapply();

    Single<Boolean> refresh();

    void scheduleNotifications();

    void cancelAllNotifications();

    void updateLastCompletedCompleteTime(long timestamp);

    boolean hasRequirementCompleted();

    void updateRequirementCompleted(Observer<Boolean> observer);

    boolean consumeReapply();

    void dropAll();

    void updatePurchase(Purchase purchase);

    void handlePurchases(List<Purchase> purchases);

    /**
     * Takes a model built with ConcessionModel.Builder; the Observable may emit several
     * ConcessionStatus values over time rather than one result.
     */
    Observable<ConcessionStatus> apply(ConcessionModel concessionModel);

    boolean canShowOffer();

    long offerExpiresTime();

    boolean showConcession();

    void refreshLastCompleted();

    boolean shouldShowReview();

    void setShowReview();

    boolean attemptShowFreePopup();
}
