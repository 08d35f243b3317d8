/*
 * Hosts the onboarding flow as a five-page pager driven entirely by OnboardViewModel. The question
 * list comes in through the launching intent and is handed to the view model. Each new
 * OnboardState moves the pager to its page and shows or hides the progress bar. A null state means
 * the flow has finished, so the activity returns RESULT_OK and closes.
 */
package uk.co.telnetro.fiveMinPilates.onboard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import uk.co.telnetro.fiveMinPilates.databinding.ActivityOnboardBinding;
import uk.co.telnetro.fiveMinPilates.onboard.fragments.OnboardIntroFragment;
import uk.co.telnetro.fiveMinPilates.onboard.fragments.OnboardQuestionFragment;
import uk.co.telnetro.fiveMinPilates.onboard.fragments.OnboardSetupFragment;
import uk.co.telnetro.fiveMinPilates.onboard.state.OnboardQuestionType;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardQuestion;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class OnboardActivity extends Hilt_OnboardActivity {

    OnboardViewModel onboardViewModel;
    ActivityOnboardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOnboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        onboardViewModel = new ViewModelProvider(this).get(OnboardViewModel.class);

        // The extra is keyed by this class's canonical name, so the caller must store the question
        // list under that same key.
        final ArrayList<OnboardQuestion> questions = getIntent().getParcelableArrayListExtra(OnboardActivity.class.getCanonicalName());
        // Must run before observing, because init sets the first state that the observer below
        // receives.
        onboardViewModel.init(questions);

        binding.onboardPager.setAdapter(new OnboardPagerAdapter(this));
        // Swiping is disabled, so pages change only through the view model's next().
        binding.onboardPager.setUserInputEnabled(false);

        onboardViewModel.getOnboardState().observe(this, state -> {
            // The view model sets null after the last page, which signals that onboarding is
            // complete.
            if (state == null) {
                setResult(RESULT_OK);
                finish();
            } else {
                int page = state.getPage();
                binding.onboardPager.setCurrentItem(page);
                // With PAGES_COUNT 5, the progress bar is shown only on pages 1 to 3, the question
                // pages. On page 2, for example, it fades in and shows progress 2. The intro page
                // 0 and the setup page 4 fade it out.
                if (page > 0 && page < OnboardViewModel.PAGES_COUNT - 1) {
                    binding.onboardProgress.animate()
                        .alpha(1).start();
                    binding.onboardProgress.setProgress(page);
                } else {
                    binding.onboardProgress.animate()
                        .alpha(0).start();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i("Boarding activity destroyed.");
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled during onboarding.
    }

    private static class OnboardPagerAdapter extends FragmentStateAdapter {

        OnboardPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Fragment fragment;
            // Position 0 and any position outside 1 to 4 fall through to the intro page.
            switch (position) {
                case 1:
                    fragment = OnboardQuestionFragment.instance(OnboardQuestionType.QUESTION_1);
                    break;
                case 2:
                    fragment = OnboardQuestionFragment.instance(OnboardQuestionType.QUESTION_2);
                    break;
                case 3:
                    fragment = OnboardQuestionFragment.instance(OnboardQuestionType.QUESTION_3);
                    break;
                case 4:
                    fragment = new OnboardSetupFragment();
                    break;
                case 0:
                default:
                    fragment = new OnboardIntroFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemCount() {
            return OnboardViewModel.PAGES_COUNT;
        }

    }

}
