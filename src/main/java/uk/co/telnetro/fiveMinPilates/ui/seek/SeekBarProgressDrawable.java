/*
 * Clip drawable for a seek bar's progress that draws its content as a thin horizontal strip of
 * height dy, centred in the bounds it is given.
 */
package uk.co.telnetro.fiveMinPilates.ui.seek;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;

public class SeekBarProgressDrawable extends ClipDrawable {

    private final float dy;
    private Rect rect;

    public SeekBarProgressDrawable(Drawable drawable, int gravity, int orientation, int dy) {
        super(drawable, gravity, orientation);
        this.dy = dy;
    }

    @Override
    public void draw(Canvas canvas) {

        // The strip is computed only on the first draw; since rect is never reset, bounds the host
        // sets later are drawn as they are.
        if(rect == null) {

            // Narrow the bounds once to a bar of height dy, centred vertically
            rect = new Rect(
                    getBounds().left,
                    (int) (getBounds().centerY() - dy / 2),
                    getBounds().right,
                    (int) (getBounds().centerY() + dy / 2)
            );

            setBounds(rect);
        }

        super.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }
}
