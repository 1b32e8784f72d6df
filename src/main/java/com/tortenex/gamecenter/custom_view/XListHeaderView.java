/*
 * Builds two levels in code: an outer container whose height setVisibleHeight controls, and inside
 * it a fixed 60dp content area. The content holds a centred hint and time text plus a vertically
 * centred spinner. setState changes only the hint and the spinner, and getVisibleHeight reads back
 * the container height it stored.
 */
package com.tortenex.gamecenter.custom_view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortenex.gamecenter.R;

/**
 * Pull-down header of XListView. Its visible height follows the finger; the content inside keeps
 * a fixed height, which XListView reads as the release threshold. States: 0 pull, 1 release to
 * refresh, 2 refreshing.
 */
public class XListHeaderView extends LinearLayout {
    private final LinearLayout container;
    private final TextView hintText;
    private final ProgressBar progressBar;

    public XListHeaderView(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
        container = new LinearLayout(context);
        // Bottom gravity pins the content to the container's bottom, so a partial height shows the
        // content's lower part first.
        container.setGravity(Gravity.BOTTOM);
        // Starts at height 0, so the header stays hidden until a pull sets a visible height.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        RelativeLayout content = new RelativeLayout(context);
        content.setId(R.id.header_content);
        container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (60 * getResources().getDisplayMetrics().density)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        hintText = new TextView(context);
        hintText.setText(R.string.xlist_header_hint_normal);
        texts.addView(hintText);
        TextView timeText = new TextView(context);
        // This class never sets its text; the id lets other code look it up.
        timeText.setId(R.id.header_hint_time);
        texts.addView(timeText);
        content.addView(texts, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(INVISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        content.addView(progressBar, params);
    }

    public void setState(int state) {
        progressBar.setVisibility(state == 2 ? VISIBLE : INVISIBLE);
        if (state == 1) {
            hintText.setText(R.string.xlist_header_hint_ready);
        } else if (state == 2) {
            hintText.setText(R.string.xlist_hint_loading);
        } else {
            hintText.setText(R.string.xlist_header_hint_normal);
        }
    }

    /**
     * Negative heights count as 0.
     */
    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // Clamped: moving the finger back past the top gives negative values, which are stored as
        // 0.
        params.height = Math.max(height, 0);
        container.setLayoutParams(params);
    }

    public int getVisibleHeight() {
        // Returns the stored value, not a measured one, so it is current right after
        // setVisibleHeight, before layout runs.
        return container.getLayoutParams().height;
    }
}
