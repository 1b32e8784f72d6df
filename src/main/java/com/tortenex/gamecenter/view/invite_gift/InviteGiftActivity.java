/*
 * Shows the invite-reward page: the user's points, today's earned points against the daily cap, a
 * step image and a two-column grid of products bought with points. initView binds the views,
 * covers llParent with a loading page and calls loadData, which fills the header and hands the
 * products to InviteGiftAdapter. When the adapter reports a product through onExchange, a
 * confirmation dialog checks its cost against myCredits from the last load, then calls
 * exchangeProduct or shows the insufficient-points dialog. A successful exchange shows the success
 * dialog and reloads the page.
 */
package com.tortenex.gamecenter.view.invite_gift;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.bean.InviteGiftBean;
import com.tortenex.gamecenter.custom_view.WTBaseDialog;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.share.Share2Activity;
import com.tortenex.gamecenter.view.base.CommonActivity;

public class InviteGiftActivity extends CommonActivity implements InviteGiftAdapter.OnExchangeListener {

    @Bind(R.id.iv_go_back_btn)
    ImageView ivGoBackBtn;
    @Bind(R.id.tv_my_points)
    TextView tvMyPoints;
    @Bind(R.id.tv_exchange_record_btn)
    TextView tvExchangeRecordBtn;
    @Bind(R.id.rv_gift)
    RecyclerView rvGift;
    @Bind(R.id.tv_today_integral)
    TextView tvTodayIntegral;
    @Bind(R.id.tv_share_btn)
    TextView tvShareBtn;
    @Bind(R.id.tv_rule_btn)
    TextView tvRuleBtn;
    @Bind(R.id.iv_step)
    ImageView ivStep;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;

    private InviteGiftAdapter adapter;
    private WTBaseDialog exchangeDialog;
    private WTBaseDialog successDialog;
    private WTBaseDialog insufficientDialog;
    /**
     * Created in initDialogs only if still null, and shown by the rule button. exchangeDialog,
     * unlike the others, is built anew in onExchange for each product.
     */
    private RuleDialog ruleDialog;

    private LoadPageController loadingHelper;

    /**
     * Points balance parsed by the last successful loadData. It stays 0 until then, so before the
     * first load any product costing more than 0 fails the check in onExchange.
     */
    private int myCredits;

    public static Intent newIntent(Context context) {
        return new Intent(context, InviteGiftActivity.class);
    }

    @Override
    protected void initData() {

    }

    protected void initContentView() {
        setContentView(R.layout.activity_invite_gift);
    }

