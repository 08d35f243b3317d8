/*
 * Binds the home screen layout's views to typed, final fields so activity code can reach them
 * without repeated id lookups. Both inflate overloads end in bind, and bind can also be handed a
 * root that was inflated elsewhere. bind looks up each of the thirteen required children by id in
 * a fixed order and builds the binding only once all are found. The first one missing aborts with
 * a NullPointerException naming its resource.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

/**
 * Instances hold direct references to views captured at bind time. Fields are final, so a view
 * that is later replaced in the tree is not picked up here.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CoordinatorLayout so
   * callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final StyledButton errorRestart;

  @NonNull
  public final StyledTextView errorText;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final StyledTextView homeLabelDescription;

  @NonNull
  public final StyledTextView homeLabelTitle;

  @NonNull
  public final SwipeRefreshLayout homeLoading;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarMenu;

  @NonNull
  public final LinearLayout toolbarStreaks;

  @NonNull
  public final StyledTextView toolbarStreaksCount;

  @NonNull
  public final StyledButton toolbarWhatsFree;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor itself only stores references.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView errorIcon,
      @NonNull StyledButton errorRestart, @NonNull StyledTextView errorText,
      @NonNull LinearLayout errorView, @NonNull FrameLayout homeContainer,
      @NonNull StyledTextView homeLabelDescription, @NonNull StyledTextView homeLabelTitle,
      @NonNull SwipeRefreshLayout homeLoading, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarMenu, @NonNull LinearLayout toolbarStreaks,
      @NonNull StyledTextView toolbarStreaksCount, @NonNull StyledButton toolbarWhatsFree) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.errorRestart = errorRestart;
    this.errorText = errorText;
    this.errorView = errorView;
    this.homeContainer = homeContainer;
    this.homeLabelDescription = homeLabelDescription;
    this.homeLabelTitle = homeLabelTitle;
    this.homeLoading = homeLoading;
    this.toolbarBack = toolbarBack;
    this.toolbarMenu = toolbarMenu;
    this.toolbarStreaks = toolbarStreaks;
    this.toolbarStreaksCount = toolbarStreaksCount;
    this.toolbarWhatsFree = toolbarWhatsFree;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can give root layout params
    // that suit the parent without adding it. Attaching here would make inflate return the parent
    // instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced directly
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Every successful path ends in the return inside this block, so the code after it runs only
    // after a break, with id still holding the failed lookup. For example, if error_icon and
    // error_restart are found but error_text is not, id is R.id.error_text and the message names
    // that view.
    missingId: {
      // Lookups run in this fixed order. When several views are missing, only the first one in
      // this order is reported.
      id = R.id.error_icon;
      // findChildViewById returns null rather than throwing when nothing matches. Its generic
      // result is cast to the variable's type, so a view of another class under this id would fail
      // with ClassCastException.
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_restart;
      StyledButton errorRestart = ViewBindings.findChildViewById(rootView, id);
      if (errorRestart == null) {
        break missingId;
      }

      id = R.id.error_text;
      StyledTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.home_container;
      FrameLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.home_label_description;
      StyledTextView homeLabelDescription = ViewBindings.findChildViewById(rootView, id);
      if (homeLabelDescription == null) {
        break missingId;
      }

      id = R.id.home_label_title;
      StyledTextView homeLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeLabelTitle == null) {
        break missingId;
      }

      id = R.id.home_loading;
      SwipeRefreshLayout homeLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeLoading == null) {
        break missingId;
      }

      // R.id.toolbar_back is the same constant used by the menu and session bindings. The lookup
      // stays scoped to this rootView, so it only finds this layout's toolbar.
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_menu;
      ImageView toolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenu == null) {
        break missingId;
      }

      id = R.id.toolbar_streaks;
      LinearLayout toolbarStreaks = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStreaks == null) {
        break missingId;
      }

      id = R.id.toolbar_streaks_count;
      StyledTextView toolbarStreaksCount = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStreaksCount == null) {
        break missingId;
      }

      id = R.id.toolbar_whats_free;
      StyledButton toolbarWhatsFree = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhatsFree == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CoordinatorLayout. Any other root
      // passes every lookup and then fails here with ClassCastException.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, errorIcon, errorRestart,
          errorText, errorView, homeContainer, homeLabelDescription, homeLabelTitle, homeLoading,
          toolbarBack, toolbarMenu, toolbarStreaks, toolbarStreaksCount, toolbarWhatsFree);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: uk.co.telnetro.fiveMinPilates:id/error_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view is signalled by NullPointerException, not by a resources
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
