/*
 * Keeps a private copy of the items and one pixel offset; onDraw maps that offset to positions
 * around the middle slot, shrinking and greying each item by its distance. A touch drags the
 * offset directly. On release the view either flings through the Scroller or settles. state orders
 * what follows: computeScroll moves the offset while the scroller runs, and when it stops calls
 * settle. settle either starts a short move onto the nearest item or, once there, calls select.
 * select is the only place the selection is taken from a gesture and the listener is called.
 */
package com.obvolio.Crewhealth.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. The item in the middle slot is the selection; index 0 is selected at
 * first. Dragging or flinging moves the list, and once it comes to rest on an item other than the
 * previous selection the listener is told.
 */
public class WheelView extends View {
    /**
     * The default height is five rows, and the shrink and fade in onDraw reach their end at half
     * this count.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SETTLE_DURATION = 200;
    private static final int IDLE = 0;
    private static final int FLINGING = 1;
    private static final int SETTLING = 2;

    private final List<Object> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final float itemHeight;
    private final float selectedTextSize;
    private final float textSize;

    private VelocityTracker velocityTracker;
    private OnItemSelectedListener listener;
    /**
     * Only read by setData, so it must be set before the data it should apply to.
     */
    private boolean resetSelectedPosition;
    private int selectedIndex;
    /** Scroll position in pixels: item i is in the middle slot at i * itemHeight. */
    private int scrollOffset;
    private float lastY;
    /** What the scroller is doing. */
    private int state = IDLE;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // One row is 40 dp; 120 px on a screen with three pixels per dp.
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    /**
     * Shows a copy of the list. The selection goes back to index 0 when reset is on; otherwise it
     * stays, limited to the new list. The listener is not called here.
     */
    public void setData(List data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        if (resetSelectedPosition) {
            selectedIndex = 0;
        } else {
            // With an empty list size - 1 is -1, and the outer max brings the index back to 0.
            selectedIndex = Math.max(0, Math.min(selectedIndex, this.data.size() - 1));
        }
        scroller.forceFinished(true);
        state = IDLE;
        // Puts the selected item in the middle slot; index 3 with 120 px rows gives 360.
        scrollOffset = (int) (selectedIndex * itemHeight);
        invalidate();
    }

    public void setResetSelectedPosition(boolean reset) {
        resetSelectedPosition = reset;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int maxOffset() {
        // This is the offset of the last item: 10 items of 120 px give 1080. An empty or one-item
        // list gives 0.
        return (int) (Math.max(0, data.size() - 1) * itemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for five rows plus padding, and resolveSize lets an exact or smaller parent size
        // win.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines frame the middle slot and are drawn even when the list is empty.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (data.isEmpty()) return;
        // Only the indexes that can reach the view are drawn. Height 600 (centerY 300), 120 px
        // rows and offset 360 give first = floor(60 / 120) = 0 and last = ceil(660 / 120) = 6,
        // then cut to the list.
        int first = Math.max(0, (int) Math.floor((scrollOffset - centerY) / itemHeight));
        int last = Math.min(data.size() - 1, (int) Math.ceil((scrollOffset + centerY) / itemHeight));
        for (int i = first; i <= last; i++) {
            float itemCenter = centerY + i * itemHeight - scrollOffset;
            // Items shrink and fade with their distance from the middle slot.
            float distance = Math.min(1f, Math.abs(itemCenter - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f)));
            // Doubling the distance makes items reach the small size and light grey 1.25 rows from
            // the middle. Half a row away gives distance 0.2, factor 0.4, a size 40% of the way
            // down and a grey 40% of the way from 0x33 to 0xAA.
            textPaint.setTextSize(selectedTextSize - (selectedTextSize - textSize) * Math.min(1f, distance * 2));
            int gray = (int) (0x33 + (0xAA - 0x33) * Math.min(1f, distance * 2));
            textPaint.setColor(Color.rgb(gray, gray, gray));
            float baseline = itemCenter - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(data.get(i)), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to pick, touches are left to View's default handling.
        if (data.isEmpty()) return super.onTouchEvent(event);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                state = IDLE;
                lastY = event.getY();
                // Stops parents such as a scrolling list from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving down (dy > 0) lowers the offset and brings earlier items toward
                // the middle.
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // The drag is held to 0..maxOffset, so it never scrolls past the first or last
                // item.
                scrollOffset = Math.max(0, Math.min(maxOffset(), (int) (scrollOffset - dy)));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second, capped at the system's maximum fling
                // speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A cancelled gesture never flings; only a real lift faster than the minimum fling
                // speed does.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity) {
                    state = FLINGING;
                    // The velocity is negated so a downward fling moves toward smaller offsets,
                    // within the same range as a drag.
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, maxOffset());
                    invalidate();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    /**
     * Moves onto the nearest item; the selection is taken once the move ends.
     */
    private void settle() {
        // Rounds to the nearest item. An offset of 410 with 120 px rows gives 3.42, so item 3 at
        // 360, reached by a 50 px move over 200 ms.
        int target = Math.max(0, Math.min(data.size() - 1, Math.round(scrollOffset / itemHeight)));
        int targetOffset = (int) (target * itemHeight);
        // An offset already on an item is selected at once, with no animation.
        if (targetOffset == scrollOffset) {
            state = IDLE;
            select(target);
        } else {
            state = SETTLING;
            scroller.startScroll(0, scrollOffset, 0, targetOffset - scrollOffset, SETTLE_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // IDLE means the offset is being moved by the finger or has come to rest, so nothing is
        // stepped here.
        if (state == IDLE) return;
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            invalidate();
            return;
        }
        // The scroller has stopped: after a fling this moves onto the nearest item, after that
        // move it selects the item.
        settle();
    }

    private void select(int index) {
        // Guards against an empty list, where settle's target can be 0 with no item there.
        if (index < 0 || index >= data.size()) return;
        // Compared before overwriting, so picking the current item again stays silent.
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        // Snaps exactly onto the item, whatever the scroller's last position was.
        scrollOffset = (int) (index * itemHeight);
        invalidate();
        if (changed && listener != null) {
            listener.onItemSelected(data.get(index), index);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Object item, int index);
    }
}
