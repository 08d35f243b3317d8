/*
 * Inflates the fragment_misc layout, a LinearLayout root holding two StyledButtons and a
 * StyledTextView, and exposes those three views. inflate inflates and then calls bind; bind finds
 * support_policy, support_terms and support_version in that order and either passes them to the
 * private constructor or throws a NullPointerException that names the first id it could not find.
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

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

@SuppressWarnings("unused")
@SuppressLint("NonConstantResourceId")
public final class FragmentMiscBinding implements ViewBinding {
    /**
     * Private; getRoot returns it as a LinearLayout, the same object bind received.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final StyledButton supportPolicy;
    @NonNull
    public final StyledButton supportTerms;
    @NonNull
    public final StyledTextView supportVersion;

    /**
     * Stores its arguments without checking them, relying on bind to have rejected nulls.
     */
    private FragmentMiscBinding(@NonNull LinearLayout rootView,
            @NonNull StyledButton supportPolicy,
            @NonNull StyledButton supportTerms,
            @NonNull StyledTextView supportVersion) {
        this.rootView = rootView;
        this.supportPolicy = supportPolicy;
        this.supportTerms = supportTerms;
        this.supportVersion = supportVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMiscBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMiscBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the caller must pass a parent, because addView is called on it
        // directly; the inflater itself is always told not to attach.
        View root = inflater.inflate(R.layout.fragment_misc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMiscBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found.
        int id;
        missingId: {
            id = R.id.support_policy;
            StyledButton supportPolicy = ViewBindings.findChildViewById(rootView, id);
            if (supportPolicy == null) {
                break missingId;
            }

            id = R.id.support_terms;
            StyledButton supportTerms = ViewBindings.findChildViewById(rootView, id);
            if (supportTerms == null) {
                break missingId;
            }

            // Last lookup; if support_terms and support_version are both absent, only
            // support_terms is reported, because the block is left at the first null.
            id = R.id.support_version;
            StyledTextView supportVersion = ViewBindings.findChildViewById(rootView, id);
            if (supportVersion == null) {
                break missingId;
            }

            return new FragmentMiscBinding((LinearLayout) rootView, supportPolicy, supportTerms,
                    supportVersion);
        }
        // id still holds the value set just before the failed lookup, which is how the message
        // names the right view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
