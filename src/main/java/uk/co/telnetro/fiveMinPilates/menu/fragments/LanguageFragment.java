/*
 * Shows the language packs from the shared MenuViewModel and, after the user confirms, switches
 * the app locale and restarts. A tap on an unsupported pack is logged and ignored. For a supported
 * pack, the host BaseActivity shows a confirm dialog, and confirming shows the loading spinner,
 * asks the view model to change locale, then restarts the app one second later. The swipe-refresh
 * view serves only as a loading indicator, never as pull-to-refresh.
 */
package uk.co.telnetro.fiveMinPilates.menu.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.locale.LocalePack;
import uk.co.telnetro.fiveMinPilates.base.BaseActivity;
import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentLanguageBinding;
import uk.co.telnetro.fiveMinPilates.menu.MenuViewModel;
import uk.co.telnetro.fiveMinPilates.menu.adapter.LanguageAdapter;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class LanguageFragment extends BaseFragment implements LanguageAdapter.OnLanguageSelected {

    FragmentLanguageBinding binding;
    MenuViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(MenuViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLanguageBinding.inflate(inflater, container, false);
        UiUtil.styleRefresh(binding.languageLoading);
        binding.languageLoading.setEnabled(false);//shouldn't be enabled to refresh
        binding.languageLoading.setRefreshing(false);//defensive for later...
        binding.languageList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each emitted list builds a fresh adapter with this fragment as the tap callback.
        viewModel.getLanguageList().observe(getViewLifecycleOwner(), localePacks -> {
            binding.languageList.setAdapter(new LanguageAdapter(localePacks, this));
        });
        return binding.getRoot();
    }

    @Override
    public void onSelected(LocalePack pack) {
        if (!isAdded() || getActivity() == null) return;
        if (!pack.isSupported()) {
            Logger.e("Locale is not supported!");
            return;
        }
        Activity a = requireActivity();
        // The dialog comes from BaseActivity, so under any other host the tap does nothing.
        if (a instanceof BaseActivity) {
            ((BaseActivity) a).showConfirmDialog(
                    getString(R.string.restart_app),
                    getString(R.string.restart_app_description),
                    getString(R.string.lang_restart_in), () -> {
                        // Turning the spinner on here is why it was styled and disabled above: it
                        // shows progress but cannot be pulled.
                        binding.languageLoading.setRefreshing(true);
                        viewModel.changeLocale(pack);
                        // Restart is posted 1000 ms later on the root view instead of being called
                        // at once, which leaves a second after changeLocale before the app
                        // restarts.
                        binding.getRoot().postDelayed(() -> AppUtils.restart(a), 1000);
                    });
        }
    }
}
