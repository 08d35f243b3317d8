/*
 * Inflates or wraps the reminder-time dialog layout and holds typed references to its two
 * WheelVerticalView children, a StyledButton and a WeekdayView. Both inflate overloads end in
 * bind, and bind can also be called on a view inflated elsewhere; it resolves every required
 * child, so it either returns an instance with all four fields filled or throws.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.weekday.WeekdayView;
import uk.co.telnetro.fiveMinPilates.ui.wheel.WheelVerticalView;

public final class DialogReminderTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelVerticalView dialogReminderHour;

  @NonNull
  public final WheelVerticalView dialogReminderMinute;

  @NonNull
  public final StyledButton dialogReminderSave;

  @NonNull
  public final WeekdayView dialogReminderWeekdays;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private DialogReminderTimeBinding(@NonNull FrameLayout rootView,
      @NonNull WheelVerticalView dialogReminderHour, @NonNull WheelVerticalView dialogReminderMinute,
      @NonNull StyledButton dialogReminderSave, @NonNull WeekdayView dialogReminderWeekdays) {
    this.rootView = rootView;
    this.dialogReminderHour = dialogReminderHour;
    this.dialogReminderMinute = dialogReminderMinute;
    this.dialogReminderSave = dialogReminderSave;
    this.dialogReminderWeekdays = dialogReminderWeekdays;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_reminder_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderTimeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_reminder_hour;
      // Example: if the hour wheel is found but the minute wheel is not, id still holds
      // R.id.dialog_reminder_minute when the block is left. The save and weekday lookups never
      // run, and the message names the minute id.
      WheelVerticalView dialogReminderHour = ViewBindings.findChildViewById(rootView, id);
      if (dialogReminderHour == null) {
        break missingId;
      }

      id = R.id.dialog_reminder_minute;
      WheelVerticalView dialogReminderMinute = ViewBindings.findChildViewById(rootView, id);
      if (dialogReminderMinute == null) {
        break missingId;
      }

      id = R.id.dialog_reminder_save;
      StyledButton dialogReminderSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogReminderSave == null) {
        break missingId;
      }

      id = R.id.dialog_reminder_weekdays;
      WeekdayView dialogReminderWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (dialogReminderWeekdays == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; a root of another type fails here
      // with ClassCastException.
      return new DialogReminderTimeBinding((FrameLayout) rootView, dialogReminderHour,
          dialogReminderMinute, dialogReminderSave, dialogReminderWeekdays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
