/*
 * Lets the current user change account name and password. The button validates the new name, an
 * 8-to-12 character password and a matching confirmation, then sends them with the user's uid. On
 * success the activity returns the new account name to the caller and closes. modifyCall holds the
 * pending request and blocks another until a callback clears it.
 */
package com.tortenex.gamecenter.view.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.util.InputValidator;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.net.KCall;
import com.tortenex.userinfolibrary.net.RemoteService;

import java.util.ArrayList;

public class MotifyAccountActivity extends CommonToolbarActivity implements View.OnClickListener {
   @Bind(R.id.new_account)
    EditText newAccount;
    @Bind(R.id.new_pw)
    EditText newPw;
    @Bind(R.id.confirm_pw)
    EditText confirmPw;
    @Bind(R.id.motify_btn)
    Button motifyBtn;
    /**
     * Non-null while a request is pending; every callback resets it.
     */
    private KCall modifyCall = null;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MotifyAccountActivity.class);
    }


    @Override
    protected void initDialogs() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_motify_account;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        motifyBtn.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        if(view == motifyBtn){
            String account = newAccount.getText().toString();
            String pw = newPw.getText().toString();
            String confirmPassword = confirmPw.getText().toString();
            // Checks run in order and only the first failure is shown; for example, a 7-character
            // password with a valid name reports the length, not a mismatch.
            if(!InputValidator.isValidUsername(account)){
                ToastUtil.show(this, "新账号需字母开头长度为6到16位");
            }else if (pw.length()<8||pw.length()>12){
                ToastUtil.show(this, "密码长度需8到12位");
            }else if(!pw.equals(confirmPassword)){
                ToastUtil.show(this, "两次密码不一致");
            }else {
                modifyAccount(account,pw, confirmPassword);
            }
        }
    }
    /**
     *  修改账号密码
     */
    private void modifyAccount(final String account, String pw, String confirmPassword) {
        // A tap while a request is out does nothing, not even a toast.
        if (modifyCall == null) {
            modifyCall = RemoteService.getInstance(this).modifyAccount(new KResponse() {
                @Override
                public void onSuccess(Object o) {
                    // The list payload is not read; success only triggers the result below.
                    onModifySuccess((ArrayList) o);
                }

                public void onModifySuccess(ArrayList data) {
                    modifyCall = null;
                    ToastUtil.show(MotifyAccountActivity.this, "修改成功");
                    // The account is taken from the value that was sent, not read from the field
                    // when the response arrives.
                    // Reuses the launching intent, so its original extras go back along with
                    // "RESULT_ACCOUNT".
                    Intent intent = getIntent();
                    intent.putExtra("RESULT_ACCOUNT",account);
                    setResult(RESULT_OK,intent);
                    finish();
                }

                @Override
                public void onFailure(String content) {
                    modifyCall = null;
                    ToastUtil.show(MotifyAccountActivity.this, content);
                }

                @Override
                public void onError(Throwable e) {
                    modifyCall = null;
                    ToastUtil.show(MotifyAccountActivity.this, R.string.toast_net_error);
                }
            },App.getUserEntity().getUid(), account, pw,confirmPassword);
        }
    }
}
