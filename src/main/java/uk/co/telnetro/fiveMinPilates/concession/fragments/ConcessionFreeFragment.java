/*
 * Runs the free-concession step as a small form whose visible parts follow the ConcessionFreeState
 * held by the shared view model. Free-text answers reach the view model through setFreeState on
 * every edit. Email addresses are read only when the button is pressed and handed to setFreeValue,
 * which can stop the proceed. Error, disable and view-state observers then adjust the fields and
 * the button, and FINISH sets the activity result and turns the button into a finish action.
 */
package uk.co.telnetro.fiveMinPilates.concession.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.base.BaseActivity;
import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.concession.ConcessionActivity;
import uk.co.telnetro.fiveMinPilates.concession.ConcessionViewModel;
import uk.co.telnetro.fiveMinPilates.concession.state.ConcessionFreeState;
import uk.co.telnetro.fiveMinPilates.concession.state.ConcessionViewState;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentConcessionFreeBinding;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class ConcessionFreeFragment extends BaseFragment implements TextWatcher {

    ConcessionViewModel viewModel;
    FragmentConcessionFreeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ConcessionViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentConcessionFreeBinding.inflate(inflater, container, false);

        // The email field's keyboard offers Next to move to the confirm field, and the confirm
        // field's keyboard offers Done to close it.
        binding.concessionEmailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        binding.concessionConfirmEmailField.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Observe the free state
        viewModel.getConcessionFreeState().observe(getViewLifecycleOwner(), concessionFreeState -> {
            if (concessionFreeState == null) {
                return;
            }
            // The keyboard is closed on every state change, so it does not stay over a section
            // that has just been hidden.
            UiUtil.hideKeyboard(requireActivity());

            // EMAIL shows only the email section; every other state shows the header and free-text
            // box instead.
            boolean isEmail = concessionFreeState.getState() == ConcessionFreeState.State.EMAIL;
            binding.concessionFreeEmail.setVisibility(isEmail ? View.VISIBLE : View.GONE);
            binding.concessionFreeHeader.setVisibility(isEmail ? View.GONE : View.VISIBLE);
            binding.concessionFreeText.setVisibility(isEmail ? View.GONE : View.VISIBLE);

            // Clearing the box also fires afterTextChanged, so the view model is sent an empty
            // answer each time the state changes.
            binding.concessionFreeText.setText(null);

            // There is no EMAIL case because lines above already hid the header and text for it.
            // PRE_APPLY overrides the visibility set above to hide the text box and relabels the
            // button.
            switch (concessionFreeState.getState()) {
                case PRE_APPLY:
                    binding.concessionFreeText.setVisibility(View.GONE);
                    binding.concessionFreeHeader.setText(R.string.concession_free_policy);
                    binding.concessionFreeBtn.setText(R.string.concession_submit);
                    break;
                case REASON:
                    binding.concessionFreeHeader.setText(R.string.concession_free_reason);
                    break;
                case BENEFITS:
                    binding.concessionFreeHeader.setText(R.string.concession_benefits);
                    break;
                case FAIR_PRICE:
                    // A reapplying user sees a different question in the fair-price state.
                    binding.concessionFreeHeader.setText(concessionFreeState.isReapply() ? R.string.free_apply_reapply_question :
                            R.string.concession_fair_price);
                    break;
            }
        });

        // Listen for errors on the input fields
        viewModel.getConcessionEmailErrorState().observe(getViewLifecycleOwner(), error -> {
            // Both fields are reset first so an error that has been fixed does not linger; a null
            // error therefore just clears them.
            binding.concessionEmailInput.setError(null);
            binding.concessionEmailInput.setErrorEnabled(false);
            binding.concessionConfirmEmailInput.setError(null);
            binding.concessionConfirmEmailInput.setErrorEnabled(false);

            if (error == null) {
                return;
            }

            // At most one error shows, checked in this order: invalid email, then invalid confirm
            // email, then mismatch.
            if (error.isInvalidEmail()) {
                binding.concessionEmailInput.setError(getString(R.string.account_invalid_mail));
            } else if (error.isInvalidConfirmEmail()) {
                binding.concessionConfirmEmailInput.setError(getString(R.string.account_invalid_mail));
            } else if (error.isNoMatch()) {
                binding.concessionConfirmEmailInput.setError(getString(R.string.email_no_match));
            }
        });

        // Listen for disable changes on the action button
        viewModel.getConcessionDisableState().observe(getViewLifecycleOwner(), disable -> enableAction(!disable));

        // Observe the view state to allow further user action as required
        viewModel.getViewState().observe(getViewLifecycleOwner(), viewState -> {
            if (viewState == ConcessionViewState.FINISH) {
                // Allow a dismissal
                requireActivity().setResult(ConcessionActivity.CONCESSION_FREE_APPLIED);
                binding.concessionFreeText.setVisibility(View.GONE);
                binding.concessionFreeHeader.setText(R.string.concession_completed);
                // The blank line separates the completed header from the success message appended
                // after it.
                binding.concessionFreeHeader.append("\n\n");
                binding.concessionFreeHeader.append(getString(R.string.concession_free_successful));
                binding.concessionFreeBtn.setText(R.string.finish);
            }
        });

        // Attach click listener for proceeding
        binding.concessionFreeBtn.setOnClickListener(v -> {
            // Hide the keyboard if showing
            UiUtil.hideKeyboard(requireActivity());
            // Confirm connection first
            if (!AppUtils.isNetworkConnected(requireContext())) {
                showSnackBar(BaseActivity.Severity.INFO, getString(R.string.no_connection));
                // Returning here means nothing is sent to the view model while offline.
                return;
            }
            // Hand the email inputs to the view model, which may stop the proceed
            String inputEmail = binding.concessionEmailField.getEditableText().toString();
            String inputConfirm = binding.concessionConfirmEmailField.getEditableText().toString();
            // A true result means setFreeValue stopped the proceed, so proceed is not called.
            if (viewModel.setFreeValue(inputEmail, inputConfirm)) {
                return;
            }
            // Inform the view model of an attempted proceed
            viewModel.proceed();
        });

        // Only the free-text box is watched; the email fields are read on demand in the click
        // listener.
        binding.concessionFreeText.addTextChangedListener(this);

        return binding.getRoot();
    }

    /**
     * Only afterTextChanged is used, so this callback and the next are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The full current text is passed on every edit, not just the changed part.
        viewModel.setFreeState(editable.toString());
    }

    /**
     * A disabled button is also faded to 40% opacity with an animation, so the state can be seen.
     */
    private void enableAction(boolean enable) {
        binding.concessionFreeBtn.setEnabled(enable);
        binding.concessionFreeBtn.animate()
                .alpha(enable ? 1.0f : .4f)
                .start();
    }
}
