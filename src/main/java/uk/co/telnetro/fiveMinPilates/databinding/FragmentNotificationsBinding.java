/*
 * Holds direct references to the views of the notifications layout, so callers reach the three
 * switches, the reminder list and its controls without repeated lookups. An instance is built only
 * by bind, either directly or through inflate, which first turns R.layout.fragment_notifications
 * into a view tree. bind finds each required child by id and throws if any is absent. Every field
 * is final and set once in the private constructor, so an instance refers to one fixed tree for
 * its whole life.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the tree; bind casts the view it is given to this type, so a
   * root of any other type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationFreeContent;

  @NonNull
  public final SwitchCompat notificationFreeSwitch;

  @NonNull
  public final SwitchCompat notificationMotivationSwitch;

  @NonNull
  public final SwitchCompat notificationStreakSwitch;

  @NonNull
  public final ImageView notificationsAddReminder;

  @NonNull
  public final StyledButton notificationsCustomize;

  /**
   * Only the view is stored; nothing here sets an adapter or layout manager, so the caller must
   * supply them before rows appear.
   */
  @NonNull
  public final RecyclerView notificationsReminders;

  @NonNull
  public final LinearLayout notificationsRemindersView;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationFreeContent, @NonNull SwitchCompat notificationFreeSwitch,
      @NonNull SwitchCompat notificationMotivationSwitch,
      @NonNull SwitchCompat notificationStreakSwitch, @NonNull ImageView notificationsAddReminder,
      @NonNull StyledButton notificationsCustomize, @NonNull RecyclerView notificationsReminders,
      @NonNull LinearLayout notificationsRemindersView) {
    this.rootView = rootView;
    this.notificationFreeContent = notificationFreeContent;
    this.notificationFreeSwitch = notificationFreeSwitch;
    this.notificationMotivationSwitch = notificationMotivationSwitch;
    this.notificationStreakSwitch = notificationStreakSwitch;
    this.notificationsAddReminder = notificationsAddReminder;
    this.notificationsCustomize = notificationsCustomize;
    this.notificationsReminders = notificationsReminders;
    this.notificationsRemindersView = notificationsRemindersView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflated root, not the parent, is what
    // reaches bind; parent only supplies layout params. Attaching is done below, and a null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, for the exception message.
    int id;
    // Each step assigns id before its lookup and breaks out of missingId on null, so the first
    // missing view in this order is the only one reported. For example, if both the free switch
    // and the streak switch are absent, only notification_free_switch is named.
    missingId: {
      id = R.id.notification_free_content;
      LinearLayout notificationFreeContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationFreeContent == null) {
        break missingId;
      }

      id = R.id.notification_free_switch;
      SwitchCompat notificationFreeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationFreeSwitch == null) {
        break missingId;
      }

      id = R.id.notification_motivation_switch;
      SwitchCompat notificationMotivationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationMotivationSwitch == null) {
        break missingId;
      }

      id = R.id.notification_streak_switch;
      SwitchCompat notificationStreakSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationStreakSwitch == null) {
        break missingId;
      }

      id = R.id.notifications_add_reminder;
      ImageView notificationsAddReminder = ViewBindings.findChildViewById(rootView, id);
      if (notificationsAddReminder == null) {
        break missingId;
      }

      id = R.id.notifications_customize;
      StyledButton notificationsCustomize = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCustomize == null) {
        break missingId;
      }

      id = R.id.notifications_reminders;
      RecyclerView notificationsReminders = ViewBindings.findChildViewById(rootView, id);
      if (notificationsReminders == null) {
        break missingId;
      }

      id = R.id.notifications_reminders_view;
      LinearLayout notificationsRemindersView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRemindersView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every argument is non-null.
      return new FragmentNotificationsBinding((LinearLayout) rootView, notificationFreeContent,
          notificationFreeSwitch, notificationMotivationSwitch, notificationStreakSwitch,
          notificationsAddReminder, notificationsCustomize, notificationsReminders,
          notificationsRemindersView);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
