package com.obvolio.Crewhealth.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line marquee drawn by the view itself: after init the text runs from the right edge to
 * the left and starts again, while startScroll is in effect.
 */
public class AutoScrollTextView extends AppCompatTextView {
    /** Pixels moved per frame. */
    private static final float STEP = 1.5f;

    private boolean initialized;
    private boolean isStarting;
    private String text = "";
    private float textLength;
    private float viewWidth;
    private float x;

    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures the current text; the screen width stands in for the view width before layout.
     */
    public void init(WindowManager windowManager) {
        text = getText() == null ? "" : getText().toString();
        textLength = getPaint().measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0 && windowManager != null) {
            viewWidth = windowManager.getDefaultDisplay().getWidth();
        }
        x = viewWidth;
        initialized = true;
        invalidate();
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    public void stopScroll() {
        isStarting = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (initialized && w > 0) {
            viewWidth = w;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!initialized) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, x, baseline, paint);
        if (!isStarting) return;
        x -= STEP;
        if (x < -textLength) {
            x = viewWidth;
        }
        postInvalidateOnAnimation();
    }
}
