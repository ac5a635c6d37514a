/*
 * setUp checks for a camera, locks portrait and registers for the preview surface. surfaceCreated
 * opens and configures the camera and asks for a single frame. That frame is decoded on a
 * one-thread executor and the answer comes back on the UI thread: a hit calls deliver and a miss
 * asks for the next frame, so at most one frame is being decoded at a time. mFinished, set by
 * deliver and cancel, stops further frames and a second result. The camera is released when the
 * surface goes, on delivery and in onDestroy.
 */
package com.obvolio.Crewhealth.zxing.android;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.common.base.BaseAct;
import com.obvolio.Crewhealth.common.base.BasePresenter;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans a QR or 1D code with the back camera. Preview frames are decoded one at a time on a worker
 * thread with ZXing's MultiFormatReader. The text is returned as the extra "result_content" with
 * RESULT_OK; without a usable camera the screen closes with RESULT_CANCELED.
 */
public class CaptureActivity extends BaseAct implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * The key under which the scanned text is put in the result Intent.
     */
    public static final String RESULT_CONTENT = "result_content";

    private Camera mCamera;
    /**
     * Used only inside decode, and decode runs only on the executor's single thread.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    private final ExecutorService mDecodeExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set by deliver and by cancel, and checked before any new frame is asked for or handled.
     */
    private boolean mFinished;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setUp() {
        // A device with no camera ends the screen before any views are wired.
        if (Camera.getNumberOfCameras() == 0) {
            cancel();
            return;
        }
        // Frames are rotated for a portrait screen, so the screen stays in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewById(R.id.iv_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        SurfaceView surfaceView = findViewById(R.id.sv_preview);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when there is none.
            mCamera = Camera.open();
            if (mCamera == null) {
                cancel();
                return;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is used only when it is listed; otherwise the camera's default
            // focus stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            // This turns only the on-screen preview; the frame bytes still arrive in sensor
            // orientation, which is why decode rotates them.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            // Starts the one-frame-at-a-time loop.
            requestFrame();
        } catch (IOException | RuntimeException e) {
            // No permission, camera in use or no back camera.
            e.printStackTrace();
            // Releasing before cancel frees a camera that was opened before a later step failed.
            releaseCamera();
            cancel();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void requestFrame() {
        if (mCamera != null && !mFinished) {
            // A one-shot callback delivers a single frame and then unregisters, so each decode
            // decides whether another frame is fetched.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Frames arriving after release or after a result are dropped.
        if (data == null || mCamera == null || mFinished) {
            return;
        }
        // The preview size is read here, before the handoff, while the camera is still open.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        mDecodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread: a found code ends the screen, and a miss asks for
                        // the next frame.
                        if (text != null) {
                            deliver(text);
                        } else {
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    /**
     * Decodes the luminance (Y) plane of an NV21 frame after turning it to portrait, so a 1D
     * barcode held level on the screen lies level in the image. Returns null when nothing is found.
     */
    private String decode(byte[] data, int width, int height) {
        // Only the first width*height bytes, the Y plane, are copied; the chroma bytes after them
        // are ignored.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Turns the image 90° clockwise: pixel (x, y) goes to row x, column height-1-y of
                // an image height pixels wide. With width 4 and height 2, (0,0) lands at index 1
                // and (3,1) at 6.
                rotated[x * height + height - y - 1] = data[y * width + x];
            }
        }
        // Width and height are swapped to match the rotated image, and the whole frame is scanned,
        // not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                0, 0, height, width, false);
        try {
            // On a miss, decodeWithState throws NotFoundException, which becomes null. The finally
            // reset clears the reader for the next frame either way.
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }

    private void deliver(String text) {
        // A second result arriving after the first has finished the screen is ignored.
        if (mFinished) {
            return;
        }
        mFinished = true;
        // The camera is let go before finishing, not only when the surface is destroyed.
        releaseCamera();
        Intent intent = new Intent();
        intent.putExtra(RESULT_CONTENT, text);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void cancel() {
        mFinished = true;
        // Reached from a missing camera, a failed open and the back button.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no frame is handed over for a released
            // camera.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onDestroy() {
        releaseCamera();
        // Drops any queued decode and interrupts one that is running.
        mDecodeExecutor.shutdownNow();
        super.onDestroy();
    }
}
