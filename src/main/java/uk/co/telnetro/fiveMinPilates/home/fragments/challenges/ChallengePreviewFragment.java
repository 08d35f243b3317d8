/*
 * Shows the details of the challenge selected in the activity-scoped HomeViewModel and lets the
 * user start it or continue it. Each selection update refills the title, session and level totals
 * and the description, and rebinds both buttons to that challenge. Either button leads to
 * startChallenge, which may first reset progress through the view model and then pushes
 * ChallengeTreeFragment into the challenges container. It also listens for back triggers aimed at
 * the challenges page.
 */
package uk.co.telnetro.fiveMinPilates.home.fragments.challenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentChallengePreviewBinding;
import uk.co.telnetro.fiveMinPilates.home.HomeViewModel;
import uk.co.telnetro.fiveMinPilates.home.state.HomePageState;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;

public class ChallengePreviewFragment extends BaseFragment {

    FragmentChallengePreviewBinding binding;
    HomeViewModel homeViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChallengePreviewBinding.inflate(inflater, container, false);

        homeViewModel.getSelectedChallenge().observe(getViewLifecycleOwner(), challenge -> {
            if (challenge == null) return;

            binding.challengePreviewTitle.setText(challenge.getTitle());
            binding.challengeSessions.setText(String.valueOf(challenge.getTotal()));
            binding.challengeLevels.setText(String.valueOf(challenge.getTotalLevels()));
            binding.challengePreviewDescription.setText(challenge.getDescription());
            // The start-over button appears only when the challenge already has progress.
            binding.challengePreviewStart.setVisibility(challenge.hasCompleted() ? View.VISIBLE : View.GONE);

            Session session = challenge.getNext();
            // With progress and a next session, the label reads as the continue format with that
            // session's day, for example day 5; otherwise it is plain "Start".
            binding.challengePreviewContinue.setText(session != null && challenge.hasCompleted() ?
                    getString(R.string.continue_day_format, session.getDay()) : getString(R.string.start));
            // The listeners are set again on every update, so each one captures the latest
            // challenge.
            binding.challengePreviewStart.setOnClickListener(view -> {
                startChallenge(true, challenge);
            });

            binding.challengePreviewContinue.setOnClickListener(view -> {
                startChallenge(false, challenge);
            });
        });

        homeViewModel.getBackTrigger().observe(getViewLifecycleOwner(), backTrigger -> {
            if (backTrigger == null) return;
            // Only back triggers for the challenges page are handled, and a CHALLENGES_PREVIEW
            // parent pops this fragment's own child back stack.
            if (backTrigger.getMainState() != HomePageState.CHALLENGES) return;

            if (backTrigger.getParent() == HomePageState.CHALLENGES_PREVIEW) {
                getChildFragmentManager().popBackStack();
            }
        });

        return binding.getRoot();
    }

    /**
     * Starting over a challenge with progress first asks the view model to ignore it, then calls
     * this method again with startNew false so that the tree opens after the reset. Continuing, or
     * starting a fresh challenge, adds the tree fragment directly. CHALLENGES_TREE is pushed as a
     * back state only when addFragment reports that it showed the fragment.
     */
    private void startChallenge(boolean startNew, Challenge challenge) {

        if (startNew && challenge.hasCompleted()) {
            homeViewModel.ignoreChallenge(challenge1 -> {
                startChallenge(false, challenge);
            });

        } else {
            boolean showed = addFragment(new ChallengeTreeFragment(), R.id.challenges_container);
            if (showed) {
                homeViewModel.appendBackState(HomePageState.CHALLENGES_TREE);
            }
        }
    }
}
