// Stand-in for FlycoLabelView (not served by any registry here): only the members this app calls.
package com.flyco.labelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A diagonal band across the view's top-left corner with its text written along it. */
public class LabelView extends View {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bandPath = new Path();
    private String text = "";

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(Color.parseColor("#FF4081"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float inner = size * 0.3f;
        float outer = size * 0.8f;
        bandPath.reset();
        bandPath.moveTo(0, inner);
        bandPath.lineTo(inner, 0);
        bandPath.lineTo(outer, 0);
        bandPath.lineTo(0, outer);
        bandPath.close();
        canvas.drawPath(bandPath, bandPaint);
        float center = (inner + outer) / 4;
        canvas.save();
        canvas.rotate(-45, center, center);
        canvas.drawText(text, center, center - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restore();
    }
}
