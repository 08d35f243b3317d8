/*
 * Inflates the fragment_language layout, a FrameLayout root with a RecyclerView and a
 * SwipeRefreshLayout, and holds typed references to them. Both inflate overloads end in bind,
 * which resolves the list then the refresh layout by id and throws a NullPointerException naming
 * the first one it cannot find; bind can also be used on a tree inflated elsewhere.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;

@SuppressWarnings("unused")
@SuppressLint("NonConstantResourceId")
public final class FragmentLanguageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView languageList;
    /**
     * Held as a SwipeRefreshLayout; this binding sets neither its refreshing state nor a listener
     * on it.
     */
    @NonNull
    public final SwipeRefreshLayout languageLoading;

    private FragmentLanguageBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView languageList,
            @NonNull SwipeRefreshLayout languageLoading) {
        this.rootView = rootView;
        this.languageList = languageList;
        this.languageLoading = languageLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with no parent and attachToParent false.
     */
    @NonNull
    public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLanguageBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found.
        int id;
        missingId: {
            id = R.id.language_list;
            RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
            if (languageList == null) {
                break missingId;
            }

            id = R.id.language_loading;
            // If the view with this id exists but is not a SwipeRefreshLayout, the typed
            // assignment throws ClassCastException before the null check is reached.
            SwipeRefreshLayout languageLoading = ViewBindings.findChildViewById(rootView, id);
            if (languageLoading == null) {
                break missingId;
            }

            // Reached only when both lookups found a view.
            return new FragmentLanguageBinding((FrameLayout) rootView, languageList,
                    languageLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
