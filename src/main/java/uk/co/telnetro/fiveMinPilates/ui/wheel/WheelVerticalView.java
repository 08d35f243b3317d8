/*
 * Keeps no scroll offset. Each change of the current item removes every child and asks the adapter
 * for fresh rows around it, and empty rows fill the slots past the ends of a non-cyclic list.
 * Touch turns vertical travel into whole-item steps through setCurrentItem, and a touch that ends
 * within the slop of where it started is a tap on the row under the finger. Until an adapter is
 * set, touches get the default handling.
 */
package uk.co.telnetro.fiveMinPilates.ui.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.wheel.adapters.WheelViewAdapter;

/**
 * Vertical picker showing the current item in the middle with visibleItems / 2 neighbours on each
 * side, the neighbours dimmed. Dragging moves one item per item height; a tap reports the tapped
 * item to the clicking listeners. With isCyclic the items wrap around.
 */
public class WheelVerticalView extends LinearLayout {

    private static final float DIMMED_ALPHA = 0.4f;

    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final int touchSlop;
    private final int visibleItems;
    private final boolean cyclic;
    private WheelViewAdapter adapter;
    private int currentItem;
    /**
     * downY stays at the touch-down point for tap detection. lastY moves only by whole item
     * heights, so travel of less than one item carries over to the next event.
     */
    private float downY;
    private float lastY;

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbstractWheelView, defStyleAttr, 0);
        // An even count still builds an odd number of rows: 4 gives rows -2 to 2, five in all.
        visibleItems = a.getInt(R.styleable.AbstractWheelView_visibleItems, 5);
        cyclic = a.getBoolean(R.styleable.AbstractWheelView_isCyclic, false);
        a.recycle();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        // Goes back to the first item, because an index from the old adapter may not exist in the
        // new one.
        this.currentItem = 0;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index past either end wraps on a cyclic wheel and is clamped otherwise. Animated fades the
     * new items in.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        // With 12 items, -1 becomes 11 and 13 becomes 1 when the wheel is cyclic. Otherwise they
        // are clamped to 0 and 11.
        index = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) return;
        currentItem = index;
        rebuild();
        if (animated) {
            setAlpha(DIMMED_ALPHA);
            animate().alpha(1f).start();
        }
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        int count = adapter.getItemsCount();
        int half = visibleItems / 2;
        for (int i = -half; i <= half; i++) {
            // On a non-cyclic wheel, rows before 0 or past the last item get an empty item. With
            // five rows and currentItem 0, the top two rows are empty.
            int index = cyclic && count > 0 ? Math.floorMod(currentItem + i, count) : currentItem + i;
            boolean exists = index >= 0 && index < count;
            addView(exists ? adapter.getItem(index, null, this) : adapter.getEmptyItem(null, this));
            getChildAt(getChildCount() - 1).setAlpha(i == 0 ? 1f : DIMMED_ALPHA);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || getChildCount() == 0 || getHeight() == 0) return super.onTouchEvent(event);
        // The rows share the height equally: 250 pixels over five rows gives 50 per item.
        float itemHeight = (float) getHeight() / getChildCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a surrounding scroller or bottom sheet from taking the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up by one item height brings the next item to the middle.
                int steps = (int) ((lastY - event.getY()) / itemHeight);
                if (steps != 0) {
                    // Only whole steps are used up. At 50 pixels per item, 120 pixels of upward
                    // travel gives 2 steps and moves lastY by 100, which leaves 20 for the next
                    // event.
                    lastY -= steps * itemHeight;
                    setCurrentItem(currentItem + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // This is the row under the finger, counted from the middle. With five
                    // 50-pixel rows, a tap at y 30 falls in row 0, so currentItem - 2 is reported.
                    notifyClicked(currentItem + (int) (event.getY() / itemHeight) - visibleItems / 2);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyClicked(int index) {
        int count = adapter.getItemsCount();
        if (cyclic) index = Math.floorMod(index, count);
        // On a non-cyclic wheel, taps on the empty rows fall outside this range and reach no
        // listener.
        if (index < 0 || index >= count) return;
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, index);
        }
    }
}
