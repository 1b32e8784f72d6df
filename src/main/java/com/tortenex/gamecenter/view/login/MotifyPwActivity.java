/*
 * Lets a signed-in user change their password in one of two modes. initData picks the mode once,
 * by whether the current user entity has a non-empty cellphone, and sets the hints, input types
 * and visible fields to match. The submit listener repeats the same test on every click to choose
 * between resetPwdByCode (SMS code plus new password) and modifyPwd (old password plus a new
 * password typed twice). A shared 60-second CountDownTimer locks the send-code button after each
 * send. The timer is cancelled in onDestroy.
 */
package com.tortenex.gamecenter.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.userinfolibrary.entity.CodeEntity;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.net.RemoteService;

/**
 * Password change screen with two modes, chosen in initData by whether the user has a bound phone.
 * In the first mode the user enters an SMS code and the new password in pw2. In the other mode the
 * old password goes in `account`, and the new password is typed twice, in pw1 and pw2.
 */
public class MotifyPwActivity extends CommonToolbarActivity {

    @Bind(R.id.account_text_view)
    TextView accountTextView;
    @Bind(R.id.account)
    EditText account;
    @Bind(R.id.code_edit)
    EditText codeEdit;
    @Bind(R.id.send_code)
    TextView sendCode;
    @Bind(R.id.code_layout)
    RelativeLayout codeLayout;
    @Bind(R.id.pw_1)
    EditText pw1;
    @Bind(R.id.pw_2)
    EditText pw2;
    @Bind(R.id.motify_btn)
    Button motifyBtn;

    /**
     * Holds this activity as the Context for the toasts raised inside the anonymous listeners and
     * callbacks; it is assigned in initDialogs.
     */
    private MotifyPwActivity activity;
    /**
     * Assigned in initDialogs and read only when a listener fires, so a click arriving before
     * initDialogs has run would find it null.
     */
    private RemoteService remoteService;

    /**
     * Runs 60 s with 1 s ticks and is started each time a code request goes out. The send button
     * stays disabled until onFinish, whatever the request's outcome.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42,700 ms left shows as 42 seconds.
            sendCode.setText(millisUntilFinished / 1000 + "秒后重发");

        }

        @Override
        public void onFinish() {
            sendCode.setText("发送验证码");
            // Re-enables the button that the send-code click disabled before starting the timer.
            sendCode.setEnabled(true);
        }
    };

    /**
     * Stores the account under the "ACCOUNT" key that initData reads back for the label.
     */
    public static Intent newIntent(Context context, String account) {
        Intent intent = new Intent(context, MotifyPwActivity.class);
        intent.putExtra("ACCOUNT", account);
        return intent;
    }

    @Override
    protected void initDialogs() {
        activity = this;
        remoteService = RemoteService.getInstance(this);
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);

        // If the extra is absent, getStringExtra returns null and the concatenation shows the text
        // "null".
        accountTextView.setText("我的账号：" + getIntent().getStringExtra("ACCOUNT"));

