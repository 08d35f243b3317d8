/*
 * Renders a two-level menu: the outer adapter binds each MenuSection to a row holding a title and
 * its own RecyclerView, and on each bind installs a fresh inner ItemsAdapter over that section's
 * MenuType entries. The same OnMenuSelectListener is passed down to every inner adapter, so a tap
 * in any section reaches one listener with the tapped MenuType. Entry titles are resolved from the
 * row's context at bind time.
 */
package uk.co.telnetro.fiveMinPilates.menu.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

import uk.co.telnetro.fiveMinPilates.databinding.ItemMenuBinding;
import uk.co.telnetro.fiveMinPilates.databinding.ItemMenuSectionBinding;
import uk.co.telnetro.fiveMinPilates.menu.entity.MenuSection;
import uk.co.telnetro.fiveMinPilates.menu.entity.MenuType;

/**
 * One row per menu section: its title above a nested list of its entries.
 */
public class MenuSectionAdapter extends RecyclerView.Adapter<MenuSectionAdapter.ViewHolder> {

    /**
     * A LinkedList, so get(position) in onBindViewHolder walks the list from the nearer end.
     */
    private final LinkedList<MenuSection> sections;
    private final OnMenuSelectListener listener;

    public MenuSectionAdapter(LinkedList<MenuSection> sections, OnMenuSelectListener listener) {
        this.sections = sections;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMenuSectionBinding binding = ItemMenuSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The nested layout manager is set once, when the holder is created; only the nested
        // adapter changes on each bind.
        binding.menuSectionRecycle.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuSection section = sections.get(position);
        holder.binding.menuSectionTitle.setText(section.getTitle());
        // A new inner adapter per bind replaces whatever section the recycled row showed before.
        holder.binding.menuSectionRecycle.setAdapter(new ItemsAdapter(section.getItems(), listener));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemMenuSectionBinding binding;

        ViewHolder(ItemMenuSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The entries of one section.
     */
    private static class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ItemHolder> {

        /**
         * The section's own list, held without copying.
         */
        private final List<MenuType> items;
        private final OnMenuSelectListener listener;

        ItemsAdapter(List<MenuType> items, OnMenuSelectListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(ItemMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            MenuType type = items.get(position);
            // MenuType supplies its title when given the row's context.
            holder.binding.menuName.setText(type.getTitle(holder.itemView.getContext()));
            holder.itemView.setOnClickListener(v -> {
                // With a null listener, entries ignore taps.
                if (listener != null) listener.onSelected(type);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ItemHolder extends RecyclerView.ViewHolder {

            private final ItemMenuBinding binding;

            ItemHolder(ItemMenuBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
