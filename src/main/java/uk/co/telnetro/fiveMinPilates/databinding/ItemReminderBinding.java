/*
 * Binds the item_reminder layout, a LinearLayout row with styled texts for a time and weekdays and
 * two images named for edit and delete. inflate builds the row and defers to bind, which checks
 * the four children by id in a fixed order and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first id not found. Click handling and
 * text content are left to callers, which reach each view through the public fields.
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

public final class ItemReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reminderDelete;

  @NonNull
  public final ImageView reminderEdit;

  @NonNull
  public final StyledTextView reminderTime;

  @NonNull
  public final StyledTextView reminderWeekdays;

  private ItemReminderBinding(@NonNull LinearLayout rootView, @NonNull ImageView reminderDelete,
      @NonNull ImageView reminderEdit, @NonNull StyledTextView reminderTime,
      @NonNull StyledTextView reminderWeekdays) {
    this.rootView = rootView;
    this.reminderDelete = reminderDelete;
    this.reminderEdit = reminderEdit;
    this.reminderTime = reminderTime;
    this.reminderWeekdays = reminderWeekdays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row itself rather than the parent. parent supplies layout params
    // and must be non-null only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order is delete, edit, time, weekdays. For example, if only the weekdays text is missing,
    // three lookups succeed and the fourth break leaves id as the weekdays id.
    missingId: {
      id = R.id.reminder_delete;
      ImageView reminderDelete = ViewBindings.findChildViewById(rootView, id);
      if (reminderDelete == null) {
        break missingId;
      }

      id = R.id.reminder_edit;
      ImageView reminderEdit = ViewBindings.findChildViewById(rootView, id);
      if (reminderEdit == null) {
        break missingId;
      }

      id = R.id.reminder_time;
      StyledTextView reminderTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.reminder_weekdays;
      StyledTextView reminderWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (reminderWeekdays == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a LinearLayout.
      return new ItemReminderBinding((LinearLayout) rootView, reminderDelete, reminderEdit,
          reminderTime, reminderWeekdays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
