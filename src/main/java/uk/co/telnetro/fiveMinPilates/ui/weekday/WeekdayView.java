package uk.co.telnetro.fiveMinPilates.ui.weekday;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import uk.co.telnetro.fiveMinPilates.databinding.LayoutWeekdayBinding;

/**
 * Seven check boxes, Monday to Sunday, that edit a weekdays string (see WeekDay).
 */
public class WeekdayView extends LinearLayout {

    /**
     * In WeekDay.byIndex order.
     */
    private final CheckBox[] boxes;

    public WeekdayView(Context context) {
        this(context, null);
    }

    public WeekdayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekdayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutWeekdayBinding binding = LayoutWeekdayBinding.inflate(LayoutInflater.from(context), this);
        boxes = new CheckBox[]{binding.weekdayMonday, binding.weekdayTuesday, binding.weekdayWednesday,
                binding.weekdayThursday, binding.weekdayFriday, binding.weekdaySaturday, binding.weekdaySunday};
    }

    /**
     * Ticks the days of the string (every day when it is null), then reports each change, and the
     * starting value once, to the listener.
     */
    public void setWeekdays(@Nullable String weekdays, OnWeekdayChanged listener) {
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setOnCheckedChangeListener(null);
            boxes[i].setChecked(WeekDay.byIndex(i).allowed(weekdays));
            boxes[i].setOnCheckedChangeListener((button, checked) -> listener.onChanged(getWeekdays()));
        }
        listener.onChanged(getWeekdays());
    }

    /**
     * Null when no day is ticked.
     */
    @Nullable
    private String getWeekdays() {
        StringBuilder builder = new StringBuilder();
        boolean any = false;
        for (CheckBox box : boxes) {
            if (builder.length() > 0) builder.append(',');
            builder.append(box.isChecked() ? '1' : '0');
            any |= box.isChecked();
        }
        return any ? builder.toString() : null;
    }

    public interface OnWeekdayChanged {
        void onChanged(@Nullable String weekdays);
    }
}
