/*
 * Detail screen for one store coupon, identified by the "coupon_id" intent extra read in
 * initDialogs. initData binds the views, creating the LoadPageController, and then calls
 * loadDetail. loadDetail fetches the coupon, keeps it in detail and calls showDetail, which fills
 * in prices, remaining share, game name and icon. On failure, code 1 gives a retry page and any
 * other code closes the screen. The buy button either prompts a login for an unbound user or opens
 * CouponStorePayActivity with fields copied from detail.
 */
package com.tortenex.gamecenter.view.coupon_store;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.CouponDetailBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.LoginCommonToolbarActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tencent.bugly.crashreport.inner.InnerAPI;

public class CouponDetailActivity extends LoginCommonToolbarActivity implements View.OnClickListener {

    @Bind(R.id.btn_buy)
    Button btnBuy;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_percent)
    TextView tvPercent;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_game)
    TextView tvGame;
    @Bind(R.id.pb_percent)
    ProgressBar pbPercent;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;

    private String couponId;
    private LoadPageController loadingHelper;
    /**
     * Set before the request and cleared in both callbacks, so loadDetail ignores calls while a
     * request is in flight.
     */
    private boolean isLoading = false;
    /**
     * Null until the first successful load. onClick reads its fields, so buying depends on this
     * having been filled.
     */
    private CouponDetailBean detail;
    private SessionHelper loginHelper;

    @Override
    protected void initDialogs() {
        couponId = getIntent().getStringExtra("coupon_id");
        loginHelper = new SessionHelper();
    }

    @Override
    protected void initData() {
        // bindViews must run first because it creates loadingHelper, which loadDetail uses right
        // away.
        bindViews();
        loadDetail();
    }

    private void bindViews() {
        ButterKnife.bind(this);
        btnBuy.setOnClickListener(this);
        loadingHelper = new LoadPageController(layoutContent);
    }

    private void showDetail() {

        // The "ractual" price is shown as the selling price, while the "real" price appears with
        // the goods name below.
        tvPrice.setText("￥" + detail.getRactual_price());
        tvContent.setText(detail.getReal_price() + "元 " + detail.getGood_name());
        tvPercent.setText("剩余" + detail.getRemaind_percent());
        // The remaining-share text loses its percent sign and is parsed as the progress value, so
        // "35%" becomes 35. Any text that is not a whole number after removing "%" makes parseInt
        // throw NumberFormatException.
        pbPercent.setProgress(Integer.parseInt(detail.getRemaind_percent().replace("%", "")));
        // The ractual price is substituted into the text_coupon_total format string, and the
        // result is rendered as HTML.
        tvTotal.setText(Html.fromHtml(String.format(getString(R.string.text_coupon_total), detail.getRactual_price())));
        tvGame.setText("适用游戏：" + detail.getGame_name());

        // Glide refuses to start a load for a destroyed activity, so the icon is only requested
        // while the screen is alive.
        if (alive) {
            Glide.with(this).load(detail.getIcon()).asBitmap()
                    .transform(new RoundedCornersTransformation(InnerAPI.context))
                    .placeholder(R.drawable.default_icon)
                    .into(ivIcon);
        }
    }

    private void loadDetail() {
        if (!isLoading) {
            isLoading = true;
            loadingHelper.showLoading();
            NetService.getInstance(this).getCouponDetail(couponId, new ResponseCallBack<CouponDetailBean>() {
                @Override
                public boolean isAlive() {
                    return alive;
                }

                @Override
                public void onSuccess(int i, CouponDetailBean data) {
                    // The flag is cleared first so that a later retry can start a new request.
                    isLoading = false;
                    loadingHelper.hide();
                    detail = data;
                    showDetail();
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    isLoading = false;
                    // code 1: network error, offer a retry page; otherwise close the screen
                    if (1 == i) {
                        ToastUtil.show(CouponDetailActivity.this, s);
                        loadingHelper.showErrorPage(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry goes through loadDetail, which shows the loading page
                                // itself and honours the isLoading guard.
                                loadDetail();
                            }
                        });
                    } else {
                        loadingHelper.hide();
                        // Failures other than code 1 close the screen without a toast, unlike the
                        // code 1 branch.
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onClick(View v) {
        if (v == btnBuy) {
            // An unbound user gets the login prompt instead of the payment screen.
            if (!App.isBinded()) {
                loginHelper.showLoginPrompt(this);
            } else {
                // Six fields of the loaded detail are forwarded, in the same order as in the list
                // screen's onBuy.
                startActivity(CouponStorePayActivity.newIntent(this, detail.getReal_price(), detail.getRactual_price(),
                        detail.getCoin_price(), detail.getGood_name(), detail.getGood_desc(), detail.getCoupon_id()));
            }
        }
    }
}
