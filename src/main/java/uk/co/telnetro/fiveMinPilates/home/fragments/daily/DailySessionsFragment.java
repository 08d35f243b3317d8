/*
 * Lists the sessions of the daily stored as selected in the activity-scoped HomeViewModel. Each
 * emission of that daily refills the title, subtitle and list, while a locked-day value from the
 * view model shows an info dialog naming the day. Taps pass the daily and the tapped session to
 * the view model's select, and each resume asks the view model to update the daily.
 */
package uk.co.telnetro.fiveMinPilates.home.fragments.daily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentDailySessionsBinding;
import uk.co.telnetro.fiveMinPilates.home.HomeViewModel;
import uk.co.telnetro.fiveMinPilates.home.adapter.DailySessionAdapter;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Daily;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;

/**
 * Sessions of the selected daily. A tap starts the session, opens the upgrade sheet or tells the
 * day a future session unlocks.
 */
@AndroidEntryPoint
public class DailySessionsFragment extends Hilt_DailySessionsFragment implements DailySessionAdapter.OnDailySessionSelected {

    @Inject
    ConfigApi configApi;

    @Inject
    LocaleApi localeApi;

    @Inject
    PurchaseApi purchaseApi;

    FragmentDailySessionsBinding binding;
    HomeViewModel homeViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope yields the same HomeViewModel that DailyFragment used to select the daily
        // before adding this page.
        this.homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDailySessionsBinding.inflate(inflater, container, false);
        binding.dailySessionsList.setLayoutManager(new LinearLayoutManager(requireContext()));

        homeViewModel.getSelectedDaily().observe(getViewLifecycleOwner(), daily -> {
            // Nothing is shown until a daily is selected; DailyFragment sets it before adding this
            // fragment.
            if (daily == null) return;
            binding.dailySessionsTitle.setText(daily.getTitle());
            binding.dailySessionsSubtitle.setText(daily.getDescription());

            // Rebuilt on every emission: the adapter reads the locked days once.
            DailySessionAdapter adapter = new DailySessionAdapter(daily, daily.getSessions(),
                    localeApi.getLocaleSupport().getLocale(), daily.getFreeDays(), configApi, this);
            // Access is read once per rebuild, so a purchase made while the page is open appears
            // only when the selected daily emits again.
            adapter.updateAccess(purchaseApi.hasAccess());
            binding.dailySessionsList.setAdapter(adapter);
        });

        homeViewModel.getDailyLockedState().observe(getViewLifecycleOwner(), day -> {
            if (day == null) return;
            // The day value is formatted into the daily_notice string and shown with no title; a
            // null value shows nothing.
            showInfoDialog(null, getString(R.string.daily_notice, day));
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A finished free session locks its day, so the icons are refreshed on return.
        homeViewModel.updateDaily();
    }

    @Override
    public void onSelected(Daily daily, Session session) {
        // What a tap leads to is decided by HomeViewModel.select, which gets the activity as well
        // as the daily and the tapped session.
        homeViewModel.select(requireActivity(), daily, session);
    }
}
