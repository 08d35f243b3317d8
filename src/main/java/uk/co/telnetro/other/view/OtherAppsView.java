/*
 * Card that inflates its own layout and then reads two XML attributes: an index that picks one of
 * four recommended apps, and a font code passed to FontManager. The index selects the icon, title,
 * description and button text from four parallel arrays. The chosen title becomes the search term
 * of the store link that the button opens. show and hide only change visibility.
 */
package uk.co.telnetro.other.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import uk.co.telnetro.fiveMinPilates.utils.FontManager;
import uk.co.telnetro.other.R;

/**
 * Card that recommends one other app, chosen by the other_type attribute (kegel when unset). Its
 * button looks the app up in the store.
 */
public class OtherAppsView extends FrameLayout {

    // Indexed by the other_type enum value: kegel, pilates, serenity, yoga.
    private static final int[] ICONS = {R.drawable.app_kegel, R.drawable.app_pilates, R.drawable.app_serenity, R.drawable.app_yoga};
    /**
     * Same order as ICONS. All four arrays must stay in step, since one index reads all of them.
     */
    private static final int[] TITLES = {R.string.other_apps_kegel_title, R.string.other_apps_pilates_title,
            R.string.other_apps_serenity_title, R.string.other_apps_yoga_title};
    private static final int[] DESCRIPTIONS = {R.string.other_apps_kegel_description, R.string.other_apps_pilates_description,
            R.string.other_apps_serenity_description, R.string.other_apps_yoga_description};
    private static final int[] DOWNLOADS = {R.string.other_apps_kegel_download, R.string.other_apps_pilates_download,
            R.string.other_apps_serenity_download, R.string.other_apps_yoga_download};

    public OtherAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated first so the findViewById calls below can find the card's children.
        inflate(context, R.layout.view_other_apps, this);

        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.OtherAppsView);
        // Must be 0 to 3 to index the arrays below.
        int app = type.getInt(R.styleable.OtherAppsView_other_type, 0);
        type.recycle();
        TypedArray font = context.obtainStyledAttributes(attrs, R.styleable.OtherAppsFont);
        Typeface typeface = FontManager.getRoboto(context,
                font.getInt(R.styleable.OtherAppsFont_other_app_font, FontManager.Roboto.ROBOTO_REGULAR.getCode()));
        font.recycle();

        String title = context.getString(TITLES[app]);
        TextView head = findViewById(R.id.other_view_head_title);
        TextView titleView = findViewById(R.id.other_view_app_title);
        TextView description = findViewById(R.id.other_view_app_description);
        TextView button = findViewById(R.id.other_view_button);
        head.setTypeface(typeface);
        titleView.setTypeface(typeface);
        description.setTypeface(typeface);
        ((ImageView) findViewById(R.id.other_view_app_icon)).setImageResource(ICONS[app]);
        titleView.setText(title);
        description.setText(DESCRIPTIONS[app]);
        button.setText(DOWNLOADS[app]);
        button.setOnClickListener(v -> {
            try {
                // The title is URL-encoded so that spaces and symbols in a translated app name
                // stay one query term.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(title))));
            } catch (ActivityNotFoundException e) {
                // No store on this device: nothing to open.
            }
        });
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
