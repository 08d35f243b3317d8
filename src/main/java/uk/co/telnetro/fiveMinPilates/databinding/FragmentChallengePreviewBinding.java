/*
 * Finds the seven named child views of the challenge preview layout under its FrameLayout root and
 * keeps them as final typed fields, so callers need no id lookups. inflate builds the layout and
 * passes its root to bind. bind looks up each id in a fixed order and either returns a binding
 * holding every view or throws, naming the first id it could not find. Nothing is cached, so each
 * inflate or bind call looks the views up again and returns a new object.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

/**
 * Binding for fragment_challenge_preview: the challenge summary and its two buttons, with the
 * container for the tree over them.
 */
@SuppressWarnings("unused")
@SuppressLint("NonConstantResourceId")
public final class FragmentChallengePreviewBinding implements ViewBinding {
    /**
     * bind casts the view it is given to FrameLayout, so a root of any other type throws
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final StyledTextView challengeLevels;
    @NonNull
    public final StyledButton challengePreviewContinue;
    @NonNull
    public final StyledTextView challengePreviewDescription;
    @NonNull
    public final StyledButton challengePreviewStart;
    @NonNull
    public final StyledTextView challengePreviewTitle;
    @NonNull
    public final StyledTextView challengeSessions;
    @NonNull
    public final FrameLayout challengesContainer;

    /**
     * The constructor is private, so bind is the only way to get an instance, and bind passes only
     * views it has checked are not null.
     */
    private FragmentChallengePreviewBinding(@NonNull FrameLayout rootView,
            @NonNull StyledTextView challengeLevels,
            @NonNull StyledButton challengePreviewContinue,
            @NonNull StyledTextView challengePreviewDescription,
            @NonNull StyledButton challengePreviewStart,
            @NonNull StyledTextView challengePreviewTitle,
            @NonNull StyledTextView challengeSessions,
            @NonNull FrameLayout challengesContainer) {
        this.rootView = rootView;
        this.challengeLevels = challengeLevels;
        this.challengePreviewContinue = challengePreviewContinue;
        this.challengePreviewDescription = challengePreviewDescription;
        this.challengePreviewStart = challengePreviewStart;
        this.challengePreviewTitle = challengePreviewTitle;
        this.challengeSessions = challengeSessions;
        this.challengesContainer = challengesContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no layout params from one, so its own layout params in the
     * layout file are dropped.
     */
    @NonNull
    public static FragmentChallengePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChallengePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then adding the root by hand still gives the root the
        // parent's layout params, and returns the layout root instead of the parent.
        View root = inflater.inflate(R.layout.fragment_challenge_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChallengePreviewBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found.
        int id;
        // Each failed lookup breaks out of this labeled block to the single throw after it; the
        // block returns only when all seven lookups succeed.
        missingId: {
            id = R.id.challenge_levels;
            // findChildViewById searches below the root at any depth, but never matches the root
            // itself.
            StyledTextView challengeLevels = ViewBindings.findChildViewById(rootView, id);
            if (challengeLevels == null) {
                break missingId;
            }

            id = R.id.challenge_preview_continue;
            StyledButton challengePreviewContinue = ViewBindings.findChildViewById(rootView, id);
            if (challengePreviewContinue == null) {
                break missingId;
            }

            id = R.id.challenge_preview_description;
            StyledTextView challengePreviewDescription = ViewBindings.findChildViewById(rootView, id);
            if (challengePreviewDescription == null) {
                break missingId;
            }

            id = R.id.challenge_preview_start;
            StyledButton challengePreviewStart = ViewBindings.findChildViewById(rootView, id);
            if (challengePreviewStart == null) {
                break missingId;
            }

            id = R.id.challenge_preview_title;
            StyledTextView challengePreviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (challengePreviewTitle == null) {
                break missingId;
            }

            id = R.id.challenge_sessions;
            StyledTextView challengeSessions = ViewBindings.findChildViewById(rootView, id);
            if (challengeSessions == null) {
                break missingId;
            }

            id = R.id.challenges_container;
            // Example: a layout without challenges_container passes the first six lookups, then
            // breaks here with id set to that view, and the exception names it.
            FrameLayout challengesContainer = ViewBindings.findChildViewById(rootView, id);
            if (challengesContainer == null) {
                break missingId;
            }

            return new FragmentChallengePreviewBinding((FrameLayout) rootView, challengeLevels,
                    challengePreviewContinue, challengePreviewDescription, challengePreviewStart,
                    challengePreviewTitle, challengeSessions, challengesContainer);
        }
        // getResourceName turns the int id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
