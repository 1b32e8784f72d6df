/*
 * Edits a nickname without any network call here. The current name comes in the intent and is
 * prefilled with the cursor at its end. A non-empty edit is handed back to the caller under
 * RESULT_NICK_NAME.
 */
package com.tortenex.gamecenter.view.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

public class MotifyNickNameActivity extends CommonToolbarActivity {
    @Bind(R.id.nickname_edit_text)
    EditText nicknameEditText;
    @Bind(R.id.motify_btn)
    Button motifyBtn;

    public static Intent getStartIntent(Context context, String nickName) {
        Intent intent = new Intent(context, MotifyNickNameActivity.class);
        intent.putExtra("NICK_NAME", nickName);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_motify_nick_name;
    }


    @Override
    protected void initDialogs() {

    }

    @Override
    protected void initData() {


        ButterKnife.bind(this);

        // A null or empty extra leaves the field blank.
        String nickName = getIntent().getStringExtra("NICK_NAME");
        if (!TextUtils.isEmpty(nickName)) {
            nicknameEditText.setText(nickName);
            nicknameEditText.setSelection(nickName.length());
        }

    }

    @OnClick(R.id.motify_btn)
    public void onClick() {
        // Only emptiness is checked, so a string of spaces passes.
        String nickName = nicknameEditText.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.show(this, "还没填写昵称喔");
        } else {

            // The launching intent is reused, so the old value under NICK_NAME goes back next to
            // the new one.
            Intent intent = getIntent();
            intent.putExtra("RESULT_NICK_NAME", nickName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


}
