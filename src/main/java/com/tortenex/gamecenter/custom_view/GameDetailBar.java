/*
 * Inflates its back, title and share views into itself and sends taps on back and share to
 * onClick, which forwards them to the one listener if set. setStyle is the only place that paints
 * the background and all three text colours, so the two public style methods just choose a colour
 * pair.
 */
package com.tortenex.gamecenter.custom_view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenex.gamecenter.R;

/**
 * Title bar of the game detail pages with back and share buttons. Transparent with white text
 * over the expanded header, white with dark text once the header has collapsed. Share stays
 * hidden until setShareShow(true).
 */
public class GameDetailBar extends LinearLayout implements View.OnClickListener {
    private TextView backButton;
    private TextView titleText;
    private TextView shareButton;
    private OnBarActionListener listener;

    public GameDetailBar(Context context) {
        this(context, null);
    }

    public GameDetailBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_game_detail_bar, this);
        backButton = (TextView) findViewById(R.id.tv_bar_back);
        titleText = (TextView) findViewById(R.id.tv_bar_title);
        shareButton = (TextView) findViewById(R.id.tv_bar_share);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Runs after the findViewById calls; calling these earlier would hit null fields.
        setShareShow(false);
        showExpandedStyle();
    }

    public void setOnBarActionListener(OnBarActionListener listener) {
        this.listener = listener;
    }

    public void setShareShow(boolean show) {
        // INVISIBLE rather than GONE keeps the share slot's space, so the title does not shift
        // when share is toggled.
        shareButton.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void showExpandedStyle() {
        setStyle(Color.TRANSPARENT, Color.WHITE);
    }

    public void showCollapsedStyle() {
        setStyle(Color.WHITE, Color.parseColor("#333333"));
    }

    private void setStyle(int background, int textColor) {
        setBackgroundColor(background);
        backButton.setTextColor(textColor);
        titleText.setTextColor(textColor);
        shareButton.setTextColor(textColor);
    }

    public void showTitle() {
        titleText.setVisibility(VISIBLE);
    }

    public void hideTitle() {
        // INVISIBLE keeps the title's width, so the back and share buttons stay where they are.
        titleText.setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored without a listener; only back and share are registered, so the title
        // never reaches here.
        if (listener == null) return;
        if (v == backButton) {
            listener.onBackClick();
        } else if (v == shareButton) {
            listener.onShareClick();
        }
    }

    /**
     * Callback for the two buttons; an implementer must supply both methods.
     */
    public interface OnBarActionListener {
        void onBackClick();

        void onShareClick();
    }
}
