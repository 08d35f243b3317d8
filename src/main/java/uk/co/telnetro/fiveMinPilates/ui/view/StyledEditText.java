/*
 * Edit text whose constructors each run the platform setup first and then call
 * FontManager.applyFont, with Roboto regular as the fallback. The one-argument constructor has no
 * XML attributes and passes null instead.
 */
package uk.co.telnetro.fiveMinPilates.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import uk.co.telnetro.fiveMinPilates.utils.FontManager;

/**
 * Edit text in the app's Roboto font, chosen by the app_font attribute (regular when unset).
 */
public class StyledEditText extends AppCompatEditText {

    public StyledEditText(Context context) {
        super(context);
        FontManager.applyFont(null, this, FontManager.Roboto.ROBOTO_REGULAR);
    }

    public StyledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called after super because the view has to exist before a typeface can be set on it.
        FontManager.applyFont(attrs, this, FontManager.Roboto.ROBOTO_REGULAR);
    }

    public StyledEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontManager.applyFont(attrs, this, FontManager.Roboto.ROBOTO_REGULAR);
    }
}
