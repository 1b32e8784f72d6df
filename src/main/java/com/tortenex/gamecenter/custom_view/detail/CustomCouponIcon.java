/*
 * Draws a pale full ring, a red arc over it and a centred label inside the largest square at the
 * view's top-left. setProgress clamps the value and calls invalidate, so the next onDraw repaints
 * the arc with the new sweep.
 */
package com.tortenex.gamecenter.custom_view.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round coupon icon: a "券" label inside a ring whose red arc shows the share of coupons still
 * left, in percent.
 */
public class CustomCouponIcon extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress;

    public CustomCouponIcon(Context context) {
        this(context, null);
    }

    public CustomCouponIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(Color.parseColor("#FFCDD2"));
        // Copies the ring's stroke style and width first, so that only the colour set next
        // differs.
        arcPaint.set(ringPaint);
        arcPaint.setColor(Color.parseColor("#E53935"));
        textPaint.setColor(Color.parseColor("#E53935"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        setMinimumWidth((int) (40 * density));
        setMinimumHeight((int) (40 * density));
    }

    /**
     * Clamped to 0..100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the ring's outer edge inside the view; at density 2
        // the stroke is 6 px and the oval starts 3 px in.
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        arcRect.set(inset, inset, size - inset, size - inset);
        canvas.drawOval(arcRect, ringPaint);
        // The arc starts at 12 o'clock and runs clockwise; progress 25 gives 25 * 360 / 100 = 90
        // degrees, ending at 3 o'clock.
        canvas.drawArc(arcRect, -90, progress * 360f / 100, false, arcPaint);
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // and centres the glyph on size / 2.
        canvas.drawText("券", size / 2, size / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
