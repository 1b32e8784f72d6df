package com.tortenex.gamecenter.custom_view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tortenex.gamecenter.R;

/**
 * Confirm dialog with a message, an optional title and two buttons. The views exist from the
 * constructor on, so a shown or reused dialog picks up every setter at once. A tap on either
 * button closes the dialog and then tells the listener: BUTTON_NEGATIVE for ok, BUTTON_NEUTRAL for
 * cancel.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    private TextView titleText;
    private TextView messageText;
    private TextView okButton;
    private TextView cancelButton;
    private DialogInterface.OnClickListener buttonClickListener;

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        setContentView(R.layout.dialog_custom);
        titleText = (TextView) findViewById(R.id.tv_dialog_title);
        messageText = (TextView) findViewById(R.id.tv_dialog_message);
        okButton = (TextView) findViewById(R.id.btn_dialog_ok);
        cancelButton = (TextView) findViewById(R.id.btn_dialog_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * An empty title hides the title line.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(int resId) {
        messageText.setText(resId);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setOkText(int resId) {
        okButton.setText(resId);
    }

    public void setOkText(String text) {
        okButton.setText(text);
    }

    public void setCancelText(int resId) {
        cancelButton.setText(resId);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }

    public void setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (buttonClickListener != null) {
            buttonClickListener.onClick(this, v == okButton ? BUTTON_NEGATIVE : BUTTON_NEUTRAL);
        }
    }
}
