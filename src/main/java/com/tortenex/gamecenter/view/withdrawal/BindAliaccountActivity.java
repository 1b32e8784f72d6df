/*
 * Collects a bank name, card number and payee name, checks them when the bind button is tapped,
 * and sends them to the server through NetService.bindAliAccount. On success it hands the three
 * values back to the caller with setResult and finishes. initData binds the views and adds
 * watchers that clear a field's error as soon as its text starts to change. onClick must fill the
 * three string fields before submitBinding runs, because the request and the result Intent both
 * read them. The submitting flag blocks a second request while one is pending, and both callbacks
 * reset it.
 */
package com.tortenex.gamecenter.view.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.DensityUtil;
import com.tortenex.gamecenter.util.StringUtil;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

/**
 * 绑定银行卡号
 */

public class BindAliaccountActivity extends CommonToolbarActivity {

    @Bind(R.id.et_bank_name)
    EditText etBankName;
    @Bind(R.id.et_card_number)
    EditText etCardNumber;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.bind_btn)
    TextView bindBtn;

    /**
     * Trimmed copies of the three inputs, captured in onClick and read again by the success
     * callback when it builds the result Intent.
     */
    private String bankName;
    private String cardNumber;
    private String accountName;
    /**
     * Icon passed to setError beside the message; its size is set once in initData.
     */
    private Drawable errorIcon;
    /**
     * True while a bind request is pending; cleared in both onSuccess and onFailure so the user
     * can try again.
     */
    private boolean submitting = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, BindAliaccountActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_aliaccount;
    }

    @Override
    protected void initDialogs() {
        //不需要对话框
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        errorIcon = getResources().getDrawable(R.drawable.edit_text_error);
        // setError(CharSequence, Drawable) needs the drawable's bounds already set, so the icon
        // gets an 18dp square converted to pixels.
        errorIcon.setBounds(0, 0, DensityUtil.dip2px(this, 18.0F), DensityUtil.dip2px(this, 18.0F));
        etBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clearing the error before the text changes removes the icon on the first
                // keystroke rather than after the edit.
                etBankName.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                etCardNumber.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                etName.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void submitBinding() {
        if (!submitting) {
            submitting = true;
            // Sends the logged-in user's uid and cellphone from App's user entity along with the
            // three values captured in onClick.
            NetService.getInstance(this).bindAliAccount(App.getUserEntity().getUid(), App.getUserEntity().getCellphone(),
                    bankName, cardNumber, accountName, new ResponseCallBack() {

                        @Override
                        public boolean isAlive() {
                            // Reports the activity's inherited alive flag to the callback.
                            return alive;
                        }

                        @Override
                        public void onSuccess(int code, Object o) {
                            submitting = false;
                            ToastUtil.show(BindAliaccountActivity.this, "银行账号设置成功");
                            // Reuses the launching Intent as the result and adds the three
                            // submitted values under the "result_" keys.
                            Intent intent = getIntent();
                            intent.putExtra("result_bank_name", bankName);
                            intent.putExtra("result_card_number", cardNumber);
                            intent.putExtra("result_name", accountName);
                            // -1 is Activity.RESULT_OK, the code
                            // WithdrawalActivity.onActivityResult checks before it reloads.
                            setResult(-1, intent);
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String message, Throwable throwable) {
                            submitting = false;
                            ToastUtil.show(BindAliaccountActivity.this, "银行账号设置失败");
                        }
                    });
        }
    }

    @OnClick(R.id.bind_btn)
    public void onClick() {
        //提交绑定请求
        bankName = etBankName.getText().toString().trim();
        cardNumber = etCardNumber.getText().toString().trim();
        accountName = etName.getText().toString().trim();
        // Only the first failing check sets an error: empty bank name, then empty card number,
        // then empty payee, and the card format last. For example, an empty bank name with a bad
        // card number marks only the bank name field.
        if (TextUtils.isEmpty(bankName)) {
            etBankName.setError("开户行不能为空", errorIcon);
        } else if (TextUtils.isEmpty(cardNumber)) {
            etCardNumber.setError("银行帐号不能为空", errorIcon);
        } else if (TextUtils.isEmpty(accountName)) {
            etName.setError("收款人不能为空", errorIcon);
        } else if (!StringUtil.isBankCard(cardNumber)) {
            etCardNumber.setError("请检查银行卡号", errorIcon);
        } else {
            // Reached only when all three fields are non-empty and StringUtil.isBankCard accepts
            // the card number.
            submitBinding();
        }
    }
}
