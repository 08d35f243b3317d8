/*
 * Backs the home screen of a workout app: it loads challenges, dailies and streaks from the
 * database, applies access and free-day rules when a session is picked, and drives onboarding,
 * offers, popups, notifications and in-tab back navigation. The screen reads each piece of state
 * through a read-only LiveData getter. One-shot events are set and then cleared to null, so an
 * observer that attaches later never replays them. The expected order is configure, then
 * loadDatabase, whose first result starts a database change listener that keeps the home,
 * selected, streak and notification state current. connectBilling refreshes concession status
 * before it connects billing, and the billing callbacks below then sync purchases and watch access
 * changes.
 */
package uk.co.telnetro.fiveMinPilates.home;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.account.AccountApi;
import uk.co.telnetro.fiveMinPilates.api.billing.BillingApiCallback;
import uk.co.telnetro.fiveMinPilates.api.billing.BillingApiClient;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.notifications.NotificationsApi;
import uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationContentType;
import uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationType;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.base.BaseObserver;
import uk.co.telnetro.fiveMinPilates.base.BaseViewModel;
import uk.co.telnetro.fiveMinPilates.home.dialog.PresentType;
import uk.co.telnetro.fiveMinPilates.home.state.BackTrigger;
import uk.co.telnetro.fiveMinPilates.home.state.HomePageState;
import uk.co.telnetro.fiveMinPilates.home.state.HomeState;
import uk.co.telnetro.fiveMinPilates.home.state.LoadingState;
import uk.co.telnetro.fiveMinPilates.home.state.OnboardPageState;
import uk.co.telnetro.fiveMinPilates.home.state.PostAccountDialogState;
import uk.co.telnetro.fiveMinPilates.home.state.ScrollTrigger;
import uk.co.telnetro.fiveMinPilates.home.state.StreakState;
import uk.co.telnetro.fiveMinPilates.home.state.ToolbarState;
import uk.co.telnetro.fiveMinPilates.home.state.UpgradePageState;
import uk.co.telnetro.fiveMinPilates.purchase.sync.PurchaseSyncApi;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.TreeType;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Daily;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.LevelLine;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.LoadResponse;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.StartLine;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.StreakModel;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardQuestion;
import uk.co.telnetro.fiveMinPilates.repositories.database.streak.BestStreakResponse;
import uk.co.telnetro.fiveMinPilates.repositories.database.streak.CurrentStreakResponse;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;
import uk.co.telnetro.fiveMinPilates.session.SessionActivity;
import uk.co.telnetro.fiveMinPilates.session.badge.ChallengeBadge;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Constants;
import uk.co.telnetro.fiveMinPilates.utils.DatabaseUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

/**
 * Also acts as the billing callback: connectBilling passes this instance to the billing client,
 * which later calls onBillingConnected, onPurchaseSync or onError.
 */
public class HomeViewModel extends BaseViewModel implements BillingApiCallback {

    private static final int PURCHASE_OFFER_SEEN_MAX = 1000;
    private static final boolean ONBOARD_PAYWALL_ENABLED = false;

    /**
     * Starts as not loading, so the guard in loadDatabase lets the first call through, and it goes
     * back to not loading once data or an error arrives.
     */
    private final MutableLiveData<LoadingState> homeLoadingState;
    /**
     * Stays null until the first database result or a load error arrives, and loadDatabase relies
     * on that to start loading only once.
     */
    private final MutableLiveData<HomeState> homeState;
    private final MutableLiveData<Challenge> selectedChallenge;
    private final MutableLiveData<Daily> selectedDaily;
    private final MutableLiveData<ChallengeBadge> challengeBadgeState;
    private final MutableLiveData<HomePageState> homePageState;
    /**
     * Back stack of sub-pages for each main tab. Only the CHALLENGES and DAILY keys exist, so
     * appendBackState and triggerBackPress do nothing for any other main state. The lists are
     * changed in place, and the map is set again so that observers hear of it.
     */
    private final MutableLiveData<Map<HomePageState, LinkedList<HomePageState>>> homePageBackState;
    private final MutableLiveData<ToolbarState> toolbarState;
    private final MutableLiveData<BackTrigger> backTrigger;
    private final MutableLiveData<ScrollTrigger> scrollTrigger;
    private final MutableLiveData<Challenge> challengeTrigger;
    private final MutableLiveData<Daily> dailyTrigger;
    private final MutableLiveData<String> dailyLockedState;
    private final MutableLiveData<PresentType> presentState;
    private final MutableLiveData<UpgradePageState> upgradePageState;
    private final MutableLiveData<Boolean> googlePlayError;
    private final MutableLiveData<OnboardPageState> onboardPageState;
    private final MutableLiveData<Boolean> offerPageState;
    private final MutableLiveData<Boolean> triggerNotifications;
    private final MutableLiveData<Boolean> triggerAllowNotifications;
    private final MutableLiveData<Boolean> concessionOfferState;
    private final MutableLiveData<Boolean> concessionFreePopupState;
    private final MutableLiveData<Boolean> concessionReapplyPopupState;
    private final MutableLiveData<PostAccountDialogState> postAccountDialogState;
    private final MutableLiveData<StreakState> streakState;

