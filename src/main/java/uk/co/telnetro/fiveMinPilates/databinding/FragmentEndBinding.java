/*
 * Inflates the fragment_end layout, whose root is a ScrollView, and keeps fifteen typed references
 * into it: two buttons, five text views, an edit text, a rating bar, an image, a Lottie animation
 * view, three LinearLayout containers and an OtherAppsView. Callers reach it through inflate,
 * which inflates and then calls bind, or by calling bind directly on a tree they already hold.
 * bind resolves all fifteen ids before constructing anything; the first one it cannot find aborts
 * the whole bind with a NullPointerException naming that id.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledEditText;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;
import uk.co.telnetro.other.view.OtherAppsView;

@SuppressWarnings("unused")
@SuppressLint("NonConstantResourceId")
public final class FragmentEndBinding implements ViewBinding {
    /**
     * Private and only returned by getRoot; the public fields below point at views found beneath
     * it.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final StyledButton endAction;
    @NonNull
    public final StyledTextView endBadgeDescription;
    @NonNull
    public final ImageView endBadgeIcon;
    @NonNull
    public final StyledTextView endBadgeTitle;
    /**
     * endBadgeView, endFeedbackView and endStreakView are held as LinearLayouts; bind finds them
     * by id alone and does not check which of the other views sit inside them.
     */
    @NonNull
    public final LinearLayout endBadgeView;
    @NonNull
    public final StyledTextView endDescription;
    @NonNull
    public final StyledEditText endFeedbackText;
    @NonNull
    public final LinearLayout endFeedbackView;
    @NonNull
    public final StyledButton endFinish;
    /**
     * A plain RatingBar; this binding sets neither its value nor its range, so both come from the
     * layout unless changed elsewhere.
     */
    @NonNull
    public final RatingBar endRating;
    @NonNull
    public final StyledTextView endSkip;
    @NonNull
    public final LottieAnimationView endStreakAnimation;
    @NonNull
    public final StyledTextView endStreakCurrent;
    @NonNull
    public final LinearLayout endStreakView;
    @NonNull
    public final OtherAppsView otherAppsView;

    /**
     * Takes the fifteen children in the same order as bind resolves them; it stores them as given
     * and checks nothing.
     */
    private FragmentEndBinding(@NonNull ScrollView rootView,
            @NonNull StyledButton endAction,
            @NonNull StyledTextView endBadgeDescription,
            @NonNull ImageView endBadgeIcon,
            @NonNull StyledTextView endBadgeTitle,
            @NonNull LinearLayout endBadgeView,
            @NonNull StyledTextView endDescription,
            @NonNull StyledEditText endFeedbackText,
            @NonNull LinearLayout endFeedbackView,
            @NonNull StyledButton endFinish,
            @NonNull RatingBar endRating,
            @NonNull StyledTextView endSkip,
            @NonNull LottieAnimationView endStreakAnimation,
            @NonNull StyledTextView endStreakCurrent,
            @NonNull LinearLayout endStreakView,
            @NonNull OtherAppsView otherAppsView) {
        this.rootView = rootView;
        this.endAction = endAction;
        this.endBadgeDescription = endBadgeDescription;
        this.endBadgeIcon = endBadgeIcon;
        this.endBadgeTitle = endBadgeTitle;
        this.endBadgeView = endBadgeView;
        this.endDescription = endDescription;
        this.endFeedbackText = endFeedbackText;
        this.endFeedbackView = endFeedbackView;
        this.endFinish = endFinish;
        this.endRating = endRating;
        this.endSkip = endSkip;
        this.endStreakAnimation = endStreakAnimation;
        this.endStreakCurrent = endStreakCurrent;
        this.endStreakView = endStreakView;
        this.otherAppsView = otherAppsView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false.
     */
    @NonNull
    public static FragmentEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told false whatever the caller passed; the parent is still given so the
        // root gets layout params from it, and the add happens in the next step.
        View root = inflater.inflate(R.layout.fragment_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEndBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found.
        int id;
        // The labelled block lets each failed lookup leave with a single break instead of fifteen
        // separate throws; the block ends in a return, so the code after it runs only after a
        // break.
        missingId: {
            id = R.id.end_action;
            StyledButton endAction = ViewBindings.findChildViewById(rootView, id);
            if (endAction == null) {
                break missingId;
            }

            id = R.id.end_badge_description;
            StyledTextView endBadgeDescription = ViewBindings.findChildViewById(rootView, id);
            if (endBadgeDescription == null) {
                break missingId;
            }

            id = R.id.end_badge_icon;
            ImageView endBadgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (endBadgeIcon == null) {
                break missingId;
            }

            id = R.id.end_badge_title;
            StyledTextView endBadgeTitle = ViewBindings.findChildViewById(rootView, id);
            if (endBadgeTitle == null) {
                break missingId;
            }

            id = R.id.end_badge_view;
            LinearLayout endBadgeView = ViewBindings.findChildViewById(rootView, id);
            if (endBadgeView == null) {
                break missingId;
            }

            id = R.id.end_description;
            StyledTextView endDescription = ViewBindings.findChildViewById(rootView, id);
            if (endDescription == null) {
                break missingId;
            }

            id = R.id.end_feedback_text;
            StyledEditText endFeedbackText = ViewBindings.findChildViewById(rootView, id);
            if (endFeedbackText == null) {
                break missingId;
            }

            id = R.id.end_feedback_view;
            LinearLayout endFeedbackView = ViewBindings.findChildViewById(rootView, id);
            if (endFeedbackView == null) {
                break missingId;
            }

            id = R.id.end_finish;
            StyledButton endFinish = ViewBindings.findChildViewById(rootView, id);
            if (endFinish == null) {
                break missingId;
            }

            id = R.id.end_rating;
            RatingBar endRating = ViewBindings.findChildViewById(rootView, id);
            if (endRating == null) {
                break missingId;
            }

            id = R.id.end_skip;
            StyledTextView endSkip = ViewBindings.findChildViewById(rootView, id);
            if (endSkip == null) {
                break missingId;
            }

            id = R.id.end_streak_animation;
            // The assignment to a typed local checks the class of the found view, so a view with
            // this id that is not a LottieAnimationView throws ClassCastException here rather than
            // the missing-view error.
            LottieAnimationView endStreakAnimation = ViewBindings.findChildViewById(rootView, id);
            if (endStreakAnimation == null) {
                break missingId;
            }

            id = R.id.end_streak_current;
            StyledTextView endStreakCurrent = ViewBindings.findChildViewById(rootView, id);
            if (endStreakCurrent == null) {
                break missingId;
            }

            id = R.id.end_streak_view;
            LinearLayout endStreakView = ViewBindings.findChildViewById(rootView, id);
            if (endStreakView == null) {
                break missingId;
            }

            // Checked last, so it is named in the exception only when every other child was found.
            id = R.id.other_apps_view;
            OtherAppsView otherAppsView = ViewBindings.findChildViewById(rootView, id);
            if (otherAppsView == null) {
                break missingId;
            }

            // Runs only once all fifteen lookups succeeded; the root cast to ScrollView happens
            // here, after the children, so a wrong root type is reported only when no child is
            // missing.
            return new FragmentEndBinding((ScrollView) rootView, endAction, endBadgeDescription,
                    endBadgeIcon, endBadgeTitle, endBadgeView, endDescription, endFeedbackText,
                    endFeedbackView, endFinish, endRating, endSkip, endStreakAnimation,
                    endStreakCurrent, endStreakView, otherAppsView);
        }
        // The message appends the name getResourceName returns, in package:type/entry form, for
        // example one ending in id/end_rating when the rating bar is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
