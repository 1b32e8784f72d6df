/*
 * Runs a top-up screen that prices an amount through the server, sends it to PayWayActivity for
 * payment, and reports the result to the caller through setResult. On setup it loads six preset
 * amounts into a three-column grid and shows either first-top-up or repeat-top-up discount text.
 * Typing in the custom field, or picking a preset (which writes its amount into that field), asks
 * the server to price that amount and stores money and payMoney from the first returned entry. A
 * share started with request code 1 fetches a share discount that the next reload shows. A
 * PaySucEvent reloads prices and shows either the server message or the success dialog.
 */
package com.tortenex.gamecenter.view.recharge;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.ApiCallback;
import com.tortenex.bean.MoneyBean;
import com.tortenex.PayFacade;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.NewDiscountBean;
import com.tortenex.gamecenter.bean.event.PaySucEvent;
import com.tortenex.gamecenter.bean.event.QxzCoinChangedEvent;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.RechargeGuide;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.custom_view.CustomDialog;
import com.tortenex.gamecenter.custom_view.RoundTextView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.share.Share2Activity;
import com.tortenex.gamecenter.view.base.LoginCommonToolbarActivity;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.recharge.adapter.RechargeAdapter;
import com.tortenex.gamecenter.view.web.WebActivity;
import com.tortenex.userinfolibrary.net.ChannelUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives grid picks through RechargeAdapter.OnItemSelectedListener. Its dialogs, toast view and
 * controls are built once in setupViews and reused for every payment round.
 */
