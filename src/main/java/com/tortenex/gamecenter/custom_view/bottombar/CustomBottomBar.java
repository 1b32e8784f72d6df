/*
 * Once inflation finishes, collects its CustomTab children, or builds four equal-weight tabs with
 * fixed ids and labels when it has none, and makes itself their click listener. selectedTab starts
 * at -1, so any first tap counts as a change. A tap looks up the tab's index, selects only that
 * tab and then tells the listener.
 */
package com.tortenex.gamecenter.custom_view.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tortenex.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation bar. The tabs are its CustomTab children in layout order; without any, it
 * creates the four main tabs itself. Only a tap on another tab reaches the listener.
 */
public class CustomBottomBar extends LinearLayout implements View.OnClickListener {
    private final List<CustomTab> tabs = new ArrayList<>();
    private OnTabChangeListener listener;
    private int selectedTab = -1;

    public CustomBottomBar(Context context) {
        this(context, null);
    }

    public CustomBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only direct children are scanned, so tabs nested inside other layouts and children of
        // other types are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CustomTab) {
                tabs.add((CustomTab) getChildAt(i));
            }
        }
        if (tabs.isEmpty()) {
            int[] ids = {R.id.home_page, R.id.service_page, R.id.gift_page, R.id.mine_page};
            int[] names = {R.string.tab_home, R.string.tab_service, R.string.tab_gift, R.string.tab_mine};
            for (int i = 0; i < ids.length; i++) {
                CustomTab tab = new CustomTab(getContext());
                tab.setId(ids[i]);
                tab.setText(names[i]);
                // Width 0 with weight 1 splits the bar into four equal parts.
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                tabs.add(tab);
            }
        }
        for (CustomTab tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    public void setOnTabChangeListner(OnTabChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only marks the tab as selected; the listener is not told.
     */
    public void setSelectedTab(int index) {
        // Any index is accepted; -1 or an out-of-range value deselects every tab.
        selectedTab = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        // The index in the tabs list, which follows the layout order of the collected tabs.
        int index = tabs.indexOf(v);
        // Tapping the already selected tab does nothing.
        if (index != selectedTab) {
            setSelectedTab(index);
            if (listener != null) {
                listener.onTabChanged(index);
            }
        }
    }

    public interface OnTabChangeListener {
        void onTabChanged(int tab);
    }
}
