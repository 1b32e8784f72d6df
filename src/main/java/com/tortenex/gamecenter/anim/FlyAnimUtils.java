/*
 * Flies an image from one view towards another. It measures both views relative to a container,
 * then runs a Bézier path together with shrink, fade and spin animations on the image. The image
 * is hidden once no flight is running. The count of running flights is static, so overlapping
 * calls share it even when they use different images.
 */
package com.tortenex.gamecenter.anim;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public class FlyAnimUtils {

    /**
     * This counts flight sets that have started but not yet ended, across all calls. The image is
     * hidden only when the count drops to zero or below.
     */
    private static int animatingCount = 0;

    /**
     * 开始一个"飞"的动画
     *
     * @param container 坐标系的参考容器
     * @param startView 动画开始时对应的view
     * @param endView   动画结束时对应的view
     * @param drawImg   需要显示的图像
     */
    public static void startFlyAnimation(ViewGroup container, View startView, View endView, final ImageView drawImg) {

        int[] containerLocation = new int[2];//用于获取一个view在窗口中的位置(左上角)
        int[] startViewLocation = new int[2];
        int[] endViewLocation = new int[2];

        container.getLocationInWindow(containerLocation);
        startView.getLocationInWindow(startViewLocation);
        endView.getLocationInWindow(endViewLocation);
        // Subtracting the container's window position gives positions in the container's frame.
        // The path listener applies them through setX/setY, so drawImg is expected to share that
        // frame.
        float startX = startViewLocation[0] - containerLocation[0];
        float startY = startViewLocation[1] - containerLocation[1];
        // The end point is shifted one endView width left and one height up. For example, a
        // container at (0,100) and a 40x40 endView at (500,300) give (460,160).
        float endX = endViewLocation[0] - containerLocation[0] - endView.getWidth();
        float endY = endViewLocation[1] - containerLocation[1] - endView.getHeight();

        PointF startPointF = new PointF(startX, startY);
        PointF endPointF = new PointF(endX, endY);
        ValueAnimator pvhP = ValueAnimator.ofObject(new BezierEvaluator(startPointF, endPointF), new Object[]{startPointF, endPointF});
        pvhP.addUpdateListener(new BezierEvaluator.ViewPositionListener(drawImg));

        AnimatorSet set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {
                animatingCount++;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling an AnimatorSet also reports onAnimationEnd, so the count falls on
                // cancel as well.
                animatingCount--;
                if (0 >= animatingCount) {
                    drawImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Over one second, with deceleration, the image shrinks to 20%, fades to 40% alpha and
        // turns 500 degrees while following the curve.
        set.playTogether(pvhP, ObjectAnimator
                        .ofFloat(drawImg, "ScaleX", 1.0f, 0.2f),
                ObjectAnimator.ofFloat(drawImg, "ScaleY", 1.0f, 0.2f),
                ObjectAnimator.ofFloat(drawImg, "Alpha", 1.0f, 0.4f),
                ObjectAnimator.ofFloat(drawImg, "Rotation", 0f, 500f));

        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(1000);
        if (startView instanceof ImageView) {
            drawImg.setImageDrawable(((ImageView) startView).getDrawable());
        }
        // The image is made visible before start so the first frame shows. The drawable is copied
        // only when startView is an ImageView; otherwise drawImg keeps what it had.
        drawImg.setVisibility(View.VISIBLE);
        set.start();
    }

}
