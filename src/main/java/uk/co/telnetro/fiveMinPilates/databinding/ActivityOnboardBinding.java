/*
 * Binds the onboarding layout's ViewPager2 and RoundCornerProgressBar to typed fields under a
 * LinearLayout root. Both inflate overloads route through bind, which finds the pager first and
 * then the progress bar. bind throws a NullPointerException naming whichever one is missing first.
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
import androidx.viewpager2.widget.ViewPager2;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import uk.co.telnetro.fiveMinPilates.R;

public final class ActivityOnboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 onboardPager;

  @NonNull
  public final RoundCornerProgressBar onboardProgress;

  /**
   * Only bind calls this, after both views are confirmed present.
   */
  private ActivityOnboardBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 onboardPager, @NonNull RoundCornerProgressBar onboardProgress) {
    this.rootView = rootView;
    this.onboardPager = onboardPager;
    this.onboardProgress = onboardProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens separately so the inflated layout
    // root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // If the pager and the progress bar are both missing, only onboard_pager is reported,
      // because it is looked up first.
      id = R.id.onboard_pager;
      ViewPager2 onboardPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardPager == null) {
        break missingId;
      }

      id = R.id.onboard_progress;
      RoundCornerProgressBar onboardProgress = ViewBindings.findChildViewById(rootView, id);
      if (onboardProgress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must have a LinearLayout at its top.
      return new ActivityOnboardBinding((LinearLayout) rootView, onboardPager, onboardProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the lookup that failed when the break left the block. For example, a missing
    // progress bar yields a message naming onboard_progress.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
