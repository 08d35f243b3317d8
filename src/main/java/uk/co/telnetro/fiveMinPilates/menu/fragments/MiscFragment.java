/*
 * Fills an about screen: a version line built from fixed values in the version string resource,
 * and two rows that open the privacy policy and terms pages in a browser through AppUtils.
 */
package uk.co.telnetro.fiveMinPilates.menu.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentMiscBinding;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;

public class MiscFragment extends BaseFragment {

    FragmentMiscBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMiscBinding.inflate(inflater, container, false);
        // Both values are literals passed into the version format string, so the shown version
        // changes only when they are edited here.
        binding.supportVersion.setText(getString(R.string.version, "5.6.2", 69));
        // Each listener calls requireContext only when tapped, so it runs while the fragment is
        // attached.
        binding.supportPolicy.setOnClickListener((v) -> {
            AppUtils.followToBrowser(requireContext(), "https://legal.example/privacy-policy");
        });
        binding.supportTerms.setOnClickListener((v) -> {
            AppUtils.followToBrowser(requireContext(), "https://legal.example/terms-and-conditions");
        });
        return binding.getRoot();
    }
}
