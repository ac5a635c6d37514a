/*
 * Draws a dark circle filling the padded box. Inside it the cover is painted through a
 * BitmapShader whose local matrix scales, centres and rotates the picture by angle, so the bitmap
 * itself is never copied or rotated. play and pause switch playing and the self-reposting
 * rotateTask, and report to the screen through sendMessage, which does nothing until setUiHandler
 * has been called. next and prev only reset the angle.
 */
package com.obvolio.Crewhealth.wight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * The player's record disc: the cover bitmap cut to a circle on a dark ring, turning while
 * playing. It tells the screen's handler 0x112 on play (show the stop icon), 0x113 to start the
 * screen's tick, and 0x111 on pause (show the play icon).
 */
public class MediaPlayView extends View {
    public static final int MSG_SHOW_PLAY = 0x111;
    public static final int MSG_SHOW_STOP = 0x112;
    public static final int MSG_TICK = 0x113;
    private static final long FRAME_MS = 16;
    /** Degrees turned per frame: one turn in about 20 s. */
    private static final float DEGREES_PER_FRAME = 0.3f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Bitmap disc;
    private BitmapShader shader;
    private Handler uiHandler;
    private boolean playing;
    /**
     * The current rotation in degrees, kept within 0..360 by rotateTask.
     */
    private float angle;

    private final Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            // A run still queued after pause sees playing false and ends the loop without posting
            // again.
            if (!playing) return;
            angle = (angle + DEGREES_PER_FRAME) % 360f;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public MediaPlayView(Context context) {
        super(context);
        ringPaint.setColor(Color.parseColor("#222222"));
    }

    public MediaPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setColor(Color.parseColor("#222222"));
    }

    public void setUiHandler(Handler handler) {
        uiHandler = handler;
    }

    public void setPlayDisc(Bitmap bitmap) {
        disc = bitmap;
        // CLAMP stretches the edge pixels beyond the bitmap. A null bitmap clears the shader, so
        // onDraw then draws only the ring.
        shader = bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        discPaint.setShader(shader);
        invalidate();
    }

    public void play() {
        // Both messages go out on every call, even when already playing. Only the loop start is
        // guarded, so a second play does not speed up the turning.
        sendMessage(MSG_SHOW_STOP);
        if (!playing) {
            playing = true;
            // Removing any pending run before posting keeps exactly one rotateTask queued.
            removeCallbacks(rotateTask);
            postDelayed(rotateTask, FRAME_MS);
        }
        sendMessage(MSG_TICK);
    }

    public void pause() {
        playing = false;
        removeCallbacks(rotateTask);
        sendMessage(MSG_SHOW_PLAY);
    }

    /**
     * A new track: the disc starts again from its upright position.
     */
    public void next() {
        angle = 0;
        invalidate();
    }

    public void prev() {
        angle = 0;
        invalidate();
    }

    public boolean isPlay() {
        return playing;
    }

    private void sendMessage(int what) {
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(what);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame loop once the view leaves the window.
        removeCallbacks(rotateTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius comes from the shorter side of the padded area, and the circle is still
        // centred on the full view.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) return;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        if (disc == null || shader == null) return;
        // The cover fills the inner two thirds of the disc.
        float inner = radius * 2f / 3f;
        // Scales the shorter bitmap side to the inner diameter. Radius 150 gives inner 100; a
        // 400x300 cover scales by 200/300 to about 267x200 and is centred, and the circle cuts off
        // the wider side.
        float scale = inner * 2f / Math.min(disc.getWidth(), disc.getHeight());
        shaderMatrix.reset();
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - disc.getWidth() * scale / 2f, cy - disc.getHeight() * scale / 2f);
        // The rotation is applied last, around the view centre, so the already centred picture
        // turns in place.
        shaderMatrix.postRotate(angle, cx, cy);
        shader.setLocalMatrix(shaderMatrix);
        canvas.drawCircle(cx, cy, inner, discPaint);
    }
}
