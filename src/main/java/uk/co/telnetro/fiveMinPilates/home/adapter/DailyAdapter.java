/*
 * Shows Daily entries as RecyclerView rows with a title, an image resolved through UiUtil from the
 * daily's image value, and a description. When the user lacks access and the daily has free days,
 * the description gets an extra sentence naming the free weekday in the adapter's locale. Tapping
 * a row passes its Daily to the OnDailySelected callback when one is set.
 */
package uk.co.telnetro.fiveMinPilates.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.databinding.ItemDailyBinding;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Daily;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class DailyAdapter extends RecyclerView.Adapter<DailyAdapter.ViewHolder> {

    private final List<Daily> dailies;
    private final OnDailySelected listener;
    private final Locale locale;
    /**
     * Read only while binding, so a change made through updateAccess reaches a row only when that
     * row is next bound.
     */
    private boolean hasAccess;

    public DailyAdapter(List<Daily> dailies, Locale locale, OnDailySelected onSelected) {

        this.dailies = dailies;
        this.locale = locale;
        this.listener = onSelected;
    }

    public void updateAccess(boolean hasAccess) {
        this.hasAccess = hasAccess;
    }

    @NonNull
    @Override
    public DailyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemDailyBinding binding = ItemDailyBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyAdapter.ViewHolder holder, int position) {
        // The row view's context serves both the image lookup and the string resource below.
        Context context = holder.itemView.getContext();
        Daily daily = dailies.get(position);
        holder.title.setText(daily.getTitle());
        holder.image.setImageResource(UiUtil.getDailyImage(context, daily.getImage()));
        String description = daily.getDescription();
        // Example: with no access and getFreeDays() of 3, the text becomes the description, then
        // ". ", then free_session_every filled with the day name UiUtil.getDayOfWeek gives for 3
        // in this locale. With access, or with a value of 0 or less, the stored description is
        // shown unchanged.
        if (!hasAccess) {
            if (daily.getFreeDays() > 0) {
                description = description.concat(". ").concat(context.getString(R.string.free_session_every, UiUtil.getDayOfWeek(daily.getFreeDays(), locale)));
            }
        }
        holder.description.setText(description);
        holder.itemView.setOnClickListener(v -> {
            if (this.listener == null) {
                return;
            }
            this.listener.onSelected(daily);
        });
    }

    @Override
    public int getItemCount() {
        return dailies.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final ImageView image;
        private final TextView description;

        ViewHolder(ItemDailyBinding binding) {
            super(binding.getRoot());
            this.title = binding.itemDailyTitle;
            this.image = binding.itemDailyImage;
            this.description = binding.itemDailyDescription;
        }
    }

    public interface OnDailySelected {
        void onSelected(Daily daily);
    }
}
