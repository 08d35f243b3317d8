/*
 * Inflates the fragment_debug layout under a ScrollView root and exposes ten controls from it:
 * four StyledButtons, five SwitchCompat toggles and one StyledTextView. Both inflate overloads end
 * in bind, which fetches the ten views by id in a fixed order and hands them, with the cast root,
 * to the private constructor. If a lookup returns null, bind leaves the labelled block and throws
 * a NullPointerException that names the absent id, so a caller gets either a fully populated
 * instance or an exception.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

@SuppressWarnings("unused")
@SuppressLint("NonConstantResourceId")
public final class FragmentDebugBinding implements ViewBinding {
    /**
     * The top of the tree; getRoot returns it typed as ScrollView rather than the plain View that
     * ViewBinding declares.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final StyledButton debugConcession;
    @NonNull
    public final StyledButton debugDropConcession;
    /**
     * The SwitchCompat fields are toggles whose checked state this binding neither reads nor sets,
     * and it attaches no listeners to them.
     */
    @NonNull
    public final SwitchCompat debugEnableConcessionReapply;
    @NonNull
    public final StyledButton debugExercises;
    @NonNull
    public final StyledTextView debugFontScale;
    @NonNull
    public final SwitchCompat debugPurchase;
    @NonNull
    public final SwitchCompat debugPurchaseOffer;
    @NonNull
    public final SwitchCompat debugShowBadge;
    @NonNull
    public final SwitchCompat debugTriggerEndFeedback;
    @NonNull
    public final StyledButton debugTriggerReview;

    /**
     * Only assigns fields; bind has already rejected a null for every argument before this runs.
     */
    private FragmentDebugBinding(@NonNull ScrollView rootView,
            @NonNull StyledButton debugConcession,
            @NonNull StyledButton debugDropConcession,
            @NonNull SwitchCompat debugEnableConcessionReapply,
            @NonNull StyledButton debugExercises,
            @NonNull StyledTextView debugFontScale,
            @NonNull SwitchCompat debugPurchase,
            @NonNull SwitchCompat debugPurchaseOffer,
            @NonNull SwitchCompat debugShowBadge,
            @NonNull SwitchCompat debugTriggerEndFeedback,
            @NonNull StyledButton debugTriggerReview) {
        this.rootView = rootView;
        this.debugConcession = debugConcession;
        this.debugDropConcession = debugDropConcession;
        this.debugEnableConcessionReapply = debugEnableConcessionReapply;
        this.debugExercises = debugExercises;
        this.debugFontScale = debugFontScale;
        this.debugPurchase = debugPurchase;
        this.debugPurchaseOffer = debugPurchaseOffer;
        this.debugShowBadge = debugShowBadge;
        this.debugTriggerEndFeedback = debugTriggerEndFeedback;
        this.debugTriggerReview = debugTriggerReview;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater has nothing to build layout params from, and the returned root
     * is attached nowhere.
     */
    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDebugBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found.
        int id;
        // Lookups run in the order of the fields; if both debug_exercises and debug_purchase were
        // absent, the exception would name debug_exercises, since the block is left at the first
        // null and later ids are never checked.
        missingId: {
            id = R.id.debug_concession;
            StyledButton debugConcession = ViewBindings.findChildViewById(rootView, id);
            if (debugConcession == null) {
                break missingId;
            }

            id = R.id.debug_drop_concession;
            StyledButton debugDropConcession = ViewBindings.findChildViewById(rootView, id);
            if (debugDropConcession == null) {
                break missingId;
            }

            id = R.id.debug_enable_concession_reapply;
            // Each typed local is filled from a generic lookup, so a view that carries the right
            // id but another class fails here with ClassCastException rather than the missing-view
            // error.
            SwitchCompat debugEnableConcessionReapply = ViewBindings.findChildViewById(rootView, id);
            if (debugEnableConcessionReapply == null) {
                break missingId;
            }

            id = R.id.debug_exercises;
            StyledButton debugExercises = ViewBindings.findChildViewById(rootView, id);
            if (debugExercises == null) {
                break missingId;
            }

            id = R.id.debug_font_scale;
            StyledTextView debugFontScale = ViewBindings.findChildViewById(rootView, id);
            if (debugFontScale == null) {
                break missingId;
            }

            id = R.id.debug_purchase;
            SwitchCompat debugPurchase = ViewBindings.findChildViewById(rootView, id);
            if (debugPurchase == null) {
                break missingId;
            }

            id = R.id.debug_purchase_offer;
            SwitchCompat debugPurchaseOffer = ViewBindings.findChildViewById(rootView, id);
            if (debugPurchaseOffer == null) {
                break missingId;
            }

            id = R.id.debug_show_badge;
            SwitchCompat debugShowBadge = ViewBindings.findChildViewById(rootView, id);
            if (debugShowBadge == null) {
                break missingId;
            }

            id = R.id.debug_trigger_end_feedback;
            SwitchCompat debugTriggerEndFeedback = ViewBindings.findChildViewById(rootView, id);
            if (debugTriggerEndFeedback == null) {
                break missingId;
            }

            id = R.id.debug_trigger_review;
            StyledButton debugTriggerReview = ViewBindings.findChildViewById(rootView, id);
            if (debugTriggerReview == null) {
                break missingId;
            }

            return new FragmentDebugBinding((ScrollView) rootView, debugConcession, debugDropConcession,
                    debugEnableConcessionReapply, debugExercises, debugFontScale, debugPurchase,
                    debugPurchaseOffer, debugShowBadge, debugTriggerEndFeedback, debugTriggerReview);
        }
        // Reached only through a break, with id still set to the view that was not found;
        // getResourceName turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
