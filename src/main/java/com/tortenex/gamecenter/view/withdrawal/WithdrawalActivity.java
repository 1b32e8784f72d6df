/*
 * Shows the user's withdrawable gold and saved bank details, lets them pick one of six gold
 * amounts, and submits a withdrawal. initData binds the views, wraps the scroll view in a
 * LoadPageController and loads a WithdrawalBean that showWithdrawalInfo copies into the labels.
 * Picking an amount stores selectedGold and updates the cash label. submitWithdrawal checks the
 * amount and the bean's bank data, then calls NetService.withdraw; on success it posts a
 * GoldChangeEvent and finishes. Tapping a bank field opens BindAliaccountActivity with request
 * code 2160, and a RESULT_OK return reloads the bean from the server. The loading and withdrawing
 * flags stop requests from overlapping.
 */
package com.tortenex.gamecenter.view.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.WithdrawalBean;
import com.tortenex.gamecenter.bean.event.GoldChangeEvent;
import com.tortenex.gamecenter.custom_view.WithdrawalButton;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现的主页面
 */

public class WithdrawalActivity extends CommonToolbarActivity {


    @Bind(R.id.record_text_view)
    TextView recordTextView;
    @Bind(R.id.tv_withdrawal_sum)
    TextView tvWithdrawalSum;
    @Bind(R.id.tv_withdrawal_num)
    TextView tvWithdrawalNum;
    @Bind(R.id.layout_sroll)
    NestedScrollView layoutSroll;
    @Bind(R.id.tv_withdraw)
    TextView tvWithdraw;
    @Bind(R.id.tv_gold_100)
    WithdrawalButton tvGold100;
    @Bind(R.id.tv_gold_200)
    WithdrawalButton tvGold200;
    @Bind(R.id.tv_gold_300)
    WithdrawalButton tvGold300;
    @Bind(R.id.tv_gold_500)
    WithdrawalButton tvGold500;
    @Bind(R.id.tv_gold_1000)
    WithdrawalButton tvGold1000;
    @Bind(R.id.tv_gold_5000)
    WithdrawalButton tvGold5000;
    @Bind(R.id.et_bank_name)
    TextView etBankName;
    @Bind(R.id.et_card_number)
    TextView etCardNumber;
    @Bind(R.id.et_name)
    TextView etName;

    /**
     * Covers layoutSroll with loading and error pages while the withdrawal info is fetched.
     */
    private LoadPageController loadingHelper;
    private boolean loading = false;
    private boolean withdrawing = false;
    /**
     * The button currently shown as selected; null until the first successful pick.
     */
    private WithdrawalButton selectedButton;
    /**
     * Gold chosen for withdrawal; 0 means none, which submitWithdrawal rejects with its
     * selectedGold < 1 check.
     */
    private int selectedGold = 0;
    /**
     * Set by each successful load; selectGoldButton and submitWithdrawal read the balance and bank
     * details from it rather than from the text views.
     */
    private WithdrawalBean withdrawalBean;


    /**
     * 开启本页面的入口
     *
     * @param context 主类
     * @return 本页面的Intent
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, WithdrawalActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initDialogs() {
        //不需要对话框
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        loadingHelper = new LoadPageController(layoutSroll);
        loadWithdrawalInfo();
    }

    /**
     * 根据提现的金币，获取提现金额
     */
    private String formatGold() {
        // Integer division truncates to whole hundreds before multiplying by 10. For example, 500
        // gives 500/100=5, then 5*10=50, so "￥50.00"; 150 gives 1*10, so "￥10.00".
        return "￥" + selectedGold / 100 * 10 + ".00";
    }

