/*
 * Lays out a challenge's Level list as a RecyclerView with three kinds of row: a StartView for
 * StartLine entries, a LevelView for LevelLine entries and a TreeView for every other level.
 * getItemViewType picks the kind for each position and onCreateViewHolder builds the matching
 * custom view. onBindViewHolder then dispatches on the holder class, so each cast depends on the
 * entry at that position being the type that picked the holder. TreeView and LevelView are given
 * the OnTreeActionListener, whose methods cover choosing a session, sharing a level and resetting
 * a level.
 */
package uk.co.telnetro.fiveMinPilates.home.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.LevelLine;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.StartLine;
import uk.co.telnetro.fiveMinPilates.ui.tree.LevelView;
import uk.co.telnetro.fiveMinPilates.ui.tree.StartView;
import uk.co.telnetro.fiveMinPilates.ui.tree.TreeView;

public class TreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value throws IllegalArgumentException.
     */
    private static final int SESSIONS = 0;
    private static final int LINE = 1;
    private static final int START = 2;

    private final Challenge challenge;
    private final Activity activity;
    private final List<Level> levels;
    private final OnTreeActionListener listener;

    public TreeAdapter(Activity activity, Challenge challenge, List<Level> levels, OnTreeActionListener listener) {
        this.activity = activity;
        this.challenge = challenge;
        this.levels = levels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case SESSIONS:
                // TreeView and LevelView are built with the Activity, while StartView uses the
                // parent's context.
                return new TreeAdapter.TreeViewHolder(new TreeView(activity));
            case LINE:
                return new TreeAdapter.LevelViewHolder(new LevelView(activity));
            case START:
                return new TreeAdapter.StartViewHolder(new StartView(parent.getContext()));
            default:
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TreeAdapter.TreeViewHolder) {
            Level level = levels.get(position);
            TreeViewHolder viewHolder = ((TreeViewHolder) holder);
            // Tree rows are marked non-recyclable, so RecyclerView does not reuse this holder for
            // another position once it leaves the screen.
            viewHolder.setIsRecyclable(false);
            viewHolder.treeView.bind(challenge, level, listener);
        } else if (holder instanceof TreeAdapter.LevelViewHolder) {
            // This cast depends on getItemViewType having returned LINE for this same entry.
            LevelLine levelLine = (LevelLine) levels.get(position);
            TreeAdapter.LevelViewHolder viewHolder = ((TreeAdapter.LevelViewHolder) holder);
            viewHolder.levelView.bind(levelLine, listener);
        } else if (holder instanceof TreeAdapter.StartViewHolder) {
            StartLine startLine = (StartLine) levels.get(position);
            TreeAdapter.StartViewHolder viewHolder = ((TreeAdapter.StartViewHolder) holder);
            viewHolder.startView.bind(startLine);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Level level = levels.get(position);
        // StartLine is tested first, so an entry that is both a StartLine and a LevelLine gets the
        // start row. Example: a list of StartLine, plain Level, LevelLine yields types 2, 0, 1.
        if (level instanceof StartLine) {
            return START;
        } else if (level instanceof LevelLine) {
            return LINE;
        }
        return SESSIONS;
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    protected static class StartViewHolder extends RecyclerView.ViewHolder {

        private final StartView startView;

        StartViewHolder(StartView startView) {
            super(startView);
            this.startView = startView;
        }
    }

    protected static class LevelViewHolder extends RecyclerView.ViewHolder {

        LevelView levelView;

        LevelViewHolder(LevelView levelView) {
            super(levelView);
            this.levelView = levelView;
        }
    }

    protected static class TreeViewHolder extends RecyclerView.ViewHolder {

        TreeView treeView;

        TreeViewHolder(TreeView treeView) {
            super(treeView);
            this.treeView = treeView;
        }
    }

    public interface OnTreeActionListener {

        void onSelected(Challenge challenge, Level level, Session session);

        /**
         * onShare and onReset receive a level number as an int rather than the Level object.
         */
        void onShare(int level);

        void onReset(int level);
    }
}
