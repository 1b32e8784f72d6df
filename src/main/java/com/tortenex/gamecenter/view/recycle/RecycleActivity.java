/*
 * Collects the payout choice for one game's recycle request and passes it, together with the
 * earlier verification data, to ConfirmActivity. initDialogs reads the ids, phone and SMS code
 * from the intent. initData wires the bank checkbox and the next button, then asks the server for
 * the game's name and price. next() goes ahead only after that reply has been stored in info. It
 * checks the bank fields when bank payout is ticked, then starts the confirm screen and closes
 * this form.
 */
package com.tortenex.gamecenter.view.recycle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.RecycleInfoBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

/**
 * Application form after CheckActivity: shows the game and the recycle price, takes the payout
 * (platform coins, type 0, or a bank card, type 1, with its details) and moves on to
 * ConfirmActivity with everything, including the verified phone and SMS code.
 */
public class RecycleActivity extends CommonToolbarActivity {

    private String appId;
    private String gameId;
    private String phone;
    private String smsCode;
    /**
     * Holds the server reply for this app. It stays null until getRecycleInfo succeeds, and next()
     * ignores taps while it is null.
     */
    private RecycleInfoBean info;
    private CheckBox bankCheck;
    private EditText bankNameEdit;
    private EditText cardNumberEdit;
    private EditText nameEdit;

    /**
     * The extra keys written here must match the ones initDialogs reads. A mismatched key leaves
     * the matching field null.
     */
    public static Intent newIntent(Activity activity, String appId, String gameId, String phone, String smsCode) {
        Intent intent = new Intent(activity, RecycleActivity.class);
        intent.putExtra("appid", appId);
        intent.putExtra("gameid", gameId);
        intent.putExtra("phone", phone);
        intent.putExtra("sms", smsCode);
        return intent;
    }

    @Override
    protected void initDialogs() {
        // The appId read here is the one initData sends to getRecycleInfo, and appId and gameId
        // are both passed on to ConfirmActivity.
        appId = getIntent().getStringExtra("appid");
        gameId = getIntent().getStringExtra("gameid");
        phone = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("sms");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle;
    }

    @Override
    protected void initData() {
        bankCheck = (CheckBox) findViewById(R.id.cb_bank);
        bankNameEdit = (EditText) findViewById(R.id.et_bank_name);
        cardNumberEdit = (EditText) findViewById(R.id.et_card_number);
        nameEdit = (EditText) findViewById(R.id.et_name);
        bankCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // GONE takes the three bank fields out of the layout entirely, so the form closes
                // up when bank payout is off.
                int visibility = isChecked ? View.VISIBLE : View.GONE;
                bankNameEdit.setVisibility(visibility);
                cardNumberEdit.setVisibility(visibility);
                nameEdit.setVisibility(visibility);
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        // The callback's isAlive returns the activity's alive flag, which lets the callback check
        // whether the screen is still live before its methods are called.
        NetService.getInstance(this).getRecycleInfo(App.getUserEntity().getUid(), appId, new ResponseCallBack<RecycleInfoBean>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, RecycleInfoBean data) {
                // Storing the reply is what lets next() proceed. The game name and price shown on
                // screen come from this same object.
                info = data;
                ((TextView) findViewById(R.id.tv_gamename)).setText(data.getGame_name());
                ((TextView) findViewById(R.id.tv_price)).setText("回收金额：" + data.getPrice());
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                // After a failure info stays null, so the next button keeps doing nothing and this
                // screen offers no retry.
                ToastUtil.show(RecycleActivity.this, msg);
            }
        });
    }

    private void next() {
        if (info == null) return;
        // All three fields are read even when bank payout is off. Any text typed earlier is then
        // still passed to ConfirmActivity, with payout type 0.
        String bankName = bankNameEdit.getText().toString().trim();
        String cardNumber = cardNumberEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        boolean bank = bankCheck.isChecked();
        // The bank fields are checked only when the box is ticked. For example, a bank name filled
        // in but an empty card number shows the toast and stops. Because of trim, a field holding
        // only spaces counts as empty.
        if (bank && (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(name))) {
            ToastUtil.show(this, "请填写完整的银行卡信息");
            return;
        }
        // The payout type is 1 for a bank card and 0 otherwise. The price and game name come from
        // the server reply, not from the screen.
        startActivity(ConfirmActivity.newIntent(this, phone, smsCode, info.getPrice(), appId, gameId,
                info.getGame_name(), bank ? 1 : 0, bankName, cardNumber, name));
        // finish removes the form from the back stack, so pressing back on the confirm screen does
        // not return here.
        finish();
    }
}
