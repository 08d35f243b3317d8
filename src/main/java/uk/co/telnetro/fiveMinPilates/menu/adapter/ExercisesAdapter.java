/*
 * Binds a list of exercises to rows inflated from ItemExerciseBinding, each showing the title and
 * the ImageType.A picture looked up by exercise id, and reports row taps to an optional listener.
 */
package uk.co.telnetro.fiveMinPilates.menu.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.databinding.ItemExerciseBinding;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;
import uk.co.telnetro.fiveMinPilates.session.state.ImageType;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

/**
 * One row per exercise: its first picture and its name.
 */
public class ExercisesAdapter extends RecyclerView.Adapter<ExercisesAdapter.ViewHolder> {

    /**
     * Held as given, not copied; later changes to the list appear only once the adapter is
     * notified.
     */
    private final List<Exercise> exercises;
    /**
     * May be null, in which case rows ignore taps.
     */
    private final OnExerciseSelected listener;

    public ExercisesAdapter(List<Exercise> exercises, OnExerciseSelected listener) {
        this.exercises = exercises;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemExerciseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Exercise exercise = exercises.get(position);
        holder.binding.exerciseName.setText(exercise.getTitle());
        // Looked up on every bind, since a recycled holder may have shown a different exercise.
        holder.binding.exerciseImage.setImageResource(
                UiUtil.getExerciseResource(holder.itemView.getContext(), exercise.getId(), ImageType.A));
        // The click listener is replaced on each bind, so a recycled row always reports the
        // exercise it now shows.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onSelected(exercise);
        });
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemExerciseBinding binding;

        ViewHolder(ItemExerciseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnExerciseSelected {
        void onSelected(Exercise exercise);
    }
}
