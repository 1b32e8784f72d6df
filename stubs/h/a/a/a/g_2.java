// Stand-in for an unidentified guide-overlay library, obfuscated package h.a.a.a (not served by any registry here): only the members this app calls.
package h.a.a.a;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Guide overlay: dims the activity except a hole round the target view. A tap in the hole goes to
 * the target listener, the skip button to the skip listener. Option meanings are read from the one
 * caller: a(int) hole padding in dp, b(int) fade-in ms, a() skip button, b() block taps outside.
 */
public class g_2 extends FrameLayout {

    private final View target;
    private final float padding;
    private final int duration;
    private final boolean blockOutside;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF hole = new RectF();
    private e_2 targetListener;
    private c_2 skipListener;

    g_2(a_2 builder) {
        super(builder.activity);
        target = builder.target;
        padding = builder.padding * getResources().getDisplayMetrics().density;
        duration = builder.duration;
        blockOutside = builder.blockOutside;
        paint.setColor(Color.argb(0xB0, 0, 0, 0));
        setWillNotDraw(false);
        if (builder.skippable) {
            TextView skip = new TextView(builder.activity);
            skip.setText("跳过");
            skip.setTextColor(Color.WHITE);
            int space = (int) (16 * getResources().getDisplayMetrics().density);
            skip.setPadding(space, space * 2, space, space);
            skip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (skipListener != null) {
                        skipListener.a();
                    }
                }
            });
            addView(skip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    /** Shows the overlay over the activity's window, fading in. */
    public void a(Activity activity) {
        if (getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            setAlpha(0f);
            animate().alpha(1f).setDuration(duration);
        }
    }

    /** Dismisses the overlay. */
    public void b() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void a(e_2 listener) {
        targetListener = listener;
    }

    public void a(c_2 listener) {
        skipListener = listener;
    }

    private RectF hole() {
        int[] own = new int[2];
        int[] location = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(location);
        float left = location[0] - own[0];
        float top = location[1] - own[1];
        hole.set(left - padding, top - padding, left + target.getWidth() + padding, top + target.getHeight() + padding);
        return hole;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(hole(), Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean inTarget = hole().contains(event.getX(), event.getY());
        if (inTarget && event.getAction() == MotionEvent.ACTION_UP && targetListener != null) {
            targetListener.a(target);
        }
        return inTarget || blockOutside;
    }

    public static class a_2 {
        private final Activity activity;
        private View target;
        private int padding;
        private int duration;
        private boolean skippable;
        private boolean blockOutside;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        public a_2 a(int padding) {
            this.padding = padding;
            return this;
        }

        public a_2 a(View target) {
            this.target = target;
            return this;
        }

        public a_2 b(int duration) {
            this.duration = duration;
            return this;
        }

        public a_2 a() {
            skippable = true;
            return this;
        }

        public a_2 b() {
            blockOutside = true;
            return this;
        }

        public g_2 c() {
            return new g_2(this);
        }
    }
}
