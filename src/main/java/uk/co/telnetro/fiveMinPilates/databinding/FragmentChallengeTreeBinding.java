/*
 * Turns the challenge-tree layout into typed view references. Both inflate overloads end in bind,
 * which looks up the one required child, throws if it is absent, and only then calls the private
 * constructor, so a built binding always holds a non-null list.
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

/**
 * Binding for fragment_challenge_tree: a FrameLayout root with one required RecyclerView.
 */
@SuppressWarnings("unused")
@SuppressLint("NonConstantResourceId")
public final class FragmentChallengeTreeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView sessionsList;

    private FragmentChallengeTreeBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView sessionsList) {
        this.rootView = rootView;
        this.sessionsList = sessionsList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChallengeTreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChallengeTreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build the root's layout
        // params from it without attaching; attaching happens just below, so attachToParent true
        // needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.fragment_challenge_tree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChallengeTreeBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found.
        int id;
        missingId: {
            id = R.id.sessions_list;
            // Null means no view with this id exists under rootView, for example when the layout
            // file drops or renames it.
            RecyclerView sessionsList = ViewBindings.findChildViewById(rootView, id);
            if (sessionsList == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root handed to bind is not a
            // FrameLayout.
            return new FragmentChallengeTreeBinding((FrameLayout) rootView, sessionsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the integer id into its full resource name, so the message names
        // sessions_list rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
