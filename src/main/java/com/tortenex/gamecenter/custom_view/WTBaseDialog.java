/*
 * Shows a styled dialog with a message and up to two buttons, configured through chained setters
 * before it is shown. The setters only store text and listeners. onCreate runs once, when the
 * dialog is first created; it inflates dialog_base_wt, binds the views and applies the stored
 * values. Setters called after that first creation therefore don't reach the views.
 */
package com.tortenex.gamecenter.custom_view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;

public class WTBaseDialog extends Dialog {
    @Bind(R.id.dialog_content)
    TextView contentTv;
    @Bind(R.id.fl_bottom)
    FrameLayout bottomFl;
    @Bind(R.id.cancel_btn)
    TextView leftTv;
    @Bind(R.id.ok_btn)
    TextView rightTv;

    /**
     * Either listener may stay null. In that case this class attaches no click handler to that
     * button.
     */
    View.OnClickListener cancelListener;
    View.OnClickListener okListener;

    private String cancelText;
    private String okText;
    private String contentText;
    private String contentHtml;

    public WTBaseDialog(Context context) {
        super(context, R.style.subscribe_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_wt);
        ButterKnife.bind(this);

        // An empty ok text keeps the layout's own label, while an empty cancel text hides the
        // cancel button completely.
        if (!TextUtils.isEmpty(okText)) {
            rightTv.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            leftTv.setText(cancelText);
        } else {
            leftTv.setVisibility(View.GONE);
        }
        // HTML content takes precedence over plain text. With neither set, the message view is
        // hidden.
        if (!TextUtils.isEmpty(contentHtml)) {
            contentTv.setText(Html.fromHtml(contentHtml));
        } else if (!TextUtils.isEmpty(contentText)) {
            contentTv.setText(contentText);
        } else {
            contentTv.setVisibility(View.GONE);
        }
        if (okListener != null) {
            rightTv.setOnClickListener(okListener);
        }
        if (cancelListener != null) {
            leftTv.setOnClickListener(cancelListener);
        }
    }

    public WTBaseDialog setOkButton(String str, View.OnClickListener listener) {
        okText = str;
        okListener = listener;
        return this;
    }

    public WTBaseDialog setCancelButton(String str, View.OnClickListener listener) {
        cancelText = str;
        cancelListener = listener;
        return this;
    }

    public WTBaseDialog setContent(String str) {
        contentText = str;
        return this;
    }
    /**
     * Parsed with Html.fromHtml in onCreate. When it is not empty it overrides any text given to
     * setContent.
     */
    public WTBaseDialog setContentHtml(String str){
        contentHtml = str;
        return this;
    }
}
