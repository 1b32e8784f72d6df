/*
 * CircleTextView subclass that centres its label, pads it 8dp at top and bottom, and recolours the
 * text each time its selected state is set.
 */
package com.tortenex.gamecenter.custom_view.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tortenex.gamecenter.custom_view.CircleTextView;

/**
 * One tab of CustomBottomBar: its label turns red while selected and it can carry a count badge.
 */
public class CustomTab extends CircleTextView {

    public CustomTab(Context context) {
        this(context, null);
    }

    public CustomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // Called in the constructor so the unselected grey applies from the start.
        setSelected(false);
    }

    public void setSubNumber(int number) {
        // Just forwards to CircleTextView's badge count.
        setSubNum(number);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Red when selected, grey otherwise; both colour strings are parsed on every call.
        setTextColor(selected ? Color.parseColor("#E53935") : Color.parseColor("#808080"));
    }
}
