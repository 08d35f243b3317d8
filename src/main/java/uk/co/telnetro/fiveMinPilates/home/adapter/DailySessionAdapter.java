/*
 * Lists the sessions of one Daily as RecyclerView rows, each titled with its date formatted for
 * the locale and marked with a completed, playable, unavailable or locked icon. A session counts
 * as accessible when the user has access, or when it falls on the free weekday and its key, built
 * by ConfigApi from the daily and session, is not in the locked set. Taps pass both the daily and
 * the tapped session to the listener.
 */
package uk.co.telnetro.fiveMinPilates.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.databinding.ItemDailySessionBinding;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Daily;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class DailySessionAdapter extends RecyclerView.Adapter<DailySessionAdapter.ViewHolder> {

    private final Daily daily;
    private final List<Session> sessions;
    private final Locale locale;
    private final int freeWeekday;
    private final OnDailySessionSelected listener;
    private final ConfigApi configApi;
    /**
     * Fetched once in the constructor, so keys added to the config's locked set later are not seen
     * by this adapter.
     */
    private final Set<String> dailyLockedSet;

    boolean hasAccess;

    public DailySessionAdapter(Daily daily, List<Session> sessions, Locale locale, int freeWeekday, ConfigApi configApi, OnDailySessionSelected listener) {
        this.daily = daily;
        this.sessions = sessions;
        this.locale = locale;
        this.freeWeekday = freeWeekday;
        this.configApi = configApi;
        this.listener = listener;
        this.dailyLockedSet = configApi.getDailyLockedSet();
    }

    public void updateAccess(boolean hasAccess) {
        this.hasAccess = hasAccess;
    }

    @NonNull
    @Override
    public DailySessionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemDailySessionBinding binding = ItemDailySessionBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DailySessionAdapter.ViewHolder holder, int position) {
        Session session = sessions.get(position);
        boolean isCompleted = session.isCompleted();
        boolean isToday = session.isToday();
        // A session is treated as future only when isBefore() and isToday() are both false.
        boolean isFuture = !session.isBefore() && !isToday;
        Calendar dailyTime = Calendar.getInstance();
        dailyTime.setTimeInMillis(session.getDailyTime());
        // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to Calendar.SATURDAY (7), and freeWeekday is
        // compared in that numbering.
        int weekday = dailyTime.get(Calendar.DAY_OF_WEEK);
        String key = configApi.getDailyLockedKey(daily, session);
        boolean isLocked = dailyLockedSet.contains(key);
        boolean isFree = weekday == freeWeekday;
        boolean hasFree = isFree && !isLocked;
        // This local shadows the field. Example: without purchase, a Wednesday session counts as
        // accessible when freeWeekday is Calendar.WEDNESDAY and its key is not in the locked set.
        boolean hasAccess = this.hasAccess || hasFree;

        holder.title.setText(UiUtil.formatDaily(dailyTime, locale));
        // Completion decides first. Otherwise an accessible future session shows the unavailable
        // icon, an accessible past or current one shows unplayed, and any session without access
        // shows locked.
        int icon = isCompleted ?
                R.drawable.ic_day_completed : hasAccess ?
                isFuture ? R.drawable.ic_day_unavailable :
                        R.drawable.ic_day_unplayed
                : R.drawable.ic_day_locked;
        holder.icon.setImageResource(icon);

        // The tap is forwarded whatever the icon, so locked and future sessions also reach the
        // listener.
        holder.itemView.setOnClickListener(v -> {
            if (this.listener == null) {
                return;
            }
            this.listener.onSelected(daily, session);
        });
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final ImageView icon;

        ViewHolder(ItemDailySessionBinding binding) {
            super(binding.getRoot());
            this.title = binding.itemDailySessionTitle;
            this.icon = binding.itemDailySessionIcon;
        }
    }

    public interface OnDailySessionSelected {
        void onSelected(Daily daily, Session session);
    }
}
