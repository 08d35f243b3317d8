/*
 * Tracks a user's concession and free-offer status across a local preference cache, the remote
 * repository and an HTTP endpoint, and decides when offers, popups, reviews and reminders appear.
 * apply posts an application, then saves the new status remotely and stamps its start time.
 * refresh pulls the remote status and reconciles it with the cached one, moving between offer,
 * free and end states by elapsed-time rules. setStatus is the one place that changes the local
 * status, and it writes the preference and the in-memory field together. updateOnRemote saves a
 * status remotely and reports it back on the main thread, or reports null when the save did not
 * complete. Timestamps kept in preferences drive the 7-day offer window, the 6-day free auto-apply
 * and the 45-day activity requirement.
 */
package uk.co.telnetro.fiveMinPilates.api.concession;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.account.AccountApi;
import uk.co.telnetro.fiveMinPilates.api.concession.types.ConcessionNotification;
import uk.co.telnetro.fiveMinPilates.api.concession.types.ConcessionStatus;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderApi;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.database.types.SessionType;
import uk.co.telnetro.fiveMinPilates.repositories.remote.RemoteRepository;
import uk.co.telnetro.fiveMinPilates.repositories.remote.entity.ConcessionField;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class ConcessionApiImpl implements ConcessionApi {
    /**
     * Number of distinct calendar days with a session that hasDailyRequirement looks for.
     */
    public static final int CONCESSION_SESSIONS_REQUIRED = 4;
    /**
     * Milliseconds that must pass after the stored apply time before canShowOffer reports an
     * applied concession as showable. refresh backdates the apply time by this amount for a
     * repeated concession.
     */
    public static final long CONCESSION_APPLY_OFFER_DELAY = 100;
    /**
     * Days without a completed session after which a running free offer counts as broken (45 days
     * = 3,888,000,000 ms).
     */
    private static final int FREE_OFFER_EXPIRATION_DAYS = 45;
    /**
     * Days after the free-apply time at which refresh promotes FREE_APPLY to FREE_OFFER (6 days =
     * 518,400,000 ms).
     */
    private static final int FREE_AUTO_APPLY_DAYS = 6;
    public static final int FREE_COMPLETE_SHOW_TO_USER_DAYS = 30;
    /**
     * Master id of the challenge whose sessions count toward the requirement in
     * hasTotalBegCompleted.
     */
    public static final int TOTAL_BEG_ID = 1;
    /**
     * Number of distinct session ids of that challenge needed before the requirement counts as
     * completed.
     */
    public static final int TOTAL_BEG_SESSIONS = 5;

    static String CONCESSION_URL = "https://pilates-offers.example/discount/concession";
    static String FREE_URL = "https://pilates-offers.example/discount/free";
    /**
     * Tag attached to each application request built in apply.
     */
    private static final Object REQUEST_TAG = "TAG";
    /**
     * Set by refresh when a free offer drops to FREE_END. consumeReapply reads and clears it in
     * one atomic step, so only one caller acts on each activation.
     */
    private final AtomicBoolean reapplyActive = new AtomicBoolean(false);
    private final PreferenceApi preferenceApi;
    private final LocaleApi localeApi;
    private final AccountApi accountApi;
    private final ReminderApi reminderApi;
    private final DatabaseRepository databaseRepository;
    private final RemoteRepository remoteRepository;
    /**
     * Read from the cached preference value at construction. setStatus keeps it equal to the
     * cached preference value.
     */
    private ConcessionStatus concessionStatus;

    /**
     * A single client is reused for every application request.
     */
    private final OkHttpClient okHttpClient;

    @Inject
    public ConcessionApiImpl(AccountApi accountApi, LocaleApi localeApi,
                                    PreferenceApi preferenceApi, ReminderApi reminderApi,
                                    DatabaseRepository databaseRepository, RemoteRepository remoteRepository) {
        this.accountApi = accountApi;
        this.localeApi = localeApi;
        this.preferenceApi = preferenceApi;
        this.reminderApi = reminderApi;
        this.databaseRepository = databaseRepository;
        this.remoteRepository = remoteRepository;
        okHttpClient = new OkHttpClient();
        // Loads the cached status so that methods reading the field (canShowOffer, isFreeUnlocked,
        // scheduleNotifications and the purchase handlers) see it before any refresh.
        concessionStatus = getConcessionStatus();
    }

    @Override
    public boolean showConcession() {
        // Defaults to true, so the concession option shows until disableConcession stores false.
        // dropAll turns it back on.
        boolean allowed = preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.concession.option.allowed.key", true);
        Logger.i("Should show concession: %s", allowed);

        return allowed;
    }

    @Override
    public boolean attemptShowFreePopup() {
        // One-shot flag: refresh sets it when a free offer is unlocked, and this method clears it
        // on the first read so the popup shows only once.
        if (preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.concession.first.free.offer.key", false) == false) {
            return false;
        }

        preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.concession.first.free.offer.key", false);
        return true;
    }

    @Override
    public boolean hasRequirementCompleted() {
        return preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.concession.requirement.completed.key", false);
    }

    @Override
    public void updateRequirementCompleted(Observer<Boolean> completeCallback) {
        // A stored true short-circuits the database query, so a completed requirement is never
        // rechecked.
        boolean requirementCompleted = preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.concession.requirement.completed.key", false);

        if (requirementCompleted == true) {
            completeCallback.onChanged(true);
            return;
        }

        databaseRepository.fetchResults()
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(results -> {
                    // The callback runs on an io thread, while the cached path above calls back on
                    // the caller's thread.
                    if (hasTotalBegCompleted(results)) {
                        // Persists success so later calls take the cached path. A false result is
                        // not stored, so each later call queries the database again.
                        preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.concession.requirement.completed.key", true);
                        completeCallback.onChanged(true);
                    } else {
                        Logger.i("Concession: Total beginners challenge not yet completed.");
                        completeCallback.onChanged(false);
                    }
                });
    }

    @Override
    public Observable<ConcessionStatus> apply(ConcessionModel model) {
        return Observable.create(emitter -> {
            // The model's body is appended directly to the service URL. The user id, email and
            // locale therefore travel in the URL, while the POST body below is empty.
            String body = model.getBody(accountApi.getUserId(), accountApi.getEmail(), localeApi.getLocale());
            body = AppUtils.serviceUrl(model.isFree() ? FREE_URL : CONCESSION_URL).concat(body);

            Logger.i("Send concession with body: %s", body);

            RequestBody requestBody = RequestBody.create(null, new byte[0]);
            Request request = new Request.Builder()
                    .url(body)
                    .tag(REQUEST_TAG)
                    .post(requestBody)
                    .build();

            // Chosen before the call so that the remote save and the emitted value use the same
            // status.
            ConcessionStatus status = model.isFree() ?
                    ConcessionStatus.FREE_APPLY :
                    ConcessionStatus.CONCESSION_APPLIED;

            // The request runs asynchronously. A failure is passed to the emitter as an error, and
            // a success emits the status from the remote-save callback.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request r, IOException e) {
                    Logger.e("Send Application failed: %s", e.getMessage());
                    e.printStackTrace();

                    emitter.onError(e);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    ResponseBody responseBody = response.body();

                    if (response.code() == 200) {
                        // string() reads the whole body. The body is closed after both branches.
                        Logger.i("Completed. Message: %s", responseBody.string());
                        // The status is emitted even when the remote save fails. Only a successful
                        // save (non-null) sets the local status, disables the concession UI and
                        // stamps the start time.
                        updateOnRemote(status, concession -> {
                            if (concession != null) {
                                launchConcessionFlow(concession);
                            }
                            emitter.onNext(status);
                        });

                    } else {
                        // Any code other than 200, including other 2xx codes, is treated as a
                        // failure.
                        Logger.e("Send Application failed. Code: %d. Message: %s", response.code(), responseBody.string());
                        emitter.onError(new Exception("Submission response is not 200 OK"));
                    }

                    responseBody.close();
                }
            });
        });
    }

    @Override
    public Single<Boolean> refresh() {
        // Signed-out or unverified users are reset to NONE locally, with no remote call.
        if (!isAvailable()) {
            Logger.w("Denied concession fetch per user is not signed in.");

            setStatus(ConcessionStatus.NONE);
            return Single.just(false);
        }

        ConcessionStatus concessionStatus = getConcessionStatus();
        // Expired-subscription and rejected states are final for refresh: the concession UI is
        // hidden, reminders are cancelled and no fetch is made.
        if (concessionStatus == ConcessionStatus.CONCESSION_SUB_EXP || concessionStatus == ConcessionStatus.REJECT) {
            disableConcession();
            cancelAllNotifications();

            // The status was just read from the cache, so only the field needs syncing, not the
            // preference.
            this.concessionStatus = concessionStatus;
            Logger.w("Denied concession fetch per status. Status: %s", concessionStatus);
            return Single.just(false);
        }

        return remoteRepository.fetchConcession()
                .flatMap(concessionField -> Single.<Boolean>create(emitter -> {
                    ConcessionStatus fetchedStatus = ConcessionStatus.parse(concessionField.getConcession());
                    ConcessionStatus currentStatus = getConcessionStatus();

                    // Any non-NONE remote status hides the concession option, including statuses
                    // that the branches below map to NONE.
                    if (fetchedStatus != ConcessionStatus.NONE) {
                        disableConcession();
                    }

                    //cancelled or rejected: drop the local state
                    if (fetchedStatus == ConcessionStatus.FREE_CANCEL ||
                            fetchedStatus == ConcessionStatus.REJECT) {
                        Logger.w("Cancel | Reject: Concession free");
                        // Stored locally only; the remote value stays as fetched.
                        setStatus(ConcessionStatus.NONE);

                        cancelAllNotifications();
                        emitter.onSuccess(true);

                        return;
                    }

                    if (fetchedStatus == ConcessionStatus.FREE_OVERRIDE) {
                        Logger.w("Override: Concession free");
                        // Forces the free offer on and sets the last completed time to now, so the
                        // 45-day requirement starts fresh.
                        setStatus(ConcessionStatus.FREE_OFFER);
                        resetLasCompletedTime();
                        emitter.onSuccess(true);

                        return;
                    }

                    if (fetchedStatus == ConcessionStatus.CONCESSION_REPEAT) {
                        // Backdating by the delay makes canShowOffer's applyTime exceed 100 ms
                        // almost at once. The offer time set to now also opens a fresh 7-day
                        // window.
                        long applyTime = System.currentTimeMillis() - CONCESSION_APPLY_OFFER_DELAY;
                        preferenceApi.putLong("uk.co.telnetro.fiveMinPilates.concession.apply.time", applyTime);
                        preferenceApi.putLong("uk.co.telnetro.fiveMinPilates.concession.offer.time", System.currentTimeMillis());
                        updateStatus(ConcessionStatus.CONCESSION_OFFER);

                        emitter.onSuccess(true);
                        return;
                    }

                    //offer granted again: restart the 7 days counter
                    if ((currentStatus == ConcessionStatus.CONCESSION_NOT_TAKEN ||
                            currentStatus == ConcessionStatus.CONCESSION_SUB_EXP) &&
                            fetchedStatus == ConcessionStatus.CONCESSION_OFFER) {
                        // Restarts the 7-day window that canShowOffer and offerExpiresTime
                        // measure.
                        preferenceApi.putLong("uk.co.telnetro.fiveMinPilates.concession.offer.time", System.currentTimeMillis());
                        Logger.i("Drop 7 days counter.");
                    }

                    if (currentStatus == ConcessionStatus.FREE_APPLY &&
                            fetchedStatus == ConcessionStatus.FREE_APPLY) {
                        // This is false when no free-apply time was stored. The promotion below
                        // therefore needs launchConcessionFlow to have run for FREE_APPLY first.
                        boolean autoApplyTimePassed = matchFreeApplyTimePassed();

                        //we have 2 status to set up here [FREE_APPLY, FREE_OFFER],
                        //FREE_APPLY is needed to start the auto-apply mode
                        //FREE_OFFER is set if auto-apply time is passed
                        if (autoApplyTimePassed == true) {
                            // Example: a free offer applied 7 days ago gives 604,800,000 ms
                            // elapsed, which is above 518,400,000. The status becomes FREE_OFFER
                            // locally and remotely, and the popup flag is set.
                            fetchedStatus = ConcessionStatus.FREE_OFFER;
                            setStatus(fetchedStatus);
                            updateStatus(fetchedStatus);
                            resetLasCompletedTime();

                            preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.concession.first.free.offer.key", true);

                            emitter.onSuccess(true);

                            Logger.i("Concession free auto-apply passed %d days delay. Set to free offer.", FREE_AUTO_APPLY_DAYS);

                            return;
                        }
                    }

                    //free offer unlocked for the first time: flag the free popup
                    if (currentStatus != ConcessionStatus.FREE_OFFER && fetchedStatus == ConcessionStatus.FREE_OFFER) {
                        // Starts the 45-day requirement at now, so the check below does not at
                        // once fail a newly unlocked offer.
                        resetLasCompletedTime();
                        cancelAllNotifications();

                        preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.concession.first.free.offer.key", true);

                        Logger.i("Concession free offer first time applied");
                    }

                    // False when the last completed session is at least 45 days old. It is also
                    // false when no time was ever stored, because the elapsed time then equals the
                    // current epoch time.
                    boolean isRequirementCompleted = matchFreeRequirement();

                    //FREE requirement broken
                    if (currentStatus == ConcessionStatus.FREE_OFFER &&
                            fetchedStatus == ConcessionStatus.FREE_OFFER && isRequirementCompleted == false) {
                        // Only an offer already running locally can break; a first-time FREE_OFFER
                        // from the server is not checked here.
                        fetchedStatus = ConcessionStatus.FREE_END;
                        Logger.w("Concession free complete requirement broken! Drop to %s", fetchedStatus);

                        setStatus(fetchedStatus);
                        updateStatus(fetchedStatus);
                        reapplyActive.set(true);

                        Logger.i("Concession reapply activated.");

                        emitter.onSuccess(true);
                        return;
                    }

                    // The remaining cases keep the fetched status locally without writing it back
                    // to the remote repository.
                    Logger.i("Concession status obtained via fetch: %s", fetchedStatus);
                    setStatus(fetchedStatus);
                    emitter.onSuccess(true);
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public boolean canShowOffer() {
        // Clears both offer timestamps. It runs when no offer applies and when an abandoned offer
        // has been saved remotely.
        Runnable clearRunnable = () -> {
            preferenceApi.clear("uk.co.telnetro.fiveMinPilates.concession.apply.time");
            preferenceApi.clear("uk.co.telnetro.fiveMinPilates.concession.offer.time");
        };

        // Uses the in-memory status, which setStatus keeps in step with the cache. Only APPLIED
        // and OFFER can show an offer.
        if (concessionStatus != ConcessionStatus.CONCESSION_APPLIED &&
                concessionStatus != ConcessionStatus.CONCESSION_OFFER) {
            clearRunnable.run();
            String message = concessionStatus != null ? concessionStatus.getValue() : "Null";
            Logger.i("Offer won't be shown. Status: '%s' (empty means none)", message);
            return false;
        }

        long applyTimePrefs = preferenceApi.getLong("uk.co.telnetro.fiveMinPilates.concession.apply.time", 0);
        // An unset (zero) timestamp yields an elapsed time of 0 rather than the full epoch time.
        long applyTime = applyTimePrefs != 0 ? System.currentTimeMillis() - applyTimePrefs : 0;

        long offerExpTimePrefs = preferenceApi.getLong("uk.co.telnetro.fiveMinPilates.concession.offer.time", 0);
        long offerExpTime = offerExpTimePrefs != 0 ? System.currentTimeMillis() - offerExpTimePrefs : 0;

        // 604800000 ms = 7 days
        boolean abandoned = offerExpTime > 604800000L;
        // Example: an offer time stored 8 days ago gives 691,200,000 ms, which is over
        // 604,800,000. NOT_TAKEN is saved remotely, and once the save succeeds the timestamps are
        // cleared and the status is set locally.
        if (abandoned == true) {
            Logger.i("7 days concession overdue.");

            ConcessionStatus updatedStatus = ConcessionStatus.CONCESSION_NOT_TAKEN;
            updateOnRemote(updatedStatus, concession -> {
                if (concession == null) return;
                clearRunnable.run();
                setStatus(concession);
            });

            return false;
        }

        // Example: status APPLIED with an apply time 2 s ago and no offer time gives applyTime
        // 2000 > 100, so the offer shows. With both times unset, both tests fail and it does not.
        boolean canShowOffer = applyTime > CONCESSION_APPLY_OFFER_DELAY ||
                (offerExpTime > 0 && offerExpTime < 604800000L);

        Logger.i("Apply time: %s. Diff: %d", AppUtils.toDate(applyTimePrefs), applyTime);
        Logger.i("Seen time: %s. Diff: %d", AppUtils.toDate(offerExpTimePrefs), offerExpTime);

        // The APPLIED status is consumed once. After the remote save, the offer time is stamped to
        // start the 7-day window, and later calls see OFFER.
        if (canShowOffer == true &&
                concessionStatus == ConcessionStatus.CONCESSION_APPLIED) {
            Logger.i("Concession Applied status was consumed and turned into Offer.");
            ConcessionStatus offerStatus = ConcessionStatus.CONCESSION_OFFER;
            updateOnRemote(offerStatus, concession ->
            {
                if (concession == null) return;
                preferenceApi.putLong("uk.co.telnetro.fiveMinPilates.concession.offer.time", System.currentTimeMillis());
                setStatus(offerStatus);
            });
        }

        Logger.i("Can show offer: %s. Status: %s", canShowOffer, concessionStatus);
        // The result is computed before the remote updates above finish; those updates change the
        // status only in their callbacks.
        return canShowOffer;
    }

    @Override
    public ConcessionStatus getConcessionStatus() {
        // A missing cache entry reads as NONE's value.
        String statusPref = preferenceApi.getString("uk.co.telnetro.fiveMinPilates.concession.status.cache", ConcessionStatus.NONE.getValue());
        ConcessionStatus status = ConcessionStatus.parse(statusPref);
        return status;
    }

    @Override
    public void updateStatus(ConcessionStatus status) {
        Logger.i("Update remote status with: %s", status);

        updateOnRemote(status, updatedStatus ->
        {
            // A failed remote save resets the local status to NONE rather than keeping the
            // requested status.
            if (updatedStatus == null) {
                Logger.e("Failed to update concession status. Drop status at NONE.");
                updatedStatus = ConcessionStatus.NONE;
            }

            setStatus(updatedStatus);
        });
    }

    @Override
    public void updatePurchase(Purchase purchase) {
        PurchaseType purchaseType = PurchaseType.parse(purchase);
        // Only concession purchases made while an offer is active change the status; all other
        // purchases are ignored.
        if (!(purchaseType.isConcession() && concessionStatus.isOffer())) {
            return;
        }

        // The purchase type supplies the status to save, and the review flag is raised right after
        // the update is requested.
        ConcessionStatus updatedStatus = purchaseType.getOfferStatus();
        Logger.i("Update purchased concession status to: %s", updatedStatus);
        updateStatus(updatedStatus);

        setShowReview();
    }

    @Override
    public void handlePurchases(List<Purchase> purchases) {
        // Skipped unless the cached status says a subscription was taken.
        if (!concessionStatus.isSubscriptionTaken()) {
            return;
        }

        boolean offerCancelled = false;

        for (Purchase purchase : purchases) {
            PurchaseType purchaseType = PurchaseType.parse(purchase);
            if (!purchaseType.isConcession()) {
                continue;
            }

            // The first concession subscription found that is not auto-renewing counts as a
            // cancellation. Concession purchases that are not subscriptions are not considered.
            if (purchaseType.isSub() == true && purchase.isAutoRenewing() == false) {
                offerCancelled = true;
                Logger.i("Offer has been cancelled: %s", purchaseType.name());
                break;
            }
        }

        if (offerCancelled) {
            updateStatus(ConcessionStatus.CONCESSION_SUB_EXP);
        }

        Logger.i("Handle purchases for concession sync purpose. Cancelled: %s", offerCancelled);
    }

    @Override
    public void updateLastCompletedCompleteTime(long timestamp) {
        long previousCompletedTime = preferenceApi.getLong("uk.co.telnetro.fiveMinPilates.concession.last.completed.time", 0);

        // Keeps the stored time monotonic: an older or equal timestamp leaves it unchanged.
        if (timestamp > previousCompletedTime) {
            preferenceApi.putLong("uk.co.telnetro.fiveMinPilates.concession.last.completed.time", timestamp);
        } else {
            return;
        }

        Logger.i("Last completed time updated to: %s", AppUtils.toDate(timestamp));
    }

    @Override
    public void refreshLastCompleted() {
        databaseRepository.fetchResults()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(results ->
                {
                    // Empty results leave 0, which never replaces a stored time.
                    long completedTime = 0;
                    for (Result result : results) {
                        long timestamp = result.getTimestamp();
                        // Keeps the newest result timestamp.
                        completedTime = Math.max(completedTime, timestamp);
                    }

                    updateLastCompletedCompleteTime(completedTime);
                    Logger.i("Last completed time updated to: %s", AppUtils.toDate(completedTime));
                });
    }

    @Override
    public boolean isFreeUnlocked() {
        return concessionStatus == ConcessionStatus.FREE_OFFER;
    }

    @Override
    public long offerExpiresTime() {
        long offerExpTimePrefs = preferenceApi.getLong("uk.co.telnetro.fiveMinPilates.concession.offer.time", 0);
        // With no offer time stored, elapsed is 0 and the full 7 days is returned. Once the window
        // has passed, the value turns negative.
        long offerExpTime = offerExpTimePrefs != 0 ? System.currentTimeMillis() - offerExpTimePrefs : 0;

        // 604800000 ms = 7 days
        return 604800000L - offerExpTime;
    }

    @Override
    public void setShowReview() {
        preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.concession.show.review", true);
    }

    @Override
    public boolean shouldShowReview() {
        // One-shot flag raised by setShowReview after a concession purchase; reading it clears it.
        boolean show = preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.concession.show.review", false);
        if (show) {
            preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.concession.show.review", false);
        }

        return show;
    }

    @Override
    public void scheduleNotifications() {
        // Cancels first so that repeated calls never leave duplicate reminders.
        cancelAllNotifications();

        ConcessionNotification[] notifications = null;
        // Only the APPLIED and FREE_APPLY statuses have reminders. Any other status logs an error
        // and schedules nothing.
        if (concessionStatus == ConcessionStatus.CONCESSION_APPLIED) {
            notifications = new ConcessionNotification[]{ConcessionNotification.CONCESSIONS_OFFER};
        } else if (concessionStatus == ConcessionStatus.FREE_APPLY) {
            notifications = new ConcessionNotification[]{ConcessionNotification.CONCESSIONS_FREE};
        }

        if (notifications == null) {
            Logger.e("Notification type is not defined. Status: %s", concessionStatus);
            return;
        }

        for (ConcessionNotification notification : notifications) {
            // Each reminder fires its own offset after now, not after the apply time.
            long futureTime = System.currentTimeMillis() + notification.getTimeOffset();

            reminderApi.schedule(futureTime, "uk.co.telnetro.fiveMinPilates.concession.notification.action", notification.getId());
            Logger.i("Concession notification {%s} scheduled at: %s", notification.name(), AppUtils.toDate(futureTime));
        }
    }

    @Override
    public void cancelAllNotifications() {
        // Cancels every notification type by id, whatever is actually scheduled.
        for (ConcessionNotification notification : ConcessionNotification.values()) {
            reminderApi.cancel("uk.co.telnetro.fiveMinPilates.concession.notification.action", notification.getId());
        }
    }

    @Override
    public boolean consumeReapply() {
        // getAndSet keeps the flag one-shot even if two threads call at once.
        boolean reapplyMode = reapplyActive.getAndSet(false);
        if (reapplyMode == true) {
            dropAll();
            // This persisted flag stays true afterwards, and isReapply keeps reporting it.
            preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.concession.reapply", true);
            Logger.i("Reapply has been processed. Concession is available again.");
        }

        return reapplyMode;
    }

    @Override
    public boolean isReapply() {
        return preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.concession.reapply", false);
    }

    @Override
    public void dropAll() {
        // The status goes to NONE through a remote save, while the timestamps below are cleared at
        // once. The last completed time is cleared too, so the free requirement fails until a
        // newer time is stored.
        updateStatus(ConcessionStatus.NONE);

        preferenceApi.clear("uk.co.telnetro.fiveMinPilates.concession.apply.time");
        preferenceApi.clear("uk.co.telnetro.fiveMinPilates.concession.offer.time");
        preferenceApi.clear("uk.co.telnetro.fiveMinPilates.free.apply.time");
        preferenceApi.clear("uk.co.telnetro.fiveMinPilates.concession.last.completed.time");
        // Re-enables the concession option that disableConcession hid.
        preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.concession.option.allowed.key", true);
    }

    /**
     * Saves the status remotely and calls the observer on the main thread. The observer gets the
     * status if the save reported true, or null if it reported false; with a null observer the
     * method just saves.
     */
    private void updateOnRemote(ConcessionStatus status, Observer<ConcessionStatus> observer) {
        remoteRepository.saveConcession(new ConcessionField(status.getValue()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(completed -> {
                    if (observer != null) {
                        ConcessionStatus concession = completed ? status : null;
                        observer.onChanged(concession);
                    }
                });
    }

    /**
     * Called only after a successful remote save in apply. It stamps the start time that
     * canShowOffer (APPLIED) or matchFreeApplyTimePassed (FREE_APPLY) measures from.
     */
    private void launchConcessionFlow(ConcessionStatus status) {
        setStatus(status);
        disableConcession();

        long time = System.currentTimeMillis();
        if (status == ConcessionStatus.CONCESSION_APPLIED) {
            preferenceApi.putLong("uk.co.telnetro.fiveMinPilates.concession.apply.time", time);
        } else if (status == ConcessionStatus.FREE_APPLY) {
            preferenceApi.putLong("uk.co.telnetro.fiveMinPilates.free.apply.time", time);
        }

        Logger.i("Concession|Free logic has started. Remote value updated to: %s at %s", status, AppUtils.toDate(time));
    }

    private void setStatus(ConcessionStatus status) {
        // Writes the cache and the field together so that getConcessionStatus and the field agree.
        preferenceApi.putString("uk.co.telnetro.fiveMinPilates.concession.status.cache", status.getValue());
        concessionStatus = status;

        Logger.i("Concession status has been updated to %s", status);
    }

    private boolean matchFreeRequirement() {
        long lastCompletedTime = preferenceApi.getLong("uk.co.telnetro.fiveMinPilates.concession.last.completed.time", 0);

        long timeEllapsed = System.currentTimeMillis() - lastCompletedTime;
        // days is only logged; the comparison uses the raw milliseconds.
        long days = timeEllapsed / 86400000L;

        Logger.i("Last completed session time: %s. Days: %d", AppUtils.toDate(lastCompletedTime), days);

        // Example: a last session 30 days ago gives 2,592,000,000 ms, which is under
        // 3,888,000,000, so the requirement holds.
        return timeEllapsed < getFreeOfferExpiration();
    }

    private boolean matchFreeApplyTimePassed() {
        long freeStartDelay = preferenceApi.getLong("uk.co.telnetro.fiveMinPilates.free.apply.time", 0);

        // With no stored free-apply time, the auto-apply delay cannot have passed.
        if (freeStartDelay == 0) {
            return false;
        }

        long timeEllapsed = System.currentTimeMillis() - freeStartDelay;
        long days = timeEllapsed / 86400000L;

        Logger.i("Free applied on: %s. Days passed: %d", AppUtils.toDate(freeStartDelay), days);

        // The comparison is strict, so exactly 6 days does not count.
        return timeEllapsed > getFreeOfferAutoApplyDelay();
    }

    /**
     * Stamps now through updateLastCompletedCompleteTime, which accepts it only when it is later
     * than the stored time.
     */
    private void resetLasCompletedTime() {
        long timestamp = System.currentTimeMillis();
        updateLastCompletedCompleteTime(timestamp);
    }

    private void disableConcession() {
        // Hides the concession option read by showConcession until dropAll re-enables it.
        preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.concession.option.allowed.key", false);
        Logger.i("Concession UI has been disabled.");
    }

    /**
     * Counts distinct calendar days from result timestamps, skipping results whose day string is
     * null. Returns true as soon as 4 distinct days are seen.
     */
    private boolean hasDailyRequirement(List<Result> results) {
        Set<String> dates = new HashSet<>();
        for (Result result : results) {
            String date = AppUtils.toDay(result.getTimestamp());
            if (date == null) {
                continue;
            }

            dates.add(date);
            if (dates.size() == CONCESSION_SESSIONS_REQUIRED) {
                Logger.i("Concession: %d Days Session completed.", CONCESSION_SESSIONS_REQUIRED);
                return true;
            }
        }

        return false;
    }

    /**
     * Counts distinct session ids among challenge results whose master id is TOTAL_BEG_ID.
     * Repeating a session adds nothing, so five different sessions are needed.
     */
    private boolean hasTotalBegCompleted(List<Result> results) {
        int totalChallengeValue = SessionType.CHALLENGE.getTypeValue();
        Set<String> dates = new HashSet<>();
        for (Result result : results) {
            if (result.getType() != totalChallengeValue || result.getMasterId() != TOTAL_BEG_ID) {
                continue;
            }

            // Session ids, not days, are collected here.
            String date = String.valueOf(result.getSessionId());

            dates.add(date);
            if (dates.size() >= TOTAL_BEG_SESSIONS) {
                return true;
            }
        }
        return false;
    }

    private boolean isAvailable() {
        // Both a signed-in account and a verified email are needed before refresh contacts the
        // server.
        if (accountApi.isSingedIn() == false || accountApi.isEmailVerified() == false) {
            return false;
        }

        return true;
    }

    private long getFreeOfferAutoApplyDelay() {
        boolean enabled = preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.debug.concession.reapply", false);
        // When the reapply preference flag is true, the delay shrinks to one minute (60,000 ms)
        // instead of 6 days.
        return enabled ? 60000L : 86400000L * FREE_AUTO_APPLY_DAYS;
    }

    private long getFreeOfferExpiration() {
        boolean enabled = preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.debug.concession.reapply", false);
        // The same flag shrinks the activity window to one day (86,400,000 ms) instead of 45 days.
        return enabled ? 86400000L : 86400000L * FREE_OFFER_EXPIRATION_DAYS;
    }

    private static final boolean DISABLE_APPLY_TIME = true;
}
