/*
 * A cancellable dialog that shows the dialog_rule layout over a transparent window background. It
 * can be dismissed by its close icon, by the back key, or by a touch outside the dialog.
 */
package com.tortenex.gamecenter.view.invite_gift;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.tortenex.gamecenter.R;

public class RuleDialog extends Dialog {

    public RuleDialog(Context context) {
        super(context, R.style.subscribe_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // A transparent window background means only the layout's own drawing is visible.
        dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        setContentView(R.layout.dialog_rule);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The layout must contain iv_close, or the listener call below throws
        // NullPointerException.
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RuleDialog.this.dismiss();
            }
        });
    }

}
