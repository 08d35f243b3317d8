/*
 * Draws the selected challenge as a scrolling tree of levels and sessions and scrolls to the
 * session of interest. It observes four HomeViewModel streams. A new selected challenge builds the
 * TreeAdapter on the first update for each view, refreshes it on later updates and then requests a
 * scroll. A scroll trigger runs handleScroll. A badge state opens the share sheet and logs an
 * event through the injected EventApi, and a back trigger can pop the child back stack. As the
 * adapter's listener, it passes session selection, confirmed level resets and share requests to
 * the view model.
 */
package uk.co.telnetro.fiveMinPilates.home.fragments.challenges;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentChallengeTreeBinding;
import uk.co.telnetro.fiveMinPilates.home.HomeViewModel;
import uk.co.telnetro.fiveMinPilates.home.adapter.TreeAdapter;
import uk.co.telnetro.fiveMinPilates.home.state.HomePageState;
import uk.co.telnetro.fiveMinPilates.home.state.ScrollTrigger;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.ui.tree.DrawUtils;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

@AndroidEntryPoint
public class ChallengeTreeFragment extends Hilt_ChallengeTreeFragment implements TreeAdapter.OnTreeActionListener {

    @Inject
    EventApi eventApi;

    FragmentChallengeTreeBinding binding;
    HomeViewModel homeViewModel;
    TreeAdapter treeAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChallengeTreeBinding.inflate(inflater, container, false);
        binding.sessionsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The fragment can outlive its view, so the adapter is cleared here, and the first
        // challenge update for the new view builds an adapter bound to the new RecyclerView.
        treeAdapter = null;

        homeViewModel.getScrollTrigger().observe(getViewLifecycleOwner(), scrollTrigger -> {
            if (scrollTrigger == null) return;
            handleScroll(scrollTrigger);
        });

        homeViewModel.getSelectedChallenge().observe(getViewLifecycleOwner(), challenge -> {
            if (challenge == null) return;
            List<Level> levels = challenge.getLevels();
            if (treeAdapter == null) {
                treeAdapter = new TreeAdapter(requireActivity(), challenge, levels, this);
                binding.sessionsList.setAdapter(treeAdapter);

            } else {
                // Later updates keep the existing adapter and only redraw it.
                treeAdapter.notifyDataSetChanged();
            }

            // A scroll is requested after every challenge update, with no level index; onReset
            // passes a specific one.
            homeViewModel.triggerScroll(null);
        });

        homeViewModel.getChallengeBadgeState().observe(getViewLifecycleOwner(), challengeBadge -> {
            if (challengeBadge == null) return;
            String title = challengeBadge.getTitle(requireContext());
            String link = challengeBadge.getLink();

            // Every non-null badge state opens the share sheet once and logs one share event.
            AppUtils.shareBadge(requireContext(), title, link);
            eventApi.logBadgeShared();
        });

        homeViewModel.getBackTrigger().observe(getViewLifecycleOwner(), backTrigger -> {
            if (backTrigger == null) return;

            if (backTrigger.getMainState() != HomePageState.CHALLENGES) return;

            // Only triggers for the challenges page whose parent is CHALLENGES pop this fragment's
            // child back stack.
            if (backTrigger.getParent() == HomePageState.CHALLENGES) {
                getChildFragmentManager().popBackStack();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onSelected(Challenge challenge, Level level, Session session) {
        homeViewModel.select(requireActivity(), challenge, session, level);
    }

    @Override
    public void onReset(int levelIndex) {

        // The level is reset only after the user confirms, and once ignoreLevel completes the list
        // scrolls to that level.
        showConfirmDialog(getString(R.string.reset_title), getString(R.string.reset_notice), getString(R.string.reset), () -> {
            homeViewModel.ignoreLevel(levelIndex, challenge -> {
                homeViewModel.triggerScroll(levelIndex);
            });
        });
    }

    @Override
    public void onShare(int levelIndex) {
        Logger.i("Share requested");
        homeViewModel.requestShare(levelIndex);
    }

    /**
     * Both posts run after the pending layout, so the list height is known; they run in order, so
     * the scroll is applied while the list is still invisible.
     */
    private void handleScroll(ScrollTrigger trigger) {
        Logger.i("Handle scroll. LevelPos: %d, Session: %d", trigger.getLevelPosition(), (trigger.getSession() != null ? trigger.getSession().getIndex() : -1));

        binding.sessionsList.post(() -> {
            Point size = DrawUtils.getAbsoluteSize(requireContext(), trigger.getTree());
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.sessionsList.getLayoutManager();

            // Without a LinearLayoutManager the scroll is skipped, but the fade below still runs.
            if (layoutManager == null) return;
            Session session = trigger.getSession();

            int parentHeight = binding.sessionsList.getHeight();
            int appTitleSize = UiUtil.getAppBarHeight(requireContext());
            float uiNextSessionY;

            if (session != null) {

                // Converted sessions already hold a view Y; others are mapped by DrawUtils.covertY
                // using the tree's drawn height. In both cases the result is measured up from the
                // list's bottom edge.
                if (session.isConverted()) {
                    uiNextSessionY = parentHeight - session.getY();
                } else {
                    uiNextSessionY = parentHeight - DrawUtils.covertY(parentHeight, session.getY(), size.y);
                }
            } else {
                // With no session the Y is 0, which is below half the height, so the base offset
                // is 0.
                uiNextSessionY = 0F;
            }

            int levelViewHeight = getResources().getDimensionPixelSize(R.dimen.level_view_height);
            int startViewHeight = getResources().getDimensionPixelSize(R.dimen.start_view_height);

            int pos = trigger.getLevelPosition();
            // Shift the level so the next session lands in view below the app bar
            int offset = (uiNextSessionY < parentHeight / 2F ? 0 : parentHeight / 3) - (appTitleSize * 3) - (session != null && session.getIndex() < 4 ? (levelViewHeight + startViewHeight) * 2 : 0);

            Logger.i("Scroll to initiated. Position: %d. Offset: %d", pos, offset);
            layoutManager.scrollToPositionWithOffset(pos, offset);
        });

        // The list is hidden at once and then fades in over 600 ms after a 300 ms delay.
        binding.sessionsList.setAlpha(0F);
        binding.sessionsList.post(() -> {
            binding.sessionsList.animate()
                    .alpha(1F)
                    .setStartDelay(300L)
                    .setDuration(600L)
                    .start();
        });
    }
}
