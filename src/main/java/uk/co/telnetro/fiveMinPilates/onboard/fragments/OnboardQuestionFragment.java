/*
 * Shows one onboarding question, chosen by the OnboardQuestionType in the fragment's arguments,
 * whose text and answers are read from the shared OnboardViewModel state on every emission. Build
 * it through instance(), since onCreateView reads the type back with requireArguments() under the
 * canonical class name key. Answers fill the six fixed buttons in order, and a tap passes the type
 * and the chosen answer to next().
 */
package uk.co.telnetro.fiveMinPilates.onboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentOnboardQuestionBinding;
import uk.co.telnetro.fiveMinPilates.onboard.OnboardViewModel;
import uk.co.telnetro.fiveMinPilates.onboard.state.OnboardQuestionType;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardAnswer;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardQuestion;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;

/**
 * One onboarding question with up to six answer buttons; unused buttons are hidden. A tap stores
 * the answer and moves on.
 */
public class OnboardQuestionFragment extends BaseFragment {

    OnboardViewModel onboardViewModel;
    FragmentOnboardQuestionBinding binding;

    public static OnboardQuestionFragment instance(OnboardQuestionType type) {
        OnboardQuestionFragment fragment = new OnboardQuestionFragment();
        Bundle bundle = new Bundle();
        // The key is the type's canonical class name; onCreateView reads with the same key, so the
        // two must stay in step.
        bundle.putSerializable(OnboardQuestionType.class.getCanonicalName(), type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onboardViewModel = new ViewModelProvider(requireActivity()).get(OnboardViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOnboardQuestionBinding.inflate(inflater, container, false);
        // requireArguments throws if no arguments were set, so a fragment built without instance()
        // fails here.
        OnboardQuestionType type = (OnboardQuestionType) requireArguments().getSerializable(OnboardQuestionType.class.getCanonicalName());
        StyledButton[] buttons = {binding.onboardAnswer1, binding.onboardAnswer2, binding.onboardAnswer3,
                binding.onboardAnswer4, binding.onboardAnswer5, binding.onboardAnswer6};

        // Buttons are refilled on every emission, so each listener always holds the answer now in
        // its slot.
        onboardViewModel.getOnboardState().observe(getViewLifecycleOwner(), state -> {
            // The flow has ended once the state is null.
            if (state == null) return;

            // The state is expected to hold a question for this type; its text and answers are
            // used at once, with no check.
            OnboardQuestion question = state.getQuestion(type);
            binding.onboardQuestion.setText(question.getQuestion());

            List<OnboardAnswer> answers = question.getAnswers();
            // Example: with four answers, buttons 1 to 4 show them and buttons 5 and 6 are hidden;
            // answers past the sixth get no button.
            for (int i = 0; i < buttons.length; i++) {
                if (i < answers.size()) {
                    OnboardAnswer answer = answers.get(i);
                    buttons[i].setVisibility(View.VISIBLE);
                    buttons[i].setText(answer.getTitle());
                    // The lambda captures this iteration's answer, so each button reports its own.
                    buttons[i].setOnClickListener(v -> onboardViewModel.next(type, answer));
                } else {
                    buttons[i].setVisibility(View.GONE);
                }
            }
        });

        return binding.getRoot();
    }
}
