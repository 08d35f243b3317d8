/*
 * Holds the whole concession application flow as LiveData streams and moves it forward. proceed is
 * the single entry point for continue actions: it reads the current ConcessionViewState and
 * advances the screen, checks the sign-in and requirement rules, walks the free offer through its
 * steps, or submits. The setters called from fragments build up one ConcessionModel in
 * concessionModelState and toggle concessionDisableState, where true disables the continue button.
 * Submission runs through ConcessionApi on an IO thread and returns to the main thread; while
 * loadingState reports loading, setViewState and requestQuit ignore calls.
 */
package uk.co.telnetro.fiveMinPilates.concession;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.account.AccountApi;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionModel;
import uk.co.telnetro.fiveMinPilates.api.concession.types.ConcessionStatus;
import uk.co.telnetro.fiveMinPilates.base.BaseObserver;
import uk.co.telnetro.fiveMinPilates.base.BaseViewModel;
import uk.co.telnetro.fiveMinPilates.concession.state.ConcessionAllowState;
import uk.co.telnetro.fiveMinPilates.concession.state.ConcessionEmailErrorState;
import uk.co.telnetro.fiveMinPilates.concession.state.ConcessionErrorState;
import uk.co.telnetro.fiveMinPilates.concession.state.ConcessionFreeState;
import uk.co.telnetro.fiveMinPilates.concession.state.ConcessionOptionState;
import uk.co.telnetro.fiveMinPilates.concession.state.ConcessionViewState;
import uk.co.telnetro.fiveMinPilates.concession.state.QuitState;
import uk.co.telnetro.fiveMinPilates.home.state.LoadingState;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class ConcessionViewModel extends BaseViewModel {

    /* State */
    private final MutableLiveData<ConcessionViewState> viewState = new MutableLiveData<>();
    /**
     * Published only when the REQUIREMENT check fails, carrying the free-option, sign-in and
     * requirement flags that were checked.
     */
    private final MutableLiveData<ConcessionAllowState> concessionAllowState = new MutableLiveData<>();
    /**
     * Starts on CONCESSIONS so proceed at REQUIREMENT has an option even if the user never picks
     * one.
     */
    private final MutableLiveData<ConcessionOptionState> concessionOptionState =
            new MutableLiveData<>(new ConcessionOptionState(ConcessionOption.CONCESSIONS));
    /**
     * The application being built; it is null until proceed leaves OPTIONS, and the setters below
     * do nothing while it is null.
     */
    private final MutableLiveData<ConcessionModel> concessionModelState = new MutableLiveData<>();
    private final MutableLiveData<ConcessionFreeState> concessionFreeState = new MutableLiveData<>();
    private final MutableLiveData<ConcessionEmailErrorState> concessionEmailErrorState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> concessionDisableState = new MutableLiveData<>();
    private final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    private final MutableLiveData<QuitState> quitState = new MutableLiveData<>();
    /**
     * Carries one-shot errors; showError leaves it at null right after each value.
     */
    private final MutableLiveData<ConcessionErrorState> errorState = new MutableLiveData<>();

    /* APIs */
    private final AccountApi accountApi;
    private final ConcessionApi concessionApi;

    @Inject
    ConcessionViewModel(final AccountApi accountApi,
                        final ConcessionApi concessionApi) {
        this.accountApi = accountApi;
        this.concessionApi = concessionApi;
    }

    @NonNull
    public LiveData<ConcessionViewState> getViewState() {
        return viewState;
    }

    @NonNull
    public LiveData<ConcessionAllowState> getConcessionAllowState() {
        return concessionAllowState;
    }

    @NonNull
    public LiveData<ConcessionOptionState> getConcessionOptionState() {
        return concessionOptionState;
    }

    @NonNull
    public LiveData<ConcessionFreeState> getConcessionFreeState() {
        return concessionFreeState;
    }

    @NonNull
    public LiveData<ConcessionEmailErrorState> getConcessionEmailErrorState() {
        return concessionEmailErrorState;
    }

    @NonNull
    public LiveData<Boolean> getConcessionDisableState() {
        return concessionDisableState;
    }

    @NonNull
    public LiveData<LoadingState> getLoadingState() {
        return loadingState;
    }

    @NonNull
    public LiveData<QuitState> getQuitState() {
        return quitState;
    }

    @NonNull
    public LiveData<ConcessionErrorState> getErrorState() {
        return errorState;
    }

    public void enterState(final Context context) {
        // When the API says there is nothing to show, the flow ends before any screen is placed.
        if (!concessionApi.showConcession()) {
            Toast.makeText(context, R.string.concession_completed, Toast.LENGTH_SHORT).show();
            quitState.setValue(new QuitState());
        } else {
            // postValue rather than setViewState, so this first screen skips the loading check and
            // may be set from whichever thread runs the callback.
            concessionApi.updateRequirementCompleted((state) -> viewState.postValue(ConcessionViewState.OPTIONS));
        }
    }

    public void proceed() {
        // A null view state means enterState has not yet produced OPTIONS, so continue does
        // nothing.
        final ConcessionViewState state = viewState.getValue();
        if (state == null)
            return;
        switch (state) {

            case OPTIONS:
                // Each pass through OPTIONS starts a fresh, empty model, dropping anything entered
                // on an earlier attempt.
                concessionModelState.setValue(new ConcessionModel.Builder().build());
                setViewState(ConcessionViewState.REQUIREMENT);
                break;

            case REQUIREMENT:
                final ConcessionOptionState option = concessionOptionState.getValue();
                if (option == null)
                    return;
                final boolean isFree = option.getOption() == ConcessionOption.FREE;
                // Sign-in counts only when the email is verified too.
                final boolean signedIn = accountApi.isSingedIn() && accountApi.isEmailVerified();
                final boolean requirement = concessionApi.hasRequirementCompleted();
                final boolean isReapply = concessionApi.isReapply();
                final ConcessionAllowState allowState = new ConcessionAllowState(isFree, signedIn, requirement);
                // Whether the three flags suffice is decided by hasAllRequired; if not, the view
                // stays at REQUIREMENT and the allow state is published instead.
                if (allowState.hasAllRequired()) {
                    setViewState(isFree ? ConcessionViewState.FREE_OFFER : ConcessionViewState.CONCESSION);
                    // The free path opens at the EMAIL step with the button enabled and all email
                    // errors cleared; the subscription path keeps the button disabled until
                    // setSubValue gets a non-blank reason.
                    if (isFree) {
                        concessionFreeState.setValue(new ConcessionFreeState(ConcessionFreeState.State.EMAIL, isReapply));
                        concessionDisableState.setValue(false);
                        concessionEmailErrorState.setValue(new ConcessionEmailErrorState(false, false, false));
                    } else {
                        concessionDisableState.setValue(true);
                    }
                } else {
                    concessionAllowState.setValue(allowState);
                }
                break;

            case CONCESSION:
                applySubConcession();
                break;

            case FREE_OFFER:
                // Continue on the free offer is routed by its current step; the EMAIL step is left
                // through setFreeValue, not here.
                handleFreeState();
                break;

            case FINISH:
                // Same QuitState as requestQuit sends from FINISH, so continuing and going back
                // after a submit reach the activity the same way.
                quitState.setValue(new QuitState(false, true));
                break;
        }
    }

    /**
     * Advances the free offer one step per continue, BENEFITS to REASON to FAIR_PRICE to
     * PRE_APPLY, and at PRE_APPLY submits; any other step, EMAIL included, is left unchanged.
     */
    private void handleFreeState() {
        final ConcessionFreeState freeState = concessionFreeState.getValue();
        if (freeState == null) return;
        final ConcessionFreeState.State state =  freeState.getState();
        // The reapply flag is read again for every new state rather than carried over from the
        // current one.
        final boolean isReapply =  concessionApi.isReapply();
        // handle routing
        if (state == ConcessionFreeState.State.BENEFITS) {
            concessionFreeState.setValue(new ConcessionFreeState(ConcessionFreeState.State.REASON, isReapply));
        } else if (state == ConcessionFreeState.State.REASON) {
            concessionFreeState.setValue(new ConcessionFreeState(ConcessionFreeState.State.FAIR_PRICE, isReapply));
        } else if (state == ConcessionFreeState.State.FAIR_PRICE) {
            // Entering PRE_APPLY re-enables the button, so the submit can be pressed without
            // entering text for that step.
            concessionDisableState.setValue(false);
            concessionFreeState.setValue(new ConcessionFreeState(ConcessionFreeState.State.PRE_APPLY, isReapply));
        } else if (state == ConcessionFreeState.State.PRE_APPLY) {
            applyFreeConcession();
        }
    }

    public void selectOption(final ConcessionOption option) {
        concessionOptionState.setValue(new ConcessionOptionState(option));
    }

    /**
     * Stores the subscription reason and disables the button when the trimmed text is empty, so a
     * value of three spaces gives true; it is ignored until proceed has created the model.
     */
    public void setSubValue(final String value) {
        final ConcessionModel model = concessionModelState.getValue();
        if (model == null) return;
        final ConcessionModel.Builder builder = model.asBuilder();
        builder.setReason(value);
        concessionModelState.setValue(builder.build());
        concessionDisableState.setValue(TextUtils.isEmpty(value.trim())); // disable button if empty
    }

    public boolean setFreeValue(final String email, final String confirmEmail) {
        final ConcessionFreeState freeState = concessionFreeState.getValue();
        final ConcessionModel model = concessionModelState.getValue();
        if (model == null || freeState == null) return false;
        if (freeState.getState() != ConcessionFreeState.State.EMAIL)
            return false; // not at the correct state
        final boolean errorEmail = !AppUtils.isValidEmail(email);
        final boolean errorConfirm = !AppUtils.isValidEmail(confirmEmail);
        final boolean errorMatching = !email.trim().equals(confirmEmail.trim());
        if (!errorEmail && !errorConfirm && !errorMatching) {
            boolean isReapply = concessionApi.isReapply();
            final ConcessionModel.Builder builder = model.asBuilder();
            builder.setEmailAddress(email);
            builder.setReapply(isReapply);
            concessionModelState.setValue(builder.buildAsFree());
            concessionFreeState.setValue(new ConcessionFreeState(ConcessionFreeState.State.BENEFITS, isReapply));
            return true;
        } else {
            concessionEmailErrorState.setValue(new ConcessionEmailErrorState(errorEmail, errorConfirm, errorMatching));
        }
        return false;
    }

    /**
     * Writes the text for the current free step into its model field and sets the button state
     * from the trimmed text being empty. It does nothing before the model exists or when isStep is
     * false; a step state outside the three cases below still rebuilds the model unchanged.
     */
    public void setFreeState(final String free) {
        final ConcessionFreeState freeState = concessionFreeState.getValue();
        final ConcessionModel model = concessionModelState.getValue();
        if (model == null || freeState == null) return;
        final ConcessionFreeState.State state = freeState.getState();
        if (!state.isStep()) return;
        final ConcessionModel.Builder builder = model.asBuilder();
        switch (state) {
            case BENEFITS:
                builder.setBenefits(free);
                break;
            case REASON:
                builder.setReason(free);
                break;
            case FAIR_PRICE:
                builder.setFairPrice(free);
                break;
        }
        concessionModelState.setValue(builder.buildAsFree());
        concessionDisableState.setValue(TextUtils.isEmpty(free.trim())); // disable button if empty
    }

    /**
     * The loading guard keeps a screen change from interrupting a running submit, which is why
     * applyConcession clears loading before it sets FINISH.
     */
    public void setViewState(final ConcessionViewState state) {
        if (loadingState.getValue() != null && loadingState.getValue().isLoading())
            return; // ignore while loading
        viewState.setValue(state);
    }

    public void scheduleConcessionReminders() {
        concessionApi.scheduleNotifications();
    }

    /**
     * Back while loading is dropped. From FREE_OFFER or CONCESSION it returns to OPTIONS rather
     * than REQUIREMENT, from FINISH it sends the same QuitState as proceed, and from OPTIONS or
     * REQUIREMENT it sends a plain QuitState.
     */
    public void requestQuit() {
        if (loadingState.getValue() != null && loadingState.getValue().isLoading())
            return; // ignore while loading
        final ConcessionViewState state = viewState.getValue();
        if (state == null)
            return;
        if (state == ConcessionViewState.FREE_OFFER || state == ConcessionViewState.CONCESSION) {
            setViewState(ConcessionViewState.OPTIONS); // special case free or concession
        } else if (state == ConcessionViewState.FINISH) {
            quitState.setValue(new QuitState(false, true));
        } else {
            quitState.setValue(new QuitState());
        }
    }

    public void showError(final ConcessionErrorState state) {
        // Fire the error event once.
        errorState.setValue(state);
        // Resetting to null means an observer that attaches later, such as after a configuration
        // change, receives null rather than the old error, and the activity ignores null.
        errorState.setValue(null);
    }

    /* ----------- Web Service Implementation ---------- */

    private void applySubConcession() {
        final ConcessionModel model = concessionModelState.getValue();
        // A missing or invalid model shows the default error without calling the API or touching
        // the loading state.
        if (model == null || !model.isValid()) {
            showError(new ConcessionErrorState());
            return;
        }
        applyConcession(ConcessionOption.CONCESSIONS, model);
    }

    private void applyFreeConcession() {
        final ConcessionModel model = concessionModelState.getValue();
        if (model == null || !model.isFreeValid()) {
            showError(new ConcessionErrorState());
            return;
        }
        applyConcession(ConcessionOption.FREE, model);
    }

    private void applyConcession(final ConcessionOption option, final ConcessionModel model) {
        // Set before subscribing, so setViewState and requestQuit are blocked until onNext or
        // onError clears it.
        loadingState.setValue(new LoadingState(true));
        // The request runs on the IO scheduler and results come back on the main thread, where
        // setValue may be called.
        concessionApi.apply(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ConcessionStatus>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is registered with the base model's active operations.
                        addActiveOperation(d);
                    }

                    @Override
                    public void onNext(@NonNull ConcessionStatus concessionStatus) {
                        // Loading must be cleared first, otherwise setViewState below would ignore
                        // FINISH.
                        loadingState.setValue(new LoadingState(false));
                        concessionDisableState.setValue(false);
                        // APPLIED drives the activity's complete title, and FINISH makes the next
                        // continue or back emit the end QuitState.
                        concessionFreeState.setValue(new ConcessionFreeState(
                                ConcessionFreeState.State.APPLIED, concessionApi.isReapply()));
                        setViewState(ConcessionViewState.FINISH);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadingState.setValue(new LoadingState(false));
                        // The view state stays where it was, so at CONCESSION or PRE_APPLY
                        // pressing continue again resubmits.
                        showError(new ConcessionErrorState());
                        Logger.e("Error submitting [%s] application: %s", option.name(), e.getMessage());
                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Logger.i("Concession ViewModel has been cleared");
    }
}
