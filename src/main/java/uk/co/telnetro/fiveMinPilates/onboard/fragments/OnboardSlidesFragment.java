/*
 * Shows a swipeable set of onboarding slides built from three parallel resource arrays, with a
 * page indicator bound to the same pager. A presented flag in the arguments decides whether the
 * close button appears. That button and Next on the final page both run close, which dismisses an
 * enclosing PresentDialog if there is one and otherwise sends a back press to the activity. Build
 * the fragment with instance so the flag reaches the arguments.
 */
package uk.co.telnetro.fiveMinPilates.onboard.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentOnboardSlidesBinding;
import uk.co.telnetro.fiveMinPilates.databinding.ItemOnboardSlideBinding;
import uk.co.telnetro.fiveMinPilates.home.dialog.PresentDialog;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

/**
 * What's Free slides. Next pages through them and closes after the last one; the close button,
 * shown when presented in a dialog, closes at once.
 */
public class OnboardSlidesFragment extends BaseFragment {

    private static final String PRESENTED_KEY = "uk.co.telnetro.fiveMinPilates.slides.presented";

    FragmentOnboardSlidesBinding binding;

    /**
     * Puts presented in the argument bundle rather than in a field, so the flag is still there
     * when the system recreates the fragment from its arguments.
     */
    public static OnboardSlidesFragment instance(boolean presented) {
        OnboardSlidesFragment fragment = new OnboardSlidesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PRESENTED_KEY, presented);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOnboardSlidesBinding.inflate(inflater, container, false);

        // Missing arguments count as not presented, so a fragment made with the bare constructor
        // hides the close button.
        boolean presented = getArguments() != null && getArguments().getBoolean(PRESENTED_KEY);
        binding.onboardSlidesClose.setVisibility(presented ? View.VISIBLE : View.GONE);
        binding.onboardSlidesClose.setOnClickListener(v -> close());

        PagerAdapter adapter = new SlidesAdapter(requireContext());
        binding.onboardSlidesPager.setAdapter(adapter);
        binding.onboardSlidesIndicator.setViewPager(binding.onboardSlidesPager);
        binding.onboardSlidesNext.setOnClickListener(v -> {
            int current = binding.onboardSlidesPager.getCurrentItem();
            // Next moves forward until the last index. With three slides, a tap on page 0 or 1
            // advances and a tap on page 2 closes. With empty arrays the count is 0, so the first
            // tap closes.
            if (current < adapter.getCount() - 1) {
                binding.onboardSlidesPager.setCurrentItem(current + 1);
            } else {
                close();
            }
        });

        return binding.getRoot();
    }

    private void close() {
        // A click can arrive after the fragment is detached, when requireActivity would throw, so
        // close then does nothing.
        if (!isAdded()) return;

        // Inside PresentDialog the dialog is dismissed; otherwise back leaves the screen.
        if (getParentFragment() instanceof PresentDialog) {
            ((PresentDialog) getParentFragment()).dismiss();
        } else {
            requireActivity().onBackPressed();
        }
    }

    /**
     * One page per entry of the onboard_slide_* arrays, which must be of equal length.
     */
    private static class SlidesAdapter extends PagerAdapter {

        /**
         * titles sets the page count, and subTitles and images are read at the same position, so a
         * shorter array would throw in instantiateItem.
         */
        private final String[] titles;
        private final String[] subTitles;
        private final int[] images;

        SlidesAdapter(Context context) {
            Resources resources = context.getResources();
            titles = resources.getStringArray(R.array.onboard_slide_title);
            subTitles = resources.getStringArray(R.array.onboard_slide_sub_title);

            // Image ids are read once here, one per title, by index into the onboard_slide_images
            // array.
            images = new int[titles.length];
            for (int i = 0; i < titles.length; i++) {
                images[i] = UiUtil.loadIconAt(resources, R.array.onboard_slide_images, i);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ItemOnboardSlideBinding binding = ItemOnboardSlideBinding.inflate(
                    LayoutInflater.from(container.getContext()), container, false);

            binding.itemOnboardSlideImage.setImageResource(images[position]);
            binding.itemOnboardSlideTitle.setText(titles[position]);
            binding.itemOnboardSlideSubTitle.setText(subTitles[position]);

            // The page must be added to the container here. The same view is returned as the page
            // key, which isViewFromObject compares by identity and destroyItem removes.
            container.addView(binding.getRoot());
            return binding.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
