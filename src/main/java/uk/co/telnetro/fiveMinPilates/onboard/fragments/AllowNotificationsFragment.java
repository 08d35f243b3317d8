/*
 * Single-button onboarding page with no view model of its own: its only action is BaseFragment's
 * checkNotificationsAllowed.
 */
package uk.co.telnetro.fiveMinPilates.onboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentAllowNotificationsBinding;

/**
 * Asks the user to allow notifications. The hosting activity closes the PresentDialog once the
 * permission result arrives.
 */
public class AllowNotificationsFragment extends BaseFragment {

    FragmentAllowNotificationsBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAllowNotificationsBinding.inflate(inflater, container, false);
        // Each tap repeats the check; this page does nothing with its outcome.
        binding.allowNotificationsBegin.setOnClickListener(v -> checkNotificationsAllowed());
        return binding.getRoot();
    }
}
