/*
 * Binds locale packs to language rows, taking each name and tick straight from the pack, and hands
 * the tapped pack to an optional listener; the adapter keeps no selection state of its own.
 */
package uk.co.telnetro.fiveMinPilates.menu.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.locale.LocalePack;
import uk.co.telnetro.fiveMinPilates.databinding.ItemLanguageBinding;

/**
 * One row per language, ticked when it is the chosen one.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    private final List<LocalePack> packs;
    private final OnLanguageSelected listener;

    public LanguageAdapter(List<LocalePack> packs, OnLanguageSelected listener) {
        this.packs = packs;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocalePack pack = packs.get(position);
        holder.binding.localeName.setText(pack.getName());
        // Set on every bind, both ways, so a recycled row never keeps another pack's tick; a new
        // choice appears only after the packs change and the rows are rebound.
        holder.binding.localeCheck.setChecked(pack.isSelected());
        // A null listener leaves taps ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onSelected(pack);
        });
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemLanguageBinding binding;

        ViewHolder(ItemLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnLanguageSelected {
        void onSelected(LocalePack pack);
    }
}
