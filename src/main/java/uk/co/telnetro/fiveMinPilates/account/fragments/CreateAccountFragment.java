/*
 * One form for creating an account, signing in and requesting a password reset, read from and
 * reported to the activity-scoped AccountViewModel. The view-state observer rewrites the title,
 * description, button text, password hint and link, and rebinds the link on each change. The
 * create-state observer copies the email, password and field errors back into the inputs. The
 * action button hides the keyboard and passes the trimmed email and raw password to the view
 * model.
 */
package uk.co.telnetro.fiveMinPilates.account.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.account.AccountViewModel;
import uk.co.telnetro.fiveMinPilates.account.state.AccountViewState;
import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentAccountCreateBinding;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

/**
 * One form for create, sign-in and password reset; texts follow the view state and the link steps
 * create -> sign in -> reset -> sign in.
 */
public class CreateAccountFragment extends BaseFragment {

    AccountViewModel accountViewModel;
    FragmentAccountCreateBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountViewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAccountCreateBinding.inflate(inflater, container, false);

        accountViewModel.getViewState().observe(getViewLifecycleOwner(), state -> {
            // AUTHENTICATED has no form texts, so the form keeps whatever the last other state
            // set.
            if (state == null || state == AccountViewState.AUTHENTICATED) return;

            // Example: in SIGN_IN the title and button say sign in, the link offers forgot
            // password and the password field shows its plain hint; in RESET_PASSWORD the password
            // field hides and both title and button say reset password.
            boolean reset = state == AccountViewState.RESET_PASSWORD;
            binding.accountCreateTitle.setText(state == AccountViewState.CREATE ? R.string.account_create_title
                    : reset ? R.string.account_reset_password : R.string.account_sign_title);
            binding.accountCreateDescription.setText(reset ? R.string.account_email_to_reset : R.string.account_create_description);
            binding.accountActionBtn.setText(state == AccountViewState.CREATE ? R.string.account_create
                    : reset ? R.string.account_reset_password : R.string.account_sign_in);
            binding.accountCreateLink.setText(state == AccountViewState.SIGN_IN ? R.string.account_forgot_pass_link : R.string.account_sing_in_link);
            binding.accountPasswordInput.setHint(state == AccountViewState.CREATE ? R.string.account_choose_pass : R.string.account_password);
            binding.accountPasswordInput.setVisibility(reset ? View.GONE : View.VISIBLE);
            // The listener captures this emission's state, so it is replaced on every change; from
            // both CREATE and RESET_PASSWORD the link leads to SIGN_IN.
            binding.accountCreateLink.setOnClickListener(v -> accountViewModel.setViewState(
                    state == AccountViewState.SIGN_IN ? AccountViewState.RESET_PASSWORD : AccountViewState.SIGN_IN));
        });

        accountViewModel.getCreateState().observe(getViewLifecycleOwner(), state -> {
            if (state == null) return;
            // Copying the typed values back from the view model lets a recreated view show what
            // the user entered before.
            setText(binding.accountEmailField, state.getEmail());
            setText(binding.accountPasswordField, state.getPassword());
            // A null error removes any message shown under the field.
            binding.accountEmailInput.setError(state.getEmailError());
            binding.accountPasswordInput.setError(state.getPasswordError());
        });

        accountViewModel.getErrorState().observe(getViewLifecycleOwner(), error -> {
            if (error == null) return;
            // Only a failure that asks for it clears what the user entered.
            if (Boolean.TRUE.equals(error.isClear())) {
                binding.accountEmailField.setText(null);
                binding.accountPasswordField.setText(null);
            }
            showErrorDialog(error.isDefault() || error.getError() == null ? getString(R.string.account_error) : error.getError());
        });

        binding.accountActionBtn.setOnClickListener(v -> {
            UiUtil.hideKeyboard(requireActivity());
            // Only the email is trimmed, so spaces at either end of a password are kept.
            accountViewModel.handleCreateAction(requireContext(),
                    String.valueOf(binding.accountEmailField.getText()).trim(),
                    String.valueOf(binding.accountPasswordField.getText()));
        });

        return binding.getRoot();
    }

    /**
     * Null is compared as empty text, so an already empty field given null is not set again.
     */
    private static void setText(TextInputEditText field, String text) {
        // Equal text is left alone so the cursor stays where the user put it.
        if (!TextUtils.equals(field.getText(), text == null ? "" : text)) {
            field.setText(text);
        }
    }
}
