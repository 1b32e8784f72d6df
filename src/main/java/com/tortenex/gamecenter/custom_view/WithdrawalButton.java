/*
 * Selectable withdrawal-amount tile: a LinearLayout that inflates an icon and a label, takes the
 * label text from a styled attribute, and parses that text as the amount in getGold. setSelection
 * stores the flag and swaps the text colour, background and icon between their selected and
 * unselected variants.
 */
package com.tortenex.gamecenter.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenex.gamecenter.R;

/**
 * 提现按钮
 */
public class WithdrawalButton extends LinearLayout {

    private ImageView imageView;
    private TextView textView;
    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    /**
     * initView does not apply this initial state, so the tile looks as the inflated layout makes
     * it until setSelection is first called.
     */
    private boolean selected = false;
    private String goldText = "";
    /**
     * These colours are static, so every tile shares the same two text colours.
     */
    private static int selectedColor = Color.parseColor("#F34E40");
    private static int unselectedColor = Color.parseColor("#999999");

    public WithdrawalButton(Context context) {
        super(context);
        initView(context, null);
    }

    public WithdrawalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WithdrawalButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.WithdrawalButton);
            assert typedArray != null;
            // Index 0 is the first attribute of the WithdrawalButton styleable; if that attribute
            // is absent, getString returns null and goldText becomes null.
            goldText = typedArray.getString(0);
            typedArray.recycle();
        }

        // Both icon drawables are loaded once here, while the backgrounds are reloaded on every
        // state change.
        normalDrawable = getResources().getDrawable(R.drawable.withdrawal_left_nol);
        selectedDrawable = getResources().getDrawable(R.drawable.withdrawal_left_sel);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this view, so the label and icon found below are children of
        // the tile itself.
        inflater.inflate(R.layout.layout_withdrawal, this, true);

        textView = (TextView) findViewById(R.id.tv_child);
        imageView = (ImageView) findViewById(R.id.iv_child);
        textView.setText(goldText);
    }

    public int getGold() {
        int gold = 0;
        try {
            // Text such as "500" gives 500; non-numeric text, the empty default, or null throws
            // NumberFormatException and yields 0.
            gold = Integer.parseInt(goldText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return gold;
    }

    public void setSelection(boolean selected) {
        this.selected = selected;
        updateState();
    }

    public boolean getSelection() {
        return this.selected;
    }

    private void updateState() {
        if (selected) {
            textView.setTextColor(selectedColor);
            setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.btn_withdrawal_chose_sel));
            imageView.setImageDrawable(selectedDrawable);
        } else {
            textView.setTextColor(unselectedColor);
            setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.btn_withdrawal_chose_nol));
            imageView.setImageDrawable(normalDrawable);
        }
    }

}
