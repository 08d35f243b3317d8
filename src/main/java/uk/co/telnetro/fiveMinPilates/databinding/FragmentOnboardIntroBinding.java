/*
 * Binds the onboarding intro layout, a LinearLayout holding an image, a title and a begin button,
 * to typed final fields. inflate loads R.layout.fragment_onboard_intro and hands the tree to bind.
 * bind looks up the three children in order and builds the binding only if all of them exist.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class FragmentOnboardIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView boardingImage;

  @NonNull
  public final StyledTextView boardingTitle;

  @NonNull
  public final StyledButton onboardBegin;

  private FragmentOnboardIntroBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView boardingImage, @NonNull StyledTextView boardingTitle,
      @NonNull StyledButton onboardBegin) {
    this.rootView = rootView;
    this.boardingImage = boardingImage;
    this.boardingTitle = boardingTitle;
    this.onboardBegin = onboardBegin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and has no layout params until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the view passed to bind is always the layout's own root. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_onboard_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardIntroBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the break leaves id set to that view's id. For example, a layout
    // lacking boarding_title breaks there with id equal to R.id.boarding_title, and onboard_begin
    // is never searched.
    missingId: {
      id = R.id.boarding_image;
      ImageView boardingImage = ViewBindings.findChildViewById(rootView, id);
      if (boardingImage == null) {
        break missingId;
      }

      id = R.id.boarding_title;
      StyledTextView boardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardingTitle == null) {
        break missingId;
      }

      id = R.id.onboard_begin;
      StyledButton onboardBegin = ViewBindings.findChildViewById(rootView, id);
      if (onboardBegin == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentOnboardIntroBinding((LinearLayout) rootView, boardingImage, boardingTitle,
          onboardBegin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
