/*
 * Lets the user turn motivation, free content and streak notifications on or off and manage
 * reminder times. NotificationsViewModel publishes a NotificationsState, and the observer copies
 * it onto the switches and onto either the reminders list or a customize prompt. Switch changes
 * reach onCheckedChanged, and edits and deletes arrive from RemindersAdapter through onEdit and
 * onDelete. Times chosen in ReminderTimeDialog come back as a fragment result that is saved with
 * patch. fetch loads the first state once all of this is wired.
 */
package uk.co.telnetro.fiveMinPilates.menu.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationContentType;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentNotificationsBinding;
import uk.co.telnetro.fiveMinPilates.menu.adapter.RemindersAdapter;
import uk.co.telnetro.fiveMinPilates.menu.notifications.dialog.ReminderTimeDialog;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class NotificationsFragment extends Hilt_NotificationsFragment
        implements CompoundButton.OnCheckedChangeListener, RemindersAdapter.OnReminderSelected {

    NotificationsViewModel viewModel;
    FragmentNotificationsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment rather than the activity, so this ViewModel is not shared with
        // other screens.
        viewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);

        viewModel.getNotificationsState().observe(getViewLifecycleOwner(), state -> {
            final boolean motivation = state.isMotivation();
            final boolean freeContent = state.isFreeContent();
            final boolean streak = state.isStreak();

            Logger.i(
                    "Notifications state obtained. Motivation: %s. Free: %s. Streak: %s. Reminders: %d",
                    motivation, freeContent, streak, state.getReminders().size()
            );

            // Listeners are detached while syncing, so the programmatic setChecked calls below do
            // not feed back into onCheckedChanged and updateNotifications, which would publish
            // state again.
            setChangeListener(null);
            if (binding.notificationMotivationSwitch.isChecked() != motivation)
                binding.notificationMotivationSwitch.setChecked(motivation);
            if (binding.notificationFreeSwitch.isChecked() != freeContent)
                binding.notificationFreeSwitch.setChecked(freeContent);
            if (binding.notificationStreakSwitch.isChecked() != streak)
                binding.notificationStreakSwitch.setChecked(streak);
            binding.notificationFreeContent.setVisibility(
                    state.isShowFreeContent() ? View.VISIBLE : View.GONE
            );
            setChangeListener(this);

            if (state.hasReminders()) {
                binding.notificationsCustomize.setVisibility(View.GONE);
                binding.notificationsRemindersView.setVisibility(View.VISIBLE);
                // With motivation off, the reminder list and the add button are dimmed to 0.4
                // alpha and disabled; with it on, they return to full opacity.
                binding.notificationsReminders.animate()
                        .alpha(motivation ? 1 : 0.4f).start();
                binding.notificationsAddReminder.animate()
                        .alpha(motivation ? 1 : 0.4f).start();
                binding.notificationsRemindersView.setEnabled(motivation);
                binding.notificationsAddReminder.setEnabled(motivation);
                binding.notificationsReminders.setLayoutManager(new LinearLayoutManager(requireContext()));
                // A new adapter is built on each emission from the current motivation flag and
                // reminder list, with this fragment as the edit and delete callback.
                binding.notificationsReminders.setAdapter(
                        new RemindersAdapter(
                                motivation,
                                state.getReminders(),
                                this
                        )
                );
                binding.notificationsAddReminder.setOnClickListener(
                        v -> ReminderTimeDialog.present(requireActivity(), null)
                );
            } else {
                binding.notificationsRemindersView.setVisibility(View.GONE);
                binding.notificationsCustomize.setVisibility(View.VISIBLE);
                // Without reminders, the customize prompt follows the same dimming and disabling
                // rule and opens the same dialog.
                binding.notificationsCustomize.animate()
                        .alpha(motivation ? 1 : 0.4f).start();
                binding.notificationsCustomize.setEnabled(motivation);
                binding.notificationsCustomize.setOnClickListener(
                        v -> ReminderTimeDialog.present(requireActivity(), null)
                );
            }
        });

        // Receives results posted to the parent fragment manager under REMINDER_RQ_KEY, with
        // delivery tied to this fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener(
                ReminderTimeDialog.REMINDER_RQ_KEY,
                this,
                (requestKey, result) -> {
                    // The reminder is read from the bundle under Reminder's canonical class name,
                    // so the sender must use that same key.
                    Reminder reminder = result.getParcelable(Reminder.class.getCanonicalName());
                    viewModel.patch(reminder);
                }
        );

        viewModel.fetch();

        return binding.getRoot();
    }

    @Override
    public void onEdit(Reminder reminder) {
        ReminderTimeDialog.present(requireActivity(), reminder);
    }

    @Override
    public void onDelete(Reminder reminder) {
        viewModel.delete(reminder);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
        // Turning a switch on without notification permission is reverted. Because the listener is
        // still attached, setChecked(false) re-enters this method with state false, which records
        // the type as disabled before checkNotificationsAllowed runs.
        if (state && !AppUtils.areNotificationsAllowed(requireContext())) {
            compoundButton.setChecked(false);
            checkNotificationsAllowed();
            return;
        }

        // The switch id selects the content type, and any other id is ignored.
        final int id = compoundButton.getId();

        if (id == R.id.notification_motivation_switch) {
            viewModel.updateNotifications(NotificationContentType.MOTIVATION, state);
        } else if (id == R.id.notification_free_switch) {
            viewModel.updateNotifications(NotificationContentType.FREE_CONTENT, state);
        } else if (id == R.id.notification_streak_switch) {
            viewModel.updateNotifications(NotificationContentType.STREAK, state);
        }
    }

    /**
     * Called with null to mute the three switches and with this fragment to reconnect them.
     */
    private void setChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        binding.notificationMotivationSwitch.setOnCheckedChangeListener(listener);
        binding.notificationFreeSwitch.setOnCheckedChangeListener(listener);
        binding.notificationStreakSwitch.setOnCheckedChangeListener(listener);
    }
}
