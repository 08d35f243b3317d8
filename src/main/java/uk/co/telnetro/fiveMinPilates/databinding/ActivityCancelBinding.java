/*
 * View binding for the cancellation screen. inflate loads R.layout.activity_cancel and hands the
 * root to bind. bind finds fourteen child views by id, from six answer buttons through to the
 * toolbar back button, and keeps them as final fields. cancelBase is filled from the root itself.
 * Lookups run in a fixed order and stop at the first absent view, whose id is named in the
 * NullPointerException. Because of that order, a layout missing several views reports only the
 * earliest one.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledEditText;

public final class ActivityCancelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The six answer buttons are checked in numeric order, so if several are absent the
   * lowest-numbered one is reported.
   */
  @NonNull
  public final StyledButton cancelAnswer1;

  @NonNull
  public final StyledButton cancelAnswer2;

  @NonNull
  public final StyledButton cancelAnswer3;

  @NonNull
  public final StyledButton cancelAnswer4;

  @NonNull
  public final StyledButton cancelAnswer5;

  @NonNull
  public final StyledButton cancelAnswer6;

  /**
   * Filled by casting the root, not by a lookup, so it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout cancelBase;

  @NonNull
  public final LinearLayout cancelFinal;

  @NonNull
  public final StyledButton cancelNextBtn;

  @NonNull
  public final LinearLayout cancelOther;

  @NonNull
  public final StyledEditText cancelOtherEdit;

  @NonNull
  public final ScrollView cancelQuestions;

  @NonNull
  public final StyledButton cancelRedirectBtn;

  @NonNull
  public final SwipeRefreshLayout cancelRefresh;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Private, so instances come only from bind, after all fourteen lookups have succeeded.
   */
  private ActivityCancelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StyledButton cancelAnswer1, @NonNull StyledButton cancelAnswer2,
      @NonNull StyledButton cancelAnswer3, @NonNull StyledButton cancelAnswer4,
      @NonNull StyledButton cancelAnswer5, @NonNull StyledButton cancelAnswer6,
      @NonNull CoordinatorLayout cancelBase, @NonNull LinearLayout cancelFinal,
      @NonNull StyledButton cancelNextBtn, @NonNull LinearLayout cancelOther,
      @NonNull StyledEditText cancelOtherEdit, @NonNull ScrollView cancelQuestions,
      @NonNull StyledButton cancelRedirectBtn, @NonNull SwipeRefreshLayout cancelRefresh,
      @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.cancelAnswer1 = cancelAnswer1;
    this.cancelAnswer2 = cancelAnswer2;
    this.cancelAnswer3 = cancelAnswer3;
    this.cancelAnswer4 = cancelAnswer4;
    this.cancelAnswer5 = cancelAnswer5;
    this.cancelAnswer6 = cancelAnswer6;
    this.cancelBase = cancelBase;
    this.cancelFinal = cancelFinal;
    this.cancelNextBtn = cancelNextBtn;
    this.cancelOther = cancelOther;
    this.cancelOtherEdit = cancelOtherEdit;
    this.cancelQuestions = cancelQuestions;
    this.cancelRedirectBtn = cancelRedirectBtn;
    this.cancelRefresh = cancelRefresh;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout's root, which bind
    // casts and searches. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_cancel, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Falling out of this block by break means one lookup failed, with id still holding its value.
    // A full run returns from inside.
    missingId: {
      id = R.id.cancel_answer_1;
      StyledButton cancelAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnswer1 == null) {
        break missingId;
      }

      id = R.id.cancel_answer_2;
      StyledButton cancelAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnswer2 == null) {
        break missingId;
      }

      id = R.id.cancel_answer_3;
      StyledButton cancelAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnswer3 == null) {
        break missingId;
      }

      id = R.id.cancel_answer_4;
      StyledButton cancelAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnswer4 == null) {
        break missingId;
      }

      id = R.id.cancel_answer_5;
      StyledButton cancelAnswer5 = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnswer5 == null) {
        break missingId;
      }

      id = R.id.cancel_answer_6;
      StyledButton cancelAnswer6 = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnswer6 == null) {
        break missingId;
      }

      // No lookup or null check: findChildViewById searches only the root's descendants, so the
      // root's own id could not be found that way. A root that is not a CoordinatorLayout throws
      // ClassCastException here, before the later lookups run.
      CoordinatorLayout cancelBase = (CoordinatorLayout) rootView;

      id = R.id.cancel_final;
      LinearLayout cancelFinal = ViewBindings.findChildViewById(rootView, id);
      if (cancelFinal == null) {
        break missingId;
      }

      id = R.id.cancel_next_btn;
      StyledButton cancelNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelNextBtn == null) {
        break missingId;
      }

      id = R.id.cancel_other;
      LinearLayout cancelOther = ViewBindings.findChildViewById(rootView, id);
      if (cancelOther == null) {
        break missingId;
      }

      // Looked up after its container cancelOther, but each lookup searches the whole tree under
      // the root independently, so nesting does not affect the result.
      id = R.id.cancel_other_edit;
      StyledEditText cancelOtherEdit = ViewBindings.findChildViewById(rootView, id);
      if (cancelOtherEdit == null) {
        break missingId;
      }

      id = R.id.cancel_questions;
      ScrollView cancelQuestions = ViewBindings.findChildViewById(rootView, id);
      if (cancelQuestions == null) {
        break missingId;
      }

      id = R.id.cancel_redirect_btn;
      StyledButton cancelRedirectBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelRedirectBtn == null) {
        break missingId;
      }

      id = R.id.cancel_refresh;
      SwipeRefreshLayout cancelRefresh = ViewBindings.findChildViewById(rootView, id);
      if (cancelRefresh == null) {
        break missingId;
      }

      // toolbar_back is the same id name the other screen bindings use, but the search is limited
      // to this layout's tree.
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as cancelBase, so both fields refer to
      // the same view.
      return new ActivityCancelBinding((CoordinatorLayout) rootView, cancelAnswer1, cancelAnswer2,
          cancelAnswer3, cancelAnswer4, cancelAnswer5, cancelAnswer6, cancelBase, cancelFinal,
          cancelNextBtn, cancelOther, cancelOtherEdit, cancelQuestions, cancelRedirectBtn,
          cancelRefresh, toolbarBack);
    }
    // Reached only through a break, so id holds the first view that was not found; getResourceName
    // turns it into a package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
