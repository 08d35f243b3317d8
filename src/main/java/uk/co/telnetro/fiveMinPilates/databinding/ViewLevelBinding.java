/*
 * Binds the views of a level card: a box with name and completion text, a shape image, and left
 * and right action groups that each hold a reset image and a share image. One inflate overload
 * works without a parent; the other inflates against an optional parent and attaches only on
 * request, and both hand the new root to bind. bind looks up all ten views by ID, then casts the
 * root to FrameLayout, and throws naming the first view it cannot find. The finished binding
 * exposes each view as a final field and the root as a FrameLayout.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class ViewLevelBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root it receives, so getRoot can return the
   * narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout levelActionsLeft;

  @NonNull
  public final LinearLayout levelActionsRight;

  @NonNull
  public final LinearLayout levelBox;

  @NonNull
  public final StyledTextView levelComplete;

  @NonNull
  public final StyledTextView levelName;

  @NonNull
  public final ImageView levelResetLeft;

  @NonNull
  public final ImageView levelResetRight;

  @NonNull
  public final ImageView levelShape;

  @NonNull
  public final ImageView levelShareLeft;

  @NonNull
  public final ImageView levelShareRight;

  /**
   * Private so instances come only from bind, after all ten views were found.
   */
  private ViewLevelBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout levelActionsLeft,
      @NonNull LinearLayout levelActionsRight, @NonNull LinearLayout levelBox,
      @NonNull StyledTextView levelComplete, @NonNull StyledTextView levelName,
      @NonNull ImageView levelResetLeft, @NonNull ImageView levelResetRight,
      @NonNull ImageView levelShape, @NonNull ImageView levelShareLeft,
      @NonNull ImageView levelShareRight) {
    this.rootView = rootView;
    this.levelActionsLeft = levelActionsLeft;
    this.levelActionsRight = levelActionsRight;
    this.levelBox = levelBox;
    this.levelComplete = levelComplete;
    this.levelName = levelName;
    this.levelResetLeft = levelResetLeft;
    this.levelResetRight = levelResetRight;
    this.levelShape = levelShape;
    this.levelShareLeft = levelShareLeft;
    this.levelShareRight = levelShareRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout's root resolve its layout parameters against it, while false
    // keeps it detached until the check below.
    View root = inflater.inflate(R.layout.view_level, parent, false);
    // attachToParent set to true needs a non-null parent, since parent.addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLevelBinding bind(@NonNull View rootView) {
    // Records the ID currently being searched, so after a break it still points at the view that
    // was not found.
    int id;
    // The ten lookups run in a fixed order and the first null breaks out. For example, if both
    // action groups and the box are found but level_complete is not, id holds R.id.level_complete
    // and the exception names it.
    missingId: {
      id = R.id.level_actions_left;
      // findChildViewById searches inside the children of rootView, not rootView itself.
      LinearLayout levelActionsLeft = ViewBindings.findChildViewById(rootView, id);
      if (levelActionsLeft == null) {
        break missingId;
      }

      id = R.id.level_actions_right;
      LinearLayout levelActionsRight = ViewBindings.findChildViewById(rootView, id);
      if (levelActionsRight == null) {
        break missingId;
      }

      id = R.id.level_box;
      LinearLayout levelBox = ViewBindings.findChildViewById(rootView, id);
      if (levelBox == null) {
        break missingId;
      }

      id = R.id.level_complete;
      StyledTextView levelComplete = ViewBindings.findChildViewById(rootView, id);
      if (levelComplete == null) {
        break missingId;
      }

      id = R.id.level_name;
      StyledTextView levelName = ViewBindings.findChildViewById(rootView, id);
      if (levelName == null) {
        break missingId;
      }

      id = R.id.level_reset_left;
      ImageView levelResetLeft = ViewBindings.findChildViewById(rootView, id);
      if (levelResetLeft == null) {
        break missingId;
      }

      id = R.id.level_reset_right;
      ImageView levelResetRight = ViewBindings.findChildViewById(rootView, id);
      if (levelResetRight == null) {
        break missingId;
      }

      id = R.id.level_shape;
      ImageView levelShape = ViewBindings.findChildViewById(rootView, id);
      if (levelShape == null) {
        break missingId;
      }

      id = R.id.level_share_left;
      ImageView levelShareLeft = ViewBindings.findChildViewById(rootView, id);
      if (levelShareLeft == null) {
        break missingId;
      }

      id = R.id.level_share_right;
      ImageView levelShareRight = ViewBindings.findChildViewById(rootView, id);
      if (levelShareRight == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded, so a root that is not a
      // FrameLayout fails here with a ClassCastException rather than a missing-view error.
      return new ViewLevelBinding((FrameLayout) rootView, levelActionsLeft, levelActionsRight,
          levelBox, levelComplete, levelName, levelResetLeft, levelResetRight, levelShape,
          levelShareLeft, levelShareRight);
    }
    // Reached only when a view is missing; the numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
