/*
 * Shows a bottom sheet where the user picks an hour, a minute and weekdays for a Reminder, then
 * hands the edited reminder back to the parent fragment manager. present() puts the reminder into
 * the arguments, and onCreate reads it back or falls back to a new Reminder. onCreateView builds
 * the two wheels from the reminder's stored time and wires the weekday view. The weekday view's
 * onChanged callback turns the save button on or off and writes the chosen weekdays into the
 * reminder. Save turns the wheel positions into a time, stores it, posts the reminder under
 * REMINDER_RQ_KEY and dismisses.
 */
package uk.co.telnetro.fiveMinPilates.menu.notifications.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderUtils;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;
import uk.co.telnetro.fiveMinPilates.databinding.DialogReminderTimeBinding;
import uk.co.telnetro.fiveMinPilates.ui.weekday.WeekdayView;
import uk.co.telnetro.fiveMinPilates.ui.wheel.OnWheelClickedListener;
import uk.co.telnetro.fiveMinPilates.ui.wheel.WheelVerticalView;
import uk.co.telnetro.fiveMinPilates.ui.wheel.adapters.NumericWheelAdapter;
import uk.co.telnetro.fiveMinPilates.utils.FontManager;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class ReminderTimeDialog extends BottomSheetDialogFragment implements WeekdayView.OnWeekdayChanged
{

    /**
     * Request key that a listener on the parent fragment manager must register with to receive the
     * saved reminder.
     */
    public static String REMINDER_RQ_KEY = "reminder.rq.key";
    Reminder reminder;
    WheelVerticalView hourWheel;
    WheelVerticalView minuteWheel;
    DialogReminderTimeBinding binding;


    public static void present(FragmentActivity activity, Reminder reminder)
    {
        ReminderTimeDialog dialog = new ReminderTimeDialog();
        Bundle bundle = new Bundle();
        // The canonical class name is the argument key, and onCreate must read the reminder back
        // with the same key.
        bundle.putParcelable(ReminderTimeDialog.class.getCanonicalName(), reminder);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "reminder");
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Opening in the expanded state shows the whole sheet at once instead of its collapsed
        // height.
        if(dialog instanceof BottomSheetDialog)
        {
            ((BottomSheetDialog) dialog).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(getArguments() != null)
        {
            reminder = getArguments().getParcelable(ReminderTimeDialog.class.getCanonicalName());
        }
        // The reminder is null when there are no arguments or the key is missing, so the dialog
        // edits a new default Reminder.
        if(reminder == null)
        {
            reminder = new Reminder();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DialogReminderTimeBinding.inflate(inflater, container, false);
        this.hourWheel = binding.dialogReminderHour;
        this.minuteWheel = binding.dialogReminderMinute;
        // This must run after both wheel fields are assigned, because updateWheels and
        // updateWheelTime dereference them.
        updateWheels();
        binding.dialogReminderWeekdays.setWeekdays(reminder.getWeekDays(), this);
        binding.dialogReminderSave.setOnClickListener(view -> {
            // Both adapters start at 0, so a wheel's item index equals its value. For example,
            // index 7 on the hour wheel and index 30 on the minute wheel give 07:30 for today.
            long timeMillis = ReminderUtils.ofToday(hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
            reminder.setTime(timeMillis);

            Bundle result = new Bundle();
            result.putParcelable(Reminder.class.getCanonicalName(), reminder);
            // The result goes to the parent fragment manager, and the reminder sits under
            // Reminder's canonical name, which the receiver must use to read it.
            getParentFragmentManager().setFragmentResult(REMINDER_RQ_KEY, result);

            dismiss();
        });
        return binding.getRoot();
    }


    @Override
    public void onChanged(@Nullable String weekdays)
    {
        // A null selection disables save and leaves the reminder's previous weekdays untouched.
        if(weekdays == null)
        {
            setSaveEnabled(false);
            return;
        }

        setSaveEnabled(true);
        reminder.setWeekDays(weekdays);
    }


    private void setSaveEnabled(boolean enabled)
    {
        binding.dialogReminderSave.setEnabled(enabled);
        // Besides disabling clicks, a disabled button fades to 40% opacity and an enabled one
        // returns to full opacity.
        binding.dialogReminderSave.animate().alpha(enabled ? 1.0f : 0.4f).start();
    }


    private void updateWheels()
    {
        Context context = requireContext();
        @ColorInt int textColor = ContextCompat.getColor(requireContext(), R.color.textColor);
        int textSize = getResources().getDimensionPixelSize(R.dimen.wheel_ts);
        Typeface typeface = FontManager.getRoboto(requireContext(), FontManager.Roboto.ROBOTO_REGULAR);

        // Hours run from 0 to 23 and are padded to two digits, so hour 5 shows as "05". Minutes
        // below use 0 to 59 in the same way.
        NumericWheelAdapter hourWheelAdapter = new NumericWheelAdapter(context, 0, 23, "%02d");
        hourWheelAdapter.setTextColor(textColor);
        hourWheelAdapter.setTextSize(textSize);
        hourWheelAdapter.setTextTypeface(typeface);
        hourWheel.setViewAdapter(hourWheelAdapter);

        NumericWheelAdapter minuteWheelAdapter = new NumericWheelAdapter(context, 0, 59, "%02d");
        minuteWheelAdapter.setTextColor(textColor);
        minuteWheelAdapter.setTextSize(textSize);
        minuteWheelAdapter.setTextTypeface(typeface);
        minuteWheel.setViewAdapter(minuteWheelAdapter);

        // The stored time is applied only after both adapters are attached, because the item
        // indices refer to adapter positions.
        updateWheelTime();

        // One listener is shared by both wheels: tapping an item moves that wheel to the tapped
        // index.
        OnWheelClickedListener wheelClickedListener = (wheel, itemIndex) -> wheel.setCurrentItem(itemIndex, true);
        hourWheel.addClickingListener(wheelClickedListener);
        minuteWheel.addClickingListener(wheelClickedListener);
    }


    private void updateWheelTime()
    {
        // parseReminderTime splits the stored time into an hour (first) and a minute (second),
        // which are used directly as wheel indices.
        Pair<Integer, Integer> timePair = UiUtil.parseReminderTime(reminder.getTime());
        hourWheel.setCurrentItem(timePair.first);
        minuteWheel.setCurrentItem(timePair.second);
    }
}
