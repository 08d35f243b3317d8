/*
 * Wraps the item_daily_session layout so callers reach its icon image and styled title as fields
 * rather than searching the view tree. Both inflate overloads build the layout and pass its root
 * to bind, which resolves each child by id once and keeps them in final fields with the root. A
 * missing child stops construction with the resource name of that id.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class ItemDailySessionBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to LinearLayout, so a layout with another root type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDailySessionIcon;

  @NonNull
  public final StyledTextView itemDailySessionTitle;

  private ItemDailySessionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemDailySessionIcon, @NonNull StyledTextView itemDailySessionTitle) {
    this.rootView = rootView;
    this.itemDailySessionIcon = itemDailySessionIcon;
    this.itemDailySessionTitle = itemDailySessionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailySessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailySessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item itself instead of the parent, while a given
    // parent still supplies layout params. Attachment is left to addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_daily_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailySessionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_daily_session_icon;
      ImageView itemDailySessionIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDailySessionIcon == null) {
        break missingId;
      }

      id = R.id.item_daily_session_title;
      StyledTextView itemDailySessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDailySessionTitle == null) {
        break missingId;
      }

      return new ItemDailySessionBinding((LinearLayout) rootView, itemDailySessionIcon,
          itemDailySessionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
