/*
 * Builds its content in code: a padded, centred inner layout holding a hidden spinner and a hint
 * text. setState swaps the hint and shows the spinner only while loading. setBottomMargin, hide
 * and show all edit the inner layout's params, not those of the footer itself.
 */
package com.tortenex.gamecenter.custom_view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortenex.gamecenter.R;

/**
 * Load-more footer of XListView. Pulling up raises it through its bottom margin. States: 0 normal,
 * 1 release to load, 2 loading.
 */
public class XListFooterView extends LinearLayout {
    private final LinearLayout content;
    private final TextView hintText;
    private final ProgressBar progressBar;

    public XListFooterView(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        // 10dp in pixels; at density 2 this is 20px on every side.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        // The LinearLayout.LayoutParams given here are what the later casts in setBottomMargin,
        // hide and show rely on.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        content.addView(progressBar);
        hintText = new TextView(context);
        hintText.setText(R.string.xlist_footer_hint_normal);
        content.addView(hintText);
    }

    public void setState(int state) {
        progressBar.setVisibility(state == 2 ? VISIBLE : GONE);
        // Any value other than 1 or 2 falls through to the normal hint, so unknown states behave
        // like 0.
        if (state == 1) {
            hintText.setText(R.string.xlist_footer_hint_ready);
        } else if (state == 2) {
            hintText.setText(R.string.xlist_hint_loading);
        } else {
            hintText.setText(R.string.xlist_footer_hint_normal);
        }
    }

    /**
     * Negative margins count as 0.
     */
    public void setBottomMargin(int height) {
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        // Clamped at 0: a drag computed as -30 stores 0, never a negative margin.
        params.bottomMargin = Math.max(height, 0);
        content.setLayoutParams(params);
    }

    public int getBottomMargin() {
        // Returns the stored margin, so after a negative input it reads 0.
        return ((LayoutParams) content.getLayoutParams()).bottomMargin;
    }

    /**
     * Collapses the footer to no height.
     */
    public void hide() {
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        // Sets the height to 0 and leaves the bottom margin untouched; show restores wrap-content
        // but never resets a margin.
        params.height = 0;
        content.setLayoutParams(params);
    }

    public void show() {
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        params.height = LayoutParams.WRAP_CONTENT;
        content.setLayoutParams(params);
    }
}
