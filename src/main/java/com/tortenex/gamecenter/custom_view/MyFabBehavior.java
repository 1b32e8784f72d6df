/*
 * Coordinator-layout behavior that slides its child off the bottom edge when nested content
 * scrolls down or holds still, and slides it back when the content scrolls up. The slide distance
 * is measured once, at a nested scroll start. A shared animating flag stops a new slide from
 * starting while one is running. A cancelled hide or show runs the opposite animation instead.
 */
package com.tortenex.gamecenter.custom_view;

import android.animation.Animator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.custom_view.download.BaseDownloadButton;

public class MyFabBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * One static easing curve shared by every instance and used by both the hide and show slides.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * Distance from the child's top to the layout's bottom; it stays zero until measured and is
     * not recomputed once it is non-zero.
     */
    private float translationOffset;

    /**
     * Set when an animation begins and cleared when it ends, so pre-scroll events that arrive
     * mid-slide are ignored.
     */
    private boolean animating;

    public MyFabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int nestedScrollAxes) {
        // Measured only while the child is visible and the offset is still zero; for example, a
        // layout height of 1920 and a child y of 1700 give 220, just enough to move the child
        // below the bottom edge.
        if (child.getVisibility() == View.VISIBLE && translationOffset == 0) {
            translationOffset = coordinatorLayout.getHeight() - child.getY();
        }
        // Only vertical nested scrolls are accepted, so horizontal scrolling never triggers hide
        // or show.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                                  int dx, int dy, int[] consumed) {
        // A dy of zero counts with downward scrolling, so a still pre-scroll also hides a visible
        // child.
        if (dy >= 0 && !animating && child.getVisibility() == View.VISIBLE) {
            hide(child);
        } else if (dy < 0 && !animating && child.getVisibility() == View.GONE) {
            show(child);
        }
    }

    private void hide(final View view) {
        ViewPropertyAnimator animator = view.animate()
                .translationY(translationOffset)
                .setInterpolator(interpolator)
                .setDuration(200);

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The child is set to GONE rather than only translated, so the show branch in
                // onNestedPreScroll can recognise the hidden state.
                view.setVisibility(View.GONE);
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                show(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    private void show(final View view) {
        ViewPropertyAnimator animator = view.animate()
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(200);

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A BaseDownloadButton is made visible again only while the app is in the
                // foreground; any other view is made visible unconditionally here.
                if (App.isForeground() || !(view instanceof BaseDownloadButton)) {
                    view.setVisibility(View.VISIBLE);
                }
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled show runs the hide slide instead, mirroring hide's cancel handling.
                hide(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }
}