    /**
     * Set only by configure and read by loadDatabase, triggerChallenge and shouldShowOnboard, so
     * configure has to run before those to see a first open; until then it is false.
     */
    private boolean isFirstOpen;
    /**
     * Becomes true only after configureNotifications gets past its permission check, so the change
     * listener keeps retrying after each database update while notifications are not allowed.
     */
    private boolean areNotificationsConfigured;

    private final DatabaseRepository databaseRepository;
    private final PurchaseRepository purchaseRepository;
    private final BillingApiClient billingApiClient;
    private final PurchaseApi purchaseApi;
    private final ConfigApi configApi;
    private final AccountApi accountApi;
    private final PreferenceApi preferenceApi;
    private final ConcessionApi concessionApi;
    private final LocaleApi localeApi;
    private final EventApi eventApi;
    private final NotificationsApi notificationsApi;
    private final PurchaseSyncApi purchaseSyncApi;

    @Inject
    HomeViewModel(DatabaseRepository databaseRepository,
                  PurchaseRepository purchaseRepository,
                  BillingApiClient billingApiClient,
                  PurchaseApi purchaseApi,
                  ConfigApi configApi,
                  AccountApi accountApi,
                  PreferenceApi preferenceApi,
                  ConcessionApi concessionApi,
                  LocaleApi localeApi,
                  EventApi eventApi,
                  NotificationsApi notificationsApi,
                  PurchaseSyncApi purchaseSyncApi) {

        homeLoadingState = new MutableLiveData<>(new LoadingState(false));
        homeState = new MutableLiveData<>();
        selectedChallenge = new MutableLiveData<>();
        selectedDaily = new MutableLiveData<>();
        challengeBadgeState = new MutableLiveData<>();
        homePageState = new MutableLiveData<>(HomePageState.CHALLENGES);
        // The map is seeded with an empty list for each of the two tabs that have page history.
        homePageBackState = new MutableLiveData<>(new HashMap<HomePageState, LinkedList<HomePageState>>() {{
            put(HomePageState.CHALLENGES, new LinkedList<>());
            put(HomePageState.DAILY, new LinkedList<>());
        }});
        toolbarState = new MutableLiveData<>();
        backTrigger = new MutableLiveData<>();
        scrollTrigger = new MutableLiveData<>();
        challengeTrigger = new MutableLiveData<>();
        dailyTrigger = new MutableLiveData<>();
        dailyLockedState = new MutableLiveData<>();
        presentState = new MutableLiveData<>();
        upgradePageState = new MutableLiveData<>();
        googlePlayError = new MutableLiveData<>();
        onboardPageState = new MutableLiveData<>();
        offerPageState = new MutableLiveData<>();
        triggerNotifications = new MutableLiveData<>();
        triggerAllowNotifications = new MutableLiveData<>();
        concessionOfferState = new MutableLiveData<>();
        concessionFreePopupState = new MutableLiveData<>();
        concessionReapplyPopupState = new MutableLiveData<>();
        postAccountDialogState = new MutableLiveData<>();
        streakState = new MutableLiveData<>();
        this.databaseRepository = databaseRepository;
        this.purchaseRepository = purchaseRepository;
        this.billingApiClient = billingApiClient;
        this.purchaseApi = purchaseApi;
        this.configApi = configApi;
        this.accountApi = accountApi;
        this.preferenceApi = preferenceApi;
        this.concessionApi = concessionApi;
        this.localeApi = localeApi;
        this.eventApi = eventApi;
        this.notificationsApi = notificationsApi;
        this.purchaseSyncApi = purchaseSyncApi;
    }

    public LiveData<LoadingState> getHomeLoadingState() {
        return homeLoadingState;
    }

    public LiveData<HomeState> getHomeState() {
        return homeState;
    }

    public LiveData<Challenge> getSelectedChallenge() {
        return selectedChallenge;
    }

    public LiveData<Daily> getSelectedDaily() {
        return selectedDaily;
    }

    public LiveData<ToolbarState> getToolbarState() {
        return toolbarState;
    }

    public LiveData<BackTrigger> getBackTrigger() {
        return backTrigger;
    }

    public LiveData<ScrollTrigger> getScrollTrigger() {
        return scrollTrigger;
    }

    public LiveData<Challenge> getChallengeTrigger() {
        return challengeTrigger;
    }

    public LiveData<Daily> getDailyTrigger() {
        return dailyTrigger;
    }

    public LiveData<String> getDailyLockedState() {
        return dailyLockedState;
    }

    public LiveData<ChallengeBadge> getChallengeBadgeState() {
        return challengeBadgeState;
    }

    public LiveData<PresentType> getPresentState() {
        return presentState;
    }

    public LiveData<Boolean> getGooglePlayError() {
        return googlePlayError;
    }

    public LiveData<UpgradePageState> getUpgradePageState() {
        return upgradePageState;
    }

