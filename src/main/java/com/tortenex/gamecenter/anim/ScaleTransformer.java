package com.tortenex.gamecenter.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the centre page, so the current banner stands out from its neighbours.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centre page and +-1 for its neighbours; pages further out keep the
        // minimum scale.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
