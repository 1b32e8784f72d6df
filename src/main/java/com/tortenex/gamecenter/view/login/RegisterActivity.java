/*
 * Account registration screen. The register button becomes clickable, and turns red, only while
 * the account field is non-empty and the agreement box is checked. Both the text watcher and the
 * checkbox listener re-evaluate this through updateRegisterButton. A click validates the account
 * and password with InputValidator, then doLogin sends a register request. On success it hands the
 * returned data and the password back to the caller through setResult and closes. The agreement
 * label carries clickable spans that open ProtocolActivity, and an eye icon toggles password
 * visibility.
 */
package com.tortenex.gamecenter.view.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.util.InputValidator;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.protocol.ProtocolActivity;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.entity.LoginEntity;
import com.tortenex.userinfolibrary.net.KCall;
import com.tortenex.userinfolibrary.net.RemoteService;

public class RegisterActivity extends CommonToolbarActivity implements View.OnClickListener {

    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.iv_pwd_switch)
    ImageView ivPwdSwitch;
    @Bind(R.id.layout_account)
    LinearLayout layoutAccount;
    @Bind(R.id.cb_register)
    CheckBox cbRegister;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.register_btn)
    Button registerBtn;
    /**
     * Captured from the fields at register-click time; pwd is also returned to the caller in the
     * result intent.
     */
    private String account;
    private String pwd;
    private boolean isLoading = false;
    /**
     * Non-null while a register request is in flight, so repeated clicks send nothing new; every
     * callback sets it back to null.
     */
    private KCall loginCall;

    @Override
    protected void initDialogs() {


    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);

        // Each agreement opens from its own link in the label.
        setAgreementSpans();

        // The toggle is handled in the shared onClick switch, under the iv_pwd_switch case.
        ivPwdSwitch.setOnClickListener(this);

        // Only account edits refresh the button; the password is not checked until the click.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Unchecking the box removes the register button's listener again, even when the account
        // is filled in.
        cbRegister.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateRegisterButton();
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Each span's start comes from indexOf on the label text and its end adds the length of the
     * same literal. Changing the label so that a piece no longer matches makes indexOf return -1,
     * and setSpan then fails.
     */
    private void setAgreementSpans() {
        String agreement = "我已阅读并同意《玩它社区用户服务协议》和《玩它社区用户隐私政策》";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreement);
        int agreement0 = agreement.indexOf("我已阅读并同意");
        int agreement1 = agreement.indexOf("《玩它社区用户服务协议》");
        int agreement2 = agreement.indexOf("《玩它社区用户隐私政策》");
        // The leading phrase is a span with an empty onClick, used only to paint it grey without
        // an underline; tapping it does nothing.
        ClickableSpan clickableSpan0 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link colour and underline, so the colour and underline
                // calls must come after it to override them.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF9B9B9B"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(ProtocolActivity.newIntent(RegisterActivity.this, "玩它社区用户服务协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF8565"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(ProtocolActivity.newIntent(RegisterActivity.this, "玩它社区隐私政策"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF8565"));
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan0, agreement0, agreement0 + "我已阅读并同意".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan1, agreement1, agreement1 + "《玩它社区用户服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, agreement2, agreement2 + "《玩它社区用户隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not forward taps to the ClickableSpans, and
        // the agreement links would not open.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sends a registration, not a login, using the account and pwd captured at click time; the
     * loginCall check stops a second request while one is pending.
     */
    private void doLogin() {
        if (loginCall == null) {
            showLoadingDialog(false);

            loginCall = RemoteService.getInstance(this).register(new KResponse.SimpleKResponse() {
                @Override
                public void onSuccess(Object object) {
                    LoginEntity loginEntity = (LoginEntity) object;
                    onLoggedIn(loginEntity);
                }

                public void onLoggedIn(LoginEntity loginEntity) {
                    hideLoading();
                    loginCall = null;
                    // Reuses the launching intent as the result, adding the entity's getArr()
                    // value under "userEntity.result" and the plain password under "pwd.result".
                    Intent intent = getIntent();
                    intent.putExtra("userEntity.result", loginEntity.getArr());
                    intent.putExtra("pwd.result", pwd);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(String errMessage) {
                    ToastUtil.show(RegisterActivity.this, errMessage);
                    // Hiding the loading dialog and clearing loginCall in the failure path lets
                    // the user submit again.
                    hideLoading();
                    loginCall = null;
                }

                @Override
                public void onError(Throwable t) {
                    ToastUtil.show(RegisterActivity.this, R.string.toast_net_error);
                    hideLoading();
                    loginCall = null;
                }
            }, account, pwd, "", "0", "1");
        }
    }

    private void updateRegisterButton() {
        // The button is "disabled" by dropping its listener rather than by setEnabled, so taps
        // still reach it but do nothing. The listener is attached only after the first text or
        // checkbox change.
        if (TextUtils.isEmpty(etAccount.getText()) || !cbRegister.isChecked()) {
            registerBtn.setOnClickListener(null);
            registerBtn.setBackgroundResource(R.drawable.rectangle_button_grey_solid);
        } else {
            registerBtn.setOnClickListener(this);
            registerBtn.setBackgroundResource(R.drawable.rectangle_button_red_solid);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pwd_switch:
                // The mask keeps only the variation bits. For example, TYPE_CLASS_TEXT (0x1)
                // combined with VISIBLE_PASSWORD (0x90) gives 0x91, and masking with 0xff0 yields
                // 0x90, so the password is currently visible and gets masked.
                if ((etPwd.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivPwdSwitch.setImageResource(R.drawable.pwd_switch_close);
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivPwdSwitch.setImageResource(R.drawable.pwd_switch);
                }
                // Changing the input type can move the cursor, so it is placed back after the last
                // character.
                etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.register_btn:
                account = etAccount.getText().toString();
                pwd = etPwd.getText().toString();
                // The username is checked first, so at most one toast shows and the password rule
                // is reported only once the account passes.
                if (!InputValidator.isValidUsername(account)) {
                    ToastUtil.show(RegisterActivity.this, "新账号需字母开头长度为6到16位");
                } else if (!InputValidator.isValidPassword(pwd)) {
                    ToastUtil.show(RegisterActivity.this, "密码长度需8到12位");
                } else {
                    doLogin();
                }
                break;
            case R.id.tv_agreement:
                startActivity(ProtocolActivity.newIntent(this, "玩它社区用户服务协议"));
                break;
            default:
                break;
        }
    }
}
