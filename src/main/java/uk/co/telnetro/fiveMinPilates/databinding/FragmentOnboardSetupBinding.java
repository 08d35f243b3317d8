/*
 * Binds the onboarding setup layout, which pairs a Lottie animation view with a StyledViewPager of
 * features under a LinearLayout root. inflate loads R.layout.fragment_onboard_setup and passes it
 * to bind. bind resolves both children and throws NullPointerException naming the first absent id.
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

import com.airbnb.lottie.LottieAnimationView;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledViewPager;

public final class FragmentOnboardSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class only stores the view; it does not set or start any animation.
   */
  @NonNull
  public final LottieAnimationView onboardAnimation;

  @NonNull
  public final StyledViewPager onboardFeatures;

  private FragmentOnboardSetupBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView onboardAnimation, @NonNull StyledViewPager onboardFeatures) {
    this.rootView = rootView;
    this.onboardAnimation = onboardAnimation;
    this.onboardFeatures = onboardFeatures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind gets the layout root; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_onboard_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardSetupBinding bind(@NonNull View rootView) {
    int id;
    // The animation is checked before the pager, so if both are missing only onboard_animation is
    // reported.
    missingId: {
      id = R.id.onboard_animation;
      LottieAnimationView onboardAnimation = ViewBindings.findChildViewById(rootView, id);
      if (onboardAnimation == null) {
        break missingId;
      }

      id = R.id.onboard_features;
      StyledViewPager onboardFeatures = ViewBindings.findChildViewById(rootView, id);
      if (onboardFeatures == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new FragmentOnboardSetupBinding((LinearLayout) rootView, onboardAnimation,
          onboardFeatures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
