/*
 * Converts dp to whole pixels, adding 0.5 so the cast rounds instead of truncating.
 */
package com.tortenex.gamecenter.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * DisplayUtils.getDisplayMetrics(context).density + 0.5f);
    }

}
