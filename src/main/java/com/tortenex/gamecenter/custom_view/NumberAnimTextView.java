/*
 * Text view that counts its displayed amount up from one number to another over a set duration.
 * animateFromTo cancels any running count. It then either starts a BigDecimal-based value
 * animation that pushes each frame's value into setAmount, or sets the final amount at once when
 * the range can't be animated.
 */
package com.tortenex.gamecenter.custom_view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.math.BigDecimal;

public class NumberAnimTextView extends AmountTextView {

    private float startValue = 0;
    private float endValue;
    /**
     * Duration in milliseconds; startAnimation reads it each time, so a change applies to later
     * animations.
     */
    private long duration = 2000;
    private boolean exactValues;
    private ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts from zero to the given value.
     */
    public void setNumberString(float value) {
        animateFromTo(0, value);
    }

    public void animateFromTo(float start, float end) {
        startValue = start;
        endValue = end;
        if (animator != null)
            animator.cancel();
        // Falling or non-finite ranges skip the animation; for example, animateFromTo(10, 5) shows
        // 5 at once.
        if (canAnimate(start, end))
            startAnimation();
        else
            setAmount(end);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    class BigDecimalEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            BigDecimal startNum = (BigDecimal) startValue;
            BigDecimal endNum = (BigDecimal) endValue;
            BigDecimal result = endNum.subtract(startNum);
            // Linear blend start + (end - start) × fraction, where fraction is already eased by
            // the animator's interpolator; for example, 0 to 100 at fraction 0.25 gives 25. The
            // fraction passes through its string form to build the BigDecimal.
            return result.multiply(new BigDecimal("" + fraction)).add(startNum);
        }
    }

    private boolean canAnimate(float startValue, float endValue) {
        boolean canAnimate = true;

        try {
            // Records in exactValues whether both ends are whole numbers; toBigIntegerExact throws
            // for any fractional part, such as 2.5.
            new BigDecimal(String.valueOf(startValue)).toBigIntegerExact();
            new BigDecimal(String.valueOf(endValue)).toBigIntegerExact();

            exactValues = true;
        } catch (Exception e) {
            exactValues = false;

            e.printStackTrace();
        }

        try {
            // The BigDecimal(double) constructor throws NumberFormatException for NaN or infinity,
            // which lands in the catch and blocks the animation.
            BigDecimal start = new BigDecimal(startValue);
            BigDecimal end = new BigDecimal(endValue);

            // Only ascending or equal ranges animate.
            if (end.compareTo(start) < 0)
                canAnimate = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            canAnimate = false;
        }

        return canAnimate;
    }

    private void startAnimation() {
        BigDecimal start = new BigDecimal(startValue);
        BigDecimal end = new BigDecimal(endValue);

        ValueAnimator anim = ValueAnimator.ofObject(new BigDecimalEvaluator(), start, end);
        animator = anim;
        anim.setDuration(duration);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal temp = (BigDecimal) animation.getAnimatedValue();
                // Each frame is converted back to float before it is handed to setAmount.
                setAmount(temp.floatValue());
            }
        });

        anim.start();
    }
}
