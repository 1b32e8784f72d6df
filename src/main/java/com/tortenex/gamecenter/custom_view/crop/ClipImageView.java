/*
 * Crop view driven by one image matrix. resetMatrix sets the square frame and the starting scale
 * whenever the drawable or the size changes. Touch drags and ScaleGestureDetector pinches both
 * edit the same matrix, and keepFrameCovered pushes the image back after each edit. onDraw dims
 * the area outside the frame, and clip inverts the matrix to map the frame back into image pixels;
 * the scale stays between the cover scale and four times it.
 */
package com.tortenex.gamecenter.custom_view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for cropping an avatar: the image can be dragged and pinch-zoomed under a centred
 * square frame, and clip() returns the part of the image inside that frame. The image is never
 * allowed to leave a gap inside the frame.
 */
public class ClipImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Relative to minScale, not absolute: at minScale 0.5 the cap is a scale of 2.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final RectF clipRect = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /**
     * The scale at which the image's shorter side just fills the frame; zooming never goes below
     * it.
     */
    private float minScale = 1f;
    /**
     * The pointer focus from the previous event, used to compute each drag delta.
     */
    private float lastX, lastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes the view draw with whatever matrix setImageMatrix supplies.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        maskPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Recomputed so a new image starts centred and covering the frame.
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size decides the frame, so a resize rebuilds the frame and scale and drops the
        // user's pan and zoom.
        resetMatrix();
    }

    /**
     * The frame is a square of 80% of the shorter side. The image starts centred and scaled just
     * enough to cover it.
     */
    private void resetMatrix() {
        Drawable d = getDrawable();
        // Skips before layout or for drawables without an intrinsic size; clipRect then stays
        // empty if it was never set, and clip returns null.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        float side = Math.min(getWidth(), getHeight()) * 0.8f;
        clipRect.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        // Example: a 300x300 view gives a 240 frame, and a 1200x800 image gets 240/800 = 0.3,
        // becoming 360x240.
        minScale = side / Math.min(d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.setScale(minScale, minScale);
        // Centres the scaled image: (300-360)/2 = -30 across and (300-240)/2 = 30 down, so the 240
        // side fills the frame from 30 to 270 exactly.
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * minScale) / 2,
                (getHeight() - d.getIntrinsicHeight() * minScale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a pinch applies its scale before the pan below.
        scaleDetector.onTouchEvent(event);
        // The focus of all pointers is tracked, so lifting one finger of a pinch does not jump.
        float x = 0, y = 0;
        int count = event.getPointerCount();
        // On ACTION_POINTER_UP the lifting finger is still in the event, so its index is left out
        // of the average.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int used = 0;
        for (int i = 0; i < count; i++) {
            if (i == skip) continue;
            x += event.getX(i);
            y += event.getY(i);
            used++;
        }
        // used is at least 1, because a lifting pointer is skipped only while another pointer
        // remains.
        x /= used;
        y /= used;
        // Only MOVE pans; DOWN and the pointer changes just record the focus, so the next move
        // does not jump from a stale position.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // During a pinch this also pans by the focus movement, on top of the detector's
                // scaling.
                matrix.postTranslate(x - lastX, y - lastY);
                keepFrameCovered();
                break;
        }
        lastX = x;
        lastY = y;
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = currentScale();
        float factor = detector.getScaleFactor();
        // Keeps the resulting scale between minScale and four times it: at scale 1.2 with minScale
        // 0.3, the factor is held to 0.25..1.0.
        factor = Math.max(minScale / scale, Math.min(factor, MAX_SCALE * minScale / scale));
        // Scales about the fingers' focus, so the point under them stays in place.
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepFrameCovered();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning false when there is no image makes the detector ignore the pinch.
        return getDrawable() != null;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Reads only the x scale; the matrix only ever gets equal x and y scales and translations,
        // so that value stands for both.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the image back so that it covers the whole frame.
     */
    private void keepFrameCovered() {
        Drawable d = getDrawable();
        if (d == null) return;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The image's bounds in view coordinates under the current matrix.
        matrix.mapRect(rect);
        float dx = 0, dy = 0;
        // At minScale or more the image is never smaller than the frame, so each axis can gap on
        // at most one side: a left edge at 40 with the frame's left at 30 gives dx = -10.
        if (rect.left > clipRect.left) dx = clipRect.left - rect.left;
        if (rect.right < clipRect.right) dx = clipRect.right - rect.right;
        if (rect.top > clipRect.top) dy = clipRect.top - rect.top;
        if (rect.bottom < clipRect.bottom) dy = clipRect.bottom - rect.bottom;
        matrix.postTranslate(dx, dy);
        // Applying the matrix here is what makes both onScale and the move branch take effect on
        // screen.
        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dims everything outside the frame.
        Path mask = new Path();
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // Winding the inner rect opposite to the outer one cuts a hole under the default winding
        // fill, so the frame itself stays undimmed.
        mask.addRect(clipRect, Path.Direction.CCW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawRect(clipRect, borderPaint);
    }

    /**
     * Returns the image inside the frame at the image's own resolution, or null before an image is
     * shown.
     */
    public Bitmap clip() {
        Drawable d = getDrawable();
        if (d == null || clipRect.isEmpty()) return null;
        Matrix inverse = new Matrix();
        // The inverse maps view coordinates back into the drawable's own pixels.
        matrix.invert(inverse);
        RectF source = new RectF(clipRect);
        inverse.mapRect(source);
        // The output side is the frame's width in image pixels: a 240 frame at scale 0.3 gives
        // 800.
        int size = Math.max(1, Math.round(source.width()));
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Scales away the rounding so the source square exactly fills the bitmap.
        canvas.scale(size / source.width(), size / source.height());
        // Moves the frame's top-left corner to the bitmap origin before the drawable draws itself.
        canvas.translate(-source.left, -source.top);
        d.draw(canvas);
        return result;
    }
}
