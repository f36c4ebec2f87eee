/*
 * Draws a horizontal progress bar as two rounded rectangles: a grey track across the whole view
 * and a green fill whose right edge follows the stored value. setProgress clamps and stores the
 * value and asks for a redraw.
 */
package com.talterix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** A bar with rounded ends that fills from the left to show a value between 0 and 100. */
public class RoundedProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public RoundedProgressBar(Context context) {
        this(context, null);
    }

    public RoundedProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
    }

    public int getProgress() {
        return progress;
    }

    /** Clamps the value to 0..100 and redraws. */
    public void setProgress(int value) {
        progress = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height makes each end a full semicircle.
        float radius = getHeight() / 2f;
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, radius, radius, trackPaint);
        // The same rect is reused with only its right edge moved; at progress 40 in a 200-pixel
        // view, the fill ends at 80.
        bounds.right = getWidth() * progress / 100f;
        canvas.drawRoundRect(bounds, radius, radius, progressPaint);
    }
}
