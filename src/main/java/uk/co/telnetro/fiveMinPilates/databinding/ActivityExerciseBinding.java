/*
 * View binding for the exercise screen. inflate loads R.layout.activity_exercise, and bind finds
 * four child views in order: a Lottie animation view, a description text and the two toolbar
 * views. Each lookup must succeed before the next runs. The first failure throws a
 * NullPointerException carrying that view's resource name. On success, the views and the
 * CoordinatorLayout root are stored in final fields for callers to use directly.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class ActivityExerciseBinding implements ViewBinding {
  /**
   * Private; callers get it from getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView exerciseAnimation;

  @NonNull
  public final StyledTextView exerciseDescription;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final StyledTextView toolbarTitle;

  /**
   * Private, so the only path to an instance goes through bind and its null checks.
   */
  private ActivityExerciseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView exerciseAnimation, @NonNull StyledTextView exerciseDescription,
      @NonNull ImageView toolbarBack, @NonNull StyledTextView toolbarTitle) {
    this.rootView = rootView;
    this.exerciseAnimation = exerciseAnimation;
    this.exerciseDescription = exerciseDescription;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which
    // bind needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_exercise, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Leaving this block by break means a lookup returned null, and id is left pointing at that
    // view. Completing every check returns from inside instead.
    missingId: {
      id = R.id.exercise_animation;
      LottieAnimationView exerciseAnimation = ViewBindings.findChildViewById(rootView, id);
      if (exerciseAnimation == null) {
        break missingId;
      }

      id = R.id.exercise_description;
      StyledTextView exerciseDescription = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDescription == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      StyledTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout. This happens only
      // after all four child lookups have succeeded.
      return new ActivityExerciseBinding((CoordinatorLayout) rootView, exerciseAnimation,
          exerciseDescription, toolbarBack, toolbarTitle);
    }
    // Runs only after a break. getResourceName expands the int id into package:id/entry form, so
    // the message shows the layout name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
