/*
 * Shows the free-content explanation, whose HTML text carries a clickable span that opens
 * ConcessionActivity. A continue button closes whichever container is showing the fragment.
 */
package uk.co.telnetro.fiveMinPilates.menu.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.concession.ConcessionActivity;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentWhatsFreeBinding;
import uk.co.telnetro.fiveMinPilates.home.dialog.PresentDialog;

public class WhatsFreeFragment extends BaseFragment {

    FragmentWhatsFreeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWhatsFreeBinding.inflate(inflater, container, false);

        // setTextViewHTML from BaseFragment is given the target view, the string resource and the
        // span whose onClick starts ConcessionActivity.
        setTextViewHTML(
                binding.whatsFreeInfo,
                getString(R.string.whats_free_info),
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        startActivity(new Intent(requireContext(), ConcessionActivity.class));
                    }
                }
        );

        binding.whatsFreeContinue.setOnClickListener(v -> {
            // Ignores taps that arrive after the fragment has been detached, where requireActivity
            // would throw.
            if (!isAdded()) return;

            // When the fragment is a child of PresentDialog, the dialog itself is dismissed;
            // otherwise the host activity treats the tap as a back press.
            if (getParentFragment() instanceof PresentDialog) {
                ((PresentDialog) getParentFragment()).dismiss();
            } else {
                requireActivity().onBackPressed();
            }
        });

        return binding.getRoot();
    }
}
