/*
 * Binds the dailies page. inflate builds the view tree and passes the root to bind. bind finds the
 * container first and then the list, and builds the binding only when both exist. A missing view
 * ends the labelled block and is reported by name in the thrown exception.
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
 * Binding for fragment_daily: the dailies list, with the container for a daily's sessions over it.
 */
@SuppressWarnings("unused")
@SuppressLint("NonConstantResourceId")
public final class FragmentDailyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * The FrameLayout that a daily's sessions are shown in over the list; its id is what a
     * fragment transaction would target.
     */
    @NonNull
    public final FrameLayout dailyContainer;
    @NonNull
    public final RecyclerView dailyList;

    private FragmentDailyBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout dailyContainer,
            @NonNull RecyclerView dailyList) {
        this.rootView = rootView;
        this.dailyContainer = dailyContainer;
        this.dailyList = dailyList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent here, so the root's layout_ attributes are not built into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_daily, parent, false);
        if (attachToParent) {
            // The parent was passed to the inflater only for layout params; attaching happens
            // here, and a null parent with attachToParent true throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDailyBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found.
        int id;
        missingId: {
            // Looked up before the list, so if both are missing the message names daily_container.
            id = R.id.daily_container;
            FrameLayout dailyContainer = ViewBindings.findChildViewById(rootView, id);
            if (dailyContainer == null) {
                break missingId;
            }

            id = R.id.daily_list;
            RecyclerView dailyList = ViewBindings.findChildViewById(rootView, id);
            if (dailyList == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a FrameLayout.
            return new FragmentDailyBinding((FrameLayout) rootView, dailyContainer, dailyList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the missing integer id into its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
