package com.obvolio.Crewhealth.utils.music;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Blurred backgrounds: three box-blur passes approximate a Gaussian blur.
 */
public class GaussianBlurUtil {
    /** Work on a copy this many times smaller: faster, and the blur spreads further. */
    private static final int DOWN_SCALE = 4;
    private static final int RADIUS = 6;
    private static final int PASSES = 3;

    /**
     * A blurred copy of the bitmap as a drawable; the bitmap itself is left untouched.
     */
    public static Drawable BoxBlurFilter(Bitmap bitmap) {
        int width = Math.max(1, bitmap.getWidth() / DOWN_SCALE);
        int height = Math.max(1, bitmap.getHeight() / DOWN_SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        if (small != bitmap) {
            small.recycle();
        }
        int[] buffer = new int[width * height];
        for (int i = 0; i < PASSES; i++) {
            blur(pixels, buffer, width, height, RADIUS);   // rows, written transposed
            blur(buffer, pixels, height, width, RADIUS);   // columns, transposed back
        }
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return new BitmapDrawable(blurred);
    }

    /**
     * Blurs each row of in (width x height) with a moving average of 2 * radius + 1 pixels, edge
     * pixels repeated, and writes the result transposed into out (height x width).
     */
    private static void blur(int[] in, int[] out, int width, int height, int radius) {
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + clamp(i, width)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int pOut = in[row + clamp(x - radius, width)];
                int pIn = in[row + clamp(x + radius + 1, width)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int index, int size) {
        return index < 0 ? 0 : (index >= size ? size - 1 : index);
    }
}
