/*
 * Binds the fragment_support layout, a LinearLayout root holding two StyledButtons (support_cancel
 * and support_report), to typed fields. The inflate overloads inflate the layout and call bind.
 * bind finds both buttons, or throws with the resource name of the first one missing.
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

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyledButton supportCancel;

  @NonNull
  public final StyledButton supportReport;

  /**
   * Private: only bind creates instances, and only after both lookups succeed.
   */
  private FragmentSupportBinding(@NonNull LinearLayout rootView,
      @NonNull StyledButton supportCancel, @NonNull StyledButton supportReport) {
    this.rootView = rootView;
    this.supportCancel = supportCancel;
    this.supportReport = supportReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly;
    // the inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // support_cancel is checked before support_report, so with both missing the message names
      // support_cancel.
      id = R.id.support_cancel;
      StyledButton supportCancel = ViewBindings.findChildViewById(rootView, id);
      if (supportCancel == null) {
        break missingId;
      }

      id = R.id.support_report;
      StyledButton supportReport = ViewBindings.findChildViewById(rootView, id);
      if (supportReport == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // buttons were found.
      return new FragmentSupportBinding((LinearLayout) rootView, supportCancel, supportReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
