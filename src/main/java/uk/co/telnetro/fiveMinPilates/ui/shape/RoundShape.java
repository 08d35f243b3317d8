/*
 * Drawable that fills its bounds with a rounded rectangle in a ground colour and then draws a
 * stroke on top, using the same corner radius for both; alpha applies to both paints.
 */
package uk.co.telnetro.fiveMinPilates.ui.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundShape extends Drawable {

    private final int corners;
    private final Paint strokePaint;
    private final Paint groundPaint;

    public RoundShape(int strokeColor, int groundColor, int strokeWidth, int corners) {

        this.corners = corners;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(strokeColor);
        // With a width of zero or less the stroke paint fills instead, so it covers the ground
        // fill entirely.
        strokePaint.setStyle(strokeWidth > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        if(strokeWidth > 0) {
            strokePaint.setStrokeWidth(strokeWidth);
        }
        groundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        groundPaint.setColor(groundColor);
        groundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(final Canvas canvas) {

        final Rect bounds = getBounds();
        final RectF rectF = new RectF(bounds);

        // Ground is drawn first so the stroke stays visible over it; the stroke is centred on the
        // bounds edge, so half its width lies outside the bounds.
        canvas.drawRoundRect(rectF, corners, corners, groundPaint);

        canvas.drawRoundRect(rectF, corners, corners, strokePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        groundPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
