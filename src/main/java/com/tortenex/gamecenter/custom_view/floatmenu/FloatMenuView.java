package com.tortenex.gamecenter.custom_view.floatmenu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tortenex.gamecenter.R;

/**
 * Floating button over an H5 game. It can be dragged anywhere on its parent; a tap opens or
 * closes the share / refresh / exit items, and a tap on an item closes them and passes the item
 * (ids qxz_tv_share, qxz_tv_refresh, qxz_tv_exit) to the menu listener. In a landscape game the
 * items open below the button, otherwise beside it.
 */
public class FloatMenuView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    private final View floatButton;
    private final LinearLayout menuLayout;
    private View.OnClickListener menuListener;
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public FloatMenuView(Activity activity, boolean isHorizontal) {
        super(activity);
        setOrientation(isHorizontal ? VERTICAL : HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(activity).inflate(R.layout.layout_float_menu, this);
        floatButton = findViewById(R.id.iv_float_button);
        menuLayout = (LinearLayout) findViewById(R.id.ll_float_menu);
        menuLayout.setOrientation(getOrientation());
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        floatButton.setOnTouchListener(this);
        floatButton.setOnClickListener(this);
        findViewById(R.id.qxz_tv_share).setOnClickListener(this);
        findViewById(R.id.qxz_tv_refresh).setOnClickListener(this);
        findViewById(R.id.qxz_tv_exit).setOnClickListener(this);
    }

    public void setMenuListener(View.OnClickListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == floatButton) {
            menuLayout.setVisibility(menuLayout.getVisibility() == VISIBLE ? GONE : VISIBLE);
        } else {
            menuLayout.setVisibility(GONE);
            if (menuListener != null) {
                menuListener.onClick(v);
            }
        }
    }

    /**
     * Moves the whole menu with the finger; a move under the touch slop still counts as a tap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX() - getTranslationX();
                downY = event.getRawY() - getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() - downX;
                float y = event.getRawY() - downY;
                if (dragging || Math.abs(x - getTranslationX()) > touchSlop || Math.abs(y - getTranslationY()) > touchSlop) {
                    dragging = true;
                    v.setPressed(false);
                    View parent = (View) getParent();
                    setTranslationX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
                    setTranslationY(Math.max(0, Math.min(y, parent.getHeight() - getHeight())));
                }
                break;
        }
        // A drag consumes the gesture so that it does not end in a click.
        return dragging;
    }
}
