/*
 * Binds the item_language layout, giving direct access to a checkbox and a styled locale name text
 * in a LinearLayout row. The three-argument inflate builds the view, optionally adds it to a
 * parent, then relies on bind to look up both children by id. bind can also be called on a view
 * inflated elsewhere, as long as it has the same root type and ids.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox localeCheck;

  @NonNull
  public final StyledTextView localeName;

  private ItemLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox localeCheck, @NonNull StyledTextView localeName) {
    this.rootView = rootView;
    this.localeCheck = localeCheck;
    this.localeName = localeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root rather than the parent, which bind
    // needs because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.locale_check;
      // Each lookup is typed by its declared variable, so a view with this id but another class
      // fails with a ClassCastException, not the missing-view error.
      AppCompatCheckBox localeCheck = ViewBindings.findChildViewById(rootView, id);
      if (localeCheck == null) {
        break missingId;
      }

      id = R.id.locale_name;
      StyledTextView localeName = ViewBindings.findChildViewById(rootView, id);
      if (localeName == null) {
        break missingId;
      }

      return new ItemLanguageBinding((LinearLayout) rootView, localeCheck, localeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
