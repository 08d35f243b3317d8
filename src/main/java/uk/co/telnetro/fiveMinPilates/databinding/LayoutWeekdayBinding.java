/*
 * Binds seven check boxes, one per weekday, that sit under a shared root view. inflate attaches
 * the layout's views straight into a required parent and binds that parent as the root. bind
 * checks the IDs one at a time, in the order Friday, Monday, Saturday, Sunday, Thursday, Tuesday,
 * Wednesday, and stops at the first one that is absent. A binding is built only when all seven are
 * present, so callers can use every field without null checks.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import uk.co.telnetro.fiveMinPilates.R;

public final class LayoutWeekdayBinding implements ViewBinding {
  /**
   * The view given to bind; when created through inflate it is the parent the check boxes were
   * added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCheckBox weekdayFriday;

  @NonNull
  public final MaterialCheckBox weekdayMonday;

  @NonNull
  public final MaterialCheckBox weekdaySaturday;

  @NonNull
  public final MaterialCheckBox weekdaySunday;

  @NonNull
  public final MaterialCheckBox weekdayThursday;

  @NonNull
  public final MaterialCheckBox weekdayTuesday;

  @NonNull
  public final MaterialCheckBox weekdayWednesday;

  /**
   * Reached only from bind, after all seven boxes were found.
   */
  private LayoutWeekdayBinding(@NonNull View rootView, @NonNull MaterialCheckBox weekdayFriday,
      @NonNull MaterialCheckBox weekdayMonday, @NonNull MaterialCheckBox weekdaySaturday,
      @NonNull MaterialCheckBox weekdaySunday, @NonNull MaterialCheckBox weekdayThursday,
      @NonNull MaterialCheckBox weekdayTuesday, @NonNull MaterialCheckBox weekdayWednesday) {
    this.rootView = rootView;
    this.weekdayFriday = weekdayFriday;
    this.weekdayMonday = weekdayMonday;
    this.weekdaySaturday = weekdaySaturday;
    this.weekdaySunday = weekdaySunday;
    this.weekdayThursday = weekdayThursday;
    this.weekdayTuesday = weekdayTuesday;
    this.weekdayWednesday = weekdayWednesday;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeekdayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added to it directly and it becomes
    // the binding's root; there is no overload without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated boxes to parent before bind searches under it.
    inflater.inflate(R.layout.layout_weekday, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWeekdayBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it identifies the missing box.
    int id;
    // Leaving this block early means one lookup failed. For example, with Friday and Monday
    // present but Saturday absent, id stays R.id.weekday_saturday and that resource name appears
    // in the exception message.
    missingId: {
      id = R.id.weekday_friday;
      MaterialCheckBox weekdayFriday = ViewBindings.findChildViewById(rootView, id);
      if (weekdayFriday == null) {
        break missingId;
      }

      id = R.id.weekday_monday;
      MaterialCheckBox weekdayMonday = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMonday == null) {
        break missingId;
      }

      id = R.id.weekday_saturday;
      MaterialCheckBox weekdaySaturday = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySaturday == null) {
        break missingId;
      }

      id = R.id.weekday_sunday;
      MaterialCheckBox weekdaySunday = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySunday == null) {
        break missingId;
      }

      id = R.id.weekday_thursday;
      MaterialCheckBox weekdayThursday = ViewBindings.findChildViewById(rootView, id);
      if (weekdayThursday == null) {
        break missingId;
      }

      id = R.id.weekday_tuesday;
      MaterialCheckBox weekdayTuesday = ViewBindings.findChildViewById(rootView, id);
      if (weekdayTuesday == null) {
        break missingId;
      }

      id = R.id.weekday_wednesday;
      MaterialCheckBox weekdayWednesday = ViewBindings.findChildViewById(rootView, id);
      if (weekdayWednesday == null) {
        break missingId;
      }

      return new LayoutWeekdayBinding(rootView, weekdayFriday, weekdayMonday, weekdaySaturday,
          weekdaySunday, weekdayThursday, weekdayTuesday, weekdayWednesday);
    }
    // getResourceName maps the numeric ID to its readable name; this line is reached only when a
    // box is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