        // With a bound phone the password is reset via SMS code, otherwise via the old password
        if (!TextUtils.isEmpty(App.getUserEntity().getCellphone())) {
            // In this mode the `account` field holds the phone number the code is sent to, not an
            // account name.
            account.setHint("输入手机号");
            account.setInputType(InputType.TYPE_CLASS_PHONE);
            codeEdit.setHint("输入验证码");
            codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

            pw2.setHint("输入新密码(8-12位)");
            pw2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            codeLayout.setVisibility(View.VISIBLE);
            // pw1 is hidden, so the new password comes from pw2 alone and is not confirmed.
            pw1.setVisibility(View.GONE);
            sendCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only emptiness and a length of exactly 11 characters are checked here; the
                    // phone input type governs which characters can be typed.
                    if (account.getText().toString().equals("")) {
                        ToastUtil.show(activity, "手机号不可为空");
                    } else if (account.getText().toString().length() != 11) {
                        ToastUtil.show(activity, "请输入11位手机号");
                    } else {
                        // The button is disabled and the timer started before the request, so a
                        // failed send still leaves the button locked for the full 60 s.
                        sendCode.setEnabled(false);
                        countDownTimer.start();
                        remoteService.sendCode(new KResponse() {
                            @Override
                            public void onSuccess(Object object) {
                                // The cast relies on sendCode delivering a CodeEntity on success;
                                // any other type throws ClassCastException here.
                                CodeEntity gson = (CodeEntity) object;
                                onCodeSent(gson);
                            }

                            public void onCodeSent(CodeEntity codeEntity) {
                                ToastUtil.show(activity, "发送成功");
                            }

                            @Override
                            public void onFailure(String errMessage) {
                                ToastUtil.show(activity, errMessage);
                            }

                            @Override
                            public void onError(Throwable t) {
                                ToastUtil.show(activity, "链接服务器失败");
                            }
                        }, account.getText().toString());
                    }
                }
            });
        } else {
            account.setHint("输入原密码");
            // In this mode `account` collects the old password, so it gets a masked password input
            // type.
            account.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            pw1.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.GONE);

            pw1.setHint("输入新密码");
            pw1.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            pw2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            pw2.setHint("确认新密码");


        }

        motifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the cellphone on each click rather than storing the mode, so the branch
                // follows the user entity's current state.
                if (!TextUtils.isEmpty(App.getUserEntity().getCellphone())) {
                    if (account.getText().toString().equals("")) {
                        ToastUtil.show(activity, "手机号不可为空");
                    } else if (codeEdit.getText().toString().equals("")) {
                        ToastUtil.show(activity, "验证码不可为空");
                    } else if (pw2.getText().toString().equals("")) {
                        ToastUtil.show(activity, "新密码不可为空");
                    } else if (pw2.getText().toString().length() >= 8 && pw2.getText().toString().length() <= 12) {
                        // The request carries the uid, the code and pw2; the typed phone number is
                        // used only in the checks above.
                        remoteService.resetPwdByCode(new KResponse() {
                            @Override
                            public void onSuccess(Object object) {
                                String message = (String) object;
                                onPasswordChanged(message);
                            }

                            public void onPasswordChanged(String message) {
                                ToastUtil.show(activity, "修改成功");
                                // Only success closes the screen; onFailure and onError just show
                                // a toast, so the user can retry.
                                finish();
                            }

                            @Override
                            public void onFailure(String errMessage) {
                                ToastUtil.show(activity, errMessage);
                            }

                            @Override
                            public void onError(Throwable t) {
                                ToastUtil.show(activity, "链接服务器失败");
                            }
                        }, App.getUserEntity().getUid(), codeEdit.getText().toString(), pw2.getText().toString());
                    } else {
                        ToastUtil.show(activity, "密码必须为8-12位");
                    }
                } else {
                    // All three fields must be non-empty before any length or match check runs.
                    if (account.getText().toString().equals("") || pw1.getText().toString().equals("") || pw2.getText().toString().equals("")) {
                        ToastUtil.show(activity, "账号或密码不可为空");
                    } else if ((pw1.getText().toString().length() >= 8) && (pw1.getText().toString().length() <= 12)) {
                        if (!pw1.getText().toString().equals(pw2.getText().toString()))
                            ToastUtil.show(activity, "两次密码不一致");
                        else {
                            // Arguments are the uid, the old password from `account`, and the new
                            // password from pw1.
                            remoteService.modifyPwd(new KResponse() {
                                @Override
                                public void onSuccess(Object object) {
                                    String message = (String) object;
                                    onPasswordChanged(message);
                                }

                                public void onPasswordChanged(String message) {
                                    ToastUtil.show(activity, "修改成功");
                                    finish();
                                }

                                @Override
                                public void onFailure(String errMessage) {
                                    ToastUtil.show(activity, errMessage);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    ToastUtil.show(activity, "链接服务器失败");
                                }
                            }, App.getUserEntity().getUid(), account.getText().toString(), pw1.getText().toString());
                        }
                    } else {
                        ToastUtil.show(activity, "密码必须为8-12位");
                    }
                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_motify_pw;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks, which would otherwise keep updating sendCode for up to 60 s after
        // the screen is gone.
        countDownTimer.cancel();

    }
}
