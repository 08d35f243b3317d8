/*
 * Hosts the home screen. It inflates the layout, places HomeFragment, and wires the toolbar
 * buttons and each HomeViewModel LiveData to views, dialogs and other activities. The activity
 * mostly reacts: onCreate registers every observer first and only then asks the view model to
 * configure and load the database. Several one-shot states (upgrade, onboarding, offer, concession
 * offer and both concession popups) call clearTriggerState right after acting, so a trigger is
 * consumed once it has been shown. Onboarding runs through a result launcher whose callback asks
 * the view model to trigger the offer.
 */
package uk.co.telnetro.fiveMinPilates.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.account.AccountActivity;
import uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationType;
import uk.co.telnetro.fiveMinPilates.databinding.ActivityHomeBinding;
import uk.co.telnetro.fiveMinPilates.databinding.DialogConcessionFreeBinding;
import uk.co.telnetro.fiveMinPilates.databinding.DialogConcessionReapplyBinding;
import uk.co.telnetro.fiveMinPilates.home.dialog.PresentDialog;
import uk.co.telnetro.fiveMinPilates.home.fragments.HomeFragment;
import uk.co.telnetro.fiveMinPilates.home.state.PostAccountDialogState;
import uk.co.telnetro.fiveMinPilates.menu.MenuActivity;
import uk.co.telnetro.fiveMinPilates.onboard.OnboardActivity;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardQuestion;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class HomeActivity extends Hilt_HomeActivity {

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * activity is started. The callback ignores the result code, so returning from onboarding in
     * any way triggers the offer.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Logger.i("Onboard completed. Trigger offer");
                this.homeViewModel.triggerOffer();
            });

    private HomeViewModel homeViewModel;
    private ActivityHomeBinding binding;
    /**
     * Set by the first loaded home state, so challenge and notification content are triggered at
     * most once per activity instance.
     */
    private boolean contentTriggered;

    @Override
    protected void onResume() {
        // homeViewModel is assigned in onCreate, which always runs before onResume, so it is set
        // here.
        super.onResume();

        // re-check whether a concession popup should be shown.
        homeViewModel.requestConcessionFreePopup();
        homeViewModel.requestConcessionReapplyPopup();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initSnackBar(binding.getRoot());

        // ViewModelProvider scopes the view model to this activity, so the same HomeViewModel
        // survives configuration changes and its LiveData hands the last value to the new
        // observers.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.connectBilling();

        UiUtil.styleRefresh(binding.homeLoading);
        // The swipe-refresh view serves only as a loading spinner. It is disabled so the user
        // cannot pull it, and it shows as refreshing until the loading state turns it off.
        binding.homeLoading.setEnabled(false);
        binding.homeLoading.setRefreshing(true);
        binding.errorView.setVisibility(View.GONE);
        binding.toolbarBack.setOnClickListener(v -> onBackPressed());
        binding.toolbarWhatsFree.setOnClickListener(v -> {
            homeViewModel.presentWhatsFree();
        });
        binding.toolbarStreaks.setOnClickListener(v -> showStreak());

        // Back, What's Free and Streaks are mutually exclusive. Back wins, then What's Free,
        // otherwise Streaks. For example, isBack false with isWhatsFree true shows only What's
        // Free. A null state hides all three.
        homeViewModel.getToolbarState().observe(this, state -> {
            if (state == null) {
                binding.toolbarBack.setVisibility(View.INVISIBLE);
                binding.toolbarWhatsFree.setVisibility(View.INVISIBLE);
                binding.toolbarStreaks.setVisibility(View.INVISIBLE);
            } else {
                binding.toolbarBack.setVisibility(state.isBack() ? View.VISIBLE : View.INVISIBLE);
                binding.toolbarWhatsFree.setVisibility(!state.isBack() && state.isWhatsFree() ? View.VISIBLE : View.INVISIBLE);
                binding.toolbarStreaks.setVisibility(!state.isBack() && !state.isWhatsFree() ? View.VISIBLE : View.INVISIBLE);
            }
        });

        placeFragment(new HomeFragment(), true);

        homeViewModel.getHomeLoadingState().observe(this, state -> binding.homeLoading.setRefreshing(state.isLoading()));

        homeViewModel.getHomeState().observe(this, state -> {
            if (state == null) {
                return;
            }

            Logger.i("Home State observed. Loaded: %s", state.isLoaded());

            // A state that is not loaded, or that lacks challenges or dailies, shows the error
            // view with its restart button instead of content.
            if (!state.isLoaded() || state.getChallenges() == null || state.getDailies() == null) {
                showError();
            } else {
                // The menu listener is replaced on every valid state and captures that state, so
                // the menu opens with the exercise list of the latest state.
                binding.toolbarMenu.setOnClickListener(v -> {
                    final Intent intent = new Intent(this, MenuActivity.class);
                    final List exercisesList = state.getExercises();
                    if (exercisesList != null) {
                        // The list is copied into an ArrayList because putParcelableArrayListExtra
                        // takes that type. A null list simply leaves the extra out.
                        intent.putParcelableArrayListExtra("exercises_list", new ArrayList<>(exercisesList));
                    }

                    startActivity(intent);
                });

                // Later states are data refreshes (and a recreated activity was triggered
                // before), so the triggers below act once.
                if (contentTriggered || savedInstanceState != null) return;
                contentTriggered = true;

                // A challenge takes precedence. Only when triggerChallenge returns false is the
                // notification type parsed from the launching intent, and it is used only if parse
                // returns non-null.
                if (!homeViewModel.triggerChallenge()) {
                    final NotificationType type = NotificationType.parse(getIntent().getStringExtra("uk.co.telnetro.fiveMinPilates.notification.type.key"));
                    if (type != null) {
                        homeViewModel.triggerContent(type);
                    }
                }
            }
        });

        homeViewModel.getGooglePlayError().observe(this, error -> {
            // error is a boxed Boolean, so the null check must come before it is unboxed.
            if (error != null && error) {
                showSnackBar(Severity.ERROR, getString(R.string.google_play_billing_error));
            }
        });

        homeViewModel.getUpgradePageState().observe(this, upgradeState -> {
            if (upgradeState == null) {
                return;
            }

            // opens the upgrade screen
            showPurchase(upgradeState.isShowUnlock());
            // Clearing after acting consumes the trigger, so the upgrade screen is not opened
            // again for the same state.
            homeViewModel.clearTriggerState();
        });

        homeViewModel.getOnboardPageState().observe(this, onboard -> {
            if (onboard == null) {
                return;
            }

            // opens the onboarding flow.
            openOnboard(onboard.getQuestions());
            homeViewModel.clearTriggerState();
        });

        homeViewModel.getOfferPageState().observe(this, showOffer -> {
            // Both null and false mean there is no offer to show.
            if (showOffer == null || !showOffer) {
                return;
            }

            showPurchaseOffer();
            homeViewModel.clearTriggerState();
        });

        homeViewModel.getConcessionOfferState().observe(this, trigger -> {
            if (trigger == null || !trigger) {
                return;
            }

            // opens the upgrade page after a one second delay.
            new Handler().postDelayed(() -> {
                showPurchase(false);
            }, 1000);
            // This runs at once, not after the delay, so the trigger is consumed before the
            // upgrade page actually opens.
            homeViewModel.clearTriggerState();
        });

        homeViewModel.getConcessionFreePopupState().observe(this, show -> {
            // Any non-null value shows the dialog, whatever it holds.
            if (show == null) {
                return;
            }

            showConcessionFreeDialog();
            homeViewModel.clearTriggerState();
        });

        homeViewModel.getConcessionReapplyPopupState().observe(this, reapply -> {
            // As with the free popup, any non-null value shows the reapply dialog.
            if (reapply == null) {
                return;
            }

            showConcessionReapplyDialog();
            homeViewModel.clearTriggerState();
        });

        // Unlike the triggers above, this state is not cleared here. PresentDialog is closed again
        // in onNotificationAllowed.
        homeViewModel.getPresentState().observe(this, type -> {
            if (type == null) {
                return;
            }

            PresentDialog.present(this, type);
        });

        // Both notification triggers lead to the same checkNotificationsAllowed call.
        homeViewModel.getTriggerNotifications().observe(this, trigger -> {
            if (trigger == null) {
                return;
            }

            checkNotificationsAllowed();
        });

        homeViewModel.getTriggerAllowNotifications().observe(this, trigger -> {
            if (trigger == null) {
                return;
            }

            checkNotificationsAllowed();
        });

        homeViewModel.getStreakState().observe(this, streakState -> {
            if (streakState == null) {
                return;
            }

            // Only the current streak count is shown, as plain text on the toolbar badge.
            binding.toolbarStreaksCount.setText(String.valueOf(streakState.getCurrent()));
        });

        homeViewModel.getPostAccountDialogState().observe(this, postAccountDialogState -> {
            if (postAccountDialogState == null) {
                return;
            }

            postAccountDialogOption(postAccountDialogState.getAttempt());
        });

        // These calls come last so every observer above is registered before configuration and the
        // database load start publishing state.
        homeViewModel.configure();
        homeViewModel.loadDatabase();
    }

    @Override
    public void onBackPressed() {
        // The view model decides whether back leaves the activity. When it returns false, the
        // activity stays open.
        if (homeViewModel.triggerBackPress()) {
            finish();
        }
    }

    @Override
    protected void onNotificationAllowed(final boolean allowed) {
        // Any presented dialog is closed first, then the user's choice is stored and notifications
        // are configured with it.
        PresentDialog.close(this);

        homeViewModel.enableNotifications(allowed);
        homeViewModel.configureNotifications();
    }

    private void showError() {
        binding.errorView.setVisibility(View.VISIBLE);
        // The restart listener is set each time the error is shown. It hands this activity to the
        // view model so it can clean up and restart.
        binding.errorRestart.setOnClickListener(v -> {
            homeViewModel.cleanupAndRestart(this);
        });
    }

    private void showConcessionFreeDialog() {
        // The dialog is not cancelable, so only its button can close it.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .create();
        final DialogConcessionFreeBinding binding = DialogConcessionFreeBinding.inflate(getLayoutInflater());

        dialog.setView(binding.getRoot());
        // The info text joins two strings with a blank line between them. The value 30 fills the
        // format argument of concession_free_dialog_info.
        binding.concessionDialogFreeInfo.setText(String.format("%s\n\n%s",
                getString(R.string.concession_free_dialog_info, 30),
                getString(R.string.concession_free_support)));
        binding.dialogConcessionFreeBtn.setOnClickListener(v -> {
            // The button is disabled and faded to 40% so the review flow cannot start twice. The
            // dialog closes when the review callback returns, whether success is true or not.
            v.setEnabled(false);
            v.animate().alpha(0.4f).start();
            AppUtils.requestReview(this, success -> {
                dialog.dismiss();
            });
        });

        dialog.show();
    }

    private void showConcessionReapplyDialog() {
        // The dialog is not cancelable either, so only the reapply button closes it.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .create();
        final DialogConcessionReapplyBinding binding = DialogConcessionReapplyBinding.inflate(getLayoutInflater());

        dialog.setView(binding.getRoot());
        binding.concessionDialogReapplyInfo.setText(getString(R.string.reapply_info, 30));
        binding.dialogConcessionReapplyBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    private void postAccountDialogOption(final PostAccountDialogState.Attempt attempt) {

        // Only SECOND counts as the second attempt. Any other value gets the first-attempt title,
        // message and skip label.
        final boolean second = attempt == PostAccountDialogState.Attempt.SECOND;

        final String title = second ? getString(R.string.account_warning) : getString(R.string.account_purchases_title);
        final String message = second ? getString(R.string.account_pro_lose) : getString(R.string.account_unsaved_notice);

        // Creating an account opens AccountActivity on either attempt.
        showConfirmDialog(title, message, getString(R.string.account_create),
                () -> startActivity(new Intent(this, AccountActivity.class)),
                getString(second ? R.string.account_understand : R.string.skip),
                () -> {
                    // Skipping the first attempt asks the view model to trigger the post-account
                    // dialog again. Declining the second does nothing more.
                    if (!second) {
                        homeViewModel.triggerPostAccountDialog();
                    }
                });
    }

    private void openOnboard(List<OnboardQuestion> questions) {
        final Intent intent = new Intent(this, OnboardActivity.class);
        // The questions go in under OnboardActivity's canonical class name as the key. Launching
        // through activityResultLauncher means the offer is triggered on return.
        intent.putParcelableArrayListExtra(OnboardActivity.class.getCanonicalName(), new ArrayList<>(questions));

        activityResultLauncher.launch(intent);
    }

    @Override
    protected int navigateId() {
        return R.id.home_container;
    }
}
