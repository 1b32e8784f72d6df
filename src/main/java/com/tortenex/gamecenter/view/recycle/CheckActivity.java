/*
 * Verifies the user's phone number with an SMS code before the recycle flow goes on. The user asks
 * for a code, which starts a 60-second countdown that blocks new requests, and then submits the
 * phone number and code to the server. On success the screen opens RecycleActivity with the app
 * id, game id, phone and code, and closes itself. initDialogs reads the extras set by newIntent,
 * and initData binds the views and builds the widgets. All clicks go through onViewClicked. The
 * codeCall and checking fields stop a second request from starting while one is still running.
 */
package com.tortenex.gamecenter.view.recycle;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.StringUtil;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.main.customservice.CustomServiceDialog;
import com.tortenex.userinfolibrary.entity.CodeEntity;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.net.KCall;
import com.tortenex.userinfolibrary.net.RemoteService;

public class CheckActivity extends CommonToolbarActivity {

    @Bind(R.id.iv_customer)
    ImageView ivCustomer;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_sms)
    EditText etSms;
    @Bind(R.id.tv_get_sms)
    TextView tvGetSms;
    @Bind(R.id.tv_check)
    TextView tvCheck;
    private String appId;
    private String gameId;
    private CustomServiceDialog customerService;
    private CountDownTimer countDownTimer;
    /**
     * Cleared while the countdown runs, so requestSmsCode refuses new codes; onFinish sets it
     * back.
     */
    private boolean smsAvailable = true;
    /**
     * Not null while a code request is waiting for an answer; each of the three callbacks sets it
     * back to null.
     */
    private KCall codeCall;
    private boolean checking = false;

    /**
     * The extra keys appid and gameid must match the keys initDialogs reads.
     */
    public static Intent newIntent(Context context, String appid, String gameid) {
        Intent intent = new Intent(context, CheckActivity.class);
        intent.putExtra("appid", appid);
        intent.putExtra("gameid", gameid);
        return intent;
    }

    @Override
    protected void initDialogs() {
        appId = getIntent().getStringExtra("appid");
        gameId = getIntent().getStringExtra("gameid");
    }

    @Override
    protected void initData() {
        // Views must be bound before initWidgets, because the timer callbacks it creates write to
        // tvGetSms.
        ButterKnife.bind(this);
        initWidgets();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check;
    }

    private void initWidgets() {
        customerService = new CustomServiceDialog(this);
        customerService.createDialog();
        // Counts down 60000 ms in 1000 ms ticks. onTick shows the whole seconds left by integer
        // division, so 59999 ms left shows as 59s.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                tvGetSms.setText(l / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                smsAvailable = true;
                tvGetSms.setText(R.string.text_get_sms);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that are still pending from writing to tvGetSms after the
        // activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void requestSmsCode() {
        // Ignores taps while a request is pending or the countdown is still running.
        if (codeCall != null || !smsAvailable) return;
        String phone = etPhone.getText().toString();
        // The format is checked on the device before any network call, so an invalid number only
        // shows a toast.
        if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil.show(this, R.string.toast_pn_format_error);
            return;
        }
        codeCall = RemoteService.getInstance(this).getSmsCode(new KResponse.SimpleKResponse<CodeEntity>() {
            @Override
            public void onSuccess(CodeEntity result) {
                onCodeSent(result);
            }

            // The countdown starts only after the server accepts the request, so a failed request
            // leaves the button usable at once.
            public void onCodeSent(CodeEntity result) {
                codeCall = null;
                countDownTimer.start();
                smsAvailable = false;
                ToastUtil.show(CheckActivity.this, R.string.toast_sms_success);
            }

            @Override
            public void onFailure(String s) {
                codeCall = null;
                ToastUtil.show(CheckActivity.this, s);
            }

            @Override
            public void onError(Throwable cause) {
                codeCall = null;
                ToastUtil.show(CheckActivity.this, R.string.toast_net_error);
            }
        }, phone);
    }

    private void submitCheck() {
        // Blocks a second submission until one of the callbacks clears the flag.
        if (checking) return;
        final String phone = etPhone.getText().toString();
        final String smsCode = etSms.getText().toString();
        // Empty fields are rejected first, then the phone format is checked, and each case shows
        // its own message.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)) {
            ToastUtil.show(this, "手机号或者验证码为空");
            return;
        }
        if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil.show(this, "请填写正确的手机号");
            return;
        }
        checking = true;
        // The callback answers isAlive with the activity's alive flag from the base class.
        NetService.getInstance(this).checkUser(App.getUserEntity().getUid(), phone, smsCode, new ResponseCallBack() {
            @Override
            public boolean isAlive() {
                return CheckActivity.this.alive;
            }

            @Override
            public void onSuccess(int code, Object model) {
                checking = false;
                // The verified phone and code are passed on to RecycleActivity, and finish takes
                // this screen off the back stack.
                startActivity(RecycleActivity.newIntent(CheckActivity.this, appId, gameId, phone, smsCode));
                finish();
            }

            @Override
            public void onFailure(int code, String msg, Throwable tr) {
                checking = false;
                ToastUtil.show(CheckActivity.this, msg);
            }
        });
    }

    @OnClick({R.id.iv_customer, R.id.tv_get_sms, R.id.tv_check})
    public void onViewClicked(View view) {
        // Every id listed in the annotation has a case here; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_customer:
                customerService.toggleDialog();
                break;
            case R.id.tv_get_sms:
                requestSmsCode();
                break;
            case R.id.tv_check:
                submitCheck();
                break;
        }
    }
}