    @Override
    protected void initView() {
        initContentView();
        ButterKnife.bind(this);
        loadingHelper = new LoadPageController(llParent);
        // The loading page covers llParent until loadData's callback hides it or replaces it with
        // the error page.
        loadingHelper.showLoading();
        adapter = new InviteGiftAdapter(this);
        adapter.setExchangeListener(this);
        rvGift.setAdapter(adapter);
        // Products are laid out two per row.
        rvGift.setLayoutManager(new GridLayoutManager(this, 2));
        // OR-ing in UNDERLINE_TEXT_FLAG keeps whatever flags the paint already has and only adds
        // the underline.
        tvExchangeRecordBtn.getPaint().setFlags(tvExchangeRecordBtn.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvExchangeRecordBtn.setTextColor(Color.parseColor("#FF8564"));
        tvRuleBtn.getPaint().setFlags(tvRuleBtn.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvRuleBtn.setTextColor(Color.parseColor("#FFFFFF"));
        loadData();
    }

    @Override
    protected void initDialogs() {
        successDialog = new WTBaseDialog(this);
        successDialog.setContent("兑换成功！奖励已发放至您的账号\n请注意查收");
        successDialog.setCancelButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
            }
        });
        insufficientDialog = new WTBaseDialog(this);
        insufficientDialog.setContent("你的剩余积分不足，无法兑换！");
        insufficientDialog.setCancelButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insufficientDialog.dismiss();
            }
        });
        if (ruleDialog == null)
            ruleDialog = new RuleDialog(this);
    }

    private void loadData() {
        NetService.getInstance(this).getInviteGiftInfo(new ResponseCallBack<InviteGiftBean>() {
            @Override
            public void onSuccess(int id, InviteGiftBean result) {
                loadingHelper.hide();
                // The step image is requested only while the activity is alive; the text views and
                // the product list below are set either way.
                if (alive)
                    Glide.with(InviteGiftActivity.this)
                            .load(result.getStep())
                            .crossFade()
                            .into(ivStep);
                tvTodayIntegral.setText(
                        "今日已获得积分：" + result.getTodayGotCredits() + "/" + result.getConfig().getMaximum_credits_everyday());
                // credits arrives as a string and must parse as an int, or parseInt throws
                // NumberFormatException. The parsed value is what onExchange compares costs
                // against.
                myCredits = Integer.parseInt(result.getCredits());
                tvMyPoints.setText("我的积分：" + result.getCredits());
                adapter.setProducts(result.getProducts());
            }

            @Override
            public void onFailure(int id, String msg, Throwable throwable) {
                ToastUtil.show(InviteGiftActivity.this, msg);
                // The error page's retry handler shows the loading page again and repeats
                // loadData, so each failure offers another retry.
                loadingHelper.showErrorPage(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingHelper.showLoading();
                        loadData();
                    }
                });
            }

            @Override
            public boolean isAlive() {
                return alive;
            }
        });
    }

    private void exchangeProduct(String productId) {
        NetService.getInstance(this).exchangeCreditProduct(productId, new ResponseCallBack() {
            @Override
            public void onSuccess(int id, Object result) {
                successDialog.show();
                // The reload refreshes myCredits and the points text after the exchange. The
                // success dialog appears at once, without waiting for the reload.
                loadData();  //更新界面
            }

            @Override
            public void onFailure(int id, String msg, Throwable throwable) {
                // On failure only the server's message is shown; myCredits and the page keep their
                // current values.
                ToastUtil.show(InviteGiftActivity.this, msg);
            }

            @Override
            public boolean isAlive() {
                return alive;
            }
        });
    }

    /**
     * Four views route here. The share case opens Share2Activity with a title, description, image
     * and a link carrying the current user's uid, read at click time.
     */
    @OnClick({R.id.iv_go_back_btn, R.id.tv_exchange_record_btn, R.id.tv_rule_btn, R.id.tv_share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back_btn:
                finish();
                break;
            case R.id.tv_exchange_record_btn:
                startActivity(ExchangeRecordsActivity.newIntent(this));
                break;
            case R.id.tv_rule_btn:
                ruleDialog.show();
                break;
            case R.id.tv_share_btn:
                startActivity(Share2Activity.createIntent(this, "您有一张首充卷待领取", "官方授权BT平台，登录就送海量元宝",
                        "https://cdn.example/img/logo.png",
                        "http://share.example/generalize/index.html?uid=" + App.getUserEntity().getUid()));
                break;
        }
    }

    @Override
    public void onExchange(final int credits, String productName, final String productId) {
        // Built as HTML and shown through setContentHtml, so the cost and product name appear in
        // the highlight colour and <br> puts the question on a new line.
        String content = "您将花费<font color='#F2393A'>" + credits + "积分</font>兑换<font color='#F2393A'>" + productName
                + "</font><br>请确认是否兑换";
        // A fresh dialog is built for every request, so its listeners capture this product's
        // credits and id.
        exchangeDialog = new WTBaseDialog(this);
        // The button set through setCancelButton carries the confirm label and performs the
        // exchange. With myCredits at 120, a cost of 100 goes to exchangeProduct, while a cost of
        // 150 shows insufficientDialog without contacting the server.
        exchangeDialog.setCancelButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeDialog.dismiss();
                if (myCredits >= credits) exchangeProduct(productId);
                else insufficientDialog.show();
            }
        });
        // The button set through setOkButton carries the cancel label and only dismisses the
        // dialog.
        exchangeDialog.setOkButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeDialog.dismiss();
            }
        });
        exchangeDialog.setContentHtml(content);
        exchangeDialog.show();
    }
}
