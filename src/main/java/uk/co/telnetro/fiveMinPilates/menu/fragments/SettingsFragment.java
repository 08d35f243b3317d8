/*
 * Shows the workout settings screen and keeps its two button groups and three switches in step
 * with the settings state held by the activity-wide MenuViewModel. Each state emission checks the
 * matching controls and then rebinds their listeners. Every user change goes back through
 * updateSettings with one non-null argument, placed in the position of the changed setting. The
 * observer is attached before enterSettings is called.
 */
package uk.co.telnetro.fiveMinPilates.menu.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentSettingsBinding;
import uk.co.telnetro.fiveMinPilates.menu.MenuViewModel;
import uk.co.telnetro.fiveMinPilates.menu.entity.ExerciseRatio;
import uk.co.telnetro.fiveMinPilates.menu.entity.WorkoutTime;

public class SettingsFragment extends BaseFragment {

    MenuViewModel viewModel;
    FragmentSettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the host activity, so this fragment shares one MenuViewModel instance with the
        // other fragments of the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(MenuViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);

        // Runs on every state emission while the view exists. Controls are first re-checked from
        // the state and then their listeners are replaced, so each control keeps a single listener
        // however often state arrives.
        viewModel.getSettingsState().observe(getViewLifecycleOwner(), state -> {
            // The id from getWorkoutTime().getId() is used as a button view id inside the toggle
            // group, and WorkoutTime.define maps a checked id back the other way.
            binding.settingsTimeToggle.check(state.getWorkoutTime().getId());
            binding.settingsTimeToggle.clearOnButtonCheckedListeners();
            binding.settingsTimeToggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
                // A toggle group also reports the button being unchecked, with isChecked false, so
                // only the newly checked button leads to an update.
                if (!isChecked) return;

                WorkoutTime time = WorkoutTime.define(checkedId);
                // The workout time goes in the first of the five positions; the order is time,
                // ratio, auto advance, audio breath, audio tips.
                viewModel.updateSettings(time, null, null, null, null);
            });

            binding.settingsRatioToggle.check(state.getExerciseRatio().getId());
            binding.settingsRatioToggle.clearOnButtonCheckedListeners();
            binding.settingsRatioToggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
                if (!isChecked) return;

                ExerciseRatio ratio = ExerciseRatio.define(checkedId);
                viewModel.updateSettings(null, ratio, null, null, null);
            });

            binding.settingsAutoAdvance.setChecked(state.isAutoAdvance());
            // Clearing first leaves a single listener on the switch. The two audio switches below
            // follow the same pattern.
            binding.settingsAutoAdvance.setOnCheckedChangeListener(null);
            binding.settingsAutoAdvance.setOnCheckedChangeListener(
                    (buttonView, isChecked) ->
                            viewModel.updateSettings(
                                    null,
                                    null,
                                    isChecked,
                                    null,
                                    null
                            )
            );

            binding.settingsAudioBreath.setChecked(state.isAudioBreath());
            binding.settingsAudioBreath.setOnCheckedChangeListener(null);
            binding.settingsAudioBreath.setOnCheckedChangeListener(
                    (buttonView, isChecked) ->
                            viewModel.updateSettings(
                                    null,
                                    null,
                                    null,
                                    isChecked,
                                    null
                            )
            );

            binding.settingsAudioTips.setChecked(state.isAudioTips());
            binding.settingsAudioTips.setOnCheckedChangeListener(null);
            binding.settingsAudioTips.setOnCheckedChangeListener(
                    (buttonView, isChecked) ->
                            viewModel.updateSettings(
                                    null,
                                    null,
                                    null,
                                    null,
                                    isChecked
                            )
            );
        });

        viewModel.enterSettings();

        return binding.getRoot();
    }
}
