/*
 * View binding for the account screen. inflate loads R.layout.activity_account and passes the
 * result to bind. bind finds four child views by id and wraps them, together with the
 * CoordinatorLayout root, in final fields. Both inflate overloads end in bind, so every instance
 * has passed the same presence checks. A missing child makes bind throw a NullPointerException
 * that names the first absent id, rather than leaving a null field.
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

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout accountContainer;

  @NonNull
  public final SwipeRefreshLayout accountLoading;

  @NonNull
  public final StyledTextView accountSignOut;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final StyledTextView toolbarTitle;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private ActivityAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout accountContainer, @NonNull SwipeRefreshLayout accountLoading,
      @NonNull StyledTextView accountSignOut, @NonNull ImageView toolbarBack,
      @NonNull StyledTextView toolbarTitle) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountLoading = accountLoading;
    this.accountSignOut = accountSignOut;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gets no root to build layout params from, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the inflater returns the layout's own
    // root, which bind needs; a given parent is still used for layout params.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Only the fully successful path returns from inside this block. Leaving it by break means a
    // lookup failed, with id still set to that view's id.
    missingId: {
      id = R.id.account_container;
      FrameLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.account_loading;
      SwipeRefreshLayout accountLoading = ViewBindings.findChildViewById(rootView, id);
      if (accountLoading == null) {
        break missingId;
      }

      id = R.id.account_sign_out;
      StyledTextView accountSignOut = ViewBindings.findChildViewById(rootView, id);
      if (accountSignOut == null) {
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

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAccountBinding((CoordinatorLayout) rootView, accountContainer,
          accountLoading, accountSignOut, toolbarBack, toolbarTitle);
    }
    // getResourceName gives the full name in the form package:id/entry, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
