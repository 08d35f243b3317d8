/*
 * Binds the menu layout's five required child views, including the RecyclerView list and two
 * FrameLayout containers, to typed fields under a CoordinatorLayout root. The inflate overloads
 * delegate to bind, which finds each view by id in order. bind returns a binding only when all
 * five exist; otherwise it throws for the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final FrameLayout menuTabletContainer;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final StyledTextView toolbarTitle;

  /**
   * Reachable only from bind, so each stored view has been found and type-checked before
   * construction.
   */
  private ActivityMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout menuContainer, @NonNull RecyclerView menuList,
      @NonNull FrameLayout menuTabletContainer, @NonNull ImageView toolbarBack,
      @NonNull StyledTextView toolbarTitle) {
    this.rootView = rootView;
    this.menuContainer = menuContainer;
    this.menuList = menuList;
    this.menuTabletContainer = menuTabletContainer;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own root while still taking
    // layout params from a non-null parent. The manual addView below does the attaching, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The return at the end of the block is the only normal exit, so falling past it means a
    // lookup failed and id names that view. For example, if menu_container and menu_list exist but
    // menu_tablet_container does not, the message names menu_tablet_container.
    missingId: {
      id = R.id.menu_container;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // This container is required like the others: a layout variant without menu_tablet_container
      // makes bind throw rather than leave the field null.
      id = R.id.menu_tablet_container;
      FrameLayout menuTabletContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuTabletContainer == null) {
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

      // The root must be a CoordinatorLayout, or this cast throws after all lookups have
      // succeeded.
      return new ActivityMenuBinding((CoordinatorLayout) rootView, menuContainer, menuList,
          menuTabletContainer, toolbarBack, toolbarTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
