/*
 * Runs a timed card slideshow on the last onboarding page. When the setup state arrives, a card
 * list is built, one card per non-null answer and then the fixed third feature, and handed to the
 * pager through FeaturesAdapter. A main-thread Handler then moves on one page every FEATURE_DELAY
 * milliseconds, posting itself again until the last page, where it calls the view model's next()
 * instead. onDestroyView removes any pending tick, so none runs once the view is gone.
 */
package uk.co.telnetro.fiveMinPilates.onboard.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentOnboardSetupBinding;
import uk.co.telnetro.fiveMinPilates.databinding.ItemOnboardFeatureBinding;
import uk.co.telnetro.fiveMinPilates.onboard.OnboardViewModel;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardAnswer;

/**
 * Last onboarding page. Beside the set-up animation, the feature cards of the first two answers
 * and a fixed third card page by; after the last one the flow finishes.
 */
public class OnboardSetupFragment extends BaseFragment {

    /**
     * Milliseconds each feature card stays.
     */
    private static final long FEATURE_DELAY = 2500;

    OnboardViewModel onboardViewModel;
    FragmentOnboardSetupBinding binding;

    /**
     * Bound to the main looper, so page changes run on the UI thread.
     */
    private final Handler featureHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so the very same instance can be both posted and removed.
     */
    private final Runnable featureRunnable = this::showNextFeature;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onboardViewModel = new ViewModelProvider(requireActivity()).get(OnboardViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOnboardSetupBinding.inflate(inflater, container, false);

        onboardViewModel.getOnboardSetupState().observe(getViewLifecycleOwner(), state -> {
            if (state == null) return;

            List<String[]> features = new ArrayList<>();
            addFeature(features, state.getFirst());
            addFeature(features, state.getSecond());
            // Example: with both answers found the list holds three cards; with one null answer it
            // holds two.
            features.add(new String[]{getString(R.string.feature_3_title), getString(R.string.feature_3_description)});
            // Each emission replaces the adapter with a fresh card list.
            binding.onboardFeatures.setAdapter(new FeaturesAdapter(features));
            // The state arrives with the answer to the last question, as the page is reached.
            featureHandler.postDelayed(featureRunnable, FEATURE_DELAY);
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a pending tick could run after the view is destroyed and read the binding.
        featureHandler.removeCallbacks(featureRunnable);
    }

    private void showNextFeature() {
        PagerAdapter adapter = binding.onboardFeatures.getAdapter();
        // The current page is read live, so a manual swipe shortens the remaining run.
        int current = binding.onboardFeatures.getCurrentItem();
        // Example with three cards: the ticks at 2.5 s and 5 s move to pages 1 and 2; at 7.5 s
        // current is 2, which equals count minus 1, so the flow finishes. A missing adapter
        // finishes at once.
        if (adapter != null && current < adapter.getCount() - 1) {
            binding.onboardFeatures.setCurrentItem(current + 1);
            featureHandler.postDelayed(featureRunnable, FEATURE_DELAY);
        } else {
            onboardViewModel.next();
        }
    }

    private static void addFeature(List<String[]> features, OnboardAnswer answer) {
        // An answer not found among the loaded questions has no card.
        if (answer != null) {
            features.add(new String[]{answer.getFeatureTitle(), answer.getFeatureDescription()});
        }
    }

    /**
     * One card per feature: title at index 0, description at index 1.
     */
    private static class FeaturesAdapter extends PagerAdapter {

        private final List<String[]> features;

        FeaturesAdapter(List<String[]> features) {
            this.features = features;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are inflated and added when the pager asks for them; destroyItem removes the
            // same root view.
            ItemOnboardFeatureBinding binding = ItemOnboardFeatureBinding.inflate(
                    LayoutInflater.from(container.getContext()), container, false);
            binding.itemFeatureTitle.setText(features.get(position)[0]);
            binding.itemFeatureDescription.setText(features.get(position)[1]);
            container.addView(binding.getRoot());
            return binding.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return features.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }
    }
}
