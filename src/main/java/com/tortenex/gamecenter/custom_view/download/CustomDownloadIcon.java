/*
 * One infinitely repeating translationY animator lifts the icon by 4 dp and back every 800 ms. The
 * start and stop methods drive it, and detaching from the window stops it so the view is left at
 * rest.
 */
package com.tortenex.gamecenter.custom_view.download;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tortenex.gamecenter.R;

/**
 * Download entry icon of the home page; it bobs up and down while any download is running.
 */
public class CustomDownloadIcon extends ImageView {
    private final ObjectAnimator animator;

    public CustomDownloadIcon(Context context) {
        this(context, null);
    }

    public CustomDownloadIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A drawable given in the layout attributes is kept; only a view without one gets the
        // default entry image.
        if (getDrawable() == null) {
            setImageResource(R.drawable.ic_download_entry);
        }
        float distance = 4 * getResources().getDisplayMetrics().density;
        animator = ObjectAnimator.ofFloat(this, "translationY", 0, -distance, 0);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void startDownloadAnimation() {
        animator.start();
    }

    /**
     * Stops and puts the icon back in place.
     */
    public void stopDownloadAnimation() {
        animator.cancel();
        // cancel leaves translationY at whatever mid-bob value it had reached, so it is reset
        // here.
        setTranslationY(0);
    }

    public boolean isDownloadAnimating() {
        return animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopDownloadAnimation();
        super.onDetachedFromWindow();
    }
}
