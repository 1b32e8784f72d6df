/*
 * Glide transformation that redraws a bitmap with rounded corners. The corner radius is converted
 * once from dp to pixels, and each output bitmap is taken from Glide's pool or created if the pool
 * has none.
 */
package com.tortenex.gamecenter.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public final class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * the radius in pixel
     */
    private float radius = 0f;

    public RoundedCornersTransformation(Context context, int radiusDp) {
        super(context);
        // Uses the system display density rather than the context's. At density 2.0, 8 dp becomes
        // 16 px.
        radius = radiusDp * Resources.getSystem().getDisplayMetrics().density;
    }

    public RoundedCornersTransformation(Context context) {
        // Defaults to an 8 dp radius.
        this(context, 8);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                               int outHeight) {
        // outWidth and outHeight are ignored, so the output has the same size as the source.
        return roundBitmap(pool, toTransform);
    }

    /**
     * Returns null for a null input. Otherwise it paints the source through a clamped BitmapShader
     * into a rounded rectangle, so the pixels outside the corners are left unpainted.
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        Bitmap result = null;
        if (bitmap != null) {
            result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // Appends the rounded pixel radius so that Glide caches each radius separately. A 16.0 px
        // radius gives the class name followed by 16.
        return getClass().getName() + Math.round(radius);
    }

}
