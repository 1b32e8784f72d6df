/*
 * Shows one home tab's game list, chosen by the "type" argument. LazyFragment calls lazyLoad,
 * which runs initView: it binds the view, sets up the recycler with pull-to-refresh and load-more
 * turned off, requests the first page and shows the loading page. Each response either replaces or
 * extends games, depending on loadType, and stores the server's next page number in nextPage. A
 * value of -1 turns load-more off; any other value turns it on. A failure shows an error page
 * whose retry goes through onRefresh.
 */
package com.tortenex.gamecenter.view.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.bean.GiftDetailListBean;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.view.base.LazyFragment;
import com.tortenex.gamecenter.view.detail.adapter.GiftDetailAdapter;
import com.tortenex.gamecenter.view.detail.adapter.GiftDetailDecoration;
import com.tortenex.gamecenter.view.main.adapter.HomeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeListFragment extends LazyFragment implements XRecyclerView.LoadingListener, GiftDetailAdapter.GrabListener {

    @Bind(R.id.xrv_home_list)
    XRecyclerView xrvHomeList;
    private HomeListAdapter adapter;
    /**
     * Read from the "type" argument in onCreate; it stays 0 when there are no arguments.
     */
    private int listType;
    private LoadPageController statusLayout;

    /**
     * loadTypeRefresh replaces games on success; loadTypeMore appends to it.
     */
    private final int loadTypeRefresh = 0;
    private final int loadTypeMore = 1;
    /**
     * Page to request next, as reported by the last successful response; -1 means the server has
     * no more pages.
     */
    private int nextPage = 0;
    private List<GameBean> games = new ArrayList<>();

    /**
     * Storing the type in the arguments Bundle lets it survive when the system recreates the
     * fragment.
     */
    public static HomeListFragment newInstance(int type) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            listType = getArguments().getInt("type", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void lazyLoad(View view) {
        initView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; binding and loading wait until lazyLoad.
        return inflater.inflate(R.layout.fragment_home_list, container, false);
    }

    protected void initView(View view) {
        ButterKnife.bind(this, view);
        xrvHomeList.setPullRefreshEnabled(false);
        xrvHomeList.setLoadingMoreEnabled(false);
        xrvHomeList.setLoadingListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvHomeList.setLayoutManager(layoutManager);
        //添加分割
        xrvHomeList.addItemDecoration(new GiftDetailDecoration());
        adapter = new HomeListAdapter();
        xrvHomeList.setAdapter(adapter);

        // The request is sent before statusLayout exists. statusLayout is created right after and
        // set to loading, and the callbacks hide it or replace it with the error page.
        loadGames(nextPage, loadTypeRefresh);

        statusLayout = new LoadPageController(xrvHomeList);
        statusLayout.showLoading();
    }

    @Override
    public void onRefresh() {
        // Turns load-more back on and requests page 1 as a refresh, so on success games is cleared
        // before the new items are added.
        xrvHomeList.setLoadingMoreEnabled(true);
        loadGames(1, loadTypeRefresh);
    }

    @Override
    public void onLoadMore() {
        // A nextPage of -1 means the end was reached, so instead of a request the user gets a
        // toast and load-more is turned off.
        if (nextPage != -1)
            loadGames(nextPage, loadTypeMore);
        else {
            xrvHomeList.setLoadingMoreEnabled(false);
            ToastUtil.show(_mActivity, "没有更多了");
        }
    }

    private void loadGames(final int page, final int loadType) {
        NetService.getInstance(_mActivity).getHomeList(listType, page, new ResponseCallBack<List<GameBean>>() {
            @Override
            public boolean isAlive() {
                return isAlive;
            }

            @Override
            public void onSuccess(int nextPageNum, List<GameBean> list) {
                statusLayout.hide();
                // For example, nextPageNum 2 makes the next onLoadMore request page 2; nextPageNum
                // -1 turns load-more off.
                nextPage = nextPageNum;

                if (nextPage == -1) {
                    xrvHomeList.setLoadingMoreEnabled(false);
                } else {
                    xrvHomeList.setLoadingMoreEnabled(true);
                }

                if (loadType == loadTypeRefresh) {
                    games.clear();
                }
                // The same games list is passed to the adapter after every load, holding all pages
                // fetched since the last refresh.
                games.addAll(list);
                adapter.setGames(games);
                // Ends the indicator that matches how the load was started.
                if (loadType == loadTypeRefresh) {
                    xrvHomeList.refreshComplete();
                } else {
                    xrvHomeList.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String s, Throwable throwable) {
                ToastUtil.show(_mActivity, s);
                if (loadType == loadTypeRefresh) {
                    xrvHomeList.refreshComplete();
                } else {
                    xrvHomeList.loadMoreComplete();
                }
                // Both refresh and load-more failures show the error page. Its retry always goes
                // through onRefresh, so it restarts from page 1.
                statusLayout.showErrorPage(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        statusLayout.showLoading();

                        onRefresh();
                    }
                });
            }
        });
    }

    @Override
    public void onGrab(GiftDetailListBean.GrabListBean item) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
