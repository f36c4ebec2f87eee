/*
 * Glide bitmap transformation that redraws the input through a bitmap shader into a same-size
 * ARGB_8888 bitmap, clipped to a rounded rectangle with the given corner radius. transform passes
 * straight to roundBitmap and ignores the requested output size. The cache key comes from the
 * class's own tag and the radius, the hash from the tag.
 */
package com.talterix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String TAG = RoundedCornersTransformation.class.getName();
    private static final byte[] ID_BYTES;

    static {
        try {
            ID_BYTES = TAG.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private float radius;
    private Context context;

    /**
     * With radius 0, drawRoundRect fills a plain rectangle, so the output is an unrounded copy.
     */
    public RoundedCornersTransformation(Context context) {
        this(context, 0);
    }

    public RoundedCornersTransformation(Context context, int radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bmp) {
        // A null pool or null bitmap yields null instead of a bitmap.
        if (pool == null || bmp == null) {
            return null;
        }
        Bitmap result = pool.get(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        // When the pool call returns nothing, a new bitmap of the source's size is allocated.
        if (result == null) {
            result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling never shows, because the rectangle exactly covers the source; anti-aliasing
        // smooths the curved edges.
        paint.setShader(new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bmp.getWidth(), bmp.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public int hashCode() {
        return TAG.hashCode();
    }

}
