/*
 * Binds the views of the fragment_session layout to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads build the layout and hand its root to bind.
 * bind looks up seventeen required child views by id, stops at the first one that is absent and
 * throws with that id's resource name. Otherwise it passes every view to the private constructor.
 * All fields are final, so a binding keeps the views found when bind ran and never looks them up
 * again.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledEllipseTextView;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class FragmentSessionBinding implements ViewBinding {
  /**
   * Held as a FrameLayout because bind casts the given root to that class, and getRoot returns
   * this same object on every call.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView exerciseNext;

  @NonNull
  public final ImageView exercisePrevious;

  @NonNull
  public final StyledTextView sessionCountdown;

  @NonNull
  public final StyledTextView sessionDay;

  @NonNull
  public final StyledEllipseTextView sessionDescription;

  @NonNull
  public final StyledTextView sessionDescriptionExt;

  @NonNull
  public final LinearLayout sessionDescriptionExtLayout;

  @NonNull
  public final StyledTextView sessionDescriptionHide;

  @NonNull
  public final StyledTextView sessionDescriptionMore;

  /**
   * Declared as LottieAnimationView, so the session_exercise view in the layout must be a
   * LottieAnimationView or a subclass of it for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView sessionExercise;

  @NonNull
  public final LinearLayout sessionNextBlock;

  @NonNull
  public final StyledTextView sessionNextExercise;

  @NonNull
  public final StyledTextView sessionPlayback;

  @NonNull
  public final LinearLayout sessionPlaybackLayout;

  @NonNull
  public final ProgressBar sessionProgress;

  @NonNull
  public final StyledTextView sessionRestLabel;

  @NonNull
  public final StyledTextView sessionTimeLeft;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a non-null view.
   */
  private FragmentSessionBinding(@NonNull FrameLayout rootView, @NonNull ImageView exerciseNext,
      @NonNull ImageView exercisePrevious, @NonNull StyledTextView sessionCountdown,
      @NonNull StyledTextView sessionDay, @NonNull StyledEllipseTextView sessionDescription,
      @NonNull StyledTextView sessionDescriptionExt,
      @NonNull LinearLayout sessionDescriptionExtLayout,
      @NonNull StyledTextView sessionDescriptionHide,
      @NonNull StyledTextView sessionDescriptionMore,
      @NonNull LottieAnimationView sessionExercise, @NonNull LinearLayout sessionNextBlock,
      @NonNull StyledTextView sessionNextExercise, @NonNull StyledTextView sessionPlayback,
      @NonNull LinearLayout sessionPlaybackLayout, @NonNull ProgressBar sessionProgress,
      @NonNull StyledTextView sessionRestLabel, @NonNull StyledTextView sessionTimeLeft) {
    this.rootView = rootView;
    this.exerciseNext = exerciseNext;
    this.exercisePrevious = exercisePrevious;
    this.sessionCountdown = sessionCountdown;
    this.sessionDay = sessionDay;
    this.sessionDescription = sessionDescription;
    this.sessionDescriptionExt = sessionDescriptionExt;
    this.sessionDescriptionExtLayout = sessionDescriptionExtLayout;
    this.sessionDescriptionHide = sessionDescriptionHide;
    this.sessionDescriptionMore = sessionDescriptionMore;
    this.sessionExercise = sessionExercise;
    this.sessionNextBlock = sessionNextBlock;
    this.sessionNextExercise = sessionNextExercise;
    this.sessionPlayback = sessionPlayback;
    this.sessionPlaybackLayout = sessionPlaybackLayout;
    this.sessionProgress = sessionProgress;
    this.sessionRestLabel = sessionRestLabel;
    this.sessionTimeLeft = sessionTimeLeft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is inflated on its own, with no
    // container to build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still used to build the
    // root's layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_session, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below root, so whether root was attached to parent does not change which
    // views it finds.
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root of fragment_session, or the cast in the return throws
   * ClassCastException. A view with the right id but a different class also throws
   * ClassCastException, at its assignment, instead of the message below. Example: if
   * exercise_next, exercise_previous and session_countdown are found but session_day is not, the
   * exception reads "Missing required view with ID:
   * uk.co.telnetro.fiveMinPilates:id/session_day".
   */
  @NonNull
  public static FragmentSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A lookup that returns null breaks out of this labelled block, skipping the constructor call
    // at its end and falling through to the throw after it.
    missingId: {
      // id is written before each lookup, so after a break it still names the view that was not
      // found. The checks run in field order, so when several views are missing only the earliest
      // one is reported.
      id = R.id.exercise_next;
      ImageView exerciseNext = ViewBindings.findChildViewById(rootView, id);
      if (exerciseNext == null) {
        break missingId;
      }

      id = R.id.exercise_previous;
      ImageView exercisePrevious = ViewBindings.findChildViewById(rootView, id);
      if (exercisePrevious == null) {
        break missingId;
      }

      id = R.id.session_countdown;
      StyledTextView sessionCountdown = ViewBindings.findChildViewById(rootView, id);
      if (sessionCountdown == null) {
        break missingId;
      }

      id = R.id.session_day;
      StyledTextView sessionDay = ViewBindings.findChildViewById(rootView, id);
      if (sessionDay == null) {
        break missingId;
      }

      id = R.id.session_description;
      StyledEllipseTextView sessionDescription = ViewBindings.findChildViewById(rootView, id);
      if (sessionDescription == null) {
        break missingId;
      }

      id = R.id.session_description_ext;
      StyledTextView sessionDescriptionExt = ViewBindings.findChildViewById(rootView, id);
      if (sessionDescriptionExt == null) {
        break missingId;
      }

      id = R.id.session_description_ext_layout;
      LinearLayout sessionDescriptionExtLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionDescriptionExtLayout == null) {
        break missingId;
      }

      id = R.id.session_description_hide;
      StyledTextView sessionDescriptionHide = ViewBindings.findChildViewById(rootView, id);
      if (sessionDescriptionHide == null) {
        break missingId;
      }

      id = R.id.session_description_more;
      StyledTextView sessionDescriptionMore = ViewBindings.findChildViewById(rootView, id);
      if (sessionDescriptionMore == null) {
        break missingId;
      }

      id = R.id.session_exercise;
      LottieAnimationView sessionExercise = ViewBindings.findChildViewById(rootView, id);
      if (sessionExercise == null) {
        break missingId;
      }

      id = R.id.session_next_block;
      LinearLayout sessionNextBlock = ViewBindings.findChildViewById(rootView, id);
      if (sessionNextBlock == null) {
        break missingId;
      }

      id = R.id.session_next_exercise;
      StyledTextView sessionNextExercise = ViewBindings.findChildViewById(rootView, id);
      if (sessionNextExercise == null) {
        break missingId;
      }

      id = R.id.session_playback;
      StyledTextView sessionPlayback = ViewBindings.findChildViewById(rootView, id);
      if (sessionPlayback == null) {
        break missingId;
      }

      id = R.id.session_playback_layout;
      LinearLayout sessionPlaybackLayout = ViewBindings.findChildViewById(rootView, id);
      if (sessionPlaybackLayout == null) {
        break missingId;
      }

      id = R.id.session_progress;
      ProgressBar sessionProgress = ViewBindings.findChildViewById(rootView, id);
      if (sessionProgress == null) {
        break missingId;
      }

      id = R.id.session_rest_label;
      StyledTextView sessionRestLabel = ViewBindings.findChildViewById(rootView, id);
      if (sessionRestLabel == null) {
        break missingId;
      }

      id = R.id.session_time_left;
      // Last check: if only session_time_left is absent, all sixteen earlier lookups have already
      // succeeded and the error names session_time_left.
      StyledTextView sessionTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (sessionTimeLeft == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so every public field of the new
      // binding is non-null.
      return new FragmentSessionBinding((FrameLayout) rootView, exerciseNext, exercisePrevious,
          sessionCountdown, sessionDay, sessionDescription, sessionDescriptionExt,
          sessionDescriptionExtLayout, sessionDescriptionHide, sessionDescriptionMore,
          sessionExercise, sessionNextBlock, sessionNextExercise, sessionPlayback,
          sessionPlaybackLayout, sessionProgress, sessionRestLabel, sessionTimeLeft);
    }
    // getResourceName returns the package:type/entry form, which is why the message carries the
    // package prefix and id/ before the view's name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers binding a view tree that
    // may lack these ids must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
