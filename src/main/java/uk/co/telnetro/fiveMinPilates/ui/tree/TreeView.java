/*
 * Draws one level of the tree: a curved line through the level's sessions, with a rounded,
 * numbered square at each session that is filled when completed and shown as a play button for the
 * next one. bind stores the level and converts each session's position from the tree's design size
 * to screen pixels. onMeasure then crops the height to the span from the last session's square to
 * the first's, and sets offsetY. onDraw and onTouchEvent subtract offsetY from every y value, so
 * drawing and hit tests share one frame. Short taps on a square are reported to the listener.
 */
package uk.co.telnetro.fiveMinPilates.ui.tree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.List;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.home.adapter.TreeAdapter;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.utils.FontManager;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class TreeView extends FrameLayout {

    /**
     * A down-to-up gap of this many milliseconds or more is not treated as a tap.
     */
    private final static int MAX_CLICK_DURATION = 200;

    private Challenge challenge;
    private Level level;
    private TreeAdapter.OnTreeActionListener listener;

    // Rect
    private final float strokeWidth = getResources().getDimensionPixelSize(R.dimen.rect_stroke);

    private Paint rectPaint;
    /**
     * Read once at construction. initialize copies it into the paints, so changing it later does
     * not recolour what is drawn.
     */
    public int strokeColor = ContextCompat.getColor(getContext(), R.color.main);
    private final int rectSize = getResources().getDimensionPixelSize(R.dimen.rect_size);

    private Paint rectPlayPaint;
    private Paint rectTrianglePaint;
    private final int rectPlaySize = getResources().getDimensionPixelSize(R.dimen.rect_play_size);
    private final int rectTriangleRadius = getResources().getDimensionPixelSize(R.dimen.rect_triangle_radius);

    private final int rectCorners = getResources().getDimensionPixelSize(R.dimen.rect_corners);
    private final int playColor = ContextCompat.getColor(getContext(), R.color.accent);
    private final int backgroundColor = ContextCompat.getColor(getContext(), R.color.main_background);

    private Paint rectWhiteCutPaint;

    // Text
    private Paint textPaint;
    private final float textSize = (float) getResources().getDimensionPixelSize(R.dimen.rect_text_size);
    private final int textColor = ContextCompat.getColor(getContext(), R.color.textColor);

    // Line
    private Paint linePaint;
    /**
     * The top edge of the last session's square in screen coordinates, set by onMeasure. It stays
     * zero before the first measure and is reset to zero when there are no sessions.
     */
    public float offsetY = 0;

    // Curve
    private final int curveRadius = getResources().getDimensionPixelSize(R.dimen.line_curve_radius);
    /**
     * Rounds the corners of the polyline through the sessions into curves of this radius.
     */
    private final CornerPathEffect lineCurveEffect = new CornerPathEffect(curveRadius);
    private final Path curvedLinePath = new Path();

    /**
     * Reused for every label, so measuring text bounds in onDraw allocates nothing.
     */
    private final Rect textRect = new Rect();

    private final Point screenSize = UiUtil.getScreenSize(getContext());
    /**
     * Time of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a hold.
     */
    private long startClickTime;

    public TreeView(@NonNull Context context) {
        super(context);
        initialize();
    }

    public TreeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TreeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        rectPlayPaint = new Paint();
        rectPlayPaint.setAntiAlias(true);
        rectPlayPaint.setStyle(Paint.Style.FILL);
        rectPlayPaint.setColor(playColor);

        rectTrianglePaint = new Paint();
        rectTrianglePaint.setAntiAlias(true);
        rectTrianglePaint.setStyle(Paint.Style.FILL);
        rectTrianglePaint.setColor(backgroundColor);
        // Rounds the corners of the play triangle.
        final CornerPathEffect rectEffect = new CornerPathEffect(rectTriangleRadius);
        rectTrianglePaint.setPathEffect(rectEffect);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(strokeColor);
        rectPaint.setStrokeWidth(strokeWidth);

        // A background-coloured fill laid inside outlined squares.
        rectWhiteCutPaint = new Paint();
        rectWhiteCutPaint.setAntiAlias(true);
        rectWhiteCutPaint.setStyle(Paint.Style.FILL);
        rectWhiteCutPaint.setColor(backgroundColor);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(strokeColor);
        linePaint.setPathEffect(lineCurveEffect);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(FontManager.getRoboto(getContext(), FontManager.Roboto.ROBOTO_REGULAR));

        // Needed because ViewGroups skip onDraw by default.
        setWillNotDraw(false);
    }

    /**
     * Conversion uses the full screen size and the tree type's design size. It does not itself
     * request a layout or a redraw.
     */
    public void bind(Challenge challenge, Level level, TreeAdapter.OnTreeActionListener listener) {

        // Scale session positions from the tree's absolute size to the screen
        Point absoluteSize = DrawUtils.getAbsoluteSize(getContext(), level.getTreeType());

        this.challenge = challenge;
        this.level = level;
        this.listener = listener;

        for (Session session : level.getSessions()) {
            session.convert(screenSize.x, screenSize.y, absoluteSize);
        }
    }

    /**
     * Height is the screen height minus the space above the last square and below the first. For
     * example, with screen height 2000, square size 80 and stroke 4, a first centre at 1800 leaves
     * 2000-1844=156 below. A last centre at 344 gives offsetY 300, so the height is
     * 2000-300-156=1544. The next session uses the play size instead of the square size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height spans only from the last session down to the first one
        float spaceBelowFirst = 0;
        int spaceAboveLast = 0;

        Session first = getFirst();
        if (first != null)
            spaceBelowFirst = screenSize.y - (first.getY() + (first.isNext() ? (float) rectPlaySize : rectSize) / 2f + strokeWidth);

        Session last = getLast();
        if (last != null) {
            // This value also becomes offsetY for onDraw and onTouchEvent, so both depend on a
            // measure pass having run after bind.
            offsetY = last.getY() - (last.isNext() ? (float) rectPlaySize : rectSize) / 2f - strokeWidth;
            spaceAboveLast = (int) offsetY;
        } else {
            offsetY = 0;
        }

        // The first and last sessions are treated as the bottom and top ends of the drawing.
        setMeasuredDimension(widthMeasureSpec, screenSize.y - spaceAboveLast - (int) spaceBelowFirst);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before bind, and a null or empty session list also draws nothing.
        if (level == null) return;

        List<Session> sessions = level.getSessions();

        if (sessions == null || sessions.isEmpty()) return;

        // The line is drawn first, so the squares and their fills cover it.
        drawLine(canvas, sessions);
        drawSessionRect(canvas, sessions);
    }

    private void drawLine(Canvas canvas, List<Session> sessions) {
        // Line
        Session first = getFirst();
        Session last = getLast();

        curvedLinePath.reset();

        // The path starts at the first session's getX/getY point, then runs through each session's
        // getXI/getYI point, with every y shifted up by offsetY.
        if (first != null && last != null)
            curvedLinePath.moveTo(first.getX(), first.getY() - offsetY);

        // linePaint's corner effect turns this polyline's joints into curves.
        for (Session session : sessions) {
            curvedLinePath.lineTo(session.getXI(), session.getYI() - offsetY);
        }
        canvas.drawPath(curvedLinePath, linePaint);
    }

    private void drawSessionRect(Canvas canvas, List<Session> sessions) {
        // Draw Rect
        for (Session session : sessions) {
            // Completed sessions get a solid square in the stroke colour and the rest get an
            // outline. The shared paint's style is set again for every session.
            rectPaint.setStyle(session.isCompleted() ? Paint.Style.FILL : Paint.Style.STROKE);
            float offset = rectSize / 2f;
            float x = (session.getX() - offset);
            float y = (session.getY() - offsetY - offset);
            RectF rect = new RectF(x, y, x + rectSize, y + rectSize);
            canvas.drawRoundRect(rect, rectCorners, rectCorners, rectPaint);
        }

        // A second pass, so the fills, play buttons and labels sit above every square drawn in the
        // first loop.
        for (Session session : sessions) {

            // First Draw Play
            if (!session.isCompleted()) {
                if (session.isNext()) {
                    drawPlayRect(canvas, session);
                } else {
                    // Covers the inside of an outline with the background colour, hiding the line
                    // beneath it. The inset of 0.85 stroke widths leaves the outer part of the
                    // outline showing. For example, size 80 and stroke 4 give a 76.6 fill.
                    float rectWhiteSize = rectSize - (strokeWidth * 0.85f);
                    float offset = rectWhiteSize / 2f;
                    float x = (session.getX() - offset);
                    float y = (session.getY() - offsetY - offset);
                    RectF rect = new RectF(x, y, x + rectWhiteSize, y + rectWhiteSize);
                    canvas.drawRoundRect(rect, rectCorners, rectCorners, rectWhiteCutPaint);
                }
            }

            // Draw Text
            textPaint.setColor(ContextCompat.getColor(getContext(), session.isCompleted() ? R.color.whiteTextColor : R.color.textColor));
            // The label is the session id, drawn white on filled squares and in the normal text
            // colour elsewhere.
            String id = String.valueOf(session.getId());
            textPaint.getTextBounds(id, 0, id.length(), textRect);

            // The baseline is lowered by half the text bounds' height so the digits sit vertically
            // centred on the point. The paint's CENTER alignment centres them horizontally.
            canvas.drawText(id, session.getX(), session.getY() - offsetY + (float) textRect.height() / 2f, textPaint);
        }
    }

    /**
     * Draws an accent square of the play size with a right-pointing triangle cut into it in the
     * background colour. With a play size of 100, the triangle's base runs from y-22 to y+22 at
     * x-12, and its tip is at x+24.
     */
    private void drawPlayRect(Canvas canvas, Session session) {

        float x = session.getX();
        float y = session.getY() - offsetY;

        float offset = rectPlaySize / 2f;
        float startX = (session.getX() - offset);
        float startY = (session.getY() - offsetY - offset);
        RectF rect = new RectF(startX, startY, startX + rectPlaySize, startY + rectPlaySize);
        canvas.drawRoundRect(rect, rectCorners, rectCorners, rectPlayPaint);

        // This local shadows the field. It is the triangle's reference size, two fifths of the
        // play size, not the session square size.
        float rectSize = rectPlaySize / 2.5f;

        // Draw Cut
        float percentage = 0.3f;
        float offsetX = rectSize * percentage;

        Path trianglePath = new Path();
        trianglePath.moveTo(x - offsetX, y - (rectSize * 1.1f) / 2f);
        trianglePath.lineTo(x + offsetX * 2f, y);
        trianglePath.lineTo(x - offsetX, y + (rectSize * 1.1f) / 2f);
        trianglePath.lineTo(x - offsetX, y - (rectSize * 1.1f) / 2f);
        trianglePath.close();

        canvas.drawPath(trianglePath, rectTrianglePaint);
    }

    private Session getFirst() {
        if (level == null || level.getSessions().isEmpty()) return null;
        return level.getSessions().get(0);
    }

    private Session getLast() {
        if (level == null || level.getSessions().isEmpty()) return null;
        List<Session> sessions = level.getSessions();
        return sessions.get(sessions.size() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true keeps the gesture with this view even when nothing is bound, so the later
        // events still arrive here.
        if (level == null || level.getSessions() == null || listener == null) return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startClickTime = Calendar.getInstance().getTimeInMillis();
                break;
            }
            case MotionEvent.ACTION_UP: {
                long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;

                // Every session whose area contains the tap fires onSelected, not only the first.
                // The hit size matches the drawn size, the play size for the next session, and
                // offsetY keeps the test in the drawn frame.
                if (clickDuration < MAX_CLICK_DURATION) {

                    for (Session session : level.getSessions()) {
                        boolean isClicked = session.intersect(event.getX(), event.getY(), session.isNext() ? (float) rectPlaySize : rectSize, offsetY);
                        if (isClicked && listener != null) {
                            this.listener.onSelected(challenge, level, session);
                        }
                    }
                }
            }
        }

        return true;
    }
}
