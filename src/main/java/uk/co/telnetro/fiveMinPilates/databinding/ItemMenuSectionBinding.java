/*
 * Binds the item_menu_section layout: a LinearLayout holding a section title and a nested
 * RecyclerView. inflate creates the view and hands it to bind, which resolves both children by id
 * in a fixed order. It returns a binding only when both exist; otherwise it throws with the
 * resource name of the first absent one.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class ItemMenuSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here, so the caller
   * supplies them.
   */
  @NonNull
  public final RecyclerView menuSectionRecycle;

  @NonNull
  public final StyledTextView menuSectionTitle;

  private ItemMenuSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView menuSectionRecycle, @NonNull StyledTextView menuSectionTitle) {
    this.rootView = rootView;
    this.menuSectionRecycle = menuSectionRecycle;
    this.menuSectionTitle = menuSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used and the view is not attached, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The list is checked before the title, so with both missing the exception reports the
      // list's id.
      id = R.id.menu_section_recycle;
      RecyclerView menuSectionRecycle = ViewBindings.findChildViewById(rootView, id);
      if (menuSectionRecycle == null) {
        break missingId;
      }

      id = R.id.menu_section_title;
      StyledTextView menuSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuSectionTitle == null) {
        break missingId;
      }

      return new ItemMenuSectionBinding((LinearLayout) rootView, menuSectionRecycle,
          menuSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
