/*
 * Welcome page of the onboarding flow that only advances it: the button calls next() without
 * arguments on the OnboardViewModel shared through the activity.
 */
package uk.co.telnetro.fiveMinPilates.onboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentOnboardIntroBinding;
import uk.co.telnetro.fiveMinPilates.onboard.OnboardViewModel;

/**
 * First onboarding page: a welcome with a button that moves on to the questions.
 */
public class OnboardIntroFragment extends BaseFragment {

    OnboardViewModel onboardViewModel;
    FragmentOnboardIntroBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the activity, so the question and setup pages work on the same flow state.
        onboardViewModel = new ViewModelProvider(requireActivity()).get(OnboardViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOnboardIntroBinding.inflate(inflater, container, false);
        // This next() carries no answer, unlike the question pages, which call next(type, answer).
        binding.onboardBegin.setOnClickListener(v -> onboardViewModel.next());
        return binding.getRoot();
    }
}
