/*
 * Lists exercises from the activity-scoped MenuViewModel and opens ExerciseActivity for the one
 * tapped. Each list the view model emits replaces the adapter, with this fragment as the selection
 * callback. A selection passes the Exercise as a parcelable extra under the key that
 * ExerciseActivity reads.
 */
package uk.co.telnetro.fiveMinPilates.menu.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import uk.co.telnetro.fiveMinPilates.base.BaseFragment;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentExercisesBinding;
import uk.co.telnetro.fiveMinPilates.menu.MenuViewModel;
import uk.co.telnetro.fiveMinPilates.menu.adapter.ExercisesAdapter;
import uk.co.telnetro.fiveMinPilates.menu.exercise.ExerciseActivity;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;

public class ExercisesFragment extends BaseFragment implements ExercisesAdapter.OnExerciseSelected {

    FragmentExercisesBinding binding;
    MenuViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity shares one MenuViewModel, and the lists it has loaded, with the
        // other menu fragments that do the same.
        viewModel = new ViewModelProvider(requireActivity()).get(MenuViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentExercisesBinding.inflate(inflater, container, false);
        binding.exercisesList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tied to the view lifecycle, so updates stop when the view is destroyed and a recreated
        // view registers afresh.
        viewModel.getExercisesList().observe(getViewLifecycleOwner(), exerciseList -> {
            // A null value is ignored and keeps any adapter already set.
            if (exerciseList == null) return;
            binding.exercisesList.setAdapter(new ExercisesAdapter(exerciseList, this));
        });
        return binding.getRoot();
    }

    @Override
    public void onSelected(final Exercise exercise) {
        // Ignores a tap that arrives after the fragment has been detached, when requireActivity
        // would throw.
        if (!isAdded() || getActivity() == null) return;
        //open preview activity for this exercise...
        Intent showEx = new Intent(requireActivity(), ExerciseActivity.class);
        // The key must equal the one ExerciseActivity reads, or that activity finishes straight
        // away.
        showEx.putExtra(ExerciseActivity.class.getCanonicalName(), exercise);
        startActivity(showEx);
    }
}
