/*
 * Glide bitmap transformation that rounds any chosen subset of the four corners by a fixed pixel
 * radius, without resizing. The corner switches set by setNeedCorner are packed into a bit mask.
 * Together with the radius, that mask drives equals, hashCode and the disk cache key, so instances
 * with the same radius and corners share cached results.
 */
package com.obvolio.Crewhealth.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the chosen corners of a bitmap; the radius is in pixels. All four corners are rounded
 * until setNeedCorner says otherwise.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.obvolio.Crewhealth.utils.RoundedCornersTransform";

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public RoundedCornersTransform(Context context, int radius) {
        // The radius is taken as pixels exactly as given; the context is not read.
        this.radius = radius;
    }

    /**
     * Call this before passing the transformation to a request, since the flags feed equals,
     * hashCode and the cache key; changing them later changes what the transformation matches.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // TransformationUtils takes the radii clockwise (top-left, top-right, bottom-right,
        // bottom-left), which is why the bottom arguments appear swapped against the field order;
        // a disabled corner gets radius 0.
        return TransformationUtils.roundedCorners(pool, toTransform,
                leftTop ? radius : 0, rightTop ? radius : 0, rightBottom ? radius : 0, leftBottom ? radius : 0);
    }

    private int flags() {
        // One bit per corner: rounding only the two top corners gives 1 | 2 = 3, and all four give
        // 15.
        return (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) return false;
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        return other.radius == radius && other.flags() == flags();
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 17 + flags();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Eight bytes: the radius as a float, then the corner mask as an int.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(flags()).array());
    }
}
