/*
 * Drives the exercise screen from two LiveData streams of the activity-scoped SessionViewModel.
 * Session-state emissions choose the exercise to show and switch between exercise and rest
 * styling, calling loadExercise to swap the Lottie animation and the description. Exercise-state
 * emissions update the countdown, the time left, the progress bar and the play/pause button. The
 * description shows two lines; when StyledEllipseTextView reports it was ellipsized, a more button
 * opens the full text, which a hide button closes again.
 */
package uk.co.telnetro.fiveMinPilates.session.fragments;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieDrawable;

import dagger.hilt.android.AndroidEntryPoint;
import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentSessionBinding;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.session.SessionViewModel;
import uk.co.telnetro.fiveMinPilates.session.state.SessionState;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledEllipseTextView;
import uk.co.telnetro.fiveMinPilates.utils.Logger;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

/**
 * Animation fragment which is responsible for displaying the current exercise animating or the rest screen.
 * Will always display an exercise animation.
 */
@AndroidEntryPoint
public class SessionFragment extends Hilt_SessionFragment implements StyledEllipseTextView.EllipsizeListener {

    FragmentSessionBinding binding;
    SessionViewModel sessionViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionViewModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSessionBinding.inflate(inflater, container, false);

        final int stroke = getResources().getDimensionPixelSize(R.dimen.exercise_progress_size);
        final int mainColor = ContextCompat.getColor(requireContext(), R.color.main);
        UiUtil.updateProgressBar(binding.sessionProgress, mainColor, stroke);

        binding.sessionDescription.addEllipsizeListener(this);

        sessionViewModel.getSessionState().observe(getViewLifecycleOwner(), sessionState -> {
            // Emissions for any state other than SESSION leave the screen unchanged.
            if (sessionState.getState() != SessionState.State.SESSION)
                return;

            Session session = sessionState.getSession();
            Exercise exercise = sessionState.getExercise();

            binding.sessionDay.setText(getString(R.string.day, session.getDay()));

            Exercise nextExercise = sessionState.getNextExercise();
            // When there is no next exercise, the label shows the complete string instead.
            binding.sessionNextExercise.setText(nextExercise != null ? nextExercise.getTitle() : getString(R.string.complete));

            boolean resting = exercise.isRest();

            binding.sessionCountdown.setTextColor(ContextCompat.getColor(requireContext(), resting ? R.color.red : R.color.accent));
            //If we are resting then hide the exercise description.
            binding.sessionDescription.setAlpha(resting ? 0 : 1);
            //This view should only be shown when we are resting.
            binding.sessionRestLabel.animate().alpha(resting ? 1 : 0).start();

            if (resting) {
                //If we are resting then the 'rest label' shows the rest exercise title.
                binding.sessionRestLabel.setText(exercise.getTitle());

                // During a rest, the animation and description already show the upcoming exercise,
                // while the rest label carries the rest's own title.
                if (nextExercise != null) {
                    //Now the rest is in progress we can load up the next exercise.
                    loadExercise(nextExercise);
                } else {
                    //There is no next exercise so keep it the same.
                    loadExercise(exercise);
                    //Hide the exercise description while resting at the end of the exercise.
                    binding.sessionDescription.animate().alpha(0).start();
                }
            } else {
                //If we aren't resting.
                loadExercise(exercise);
            }
        });

