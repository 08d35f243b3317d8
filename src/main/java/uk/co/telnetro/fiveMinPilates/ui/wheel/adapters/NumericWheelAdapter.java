/*
 * Builds wheel rows as centred TextViews. getEmptyItem creates or reuses a TextView and applies
 * any colour, size and typeface that were set. getItem then fills that same view with min + index,
 * written with the format. The style setters affect only views built after they are called. The
 * numbers never change, so observers are ignored.
 */
package uk.co.telnetro.fiveMinPilates.ui.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

/**
 * Wheel items for the numbers min to max, each written with a format such as "%02d".
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    private final Context context;
    private final int min;
    private final int max;
    private final String format;
    private int textColor;
    private int textSize;
    private Typeface typeface;

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        this.context = context;
        this.min = min;
        this.max = max;
        this.format = format;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * The size in pixels.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: min 0 and max 59 give 60 items.
        return max - min + 1;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = getEmptyItem(convertView, parent);
        // Locale.ENGLISH keeps ASCII digits whatever the device locale. With min 1, index 5 and
        // format "%02d", the text is "06".
        view.setText(String.format(Locale.ENGLISH, format, min + index));
        return view;
    }

    @Override
    public TextView getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        // A colour of zero, a size of zero or less, or a null typeface each count as unset and
        // leave the TextView default. Because of this, colour 0 cannot be chosen.
        if (textColor != 0) view.setTextColor(textColor);
        if (textSize > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (typeface != null) view.setTypeface(typeface);
        // Clears any text left on a reused view, so an empty item shows nothing.
        view.setText(null);
        return view;
    }

    // The numbers never change, so there is nothing to tell observers.
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
