/*
 * Inflates a static layout and returns its root. No listeners or data are attached here, so
 * everything on screen comes from the layout.
 */
package uk.co.telnetro.fiveMinPilates.menu.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentOtherAppsBinding;

public class OtherAppsFragment extends BaseFragment {

    FragmentOtherAppsBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOtherAppsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