        sessionViewModel.getExerciseState().observe(getViewLifecycleOwner(), exerciseState -> {
            binding.sessionCountdown.setText(String.valueOf(exerciseState.getCountdown()));
            // Time left is total minus progress. For example, a total of 60 and progress of 15
            // pass 45 to secondsToString.
            binding.sessionTimeLeft.setText(UiUtil.secondsToString(exerciseState.getTotal() - exerciseState.getProgress()));

            // The max is set before the progress animates, because ProgressBar clamps progress to
            // its current max.
            binding.sessionProgress.setMax(exerciseState.getTotal());
            // Animates the bar from its current value to the new progress over 200 ms through
            // setProgress.
            ObjectAnimator.ofInt(binding.sessionProgress, "progress", exerciseState.getProgress())
                    .setDuration(200)
                    .start();

            boolean isPlaying = exerciseState.isPlayback();

            binding.sessionPlayback.setText(isPlaying ? R.string.pause : R.string.start);
            binding.sessionPlaybackLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), isPlaying ? R.color.red : R.color.accent));
        });

        binding.sessionPlaybackLayout.setOnClickListener(v -> sessionViewModel.playPause());
        binding.exerciseNext.setOnClickListener(v -> sessionViewModel.next(true));
        binding.exercisePrevious.setOnClickListener(v -> sessionViewModel.previous());

        return binding.getRoot();
    }

    /**
     * Provided an exercise attempt to load in the relevant exercise text and animation.
     *
     * @param exercise the exercise to load in.
     */
    private void loadExercise(Exercise exercise) {
        // Each load resets the expanded description. The "more" button is made INVISIBLE, which
        // keeps its layout space, until ellipsizeStateChanged reports truncation.
        binding.sessionDescriptionExt.setText(exercise.getDescription());
        binding.sessionDescriptionExtLayout.setVisibility(View.GONE);
        binding.sessionDescriptionMore.setVisibility(View.INVISIBLE);

        binding.sessionDescriptionHide.setOnClickListener(v -> {
            binding.sessionDescriptionMore.setVisibility(View.VISIBLE);
            binding.sessionDescriptionExtLayout.setVisibility(View.GONE);
        });

        // The animation asset name is derived from the exercise id by UiUtil.
        String animation = UiUtil.loadExercise(exercise.getId());

        // Any exception while loading the animation falls back to the error drawable and is logged
        // with the asset name, so a bad asset does not stop the session screen.
        try {
            Logger.i("Loading session exercise: %s", animation);
            binding.sessionExercise.setImageAssetsFolder("animations");
            binding.sessionExercise.setAnimation(animation);
            // The animation loops without end at the exercise's own speed.
            binding.sessionExercise.setRepeatCount(LottieDrawable.INFINITE);
            binding.sessionExercise.setSpeed(exercise.getSpeed());
            binding.sessionExercise.playAnimation();
            Logger.i("Session animation loaded. Index: [%d]. Speed: [%f]", exercise.getId(), exercise.getSpeed());
        } catch (Exception e) {
            binding.sessionExercise.setImageResource(R.drawable.ic_error);
            Logger.logEx(e, "Failed to load session exercise at: %s", animation);
        }

        // The description fades in from 0 and is capped at two lines each time, so longer text
        // becomes ellipsized and triggers the more button.
        binding.sessionDescription.setAlpha(0);
        binding.sessionDescription.setMaxLines(2);
        binding.sessionDescription.setText(exercise.getDescription());
        binding.sessionDescription.animate().alpha(1).start();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int height = UiUtil.getScreenSize(getActivity()).y;

        ViewGroup.LayoutParams params = binding.sessionExercise.getLayoutParams();
        // The animation view gets 40% of the screen height. For example, a screen 2000 px high
        // gives 800 px. The params object is changed in place before the first layout.
        params.height = (int) (height * 0.4F);
    }

    @Override
    public void ellipsizeStateChanged(boolean wasEllipsized) {
        // Only a change to ellipsized acts here; becoming un-ellipsized changes nothing.
        if (!wasEllipsized) return;

        binding.sessionDescriptionMore.setVisibility(View.VISIBLE);
        binding.sessionDescriptionMore.setAlpha(0);
        binding.sessionDescriptionMore.animate().alpha(1).start();
        // Tapping "more" hides itself and opens the extended description. The hide listener set in
        // loadExercise reverses this.
        binding.sessionDescriptionMore.setOnClickListener(v -> {
            v.setVisibility(View.INVISIBLE);
            binding.sessionDescriptionExtLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreateView, so the text view no longer holds a reference
        // to this fragment.
        binding.sessionDescription.removeEllipsizeListener(this);
    }
}
