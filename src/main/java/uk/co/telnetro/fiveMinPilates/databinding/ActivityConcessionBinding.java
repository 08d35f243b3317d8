/*
 * View binding for the concession screen. inflate loads R.layout.activity_concession and passes
 * the root to bind. bind looks up a content container, a swipe-refresh view and the two toolbar
 * views in that order. It wraps them with the CoordinatorLayout root only if all four are present.
 * The first lookup that returns null ends the search, and bind throws a NullPointerException
 * naming that id. This way no instance ever holds a null field.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class ActivityConcessionBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose covariant return type gives callers a
   * CoordinatorLayout without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout concessionContainer;

  @NonNull
  public final SwipeRefreshLayout concessionLoading;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final StyledTextView toolbarTitle;

  /**
   * Private; bind is the only caller, and it calls only after every lookup has returned non-null.
   */
  private ActivityConcessionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout concessionContainer, @NonNull SwipeRefreshLayout concessionLoading,
      @NonNull ImageView toolbarBack, @NonNull StyledTextView toolbarTitle) {
    this.rootView = rootView;
    this.concessionContainer = concessionContainer;
    this.concessionLoading = concessionLoading;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConcessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConcessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so that it returns the layout root itself rather than the
    // parent; attaching, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.activity_concession, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConcessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out to the exception below with id still set. Only success returns
    // from within.
    missingId: {
      id = R.id.concession_container;
      FrameLayout concessionContainer = ViewBindings.findChildViewById(rootView, id);
      if (concessionContainer == null) {
        break missingId;
      }

      id = R.id.concession_loading;
      SwipeRefreshLayout concessionLoading = ViewBindings.findChildViewById(rootView, id);
      if (concessionLoading == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      StyledTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // A layout whose root is not a CoordinatorLayout fails here with ClassCastException, after
      // all four lookups have passed.
      return new ActivityConcessionBinding((CoordinatorLayout) rootView, concessionContainer,
          concessionLoading, toolbarBack, toolbarTitle);
    }
    // Only reached after a break, so id names the missing view, for example a layout without
    // toolbar_title gives a message ending in id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
