/*
 * Glide transformation that takes the largest centred square of the source and draws it as an
 * anti-aliased circle on a square bitmap. The requested output width and height are ignored, and
 * the result's side equals the source's shorter edge.
 */
package com.talterix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * @Description glide 圆形裁剪
 */
public class CircleCropTransformation extends BitmapTransformation {


    private static final String ID = "com.talterix.app.utils.g";
    /**
     * Bytes fed to the disk cache key, built from the class name in UTF-8; hashCode uses ID
     * instead.
     */
    private static final byte[] ID_BYTES;

    static {
        try {
            ID_BYTES = CircleCropTransformation.class.getName().getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }

    private Context context;

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    public CircleCropTransformation() {

    }


    public CircleCropTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pPool, @NonNull Bitmap pToTransform, int pOutWidth, int pOutHeight) {
        return circleCrop(pPool, pToTransform);
    }


    private static Bitmap circleCrop(BitmapPool pPool, Bitmap pSource) {
        if (pSource == null) return null;

        // For a 300×200 source, size is 200, x is 50 and y is 0, so the middle 200×200 is kept.
        final int size = Math.min(pSource.getWidth(), pSource.getHeight());
        final int x = (pSource.getWidth() - size) / 2;
        final int y = (pSource.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(pSource, x, y, size, size);

        Bitmap pResult = pPool.get(size, size, Bitmap.Config.ARGB_8888);
        // When pPool gives null, a new bitmap of the same size and config is allocated.
        if (pResult == null) {
            pResult = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(pResult);
        Paint paint = new Paint();
        // The shader paints the squared copy at matching coordinates, so the circle shows that
        // image rather than a solid colour.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The radius is half the side and the centre is (r, r), so the circle touches all four
        // edges and only the circle is drawn.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return pResult;
    }


    @Override
    public int hashCode() {
        return ID.hashCode();
    }

}
