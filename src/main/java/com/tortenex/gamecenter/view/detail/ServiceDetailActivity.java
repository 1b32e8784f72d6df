/*
 * Shows one game's icon, name and intro above a paged list of its service entries, fetched by game
 * id. initDialogs reads the id from the "gameid" extra, and initData binds the views, sets the
 * list up for pull refresh and auto load-more, and sends the first request. Every request goes
 * through loadServices. Its callback reads the response code as the next page number, with -1
 * meaning no further pages. It then either replaces the header and list (refresh) or appends to
 * the list (load more).
 */
package com.tortenex.gamecenter.view.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.ServiceListByGameIdBean;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.detail.adapter.ServiceDetailAdapter;

public class ServiceDetailActivity extends CommonToolbarActivity implements XListView.XListViewListener {

    @Bind(R.id.game_icon)
    ImageView mGameIcon;
    @Bind(R.id.game_name)
    TextView mGameName;
    @Bind(R.id.game_intro)
    TextView mGameIntro;
    @Bind(R.id.service_list)
    XListView mServiceList;

    private ServiceDetailAdapter adapter;
    private LoadPageController statusHelper;
    private String gameId;
    /**
     * Reference to this activity that the callbacks below use as the context for image loading and
     * toasts, and to read alive.
     */
    private ServiceDetailActivity selfRef;

    /**
     * Tells loadServices which list indicator to stop and whether the header and list are replaced
     * or appended to.
     */
    private final int refreshType = 0;
    private final int loadMoreType = 1;
    /**
     * Page to request next. It starts at 0 for the first load, each successful response code
     * overwrites it, and it is -1 once no pages are left.
     */
    private int nextPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected void initDialogs() {
        gameId = getIntent().getStringExtra("gameid");
        selfRef = this;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        mServiceList.setPullRefreshEnable(true);
        mServiceList.setPullLoadEnable(true);
        mServiceList.setAutoLoadEnable(true);
        mServiceList.setXListViewListener(this);
        adapter = new ServiceDetailAdapter();
        mServiceList.setAdapter(adapter);
        // The controller wraps the list so a loading, error or empty state can cover it; the
        // loading state stays until a callback hides or replaces it.
        statusHelper = new LoadPageController(mServiceList);
        statusHelper.showLoading();
        loadServices(nextPage, refreshType);
    }

    private void loadServices(int page, final int loadType) {
        NetService.getInstance(this).getServiceByGameId(gameId, page, new ResponseCallBack<ServiceListByGameIdBean>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, ServiceListByGameIdBean bean) {
                // The success code doubles as the next page. For example, a code of 3 makes the
                // next load-more request page 3, while -1 turns pull-up loading off.
                nextPage = code;
                statusHelper.hide();
                if (nextPage == -1) {
                    mServiceList.setPullLoadEnable(false);
                } else {
                    mServiceList.setPullLoadEnable(true);
                }
                if (loadType == refreshType) {
                    // Once the activity is no longer alive the icon load is skipped, but the text
                    // fields are still set.
                    if (selfRef.alive) {
                        Glide.with(selfRef).load(bean.getIcon()).transform(new RoundedCornersTransformation(selfRef, 8)).placeholder(R.drawable.default_icon).into(mGameIcon);
                    }
                    mGameName.setText(bean.getGame_name());
                    mGameIntro.setText(bean.getGame_intro());
                    adapter.setServices(bean.getServices());
                } else {
                    adapter.addServices(bean.getServices());
                }
                if (loadType == refreshType) {
                    mServiceList.stopRefresh();
                } else {
                    mServiceList.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int code, String desc, Throwable the) {
                // On a refresh, code 1 gets a retry page that reloads through onRefresh; any other
                // code shows the empty tip. The toast with desc is shown in every case.
                if (loadType == refreshType && 1 == code) {
                    statusHelper.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            statusHelper.showLoading();
                            onRefresh();
                        }
                    });
                } else if (loadType == refreshType) {
                    statusHelper.showEmptyTip("暂无开服信息");
                }
                ToastUtil.show(selfRef, desc);
                if (loadType == refreshType) {
                    mServiceList.stopRefresh();
                } else {
                    mServiceList.stopLoadMore();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // If the last response reported -1, no request is sent; pull-up loading is switched off
        // and a toast says there is nothing more.
        if (nextPage != -1) {
            loadServices(nextPage, loadMoreType);
        } else {
            mServiceList.setPullLoadEnable(false);
            ToastUtil.show(this, "没有更多了");
        }
    }

    @Override
    public void onRefresh() {
        // Pull-up loading is switched back on, and the reload asks for page 1 and replaces the
        // header and list through the refresh path.
        mServiceList.setPullLoadEnable(true);
        loadServices(1, refreshType);
    }
}
