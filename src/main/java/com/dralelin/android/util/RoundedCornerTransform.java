/*
 * The radius is converted to pixels once, at construction. transform paints the source through a
 * shader into a rounded-rectangle path on a pool bitmap. The radius and corner flags form one key
 * string that drives equals, hashCode and the disk cache key, so Glide keeps the results of
 * differently configured transforms apart. Calling setNeedCorner after the transform is in use
 * changes that key.
 */
package com.dralelin.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of a picture by a radius in dp; setNeedCorner picks
 * which corners (top left, top right, bottom left, bottom right) are rounded.
 */
public class RoundedCornerTransform extends BitmapTransformation {

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    /**
     * With a display density of 2, 8 dp becomes 16 px, rounded by dp2px.
     */
    public RoundedCornerTransform(Context context, int radiusDp) {
        this.radius = DensityUtils.dp2px(context, radiusDp);
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result has the source's size, not outWidth and outHeight, and comes from Glide's
        // bitmap pool.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP repeats edge pixels, but the path stays within the bitmap's bounds, so only the
        // source's own pixels get drawn.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // addRoundRect takes an x and y radius for each corner clockwise from top left: top left,
        // top right, bottom right, bottom left. That is why leftBottom fills the last pair.
        float[] radii = {
                leftTop ? radius : 0, leftTop ? radius : 0,
                rightTop ? radius : 0, rightTop ? radius : 0,
                rightBottom ? radius : 0, rightBottom ? radius : 0,
                leftBottom ? radius : 0, leftBottom ? radius : 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private String key() {
        // The radius is a float, so a 16 px radius with all corners gives
        // RoundedCornerTransform16.0truetruetruetrue.
        return "RoundedCornerTransform" + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Writes the same key that equals compares, so cached results with different radii or
        // corner sets get different disk cache entries.
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }
}
