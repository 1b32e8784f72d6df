/*
 * Lets the user pay for a coupon with one of four payment options, reading the amounts, names and
 * coupon id from the extras that `newIntent` sets. `initData` fills the price and coin-balance
 * views and hides the coin option when its price is null, empty or zero. The radio group listener
 * then keeps the shown price and the amount fields in line with the chosen option. `submitPay`
 * maps the checked option to a pay type and hands everything to `PayLauncher`; its callback shows
 * a success dialog and, after a coin payment, posts a coin-changed event. Dismissing the success
 * dialog finishes the activity.
 */
package com.tortenex.gamecenter.view.coupon_store;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.PayCallback;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.event.QxzCoinChangedEvent;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.payentry.PayLauncher;
import com.tortenex.userinfolibrary.net.ChannelUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class CouponStorePayActivity extends CommonToolbarActivity {

    @Bind(R.id.pay_btn) TextView payBtn;
    @Bind(R.id.pay_way_layout) RadioGroup payWayLayout;
    @Bind(R.id.good_price) TextView goodPrice;
    @Bind(R.id.good_name) TextView goodNameTv;

    private IWXAPI wxApi;
    /**
     * Holds this activity for use inside the listeners; it is set in `initDialogs`.
     */
    private CouponStorePayActivity activity;

    private RadioButton coinPayBtn;
    @Bind(R.id.coin_pay_layout) LinearLayout coinPayLayout;
    @Bind(R.id.coin_sum) TextView coinSum;
    @Bind(R.id.coin_need_pay) TextView coinNeedPay;
    @Bind(R.id.coin_remand) TextView coinRemand;
    @Bind(R.id.line1) View line1;
    /**
     * `money`, `payMoney` and `coinPayMoney` come from the extras. `moneyAmount` and `payAmount`
     * are the values actually sent, and the radio group switches them.
     */
    private String money;
    private String payMoney;
    private String coinPayMoney;
    private String moneyAmount;
    private String payAmount;
    private String goodName;
    private String goodDescribe;
    private String couponId;
    private Dialog successDialog;
    private TextView successTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_store_pay;
    }

    @Override
    protected void initDialogs() {
        activity = this;
        // Creates the WeChat API client and registers it with the app id string.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        money = getIntent().getStringExtra("money_extra");
        payMoney = getIntent().getStringExtra("pay_money_extra");
        coinPayMoney = getIntent().getStringExtra("coin_pay_money_extra");
        goodName = getIntent().getStringExtra("good_name");
        goodDescribe = getIntent().getStringExtra("good_describe");
        couponId = getIntent().getStringExtra("coupon_id");
        goodPrice = (TextView) findViewById(R.id.good_price);
        goodNameTv.setText(goodName);
        goodPrice.setText(payMoney + "元");
        coinPayBtn = (RadioButton) findViewById(R.id.coin_pay_btn);
        coinSum = (TextView) findViewById(R.id.coin_sum);
        coinNeedPay = (TextView) findViewById(R.id.coin_need_pay);
        coinRemand = (TextView) findViewById(R.id.coin_remand);

        // Shows the balance, the coin price and the balance left after paying that price. For
        // example, a balance of 100 and a coin price of 30 shows 70. The remainder is only
        // computed when the coin price is non-empty.
        coinSum.setText("" + App.getUserEntity().getCoin());
        coinNeedPay.setText(coinPayMoney);
        if (coinPayMoney != null && !coinPayMoney.equals("")) {
            coinRemand.setText((App.getUserEntity().getCoin() - Integer.valueOf(coinPayMoney)) + "");
        }

        // The amounts default to the cash values, matching the non-coin radio cases, until the
        // user picks another option.
        moneyAmount = money;
        payAmount = payMoney;
        // A null, empty or zero coin price hides the coin radio button, so coin payment cannot be
        // chosen.
        if (coinPayMoney == null || coinPayMoney.equals("") || Integer.valueOf(coinPayMoney) == 0) {
            coinPayBtn.setVisibility(View.GONE);
        }
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Only the exact string "0" is refused with a toast; any other amount goes on to
                // `submitPay`.
                if (payAmount.equals("0")) {
                    ToastUtil.show(activity, "无法支付0元");
                } else {
                    submitPay();
                }
            }
        });
        payWayLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.alipay_btn:
                        goodPrice.setText(payMoney + "元");
                        coinPayLayout.setVisibility(View.GONE);
                        moneyAmount = money;
                        payAmount = payMoney;
                        break;
                    case R.id.wechatpay_btn:
                        goodPrice.setText(payMoney + "元");
                        coinPayLayout.setVisibility(View.GONE);
                        moneyAmount = money;
                        payAmount = payMoney;
                        break;
                    case R.id.coin_pay_btn:
                        // Coin payment shows a cash price of 0, reveals the coin breakdown and
                        // sends `coinPayMoney` as the pay amount, while `moneyAmount` keeps the
                        // original price.
                        goodPrice.setText("0 元");
                        coinPayLayout.setVisibility(View.VISIBLE);
                        moneyAmount = money;
                        payAmount = coinPayMoney;
                        break;
                    case R.id.union_pay_btn:
                        goodPrice.setText(payMoney + "元");
                        coinPayLayout.setVisibility(View.GONE);
                        moneyAmount = money;
                        payAmount = payMoney;
                        break;
                }
            }
        });
        initSuccessDialog();
    }

    public void submitPay() {
        // The pay type defaults to 1, which covers the alipay button or no selection. The wechat,
        // union and coin buttons map to 2, 3 and 4.
        int payType = 1;
        switch (payWayLayout.getCheckedRadioButtonId()) {
            case R.id.wechatpay_btn:
                payType = 2;
                break;
            case R.id.union_pay_btn:
                payType = 3;
                break;
            case R.id.coin_pay_btn:
                payType = 4;
                break;
        }
        // Both the goods name and the description are required; otherwise a generic error toast is
        // shown and nothing is launched.
        if (goodName != null && goodDescribe != null) {
            // A final copy of the pay type for the callback, so the coin-changed event is posted
            // only after a successful coin payment.
            final int type = payType;
            PayLauncher.launchPayActivity(this, App.getUserEntity().getUid(), ChannelUtil.getChannel(this), couponId, String.valueOf(moneyAmount), String.valueOf(payAmount), goodName, goodDescribe, payType, new PayCallback() {
                @Override public void onSuccess() {
                    showSuccessDialog();
                    if (type == 4) EventBus.getDefault().post(new QxzCoinChangedEvent());
                }

                @Override public void onFailure(String msg) {
                    ToastUtil.show(activity, msg);
                }

                @Override public void onCancel() {
                    ToastUtil.show(activity, "充值取消");
                }
            });
        } else ToastUtil.show(this, "未知错误");
    }

    private void initSuccessDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_buy_coupon_suc, null);
        TextView payTogain = (TextView) dialogView.findViewById(R.id.pay_again);
        TextView goToDrawer = (TextView) dialogView.findViewById(R.id.go_to_drawer);
        successTip = (TextView) dialogView.findViewById(R.id.suc_tip);
        // Both dialog buttons finish the activity. The `go_to_drawer` button also opens the
        // `CouponListActivity` from the `coupon` package, a different class from the one
        // `CouponStoreActivity` uses.
        payTogain.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (successDialog.isShowing()) {
                    successDialog.dismiss();
                }
                finish();
            }
        });
        goToDrawer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                UmengAnalytics.onEvent(activity, "APP_CLICK_EVENT_GO_TO_COUPON_LIST");
                if (successDialog.isShowing()) {
                    successDialog.dismiss();
                }
                finish();
                // Starting an activity after calling `finish` still works, because `finish` only
                // schedules this activity's end.
                Intent intent = new Intent(activity, com.tortenex.gamecenter.view.coupon.CouponListActivity.class);
                startActivity(intent);
            }
        });

        successDialog = new Dialog(this, R.style.GiftDialogStyle);
        successDialog.setContentView(dialogView);
        successDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this,
                android.R.color.transparent));
        // The dialog is cancelable, and any dismissal, including the back key, finishes the
        // activity through the dismiss listener.
        successDialog.setCancelable(true);
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    private void showSuccessDialog() {
        successTip.setText(Html.fromHtml("您获得一张代金券"));
        // The dialog is only shown while the activity is alive.
        if (alive) {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
            successDialog.show();
        }
    }

    /**
     * Builds the launch intent; its extra keys must match the ones `initData` reads. Passing a
     * null or empty `coinPayMoney` hides the coin payment option.
     */
    public static Intent newIntent(Context context, String money, String payMoney, String coinPayMoney, String goodName, String goodDescribe, String couponId) {
        Intent intent = new Intent(context, CouponStorePayActivity.class);
        intent.putExtra("money_extra", money);
        intent.putExtra("pay_money_extra", payMoney);
        intent.putExtra("good_name", goodName);
        intent.putExtra("good_describe", goodDescribe);
        intent.putExtra("coupon_id", couponId);
        intent.putExtra("coin_pay_money_extra", coinPayMoney);
        return intent;
    }
}
