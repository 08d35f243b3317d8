/*
 * Inflates the fragment_exercises layout, a FrameLayout holding one RecyclerView, and keeps a
 * reference to each. inflate leads to bind, which finds the list by id and either builds the
 * instance or throws a NullPointerException naming the missing id.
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

@SuppressWarnings("unused")
@SuppressLint("NonConstantResourceId")
public final class FragmentExercisesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * The only child reference; no adapter or layout manager is set on it here.
     */
    @NonNull
    public final RecyclerView exercisesList;

    private FragmentExercisesBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView exercisesList) {
        this.rootView = rootView;
        this.exercisesList = exercisesList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExercisesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExercisesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used only for layout params at this point; attaching is done
        // separately below, and a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_exercises, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExercisesBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found.
        int id;
        missingId: {
            id = R.id.exercises_list;
            RecyclerView exercisesList = ViewBindings.findChildViewById(rootView, id);
            if (exercisesList == null) {
                break missingId;
            }

            // With one child the labelled block holds a single check; the root cast to FrameLayout
            // throws ClassCastException if the tree's top is another type.
            return new FragmentExercisesBinding((FrameLayout) rootView, exercisesList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
