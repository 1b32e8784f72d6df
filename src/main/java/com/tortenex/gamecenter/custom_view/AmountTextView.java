/*
 * TextView whose setAmount formats a float with Locale.US, so the decimal separator is a dot
 * whatever the device locale.
 */
package com.tortenex.gamecenter.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * TextView that shows a money amount with two decimals.
 */
public class AmountTextView extends TextView {

    public AmountTextView(Context context) {
        super(context);
    }

    public AmountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 12.5f shows as "12.50".
     */
    public void setAmount(float amount) {
        // The formatter does the rounding: 3.456f gives "3.46", and under a German default locale
        // it would otherwise print a comma.
        setText(String.format(Locale.US, "%.2f", amount));
    }
}
