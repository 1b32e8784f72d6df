/*
 * Lists the logged-in user's own coupons in a plain ListView. initData installs an empty
 * CouponAdapter, wraps the list in a LoadPageController, shows the loading page and calls
 * loadCoupons, which requests the coupons by uid. On success the loading layer is hidden and the
 * adapter receives the list. On failure a toast is shown and either a retry page (code 1) or the
 * bare list appears.
 */
package com.tortenex.gamecenter.view.coupon;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.CouponList;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.coupon.adapter.CouponAdapter;

import java.util.List;

public class CouponListActivity extends CommonToolbarActivity {

    @Bind(R.id.coupon_list)
    ListView couponList;

    private LoadPageController loadingHelper;
    private CouponAdapter couponAdapter;
    /**
     * Self-reference set in initDialogs, used as the toast Context inside the network callback.
     */
    private CouponListActivity activity;

    @Override
    protected void initDialogs() {
        activity = this;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);

        couponAdapter = new CouponAdapter();
        couponList.setAdapter(couponAdapter);
        // The controller wraps the list so its loading and error pages cover it. It must exist
        // before loadCoupons runs, because every callback path calls it.
        loadingHelper = new LoadPageController(couponList);

        loadingHelper.showLoading();
        loadCoupons();
    }

    private void loadCoupons() {
        NetService.getInstance(this).getCouponList(App.getUserEntity().getUid(), new ResponseCallBack<List<CouponList>>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, List<CouponList> data) {

                loadingHelper.hide();
                // The adapter keeps this list reference as is, and a later reload replaces it
                // wholesale.
                couponAdapter.setCoupons(data);
            }

            @Override
            public void onFailure(int code, String message, Throwable throwable) {

                ToastUtil.show(activity, message);
                // code 1: network error, offer a retry page
                if (1 == code) {
                    loadingHelper.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each retry shows the loading page again and issues a fresh request
                            // with the same callback logic. A second failure therefore shows the
                            // retry page again.
                            loadingHelper.showLoading();
                            loadCoupons();
                        }
                    });
                } else {
                    // For any other failure code only the toast remains. On a first load this
                    // leaves the list empty, with no way to retry.
                    loadingHelper.hide();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }
}
