/*
 * Runs the cancellation-feedback screen, which has three panels: up to six answer buttons, a
 * free-text "other" reason, and a final panel that opens a redirect link in the browser.
 * CancelViewModel makes every decision. The activity observes its cancel, loading, quit, submit
 * and editable-disable states and switches which panel is visible. Taps are passed back to the
 * view model through submitAnswer, submitOtherReason, validateOtherReason and triggerQuit. The
 * network check is made here, before any step that would send feedback.
 */
package uk.co.telnetro.fiveMinPilates.purchase.cancel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedList;
import java.util.Queue;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.base.BaseActivity;
import uk.co.telnetro.fiveMinPilates.databinding.ActivityCancelBinding;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.cancel.CancelAnswer;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

/**
 * TextWatcher is implemented so that typing in the other-reason field re-runs validation, and only
 * afterTextChanged acts on it.
 */
public class CancelActivity extends Hilt_CancelActivity implements TextWatcher {

    @Inject
    PurchaseApi purchaseApi;

    ActivityCancelBinding binding;
    CancelViewModel viewModel;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCancelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initSnackBar(binding.cancelBase);
        binding.toolbarBack.setOnClickListener(view -> onBackPressed());

        // The refresh layout serves only as a progress spinner driven by the loading state, and
        // disabling it blocks the pull-to-refresh gesture.
        binding.cancelRefresh.setEnabled(false);
        UiUtil.styleRefresh(binding.cancelRefresh);

        // The order of this array decides which answer lands on which button: the first answer in
        // the state's list goes to cancelAnswer1, and so on.
        final Button[] buttons = {binding.cancelAnswer1, binding.cancelAnswer2,
            binding.cancelAnswer3, binding.cancelAnswer4,
            binding.cancelAnswer5, binding.cancelAnswer6};

        viewModel = new ViewModelProvider(this).get(CancelViewModel.class);
        viewModel.getCancelState().observe(this, state -> {
            if (state == null) {
                return;
            }

            // All panels are hidden first, and each branch below then shows exactly one of them.
            binding.cancelQuestions.setVisibility(View.GONE);
            binding.cancelOther.setVisibility(View.GONE);
            binding.cancelFinal.setVisibility(View.GONE);

            CancelAnswer answer = state.getAnswer();
            if (answer == null) {
                binding.cancelQuestions.setVisibility(View.VISIBLE);

                // Copying the answers into a queue lets each button poll the next one. Once the
                // queue is empty, poll returns null and the remaining buttons are hidden. With
                // four answers, for example, buttons 5 and 6 are hidden, and answers beyond the
                // sixth get no button.
                Queue<CancelAnswer> answers = new LinkedList<>(state.getAnswers());
                for (Button button : buttons) {
                    answer = answers.poll();
                    if (answer == null) {
                        button.setVisibility(View.GONE);
                    } else {
                        final CancelAnswer finalAnswer = answer;

                        button.setText(answer.getMessage());
                        button.setOnClickListener(view -> {
                            // Choosing "other" only opens the text panel and sends nothing, so it
                            // is allowed offline. Any other answer submits at once and therefore
                            // needs a connection.
                            if (finalAnswer.isOther() || AppUtils.isNetworkConnected(this)) {
                                viewModel.submitAnswer(finalAnswer);
                            } else {
                                showSnackBar(BaseActivity.Severity.INFO, getString(R.string.no_connection));
                            }
                        });
                    }
                }
            } else if (state.getAnswer() != null && state.getAnswer().isOther()
                && state.getOtherReason() == null) {
                // This panel is shown after "other" is picked and before a reason is stored, and
                // the text field is cleared each time it appears.
                binding.cancelOther.setVisibility(View.VISIBLE);
                binding.cancelOtherEdit.setText(null);
                binding.cancelOtherEdit.addTextChangedListener(this);
            } else {
                // This branch is reached once a normal answer is chosen or an other reason has
                // been stored. The button opens the redirect URL first and then asks the view
                // model to quit.
                binding.cancelFinal.setVisibility(View.VISIBLE);
                binding.cancelRedirectBtn.setOnClickListener(view -> {
                    AppUtils.followToBrowser(this, purchaseApi.getRedirectUrl());
                    viewModel.triggerQuit();
                });
            }
        });
        viewModel.getLoadingState().observe(this, loading ->
            binding.cancelRefresh.setRefreshing(loading != null && loading));
        // Any emitted value closes the screen, and the view model only ever posts true.
        viewModel.getQuitState().observe(this, quit -> finish());
        viewModel.getSubmitState().observe(this, submitted -> {
            if (submitted == null) {
                return;
            }

            // Resetting the value to null straight away stops LiveData from redelivering the same
            // result, for example when the observer is attached again after recreation.
            viewModel.clearSubmitState();
            if (!submitted) {
                // When online, a failure means the feedback was refused and is shown as info; when
                // offline, it is shown as a no-connection error.
                boolean connected = AppUtils.isNetworkConnected(this);
                showSnackBar(
                    connected ? BaseActivity.Severity.INFO : BaseActivity.Severity.ERROR,
                    getString(connected ? R.string.cancel_feedback_failed : R.string.no_connection)
                );
            }
        });
        // This keeps Next disabled while the trimmed reason is blank.
        viewModel.getEditableDisableState().observe(this, disabled -> enableAction(!disabled));

        binding.cancelNextBtn.setOnClickListener(view -> {
            UiUtil.hideKeyboard(this);
            if (!AppUtils.isNetworkConnected(this)) {
                showSnackBar(BaseActivity.Severity.INFO, getString(R.string.no_connection));
                return;
            }

            String otherReason = binding.cancelOtherEdit.getEditableText().toString();
            viewModel.submitOtherReason(otherReason);
        });

        // configure runs on every onCreate, so a recreated activity starts again at the question
        // panel with a fresh shuffle.
        viewModel.configure();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the view model, so it is ignored while a submit is loading, and the
        // screen closes through the quit observer.
        viewModel.triggerQuit();
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count, final int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start,
                              final int before, final int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(final Editable otherReason) {
        viewModel.validateOtherReason(otherReason.toString());
    }

    /**
     * A disabled button is also faded to 40% opacity by an animation.
     */
    private void enableAction(final boolean enable) {
        binding.cancelNextBtn.setEnabled(enable);
        binding.cancelNextBtn
            .animate()
            .alpha(enable ? 1.0f : 0.4f)
            .start();
    }
}
