/*
 * Screen for a signed-in account, driven by the activity-scoped AccountViewModel that it shares
 * with the other account screens. onCreateView registers observers for the auth state, purchase
 * list, restore progress and errors. It then hooks each button to a view-model call and asks the
 * view model to refresh the auth state and purchases, which the observers then show. Delete goes
 * through a confirm dialog first; every other button acts at once.
 */
package uk.co.telnetro.fiveMinPilates.account.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.account.AccountViewModel;
import uk.co.telnetro.fiveMinPilates.account.adapter.ValidPurchaseAdapter;
import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentAccountAuthBinding;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;

/**
 * The signed-in account: email and verification, purchases with restore, subscriptions link,
 * delete and continue.
 */
public class AuthAccountFragment extends BaseFragment {

    AccountViewModel accountViewModel;
    FragmentAccountAuthBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity gives this fragment the same view-model instance, and the same
        // state, as the activity and its other fragments.
        accountViewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAccountAuthBinding.inflate(inflater, container, false);
        binding.accountValidPurchasesList.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed, and
        // a recreated view registers fresh ones.
        accountViewModel.getAuthState().observe(getViewLifecycleOwner(), state -> {
            if (state == null) return;
            binding.accountAuthEmail.setText(state.getEmail());
            binding.accountAuthVerification.setVisibility(state.isVerified() ? View.GONE : View.VISIBLE);
        });

        accountViewModel.getValidPurchases().observe(getViewLifecycleOwner(), purchases -> {
            // Null and empty are treated alike: the whole purchases section hides and the adapter
            // is left unchanged.
            boolean empty = purchases == null || purchases.isEmpty();
            binding.accountPurchasesView.setVisibility(empty ? View.GONE : View.VISIBLE);
            if (!empty) binding.accountValidPurchasesList.setAdapter(new ValidPurchaseAdapter(purchases));
        });

        accountViewModel.getRestoreLoadingState().observe(getViewLifecycleOwner(), loading -> {
            // A null loading value counts as not restoring, so the restore button shows and the
            // progress view hides.
            boolean restoring = loading != null && loading;
            binding.restoreActionView.setVisibility(restoring ? View.GONE : View.VISIBLE);
            binding.restoreProgressView.setVisibility(restoring ? View.VISIBLE : View.GONE);
        });

        accountViewModel.getErrorState().observe(getViewLifecycleOwner(), error -> {
            if (error == null) return;
            // The generic account error text is used when the error is marked default or carries
            // no message.
            showErrorDialog(error.isDefault() || error.getError() == null ? getString(R.string.account_error) : error.getError());
        });

        binding.accountAuthResendLink.setOnClickListener(v -> accountViewModel.resendVerification());
        binding.accountAuthVerification.setOnClickListener(v -> accountViewModel.checkVerification(requireContext()));
        binding.purchasesRestoreBtn.setOnClickListener(v -> accountViewModel.restorePurchases());
        binding.accountAuthSubBtn.setOnClickListener(v ->
                AppUtils.followToBrowser(requireContext(), "https://play.google.com/store/account/subscriptions"));
        binding.accountAuthDeleteBtn.setOnClickListener(v -> showConfirmDialog(getString(R.string.account_delete_title),
                getString(R.string.account_delete_all_info), getString(R.string.delete), () -> accountViewModel.deleteAccount()));
        binding.accountAuthContinue.setOnClickListener(v -> accountViewModel.requestQuit());

        accountViewModel.updateAuthState();
        accountViewModel.updateValidPurchases();

        return binding.getRoot();
    }
}
