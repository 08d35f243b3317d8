/*
 * Runs the non-free concession application step: one free-text box and a proceed button backed by
 * the shared view model. Each edit is pushed to setSubValue, so pressing the button only needs to
 * check the connection and call proceed. While loading, the text box and the button are disabled.
 * FINISH sets the activity result and turns the screen into a completion message.
 */
package uk.co.telnetro.fiveMinPilates.concession.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.base.BaseActivity;
import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.concession.ConcessionActivity;
import uk.co.telnetro.fiveMinPilates.concession.ConcessionViewModel;
import uk.co.telnetro.fiveMinPilates.concession.state.ConcessionViewState;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentConcessionSubBinding;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class ConcessionSubFragment extends BaseFragment implements TextWatcher {

    ConcessionViewModel viewModel;
    FragmentConcessionSubBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ConcessionViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentConcessionSubBinding.inflate(inflater, container, false);

        // Listen for text updates
        binding.concessionSubText.addTextChangedListener(this);

        // Observe the loading state - stop focus on text view
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), loadingState -> {
            if (loadingState == null) {
                return;
            }
            // A null loading state is ignored, so the controls keep whatever state they were last
            // given.
            boolean enable = !loadingState.isLoading();
            enableAction(enable);
            binding.concessionSubText.setEnabled(enable);
            binding.concessionSubText.animate()
                    .alpha(enable ? 1.0f : .4f)
                    .start();
            // Removing focusability, not just disabling, keeps the keyboard from opening on the
            // box while a request is running.
            binding.concessionSubText.setFocusable(enable);
            binding.concessionSubText.setFocusableInTouchMode(enable);
        });

        // Listen for disable changes on the action button
        viewModel.getConcessionDisableState().observe(getViewLifecycleOwner(), disable -> enableAction(!disable));

        // Observe the view state to allow further user action as required
        viewModel.getViewState().observe(getViewLifecycleOwner(), viewState -> {
            if (viewState == ConcessionViewState.FINISH) {
                // Allow a dismissal
                requireActivity().setResult(ConcessionActivity.CONCESSION_APP_APPLIED);
                binding.concessionSubText.setVisibility(View.GONE);
                binding.concessionSubHeader.setText(R.string.concession_completed);
                binding.concessionSubHeader.append("\n\n");
                binding.concessionSubHeader.append(getString(R.string.concession_app_successful));
                binding.concessionSubBtn.setText(R.string.finish);
            }
        });

        // Attach click listener for proceeding
        binding.concessionSubBtn.setOnClickListener(v -> {
            // Hide the keyboard if showing
            UiUtil.hideKeyboard(requireActivity());
            // Confirm connection first
            if (!AppUtils.isNetworkConnected(requireContext())) {
                showSnackBar(BaseActivity.Severity.INFO, getString(R.string.no_connection));
                // Returning here means proceed is never reached while offline.
                return;
            }
            // Inform the view model of an attempted proceed
            viewModel.proceed();
        });

        return binding.getRoot();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The full current text is passed on every edit; the two other watcher callbacks are left
        // empty.
        viewModel.setSubValue(editable.toString());
    }

    /**
     * A disabled button is also faded to 40% opacity with an animation, matching the fade on the
     * text box.
     */
    private void enableAction(boolean enable) {
        binding.concessionSubBtn.setEnabled(enable);
        binding.concessionSubBtn.animate()
                .alpha(enable ? 1.0f : .4f)
                .start();
    }
}
