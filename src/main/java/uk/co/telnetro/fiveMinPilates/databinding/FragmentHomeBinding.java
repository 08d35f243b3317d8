/*
 * Inflates the fragment_home layout, a LinearLayout that holds a BottomNavigationView and a
 * ViewPager2, and exposes both. The inflate overloads feed bind, which looks up the navigation
 * view first and the pager second, constructing the binding only when both exist and otherwise
 * throwing with the name of the first missing id.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import uk.co.telnetro.fiveMinPilates.R;

@SuppressWarnings("unused")
@SuppressLint("NonConstantResourceId")
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Both public references are final and set once in the constructor; this binding does not link
     * the navigation to the pager.
     */
    @NonNull
    public final BottomNavigationView homeNavigation;
    @NonNull
    public final ViewPager2 homePager;

    private FragmentHomeBinding(@NonNull LinearLayout rootView,
            @NonNull BottomNavigationView homeNavigation,
            @NonNull ViewPager2 homePager) {
        this.rootView = rootView;
        this.homeNavigation = homeNavigation;
        this.homePager = homePager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach forced off makes the inflater return the layout's own root rather
        // than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found.
        int id;
        missingId: {
            // Checked first: if both views are missing, the message names home_navigation.
            id = R.id.home_navigation;
            BottomNavigationView homeNavigation = ViewBindings.findChildViewById(rootView, id);
            if (homeNavigation == null) {
                break missingId;
            }

            id = R.id.home_pager;
            ViewPager2 homePager = ViewBindings.findChildViewById(rootView, id);
            if (homePager == null) {
                break missingId;
            }

            return new FragmentHomeBinding((LinearLayout) rootView, homeNavigation, homePager);
        }
        // Runs only after a break; getResourceName itself throws if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
