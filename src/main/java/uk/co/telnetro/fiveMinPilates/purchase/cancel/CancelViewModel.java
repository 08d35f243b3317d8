/*
 * Holds the cancellation-feedback flow. configure loads the configured answers, shuffles them with
 * any "other" answer kept last, and publishes a CancelState with nothing chosen. submitAnswer
 * records a choice and either submits at once or, for "other", waits for submitOtherReason. submit
 * sends the locale, subscription label, reason and optional text through ConfigApi on an IO
 * thread, then reports the outcome through loadingState and submitState on the main thread.
 * Quitting and the reason field's disable flag are separate LiveData streams that the activity
 * observes.
 */
package uk.co.telnetro.fiveMinPilates.purchase.cancel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.base.BaseObserver;
import uk.co.telnetro.fiveMinPilates.base.BaseViewModel;
import uk.co.telnetro.fiveMinPilates.purchase.cancel.state.CancelState;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.cancel.CancelAnswer;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.cancel.CancelReason;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class CancelViewModel extends BaseViewModel {

    private final ConfigApi configApi;
    private final PurchaseApi purchaseApi;
    private final LocaleApi localeApi;

    /**
     * CancelState is replaced, never changed in place: each step builds a new one from the
     * previous answers, the chosen answer and the other reason.
     */
    private final MutableLiveData<CancelState> cancelState;
    private final MutableLiveData<Boolean> loadingState;
    private final MutableLiveData<Boolean> quitState;
    private final MutableLiveData<Boolean> editableDisableState;
    private final MutableLiveData<Boolean> submitState;

    @Inject
    public CancelViewModel(ConfigApi configApi, PurchaseApi purchaseApi, LocaleApi localeApi) {
        cancelState = new MutableLiveData<>();
        loadingState = new MutableLiveData<>();
        quitState = new MutableLiveData<>();
        editableDisableState = new MutableLiveData<>();
        submitState = new MutableLiveData<>();

        this.configApi = configApi;
        this.purchaseApi = purchaseApi;
        this.localeApi = localeApi;
    }

    public LiveData<CancelState> getCancelState() {
        return cancelState;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public LiveData<Boolean> getQuitState() {
        return quitState;
    }

    public LiveData<Boolean> getSubmitState() {
        return submitState;
    }

    public LiveData<Boolean> getEditableDisableState() {
        return editableDisableState;
    }

    public void configure() {
        List<CancelAnswer> answers = configApi.getCancelAnswers();

        // find other
        CancelAnswer other = null;
        // If several answers are flagged as other, the last one wins, because the loop never stops
        // early.
        for (final CancelAnswer answer : answers) {
            if (answer.isOther()) {
                other = answer;
            }
        }

        // shift other to end
        answers.remove(other);
        Collections.shuffle(answers);
        if (other != null) {
            answers.add(other);
        }

        // With both the chosen answer and the other reason null, the activity shows the question
        // panel.
        cancelState.setValue(new CancelState(answers, null, null));
    }

    public void submitAnswer(CancelAnswer answer) {
        CancelState state = cancelState.getValue();
        if (state == null) {
            return;
        }

        // Publishing the chosen answer moves the activity on to the other-reason panel, or to the
        // final panel for a normal answer.
        cancelState.setValue(new CancelState(state.getAnswers(), answer, null));
        if (answer.isOther()) {
            // Next starts out disabled because the reason field is empty when it opens.
            editableDisableState.setValue(true);
        } else {
            submit();
        }
    }

    public void validateOtherReason(String reason) {
        // The flag is true when the reason is blank after trimming, so input of only spaces keeps
        // Next disabled.
        editableDisableState.setValue(TextUtils.isEmpty(reason.trim()));
    }

    public void submitOtherReason(String otherReason) {
        CancelState state = cancelState.getValue();
        if (state == null) {
            return;
        }

        // The reason is stored exactly as typed, untrimmed, and blankness is guarded only by the
        // disable flag on the activity's Next button.
        cancelState.setValue(new CancelState(state.getAnswers(), state.getAnswer(), otherReason));
        submit();
    }

    public void triggerQuit() {
        // Quitting is refused while a submit is in flight, so both back and the redirect button's
        // quit do nothing until loading ends.
        if (loadingState.getValue() != null && loadingState.getValue()) {
            return;
        }

        quitState.setValue(true);
    }

    public void clearSubmitState() {
        // Clearing the value to null lets the activity handle each result only once.
        submitState.setValue(null);
    }

    private void submit() {
        CancelState state = cancelState.getValue();
        if (state == null) {
            return;
        }

        CancelAnswer selected = state.getAnswer();
        if (selected == null) {
            return;
        }

        CancelReason reason = selected.getReason();
        String otherReason = state.getOtherReason();
        String locale = localeApi.getLocale();
        PurchaseType type = purchaseApi.getActiveSubscription();

        // With no active subscription, nothing is sent and the submit is reported as a success.
        if (type == null) {
            submitState.setValue(true);
            return;
        }

        // loadingState stays true until onNext or onError runs, and both of those reset it.
        loadingState.setValue(true);
        configApi
            .submitCancelFeedback(locale, type.getLabel(), reason.getReason(), otherReason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<Boolean>() {

                @Override
                public void onSubscribe(Disposable d) {
                    // The disposable is passed to the base class's addActiveOperation as well as
                    // to BaseObserver.
                    super.onSubscribe(d);
                    addActiveOperation(d);
                }

                @Override
                public void onNext(Boolean success) {
                    loadingState.setValue(false);
                    // A false emission reaches the activity by the same path as an error.
                    submitState.setValue(success);
                }

                @Override
                public void onError(Throwable e) {
                    loadingState.setValue(false);
                    // An error becomes a false submit result, which the activity reports with a
                    // snackbar.
                    submitState.setValue(false);
                    Logger.e("Error submitting [%s]", e.getMessage());
                }
            });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Logger.i("Cancel ViewModel has been cleared");
    }
}
