/*
 * Lists the account's purchases in a RecyclerView, one row per list entry in list order. The
 * adapter keeps a reference to the list it was given, not a copy, and reads it on every bind, so
 * the list must not change unless the adapter is told. Each row shows the purchase title and one
 * of two status string resources.
 */
package uk.co.telnetro.fiveMinPilates.account.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.databinding.ItemValidPurchaseBinding;
import uk.co.telnetro.fiveMinPilates.purchase.sync.model.ValidPurchase;

/**
 * One row per purchase on the account: its title and whether it is active or pending.
 */
public class ValidPurchaseAdapter extends RecyclerView.Adapter<ValidPurchaseAdapter.ViewHolder> {

    private final List<ValidPurchase> purchases;

    /**
     * A null list throws in getItemCount, so callers pass an empty list instead.
     */
    public ValidPurchaseAdapter(List<ValidPurchase> purchases) {
        this.purchases = purchases;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemValidPurchaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ValidPurchase purchase = purchases.get(position);
        holder.title.setText(purchase.getTitle());
        // A purchase counts as active once verified and synced; until then it is pending.
        holder.status.setText(purchase.isVerified() && !purchase.isOffline() ? R.string.purchase_active : R.string.purchase_pending);
    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }

    /**
     * Keeps the title and status views found once from the binding, so binding a recycled row only
     * sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView status;

        ViewHolder(ItemValidPurchaseBinding binding) {
            super(binding.getRoot());
            this.title = binding.validPurchaseTitle;
            this.status = binding.validPurchaseStatus;
        }
    }
}
