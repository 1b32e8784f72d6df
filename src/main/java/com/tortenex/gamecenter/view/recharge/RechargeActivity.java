/*
 * Lets the user pick or type a recharge amount, shows the price the server quotes for it, and
 * passes both values to PayWayActivity. At start the screen loads preset tiles through
 * PayFacade.fetchMoneySimple. A tile tap writes its amount into the input box, and each change of
 * that box asks PayFacade.fetchMoney for a quote that sets selectedMoney and selectedPayMoney. A
 * PaySucEvent from EventBus reloads the tiles and shows either a centered toast or the success
 * dialog. A finished share (request code 1) fetches a new discount into shareDiscount and
 * isContinuousRecharge, which the next reload puts into the banner.
 */
package com.tortenex.gamecenter.view.recharge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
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
import com.tortenex.gamecenter.custom_view.RoundTextView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.share.Share2Activity;
import com.tortenex.gamecenter.view.base.LoginCommonToolbarActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.gamecenter.view.recharge.adapter.RechargeAdapter;
import com.tortenex.gamecenter.view.web.WebActivity;
import com.tortenex.userinfolibrary.net.ChannelUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class RechargeActivity extends LoginCommonToolbarActivity implements RechargeAdapter.OnItemSelectedListener {

    /**
     * Lets anonymous listeners and callbacks pass this activity as the Context; it is assigned in
     * both initData and initView.
     */
    private RechargeActivity activity;
    private RecyclerView moneyList;
    private RechargeAdapter moneyAdapter;
    private TextView showRmbText;
    private EditText rmbInput;
    private TextView firstRechargeText;
    private TextView rechargeToShareText;
    private TextView normalRechargeText;
    private TextView rechargeExplainText;
    private TextView payButton;
    private LoadPageController loadingView;
    private SessionHelper loginHelper;
    private View firstRechargeLayout;
    private View normalRechargeLayout;
    private View payScrollView;
    private TextView toastMessageText;
    private View toastView;
    private Dialog paySucDialog;
    private TextView goToDrawerText;
    private Dialog newDiscountDialog;
    private TextView newDiscountText;
    private TextView refreshButton;
    /**
     * Filled from the latest quote and reset to 0 when the input is emptied; sent as "money_extra"
     * and multiplied by 10 in the success dialog text.
     */
    private float selectedMoney; // 选中的充值面额
    /**
     * The pay button refuses to continue while this is 0, so no payment starts before a quote has
     * arrived.
     */
    private float selectedPayMoney; // 选中的支付面额
    /**
     * Set only after sharing earns a new discount and cleared by every PaySucEvent; while true and
     * sharing is allowed, showMoneyData puts shareDiscount into the banner.
     */
    private boolean isContinuousRecharge = false;
    /**
     * Read from the "extra_guide" intent extra; showMoneyData runs the guide once and then clears
     * this, so later reloads don't repeat it.
     */
    private boolean guideMode;
    private TextView paySucTipText;
    /**
     * Discount text from getNewDiscount, inserted into the continued-recharge banner;
     * paySucCallBack resets it to "10".
     */
    public String shareDiscount = "";

    @Override
    protected void initData() {
        super.initData();
        activity = this;
        loginHelper = new SessionHelper();
        guideMode = getIntent().getBooleanExtra("extra_guide", false);
    }

    @Override
    protected void initView() {
        super.initView();
        activity = this;
        initViews();
        initToastView();
        initPaySucDialog();
        initDiscountDialog();
    }

    /**
     * The view is inflated once and reused by paySucCallBack as the body of the centered toast for
     * failed payments.
     */
    private void initToastView() {
        toastView = LayoutInflater.from(this).inflate(R.layout.toast_center, null);
        toastMessageText = (TextView) toastView.findViewById(R.id.msg_text);
    }

    private void initViews() {
        payScrollView = findViewById(R.id.pay_sroll);
        moneyList = (RecyclerView) findViewById(R.id.money_list);
        rmbInput = (EditText) findViewById(R.id.input_rmb);
        showRmbText = (TextView) findViewById(R.id.show_rmb);
        firstRechargeText = (TextView) findViewById(R.id.first_recharge);
        firstRechargeLayout = findViewById(R.id.first_recharge_layout);
        normalRechargeLayout = findViewById(R.id.normal_recharge_layout);
        normalRechargeText = (TextView) findViewById(R.id.normal_recharge);
        rechargeToShareText = (TextView) findViewById(R.id.recharge_to_share);
        rechargeExplainText = (TextView) findViewById(R.id.recharge_explain);
        RoundTextView mark = (RoundTextView) findViewById(R.id.tv_mark);
        mark.setColor("#ff7523");

        payButton = (TextView) findViewById(R.id.pay_btn);

        // Both banners get default text here; showMoneyData later chooses which layout is visible
        // and may replace the normal banner's text.
        firstRechargeText.setText(Html.fromHtml("当前为首充，享受<font color='#f44336'>\"5折\"</font>优惠"));
        normalRechargeText.setText(Html.fromHtml("享受6折优惠，分享之后续充<font color='#f44336'>\"5.5折\"</font>"));
        rechargeToShareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick(v);
            }
        });

        // recyclerview
        moneyAdapter = new RechargeAdapter();
        // Three columns, so the six tiles that loadMoneyData requires fill two rows.
        moneyList.setLayoutManager(new GridLayoutManager(this, 3));
        moneyList.setAdapter(moneyAdapter);
        moneyAdapter.setListener(this);

        // Tapping into the box clears the tile highlight, so the grid never marks a different
        // amount from the one being typed.
        rmbInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    moneyAdapter.clearSelection();
                }
            }
        });
        rmbInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept final so the quote callback can compare it with the box contents when the
                // reply arrives.
                final String money = rmbInput.getText().toString();
                // Empty input resets the price label, the button caption and the selected amounts.
                if (money.equals("")) {
                    selectedMoney = 0;
                    selectedPayMoney = 0;
                    showRmbText.setText("");
                    payButton.setText("确认支付");
                } else {
                    // Each text change starts a quote request for the whole current text, and
                    // replies may come back in any order.
                    PayFacade.fetchMoney(activity, App.getUserEntity().getUid(), ChannelUtil.getChannel(activity), money, new ApiCallback<MoneyBean>() {
                        @Override
                        public void onSuccess(Call<MoneyBean> call, Response<MoneyBean> response) {
                            // Drops stale replies: after typing "1" then "10", a late reply for
                            // "1" is ignored because the box now reads "10", so an older quote
                            // can't overwrite the newer one.
                            if (!money.equals(rmbInput.getText().toString())) {
                                return;
                            }
                            MoneyBean moneyBean = response.body();
                            // Error code 1 means success here; any other code shows the server's
                            // message.
                            if (moneyBean.getError() == 1) {
                                // The first entry of the quote supplies both amounts; an empty
                                // list only shows a generic toast and keeps the previous amounts.
                                if (moneyBean.getData().getArr().size() > 0) {
                                    showDefaultMoney(moneyBean);
                                } else {
                                    ToastUtil.show(activity, "出错了");
                                }
                            } else {
                                ToastUtil.show(activity, moneyBean.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<MoneyBean> call, Throwable t) {
                            // Network failure only shows a toast; the amounts from the last
                            // successful quote stay in place.
                            ToastUtil.show(activity, "链接服务器失败");
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        payButton.setText("确认支付");
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAnalytics.onEvent(activity, "APP_CLICK_EVENT_PAY");
                // Unbound accounts get the login prompt instead; onLoginSuccess then reloads and
                // re-quotes.
                if (App.isBinded()) {
                    // Covers both empty input and a quote not yet received, since both leave
                    // selectedPayMoney at 0.
                    if (selectedPayMoney == 0) {
                        ToastUtil.show(activity, "无法支付0元");
                    } else {
                        Intent intent = new Intent(activity, PayWayActivity.class);
                        intent.putExtra("money_extra", selectedMoney);
                        intent.putExtra("pay_money_extra", selectedPayMoney);
                        startActivity(intent);
                    }
                } else {
                    loginHelper.showLoginPrompt(activity);
                }
            }
        });

        rechargeExplainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebActivity.buildIntentWithTitle(activity, "http://www.appsite.example/ptcz.html", "充值说明"));
            }
        });

        // The controller swaps the scroll view for loading and error pages until the tiles arrive.
        loadingView = new LoadPageController(payScrollView);
        loadingView.showLoading();
        loadMoneyData();

    }

    private void loadMoneyData() {
        // Fetches the preset tiles and discount flags; it runs at start, after login, after a
        // payment event, and from both dialogs.
        PayFacade.fetchMoneySimple(activity, App.getUserEntity().getUid(), ChannelUtil.getChannel(activity), new ApiCallback<MoneyBean>() {
            @Override
            public void onSuccess(Call<MoneyBean> call, Response<MoneyBean> response) {
                // Hides the loading page before checking the body, so a server-side error still
                // shows the form along with a toast.
                loadingView.hide();
                MoneyBean moneyBean = response.body();
                if (moneyBean.getError() == 1) {
                    // Exactly six tiles are required; any other count is shown as an error, and
                    // the grid keeps its previous items.
                    if (moneyBean.getData().getArr().size() == 6) {
                        showMoneyData(moneyBean);
                    } else {
                        ToastUtil.show(activity, "出错了");
                    }
                } else {
                    ToastUtil.show(activity, moneyBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MoneyBean> call, Throwable t) {
                // On network failure an error page appears; tapping it shows the spinner and calls
                // this method again.
                loadingView.showErrorPage(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingView.showLoading();
                        loadMoneyData();
                    }
                });

                ToastUtil.show(activity, "链接服务器失败");
            }
        });
    }

    private void showMoneyData(MoneyBean data) {
        // A first recharge shows only the first-recharge banner; otherwise the normal banner
        // shows, with text and share link chosen by can_share and isContinuousRecharge.
        if (data.getData().isFirstchong()) {
            firstRechargeLayout.setVisibility(View.VISIBLE);
            normalRechargeLayout.setVisibility(View.GONE);
        } else {
            firstRechargeLayout.setVisibility(View.GONE);
            normalRechargeLayout.setVisibility(View.VISIBLE);

            // 可分享才显示
            if (data.getData().isCan_share()) {
                if (isContinuousRecharge) {
                    normalRechargeText.setText(Html.fromHtml("当前为续充，享受<font color='#f44336'>\"" + shareDiscount + "\"</font>折优惠"));
                } else {
                    normalRechargeText.setText(Html.fromHtml("享受6折优惠，分享之后续充<font color='#f44336'>\"5.5折\"</font>"));
                }
                rechargeToShareText.setVisibility(View.VISIBLE);
            } else {
                normalRechargeText.setText(Html.fromHtml("享受6折优惠，分享之后续充<font color='#f44336'>\"5.5折\"</font>"));
                rechargeToShareText.setVisibility(View.GONE);
            }

        }

        moneyAdapter.setItems(data.getData().getArr());
        if (guideMode) {
            // Posted 500 ms after setItems, so the guide runs after the grid has received the new
            // items, pointing at moneyList and payButton.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RechargeGuide.INSTANCE.showRechargeGuide(activity, moneyList, payButton);
                }
            },500);
            guideMode = false;
        }
    }

    private void showDefaultMoney(MoneyBean data) {
        // Only the first quote entry is used: money sets selectedMoney, and paymoney sets
        // selectedPayMoney, the price label and the button caption.
        selectedMoney = data.getData().getArr().get(0).getMoney();
        selectedPayMoney = data.getData().getArr().get(0).getPaymoney();
        showRmbText.setText(data.getData().getArr().get(0).getPaymoney() + "");
        payButton.setText("确认支付(" + data.getData().getArr().get(0).getPaymoney() + ")");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void onItemSelected(MoneyBean.DataBean.ArrBean item) {
        // Hiding the keyboard and clearing focus before setText keeps the focus listener from
        // clearing the tile just chosen; setText then fires the TextWatcher, which fetches the
        // quote.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(showRmbText.getWindowToken(), 0);   //强制隐藏键盘
        rmbInput.clearFocus();
        // The int cast drops any fraction, so a tile amount of 6.5 would be entered and quoted as
        // "6".
        rmbInput.setText((int) item.getMoney() + "");
    }

    /**
     * Subscribes to payment results through EventBus; resetting the share state before the reload
     * makes the banner fall back to the plain normal text.
     */
    @Subscribe
    public void paySucCallBack(PaySucEvent event) {
        shareDiscount = "10";
        isContinuousRecharge = false;
        loadingView.showLoading();
        loadMoneyData();
        // Code 1 is success: it posts QxzCoinChangedEvent for other listeners and shows the
        // success dialog; any other code shows the event's message in the centered custom toast.
        if (event.getCode() != 1) {
            toastMessageText.setText(event.getMsg());
            Toast toast = new Toast(this);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        } else {
            EventBus.getDefault().post(new QxzCoinChangedEvent());
            showPaySucDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 充值完成时的弹窗
    private void initPaySucDialog() {
        View paySucView = LayoutInflater.from(this).inflate(R.layout.dialog_show_pay_suc, null);
        goToDrawerText = (TextView) paySucView.findViewById(R.id.go_to_drawer);
        paySucTipText = (TextView) paySucView.findViewById(R.id.suc_tip);
        TextView payAgainView = (TextView) paySucView.findViewById(R.id.pay_again);

        goToDrawerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paySucDialog.dismiss();

                Intent intent = new Intent(activity, Main2Activity.class);
                // CLEAR_TOP with SINGLE_TOP returns to a Main2Activity already in the task instead
                // of stacking a new one; "extra_recharge_suc" tells it that a recharge succeeded.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("extra_recharge_suc", true);
                startActivity(intent);
            }
        });

        payAgainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paySucDialog.dismiss();
                // Reloads without showLoading, so the form stays visible while the tiles refresh.
                loadMoneyData();
            }
        });

        paySucDialog = new Dialog(this, R.style.GiftDialogStyle);
        paySucDialog.setContentView(paySucView);
        paySucDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        // Can be dismissed with back, unlike the discount dialog, which is not cancelable.
        paySucDialog.setCancelable(true);
    }

    private void showPaySucDialog() {
        // Uses the amount from the last quote, not from the event: a 30 recharge reads as 30 × 10
        // = 300.0 platform coins.
        paySucTipText.setText(Html.fromHtml("您充入了<font color=' #002727'>" + selectedMoney * 10 + "平台币"));
        // The dialog is shown only while alive is true; if it is already open, it is dismissed and
        // shown again.
        if (alive) {
            if (paySucDialog.isShowing()) {
                paySucDialog.dismiss();
            }
            paySucDialog.show();
        }
    }

    // 分享充值
    private void onShareClick(View v) {
        UmengAnalytics.onEvent(this, "APP_CLICK_EVENT_SHARE");
        Intent shareIntent = Share2Activity.createIntent(activity, "手游充值省钱APP", "次次充值有优惠，款款游戏送首充，赶紧行动吧", "http://img.imagehost.example/img/vipimg/201701/20170117175934_1484647174.jpg", "http://www.appsite.example/share/czfx/index.html");
        // Request code 1 is the value onActivityResult checks before fetching the discount earned
        // by sharing.
        startActivityForResult(shareIntent, 1);
    }

    private void initDiscountDialog() {
        View discountView = LayoutInflater.from(this).inflate(R.layout.dialog_new_discount, null);
        newDiscountText = (TextView) discountView.findViewById(R.id.new_discount);
        refreshButton = (TextView) discountView.findViewById(R.id.refresh_btn);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload lets showMoneyData render the new shareDiscount in the banner.
                loadingView.showLoading();
                loadMoneyData();
                newDiscountDialog.dismiss();
            }
        });

        newDiscountDialog = new Dialog(this, R.style.GiftDialogStyle);
        newDiscountDialog.setContentView(discountView);
        newDiscountDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        // Not cancelable, so the user must press refresh, which is the path that reloads the tiles
        // with the new discount.
        newDiscountDialog.setCancelable(false);
    }

    private void showDiscountDialog() {
        if (alive) {
            if (newDiscountDialog.isShowing()) {
                newDiscountDialog.dismiss();
            }
            newDiscountDialog.show();
        }
    }

    // 获得动态折扣 显示dialog
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the share screen asks the server for the new discount.
        if (resultCode == RESULT_OK && requestCode == 1) {
            NetService.getInstance(this).getNewDiscount(App.getUserEntity().getUid(), ChannelUtil.getChannel(this), new ResponseCallBack<NewDiscountBean>() {
                @Override
                public boolean isAlive() {
                    return alive;
                }

                @Override
                public void onSuccess(int code, NewDiscountBean result) {
                    // Stores the discount and marks this as a continued recharge; the banner
                    // changes only after the dialog's refresh reloads. Failures are ignored
                    // silently.
                    shareDiscount = result.getSharediscount();
                    isContinuousRecharge = true;
                    showDiscountDialog();

                }

                @Override
                public void onFailure(int code, String message, Throwable t) {

                }
            });
        }
    }

    @Override
    public void onLoginSuccess() {
        ToastUtil.show(this, "登陆成功");
        loadingView.showLoading();
        loadMoneyData();
        // Setting the same text fires the TextWatcher again, so an amount typed before login is
        // quoted again for the logged-in user.
        rmbInput.setText(rmbInput.getText());
    }
}
