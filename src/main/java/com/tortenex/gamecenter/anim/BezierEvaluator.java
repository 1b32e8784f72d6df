/*
 * Moves a point along a cubic Bézier curve between an animator's start and end values. The
 * constructor derives two control points from a pair of points, and the nested listener moves a
 * view to each evaluated point.
 */
package com.tortenex.gamecenter.anim;

import android.graphics.PointF;
import android.view.View;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF controlPoint1;
    private PointF controlPoint2;

    public BezierEvaluator(PointF pointF2, PointF pointF3) {
        // The control points sit at 1/3 and 2/3 of the horizontal span but at 2/3 and 4/3 of the
        // vertical span, so the second one overshoots the end and bends the path. From (0,0) to
        // (300,300) they are (100,200) and (200,400).
        controlPoint1 = new PointF((pointF3.x - pointF2.x) / 3f + pointF2.x, (pointF3.y - pointF2.y) * 2 / 3f + pointF2.y);
        controlPoint2 = new PointF((pointF3.x - pointF2.x) * 2 / 3f + pointF2.x, (pointF3.y - pointF2.y) * 4 / 3f + pointF2.y);
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float timeLeft = 1.0f - t;
        PointF point = new PointF();//结果

        // This is cubic Bernstein weighting of start, both controls and end. At t=0.5 with the
        // example above, x is 150 and y is 262.5.
        point.x = timeLeft * timeLeft * timeLeft * (startValue.x)
                + 3 * timeLeft * timeLeft * t * (controlPoint1.x)
                + 3 * timeLeft * t * t * (controlPoint2.x)
                + t * t * t * (endValue.x);

        point.y = timeLeft * timeLeft * timeLeft * (startValue.y)
                + 3 * timeLeft * timeLeft * t * (controlPoint1.y)
                + 3 * timeLeft * t * t * (controlPoint2.y)
                + t * t * t * (endValue.y);
        return point;

    }

    static class ViewPositionListener implements ValueAnimator.AnimatorUpdateListener {

        private View view;

        public ViewPositionListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            view.setX(pointF.x);
            view.setY(pointF.y);
        }

    }
}
