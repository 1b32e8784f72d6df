/*
 * Shows and submits the user's real-name identity record. On start it fetches the record for the
 * logged-in uid, with a loading view over the content layout. If an ID number is already on file,
 * the fields are filled, locked and the button is greyed and detached. If no record is found or
 * the fetch fails, the button is made active for submission. On a click, the name and ID number
 * are validated locally and then sent once; the activity finishes on success.
 */
package com.tortenex.gamecenter.view.user;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.IdCardBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.InputValidator;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

public class IdCardActivity extends CommonToolbarActivity implements View.OnClickListener {

    /**
     * Guards loadIdCard so that only one fetch is in flight.
     */
    private boolean isLoading = false;
    /**
     * Guards onClick so that a second submit cannot start while one is pending.
     */
    private boolean isSubmitting = false;
    private LoadPageController loadingHelper;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_id_card)
    EditText etIdCard;
    @Bind(R.id.ok_btn)
    TextView okBtn;
    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;

    public static Intent newIntent(Context context) {
        return new Intent(context, IdCardActivity.class);
    }

    @Override
    protected void initDialogs() {

    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        // Wraps layoutContent so showLoading and hide can cover it during the fetch.
        loadingHelper = new LoadPageController(layoutContent);
        showNotice();
        loadIdCard();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idcard;
    }

    private void showNotice() {
        tvTop.setText(Html.fromHtml("根据国家<font color='#f24334'>《网络游戏管理暂行办法》</font>规定, 手机游戏用户需使用有效身份证进行实名认证。"));
    }

    private void loadIdCard() {
        if (!isLoading) {
            isLoading = true;
            loadingHelper.showLoading();
            NetService.getInstance(this).getIdCard(App.getUserEntity().getUid(), new ResponseCallBack<IdCardBean>() {
                @Override
                public boolean isAlive() {
                    // Hands the activity's alive flag to the network callback.
                    return alive;
                }

                @Override
                public void onSuccess(int code, IdCardBean data) {
                    isLoading = false;
                    loadingHelper.hide();
                    // A null bean or an empty ID number counts as "not verified", so the button is
                    // made red and clickable.
                    if (data == null || TextUtils.isEmpty(data.getIdcard())) {
                        okBtn.setBackgroundResource(R.drawable.rectangle_button_red_solid);
                        okBtn.setOnClickListener(IdCardActivity.this);
                    } else {
                        etName.setText(data.getName());
                        etIdCard.setText(data.getIdcard());
                        etName.setEnabled(false);
                        etIdCard.setEnabled(false);
                        okBtn.setBackgroundResource(R.drawable.rectangle_button_grey_solid);
                        // Detaching the listener makes the greyed button inert once a record
                        // exists.
                        okBtn.setOnClickListener(null);
                    }
                }

                @Override
                public void onFailure(int code, String error, Throwable e) {
                    isLoading = false;
                    loadingHelper.hide();
                    ToastUtil.show(IdCardActivity.this, error);
                    // A failed fetch still enables submission, the same as having no record.
                    okBtn.setBackgroundResource(R.drawable.rectangle_button_red_solid);
                    okBtn.setOnClickListener(IdCardActivity.this);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        String realName = etName.getText().toString();
        String idCard = etIdCard.getText().toString();
        // Checks run in order, name first and then ID format, and each failure shows a toast and
        // stops before any request.
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.show(this, "真实姓名不能为空");
            return;
        }
        if (!InputValidator.isValidIdCard(idCard)) {
            ToastUtil.show(this, "身份证号有误请检查");
            return;
        }
        // A click while a submit is pending does nothing; the flag is cleared in both callbacks so
        // the user can retry after a failure.
        if (!isSubmitting) {
            isSubmitting = true;
            NetService.getInstance(this).submitIdCard(App.getUserEntity().getUid(),
                    realName, idCard, new ResponseCallBack() {
                @Override
                public boolean isAlive() {
                    return alive;
                }

                @Override
                public void onSuccess(int code, Object o) {
                    isSubmitting = false;
                    ToastUtil.show(IdCardActivity.this, "实名认证成功");
                    finish();
                }

                @Override
                public void onFailure(int code, String error, Throwable e) {
                    isSubmitting = false;
                    ToastUtil.show(IdCardActivity.this, error);
                }
            });
        }
    }
}
