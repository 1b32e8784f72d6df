/*
 * Binds a phone number to the account whose uid arrives in the launch intent. The user first
 * requests an SMS code; a successful request enables the submit button and starts a 60-second
 * countdown that blocks new requests. Submitting sends the uid, phone, 4-character code and
 * channel to the server. On success the activity returns the user entity to the caller and closes.
 * Each pending request is held in its own call field, which also stops a repeat tap from firing a
 * duplicate until the callback clears it.
 */
package com.tortenex.gamecenter.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.util.StringUtil;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.userinfolibrary.entity.CodeEntity;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.entity.UserEntity;
import com.tortenex.userinfolibrary.net.ChannelUtil;
import com.tortenex.userinfolibrary.net.KCall;
import com.tortenex.userinfolibrary.net.RemoteService;

/**
 * 绑定手机号界面
 */
public class BindActivity extends CommonToolbarActivity implements View.OnClickListener {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_sms)
    EditText etSms;
    @Bind(R.id.tv_get_sms)
    TextView tvGetSms;
    @Bind(R.id.login_button)
    Button mLoginButton;

    /**
     * Counts down the wait before another code can be requested; it is created in initData and
     * cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private KCall codeCall;
    private KCall bindCall;
    private String userId;
    /**
     * False from a successful code request until the countdown finishes.
     */
    private boolean smsEnabled = true;

    /**
     * The uid travels under the key that initDialogs reads back.
     */
    public static Intent getStartIntent(Context context, String uid) {
        final Intent intent = new Intent(context, BindActivity.class);
        intent.putExtra("uid.extra", uid);
        return intent;
    }

    @Override
    protected void initDialogs() {
        // getStringExtra gives null when the intent has no uid, and that value is passed to
        // bindPhone as is.
        userId = getIntent().getStringExtra("uid.extra");
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        tvGetSms.setOnClickListener(this);
        mLoginButton.setOnClickListener(this);
        // Stays disabled until a code has been sent successfully.
        mLoginButton.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initData() {
        // 60 s in total with 1 s ticks; for example, a tick with 42000 ms left shows 42 in the
        // label.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millis) {
                tvGetSms.setText(millis / 1000L + "s后重新发送");
            }

            @Override
            public void onFinish() {
                smsEnabled = true;
                tvGetSms.setText(R.string.text_get_sms);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to the label after destroy; the null check covers a
        // destroy that happens before initData ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == tvGetSms) {
            requestSmsCode();
        } else if (v == mLoginButton) {
            bindAccount();
        }
    }

    private void bindAccount() {
        if (null == bindCall) {
            String phone = etPhone.getText().toString();
            if (!StringUtil.isPhoneNumber(phone)) {
                ToastUtil.show(this, R.string.toast_pn_format_error);
                return;
            }
            String code = etSms.getText().toString();
            // Only exactly four characters pass; the content is not checked for digits.
            if (TextUtils.isEmpty(code) || code.length() != 4) {
                ToastUtil.show(this, R.string.toast_sms_format_error);
                return;
            }
            showLoadingDialog(false);
            bindCall = RemoteService.getInstance(this).bindPhone(new KResponse() {
                @Override
                public void onSuccess(Object o) {
                    onBindSuccess((UserEntity) o);
                }

                public void onBindSuccess(UserEntity data) {
                    bindCall = null;
                    hideLoading();
                    Intent result = new Intent();
                    result.putExtra("bind.result", true);
                    result.putExtra("user.result", data);
                    // The caller reads bind.result and user.result from this intent.
                    setResult(RESULT_OK, result);
                    finish();
                }

                @Override
                public void onFailure(String content) {
                    // Every outcome clears bindCall and the loading dialog so the button works
                    // again.
                    bindCall = null;
                    hideLoading();
                    ToastUtil.show(BindActivity.this, content);
                }

                @Override
                public void onError(Throwable e) {
                    bindCall = null;
                    hideLoading();
                    ToastUtil.show(BindActivity.this, R.string.toast_net_error);
                }
            }, userId, phone, code, ChannelUtil.getChannel(this));
        }
    }

    private void requestSmsCode() {
        // Both a pending call and a running countdown block a new request, silently.
        if (null == codeCall && smsEnabled) {
            String phone = etPhone.getText().toString();
            if (!StringUtil.isPhoneNumber(phone)) {
                ToastUtil.show(this, R.string.toast_pn_format_error);
                return;
            }
            codeCall = RemoteService.getInstance(this).sendBindSms(new KResponse() {
                @Override
                public void onSuccess(Object o) {
                    onCodeSuccess((CodeEntity) o);
                }

                public void onCodeSuccess(CodeEntity data) {
                    // Any successful send enables the submit button, and nothing on this screen
                    // disables it again.
                    mLoginButton.setEnabled(true);
                    codeCall = null;
                    ToastUtil.show(BindActivity.this, R.string.toast_sms_success);
                    countDownTimer.start();
                    smsEnabled = false;
                }

                @Override
                public void onFailure(String content) {
                    codeCall = null;
                    ToastUtil.show(BindActivity.this, content);
                }

                @Override
                public void onError(Throwable e) {
                    codeCall = null;
                    // Unlike bindAccount, a network error here shows the exception's own message.
                    ToastUtil.show(BindActivity.this, e.getMessage());
                }
            }, phone);
        }
    }
}
