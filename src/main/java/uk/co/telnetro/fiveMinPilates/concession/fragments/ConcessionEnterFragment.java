/*
 * Shows the entry step of the concession flow, telling the user what the chosen option requires
 * and whether they can go on. It reads an activity-scoped ConcessionViewModel, so the option
 * picked in an earlier step drives the text here. Two observers write to the same content view:
 * the option state sets the general notice, and the allow state hides the button and may swap in a
 * no-account or no-level notice. The no-account notice carries a tappable span that opens
 * AccountActivity, and coming back with ACCOUNT_REFRESH moves the flow on.
 */
package uk.co.telnetro.fiveMinPilates.concession.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.account.AccountActivity;
import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.concession.ConcessionOption;
import uk.co.telnetro.fiveMinPilates.concession.ConcessionViewModel;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentConcessionEnterBinding;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class ConcessionEnterFragment extends BaseFragment {

    ConcessionViewModel viewModel;
    FragmentConcessionEnterBinding binding;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to run
     * before the fragment is created; registering later, for example inside the click span, would
     * throw.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        Logger.i("Concession applied refresh.");
                        // Only ACCOUNT_REFRESH advances the flow. Any other result, including
                        // backing out of the account screen, only logs and leaves this step
                        // showing.
                        if (result.getResultCode() == AccountActivity.ACCOUNT_REFRESH) {
                            viewModel.proceed();
                        }
                    });


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the provider to the activity gives every concession step the same view model
        // instance, which is how state set in one fragment reaches the others.
        viewModel = new ViewModelProvider(requireActivity()).get(ConcessionViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentConcessionEnterBinding.inflate(inflater, container, false);

        // Attach click listener for proceed action
        binding.concessionEnterBtn.setOnClickListener(v -> viewModel.proceed());

        // Observe the selected option to show its requirements
        viewModel.getConcessionOptionState().observe(getViewLifecycleOwner(), concessionOptionState -> {
            // Only FREE counts as free; any other option gets the account-only requirement.
            boolean isFree = concessionOptionState.getOption() == ConcessionOption.FREE;
            // The requirement contains <br> tags, so the whole notice is passed through
            // Html.fromHtml rather than set as plain text.
            binding.concessionEnterContent.setText(Html.fromHtml(getString(R.string.concession_apply_notice,
                    buildRequirement(isFree))));
        });

        viewModel.getConcessionAllowState().observe(getViewLifecycleOwner(), concessionAllowState -> {
            // Every emission hides the proceed button. When an account exists and no streak rule
            // blocks, neither branch below runs, so the notice from the option observer stays in
            // place.
            binding.concessionEnterBtn.setVisibility(View.GONE);
            // The requirement is wrapped in its own template before going into either notice
            // below.
            String requirement = getString(R.string.concession_requirement, buildRequirement(concessionAllowState.isFree()));
            if (!concessionAllowState.hasAccount()) {
                setTextViewHTML(binding.concessionEnterContent, getString(R.string.concession_no_account, requirement),
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Open the account activity to create an account
                                activityResultLauncher.launch(new Intent(requireContext(), AccountActivity.class));
                            }
                        });
            } else if (concessionAllowState.isFree() && !concessionAllowState.hasStreakRequirement()) {
                // Reached only for the free option when an account exists but the streak
                // requirement is not met; a non-free option with an account changes no text here.
                binding.concessionEnterContent.setText(Html.fromHtml(getString(R.string.concession_no_level, requirement)));
            }
        });

        return binding.getRoot();
    }

    /**
     * Builds an HTML fragment, not plain text: false gives just the account requirement, while
     * true gives the streak requirement, a line break, the "and" string, another break and then
     * the account requirement. The <br> tags only render because callers pass the result through
     * Html.fromHtml or setTextViewHTML.
     */
    private String buildRequirement(boolean isFree) {
        if (!isFree) {
            return getString(R.string.concession_account);
        }
        return getString(R.string.concession_streak)
                .concat("<br>")
                .concat(getString(R.string.and))
                .concat("<br>")
                .concat(getString(R.string.concession_account));
    }
}
