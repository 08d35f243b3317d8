/*
 * Shows the dailies held in the activity-scoped HomeViewModel and opens a DailySessionsFragment in
 * daily_container when one is picked, either by a tap on the list or by the view model's daily
 * trigger. Both paths go through onSelected, which stores the chosen daily in the view model
 * before adding the sessions page. Each successful add is recorded with appendBackState, and a
 * back trigger for the daily page whose parent is DAILY pops the child fragment manager's back
 * stack.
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
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentDailyBinding;
import uk.co.telnetro.fiveMinPilates.home.HomeViewModel;
import uk.co.telnetro.fiveMinPilates.home.adapter.DailyAdapter;
import uk.co.telnetro.fiveMinPilates.home.state.HomePageState;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Daily;

/**
 * Daily page of home. A selected daily opens its sessions over the list; a triggered one also
 * starts today's session.
 */
@AndroidEntryPoint
public class DailyFragment extends Hilt_DailyFragment implements DailyAdapter.OnDailySelected {

    @Inject
    PurchaseApi purchaseApi;

    @Inject
    LocaleApi localeApi;

    FragmentDailyBinding binding;
    HomeViewModel homeViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the activity, so this page and DailySessionsFragment share one HomeViewModel,
        // and its state outlives this fragment's view.
        this.homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDailyBinding.inflate(inflater, container, false);
        binding.dailyList.setLayoutManager(new LinearLayoutManager(requireContext()));

        homeViewModel.getHomeState().observe(getViewLifecycleOwner(), state -> {
            if (state == null || state.getDailies() == null) return;
            // A new adapter is built on each state emission, reading the current locale and access
            // once; a state without dailies leaves the previous list showing.
            DailyAdapter adapter = new DailyAdapter(state.getDailies(), localeApi.getLocaleSupport().getLocale(), this);
            adapter.updateAccess(purchaseApi.hasAccess());
            binding.dailyList.setAdapter(adapter);
        });

        homeViewModel.getDailyTrigger().observe(getViewLifecycleOwner(), daily -> {
            if (daily == null) return;
            // A triggered daily opens its sessions page just like a tap, is then also passed to
            // select with no session, and the trigger is consumed only after both steps.
            onSelected(daily);
            homeViewModel.select(requireActivity(), daily, null);
            homeViewModel.consumeDaily();
        });

        homeViewModel.getBackTrigger().observe(getViewLifecycleOwner(), backTrigger -> {
            if (backTrigger == null) return;
            // Back triggers for any other main page are ignored here.
            if (backTrigger.getMainState() != HomePageState.DAILY) return;

            // Back to the bare page closes the sessions.
            if (backTrigger.getParent() == HomePageState.DAILY) {
                getChildFragmentManager().popBackStack();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onSelected(Daily daily) {
        homeViewModel.selectDaily(daily);
        // The back state is appended only when addFragment returns true, so recorded back states
        // match pages actually added; selectDaily runs either way.
        if (addFragment(new DailySessionsFragment(), R.id.daily_container)) {
            homeViewModel.appendBackState(HomePageState.DAILY_SESSIONS);
        }
    }
}
