/*
 * Hosts the account screen: it binds the layout, gets an AccountViewModel and from then on reacts
 * to that model's LiveData. It swaps between the form fragment and the authenticated fragment, and
 * it shows loading, the delete dialog and the reset-sent dialog. The back and sign-out actions are
 * forwarded to the model. Observers are registered before enterState() so the first view state
 * reaches them.
 */
package uk.co.telnetro.fiveMinPilates.account;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.account.fragments.AuthAccountFragment;
import uk.co.telnetro.fiveMinPilates.account.fragments.CreateAccountFragment;
import uk.co.telnetro.fiveMinPilates.account.state.AccountViewState;
import uk.co.telnetro.fiveMinPilates.databinding.ActivityAccountBinding;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class AccountActivity extends Hilt_AccountActivity {

    public static final int ACCOUNT_REFRESH = 523;

    AccountViewModel accountViewModel;
    ActivityAccountBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initSnackBar(binding.getRoot());
        binding.toolbarTitle.setText(getString(R.string.account));
        UiUtil.styleRefresh(binding.accountLoading);
        // The refresh layout serves only as a loading indicator driven by the loading state, so
        // the user's pull gesture is turned off.
        binding.accountLoading.setEnabled(false);
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);

        binding.toolbarBack.setOnClickListener(v -> onBackPressed());

        binding.accountSignOut.setOnClickListener(v -> {
            var title = getString(R.string.account_sign_out);
            var message = getString(R.string.account_sign_out_question);
            var btn = getString(R.string.account_confirm);
            showConfirmDialog(title, message, btn, () -> accountViewModel.signOut());
        });

        accountViewModel.getLoadingState().observe(this, state -> {
            binding.accountLoading.setRefreshing(state.isLoading());
        });

        accountViewModel.getQuitState().observe(this, quit -> {
            finish();
        });

        accountViewModel.getViewState().observe(this, state -> {
            binding.accountSignOut.setVisibility(state == AccountViewState.AUTHENTICATED ? View.VISIBLE : View.GONE);
            // The result is set again on each view state, so the state current when the activity
            // finishes decides whether the caller gets ACCOUNT_REFRESH or RESULT_CANCELED.
            setResult(state == AccountViewState.AUTHENTICATED ? ACCOUNT_REFRESH : RESULT_CANCELED);
            switch (state) {
                case CREATE, SIGN_IN, RESET_PASSWORD -> placeFragment(new CreateAccountFragment());
                case AUTHENTICATED -> placeFragment(new AuthAccountFragment());
            }
        });

        accountViewModel.getDeleteState().observe(this, info -> {
            if (info == null) return;
            if (info.isDeleted()) {
                var hasSubscriptions = info.hasSubscriptions();
                var title = getString(R.string.account_deleted);
                // With subscriptions, the dialog gets a message, a button that opens the store's
                // subscription page, and Skip as its cancel label. Without them, it shows only the
                // title and OK.
                var message = hasSubscriptions ? getString(R.string.account_deleted_with_sub) : null;
                var btn = hasSubscriptions ? getString(R.string.manage_subscriptions) : null;
                var cancel = getString(hasSubscriptions ? R.string.skip : android.R.string.ok);
                showConfirmDialog(title, message, btn, () -> AppUtils.followToBrowser(this, "https://play.google.com/store/account/subscriptions"), cancel, null);
            } else {
                showSnackBar(Severity.ERROR, getString(R.string.account_error));
            }
        });

        accountViewModel.getResetSentDialogState().observe(this, state -> {
            // The view model sets true and then null at once, so null and false are skipped and
            // the dialog appears once per sent email.
            if (state == null || !state) return;
            var title = getString(R.string.account);
            var message = getString(R.string.reset_password_sent);
            showInfoDialog(title, message);
        });

        accountViewModel.enterState();
    }

    @Override
    public void onBackPressed() {
        // Back is not handled here; the view model decides whether to step back one form or quit.
        accountViewModel.requestQuit();
    }

    @Override
    protected int navigateId() {
        return R.id.account_container;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i("Account activity destroyed.");
    }
}
