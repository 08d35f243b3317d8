/*
 * Draws one rounded bar that always spans the full width of its bounds, with a fixed height
 * centred vertically. Alpha and colour filter changes go to the single paint, so they show from
 * the next draw.
 */
package uk.co.telnetro.fiveMinPilates.ui.seek;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Track behind SeekBarProgressDrawable: a bar of height dy, centred vertically, in one colour with
 * rounded ends of the given radius.
 */
public class SeekBarBackgroundDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dy;
    private final float radius;

    public SeekBarBackgroundDrawable(int color, int dy, int radius) {
        this.paint.setColor(color);
        this.dy = dy;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        // The rectangle is rebuilt from the current bounds on each draw, so a resize needs no
        // extra step. With dy 8 and bounds 40 pixels tall from the top, centerY is 20 and the bar
        // spans y 16 to 24.
        RectF rect = new RectF(
                getBounds().left,
                getBounds().centerY() - dy / 2,
                getBounds().right,
                getBounds().centerY() + dy / 2
        );
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
