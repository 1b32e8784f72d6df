/*
 * Shows the outcome of an exchange in a dialog whose texts and button action depend on the int
 * handed to the constructor. The constructor only stores that value, and onCreate inflates the
 * layout and then fills the two tip lines and the button label for codes 1, 2 and 3. Codes 1 and 2
 * make the button only close the dialog, while code 3 closes it and opens CouponListActivity.
 */
package com.tortenex.gamecenter.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.view.coupon.CouponListActivity;

public class KExchangeDialog extends Dialog   {

    private TextView submitButton;
    private TextView failTip;
    private TextView failTip2;
    /**
     * Read once in onCreate, so it has to be set through the constructor before the dialog is
     * first shown; values other than 1, 2 and 3 leave the layout's own texts and give the button
     * no listener.
     */
    private int resultType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the layout root's own layout_ attributes are not
        // applied.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_fail
                , null);
        setContentView(rootView);

        failTip = (TextView) rootView.findViewById(R.id.fail_tip);
        failTip2 = (TextView) rootView.findViewById(R.id.fail_tip2);

        submitButton = (TextView) rootView.findViewById(R.id.submit_btn);

        switch (resultType) {
            case 1:
                failTip.setText("您的等级不足，目前无法领取");
                failTip2.setText("（请提升等级）");
                submitButton.setText("进入“赚k豆”提升等级");
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
            case 2:
                failTip.setText("您的k豆不足，目前无法领取");
                failTip2.setText("（请赚取k豆）");
                submitButton.setText("进入“赚k豆”赚取k豆");
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
            case 3:
                failTip.setText("兑换成功");
                failTip2.setText("（请前往【我的】-【代金券】中查收）");
                submitButton.setText("前往");
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog first, then starts the coupon list from the clicked
                        // view's context.
                        dismiss();
                        v.getContext().startActivity(new Intent(v.getContext(), CouponListActivity.class));
                    }
                });
                break;
            default:
                break;
        }
    }

    public KExchangeDialog(Context context, int resultType) {
        super(context);
        this.resultType = resultType;
    }
}
