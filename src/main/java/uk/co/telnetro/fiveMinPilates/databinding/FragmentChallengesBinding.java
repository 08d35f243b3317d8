/*
 * Builds the challenges page's view references. inflate makes the view tree and hands its root to
 * bind. bind resolves the container, the list and the title in that order and builds the binding
 * only when all three exist. A missing view leaves the labelled block early and becomes an
 * exception that names it.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

/**
 * Binding for fragment_challenges: the title and list, with the container for the preview over
 * them.
 */
@SuppressWarnings("unused")
@SuppressLint("NonConstantResourceId")
public final class FragmentChallengesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout challengesContainer;
    @NonNull
    public final RecyclerView challengesList;
    @NonNull
    public final StyledTextView challengesTitle;

    private FragmentChallengesBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout challengesContainer,
            @NonNull RecyclerView challengesList,
            @NonNull StyledTextView challengesTitle) {
        this.rootView = rootView;
        this.challengesContainer = challengesContainer;
        this.challengesList = challengesList;
        this.challengesTitle = challengesTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent from which to build the root's layout_
        // attributes into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_challenges, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null or addView
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChallengesBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found.
        int id;
        missingId: {
            id = R.id.challenges_container;
            FrameLayout challengesContainer = ViewBindings.findChildViewById(rootView, id);
            if (challengesContainer == null) {
                break missingId;
            }

            // id is set before each lookup. If the container is found but the list is missing, id
            // holds challenges_list when the block is left, and the message names that view.
            id = R.id.challenges_list;
            RecyclerView challengesList = ViewBindings.findChildViewById(rootView, id);
            if (challengesList == null) {
                break missingId;
            }

            id = R.id.challenges_title;
            StyledTextView challengesTitle = ViewBindings.findChildViewById(rootView, id);
            if (challengesTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root given to bind is not a
            // FrameLayout.
            return new FragmentChallengesBinding((FrameLayout) rootView, challengesContainer,
                    challengesList, challengesTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The full resource name from getResourceName goes into the message in place of the
        // integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
