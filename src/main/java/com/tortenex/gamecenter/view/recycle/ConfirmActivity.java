/*
 * Shows a summary of a recycle request and submits it. newIntent packs the phone, SMS code, price,
 * app id, game id, game name, pay type and bank details into extras. initDialogs unpacks them, and
 * initWidgets fills in the summary, hiding the bank section when payType is 0. submit sends the
 * request with "coin" or "rmb" chosen from payType. On success it opens RecycleResultActivity with
 * the returned coin amount, game list and share data, posts a QxzCoinChangedEvent for coin
 * payouts, sets RESULT_OK for its caller and finishes.
 */
package com.tortenex.gamecenter.view.recycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.RecycleResultBean;
import com.tortenex.gamecenter.bean.event.QxzCoinChangedEvent;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.main.customservice.CustomServiceDialog;

import org.greenrobot.eventbus.EventBus;

public class ConfirmActivity extends CommonToolbarActivity {

    @Bind(R.id.iv_customer)
    ImageView ivCustomer;
    @Bind(R.id.tv_gamename)
    TextView tvGamename;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.layout_bank)
    LinearLayout layoutBank;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_card_number)
    TextView tvCardNumber;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    private CustomServiceDialog customerService;
    private String phone;
    private String smsCode;
    private String price;
    private String appId;
    private String gameId;
    private String gameName;
    private int payType;
    private String bankName;
    private String cardNumber;
    private String realName;
    /**
     * Set while confirmRecycle is running. Both callbacks reset it, so the submit button works
     * again after a failure.
     */
    private boolean submitting = false;

    /**
     * Each extra key must match the key read in initDialogs; for example, smsCode is stored under
     * sms and realName under name.
     */
    public static Intent newIntent(Context context, String phone, String smsCode, String price, String appId, String gameId, String gameName, int payType, String bankName, String cardNumber, String realName) {
        Intent intent = new Intent(context, ConfirmActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("sms", smsCode);
        intent.putExtra("price", price);
        intent.putExtra("appid", appId);
        intent.putExtra("gameid", gameId);
        intent.putExtra("gamename", gameName);
        intent.putExtra("type", payType);
        intent.putExtra("bank_name", bankName);
        intent.putExtra("card_number", cardNumber);
        intent.putExtra("name", realName);
        return intent;
    }

    @Override
    protected void initDialogs() {
        phone = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("sms");
        price = getIntent().getStringExtra("price");
        appId = getIntent().getStringExtra("appid");
        gameId = getIntent().getStringExtra("gameid");
        gameName = getIntent().getStringExtra("gamename");
        // A missing type extra defaults to 0, which is shown and submitted as a coin payout.
        payType = getIntent().getIntExtra("type", 0);
        bankName = getIntent().getStringExtra("bank_name");
        cardNumber = getIntent().getStringExtra("card_number");
        realName = getIntent().getStringExtra("name");
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        initWidgets();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm;
    }

    private void initWidgets() {
        customerService = new CustomServiceDialog(this);
        customerService.createDialog();
        // payType 0 pays out platform coins, anything else pays cash to a bank account
        if (payType == 0) {
            tvGamename.setText(gameName);
            tvType.setText("平台币");
            tvPrice.setText(price);
            // The bank text views are left unfilled because the whole section is hidden.
            layoutBank.setVisibility(View.GONE);
        } else {
            tvGamename.setText(gameName);
            tvType.setText("现金");
            tvPrice.setText(price);
            tvBankName.setText(bankName);
            tvCardNumber.setText(cardNumber);
            tvName.setText(realName);
            layoutBank.setVisibility(View.VISIBLE);
        }
    }

    private void submit() {
        if (submitting) return;
        submitting = true;
        // The bank fields are sent for both payout types; for a coin payout they carry whatever
        // the intent held, which may be null.
        NetService.getInstance(this).confirmRecycle(App.getUserEntity().getUid(), appId, phone, smsCode, payType == 0 ? "coin" : "rmb", bankName, cardNumber, realName, new ResponseCallBack<RecycleResultBean>() {
            @Override
            public boolean isAlive() {
                return ConfirmActivity.this.alive;
            }

            @Override
            public void onSuccess(int code, RecycleResultBean model) {
                submitting = false;
                // The amount text appends 平台币 to the returned coin count, so 100 becomes 100平台币.
                // The returned game data and its share data are read directly, so the response
                // must contain both.
                startActivityForResult(RecycleResultActivity.createIntent(ConfirmActivity.this, payType, model.getCoin() + "平台币", gameId, model.getReturnGameArr().getGameArr(), model.getReturnGameArr().getShareArr().getIcon(), model.getReturnGameArr().getShareArr().getTitle(), model.getReturnGameArr().getShareArr().getContent(), model.getReturnGameArr().getShareArr().getUrl()), 0);
                if (payType == 0) {
                    // Only coin payouts post the event, so subscribers hear about a change to the
                    // coin balance only in that case.
                    EventBus.getDefault().post(new QxzCoinChangedEvent());
                }
                // The result is set before finish, so a caller that started this screen for a
                // result receives RESULT_OK.
                ConfirmActivity.this.setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg, Throwable tr) {
                submitting = false;
                ToastUtil.show(ConfirmActivity.this, msg);
            }
        });
    }

    @OnClick({R.id.iv_customer, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Both annotated ids are handled here; any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_customer:
                customerService.toggleDialog();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }
}
