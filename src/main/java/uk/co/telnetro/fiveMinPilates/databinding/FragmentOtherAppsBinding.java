/*
 * Binds a layout with no child views looked up by id: the binding holds only its LinearLayout
 * root. bind makes no lookups; it checks the root for null and casts it. inflate on
 * R.layout.fragment_other_apps therefore succeeds whenever that root is a LinearLayout.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.telnetro.fiveMinPilates.R;

public final class FragmentOtherAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentOtherAppsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherAppsBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this check is the only guard; it throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentOtherAppsBinding((LinearLayout) rootView);
  }
}
