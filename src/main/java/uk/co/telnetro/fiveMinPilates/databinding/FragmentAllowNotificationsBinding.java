/*
 * Binds a LinearLayout-rooted layout to its two required children, a StyledButton and a
 * StyledTextView. inflate builds the tree and passes it to bind, which looks both up by id and
 * throws if either is absent. A returned instance therefore always holds both references.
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
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class FragmentAllowNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyledButton allowNotificationsBegin;

  @NonNull
  public final StyledTextView boardingTitle;

  /**
   * Private, so construction happens only in bind, after both lookups have succeeded.
   */
  private FragmentAllowNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull StyledButton allowNotificationsBegin, @NonNull StyledTextView boardingTitle) {
    this.rootView = rootView;
    this.allowNotificationsBegin = allowNotificationsBegin;
    this.boardingTitle = boardingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllowNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllowNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done by addView when
    // requested.
    View root = inflater.inflate(R.layout.fragment_allow_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllowNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.allow_notifications_begin;
      // If the button is missing, the break leaves id at R.id.allow_notifications_begin and
      // boarding_title is never searched for. If only the title is missing, the message names
      // boarding_title instead.
      StyledButton allowNotificationsBegin = ViewBindings.findChildViewById(rootView, id);
      if (allowNotificationsBegin == null) {
        break missingId;
      }

      id = R.id.boarding_title;
      StyledTextView boardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardingTitle == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a root of any other view type raises
      // ClassCastException.
      return new FragmentAllowNotificationsBinding((LinearLayout) rootView, allowNotificationsBegin,
          boardingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
