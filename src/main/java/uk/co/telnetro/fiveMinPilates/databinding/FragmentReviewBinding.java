/*
 * Binds the review layout, a LinearLayout root with one required StyledButton, to typed fields.
 * The inflate methods and bind follow the same path as the purchase bindings: the button is looked
 * up by ID below the root, and if it is absent a NullPointerException names its resource instead
 * of returning a binding.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;

public final class FragmentReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyledButton reviewContinue;

  private FragmentReviewBinding(@NonNull LinearLayout rootView,
      @NonNull StyledButton reviewContinue) {
    this.rootView = rootView;
    this.reviewContinue = reviewContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure here always reports review_continue.
      id = R.id.review_continue;
      StyledButton reviewContinue = ViewBindings.findChildViewById(rootView, id);
      if (reviewContinue == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException even though the
      // button was found.
      return new FragmentReviewBinding((LinearLayout) rootView, reviewContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
