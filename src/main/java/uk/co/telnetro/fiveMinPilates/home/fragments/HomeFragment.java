/*
 * Hosts the challenges and daily pages in a ViewPager2 and keeps the pager in step with a bottom
 * navigation bar. Tapping a menu item moves the pager to that page. Any page change, from a swipe
 * or from that move, records the page in the activity-scoped HomeViewModel and marks the matching
 * menu item. A non-null daily trigger from the view model also jumps to the daily page. The
 * navigation listener, the page callback and the adapter all share the position constants.
 */
package uk.co.telnetro.fiveMinPilates.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationBarView;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentHomeBinding;
import uk.co.telnetro.fiveMinPilates.home.HomeViewModel;
import uk.co.telnetro.fiveMinPilates.home.fragments.challenges.ChallengesFragment;
import uk.co.telnetro.fiveMinPilates.home.fragments.daily.DailyFragment;
import uk.co.telnetro.fiveMinPilates.home.state.HomePageState;

public class HomeFragment extends BaseFragment implements NavigationBarView.OnItemSelectedListener {

    /**
     * Page positions: the adapter builds ChallengesFragment at 0 and DailyFragment at 1, and PAGES
     * is the page count.
     */
    private static final int CHALLENGES = 0;
    private static final int DAILY = 1;
    private static final int PAGES = 2;

    FragmentHomeBinding binding;
    HomeViewModel homeViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // A null tint list lets the menu icons keep their own colours.
        binding.homeNavigation.setItemIconTintList(null);
        binding.homeNavigation.setOnItemSelectedListener(this);

        // Using the child fragment manager nests the page fragments under this fragment, and the
        // view lifecycle ties the adapter to this view rather than to the fragment instance.
        binding.homePager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle()));
        binding.homePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                switch (position) {
                    case CHALLENGES:
                        homeViewModel.setHomePageState(HomePageState.CHALLENGES);
                        // setSelectedItemId calls onNavigationItemSelected, which asks the pager
                        // for the position it has just selected.
                        binding.homeNavigation.setSelectedItemId(R.id.menu_challenges);
                        break;

                    case DAILY:
                        homeViewModel.setHomePageState(HomePageState.DAILY);
                        binding.homeNavigation.setSelectedItemId(R.id.menu_daily);
                        break;
                }
            }
        });

        homeViewModel.getDailyTrigger().observe(getViewLifecycleOwner(), dailyEntity -> {
            // Any non-null value switches to the daily page, whatever entity it carries.
            if (dailyEntity == null) return;
            binding.homePager.setCurrentItem(DAILY);
        });
        return binding.getRoot();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.menu_challenges) {
            binding.homePager.setCurrentItem(CHALLENGES);
        } else if (item.getItemId() == R.id.menu_daily) {
            binding.homePager.setCurrentItem(DAILY);
        }

        // Returning true makes the bar show the tapped item as selected, even for an id that
        // matched neither branch.
        return true;
    }

    /**
     * Being a static nested class, the adapter holds no reference to the enclosing fragment.
     */
    private static class HomePagerAdapter extends FragmentStateAdapter {

        HomePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {

            // Any position other than DAILY, including out-of-range values, yields
            // ChallengesFragment.
            switch (position) {
                case DAILY:
                    return new DailyFragment();

                case CHALLENGES:
                default:
                    return new ChallengesFragment();
            }
        }

        @Override
        public int getItemCount() {
            return PAGES;
        }
    }
}
