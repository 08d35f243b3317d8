/*
 * Binds reminders to rows showing the time formatted for the device's default locale and the
 * weekdays formatted by UiUtil, with edit and delete buttons routed to the listener. The enabled
 * flag is fixed at construction and applied to every row's buttons, so changing it means building
 * a new adapter.
 */
package uk.co.telnetro.fiveMinPilates.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;
import uk.co.telnetro.fiveMinPilates.databinding.ItemReminderBinding;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

/**
 * One row per custom reminder: time, weekdays, and edit and delete icons that work only while
 * enabled.
 */
public class RemindersAdapter extends RecyclerView.Adapter<RemindersAdapter.ViewHolder> {

    private final boolean enabled;
    private final List<Reminder> reminders;
    private final OnReminderSelected listener;

    public RemindersAdapter(boolean enabled, List<Reminder> reminders, OnReminderSelected listener) {
        this.enabled = enabled;
        this.reminders = reminders;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemReminderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Reminder reminder = reminders.get(position);
        // The time uses Locale.getDefault(), read at each bind, while the weekdays are formatted
        // from the row's context.
        holder.binding.reminderTime.setText(UiUtil.formatReminderTime(reminder.getTime(), Locale.getDefault()));
        holder.binding.reminderWeekdays.setText(UiUtil.formatReminderWeekdays(context, reminder.getWeekDays()));
        // Buttons are disabled rather than hidden; Android delivers no clicks to a disabled view,
        // so the listeners below fire only while enabled.
        holder.binding.reminderEdit.setEnabled(enabled);
        holder.binding.reminderDelete.setEnabled(enabled);
        // Both buttons are rebound on each bind, so a recycled row acts on the reminder it now
        // shows.
        holder.binding.reminderEdit.setOnClickListener(v -> listener.onEdit(reminder));
        holder.binding.reminderDelete.setOnClickListener(v -> listener.onDelete(reminder));
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemReminderBinding binding;

        ViewHolder(ItemReminderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnReminderSelected {
        void onEdit(Reminder reminder);

        void onDelete(Reminder reminder);
    }
}
