/*
 * Challenges page of the home screen, sharing HomeViewModel with the activity and its other pages.
 * Three observers tied to the view lifecycle drive it: home state rebuilds the list adapter, a
 * challenge trigger opens a preview, and a back trigger closes the preview. Opening a preview also
 * records a back state in the view model, so back presses can later pop the child back stack.
 */
package uk.co.telnetro.fiveMinPilates.home.fragments.challenges;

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
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentChallengesBinding;
import uk.co.telnetro.fiveMinPilates.home.HomeViewModel;
import uk.co.telnetro.fiveMinPilates.home.adapter.ChallengeAdapter;
import uk.co.telnetro.fiveMinPilates.home.state.HomePageState;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;

/**
 * Challenges page of home. A selected or triggered challenge opens its preview over the list.
 */
@AndroidEntryPoint
public class ChallengesFragment extends Hilt_ChallengesFragment implements ChallengeAdapter.OnChallengeSelected {

    @Inject
    PurchaseApi purchaseApi;

    FragmentChallengesBinding binding;
    HomeViewModel homeViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so selections and triggers made elsewhere in
        // home reach this page.
        this.homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChallengesBinding.inflate(inflater, container, false);
        binding.challengesList.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Observers use the view lifecycle, so they stop when the view is destroyed and are added
        // again on the next onCreateView.
        homeViewModel.getHomeState().observe(getViewLifecycleOwner(), state -> {
            if (state == null || state.getChallenges() == null) return;
            // A new adapter is built on each state emission, and the access flag is read at that
            // moment; a change in access shows only after the next emission.
            ChallengeAdapter adapter = new ChallengeAdapter(state.getChallenges(), this);
            adapter.updateAccess(purchaseApi.hasAccess());
            binding.challengesList.setAdapter(adapter);
        });

        homeViewModel.getChallengeTrigger().observe(getViewLifecycleOwner(), challenge -> {
            // consumeChallenge runs after handling; the null check skips values that carry no
            // challenge.
            if (challenge == null) return;
            onSelected(challenge);
            homeViewModel.consumeChallenge();
        });

        homeViewModel.getBackTrigger().observe(getViewLifecycleOwner(), backTrigger -> {
            if (backTrigger == null) return;
            // Back events for other home pages are ignored.
            if (backTrigger.getMainState() != HomePageState.CHALLENGES) return;

            // Back to the bare page closes the preview.
            if (backTrigger.getParent() == HomePageState.CHALLENGES) {
                getChildFragmentManager().popBackStack();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onSelected(Challenge challenge) {
        // The selection is stored before the preview fragment is created, so the view model
        // already holds it when the preview opens.
        homeViewModel.selectChallenge(challenge);
        // The back state is appended only when addFragment reports true, so the back stack in the
        // view model tracks only previews that were added.
        if (addFragment(new ChallengePreviewFragment(), R.id.challenges_container)) {
            homeViewModel.appendBackState(HomePageState.CHALLENGES_PREVIEW);
        }
    }
}
