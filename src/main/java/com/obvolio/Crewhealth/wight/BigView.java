/*
 * Keeps one scroll position, offsetY, and redraws from it. setImage swaps in a new region decoder
 * and resets that position. A drag changes it through scrollToOffset; a fling runs the
 * OverScroller, which computeScroll polls each frame; a resize clamps it again. onDraw turns
 * offsetY back into image rows using the width-based scale, decodes just those rows at a
 * power-of-two sample size and stretches them to fill the visible band.
 */
package com.obvolio.Crewhealth.wight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.io.IOException;
import java.io.InputStream;

/**
 * Viewer for a tall image: the image is scaled to the view width and scrolled vertically by drag
 * and fling. Only the part on screen is decoded, through BitmapRegionDecoder, so the full image is
 * never held in memory.
 */
public class BigView extends View {
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    private final BitmapFactory.Options options = new BitmapFactory.Options();
    private final Rect region = new Rect();
    private final RectF dst = new RectF();
    /**
     * Stays null until setImage succeeds; until then touches fall through to View and onDraw draws
     * nothing.
     */
    private BitmapRegionDecoder decoder;
    private int imageWidth;
    private int imageHeight;
    /** Scroll position in view pixels from the top of the scaled image. */
    private int offsetY;

    public BigView(Context context) {
        this(context, null);
    }

    public BigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch halts any running fling, so a drag continues from where the fling
                // stopped.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous position minus the current one, so moving the finger
                // up gives a positive value and shows lower parts of the image.
                scrollToOffset(offsetY + (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a downward fling should move toward the top
                // (smaller offsets); the range 0..maxOffset matches the drag clamp.
                scroller.fling(0, offsetY, 0, (int) -velocityY, 0, 0, 0, maxOffset());
                postInvalidateOnAnimation();
                return true;
            }
        });
        // RGB_565 uses two bytes per pixel instead of four and drops transparency, which halves
        // each decoded band.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    /**
     * Reads the image size and keeps a region decoder; the stream is fully read here, so the
     * caller may close it afterwards.
     */
    public void setImage(InputStream in) throws IOException {
        // The new decoder is built before the old one is recycled, so a stream that fails to
        // decode throws here and the current image stays usable.
        BitmapRegionDecoder newDecoder = BitmapRegionDecoder.newInstance(in, false);
        if (decoder != null) {
            decoder.recycle();
        }
        decoder = newDecoder;
        imageWidth = decoder.getWidth();
        imageHeight = decoder.getHeight();
        offsetY = 0;
        scroller.forceFinished(true);
        invalidate();
    }

    private float scale() {
        // Gives 0 before any image is set, which makes maxOffset 0 and makes onDraw return early.
        return imageWidth == 0 ? 0 : (float) getWidth() / imageWidth;
    }

    private int maxOffset() {
        // Example: a 1000x5000 image in a 500x800 view has scale 0.5, a scaled height of 2500 and
        // a largest offset of 2500 - 800 = 1700.
        return Math.max(0, (int) (imageHeight * scale()) - getHeight());
    }

    private void scrollToOffset(int y) {
        // Only a real change triggers a redraw, so drags past either end cost nothing.
        int clamped = Math.max(0, Math.min(y, maxOffset()));
        if (clamped != offsetY) {
            offsetY = clamped;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (decoder == null) return super.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // While the fling is running, each frame reads the next position and asks for another
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollToOffset(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A smaller size can lower maxOffset, so the position is pulled back into range.
        offsetY = Math.max(0, Math.min(offsetY, maxOffset()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float scale = scale();
        if (decoder == null || scale <= 0 || getHeight() == 0) return;
        // Converts the visible band to image rows. With scale 0.5, offsetY 400 and height 800, top
        // = 800 and bottom = ceil(1200 / 0.5) = 2400, capped at the image height.
        int top = (int) (offsetY / scale);
        int bottom = Math.min(imageHeight, (int) Math.ceil((offsetY + getHeight()) / scale));
        if (bottom <= top) return;
        region.set(0, top, imageWidth, bottom);
        // Decode at a reduced size when the image is much wider than the view.
        int sample = 1;
        // Doubles the sample while the image would still shrink by half or more. Scale 0.5 gives
        // 2; scale 0.2 gives 4 (0.4 and then 0.8 pass, 1.6 stops).
        while (scale * sample * 2 <= 1f) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap part = decoder.decodeRegion(region, options);
        if (part == null) return;
        // Maps the decoded rows back to view pixels. The int rounding of top can put the band a
        // fraction of a pixel above the view.
        dst.set(0, top * scale - offsetY, getWidth(), bottom * scale - offsetY);
        canvas.drawBitmap(part, null, dst, null);
        // A fresh bitmap is decoded for every frame and freed right after it is drawn.
        part.recycle();
    }
}