    public LiveData<OnboardPageState> getOnboardPageState() {
        return onboardPageState;
    }

    public LiveData<Boolean> getOfferPageState() {
        return offerPageState;
    }

    public LiveData<Boolean> getConcessionOfferState() {
        return concessionOfferState;
    }

    public LiveData<Boolean> getConcessionFreePopupState() {
        return concessionFreePopupState;
    }

    public LiveData<Boolean> getConcessionReapplyPopupState() {
        return concessionReapplyPopupState;
    }

    public LiveData<Boolean> getTriggerNotifications() {
        return triggerNotifications;
    }

    public LiveData<Boolean> getTriggerAllowNotifications() {
        return triggerAllowNotifications;
    }

    public LiveData<StreakState> getStreakState() {
        return streakState;
    }

    public LiveData<PostAccountDialogState> getPostAccountDialogState() {
        return postAccountDialogState;
    }

    /**
     * Records the open before reading the first-open flag. It then starts account verification and
     * registers a handler for confirmed account deletion.
     */
    public void configure() {
        configApi.logFirstTimeOpen();
        isFirstOpen = configApi.isFirstTimeOpen();

        accountApi.checkVerification(reloaded -> {
            // Verify and re-load user data.
            Logger.i("Account reload completed: %s", reloaded);
        });

        // On confirmed deletion the user is signed out, and two independent operations then delete
        // local results and clear synced purchase data; neither waits for the other.
        accountApi.verifyDeletion(confirmed -> {
            Logger.i("User deletion has been confirmed.");

            accountApi.singOut();
            addActiveOperation(databaseRepository.deleteAllResults()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> Logger.i("All results deleted."))
            );
            addActiveOperation(purchaseSyncApi.logoutCleanup()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> Logger.i("User's synced purchase data has been deleted"))
            );
        });
    }

    /**
     * Runs only when the current loading state exists, is not loading and no home state is set.
     * After an error sets a failed home state, later calls do nothing, and a second call while
     * loading is also skipped.
     */
    public void loadDatabase() {
        if (homeLoadingState.getValue() != null &&
                !homeLoadingState.getValue().isLoading() &&
                homeState.getValue() == null) {

            eventApi.logFontScale();
            // Marks loading before subscribing, so a second call made during the load fails the
            // guard above.
            homeLoadingState.setValue(new LoadingState(true));

            databaseRepository.load()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<LoadResponse>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // The subscription is handed to the base class together with the other
                            // active operations.
                            addActiveOperation(disposable);
                        }

                        @Override
                        public void onNext(LoadResponse loadResponse) {
                            // Manage data.
                            notificationsApi.provide(loadResponse.getNotifications(), loadResponse.getQuestions());
                            // Notification content and cancel answers are supplied before anything
                            // is presented, since the onboarding and notification steps below read
                            // them.
                            configApi.provide(loadResponse.getCancelAnswers());

                            // Enable notifications on the first open.
                            if (isFirstOpen) {
                                enableNotifications(true);
                            }

                            // Time to present something.
                            if (shouldShowOnboard()) {
                                triggerOnboard(loadResponse.getQuestions());
                                // Set and then cleared at once, so only the observers active now
                                // get this one-shot request.
                                triggerAllowNotifications.setValue(true);
                                triggerAllowNotifications.setValue(null);

                            } else {
                                Logger.i("Onboard will not be presented. First: %s. Ongoing: %s", isFirstOpen, configApi.isOnboardOngoing());
                            }

                            // Register listener for the DB changes to keep view up to date. Users can reset or delete their results!
                            registerChangeListener(loadResponse);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Logger.e("Error loading levels: " + throwable.getMessage());
                            homeLoadingState.setValue(new LoadingState(false));
                            // A HomeState built with false marks the load as failed. Because it is
                            // not null, it also stops loadDatabase from retrying.
                            homeState.setValue(new HomeState(false));
                        }
                    });
        }
    }

    /**
     * Checks run in this order: a missing next session only logs, a paid challenge without access
     * opens the upgrade page, and any other case starts the session. The passed session and level
     * go straight to the session screen.
     */
    public void select(Activity activity, Challenge challenge, Session next, Level level) {
        boolean hasAccess = purchaseApi.hasAccess();

        if (challenge.getNext() == null) {
            Logger.e("Next session is not defined.");

        } else if (!hasAccess && !challenge.isFree()) {
            upgradePageState.setValue(new UpgradePageState(false));

        } else {
            SessionActivity.startSession(activity, challenge, next, level);
        }
    }

    /**
     * When no session is passed, today's session is looked up in the daily; if none exists, only
     * an error is logged.
     */
    public void select(Activity activity, Daily daily, Session today) {
        if (today == null) {
            today = findTodayDaily(daily);
        }

        if (today == null) {
            Logger.e("Today's or selected session is not defined.");

        } else {
            boolean hasAccess = purchaseApi.hasAccess();
            int weekday = AppUtils.getWeekday(today.getDailyTime());

            // A free day of 0 means no free day. With free day 3 and a session on weekday 3, the
            // session is free until its key shows up in the set of consumed free dailies.
            boolean isTodayFree = daily.getFreeDays() != 0 && daily.getFreeDays() == weekday;
            boolean isFreeTimeConsumed = configApi.getDailyLockedSet().contains(configApi.getDailyLockedKey(daily, today));
            // A session that is neither past nor today lies in the future. This check comes before
            // the access check, so even a user with access only gets the locked message with its
            // formatted date.
            boolean isDailyLocked = !today.isBefore() && !today.isToday();
            // && binds before ||, so this reads as hasAccess || (isTodayFree &&
            // !isFreeTimeConsumed).
            boolean canStart = hasAccess || isTodayFree && !isFreeTimeConsumed;

            if (isDailyLocked) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(today.getDailyTime());
                Locale locale = localeApi.getLocaleSupport().getLocale();

                String timeDaily = UiUtil.formatDaily(calendar, locale);
                dailyLockedState.setValue(timeDaily);
                dailyLockedState.setValue(null);

            } else if (canStart) {
                SessionActivity.startSession(activity, daily, today, null);

            } else {
                upgradePageState.setValue(new UpgradePageState(false));
            }
        }
    }

    public void selectChallenge(Challenge challenge) {
        selectedChallenge.setValue(challenge);
    }

    public void selectDaily(Daily daily) {
        selectedDaily.setValue(daily);
    }

    /**
     * Swaps the selected daily for the entry with the same id in the current home state, so the
     * selection picks up fresh results. It returns early when there is no selection, no home state
     * or no dailies.
     */
    public void updateDaily() {
        Daily selectedDaily = this.selectedDaily.getValue();
        HomeState homeState = this.homeState.getValue();

        if (selectedDaily == null || homeState == null) return;

        List<Daily> dailies = homeState.getDailies();

        if (dailies == null) return;

        for (Daily daily : dailies) {
            if (daily.getId() == selectedDaily.getId()) {
                this.selectedDaily.setValue(daily);
            }
        }
    }

    /**
     * @return If there is started challenge trigger it
     */
    public boolean triggerChallenge() {
        // A true result from the migration picks the elevate challenge. Otherwise the beginner
        // challenge is chosen, but only on a first open.
        boolean migrateNext = configApi.migrateLastCompleted();

        // With no migration and no first open, nothing is triggered.
        if (!migrateNext && !isFirstOpen) return false;

        HomeState homeState = this.homeState.getValue();

        if (homeState == null) return false;

        Challenge started = migrateNext
                ? DatabaseUtils.findChallenge(homeState.getChallenges(), Constants.ELEVATE_CHALLENGE_ID)
                : DatabaseUtils.findChallenge(homeState.getChallenges(), Constants.BEGINNER_CHALLENGE_ID);

        if (started != null) {
            challengeTrigger.setValue(started);
            Logger.i("Trigger challenge: %s", started.getTitle());
            // Returns true only when the chosen challenge exists in the loaded challenges and has
            // been posted. It stays set until consumeChallenge clears it.
            return true;

        } else {
            return false;
        }
    }

    /**
     * Clears the challenge trigger once the screen has acted on it, so the same challenge is not
     * opened again.
     */
    public void consumeChallenge() {
        challengeTrigger.setValue(null);
        Logger.i("Triggered challenge has been consumed.");
    }

    /**
     * Does nothing before the home state has loaded. Only the simple and fat burner notification
     * types map to a daily; any other type leaves it null and posts nothing.
     */
    public void triggerContent(NotificationType notificationType) {
        HomeState homeState = this.homeState.getValue();
        if (homeState == null) return;

        List<Daily> dailies = homeState.getDailies();
        Daily daily = null;

        switch (notificationType) {
            case _SIMPLE:
                daily = DatabaseUtils.findDaily(dailies, Constants.SIMPLE_DAILY_ID);
                break;
            case _FATBURNER:
                daily = DatabaseUtils.findDaily(dailies, Constants.FATBURNER_DAILY_ID);
                break;
        }

        if (daily != null) {
            dailyTrigger.setValue(daily);
        }
    }

    /**
     * Clears the daily trigger once handled, in the same way consumeChallenge clears the challenge
     * trigger.
     */
    public void consumeDaily() {
        dailyTrigger.setValue(null);
        Logger.i("Triggered daily has been consumed.");
    }

    /**
     * @param type Present shown only once per type.
     */
    public void present(PresentType type) {
        String key = type.getKey();
        boolean shown = preferenceApi.getBool(key, false);

        // A user with access who has not yet seen this present gets a notifications prompt. The
        // key is not saved on this path, so the prompt fires again on each call until the key is
        // set some other way.
        if (purchaseApi.hasAccess() && !shown) {
            triggerNotifications.setValue(true);
            triggerNotifications.setValue(null);
            Logger.i("Trigger notifications after purchase.");
            return;
        }

        if (shown) return;

        // The key is saved before the present is shown, so each present type is shown at most once
        // across calls.
        preferenceApi.putBool(key, true);
        Logger.i("Save present has been shown for key: %s", key);

        triggerPresent(type);
        eventApi.logOnboardDismiss();
    }

    /**
     * Clears the what's-free flag before the toolbar is rebuilt, so the refreshed toolbar hides
     * the what's-free button.
     */
    public void presentWhatsFree() {
        eventApi.logWhatFreeEvent();
        configApi.setShowWhatsFree(false);

        triggerPresent(PresentType.WHATS_FREE);
        updateToolbar(false);
    }

    /**
     * Switching tabs shows the toolbar back button only when the new tab's back stack holds pages;
     * a tab with no map entry shows no back button.
     */
    public void setHomePageState(HomePageState newState) {
        homePageState.setValue(newState);

        Map<HomePageState, LinkedList<HomePageState>> backState = homePageBackState.getValue();
        if (backState == null) return;

        LinkedList<HomePageState> list = backState.get(newState);
        updateToolbar(list != null && !list.isEmpty());
    }

    /**
     * Pushes a sub-page onto the stack of the current main tab and always shows the back button
     * afterwards.
     */
    public void appendBackState(HomePageState newState) {
        HomePageState mainState = homePageState.getValue();
        Map<HomePageState, LinkedList<HomePageState>> backState = homePageBackState.getValue();
        if (backState == null) return;

        LinkedList<HomePageState> list = backState.get(mainState);
        if (list == null) return;

        list.add(newState);
        backState.put(mainState, list);
        homePageBackState.setValue(backState);

        updateToolbar(true);
    }

    /**
     * Returns true only when the current tab's stack is empty and nothing is popped. After a pop
     * it returns false, and it also returns false when the state or the tab's stack is missing.
     */
    public boolean triggerBackPress() {
        HomePageState mainState = homePageState.getValue();
        Map<HomePageState, LinkedList<HomePageState>> backState = homePageBackState.getValue();

        if (backState == null || mainState == null) return false;

        LinkedList<HomePageState> list = backState.get(mainState);
        if (list == null) return false;

        if (list.isEmpty()) return true;

        // Remove last
        list.removeLast();
        backState.put(mainState, list);
        homePageBackState.setValue(backState);

        // Update toolbar and trigger update
        updateToolbar(!list.isEmpty());

        // The parent is the page to go back to. With a stack of [A, B], popping B leaves A as
        // parent and keeps the back button. With a stack of [A], popping A leaves the main tab
        // itself as parent and hides the back button.
        HomePageState parent = list.isEmpty() ? mainState : list.getLast();

        backTrigger.setValue(new BackTrigger(mainState, parent));
        backTrigger.setValue(null);

        Logger.i("Trigger back. Main: %s. Parent: %s. List: %d", mainState.name(), parent.name(), list.size());
        return false;
    }

    /**
     * The level is looked up by its number, not by list position, which is why the log prints both
     * the number and number minus one. Level 3 logs index [2].
     */
    public void requestShare(int level) {
        Challenge challenge = selectedChallenge.getValue();
        if (challenge == null) return;

        Logger.i("Share level at number: %d. index: [%d]", level, level - 1);
        Level selected = DatabaseUtils.findLevel(challenge.getLevels(), level);
        if (selected == null) return;

        // The badge is built from the current access state, the selected challenge, the found
        // level and the locale, then sent as a one-shot event.
        ChallengeBadge challengeBadge = new ChallengeBadge(purchaseApi.hasAccess(), challenge, selected, localeApi.getLocale());
        challengeBadgeState.setValue(challengeBadge);
        challengeBadgeState.setValue(null);
    }

    /**
     * Sends the present type as a one-shot event for the dialog that shows it.
     */
    public void triggerPresent(PresentType type) {
        presentState.setValue(type);
        presentState.setValue(null);
    }

    private void registerChangeListener(LoadResponse loadResponse) {
        // This subscription has no observeOn, so its callback may run off the main thread. That is
        // why every LiveData write in it uses postValue.
        addActiveOperation(databaseRepository.listen(loadResponse).subscribe(response -> {
            Logger.i("Sync up levels & results completed.");

            homeLoadingState.postValue(new LoadingState(false));
            // HomeState built with true and the fresh lists marks a successful load, which clears
            // the loading state the screen shows.
            homeState.postValue(new HomeState(true, response.getChallenges(), response.getDailies(), response.getExercises()));

            // Update selected challenge so it has the latest results
            Challenge selected = selectedChallenge.getValue();
            if (selected != null) {
                // The loop does not break, so if two challenges share an id, the later one is
                // posted.
                for (Challenge originalChallenge : response.getChallenges()) {
                    if (originalChallenge.getId() == selected.getId()) {
                        selectedChallenge.postValue(originalChallenge);
                    }
                }
            }

            // Update selected daily so it has the latest results
            Daily selectedDaily = this.selectedDaily.getValue();
            if (selectedDaily != null) {
                for (Daily originalDaily : response.getDailies()) {
                    if (originalDaily.getId() == selectedDaily.getId()) {
                        this.selectedDaily.postValue(originalDaily);
                    }
                }
            }

            // Configure streak.
            configStreak(response);

            // Show post account dialog
            triggerPostAccountDialog();

            // Configure notifications
            if (!shouldShowOnboard() && !areNotificationsConfigured) {
                configureNotifications();
            }
        }));
    }

    /**
     * The app restarts only after the asset database cleanup completes.
     */
    public void cleanupAndRestart(Activity activity) {
        addActiveOperation(databaseRepository.cleanupAssetsDb().subscribe(() -> AppUtils.restart(activity)));
    }

    /**
     * Concession status is refreshed first, so both popup checks and the billing connection use
     * the updated status.
     */
    public void connectBilling() {
        addActiveOperation(concessionApi.refresh().subscribe(isEnabled -> {

            Logger.i("Concession status refreshed: %s", isEnabled);

            requestConcessionFreePopup();
            requestConcessionReapplyPopup();
            billingApiClient.connect(HomeViewModel.this);
        }));
    }

    public void requestConcessionFreePopup() {
        // The popup flag is set only when the concession call reports the popup may be shown. It
        // is never set to false here; clearTriggerState resets it.
        if (concessionApi.attemptShowFreePopup()) {
            concessionFreePopupState.setValue(true);
        }
    }

    public void requestConcessionReapplyPopup() {
        // Shows the reapply popup only when the concession call reports a pending reapply.
        if (concessionApi.consumeReapply()) {
            concessionReapplyPopupState.setValue(true);
        }
    }

    public void triggerOffer() {
        // Only for a user without access. postValue, as the access listener may call from any thread.
        if (!purchaseApi.hasAccess()) offerPageState.postValue(true);
    }

    /**
     * Hands the onboarding questions from the load result to the onboarding page.
     */
    private void triggerOnboard(List<OnboardQuestion> questions) {
        onboardPageState.setValue(new OnboardPageState(questions));
    }

    /**
     * Offers the create-account notice to a user who is signed out and has a purchase to back up.
     * With no prior state and no notice shown yet, it posts FIRST and saves the notice key. The
     * next call sees FIRST and posts SECOND, even though the key is now saved. Once SECOND is set,
     * nothing more is posted.
     */
    public void triggerPostAccountDialog() {
        PostAccountDialogState value = postAccountDialogState.getValue();
        boolean postAttempt1 = value != null && value.getAttempt() == PostAccountDialogState.Attempt.FIRST;
        boolean postAttempt2 = value != null && value.getAttempt() == PostAccountDialogState.Attempt.SECOND;

        boolean noticeShown = preferenceApi.getBool("uk.co.telnetro.fiveMinPilates.account.create.notice", false);
        boolean hasAccount = accountApi.isSingedIn();
        boolean hasPurchaseBackup = purchaseApi.hasPurchaseForBackup();
        boolean noticeEnabled = !hasAccount && hasPurchaseBackup && (!noticeShown || postAttempt1);

        Logger.i("Account notice? Has account: %s, backup: %s, shown: %s", hasAccount, hasPurchaseBackup, noticeShown);

        if (noticeEnabled && !postAttempt2) {
            preferenceApi.putBool("uk.co.telnetro.fiveMinPilates.account.create.notice", true);
            // Uses postValue because this is also called from the database change listener, which
            // may run off the main thread.
            postAccountDialogState.postValue(new PostAccountDialogState(value == null
                    ? PostAccountDialogState.Attempt.FIRST
                    : postAttempt1
                    ? PostAccountDialogState.Attempt.SECOND
                    : PostAccountDialogState.Attempt.NONE));
        }
    }

    /**
     * Returns the first session marked as today, or null when there are no sessions or none is
     * today.
     */
    private Session findTodayDaily(Daily daily) {
        List<Session> sessions = daily.getSessions();
        if (sessions == null) return null;

        for (Session session : sessions) {
            if (session.isToday()) {
                return session;
            }
        }
        return null;
    }

    /**
     * Marks every result of the selected challenge as ignored. The handler, if one is given, is
     * told true on the main thread once the database work completes. Without a selected challenge
     * nothing happens and the handler is never called.
     */
    public void ignoreChallenge(Observer<Boolean> handler) {
        Challenge challenge = selectedChallenge.getValue();
        if (challenge == null) return;

        addActiveOperation(databaseRepository.ignore(challenge)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Logger.i("Challenge '%s' results where ignored", challenge.getImage());
                    if (handler != null) handler.onChanged(true);
                }));
    }

    public void ignoreLevel(int levelNumber, Observer<Boolean> handler) {
        Challenge challenge = selectedChallenge.getValue();
        if (challenge == null) return;

        Level level = null;
        // The loop does not break, so if several levels share the number, the last one is used.
        for (Level candidate : challenge.getLevels()) {
            if (candidate.getLevel() == levelNumber) {
                level = candidate;
            }
        }

        if (level == null) {
            Logger.e("Level [%d] is not defined in challenge: %s", levelNumber, challenge.getImage());
            return;
        }

        // Only the sessions of the found level are ignored, not the whole challenge.
        addActiveOperation(databaseRepository.ignore(challenge, level.getSessions())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Logger.i("Challenge '%s' with Level [%d] results where ignored", challenge.getImage(), levelNumber);
                    if (handler != null) handler.onChanged(true);
                }));
    }

    /**
     * A null level asks for the default position: the last completed session, or else the next
     * session. If neither is found, the scroll falls back to level 1. A given level scrolls to
     * that level's row. The trigger is then cleared so the scroll happens once.
     */
    public void triggerScroll(Integer level) {
        Challenge challenge = selectedChallenge.getValue();
        // The tree type comes from the first level row of the selected challenge and is null when
        // no challenge is selected.
        TreeType treeType = challenge != null ? challenge.getLevels().get(0).getTreeType() : null;

        if (level == null) {

            // Find normal trigger
            ScrollTrigger defaultTrigger = findDefaultScrollTrigger(treeType);
            if (defaultTrigger != null) {
                scrollTrigger.setValue(defaultTrigger);

            } else {
                scrollTrigger.setValue(new ScrollTrigger(treeType, findLevelScrollPosition(1), null));
            }

        } else {
            scrollTrigger.setValue(new ScrollTrigger(treeType, findLevelScrollPosition(level), null));
        }

        scrollTrigger.setValue(null);
    }

    /**
     * Free content notifications are enabled only for users without access. Motivation and streak
     * notifications follow the flag as given.
     */
    public void enableNotifications(boolean next) {
        notificationsApi.setEnabled(NotificationContentType.MOTIVATION, next);
        notificationsApi.setEnabled(NotificationContentType.FREE_CONTENT, next && !purchaseApi.hasAccess());
        notificationsApi.setEnabled(NotificationContentType.STREAK, next);

        Logger.i("Notifications where enabled for the onboarding users");
    }

    /**
     * Motivation and free content notifications are cancelled and rescheduled on each pass.
     * Nothing is done when notifications are not allowed, and in that case the configured flag
     * stays false.
     */
    public void configureNotifications() {
        Logger.i("Enter notifications config step.");
        if (!notificationsApi.areNotificationsAllowed()) {
            Logger.i("Notifications are not allowed. Skip.");
            return;
        }

        // Reset to re-schedule again a-new.
        notificationsApi.cancel(NotificationContentType.FREE_CONTENT);
        if (notificationsApi.isEnabled(NotificationContentType.FREE_CONTENT)) {
            notificationsApi.schedule(NotificationContentType.FREE_CONTENT);
        }

        // Check if there any reminders scheduled.
        notificationsApi.cancel(NotificationContentType.MOTIVATION);
        if (notificationsApi.isEnabled(NotificationContentType.MOTIVATION)) {
            addActiveOperation(databaseRepository.fetchReminders()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(reminders -> {
                        Logger.i("Preload reminders. Count: %d", reminders.size());

                        // The default motivation notification is scheduled only when the user has
                        // no reminders of their own.
                        if (reminders.isEmpty()) {
                            notificationsApi.schedule(NotificationContentType.MOTIVATION);
                        }
                    }));
        } else {
            Logger.i("Motivation is off, no further action.");
        }

        areNotificationsConfigured = true;
    }

    /**
     * The streak state is posted before any notification checks, so the screen shows it even when
     * notifications are off. After that, the streak notification is scheduled or cancelled.
     */
    private void configStreak(LoadResponse loadResponse) {
        // Configure streak data.
        StreakModel streak = loadResponse.getStreakModel();

        CurrentStreakResponse currentStreak = streak.getCurrentStreak();
        BestStreakResponse bestStreak = streak.getBestStreak();

        streakState.postValue(new StreakState(
                currentStreak.getDays(),
                currentStreak.isCompleted(),
                bestStreak.getDays(),
                bestStreak.getStartDay(),
                bestStreak.getEndDay()
        ));

        if (!notificationsApi.areNotificationsAllowed()) return;

        if (!notificationsApi.isEnabled(NotificationContentType.STREAK)) {
            notificationsApi.cancelStreak();
            return;
        }

        // Streak notification only from the 2nd day on, while the current streak is not completed
        boolean sendStreakNotification = currentStreak.getDays() > 1 && !currentStreak.isCompleted();

        if (sendStreakNotification) {
            notificationsApi.scheduleStreak();

        } else {
            Logger.i("Streak notification not scheduled. Days: %d | Comp: %s", currentStreak.getDays(), currentStreak.isCompleted());
            notificationsApi.cancelStreak();
        }
    }

    /**
     * The returned index counts every row in the levels list, including start and separator rows,
     * so it matches the list position to scroll to. A saved session id of 0 or more is matched
     * exactly. A negative id falls back to the first session marked as next. Returns null when no
     * session matches.
     */
    private ScrollTrigger findDefaultScrollTrigger(TreeType treeType) {
        Challenge challenge = selectedChallenge.getValue();
        if (challenge == null) return null;

        List<Level> levels = challenge.getLevels();
        if (levels == null) return null;

        int sessionId = configApi.getLastCompletedSession(challenge.getId());
        Logger.i("Last completed session ID: %d [%s]", sessionId, challenge.getImage());

        for (int index = 0; index < levels.size(); index++) {
            Level level = levels.get(index);

            if (level instanceof LevelLine || level instanceof StartLine) {
                continue;
            }

            List<Session> sessions = level.getSessions();
            for (Session session : sessions) {

                if (sessionId >= 0) {
                    if (session.getId() == sessionId) {
                        return new ScrollTrigger(treeType, index, session);
                    }

                } else if (session.isNext()) {
                    return new ScrollTrigger(treeType, index, session);
                }
            }
        }
        return null;
    }

    /**
     * Returns the list index of the level with this number, skipping start and separator rows.
     * Rows [StartLine, L1, LevelLine, L2] with level 2 give 3. An unknown level gives the last
     * index, which is -1 for an empty list; a missing challenge or list gives 0.
     */
    private int findLevelScrollPosition(int level) {
        Challenge challenge = selectedChallenge.getValue();
        if (challenge == null) return 0;

        List<Level> levels = challenge.getLevels();
        if (levels == null) return 0;

        for (int index = 0; index < levels.size(); index++) {
            Level current = levels.get(index);

            if (current instanceof LevelLine || current instanceof StartLine) {
                continue;
            }

            if (current.getLevel() == level) return index;
        }
        return levels.size() - 1;
    }

    private boolean shouldShowOnboard() {
        return isFirstOpen || configApi.isOnboardOngoing();
    }

    private void updateToolbar(boolean isBack) {
        // The what's-free button shows only while its flag is on and the user has no access.
        boolean isVisibility = configApi.isShowWhatsFree() && !purchaseApi.hasAccess();
        toolbarState.setValue(new ToolbarState(isBack, isVisibility));
    }

    /**
     * Returns the first non-null taken value across the subscription purchase types, or null when
     * there is none.
     */
    private String findTakenSubscription() {
        for (PurchaseType type : PurchaseType.filter("subs")) {
            String value = purchaseApi.findPurchaseTaken(type);
            if (value != null) return value;
        }
        return null;
    }

    /**
     * Resets the one-shot page and popup states after the screen has handled them. The offer page
     * is reset to false rather than null.
     */
    public void clearTriggerState() {
        upgradePageState.setValue(null);
        concessionOfferState.setValue(null);
        concessionFreePopupState.setValue(null);
        concessionReapplyPopupState.setValue(null);
        offerPageState.setValue(false);
        onboardPageState.setValue(null);
    }

    @Override
    public void onBillingConnected() {
        Logger.i("Billing API has been connected");
    }

    /**
     * The billing client is disconnected as soon as the purchase list arrives. With an empty list,
     * the access listener starts only after local billing data has been cleaned. With a non-empty
     * list, the listener starts before the purchases are patched in.
     */
    @Override
    public void onPurchaseSync(List<Purchase> purchases) {
        concessionApi.handlePurchases(purchases);

        Logger.i("Purchase sync occurred. Patch purchases: %d", purchases.size());
        billingApiClient.disconnect();

        if (purchases.isEmpty()) {
            addActiveOperation(purchaseRepository.cleanBillingLocal().subscribe(() -> {
                Logger.w("Received empty purchase list. Cleanup completed.");
                purchaseApi.listen();
            }));

        } else {
            purchaseApi.listen();
            purchaseRepository.patchBillingPurchases(purchases);
        }

        // Uses postValue because this callback comes from the billing client and may not run on
        // the main thread.
        concessionOfferState.postValue(concessionApi.canShowOffer());

        // Schedule offer after for not onboarded user.
        purchaseApi.addAccessStateListener(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!shouldShowOnboard()) {
                    triggerOffer();
                }
                if (aBoolean) {
                    notificationsApi.dropFreeContent();
                }
                // Immediately run verification.
                addActiveOperation(purchaseSyncApi.verifyPurchases(false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(success -> Logger.i("Purchases verified. Success: %s", success)));
                // Try to push restored purchases if they are not in sync.
                purchaseSyncApi.pushPurchases();
                // Remove listener
                purchaseApi.removeAccessStateListener(this);
            }
        });

        // Hide what's free button if there is a purchase.
        purchaseApi.addAccessStateListener(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ToolbarState state = toolbarState.getValue();
                    if (state != null) {
                        toolbarState.postValue(new ToolbarState(state.isBack(), false));
                    }
                    purchaseApi.removeAccessStateListener(this);
                }
            }
        });
    }

    /**
     * Only raises the error flag; nothing in this class resets it.
     */
    @Override
    public void onError() {
        // Billing error!
        Logger.e("Billing API error occurred");
        googlePlayError.postValue(true);
    }

    /**
     * Closes the purchase API after the base class has cleaned up.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        purchaseApi.close();
    }

    /**
     * Returns true on every call.
     */
    @Override
    public boolean shouldSyncBilling() {
        return true;
    }
}
