/*
 * Shows the user's current and best streaks in a dialog and expands it fully when it is a bottom
 * sheet. The activity-scoped HomeViewModel is fetched in onCreate so that it exists before
 * onCreateView observes its streak state. Each streak update refills the current day count, a hint
 * line, the best day count and the best streak's date range. Hilt injects LocaleApi, whose locale
 * formats the range dates.
 */
package uk.co.telnetro.fiveMinPilates.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.databinding.DialogStreakBinding;
import uk.co.telnetro.fiveMinPilates.home.HomeViewModel;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;
import uk.co.telnetro.fiveMinPilates.utils.calendar.CalendarDay;

@AndroidEntryPoint
public class StreakDialogFragment extends Hilt_StreakDialogFragment {

    @Inject
    LocaleApi localeApi;

    @Nullable
    DialogStreakBinding binding;
    HomeViewModel homeViewModel;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            BottomSheetBehavior<?> behavior = bottomSheetDialog.getBehavior();
            // Opening in the expanded state keeps the sheet from starting at its peek height with
            // part of the content hidden.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity scope gives the same view model instance that the home fragments use, so
        // the streak shown matches theirs.
        this.homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogStreakBinding.inflate(inflater, container, false);
        binding.streakClose.setOnClickListener(view -> dismiss());

        // The observer is bound to the view lifecycle, so it stops when the dialog's view is
        // destroyed.
        homeViewModel.getStreakState().observe(getViewLifecycleOwner(), streakState -> {
            if (streakState == null) return;
            int current = streakState.getCurrent();
            // getQuantityString picks the plural form for the count, so 1 and 5 can use different
            // wording, and String.format then inserts the number itself.
            String currentFormat = getResources().getQuantityString(R.plurals.days_pl, current);
            binding.streakCurrentValue.setText(String.format(currentFormat, current));

            // When today's session is done the hint points to tomorrow; otherwise it shows the
            // start message at 0 days and the keep-going message for any positive count.
            if (streakState.isCompleted()) {
                binding.streakCurrentInfo.setText(R.string.current_streak_tomorrow);
            } else {
                binding.streakCurrentInfo.setText(current == 0 ? R.string.current_streak_start : R.string.current_streak_keep_going);
            }

            String bestStreakFormat = getResources().getQuantityString(R.plurals.days_pl, streakState.getBest());
            binding.streakBestValue.setText(String.format(bestStreakFormat, streakState.getBest()));

            // The dates use the app's chosen locale, while the separator format below uses the
            // device default.
            Locale locale = localeApi.getLocaleSupport().getLocale();

            CalendarDay start = streakState.getStart();
            CalendarDay end = streakState.getEnd();
            // A one-day best streak shows a single date, a longer one shows "start  -  end", and a
            // missing end clears the text.
            if (start != null && end != null) {
                if (start.equals(end)) {
                    binding.streakBestRange.setText(UiUtil.formatStreakRange(start.getCalendar(), locale));
                } else {
                    binding.streakBestRange.setText(String.format(Locale.getDefault(), "%s  -  %s", UiUtil.formatStreakRange(start.getCalendar(), locale), UiUtil.formatStreakRange(end.getCalendar(), locale)));
                }
            } else {
                binding.streakBestRange.setText(null);
            }
        });
        return binding.getRoot();
    }
}
