/*
 * Binds the session screen layout's container, SwipeRefreshLayout, back icon and two toolbar text
 * views to typed fields under a CoordinatorLayout root. Both inflate overloads delegate to bind,
 * which looks up the five views in a fixed order. bind builds the binding only when all five are
 * found and throws for the first one missing.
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

public final class ActivitySessionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout sessionContainer;

  @NonNull
  public final SwipeRefreshLayout sessionLoading;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final StyledTextView toolbarNext;

  @NonNull
  public final StyledTextView toolbarTitle;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private ActivitySessionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout sessionContainer, @NonNull SwipeRefreshLayout sessionLoading,
      @NonNull ImageView toolbarBack, @NonNull StyledTextView toolbarNext,
      @NonNull StyledTextView toolbarTitle) {
    this.rootView = rootView;
    this.sessionContainer = sessionContainer;
    this.sessionLoading = sessionLoading;
    this.toolbarBack = toolbarBack;
    this.toolbarNext = toolbarNext;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater apply parent-based layout params
    // while still returning the layout root. The root is attached below only on request, and a
    // non-null parent is then required.
    View root = inflater.inflate(R.layout.activity_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Only a break can reach the code after this block, because the final step inside it returns.
    // id therefore names the lookup that failed.
    missingId: {
      id = R.id.session_container;
      FrameLayout sessionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sessionContainer == null) {
        break missingId;
      }

      id = R.id.session_loading;
      SwipeRefreshLayout sessionLoading = ViewBindings.findChildViewById(rootView, id);
      if (sessionLoading == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // toolbar_next is a StyledTextView here rather than a button, so the layout must declare
      // that view type under this id, or the assignment throws ClassCastException.
      id = R.id.toolbar_next;
      StyledTextView toolbarNext = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNext == null) {
        break missingId;
      }

      // If only toolbar_title is missing, all earlier lookups succeed and the break leaves id as
      // R.id.toolbar_title for the message.
      id = R.id.toolbar_title;
      StyledTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout and fails with
      // ClassCastException otherwise.
      return new ActivitySessionBinding((CoordinatorLayout) rootView, sessionContainer,
          sessionLoading, toolbarBack, toolbarNext, toolbarTitle);
    }
    // The message gives the view's full resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
