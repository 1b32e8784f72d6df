/*
 * Draws a spinning loading arc. The animator runs rotation from 0 to 360 once a second without
 * end, and each update stores the angle and invalidates. onDraw then rotates the canvas by that
 * angle before stroking a 270-degree arc and, if asked, a filled arrow head. The animation starts
 * when the view is attached and is cancelled on detach, so a view off screen stops redrawing.
 */
package com.tortenex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spinning loading indicator: a three-quarter arc that turns while the view is attached, with an
 * optional arrow head at its leading end.
 */
public class CircleProgressBar extends View implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The arrow position in onDraw relies on the arc ending at 270 degrees, so a different sweep
     * leaves the arrow away from the arc's end.
     */
    private static final float SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final Path arrow = new Path();
    /**
     * With the linear interpolator and the 1000 ms duration set below, this is 360 degrees a
     * second at constant speed.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private boolean showArrow;
    private float rotation;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#E53935"));
        // A 3 dp stroke; onDraw sizes both the inset and the arrow from it, e.g. density 2 gives a
        // 6 px stroke and a 12 px inset.
        paint.setStrokeWidth(3 * density);
        setMinimumWidth((int) (40 * density));
        setMinimumHeight((int) (40 * density));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        rotation = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        // Drawing uses the smaller side, so the arc sits in the top-left square and rotating about
        // size/2 keeps it turning on its own centre.
        float size = Math.min(getWidth(), getHeight());
        float inset = stroke * 2;
        // An inset of twice the stroke leaves room for the half stroke outside the arc line and
        // for the arrow, whose top corner lands at half a stroke from the edge.
        arcRect.set(inset, inset, size - inset, size - inset);
        canvas.save();
        canvas.rotate(rotation, size / 2, size / 2);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(arcRect, 0, SWEEP, false, paint);
        if (showArrow) {
            // The arc ends at 270 degrees, the top of the circle, where it runs to the right.
            float x = size / 2;
            float y = inset;
            arrow.reset();
            arrow.moveTo(x - stroke, y - stroke * 1.5f);
            arrow.lineTo(x + stroke * 1.5f, y);
            arrow.lineTo(x - stroke, y + stroke * 1.5f);
            arrow.close();
            // FILL stays set after the arrow, which is why the arc's STROKE style is set again on
            // every frame.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(arrow, paint);
        }
        canvas.restore();
    }
}
