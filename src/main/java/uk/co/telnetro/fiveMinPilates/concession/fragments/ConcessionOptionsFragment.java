/*
 * Opens the concession flow by letting the user pick between two options on tabs. The selected tab
 * position is turned into a ConcessionOption and stored in the shared view model. The option state
 * that comes back sets the overview text, and the button asks the view model to proceed.
 */
package uk.co.telnetro.fiveMinPilates.concession.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.concession.ConcessionOption;
import uk.co.telnetro.fiveMinPilates.concession.ConcessionViewModel;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentConcessionOptionsBinding;

public class ConcessionOptionsFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    ConcessionViewModel viewModel;
    FragmentConcessionOptionsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ConcessionViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentConcessionOptionsBinding.inflate(inflater, container, false);

        binding.concessionOptionsHeader.setText(Html.fromHtml(
                getString(R.string.concession_options_notice)));

        // Prepare the tabs
        TabLayout tabLayout = binding.concessionOptionsTab;
        // The tab positions (0 and 1) are what ConcessionOption.parse receives, so the order of
        // these tabs must match its mapping.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.concessions)));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.free));
        tabLayout.addOnTabSelectedListener(this);
        // TabLayout selects the first tab as soon as it is added, before the listener exists, so
        // select() alone would only trigger onTabReselected. Calling onTabSelected directly makes
        // sure the view model gets the first option, and every time the view is recreated.
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        if (firstTab != null) {
            firstTab.select();
            onTabSelected(firstTab);
        }

        // Observe state to customise the overview text
        viewModel.getConcessionOptionState().observe(getViewLifecycleOwner(), concessionOptionState -> {
            // Only the two options offered by the tabs change the overview; any other value leaves
            // the text as it was.
            switch (concessionOptionState.getOption()) {
                case CONCESSIONS:
                    binding.concessionOptionContent.setText(R.string.concession_option_overview);
                    break;
                case FREE:
                    binding.concessionOptionContent.setText(R.string.concession_option_free_overview);
                    break;
            }
        });

        // Attach a click listener to move forward
        binding.concessionOptionsBtn.setOnClickListener(v -> {
            // Inform the view model of an attempted proceed
            viewModel.proceed();
        });

        return binding.getRoot();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Runs for user taps and for the call in onCreateView, and is the only route by which the
        // option reaches the view model.
        viewModel.selectOption(ConcessionOption.parse(tab.getPosition()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Nothing to do here
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Nothing to do here
    }
}
