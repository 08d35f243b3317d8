/*
 * Binds the streak dialog layout, whose root is a CoordinatorLayout, to typed fields for four
 * StyledTextView children and one ImageView. The two inflate overloads feed into bind, which
 * checks the five children in declaration order and stops at the first one that is absent. Any
 * instance it returns therefore holds non-null references, and getRoot hands back the same root
 * that was searched.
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

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

/**
 * Instances are immutable: every field is final and assigned once in the constructor.
 */
public final class DialogStreakBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StyledTextView streakBestRange;

  @NonNull
  public final StyledTextView streakBestValue;

  @NonNull
  public final ImageView streakClose;

  @NonNull
  public final StyledTextView streakCurrentInfo;

  @NonNull
  public final StyledTextView streakCurrentValue;

  /**
   * Private, so construction happens only in bind, once all five children are known to exist.
   */
  private DialogStreakBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StyledTextView streakBestRange, @NonNull StyledTextView streakBestValue,
      @NonNull ImageView streakClose, @NonNull StyledTextView streakCurrentInfo,
      @NonNull StyledTextView streakCurrentValue) {
    this.rootView = rootView;
    this.streakBestRange = streakBestRange;
    this.streakBestValue = streakBestValue;
    this.streakClose = streakClose;
    this.streakCurrentInfo = streakCurrentInfo;
    this.streakCurrentValue = streakCurrentValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStreakBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call and done by addView afterwards when requested, so
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_streak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStreakBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.streak_best_range;
      // Lookups follow field order. For a layout lacking only streak_current_info, the first three
      // lookups succeed, the break leaves id at R.id.streak_current_info, and streak_current_value
      // is never searched for.
      StyledTextView streakBestRange = ViewBindings.findChildViewById(rootView, id);
      if (streakBestRange == null) {
        break missingId;
      }

      id = R.id.streak_best_value;
      StyledTextView streakBestValue = ViewBindings.findChildViewById(rootView, id);
      if (streakBestValue == null) {
        break missingId;
      }

      id = R.id.streak_close;
      ImageView streakClose = ViewBindings.findChildViewById(rootView, id);
      if (streakClose == null) {
        break missingId;
      }

      id = R.id.streak_current_info;
      StyledTextView streakCurrentInfo = ViewBindings.findChildViewById(rootView, id);
      if (streakCurrentInfo == null) {
        break missingId;
      }

      id = R.id.streak_current_value;
      StyledTextView streakCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (streakCurrentValue == null) {
        break missingId;
      }

      // The cast expects the root to be a CoordinatorLayout and throws ClassCastException for any
      // other view type.
      return new DialogStreakBinding((CoordinatorLayout) rootView, streakBestRange, streakBestValue,
          streakClose, streakCurrentInfo, streakCurrentValue);
    }
    // Turns the numeric id into a readable name such as
    // uk.co.telnetro.fiveMinPilates:id/streak_close for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so a failed bind leaves no partly filled binding behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
