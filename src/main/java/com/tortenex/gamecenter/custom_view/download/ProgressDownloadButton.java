/*
 * Draws a left-anchored progress fill behind the inherited button text and maps the bean's state
 * to a label, a background and whether the fill is drawn. The fill drawable and the starting
 * progress come from the CustomProgressButton styleable, read by index, with custom_progress_bg as
 * the fallback. updateButton sets the flag and the progress, and onDraw paints the clipped fill
 * before the text. Progress is stored on a 0–1000 scale and converted to a ClipDrawable level only
 * at draw time.
 */
package com.tortenex.gamecenter.custom_view.download;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tortenex.gamecenter.R;

/**
 * 类功能描述: 带进度的下载按钮
 */
public class ProgressDownloadButton extends BaseDownloadButton {

    /**
     * This is the upper bound of the progress scale. drawProgress maps it onto ClipDrawable's
     * level range of 0 to 10000.
     */
    private final int maxProgress = 1000;
    private boolean progressShown = true;

    private ClipDrawable progressDrawable;
    private int progress = 0;

    public ProgressDownloadButton(Context context) {
        // These calls run after the superclass constructor, whose init may already have set
        // visibility. initAttributes only prepares the fill.
        super(context);
        initAttributes(context, null);
    }

    public ProgressDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ProgressDownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        Drawable progressDrawable = null;
        if (attrs != null) {
            // The attributes are read by index: index 2 is the fill drawable and index 1 is the
            // starting progress, which defaults to the current field value of 0.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressButton);
            assert a != null;
            progressDrawable = a.getDrawable(2);
            progress = a.getInteger(1, progress);
            a.recycle();
        }
        if (progressDrawable == null) {
            progressDrawable = getResources().getDrawable(R.drawable.custom_progress_bg);
        }
        // Wrapping the drawable with LEFT gravity and HORIZONTAL orientation reveals it from the
        // left edge as the level rises.
        this.progressDrawable = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
    }

    @Override
    protected void updateButton() {
        // An empty URL overrides every state: the button gets a grey background, a download label
        // with the size, and no fill.
        if ("".equals(gameBean.getDownload_url())) {
            setProgressIsShow(false);
            setText("下载（" + gameBean.getSize() + "）");
            setBackgroundResource(R.drawable.rectangle_button_grey_solid);
        } else {
            switch (gameBean.getState()) {
                case 3841://打开状态
                    setProgressIsShow(false);
                    setText(R.string.open);
                    setViewBackgroudDrawable(R.drawable.gamedetail_open_bg);
                    break;
                case 3842://安装状态
                    setProgressIsShow(false);
                    setText(R.string.install);
                    setViewBackgroudDrawable(R.drawable.gamedetail_open_bg);
                    break;
                case 3843://下载中状态
                    setProgressIsShow(true);
                    setProgress(gameBean.getProgress());
                    // Integer division drops the fraction, so a progress of 437 shows as
                    // "暂停(43%)". The same arithmetic applies in the 3845 branch.
                    setText("暂停" + "(" + gameBean.getProgress() / 10 + "%" + ")");
                    setViewBackgroudDrawable(R.drawable.custom_progress_button_bg);
                    break;
                case 3845://暂停状态
                    setProgressIsShow(true);
                    setProgress(gameBean.getProgress());
                    setText("继续" + "(" + gameBean.getProgress() / 10 + "%" + ")");
                    setViewBackgroudDrawable(R.drawable.custom_progress_button_bg);
                    break;
                default:
                    setProgressIsShow(false);
                    setText("下载" + "（" + gameBean.getSize() + "）");
                    setViewBackgroudDrawable(R.drawable.rectangle_button_red_solid);
                    break;
            }
        }
    }

    private void setViewBackgroudDrawable(int drawablable) {
        // Context.getDrawable exists from API 21 and View.setBackground from API 16. Older devices
        // fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT > 20) {
            this.setBackground(getContext().getDrawable(drawablable));
        } else if (Build.VERSION.SDK_INT > 15) {
            this.setBackground(getResources().getDrawable(drawablable));
        } else {
            this.setBackgroundDrawable(getResources().getDrawable(drawablable));
        }
    }

    /**
     * This only stores the flag. The fill appears or disappears on the next onDraw.
     */
    private void setProgressIsShow(boolean progressIsShow) {
        this.progressShown = progressIsShow;
    }

    private void setProgress(int progress) {
        // Clamps to 0–1000 and then invalidates. For example, 1200 is stored as 1000 and -5 as 0.
        int drawProgress = Math.min(progress, maxProgress);
        this.progress = Math.max(drawProgress, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill is painted before super.onDraw, so the text is drawn on top of it.
        drawProgress(canvas);
        super.onDraw(canvas);
    }

    private void drawProgress(Canvas canvas) {
        if (!progressShown) return;
        // The bounds are set to the full view size only while they are empty, and after that later
        // draws keep them unchanged.
        if (progressDrawable.getBounds() == null || progressDrawable.getBounds().bottom <= 0) {
            //初始化的时候Rect可能为空，需要初始化边界
            progressDrawable.setBounds(0, 0, getWidth(), getHeight());
        }
        // A progress of 437 becomes level 4370, which reveals 43.7% of the width from the left.
        progressDrawable.setLevel(progress * 10000 / maxProgress);
        progressDrawable.draw(canvas);
    }
}
