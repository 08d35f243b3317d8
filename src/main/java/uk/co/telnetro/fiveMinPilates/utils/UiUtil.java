/*
 * Static UI helpers with no shared state: device-class flags read from resources, styling for
 * refresh, rating and progress widgets, HTML text whose links all call back into one handler,
 * drawable lookup by names built from IDs, and date and time labels for daily, reminder and streak
 * screens. setTextViewHTML hands each link to makeLinkClickable, and formatDaily and
 * formatStreakRange share getDayNumberSuffix for ordinal day numbers. Every drawable lookup
 * returns 0 when the name matches nothing.
 */
package uk.co.telnetro.fiveMinPilates.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.session.state.ImageType;
import uk.co.telnetro.fiveMinPilates.ui.seek.SeekBarBackgroundDrawable;
import uk.co.telnetro.fiveMinPilates.ui.seek.SeekBarProgressDrawable;
import uk.co.telnetro.fiveMinPilates.ui.shape.RoundShape;
import uk.co.telnetro.fiveMinPilates.ui.weekday.WeekDay;

public class UiUtil {

    /**
     * Reads a boolean resource, so the answer depends on which qualified resource folder the
     * current configuration selects.
     */
    public static boolean isTablet(Context ctx) {
        return ctx.getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean isWideTablet(Context ctx) {
        return ctx.getResources().getBoolean(R.bool.isWideTablet);
    }

    /**
     * The spinner arrow is drawn in the main colour on a circle filled with the nav_bar colour.
     */
    public static void styleRefresh(SwipeRefreshLayout refreshView){
        Context context = refreshView.getContext();
        refreshView.setColorSchemeColors(ContextCompat.getColor(context, R.color.main));
        refreshView.setProgressBackgroundColorSchemeColor(
                 ContextCompat.getColor(context, R.color.nav_bar));
    }

    /**
     * Tints the third layer of the bar's LayerDrawable with SRC_ATOP, which recolours only the
     * opaque pixels of that layer. The progress drawable must be a LayerDrawable with at least
     * three layers.
     */
    public static void configureBar(RatingBar ratingBar, int colorPrimary) {
        LayerDrawable progressDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
        Drawable progressFront = progressDrawable.getDrawable(2);
        progressFront.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Every link in the parsed HTML ends up calling the same clickableSpan, whatever its URL. The
     * movement method set at the end is what lets taps on the spans reach onClick.
     */
    public static void setTextViewHTML(TextView text, String html, ClickableSpan clickableSpan) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            Logger.i(span.toString());
            makeLinkClickable(strBuilder, span, clickableSpan);
        }
        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The single layer is inset on every side by half the stroke width, using integer division: a
     * stroke of 5 gives an inset of 2 px.
     */
    public static Drawable roundRect(int color, int fill, int strokeWidth, int radius) {
        Drawable[] drawables = { new RoundShape(color, fill, strokeWidth, radius) };
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        int padding = strokeWidth / 2;
        layerDrawable.setLayerInset(0, padding, padding, padding, padding);
        return layerDrawable;
    }

    private static void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final ClickableSpan clickableSpan) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        // Reuses the URL span's range and flags so the click covers the same text. Each link
        // gets its own span that forwards to the passed ClickableSpan.
        ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clickableSpan.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                clickableSpan.updateDrawState(ds);
            }
        };
        strBuilder.setSpan(linkSpan, start, end, flags);
        // Removing the original URLSpan means only the forwarding span handles the click for that
        // range.
        strBuilder.removeSpan(span);
    }

    /**
     * The context is cast to Activity to reach its window manager. The result has x as width and y
     * as height, in pixels.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        return new Point(width, height);
    }

    public static int getAppBarHeight(Context context) {
        // getDimensionPixelSize converts the dimension to a whole pixel count.
        return context.getResources().getDimensionPixelSize(R.dimen.home_toolbar_size);
    }

    /**
     * Builds a drawable name such as "exercise_12" followed by imageType.getType() for ID 12.
     * getIdentifier returns 0 when no such drawable exists, and the catch block also returns 0.
     */
    public static int getExerciseResource(Context context, int resourceId, ImageType imageType) {
        try {
            return context.getResources().getIdentifier(String.format(Locale.ENGLISH, "exercise_%d%s", resourceId, imageType.getType()),
                    "drawable", context.getPackageName());
        }catch(Exception e) {
            Logger.e("Exercise image was not defined by ID: %d", resourceId);
            return 0;
        }
    }

    /**
     * The ID is substituted into the pattern held in Constants.ANIMATIONS_EXERCISE_FORMAT.
     */
    public static String loadExercise(int resourceId) {
        return String.format(Constants.ANIMATIONS_EXERCISE_FORMAT, resourceId);
    }

    /**
     * The two layers get the background and progress IDs so ProgressBar can find them in the
     * LayerDrawable and drive the progress layer's level. Both custom drawables receive total as
     * their range.
     */
    public static void updateProgressBar(ProgressBar progressBar, int color, int total) {
        SeekBarBackgroundDrawable backgroundDrawable = new SeekBarBackgroundDrawable(0, total, 0);

        GradientDrawable foregroundDrawable = new GradientDrawable();
        foregroundDrawable.setColor(color);
        foregroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        SeekBarProgressDrawable progressDrawable = new SeekBarProgressDrawable(foregroundDrawable, Gravity.START, 1, total);

        Drawable[] layers = { backgroundDrawable, progressDrawable};

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
    }

    /**
     * Minutes are not capped at 59 and there is no hours field: 125 gives "02:05" and 3700 gives
     * "61:40".
     */
    public static String secondsToString(int seconds) {
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }

    public static void hideKeyboard(Activity activity) {
        if(activity == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // With no focused view, a new unattached View stands in so that a window token can still
        // be passed to the input method manager.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * The finally block recycles the TypedArray even after the return value has been read. A
     * position holding no resource reference yields 0.
     */
    public static int loadIconAt(Resources resources, int reference, int position) {
        TypedArray ids = resources.obtainTypedArray(reference);
        try{
            return ids.getResourceId(position, 0);
        }finally {
            ids.recycle();
        }
    }

    /**
     * Lowercases the ID before building the name, so "Monday" looks up "daily_monday". A null ID
     * throws inside the try and lands in the catch block.
     */
    public static int getDailyImage(Context context, String resourceId) {
        try {
            return context.getResources().getIdentifier(String.format("daily_%s", resourceId.toLowerCase()),
                    "drawable", context.getPackageName());
        }catch(Exception e) {
            Logger.e("Daily image was not defined by ID: %d", resourceId);
            return 0;
        }
    }

    /**
     * Same lookup as getDailyImage, but with the "share_" prefix.
     */
    public static int getShareResource(Context context, String resourceId) {
        try {
            return context.getResources().getIdentifier(String.format("share_%s", resourceId.toLowerCase()),
                    "drawable", context.getPackageName());
        }catch(Exception e) {
            Logger.e("Share image was not defined by ID: %d", resourceId);
            return 0;
        }
    }

    /**
     * day takes a Calendar.DAY_OF_WEEK value (SUNDAY is 1). Setting it on the current week's
     * calendar and formatting with "EEEE" gives the full weekday name, e.g. Calendar.MONDAY in
     * English gives "Monday".
     */
    public static String getDayOfWeek(int day, Locale locale){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, day);
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", locale);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Produces text like "Wednesday 22nd Mar" in English. The ordinal suffix is always English,
     * while the weekday and short month name follow the given locale.
     */
    public static String formatDaily(Calendar calendar, Locale locale){
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        String suffix = getDayNumberSuffix(dayOfMonth);

        SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE", locale);
        String weekDay = weekFormat.format(calendar.getTime());

        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", locale);
        String monthName = monthFormat.format(calendar.getTime());

        return String.format(locale, "%s %d%s %s", weekDay, dayOfMonth, suffix, monthName);
    }

    /**
     * The 11 to 13 test must come before the modulo switch, because 11, 12 and 13 end in 1, 2 and
     * 3 yet take "th". For example 12 gives "th", 22 gives "nd" and 23 gives "rd".
     */
    private static String getDayNumberSuffix(int day) {
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * "HH" gives a 24-hour clock, in the default time zone.
     */
    public static String formatReminderTime(long time, Locale locale){
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", locale);
        return format.format(new Date(time));
    }

    /**
     * weekdays is a comma-separated list of flags read by position: index i maps to
     * WeekDay.byIndex(i), and only entries equal to "1" are kept. For example "1,0,1,…" joins the
     * titles for indices 0 and 2 with ", ". The list must have at least Constants.WEEKDAYS
     * entries, and any extra entries are ignored.
     */
    public static String formatReminderWeekdays(Context context, String weekdays){
        List<String> days = new LinkedList<>();
        String[] split = weekdays.split(",");
        for(int i = 0; i < Constants.WEEKDAYS; i++){
            WeekDay day = WeekDay.byIndex(i);
            if(split[i].equalsIgnoreCase("1")){
                days.add(context.getString(day.getTitle()));
            }
        }
        return TextUtils.join(", ", days);
    }

    /**
     * Returns the hour (0 to 23) as first and the minute as second, both read in the default time
     * zone.
     */
    public static Pair<Integer, Integer> parseReminderTime(long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return new Pair<>(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * Gives the ordinal day, then the short month and four-digit year, e.g. "3rd" followed by the
     * month and year. The result ends with a trailing space.
     */
    public static String formatStreakRange(Calendar calendar, Locale locale){
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        String suffix = getDayNumberSuffix(dayOfMonth);

        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", locale);
        String monthName = monthFormat.format(calendar.getTime());

        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", locale);
        String year = yearFormat.format(calendar.getTime());

        return String.format(locale, "%d%s %s %s ", dayOfMonth, suffix, monthName, year);
    }

    /**
     * True only for indices 130 through 134 inclusive, five values in all.
     */
    public static boolean isRest(int index){
        return index >= 130 && index <= 134;
    }
}
