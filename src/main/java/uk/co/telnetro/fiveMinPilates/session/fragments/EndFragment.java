/*
 * Fills the end-of-session screen from the end state of the activity-shared SessionViewModel, and
 * each emission shows one panel. A badge comes first, then a pending rating prompt, then an in-app
 * review offer, then the streak count, then feedback entry, and only the first matching branch
 * runs. Each emission first resets the common views to a default of description, the session's own
 * action and Finish, which the chosen branch then overrides. Taps go back to the view model
 * through onClick, lambdas or onRatingChanged, and its next emission redraws the screen.
 */
package uk.co.telnetro.fiveMinPilates.session.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.base.BaseActivity;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentEndBinding;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.database.streak.CurrentStreakResponse;
import uk.co.telnetro.fiveMinPilates.session.SessionViewModel;
import uk.co.telnetro.fiveMinPilates.session.badge.Badge;
import uk.co.telnetro.fiveMinPilates.session.state.end.FeedbackState;
import uk.co.telnetro.fiveMinPilates.session.state.end.RateState;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

/**
 * Shown when a {@link uk.co.telnetro.fiveMinPilates.repositories.database.model.Day} or {@link uk.co.telnetro.fiveMinPilates.repositories.database.model.Level} is completed.
 */
@AndroidEntryPoint
public class EndFragment extends Hilt_EndFragment implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    /**
     * Filled by field injection. Read on every end-state emission to decide whether the other-apps
     * view is shown.
     */
    @Inject
    PurchaseApi purchaseApi;

    /**
     * Logs a badge-share event each time the share button of a badge panel is tapped.
     */
    @Inject
    EventApi eventApi;

    FragmentEndBinding binding;
    SessionViewModel sessionViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to the activity, so this fragment and the other session fragments
        // of the same activity share one view model instance and its LiveData.
        sessionViewModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEndBinding.inflate(inflater, container, false);

        UiUtil.configureBar(binding.endRating, ContextCompat.getColor(requireContext(), R.color.accent));

        // Observed with the view lifecycle owner, so the callback is removed when the view is
        // destroyed and does not write to a binding whose view is gone.
        sessionViewModel.getEndState().observe(getViewLifecycleOwner(), endState -> {
            Session session = endState.getSession();

            // Only users without purchased access see the other-apps view. The check runs again on
            // every emission, so a change in access shows on the next one.
            if (!purchaseApi.hasAccess()) {
                binding.otherAppsView.show();
            } else {
                binding.otherAppsView.hide();
            }

            //View which always appears and is used to describe what is next in the session.
            binding.endDescription.setText(session.getEndDescription());

            //These views are here so they can hide the primary action.
            binding.endSkip.setVisibility(View.GONE);
            // Default state before the branches run: the badge panel and rating bar are hidden and
            // Finish is shown.
            binding.endBadgeView.setVisibility(View.GONE);
            binding.endRating.setVisibility(View.GONE);
            binding.endFinish.setVisibility(View.VISIBLE);
            // The session's own action (SHARE/SERENITY) is offered unless a branch below takes the
            // button over.
            binding.endAction.setVisibility(TextUtils.isEmpty(session.getActionText()) ? View.GONE : View.VISIBLE);
            binding.endAction.setText(session.getActionText());
            binding.endAction.setOnClickListener(this);

            RateState rateState = endState.getRate();
            Badge unlockedBadge = endState.getBadge();
            CurrentStreakResponse streakResponse = endState.getCurrentStreak();
            FeedbackState feedbackState = endState.getFeedback();

            if (unlockedBadge != null) {
                // getComplete gives the count text or null. For example, a DailyBadge built with
                // BadgeRelapse._10 returns "10x", which fills sessions_completed_format, while a
                // ChallengeBadge returns null, so the plain completed string is used.
                String completed = unlockedBadge.getComplete();
                boolean isComplete = completed != null;

                binding.endBadgeView.setVisibility(View.VISIBLE);
                binding.endStreakView.setVisibility(View.GONE);
                binding.endFeedbackView.setVisibility(View.GONE);
                binding.endBadgeDescription.setText(isComplete ? getString(R.string.sessions_completed_format, completed) : getString(R.string.completed));

                String title = unlockedBadge.getTitle(requireContext());
                binding.endBadgeTitle.setText(title);
                binding.endBadgeIcon.setImageResource(unlockedBadge.getImageRes(requireContext()));

                binding.endDescription.setVisibility(View.VISIBLE);
                // The share hint differs for badges unlocked with purchased access and for free
                // ones.
                binding.endDescription.setText(unlockedBadge.isPurchased() ? R.string.badge_share_info : R.string.badge_share_info_free);
                binding.endAction.setVisibility(View.VISIBLE);
                binding.endAction.setText(R.string.share);
                // This replaces the default action listener, so onClick is not reached for the
                // action button while a badge is shown. The link is built only when tapped, then
                // it is shared together with the title shown above, and the share is logged.
                binding.endAction.setOnClickListener(view -> {
                    String link = unlockedBadge.getLink();

                    AppUtils.shareBadge(requireContext(), title, link);
                    eventApi.logBadgeShared();
                });

                // Finish is swapped for Skip here. skipBadge hands control back to the view model,
                // and its next emission decides which panel follows.
                binding.endFinish.setVisibility(View.GONE);
                binding.endSkip.setVisibility(View.VISIBLE);
                binding.endSkip.setOnClickListener(view -> sessionViewModel.skipBadge());
            } else if (rateState.isShouldRate() && !rateState.isRated()) {
                binding.endAction.setVisibility(View.GONE);
                binding.endFinish.setVisibility(View.GONE);
                binding.endDescription.setText(R.string.please_rate);
                binding.endRating.setVisibility(View.VISIBLE);
                binding.endRating.setOnRatingBarChangeListener(this);
            } else if (rateState.isCanReview()) {
                binding.endFinish.setVisibility(View.GONE);
                binding.endDescription.setText(R.string.review_info);
                binding.endAction.setVisibility(View.VISIBLE);
                binding.endAction.setText(R.string.continue_);
                binding.endAction.setOnClickListener(view -> {
                    //Hide the button while the review flow runs, then finish the session.
                    view.setVisibility(View.GONE);

                    // finishSession runs from the review callback whatever the launched flag says,
                    // so the session ends whether or not the review flow was shown.
                    AppUtils.requestReview(requireActivity(), launched -> sessionViewModel.finishSession());
                });
            } else if (streakResponse != null) {
                // Reached without a badge, a rating prompt or a review offer. The streak panel
                // takes the place of the badge and feedback panels.
                binding.endBadgeView.setVisibility(View.GONE);
                binding.endStreakView.setVisibility(View.VISIBLE);
                binding.endFeedbackView.setVisibility(View.GONE);
                binding.endDescription.setVisibility(View.GONE);
                binding.endSkip.setVisibility(View.GONE);

                // getQuantityString picks the plural form for the day count, and String.format
                // then inserts the number. For example, 1 selects the singular form and 5 the
                // plural form, each filled with its own count.
                int current = streakResponse.getDays();
                String streakFormat = getResources().getQuantityString(R.plurals.days_pl, current);

                binding.endStreakCurrent.setText(String.format(streakFormat, current));

                //When feedback is wanted, continue to the feedback entry instead of finishing.
                boolean feedback = feedbackState != null && feedbackState.shouldFeedback();

                binding.endFinish.setText(feedback ? R.string.continue_ : R.string.finish);

                // Only when no feedback is wanted does Finish go through onClick and finish the
                // session directly.
                if (feedback) {
                    binding.endFinish.setOnClickListener(v -> sessionViewModel.enterFeedback());
                } else {
                    binding.endFinish.setOnClickListener(this);
                }

                // Next to Finish, the secondary button offers only the session's own action, as
                // set above (hidden when the session has none).
                // The count starts hidden, then fades in over 600 ms after a 1350 ms delay. It is
                // fully visible about 1.95 s after the emission.
                binding.endStreakCurrent.setAlpha(0);
                binding.endStreakCurrent.animate().alpha(1).setDuration(600).setStartDelay(1350).start();
                binding.endStreakAnimation.setVisibility(View.VISIBLE);
            } else if (feedbackState != null && feedbackState.shouldFeedback()) {
                // Reached when no earlier branch matched and feedback is wanted. The feedback
                // panel replaces the badge and streak panels.
                binding.endBadgeView.setVisibility(View.GONE);
                binding.endStreakView.setVisibility(View.GONE);
                binding.endFeedbackView.setVisibility(View.VISIBLE);
                binding.endDescription.setVisibility(View.GONE);
                binding.endSkip.setVisibility(View.GONE);

                boolean feedbackGiven = feedbackState.isFeedbackGiven();
                // Once feedback is given, the Submit button and the text field are disabled and
                // dimmed to 0.4 alpha, so they can no longer be used. The secondary Finish button
                // stays as the way out.
                binding.endFinish.setEnabled(!feedbackState.isFeedbackGiven());
                binding.endFinish.animate().alpha(feedbackGiven ? 0.4f : 1).start();

                binding.endFeedbackText.setEnabled(!feedbackGiven);
                binding.endFeedbackText.setFocusable(!feedbackGiven);
                binding.endFeedbackText.animate().alpha(feedbackGiven ? 0.4f : 1).start();

                // The thanks toast appears on each emission that carries feedbackGiven. isAdded
                // guards the call to requireContext.
                if (feedbackGiven && isAdded()) {
                    Toast.makeText(requireContext(), R.string.thanks, Toast.LENGTH_SHORT).show();
                }

                binding.endFinish.setText(R.string.submit);
                binding.endFinish.setOnClickListener(v -> {
                    // Without a network connection nothing is submitted. An info snackbar is shown
                    // instead and the text stays in the field.
                    if (!AppUtils.isNetworkConnected(requireContext())) {
                        showSnackBar(BaseActivity.Severity.INFO, getString(R.string.no_connection));
                        return;
                    }

                    sessionViewModel.submitFeedback(binding.endFeedbackText.getEditableText().toString());
                });

                // The secondary button becomes Finish here, so the user can leave without
                // submitting.
                binding.endAction.setVisibility(View.VISIBLE);
                binding.endAction.setText(R.string.finish);
                binding.endAction.setOnClickListener(view -> sessionViewModel.finishSession());
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // The isAdded guard keeps requireActivity from throwing after the fragment is detached.
        // This handler runs only where this is still the listener: the action button by default,
        // and Finish in the streak branch when no feedback is wanted.
        if (!isAdded()) return;

        if (view == binding.endFinish) {
            sessionViewModel.finishSession();
        } else if (view == binding.endAction) {
            sessionViewModel.action(requireActivity());
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Every change is forwarded, whether or not fromUser is set.
        sessionViewModel.rate(rating);
    }
}
