package uk.co.telnetro.fiveMinPilates.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import uk.co.telnetro.fiveMinPilates.utils.FontManager;

/**
 * Material button in the app's Roboto font, chosen by the app_font attribute (medium when unset).
 * Being a MaterialButton, it can sit in a MaterialButtonToggleGroup.
 */
public class StyledButton extends MaterialButton {

    public StyledButton(Context context) {
        super(context);
        FontManager.applyFont(null, this, FontManager.Roboto.ROBOTO_MEDIUM);
    }

    public StyledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontManager.applyFont(attrs, this, FontManager.Roboto.ROBOTO_MEDIUM);
    }

    public StyledButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontManager.applyFont(attrs, this, FontManager.Roboto.ROBOTO_MEDIUM);
    }
}
