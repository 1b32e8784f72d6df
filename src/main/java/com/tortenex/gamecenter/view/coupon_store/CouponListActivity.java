/*
 * Store listing of the coupons for one game, whose id arrives as the "game_id" extra set by
 * createIntent. initData configures a pull-to-refresh XListView, installs a CouponListAdapter with
 * this screen as its buy listener, shows the loading page and starts loadCoupons unless the id is
 * missing. A successful load passes the game info and coupons to the adapter. Tapping a row opens
 * CouponDetailActivity, and the adapter's buy action calls onBuy, which checks binding before
 * opening the payment screen.
 */
package com.tortenex.gamecenter.view.coupon_store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.CouponListBean;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.view.base.LoginCommonToolbarActivity;
import com.tortenex.gamecenter.view.coupon_store.adapter.CouponListAdapter;
import com.tortenex.gamecenter.view.login.SessionHelper;

import java.util.List;

public class CouponListActivity extends LoginCommonToolbarActivity implements XListView.XListViewListener, CouponListAdapter.OnBuyListener {

    @Bind(R.id.coupon_list)
    XListView couponList;

    private LoadPageController loadingHelper;
    private CouponListAdapter couponAdapter;
    private CouponListActivity activity;
    private String gameId;
    private SessionHelper loginHelper;
    /**
     * Last loaded coupon array. The item click handler uses it only as a "data has loaded" check,
     * and takes the tapped coupon from the row's tag instead.
     */
    private List<CouponListBean.CouponArrBean> coupons;

    /**
     * The extra key must match the one read in initData, or the screen stops at the "unknown
     * error" toast.
     */
    public static Intent createIntent(Context context, String gameId) {
        Intent intent = new Intent(context, CouponListActivity.class);
        intent.putExtra("game_id", gameId);
        return intent;
    }

    @Override
    protected void initDialogs() {
        activity = this;
        loginHelper = new SessionHelper();
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);

        // Only pull-to-refresh is enabled. Loading more and auto-loading are off, so the whole
        // list comes from one request.
        couponList.setPullRefreshEnable(true);
        couponList.setPullLoadEnable(false);
        couponList.setAutoLoadEnable(false);
        couponList.setXListViewListener(this);
        couponList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (coupons != null) {
                    // Reads the object stored on the row view under the R.id.cost_price key. Rows
                    // whose tag is not a CouponArrBean do nothing when tapped.
                    Object object = view.getTag(R.id.cost_price);
                    if (object instanceof CouponListBean.CouponArrBean) {
                        CouponListBean.CouponArrBean arrBean = (CouponListBean.CouponArrBean) object;
                        Intent intent = new Intent(activity, CouponDetailActivity.class);
                        intent.putExtra("coupon_id", arrBean.getCoupon_id());
                        startActivity(intent);
                    }
                }
            }
        });

        // The adapter receives this activity as its OnBuyListener, which is how its buy action
        // reaches onBuy.
        couponAdapter = new CouponListAdapter(this);
        couponList.setAdapter(couponAdapter);
        loadingHelper = new LoadPageController(couponList);
        loadingHelper.showLoading();

        gameId = getIntent().getStringExtra("game_id");
        // Without a game id no request is made. The toast appears over the loading page.
        if (gameId == null) {
            ToastUtil.show(this, "未知错误");
        } else {
            // The id "tong_yong" puts the adapter into its common-coupon mode before the first
            // load.
            if (TextUtils.equals("tong_yong", gameId)) {
                couponAdapter.setCommonCoupon(true);
            }

            loadCoupons();
        }
    }

    private void loadCoupons() {

        NetService.getInstance(this).getCouponListByGameId(gameId, new ResponseCallBack<CouponListBean>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, CouponListBean data) {

                // The refresh header is stopped in both callbacks, so a pull-to-refresh always
                // ends whatever the result.
                couponList.stopRefresh();
                loadingHelper.hide();
                // The array is stored before the adapter update, so taps on the new rows pass the
                // null check.
                coupons = data.getCoupon_arr();
                couponAdapter.updateData(data.getGame_info(), data.getCoupon_arr());
            }

            @Override
            public void onFailure(int code, String message, Throwable throwable) {

                couponList.stopRefresh();
                ToastUtil.show(activity, message);
                // code 1: network error, offer a retry page
                if (1 == code) {

                    // The retry page shows the loading page again and repeats the same request for
                    // the same gameId.
                    loadingHelper.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingHelper.showLoading();
                            loadCoupons();
                        }
                    });
                } else {
                    // Other failure codes leave only the toast. Previously loaded rows stay in the
                    // adapter.
                    loadingHelper.hide();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list2;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh repeats the request for the same gameId without showing the loading
        // page, since the list header already shows progress.
        loadCoupons();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onBuy(CouponListBean.CouponArrBean couponArrBean) {

        // The purchase click is recorded before the login check, so clicks by unbound users are
        // counted too.
        UmengAnalytics.onEvent(this, "APP_CLICK_EVENT_COUPON_SALE_PAY");

        if (!App.isBinded()) {
            loginHelper.showLoginPrompt(this);
        } else {
            // Forwards the same six fields, in the same order, as CouponDetailActivity's buy
            // button.
            startActivity(CouponStorePayActivity.newIntent(this, couponArrBean.getReal_price(), couponArrBean.getRactual_price(),
                    couponArrBean.getCoin_price(), couponArrBean.getGood_name(), couponArrBean.getGood_desc(), couponArrBean.getCoupon_id()));
        }
    }
}
