/*
 * Inflates the fragment_daily_sessions layout, whose root must be a LinearLayout, and holds typed
 * references to its list and its two text views. Either inflate overload leads to bind, which
 * looks each child up by id, stops at the first one missing and throws, and otherwise builds the
 * instance through the private constructor. bind can also be called on a view tree that was
 * inflated elsewhere, as long as it holds the same ids.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

@SuppressWarnings("unused")
@SuppressLint("NonConstantResourceId")
public final class FragmentDailySessionsBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot, typed as the LinearLayout that bind cast
     * it to.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView dailySessionsList;
    @NonNull
    public final StyledTextView dailySessionsSubtitle;
    @NonNull
    public final StyledTextView dailySessionsTitle;

    /**
     * Private, so an instance exists only after bind has found every reference it passes in.
     */
    private FragmentDailySessionsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView dailySessionsList,
            @NonNull StyledTextView dailySessionsSubtitle,
            @NonNull StyledTextView dailySessionsTitle) {
        this.rootView = rootView;
        this.dailySessionsList = dailySessionsList;
        this.dailySessionsSubtitle = dailySessionsSubtitle;
        this.dailySessionsTitle = dailySessionsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDailySessionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDailySessionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while holding attachToParent false lets the inflater build the root's
        // layout params from the parent without adding it; the add happens below, so a true flag
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_daily_sessions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDailySessionsBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found.
        int id;
        missingId: {
            id = R.id.daily_sessions_list;
            RecyclerView dailySessionsList = ViewBindings.findChildViewById(rootView, id);
            if (dailySessionsList == null) {
                break missingId;
            }

            id = R.id.daily_sessions_subtitle;
            StyledTextView dailySessionsSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (dailySessionsSubtitle == null) {
                break missingId;
            }

            id = R.id.daily_sessions_title;
            StyledTextView dailySessionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (dailySessionsTitle == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a missing child is reported before a root of
            // the wrong type would raise ClassCastException.
            return new FragmentDailySessionsBinding((LinearLayout) rootView, dailySessionsList,
                    dailySessionsSubtitle, dailySessionsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
