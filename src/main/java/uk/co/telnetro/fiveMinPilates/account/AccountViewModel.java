/*
 * Holds the account screen's state and runs the account flows. It picks the current form (create,
 * sign in, reset password, authenticated), validates input and calls the account API. After
 * sign-in or deletion it fans out remote, database, concession and purchase-sync work. Results
 * reach the UI only through the LiveData fields, and one-shot events are set and then cleared at
 * once. loadingState also works as a lock: setViewState, signOut and requestQuit do nothing while
 * it reports loading. Rx work is registered with the base class through addActiveOperation.
 */
package uk.co.telnetro.fiveMinPilates.account;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.account.state.AccountAuthState;
import uk.co.telnetro.fiveMinPilates.account.state.AccountCreateState;
import uk.co.telnetro.fiveMinPilates.account.state.AccountDeleteState;
import uk.co.telnetro.fiveMinPilates.account.state.AccountErrorState;
import uk.co.telnetro.fiveMinPilates.account.state.AccountViewState;
import uk.co.telnetro.fiveMinPilates.api.account.AccountApi;
import uk.co.telnetro.fiveMinPilates.api.account.RequestStatus;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.base.BaseViewModel;
import uk.co.telnetro.fiveMinPilates.home.state.LoadingState;
import uk.co.telnetro.fiveMinPilates.purchase.sync.PurchaseSyncApi;
import uk.co.telnetro.fiveMinPilates.purchase.sync.model.ValidPurchase;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.remote.RemoteRepository;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class AccountViewModel extends BaseViewModel {

    /**
     * Null until enterState() runs; handleCreateAction, requestQuit and handleUpdate return early
     * while it is null.
     */
    private final MutableLiveData<AccountViewState> viewState = new MutableLiveData<>();
    private final MutableLiveData<AccountCreateState> createState = new MutableLiveData<>();
    private final MutableLiveData<AccountAuthState> authState = new MutableLiveData<>();
    private final MutableLiveData<List<ValidPurchase>> validPurchases = new MutableLiveData<>();
    private final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> quitState = new MutableLiveData<>();
    private final MutableLiveData<AccountDeleteState> deleteState = new MutableLiveData<>();
    private final MutableLiveData<AccountErrorState> errorState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> resetSentDialogState = new MutableLiveData<>();
    /**
     * A separate flag for the restore spinner, so restoring purchases does not trip the
     * loadingState guards.
     */
    private final MutableLiveData<Boolean> restoreLoadingState = new MutableLiveData<>();

    private final AccountApi accountApi;
    private final PurchaseApi purchaseApi;
    private final ConcessionApi concessionApi;
    private final PurchaseSyncApi purchaseSyncApi;
    private final DatabaseRepository databaseRepository;
    private final RemoteRepository remoteRepository;

    /**
     * Shared completion for the create, sign-in and reset requests. It clears loading first, which
     * also lets setViewState inside handleUpdate take effect. It then either reports the error
     * with the request's clear flag or continues through handleUpdate.
     */
    private final Observer<RequestStatus> callback = requestStatus -> {
        loadingState.setValue(new LoadingState(false));
        if (!requestStatus.isSuccess())
            showError(new AccountErrorState(requestStatus.getError(), requestStatus.isClear()));
        else handleUpdate();
    };

    @Inject
    AccountViewModel(AccountApi accountApi, PurchaseApi purchaseApi, ConcessionApi concessionApi,
                     PurchaseSyncApi purchaseSyncApi, RemoteRepository remoteRepository,
                     DatabaseRepository databaseRepository) {
        this.accountApi = accountApi;
        this.purchaseApi = purchaseApi;
        this.concessionApi = concessionApi;
        this.purchaseSyncApi = purchaseSyncApi;
        this.databaseRepository = databaseRepository;
        this.remoteRepository = remoteRepository;
    }

    public LiveData<AccountViewState> getViewState() {
        return viewState;
    }

    public LiveData<AccountCreateState> getCreateState() {
        return createState;
    }

    public LiveData<AccountAuthState> getAuthState() {
        return authState;
    }

    public LiveData<List<ValidPurchase>> getValidPurchases() {
        return validPurchases;
    }

    public LiveData<Boolean> getRestoreLoadingState() {
        return restoreLoadingState;
    }

    public LiveData<LoadingState> getLoadingState() {
        return loadingState;
    }

    public LiveData<Boolean> getQuitState() {
        return quitState;
    }

    public LiveData<AccountErrorState> getErrorState() {
        return errorState;
    }

    public LiveData<AccountDeleteState> getDeleteState() {
        return deleteState;
    }

    public LiveData<Boolean> getResetSentDialogState() {
        return resetSentDialogState;
    }

    public void enterState() {
        // A signed-in user goes straight to the authenticated view; anyone else starts on the
        // create form.
        var currentState = accountApi.isSingedIn() ? AccountViewState.AUTHENTICATED : AccountViewState.CREATE;
        viewState.setValue(currentState);
    }

    /**
     * Ignored while loading, so the form cannot change under a running request; each accepted
     * switch also resets the create form state to empty.
     */
    public void setViewState(AccountViewState state) {
        if (loadingState.getValue() != null && loadingState.getValue().isLoading()) return;
        viewState.setValue(state);
        createState.setValue(AccountCreateState.emptyState());
    }

    /**
     * Builds a fresh snapshot of the email and the verified flag from the account API.
     */
    public void updateAuthState() {
        String email = accountApi.getEmail();
        boolean verifyState = accountApi.isEmailVerified();
        authState.setValue(new AccountAuthState(email, verifyState));
    }

    public void handleCreateAction(Context context, String email, String password) {
        var currentState = viewState.getValue();
        if (currentState == null) return;
        // The entered values are published first, so the form keeps them even when validation
        // fails.
        var state = new AccountCreateState(email, password);

        createState.setValue(state);

        if (!AppUtils.isValidEmail(email)) {
            createState.setValue(state.asEmailError(context.getString(R.string.account_invalid_mail)));
            return;
        }

        // Reset needs only an email, so the password check is skipped there. Example: in SIGN_IN,
        // a valid email with an invalid password publishes a password error and sends no request.
        if (currentState != AccountViewState.RESET_PASSWORD && !AppUtils.isValidPassword(password)) {
            createState.setValue(state.asPasswordError(context.getString(R.string.account_password_error)));
            return;
        }

        loadingState.setValue(new LoadingState(true));
        switch (currentState) {
            case CREATE -> accountApi.createUser(email, password, callback);
            case SIGN_IN -> accountApi.signInUser(email, password, callback);
            case RESET_PASSWORD -> accountApi.sendPasswordResetEmail(email, callback);
        }
    }

    public void resendVerification() {
        accountApi.sendVerifyEmailLetter(null);
    }

    /**
     * The user is reloaded before the verified flag is read. While still unverified, a notice
     * error with clear flag false is shown; otherwise authState is rebuilt.
     */
    public void checkVerification(Context context) {
        loadingState.setValue(new LoadingState(true));
        accountApi.reload(task -> {
            loadingState.setValue(new LoadingState(false));
            var notVerifiedMessage = context.getString(R.string.account_not_verified_notice);
            if (!accountApi.isEmailVerified()) showError(new AccountErrorState(notVerifiedMessage, false));
            else updateAuthState();
        });
    }

    /**
     * The fetch runs on the IO scheduler, and the list is published on the main thread, where
     * setValue must run.
     */
    public void updateValidPurchases() {
        addActiveOperation(purchaseSyncApi.fetchValidPurchases()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(validPurchases::setValue));
    }

    public void signOut() {
        // Refused while loading. Synced purchase data is cleaned in the background while the
        // account is signed out and the create form is shown at once, without waiting for the
        // cleanup.
        if (loadingState.getValue() != null && loadingState.getValue().isLoading()) return;

        /* Clean all synced purchase data */
        addActiveOperation(purchaseSyncApi.logoutCleanup()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((deleted) -> Logger.i("User's synced purchase data has been deleted")));

        accountApi.singOut();
        viewState.setValue(AccountViewState.CREATE);
    }

    /**
     * Deletion runs in stages, each only after the previous one succeeds: the recent-login check,
     * the remote data delete, then the local results and purchase cleanup together with deleting
     * the user. Loading stays on through the stages, and each failure path clears it and shows an
     * error.
     */
    public void deleteAccount() {
        loadingState.setValue(new LoadingState(true));
        accountApi.hasRecentLogin(status -> {
            if (!status.isSuccess()) {
                loadingState.setValue(new LoadingState(false));
                showError(new AccountErrorState(status.getError(), false));
                return;
            }

            addActiveOperation(remoteRepository.deleteData()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(deleted -> {
                        Logger.i("User's data has been deleted: %s", deleted);
                        // Loading is set to the delete result. True keeps the spinner on for the
                        // following steps; false clears it before the generic error below.
                        loadingState.setValue(new LoadingState(deleted));
                        if (deleted) {
                            /* Remove all stored results */
                            addActiveOperation(databaseRepository.deleteAllResults()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(() -> Logger.i("All results deleted.")));
                            /* Clean all synced purchase data */
                            addActiveOperation(purchaseSyncApi.logoutCleanup()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((cleaned) -> Logger.i("User's synced purchase data has been deleted")));

                            accountApi.deleteUser(taskStatus -> {
                                if (taskStatus.isSuccess()) {
                                    loadingState.setValue(new LoadingState(false));
                                    enterState();
                                    // enterState() re-picks the view from the sign-in status once
                                    // the user is gone. The dialog then mentions subscriptions
                                    // only when the purchase API still reports an active one.
                                    boolean hasSubscription = purchaseApi.getActiveSubscription() != null;
                                    deleteState.setValue(new AccountDeleteState(true, hasSubscription));
                                } else {
                                    loadingState.setValue(new LoadingState(false));
                                    showError(new AccountErrorState(taskStatus.getError(), taskStatus.isClear()));
                                }
                            });
                        } else showError(new AccountErrorState());
                    }));
        });
    }

    /**
     * Restores purchases, then verifies them when the restore patched data. Every path, error
     * included, ends in updateValidListDelayed, which also clears the restore spinner.
     */
    public void restorePurchases() {
        restoreLoadingState.setValue(true);
        addActiveOperation(purchaseSyncApi.restorePurchases()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        hasPatched -> {
                            Logger.i("Purchases restored. Has data patched: %s", hasPatched);
                            if (hasPatched) verifyPurchases();
                            else updateValidListDelayed();
                        },
                        error -> {
                            updateValidListDelayed();
                            Logger.e("Failed to restore purchases. Error: %s", error.getMessage());
                        }));
    }

    private void verifyPurchases() {
        Logger.i("Enter purchase verification logic...");
        addActiveOperation(purchaseSyncApi.verifyPurchases(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        success -> {
                            updateValidListDelayed();
                            Logger.i("Purchases verified. Success: %s", success);
                        },
                        error -> {
                            updateValidListDelayed();
                            Logger.e("Failed to verify purchases. Error: %s", error.getMessage());
                        }));
    }

    private void updateValidListDelayed() {
        // After one second the spinner is cleared and the valid purchases are fetched again. The
        // Handler binds to the calling thread, which here is the main thread because of observeOn.
        new Handler().postDelayed(() -> {
            restoreLoadingState.setValue(false);
            updateValidPurchases();
        }, 1000);
    }

    /**
     * Back steps: RESET_PASSWORD returns to SIGN_IN, SIGN_IN returns to CREATE, and CREATE or
     * AUTHENTICATED sets quitState. Ignored while loading or before any view state exists.
     */
    public void requestQuit() {
        if (loadingState.getValue() != null && loadingState.getValue().isLoading()) return;
        var currentState = viewState.getValue();
        if (currentState == null) return;

        if (currentState == AccountViewState.RESET_PASSWORD)
            setViewState(AccountViewState.SIGN_IN);

        else if (currentState == AccountViewState.SIGN_IN)
            setViewState(AccountViewState.CREATE);

        else quitState.setValue(true);
    }

    public void showError(AccountErrorState error) {
        /* Reset right away so the error is delivered only once */
        errorState.setValue(error);
        errorState.setValue(null);
    }

    /**
     * Runs after a successful create, sign-in or reset. A reset shows the sent dialog and returns
     * to sign-in. A signed-in user is moved to AUTHENTICATED before loading is set, because
     * setViewState is ignored while loading. A new account also gets a verification mail, and its
     * email is saved. The results sync then clears loading, while the concession refresh and the
     * purchase push start alongside it.
     */
    private void handleUpdate() {
        var currentState = viewState.getValue();
        if (currentState == null) return;

        if (currentState == AccountViewState.RESET_PASSWORD) {
            triggerResetPasswordSentDialog();
            setViewState(AccountViewState.SIGN_IN);
        } else if (accountApi.isSingedIn()) {
            setViewState(AccountViewState.AUTHENTICATED);

            loadingState.setValue(new LoadingState(true));
            if (currentState == AccountViewState.CREATE) {
                accountApi.sendVerifyEmailLetter(null);
                addActiveOperation(remoteRepository.saveEmail()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((saved) -> Logger.i("Email has been saved: %s", saved)));
            }

            addActiveOperation(remoteRepository.syncResults()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(synced -> {
                        concessionApi.refreshLastCompleted();
                        loadingState.setValue(new LoadingState(false));
                        Logger.i("Results sync completed: %s", synced);
                    }));

            // The result is only logged and is not moved to the main thread.
            addActiveOperation(concessionApi.refresh()
                    .subscribe((refreshed) -> Logger.i("Concession status refreshed: %s", refreshed)));

            purchaseSyncApi.pushPurchases();
        } else setViewState(AccountViewState.CREATE);
    }

    private void triggerResetPasswordSentDialog() {
        /* Reset right away so the dialog is shown only once */
        resetSentDialogState.setValue(true);
        resetSentDialogState.setValue(null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Logger.i("Account ViewModel has been cleared");
    }
}
