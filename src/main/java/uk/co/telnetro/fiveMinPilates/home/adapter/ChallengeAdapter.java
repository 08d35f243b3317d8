/*
 * Shows a list of Challenge rows in a RecyclerView, binding each row's title, subtitle, an action
 * label chosen by completion state and a pro marker chosen by access. The adapter reads the list
 * it was given in place. Tapping a row hands that row's challenge to the OnChallengeSelected
 * callback, if one was supplied.
 */
package uk.co.telnetro.fiveMinPilates.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.databinding.ItemChallengeBinding;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;

public class ChallengeAdapter extends RecyclerView.Adapter<ChallengeAdapter.ViewHolder> {

    private final List<Challenge> challenges;
    private final OnChallengeSelected listener;
    /**
     * Package-visible and set through updateAccess; it is read only during binding, so rows
     * already on screen keep their old pro marker until they are bound again.
     */
    boolean hasAccess;

    public ChallengeAdapter(List<Challenge> challenges, OnChallengeSelected onSelected) {

        this.challenges = challenges;
        this.listener = onSelected;
    }

    public void updateAccess(boolean hasAccess) {
        this.hasAccess = hasAccess;
    }

    @NonNull
    @Override
    public ChallengeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemChallengeBinding binding = ItemChallengeBinding.inflate(inflater, parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChallengeAdapter.ViewHolder holder, int position) {
        Challenge challenge = challenges.get(position);

        holder.title.setText(challenge.getTitle());
        holder.subTitle.setText(challenge.getSubTitle());
        // Completed challenges offer the continue label and all others the start label.
        holder.action.setText(challenge.hasCompleted() ? R.string.continue_ : R.string.start);
        // The pro marker is hidden when the user has access or the challenge is free, so it
        // appears only when both are false.
        holder.pro.setVisibility(hasAccess || challenge.isFree() ? View.GONE : View.VISIBLE);
        // The listener is checked at tap time rather than at bind time, and a null listener makes
        // the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (this.listener == null) {
                return;
            }
            this.listener.onSelected(challenge);
        });
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView subTitle;
        private final TextView action;
        private final View pro;


        ViewHolder(ItemChallengeBinding binding) {
            super(binding.getRoot());
            this.title = binding.itemChallengeTitle;
            this.subTitle = binding.itemChallengeSubtitle;
            this.action = binding.itemChallengeAction;
            this.pro = binding.itemChallengePro;
        }
    }

    public interface OnChallengeSelected {
        void onSelected(Challenge challenge);
    }
}
