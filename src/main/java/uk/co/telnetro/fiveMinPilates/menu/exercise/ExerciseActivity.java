/*
 * Shows a looping preview of one exercise passed in through the launching Intent. The extra key is
 * this class's canonical name, which ExercisesFragment also uses when it starts this activity.
 * Without a parcelable Exercise under that key, the activity closes at once. Otherwise the title
 * and description fill the toolbar and text, and an animation loaded from a path built from the
 * exercise id plays at the exercise's own speed.
 */
package uk.co.telnetro.fiveMinPilates.menu.exercise;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.base.BaseActivity;
import uk.co.telnetro.fiveMinPilates.databinding.ActivityExerciseBinding;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;
import uk.co.telnetro.fiveMinPilates.utils.Logger;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class ExerciseActivity extends BaseActivity {

    ActivityExerciseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExerciseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbarBack.setOnClickListener(v -> onBackPressed());
        //check for data
        final String key = ExerciseActivity.class.getCanonicalName();
        final Intent intent = getIntent();
        // Both guards end with finish and return, so nothing below reads a missing exercise.
        if (!intent.hasExtra(key)) {
            finish();
            return;
        }
        Exercise exercise = intent.getParcelableExtra(key);
        if (exercise == null) {
            finish();
            return;
        }
        binding.toolbarTitle.setText(exercise.getTitle());
        binding.exerciseDescription.setText(exercise.getDescription());
        final String path = UiUtil.loadExercise(exercise.getId());
        try {
            Logger.i("Loading exercise for preview: %s", path);
            binding.exerciseAnimation.setImageAssetsFolder("animations");
            binding.exerciseAnimation.setAnimation(path);
            // Repeats without end, so the preview keeps looping until the user leaves.
            binding.exerciseAnimation.setRepeatCount(ValueAnimator.INFINITE);
            binding.exerciseAnimation.setSpeed(exercise.getSpeed());
            binding.exerciseAnimation.playAnimation();
            Logger.i("Exercise animation loaded. Index: [%d]. Speed: [%f]", exercise.getId(), exercise.getSpeed());
        } catch (Exception e) {
            //Just in case failed to load an exercise set to show error to user...
            binding.exerciseAnimation.setImageResource(R.drawable.ic_error);
            Logger.logEx(e, "Failed to load exercise for preview at: %s", path);
        }
    }
}
