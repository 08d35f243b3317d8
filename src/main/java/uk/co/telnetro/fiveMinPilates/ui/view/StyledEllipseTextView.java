package uk.co.telnetro.fiveMinPilates.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Styled text view that tells its listeners when its text becomes truncated (or stops being so).
 * Each new text starts as not truncated.
 */
public class StyledEllipseTextView extends StyledTextView {

    private final List<EllipsizeListener> listeners = new ArrayList<>();
    private boolean ellipsized;

    public StyledEllipseTextView(Context context) {
        super(context);
    }

    public StyledEllipseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledEllipseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addEllipsizeListener(EllipsizeListener listener) {
        listeners.add(listener);
    }

    public void removeEllipsizeListener(EllipsizeListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        boolean was = ellipsized;
        ellipsized = false;
        if (was) {
            for (EllipsizeListener listener : new ArrayList<>(listeners)) {
                listener.ellipsizeStateChanged(false);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        checkEllipsized();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        checkEllipsized();
    }

    /**
     * Truncated means the last laid out line carries an ellipsis, or the text has more lines than
     * maxLines allows (when no ellipsize mode is set).
     */
    private void checkEllipsized() {
        Layout layout = getLayout();
        if (layout == null) return;
        int lines = layout.getLineCount();
        boolean now = (getMaxLines() > 0 && lines > getMaxLines())
                || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0);
        if (now == ellipsized) return;
        ellipsized = now;
        for (EllipsizeListener listener : new ArrayList<>(listeners)) {
            listener.ellipsizeStateChanged(now);
        }
    }

    public interface EllipsizeListener {
        void ellipsizeStateChanged(boolean wasEllipsized);
    }
}
