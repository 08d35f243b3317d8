/*
 * Applies bundled Roboto fonts from the assets folder to TextViews. applyFont reads the font code
 * from the view's PilatesFont XML attribute, falling back to the given default. It then turns that
 * code into an asset path through the Roboto enum and loads the Typeface. Each call creates a new
 * Typeface from assets.
 */
package uk.co.telnetro.fiveMinPilates.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import uk.co.telnetro.fiveMinPilates.R;

public final class FontManager {

    private FontManager() {}

    private static final String DEF_PATH = "fonts/";

    public static void applyFont(AttributeSet attributeSet, TextView view, Roboto font) {
        int typeface = parseTypeface(view.getContext(), attributeSet, font);
        view.setTypeface(
                getRoboto(view.getContext(), typeface)
        );
    }

    /**
     * With no attributes the default font's code is used; otherwise attribute index 0 of the
     * PilatesFont styleable is read, defaulting to that same code.
     */
    private static int parseTypeface(Context context, AttributeSet attrs, Roboto font) {
        int typeface;
        if (attrs == null) {
            typeface = font.getCode();
        } else {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PilatesFont);
            typeface = a.getInt(0, font.getCode());
            // TypedArray instances must be recycled after use so the framework can reuse them.
            a.recycle();
        }

        return typeface;
    }

    public static Typeface getRoboto(Context context, int index) {
        // The int is used as a position in values(), so each constant's code must equal its
        // ordinal (0 to 4); a value outside that range throws.
        return Typeface.createFromAsset(context.getAssets(), Roboto.values()[index].getPath());
    }

    public static Typeface getRoboto(Context context, Roboto font) {
        return Typeface.createFromAsset(context.getAssets(), font.getPath());
    }

    public enum Roboto {
        ROBOTO_BOLD(0, "Roboto-Bold.ttf"),

        ROBOTO_ITALIC(1, "Roboto-Italic.ttf"),

        ROBOTO_LIGHT(2, "Roboto-Light.ttf"),

        ROBOTO_MEDIUM(3, "Roboto-Medium.ttf"),

        ROBOTO_REGULAR(4, "Roboto-Regular.ttf");

        private final int code;
        private final String path;

        Roboto(int code, String path) {
            this.code = code;
            this.path = path;
        }

        public int getCode() {
            return code;
        }

        public String getPath() {
            // Prefixes the file name with "fonts/", for example "fonts/Roboto-Bold.ttf".
            return FontManager.DEF_PATH + path;
        }
    }
}
