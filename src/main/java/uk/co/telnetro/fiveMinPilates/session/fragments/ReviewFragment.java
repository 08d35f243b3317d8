package uk.co.telnetro.fiveMinPilates.session.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentReviewBinding;
import uk.co.telnetro.fiveMinPilates.session.SessionViewModel;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;

/**
 * Asks for a store review after a session; continuing runs the review flow, then finishes the
 * session.
 */
public class ReviewFragment extends BaseFragment {

    FragmentReviewBinding binding;
    SessionViewModel sessionViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionViewModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReviewBinding.inflate(inflater, container, false);
        binding.reviewContinue.setOnClickListener(view -> {
            // Hidden while the review flow runs; the session finishes whatever it reports.
            view.setVisibility(View.GONE);
            AppUtils.requestReview(requireActivity(), launched -> sessionViewModel.finishSession());
        });
        return binding.getRoot();
    }
}
