/*
 * Text view that draws a one-dp rounded border in the same colour as its text, with corners of
 * half its height so the outline forms a capsule. setColor applies one parsed colour to both
 * border and text, then redraws.
 */
package com.tortenex.gamecenter.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tortenex.gamecenter.util.DensityUtil;

public class RoundTextView extends TextView {
    private Paint borderPaint;
    private RectF borderRect;

    public RoundTextView(Context context) {
        super(context);
        initPaint(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        // Border thickness is one density-independent pixel, converted to pixels for this screen.
        borderPaint.setStrokeWidth(DensityUtil.dip2px(context, 1.0F));
        borderPaint.setAntiAlias(true);

        borderRect = new RectF();
    }

    public void setColor(String color) {
        try {
            borderPaint.setColor(Color.parseColor(color));
            setTextColor(Color.parseColor(color));
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by 2 px on each side so the stroke is not clipped at the view edges.
        borderRect.set(2, 2, getWidth() - 2, getHeight() - 2);
        canvas.drawRoundRect(borderRect, getHeight() / 2, getHeight() / 2, borderPaint);

        // The border is drawn first so the text paints on top of it.
        super.onDraw(canvas);
    }
}
