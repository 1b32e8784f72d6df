/*
 * Shows a paged list of cost records for one game, chosen by the app id passed in the launching
 * intent, above a header with the game name and two amounts. On setup the views are bound and
 * built, a loading overlay is shown and page 0 is requested. Pull-to-refresh asks for page 0
 * again, and load-more asks for the page number kept from the last reply. Every reply goes through
 * one callback, which stores the next page, refills or extends the shared costs list, updates the
 * header on a refresh, and switches the overlay between the list, an empty message and an error
 * page with a retry.
 */
package com.tortenex.gamecenter.view.recycle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.CostDetailBean;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.main.customservice.CustomServiceDialog;
import com.tortenex.gamecenter.view.recycle.adapter.CostDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class CostDetailActivity extends CommonToolbarActivity implements View.OnClickListener, XListView.XListViewListener {

    @Bind(R.id.iv_customer)
    ImageView ivCustomer;
    @Bind(R.id.lv_cost_detail)
    XListView lvCostDetail;

    private TextView gameNameText;
    private TextView allCostText;
    private TextView validCostText;

    private CostDetailAdapter adapter;
    /**
     * Holds the rows of every page loaded so far. It is cleared only when a refresh reply arrives,
     * and this same list is handed to the adapter after each reply.
     */
    private List<CostDetailBean.ArrListBean> costs = new ArrayList<>();
    private String appId;
    /**
     * True while a request is in flight, so a second refresh or load-more is ignored. Both the
     * success and the failure callbacks clear it.
     */
    private boolean loading = false;

    private final int refreshType = 0;
    private final int loadMoreType = 1;

    // -1 means there is no further page
    private int nextPage = 0;

    /**
     * Shows the loading, empty and error states over the list. It is created in initViews, so it
     * cannot be used before that method runs.
     */
    private LoadPageController stateHelper;

    private CustomServiceDialog customerService;

    public CostDetailActivity() {

    }

    /**
     * The "appid" extra key must match the key read back in initDialogs.
     */
    public static Intent newIntent(Context context, String appId) {
        Intent intent = new Intent(context, CostDetailActivity.class);
        intent.putExtra("appid", appId);
        return intent;
    }

    @Override
    protected void initDialogs() {
        appId = getIntent().getStringExtra("appid");
    }

    @Override
    protected void initData() {
        // Binding has to come first, because initViews uses ivCustomer and lvCostDetail.
        ButterKnife.bind(this);
        initViews();
        // stateHelper only exists once initViews has run, so this call must stay after it.
        stateHelper.showLoading();
        loadCosts(0, refreshType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cost_detail;
    }

    private void initViews() {
        initHeader();

        lvCostDetail.setPullRefreshEnable(true);
        // Load-more stays off until a reply reports a next page other than -1.
        lvCostDetail.setPullLoadEnable(false);
        lvCostDetail.setAutoLoadEnable(false);
        lvCostDetail.setXListViewListener(this);

        adapter = new CostDetailAdapter();


        lvCostDetail.setAdapter(adapter);
        ivCustomer.setOnClickListener(this);

        stateHelper = new LoadPageController(lvCostDetail);

        customerService = new CustomServiceDialog(this);
        customerService.createDialog();
    }

    private void initHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.layout_cost_detail_header, null);
        lvCostDetail.addHeaderView(header);
        gameNameText = (TextView) header.findViewById(R.id.tv_gamename);
        allCostText = (TextView) header.findViewById(R.id.tv_all_cost);
        validCostText = (TextView) header.findViewById(R.id.tv_valid_cost);
    }

    private void showHeader(String gameName, String allCost, String validCost) {
        gameNameText.setText(gameName);
        // The amounts are shown as the server sends them, with 元 added. By Java string
        // concatenation, a null amount appears as "null元".
        allCostText.setText(allCost + "元");
        validCostText.setText(validCost + "元");
    }

    /**
     * The nextPage parameter hides the field of the same name. If a request is already running, a
     * refresh call only stops the pull indicator, and a load-more call is dropped without any
     * feedback.
     */
    private void loadCosts(int nextPage, final int type) {
        if (!loading) {
            loading = true;
            NetService.getInstance(this).getCostDetail(App.getUserEntity().getUid(), appId, nextPage
                    , new ResponseCallBack<CostDetailBean>() {
                        @Override
                        public boolean isAlive() {
                            return alive;
                        }

                        @Override
                        public void onSuccess(int code, CostDetailBean costDetailBean) {
                            loading = false;
                            // The reply code is taken as the next page number, and -1 means no
                            // page remains. For example, code 2 makes the next load-more ask for
                            // page 2, while -1 turns pull-to-load off.
                            CostDetailActivity.this.nextPage = code;
                            if (CostDetailActivity.this.nextPage == -1) {
                                lvCostDetail.setPullLoadEnable(false);
                            } else {
                                lvCostDetail.setPullLoadEnable(true);
                            }
                            if (type == refreshType) {
                                // The old rows are cleared only once the new reply arrives, so
                                // they stay visible during a refresh. The header is updated only
                                // when the bean is not null.
                                costs.clear();
                                if (costDetailBean != null)
                                    showHeader(costDetailBean.getGamename(), costDetailBean.getRealmoney(), costDetailBean.getRealpay());
                            }
                            if (costDetailBean != null && costDetailBean.getArr_list() != null)
                                costs.addAll(costDetailBean.getArr_list());
                            adapter.setItems(costs);
                            adapter.notifyDataSetChanged();
                            if (type == refreshType) {
                                lvCostDetail.stopRefresh();
                            } else {
                                lvCostDetail.stopLoadMore();
                            }
                            // Emptiness is judged by the game name, not by the row count. A reply
                            // whose game name is empty shows the empty message even if it carried
                            // rows.
                            if (costDetailBean == null || TextUtils.isEmpty(costDetailBean.getGamename())) {
                                stateHelper.showEmptyText("您尚未在该款游戏产生消费记录！");
                            } else {
                                stateHelper.hide();
                            }
                        }

                        @Override
                        public void onFailure(int code, String error, Throwable ex) {
                            // Clearing the flag lets later requests run. The error page's retry
                            // always starts again from page 0, whether the failed call was a
                            // refresh or a load-more.
                            loading = false;
                            ToastUtil.show(CostDetailActivity.this, error);
                            if (type == refreshType) {
                                lvCostDetail.stopRefresh();
                            } else {
                                lvCostDetail.stopLoadMore();
                            }
                            stateHelper.showErrorPage(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadCosts(0, refreshType);
                                }
                            });
                        }
                    });
        } else if (type == refreshType) {
            lvCostDetail.stopRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while refreshing, and the reply turns it back on unless it
        // reports -1.
        lvCostDetail.setPullLoadEnable(false);
        loadCosts(0, refreshType);
    }

    @Override
    public void onLoadMore() {
        // nextPage starts at 0 and is replaced by the code of each successful reply.
        if (nextPage != -1) {
            loadCosts(nextPage, loadMoreType);
        } else {
            lvCostDetail.setPullLoadEnable(false);
            ToastUtil.show(CostDetailActivity.this, "没有更多了");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_customer:
                customerService.toggleDialog();
                break;
        }
    }
}