public class SDKRechargeActivity extends LoginCommonToolbarActivity implements RechargeAdapter.OnItemSelectedListener {
    private View payScroll;
    private RecyclerView moneyList;
    private RechargeAdapter adapter;
    private EditText inputRmb;
    private TextView showRmb;
    private TextView firstRechargeText;
    private View firstRechargeLayout;
    private View normalRechargeLayout;
    private TextView normalRecharge;
    private TextView rechargeToShare;
    private TextView explainText;
    private SDKRechargeActivity activity;
    private Dialog discountDialog;
    private TextView newDiscount;
    private TextView refreshBtn;
    private SessionHelper loginHelper;
    private LoadPageController loadingHelper;
    private boolean isGuide;
    private CustomDialog successDialog;
    private View toastView;
    private TextView toastMsg;
    /**
     * Face amount and amount to pay, both copied from the first entry of the last priced reply.
     * Both are 0 while the custom field is empty, which blocks the pay button.
     */
    private float money;
    private float payMoney;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Builds the dialog shown after a successful payment. The neutral button only closes it so
     * another top-up can follow. The negative button sets RESULT_OK with the launching intent,
     * marks isRechargeSucceeded so onDestroy does not replace that result with RESULT_CANCELED,
     * and finishes.
     */
    private void initSuccessDialog() {
        successDialog = new CustomDialog(this);
        successDialog.setMessage("充值成功！");
        successDialog.setOkText("返回游戏");
        successDialog.setCancelText("再充一笔");
        successDialog.setOnButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEUTRAL:
                        successDialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        isRechargeSucceeded = true;
                        finish();
                        break;
                }

            }
        });
    }

    /**
     * Set true once a share has fetched a new discount, which makes showMoneyInfo show
     * shareDiscount for sharable accounts. Every PaySucEvent sets it back to false.
     */
    private boolean isContinueRecharge = false;

    @Override
    protected void initData() {
        super.initData();
        activity = this;
        loginHelper = new SessionHelper();
        // extra_guide defaults to false. When true, the guide overlay is shown once, after the
        // first price list arrives.
        isGuide = getIntent().getBooleanExtra("extra_guide", false);
    }
    /**
     * Discount text from getNewDiscount, inserted into the repeat-top-up line. paySucCallBack sets
     * it back to "10".
     */
    public String shareDiscount = "";
    @Override
    protected void setupViews() {
        // bindViews creates the adapter and loadingHelper that the later callbacks use, and it
        // also sends the first loadMoney request. So the SDK uid check below runs after that
        // request is already on its way.
        bindViews();
        initToast();
        initDiscountDialog();
        initSuccessDialog();
        handleSdkIntent();
    }

    private String sdkUid;
    /**
     * Acts only when the screen is launched with the SDK recharge action. TextUtils.equals treats
     * two nulls as equal, so a missing SDK_UID logs out unless the current uid is also null. Any
     * mismatch logs out and opens LoginActivity on top of this screen.
     */
    private void handleSdkIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (TextUtils.equals(action, "com.tortenex.gamecenter.RECHARGE_FOR_SDK")) {
            sdkUid = intent.getStringExtra("SDK_UID");
            if (!TextUtils.equals(sdkUid, App.getUserEntity().getUid())) {
                SessionHelper.logout();
                startActivity(LoginActivity.newIntent(this));
            }
        }
    }
    /**
     * Inflated once here and reused as the view of each centered failure toast in paySucCallBack.
     */
    private void initToast() {
        toastView = LayoutInflater.from(this).inflate(R.layout.toast_center, null);
        toastMsg = (TextView) toastView.findViewById(R.id.msg_text);
    }

    private TextView payBtn;
    private void bindViews() {
        payScroll = findViewById(R.id.pay_sroll);
        moneyList = (RecyclerView) findViewById(R.id.money_list);
        inputRmb = (EditText) findViewById(R.id.input_rmb);
        showRmb = (TextView) findViewById(R.id.show_rmb);
        firstRechargeText = (TextView) findViewById(R.id.first_recharge);
        firstRechargeLayout = findViewById(R.id.first_recharge_layout);
        normalRechargeLayout = findViewById(R.id.normal_recharge_layout);
        normalRecharge = (TextView) findViewById(R.id.normal_recharge);
        rechargeToShare = (TextView) findViewById(R.id.recharge_to_share);
        explainText = (TextView) findViewById(R.id.recharge_explain);
        // 设置优惠角标颜色为：#ff7523
        RoundTextView mark = (RoundTextView) findViewById(R.id.tv_mark);
        mark.setColor("#ff7523");

        payBtn = (TextView) findViewById(R.id.pay_btn);
        // Default discount texts. showMoneyInfo later picks which layout is visible and may
        // replace the normal text.
        firstRechargeText.setText(Html.fromHtml("当前为首充，享受<font color='#f44336'>\"5折\"</font>优惠"));
        normalRecharge.setText(Html.fromHtml("享受6折优惠，分享之后续充<font color='#f44336'>\"5.5折\"</font>"));
        rechargeToShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick(v);
            }
        });
        adapter = new RechargeAdapter();
        // Three columns, so the six preset amounts that loadMoney requires fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        moneyList.setLayoutManager(layoutManager);
        moneyList.setAdapter(adapter);
        adapter.setListener(this);
        //自定义金额获取焦点时item清除选择
        inputRmb.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // Only gaining focus clears the grid selection, so a typed amount never sits
                // beside a highlighted preset.
                if (b) {
                    adapter.clearSelection();
                }
            }
        });
        inputRmb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {

                final String input = inputRmb.getText().toString();
                // Empty input resets the display, the button label, money and payMoney.
                if (input.equals("")) {
                    money = 0;
                    payMoney = 0;
                    showRmb.setText("");
                    payBtn.setText("确认支付");

                } else {
                    // 查询自定义金额
                    PayFacade.fetchMoney(activity, App.getUserEntity().getUid(), ChannelUtil.getChannel(activity), input, new ApiCallback<MoneyBean>() {
                        @Override
                        public void onSuccess(Call<MoneyBean> call, Response<MoneyBean> response) {
                            // Drops replies for text that has since changed. For example, typing 1
                            // and then 10 sends two requests; if the reply for 1 arrives while 10
                            // is shown, it is ignored, so the stored amounts match the visible
                            // input.
                            if (!input.equals(inputRmb.getText().toString())) {
                                return;
                            }
                            MoneyBean payList = response.body();
                            // An error value of 1 marks success here. Only the first array entry
                            // is used, so a reply with an empty array is treated as an error.
                            if (payList.getError() == 1) {
                                if (payList.getData().getArr().size() > 0) {
                                    showSelectedMoney(payList);
                                } else {
                                    ToastUtil.show(activity, "出错了");
                                }

                            } else {
                                ToastUtil.show(activity, payList.getMsg());
                            }

                        }

                        @Override
                        public void onFailure(Call<MoneyBean> call, Throwable t) {
                            ToastUtil.show(activity, "链接服务器失败");
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        payBtn.setText("确认支付");
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengAnalytics.onEvent(activity, "APP_CLICK_EVENT_PAY");
                // Users who are not bound get the login prompt instead of the payment screen.
                if (App.isBinded()) {

                    // payMoney starts at 0, is set in showSelectedMoney and reset when the input
                    // is cleared, so payment is blocked until some amount has been priced by the server.
                    if (payMoney == 0) {
                        ToastUtil.show(activity, "无法支付0元");
                    } else {
                        // Both amounts are passed as float extras for the payment screen.
                        Intent intent = new Intent(activity, PayWayActivity.class);
                        intent.putExtra("money_extra", money);
                        intent.putExtra("pay_money_extra", payMoney);
                        startActivity(intent);
                    }

                } else {
                    loginHelper.showLoginPrompt(activity);
                }
            }
        });
        explainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WebActivity.buildIntentWithTitle(activity, "http://www.gamesite.example/ptcz.html", "充值说明"));
            }
        });

        // Covers the payment scroll area with a loading state until loadMoney answers.
        loadingHelper = new LoadPageController(payScroll);
        loadingHelper.showLoading();
        loadMoney();
    }

    /**
     * Fetches the preset list and discount flags for the current uid and channel. A successful
     * reply without exactly six entries is treated as an error and leaves the grid unchanged. A
     * network failure shows an error page whose retry click shows loading and calls loadMoney
     * again.
     */
    private void loadMoney() {
        PayFacade.fetchMoneySimple(this, App.getUserEntity().getUid(), ChannelUtil.getChannel(this), new ApiCallback<MoneyBean>() {
            @Override
            public void onSuccess(Call<MoneyBean> call, Response<MoneyBean> response) {
                loadingHelper.hide();
                MoneyBean bean = response.body();
                if (bean.getError() == 1) {
                    if (bean.getData().getArr().size() == 6) {
                        showMoneyInfo(bean);
                    } else {
                        ToastUtil.show(activity, "出错了");
                    }
                } else {
                    ToastUtil.show(activity, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MoneyBean> call, Throwable t) {
                loadingHelper.showErrorPage(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingHelper.showLoading();
                        loadMoney();
                    }
                });
                ToastUtil.show(activity, "链接服务器失败");
            }
        });
    }

    /**
     * Shows the first-top-up text when isFirstchong is set. Otherwise it shows the normal layout,
     * and only when isCan_share is true does it show the share button and, after a share, the
     * shareDiscount text. The guide is posted 500 ms after the items are set, and isGuide is
     * cleared so reloads after payment or login skip it.
     */
    private void showMoneyInfo(MoneyBean bean) {
        if (bean.getData().isFirstchong()) {
            firstRechargeLayout.setVisibility(View.VISIBLE);
            normalRechargeLayout.setVisibility(View.GONE);
        } else {
            firstRechargeLayout.setVisibility(View.GONE);
            normalRechargeLayout.setVisibility(View.VISIBLE);
            if (bean.getData().isCan_share()) {
                if (isContinueRecharge) {
                    normalRecharge.setText(Html.fromHtml("当前为续充，享受<font color='#f44336'>\"" + shareDiscount + "\"</font>折优惠"));
                } else {
                    normalRecharge.setText(Html.fromHtml("享受6折优惠，分享之后续充<font color='#f44336'>\"5.5折\"</font>"));
                }

                rechargeToShare.setVisibility(View.VISIBLE);
            } else {
                normalRecharge.setText(Html.fromHtml("享受6折优惠，分享之后续充<font color='#f44336'>\"5.5折\"</font>"));
                rechargeToShare.setVisibility(View.GONE);
            }
        }
        adapter.setItems(bean.getData().getArr());

        if (isGuide) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RechargeGuide.INSTANCE.showRechargeGuide(activity, moneyList, payBtn);
                }
            }, 500);
            isGuide = false;
        }
    }

    /**
     * Uses the first entry of the custom-amount reply. For example, a payment amount of 25.0 sets
     * showRmb to "25.0" and appends "(25.0)" to the button label, since the float is joined to the
     * string as is.
     */
    private void showSelectedMoney(MoneyBean bean) {
        money = bean.getData().getArr().get(0).getMoney();
        payMoney = bean.getData().getArr().get(0).getPaymoney();
        showRmb.setText("" + bean.getData().getArr().get(0).getPaymoney());//payMoney展示
        payBtn.setText("确认支付(" + bean.getData().getArr().get(0).getPaymoney() + ")");
    }

    /**
     * Hides the keyboard and writes the preset's amount, truncated to an int, into the custom
     * field (for example 30.9 becomes "30"). That text change runs the watcher, so presets are
     * priced through the same fetchMoney path as typed amounts. Clearing focus first lets a later
     * tap on the field fire the focus listener and drop this selection.
     */
    @Override
    public void onItemSelected(MoneyBean.DataBean.ArrBean bean) {
        //点击item收起键盘

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(showRmb.getWindowToken(), 0);

        inputRmb.clearFocus();
        inputRmb.setText("" + ((int) bean.getMoney()));
    }

    /**
     * Always resets the share discount state and reloads the price list, whatever the result. A
     * code other than 1 shows the event's message in the centered custom toast. Code 1 posts
     * QxzCoinChangedEvent for other subscribers and shows the success dialog.
     */
    @Subscribe
    public void paySucCallBack(PaySucEvent paySucEvent) {
        shareDiscount = "10";
        isContinueRecharge = false;
        loadingHelper.showLoading();
        loadMoney();
        if (paySucEvent.getCode() != 1) {
            toastMsg.setText(paySucEvent.getMsg());
            Toast toast = new Toast(this);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        } else {
            EventBus.getDefault().post(new QxzCoinChangedEvent());
            ToastUtil.show(this, "充值成功");
            successDialog.show();
        }
    }
    /**
     * Set only by the success dialog's negative button. onDestroy reads it to decide whether to
     * set RESULT_CANCELED.
     */
    private boolean isRechargeSucceeded = false;
    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing so it does not outlive the activity's window.
        if (successDialog.isShowing()) {
            successDialog.dismiss();
        }
        if (!isRechargeSucceeded) {
            setResult(RESULT_CANCELED, getIntent());
        }
        super.onDestroy();
    }

    /**
     * Request code 1 is the value onActivityResult checks before fetching the new share discount.
     */
    private void onShareClick(View view) {
        UmengAnalytics.onEvent(this, "APP_CLICK_EVENT_SHARE");
        Intent shareIntent = Share2Activity.createIntent(activity,
                "专注手游优惠充值",
                "次次充值有优惠，款款游戏送首充，赶紧行动吧！",
                "http://static.gamecdn.example/files/soft/corp/share_icon_0818160257.png",
                "http://www.gamesite.example/qgyx.html");
        startActivityForResult(shareIntent, 1);
    }

    /**
     * The dialog is not cancelable, so it closes only through the refresh button, which reloads
     * prices to show the new discount and then dismisses it.
     */
    private void initDiscountDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_new_discount, null);
        newDiscount = (TextView) view.findViewById(R.id.new_discount);
        refreshBtn = (TextView) view.findViewById(R.id.refresh_btn);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingHelper.showLoading();
                loadMoney();
                discountDialog.dismiss();
            }
        });
        discountDialog = new Dialog(this, R.style.GiftDialogStyle);
        discountDialog.setContentView(view);
        discountDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        discountDialog.setCancelable(false);
    }

    /**
     * Does nothing when the inherited alive flag is false. A dialog that is already showing is
     * dismissed and then shown again.
     */
    private void showDiscountDialog() {
        if (alive) {
            if (discountDialog.isShowing()) {
                discountDialog.dismiss();
            }
            discountDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the share screen counts. A successful reply sets
        // isContinueRecharge so the refresh button's loadMoney shows the share discount. A failure
        // leaves the earlier discount state as it was.
        if (resultCode == RESULT_OK && requestCode == 1) {
            NetService.getInstance(this).getNewDiscount(App.getUserEntity().getUid(),
                    ChannelUtil.getChannel(this), new ResponseCallBack<NewDiscountBean>() {
                        @Override
                        public boolean isAlive() {
                            return alive;
                        }

                        @Override
                        public void onSuccess(int tag, NewDiscountBean response) {
                            shareDiscount = response.getSharediscount();
                            isContinueRecharge = true;
                            showDiscountDialog();
                        }

                        @Override
                        public void onFailure(int tag, String msg, Throwable t) {

                        }
                    });
        }
    }

    /**
     * Reloads presets for the new session. Setting the field to its own text fires the watcher
     * again, so any typed amount is repriced for the logged-in uid, while an empty field just
     * resets the amounts.
     */
    @Override
    public void onLoginSuccess() {
        ToastUtil.show(this, "登陆成功");
        loadingHelper.showLoading();
        loadMoney();
        inputRmb.setText(inputRmb.getText());
    }
}
