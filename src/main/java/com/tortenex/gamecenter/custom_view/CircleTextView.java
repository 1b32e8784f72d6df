/*
 * Draws a red circular badge holding a white count at the top-right corner after the normal text.
 * setSubNum stores the count and invalidates, and onDraw sizes the circle from the badge text
 * size, so the circle and the number scale together.
 */
package com.tortenex.gamecenter.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with a red round badge at its top-right corner that shows an unread count.
 */
public class CircleTextView extends TextView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int subNum;

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.parseColor("#F44336"));
        numPaint.setColor(Color.WHITE);
        numPaint.setTextAlign(Paint.Align.CENTER);
        // 10sp converted with scaledDensity, so the badge follows the user's font-size setting.
        numPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 0 or less hides the badge; counts above 99 show as "99+".
     */
    public void setSubNum(int subNum) {
        this.subNum = subNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (subNum <= 0) return;
        // The radius is 0.8 of the text size: 30px text at scaledDensity 3 gives a 24px radius.
        float radius = numPaint.getTextSize() * 0.8f;
        // The circle's right edge touches the right padding; its top touches the view's top
        // because cy equals the radius.
        float cx = getWidth() - radius - getPaddingRight();
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        String text = subNum > 99 ? "99+" : String.valueOf(subNum);
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // cy.
        canvas.drawText(text, cx, cy - (numPaint.ascent() + numPaint.descent()) / 2, numPaint);
    }
}
