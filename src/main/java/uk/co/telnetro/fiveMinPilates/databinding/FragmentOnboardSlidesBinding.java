/*
 * Binds the onboarding slides screen: a ViewPager of slides, a CircleIndicator, a next button, a
 * close image and a FrameLayout container, all under a CoordinatorLayout root. inflate loads
 * R.layout.fragment_onboard_slides, and bind resolves the five children in order, building the
 * binding only when all are present. The pager and indicator are only stored side by side; nothing
 * here connects them, so the caller must link the indicator to the pager.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;

public final class FragmentOnboardSlidesBinding implements ViewBinding {
  /**
   * The root here is a CoordinatorLayout, and getRoot returns that type. bind's cast therefore
   * throws ClassCastException for a layout whose root is anything else.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView onboardSlidesClose;

  @NonNull
  public final FrameLayout onboardSlidesContainer;

  @NonNull
  public final CircleIndicator onboardSlidesIndicator;

  @NonNull
  public final StyledButton onboardSlidesNext;

  @NonNull
  public final ViewPager onboardSlidesPager;

  private FragmentOnboardSlidesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView onboardSlidesClose, @NonNull FrameLayout onboardSlidesContainer,
      @NonNull CircleIndicator onboardSlidesIndicator, @NonNull StyledButton onboardSlidesNext,
      @NonNull ViewPager onboardSlidesPager) {
    this.rootView = rootView;
    this.onboardSlidesClose = onboardSlidesClose;
    this.onboardSlidesContainer = onboardSlidesContainer;
    this.onboardSlidesIndicator = onboardSlidesIndicator;
    this.onboardSlidesNext = onboardSlidesNext;
    this.onboardSlidesPager = onboardSlidesPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardSlidesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardSlidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind always receives the inflated root. If attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboard_slides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardSlidesBinding bind(@NonNull View rootView) {
    int id;
    // Children are found in the order close, container, indicator, next, pager, and the first null
    // stops the search. For example, a layout without the container and the pager reports only
    // onboard_slides_container.
    missingId: {
      id = R.id.onboard_slides_close;
      ImageView onboardSlidesClose = ViewBindings.findChildViewById(rootView, id);
      if (onboardSlidesClose == null) {
        break missingId;
      }

      id = R.id.onboard_slides_container;
      FrameLayout onboardSlidesContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardSlidesContainer == null) {
        break missingId;
      }

      id = R.id.onboard_slides_indicator;
      CircleIndicator onboardSlidesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onboardSlidesIndicator == null) {
        break missingId;
      }

      id = R.id.onboard_slides_next;
      StyledButton onboardSlidesNext = ViewBindings.findChildViewById(rootView, id);
      if (onboardSlidesNext == null) {
        break missingId;
      }

      id = R.id.onboard_slides_pager;
      ViewPager onboardSlidesPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardSlidesPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so no field is null.
      return new FragmentOnboardSlidesBinding((CoordinatorLayout) rootView, onboardSlidesClose,
          onboardSlidesContainer, onboardSlidesIndicator, onboardSlidesNext, onboardSlidesPager);
    }
    // The failing id is turned into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