    /**
     * 加载提现基本信息
     */
    private void loadWithdrawalInfo() {
        // A load already in flight makes this call do nothing.
        if (!loading) {
            loading = true;
            loadingHelper.showLoading();
            NetService.getInstance(this).getWithdrawal(App.getUserEntity().getUid(),
                    App.getUserEntity().getCellphone(), new ResponseCallBack<WithdrawalBean>() {
                        @Override
                        public boolean isAlive() {
                            return alive;
                        }

                        @Override
                        public void onSuccess(int code, WithdrawalBean withdrawalBean) {
                            loading = false;
                            loadingHelper.hide();
                            // The bean is stored before showWithdrawalInfo runs, because that
                            // method reads the field.
                            WithdrawalActivity.this.withdrawalBean = withdrawalBean;
                            showWithdrawalInfo();
                        }

                        @Override
                        public void onFailure(int code, String message, Throwable throwable) {
                            loading = false;
                            // loading is reset before the error page appears, so its retry click
                            // can start a new load.
                            loadingHelper.showErrorPage(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadWithdrawalInfo();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * 显示提现信息
     */
    private void showWithdrawalInfo() {
        etBankName.setText(withdrawalBean.getBank_name());
        etCardNumber.setText(withdrawalBean.getBank_account());
        etName.setText(withdrawalBean.getName());
        // Only the balance is shown here; the selected amount goes to tvWithdrawalNum.
        tvWithdrawalSum.setText("可提现邀金：" + withdrawalBean.getGold_sum());
    }

    @OnClick({R.id.record_text_view, R.id.tv_gold_100, R.id.tv_gold_200, R.id.tv_gold_300, R.id.tv_gold_500,
            R.id.tv_gold_1000, R.id.tv_gold_5000, R.id.tv_withdraw, R.id.et_name, R.id.et_card_number, R.id.et_bank_name})
    public void onClick(View view) {
        // Clicks from all eleven bound views arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.record_text_view:
                startActivity(WithdrawalRecordActivity.newIntent(this));
                break;
            case R.id.tv_gold_100:
            case R.id.tv_gold_1000:
            case R.id.tv_gold_200:
            case R.id.tv_gold_300:
            case R.id.tv_gold_500:
            case R.id.tv_gold_5000:
                // The cast needs a WithdrawalButton, since selectGoldButton reads the button's
                // gold value.
                if (view instanceof WithdrawalButton) {
                    selectGoldButton((WithdrawalButton) view);
                }
                break;
            case R.id.tv_withdraw:
                submitWithdrawal();
                break;
            case R.id.et_name:
            case R.id.et_card_number:
            case R.id.et_bank_name:
                // Request code 2160 is the one onActivityResult matches.
                startActivityForResult(com.tortenex.gamecenter.view.withdrawal.BindAliaccountActivity.newIntent(this), 2160);
                break;
        }
    }

    /**
     * 选择提现金币按钮
     *
     * @param button
     */
    private void selectGoldButton(WithdrawalButton button) {
        int gold = button.getGold();
        // An amount above the loaded balance is refused with a toast, and the previous selection
        // stays. For example, with gold_sum 300, tapping a 500 button leaves selectedGold as it
        // was.
        if (gold > withdrawalBean.getGold_sum()) {
            ToastUtil.show(this, "邀金不足");
        } else {
            selectedGold = gold;
            tvWithdrawalNum.setText(formatGold());

            // Turns off the old highlight first so that only one button appears selected.
            if (selectedButton != null) {
                selectedButton.setSelection(false);
            }

            selectedButton = button;
            button.setSelection(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the bind screen triggers the reload. The extras it returns are not
        // read; the bean is fetched again instead.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2160:
                    loadWithdrawalInfo();
                    break;
            }
        }
    }

    /**
     * 请求提现
     */
    private void submitWithdrawal() {
        // Checks run in order: amount chosen, then bank account, bank name and payee from the
        // loaded bean. Only the first failure is shown.
        if (selectedGold < 1) {
            ToastUtil.show(this, "请先选择提现金额");
        } else if (TextUtils.isEmpty(withdrawalBean.getBank_account())) {
            ToastUtil.show(this, "请先设置银行卡号");
        } else if (TextUtils.isEmpty(withdrawalBean.getBank_name())) {
            ToastUtil.show(this, "请先设置开户银行");
        } else if (TextUtils.isEmpty(withdrawalBean.getName())) {
            ToastUtil.show(this, "请先设置收款人");
        } else if (!withdrawing) {
            withdrawing = true;
            NetService.getInstance(this).withdraw(App.getUserEntity().getUid(), App.getUserEntity().getCellphone(), selectedGold,
                    new ResponseCallBack() {
                        @Override
                        public boolean isAlive() {
                            return alive;
                        }

                        @Override
                        public void onSuccess(int code, Object o) {
                            withdrawing = false;
                            ToastUtil.show(WithdrawalActivity.this, "申请提现成功");
                            // Posts on the default EventBus so that subscribers elsewhere can
                            // refresh the user's gold.
                            EventBus.getDefault().post(new GoldChangeEvent());
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String message, Throwable throwable) {
                            withdrawing = false;
                            // Shows the server's failure message as is, and the page stays open
                            // for another try.
                            ToastUtil.show(WithdrawalActivity.this, message);
                        }
                    });
        }
    }
}
