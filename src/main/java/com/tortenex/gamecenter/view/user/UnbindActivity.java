/*
 * Unbinds the user's phone number from the account after SMS verification. initData masks and
 * shows the phone and account passed in the intent. It wires a send-code button, throttled by a
 * 60-second countdown, and a confirm button that stores the typed code and opens a warning dialog.
 * Pressing the dialog's negative button sends the unbind request with uid, phone and code. On
 * success the saved login is deleted, the session is logged out, the login screen is opened and
 * this activity finishes with RESULT_OK.
 */
package com.tortenex.gamecenter.view.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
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
import com.tortenex.gamecenter.custom_view.CustomDialog;
import com.tortenex.gamecenter.util.LoginInfoStore;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.userinfolibrary.entity.CodeEntity;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.net.KCall;
import com.tortenex.userinfolibrary.net.RemoteService;

import java.util.ArrayList;

/**
 * Description:手机号解绑
 */
public class UnbindActivity extends CommonToolbarActivity {
    /**
     * Holds this activity for use inside the anonymous listeners.
     */
    private UnbindActivity activity;
    @Bind(R.id.account_text_view)
    TextView accountTextView;
    @Bind(R.id.phone_text_view)
    TextView phoneTextView;
    private String phone;
    private String account;
    @Bind(R.id.code_edit)
    EditText mCodeEdit;
    @Bind(R.id.send_code)
    TextView mSendCode;
    @Bind(R.id.code_layout)
    RelativeLayout mCodeLayout;
    @Bind(R.id.motify_btn)
    Button mMotifyBtn;
    /**
     * Set from the input box on the confirm click, before the dialog is shown, and read when the
     * unbind request is built.
     */
    private String code;
    /**
     * False while the countdown runs; it is cleared by a successful send and set again by
     * onFinish.
     */
    private boolean canSendCode = true;
    /**
     * Non-null while a send request is pending, which blocks repeat clicks; each callback resets
     * it.
     */
    private KCall sendCodeCall = null;
    /**
     * Non-null while an unbind request is pending, so further dialog presses do not start a second
     * one.
     */
    private KCall unbindCall = null;
    private CountDownTimer countDownTimer;
    private CustomDialog unbindDialog;

    @Override
    protected void initDialogs() {
        activity = this;
    }

    /**
     * Only builds the dialog and its listener; it is shown later by the confirm button.
     */
    private void showUnbindDialog() {
        unbindDialog = new CustomDialog(this);
        unbindDialog.setMessage(R.string.unbind_warning);
        unbindDialog.setOnButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The unbind runs on the negative button; other buttons do nothing here.
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (unbindCall == null) {
                        unbindCall = RemoteService.getInstance(UnbindActivity.this).unbindPhone(new KResponse() {
                            @Override
                            public void onSuccess(Object t) {
                                onUnbindSuccess((ArrayList) t);
                            }

                            public void onUnbindSuccess(ArrayList val) {
                                // Clears local login state for this uid before opening the login
                                // screen, so the user must sign in again.
                                LoginInfoStore.INSTANCE.deleteLoginInfo(App.getUserEntity().getUid());
                                PreferenceHelper.getInstance(UnbindActivity.this).setLoggedIn(false);
                                SessionHelper.logout();

                                ToastUtil.show(UnbindActivity.this, "解绑成功！");
                                startActivity(LoginActivity.newIntent(UnbindActivity.this));

                                unbindCall = null;

                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFailure(String error) {
                                unbindCall = null;
                                ToastUtil.show(UnbindActivity.this, error);
                            }

                            @Override
                            public void onError(Throwable e) {
                                unbindCall = null;
                                ToastUtil.show(UnbindActivity.this, R.string.toast_net_error);
                            }
                        }, App.getUserEntity().getUid(), phone, code);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // unbindDialog and countDownTimer are both created in initData.
        if (unbindDialog.isShowing()) {
            unbindDialog.dismiss();
        }
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);

        // The dialog is built early so that it exists before any confirm click or onDestroy.
        showUnbindDialog();

        phone = getIntent().getStringExtra("PHONE");
        account = getIntent().getStringExtra("ACCOUNT");

        if (!TextUtils.isEmpty(phone)) {
            // Shows the first three and last four digits, e.g. 12345678901 becomes 123****8901;
            // the text is left unchanged if it is not 11 digits in that form.
            phoneTextView.setText("已绑手机号：" + phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }

        if (!TextUtils.isEmpty(account)) {
            accountTextView.setText("我的账号：" + account);
        }

        // Runs 60 seconds in 1-second ticks; each tick shows the whole seconds left, e.g. 59999 ms
        // gives "59s".
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                canSendCode = true;
                mSendCode.setText(R.string.text_get_sms);
            }
        };

        mSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is ignored while a send is pending or while the countdown runs.
                if (sendCodeCall == null) {
                    if (canSendCode) {
                        // The phone comes from the intent, not from user input, and only its
                        // length of 11 is checked.
                        if (phone == null || phone.length() != 11) {
                            ToastUtil.show(activity, "输入合法的手机号");
                        } else {
                            sendCodeCall = RemoteService.getInstance(activity).sendSmsCode(new KResponse() {
                                @Override
                                public void onSuccess(Object t) {
                                    onSendCodeSuccess((CodeEntity) t);
                                }

                                public void onSendCodeSuccess(CodeEntity val) {
                                    sendCodeCall = null;
                                    // The countdown starts only after the server accepts the send,
                                    // so a failed send can be retried at once.
                                    countDownTimer.start();
                                    canSendCode = false;

                                    ToastUtil.show(UnbindActivity.this, R.string.toast_sms_success);
                                }

                                @Override
                                public void onFailure(String error) {
                                    sendCodeCall = null;
                                    ToastUtil.show(UnbindActivity.this, error);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    sendCodeCall = null;
                                    ToastUtil.show(UnbindActivity.this, R.string.toast_net_error);
                                }
                            }, phone);
                        }
                    }
                }
            }
        });

        mMotifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = mCodeEdit.getText().toString();
                // An empty code gives a toast; no format is checked before the dialog opens.
                if (code.length() == 0) {
                    ToastUtil.show(activity, "验证码不能为空");
                } else {
                    unbindDialog.show();
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unbind;
    }

    /**
     * The extras use the "ACCOUNT" and "PHONE" keys that initData reads.
     */
    public static Intent newIntent(Context context, String account, String phone) {
        Intent intent = new Intent(context, UnbindActivity.class);

        intent.putExtra("ACCOUNT", account);
        intent.putExtra("PHONE", phone);

        return intent;
    }

}
