/*
 * A recharge screen where the user picks one of six amounts sent by the server, or types an
 * amount, then picks a payment method and starts a payment. initData binds the views and wires the
 * listeners, then starts the money-list and coin-balance requests. Every amount change goes
 * through updateAmount or resetAmount, which keep moneyText, payAmount and the three price labels
 * in step. submitPay hands moneyText, payAmount and payType to PayLauncher. A successful payment
 * reloads the list and the balance, posts a coin-changed event and saves the chosen pay type for
 * the next visit. A result with request code 1 fetches a new discount and shows it in a dialog.
 */
package com.tortenex.gamecenter.view.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.ApiCallback;
import com.tortenex.PayCallback;
import com.tortenex.PayFacade;
import com.tortenex.bean.MoneyListBean;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.NewDiscountBean;
import com.tortenex.gamecenter.bean.event.QxzCoinChangedEvent;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.view.base.LoginCommonToolbarActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.web.WebActivity;
import com.tortenex.payentry.PayLauncher;
import com.tortenex.userinfolibrary.entity.CoinEntity;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.net.ChannelUtil;
import com.tortenex.userinfolibrary.net.RemoteService;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Recharge2Activity extends LoginCommonToolbarActivity implements View.OnClickListener {

    @Bind(R.id.back_image_view)
    ImageView mBackImageView;
    @Bind(R.id.title_text_view)
    TextView mTitleTextView;
    @Bind(R.id.recharge_explain)
    TextView mRechargeExplain;
    @Bind(R.id.title_bar)
    RelativeLayout mTitleBar;
    @Bind(R.id.user_coin)
    TextView mUserCoin;
    @Bind(R.id.get_coin_num)
    TextView mGetCoinNum;
    @Bind(R.id.pay_money)
    TextView mPayMoneyTv;
    @Bind(R.id.alipay)
    RadioButton mAlipay;
    @Bind(R.id.wxpay)
    RadioButton mWxpay;
    @Bind(R.id.unionpay)
    RadioButton mUnionpay;
    @Bind(R.id.pay_sroll)
    NestedScrollView mPaySroll;
    @Bind(R.id.submit_btn)
    TextView mSubmitBtn;
    @Bind(R.id.money_1)
    RadioButton mMoney1;
    @Bind(R.id.money_2)
    RadioButton mMoney2;
    @Bind(R.id.money_3)
    RadioButton mMoney3;
    @Bind(R.id.money_4)
    RadioButton mMoney4;
    @Bind(R.id.money_5)
    RadioButton mMoney5;
    @Bind(R.id.money_6)
    RadioButton mMoney6;
    @Bind(R.id.real_pay_money_final_tv)
    TextView mRealPayMoneyFinalTv;
    @Bind(R.id.input_rmb)
    EditText mInputRmb;
    /**
     * Persists the last pay type that succeeded. initListeners reads it back to preselect a
     * payment button.
     */
    private PreferenceHelper rechargeManager;
    /**
     * Index i of this array shows entry i of the server's money list, so the list must have
     * exactly as many entries as there are buttons.
     */
    private RadioButton[] moneyButtons;
    private RadioButton[] payButtons;
    private LoadPageController loadingHelper;
    private Context context;

    private boolean firstRecharge;
    private String discount;
    private String shareDiscount;
    private SessionHelper loginHelper;
    /**
     * 1 means mAlipay, 2 means mWxpay and 3 means mUnionpay, the same mapping used in onClick and
     * in the restore switch in initListeners.
     */
    private int payType = 1;
    /**
     * Zero means no usable amount is chosen. submitPay refuses to start a payment while it is
     * zero.
     */
    private float payAmount;
    /**
     * The amount exactly as the user typed it or as the server listed it. It is passed to the
     * payment alongside payAmount.
     */
    private String moneyText;
    private TextView toastText;
    private View toastView;
    /**
     * When true, the next money list to arrive auto-selects its first amount. It is cleared after
     * one use and set again after a successful payment.
     */
    private boolean autoSelectFirst = true;
    @Bind(R.id.tv_record)
    TextView tvRecord;
    private Dialog paySuccessDialog;
    private TextView successTip;
    private Dialog discountDialog;
    private TextView newDiscountText;

    @Override
    protected void initDialogs() {
        super.initDialogs();
        // context, loginHelper and rechargeManager are used later by the listeners and the network
        // callbacks set up from initData.
        context = this;
        loginHelper = new SessionHelper();
        rechargeManager = PreferenceHelper.getInstance(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge2;
    }

    @Override
    protected void initData() {
        // Must come first: every step below reads the fields that this call fills in.
        ButterKnife.bind(this);

        // Runs before the two requests because it creates loadingHelper and moneyButtons, which
        // the money-list callback uses.
        initListeners();
        loadMoneyList();
        loadUserCoin();
        initToastView();
        initPaySuccessDialog();
        initDiscountDialog();
    }

    private void initToastView() {
        toastView = LayoutInflater.from(this).inflate(R.layout.toast_center, null);
        toastText = (TextView) toastView.findViewById(R.id.msg_text);
    }

    private void initListeners() {

        moneyButtons = new RadioButton[]{
                mMoney1, mMoney2, mMoney3, mMoney4, mMoney5, mMoney6
        };
        payButtons = new RadioButton[]{mAlipay, mWxpay, mUnionpay};
        // Covers the scroll view with a loading state until the money list arrives or fails.
        loadingHelper = new LoadPageController(mPaySroll);
        loadingHelper.showLoading();
        for (RadioButton bt : moneyButtons) {
            bt.setOnClickListener(this);
        }
        for (RadioButton bt : payButtons) {
            bt.setOnClickListener(this);
        }
        mSubmitBtn.setOnClickListener(this);
        tvRecord.setOnClickListener(this);

        mInputRmb.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the input field unchecks every preset amount and zeroes the amount, so
                // only a typed value can be paid.
                if (hasFocus) {
                    selectMoneyButton(null);
                    resetAmount();
                }
            }
        });
        mInputRmb.addTextChangedListener(new TextWatcher() {
            private Handler handler = new Handler();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field resets the amount rather than parsing. Otherwise the text
                // becomes both the shown amount and the paid amount, so typing "50" gives
                // moneyText "50" and payAmount 50.0.
                final String trim = mInputRmb.getText().toString();
                if (TextUtils.isEmpty(trim)) {
                    resetAmount();
                    return;
                }
                updateAmount(trim, Float.parseFloat(trim));
            }
        });
        mRechargeExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebActivity.buildIntentWithTitle(context, "http://help.example/ptcz.html", ""));
            }
        });
        // Restores the saved pay type. Any value other than 1 to 3 leaves payType at its default
        // of 1, with no payment button checked.
        switch (rechargeManager.getPayType()) {
            case 1:
                payType = 1;
                selectPayType(mAlipay);
                break;
            case 2:
                payType = 2;
                selectPayType(mWxpay);
                break;
            case 3:
                payType = 3;
                selectPayType(mUnionpay);
                break;
            default:
                break;
        }
    }

    private void loadUserCoin() {
        // Fills in the user's coin balance. Errors and failures are ignored, so the label keeps
        // its previous text.
        RemoteService.getInstance(context).getUserCoin(new KResponse.SimpleKResponse() {
            @Override
            public void onSuccess(Object result) {
                CoinEntity entity = (CoinEntity) result;
                setUserCoin(entity);
            }

            public void setUserCoin(CoinEntity result) {
                // Appending "" forces the String overload of setText, so a numeric balance is
                // never taken as a resource id.
                mUserCoin.setText(result.getUsercoin() + "");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onFailure(String s) {
            }
        }, App.getUserEntity().getUid());
    }

    private void loadMoneyList() {
        PayFacade.fetchMoneyList(this, App.getUserEntity().getUid(), ChannelUtil.getChannel(this), new ApiCallback<MoneyListBean>() {
            @Override
            public void onSuccess(Call<MoneyListBean> call, Response<MoneyListBean> response) {
                // The loading state is hidden whatever the response says; only a transport failure
                // leads to the error page.
                loadingHelper.hide();
                MoneyListBean moneyListBean = response.body();
                // An error value of 1 is treated as success here.
                if (moneyListBean.getError() == 1) {
                    // Only a list of exactly six entries is applied, matching the six buttons in
                    // moneyButtons. With any other size the buttons keep their old amounts.
                    if (moneyListBean.getData().getMoney_list().size() == 6) {
                        firstRecharge = moneyListBean.getData().isFirst_recharge();
                        discount = moneyListBean.getData().getDiscount();
                        shareDiscount = moneyListBean.getData().getShare_discount();
                        haveShare = moneyListBean.getData().isHave_share();
                        setMoneyOptions(moneyListBean.getData().getMoney_list());
                    } else {
                        ToastUtil.show(context, "");
                    }
                } else {
                    ToastUtil.show(context, moneyListBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MoneyListBean> call, Throwable error) {
                //显示错误界面
                loadingHelper.showErrorPage(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingHelper.showLoading();
                        loadMoneyList();
                    }
                });
                ToastUtil.show(context, "");
            }
        });
    }

    private void setMoneyOptions(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            // The amount goes into both the label and the tag. onClick later reads the tag, so the
            // displayed text can change without affecting the value that gets paid.
            moneyButtons[i].setText(list.get(i) + "");
            moneyButtons[i].setTag(list.get(i) + "");
            if (i == 0 && autoSelectFirst) {
                // Selecting through onClick runs the same path as a real tap, so the price labels
                // and payAmount are updated too.
                onClick(moneyButtons[i]);
                autoSelectFirst = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.money_1:
            case R.id.money_2:
            case R.id.money_3:
            case R.id.money_4:
            case R.id.money_5:
            case R.id.money_6:
                // Checks the tapped preset, hides the keyboard and takes focus off the input, then
                // copies the tag into the amount. With a tag of "100", moneyText becomes "100" and
                // payAmount becomes 100.0.
                selectMoneyButton((RadioButton) view);
                String money = view.getTag().toString();
                if (TextUtils.isEmpty(money)) {
                    return;
                }
                updateAmount(money, Float.parseFloat(money));
                break;
            case R.id.wxpay:
                payType = 2;
                selectPayType((RadioButton) view);
                break;
            case R.id.alipay:
                payType = 1;
                selectPayType((RadioButton) view);
                break;
            case R.id.unionpay:
                payType = 3;
                selectPayType((RadioButton) view);
                break;
            case R.id.submit_btn:
                submitPay();
                break;
            case R.id.tv_record:
                startActivity(RechargeRecordActivity.newIntent(this));
                break;
            default:
                break;
        }
    }

    /**
     * Keeps at most one preset checked. A null argument only unchecks them all and leaves the
     * keyboard alone, which is how the input's focus listener uses it.
     */
    private void selectMoneyButton(RadioButton view) {
        for (RadioButton bt : moneyButtons) {
            bt.setChecked(false);
        }
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // Clearing focus means the next tap on the input fires the focus listener again, which
            // drops this preset selection.
            mInputRmb.clearFocus();
            view.setChecked(true);
        }
    }

    private void selectPayType(RadioButton view) {
        // Checking one payment button after unchecking all three keeps the choice exclusive.
        for (RadioButton bt : payButtons) {
            bt.setChecked(false);
        }
        view.setChecked(true);
    }

    /**
     * Updates the amount state and the three labels together. The last label prints the float, so
     * a money value of "50" shows as 50.0 there, while the other two labels show the text as
     * given.
     */
    private void updateAmount(String money, float amount) {
        this.moneyText = money;
        this.payAmount = amount;
        mGetCoinNum.setText(Html.fromHtml("获得<font color='#F24334'>" + money + ""));
        mPayMoneyTv.setText(Html.fromHtml("应付<font color='#F24334'>￥" + money + "</font>"));
        mRealPayMoneyFinalTv.setText(Html.fromHtml("待支付：<font color='#F24334'>" + amount + "元</font>"));
    }


    private void submitPay() {
        UmengAnalytics.onEvent(this, "APP_CLICK_EVENT_PAY");
        // An unbound account gets the login prompt and no payment is started.
        if (!App.isBinded()) {
            loginHelper.showLoginPrompt(this);
            return;
        }
        // Catches both a reset amount and a typed value such as "0".
        if (payAmount == 0) {
            ToastUtil.show(this, "");
            return;
        }
        // moneyText and payAmount travel as strings, so a preset of "50" is sent as "50" and
        // "50.0", together with the numeric payType.
        PayLauncher.launchPayActivity(this, App.getUserEntity().getUid(), ChannelUtil.getChannel(this),
                "", String.valueOf(moneyText), String.valueOf(payAmount), "", "", payType,
                new PayCallback() {
                    @Override
                    public void onSuccess() {
                        // Reloading with autoSelectFirst set reselects the first amount of the
                        // refreshed list, and the event lets other screens refresh their coin
                        // display.
                        loadMoneyList();
                        autoSelectFirst = true;
                        loadUserCoin();
                        EventBus.getDefault().post(new QxzCoinChangedEvent());
                        // Only a successful payment saves the pay type, so the restore switch in
                        // initListeners brings back the last method that worked.
                        rechargeManager.savePayType(payType);
                        toastText.setText("");
                        // Each outcome builds a new centered Toast around the one shared
                        // toastView, after setting that view's text.
                        Toast toast = new Toast(context);
                        toast.setGravity(Gravity.CENTER, 0, 0);//setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(toastView); //添加视图文件
                        toast.show();
                    }

                    @Override
                    public void onFailure(String msg) {
                        toastText.setText(msg);
                        Toast toast = new Toast(context);
                        toast.setGravity(Gravity.CENTER, 0, 0);//setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(toastView); //添加视图文件
                        toast.show();
                    }

                    @Override
                    public void onCancel() {
                        toastText.setText("");
                        Toast toast = new Toast(context);
                        toast.setGravity(Gravity.CENTER, 0, 0);//setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(toastView); //添加视图文件
                        toast.show();
                        UmengAnalytics.onEvent(context, "APP_CLICK_EVENT_PAY_CANCEL");
                    }
                });
    }

    private void initPaySuccessDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_show_pay_suc, null);
        TextView close = (TextView) dialogView.findViewById(R.id.finish_pay);
        successTip = (TextView) dialogView.findViewById(R.id.suc_tip);
        TextView confirm = (TextView) dialogView.findViewById(R.id.pay_again);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the dialog also finishes the activity, while the other button stays here
                // and reloads the amounts.
                paySuccessDialog.dismiss();
                finish();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paySuccessDialog.dismiss();
                loadMoneyList();
            }
        });

        paySuccessDialog = new Dialog(this, R.style.GiftDialogStyle);
        paySuccessDialog.setContentView(dialogView);
        // A transparent window background lets the dialog layout draw its own shape without the
        // default frame.
        paySuccessDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        paySuccessDialog.setCancelable(true);
    }


    private void initDiscountDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_new_discount, null);
        newDiscountText = (TextView) dialogView.findViewById(R.id.new_discount);
        TextView confirm = (TextView) dialogView.findViewById(R.id.refresh_btn);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingHelper.showLoading();
                loadMoneyList();
                discountDialog.dismiss();
            }
        });
        discountDialog = new Dialog(this, R.style.GiftDialogStyle);
        discountDialog.setContentView(dialogView);
        discountDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        // Back and outside taps cannot dismiss this dialog. Only its refresh button does, and that
        // button reloads the money list behind a loading state.
        discountDialog.setCancelable(false);
    }

    private boolean haveShare = false;

    private void showDiscountDialog() {
        // alive comes from the base activity and is checked so that the dialog is shown only while
        // the activity is alive. Dismissing it first avoids stacking a second show on top of a
        // visible dialog.
        if (alive) {
            if (discountDialog.isShowing()) {
                discountDialog.dismiss();
            }
            discountDialog.show();
        }
    }

    private void resetAmount() {
        // Clearing moneyText and zeroing payAmount makes submitPay refuse until a new amount is
        // chosen. The labels show 0 apart from the payable amount, which stays blank.
        moneyText = "";
        payAmount = 0;
        mPayMoneyTv.setText(Html.fromHtml("应付<font color='#F24334'>￥" + moneyText + "</font>"));
        mRealPayMoneyFinalTv.setText(Html.fromHtml("待支付：<font color='#F24334'>0元</font>"));
        mGetCoinNum.setText(Html.fromHtml("获得<font color='#F24334'>0</font>平台币"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 fetches the new share discount and shows it
        // in the discount dialog.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                NetService.getInstance(this).getNewDiscount(App.getUserEntity().getUid(), ChannelUtil.getChannel(this), new ResponseCallBack<NewDiscountBean>() {
                    @Override
                    public boolean isAlive() {
                        // Hands the activity's alive flag to the callback.
                        return alive;
                    }

                    @Override
                    public void onSuccess(int responseCode, NewDiscountBean response) {
                        newDiscountText.setText(response.getSharediscount());
                        showDiscountDialog();
                    }

                    @Override
                    public void onFailure(int responseCode, String msg, Throwable e) {

                    }
                });
            }
        }
    }

    @Override
    public void onRetry() {
        ToastUtil.show(this, "");
        loadingHelper.showLoading();
        loadMoneyList();
        // re-setting the text runs the amount calculation again
        String editText = mInputRmb.getText().toString();
        // If the field is empty, the watcher resets the amount instead of parsing it.
        mInputRmb.setText(editText);
    }
}
