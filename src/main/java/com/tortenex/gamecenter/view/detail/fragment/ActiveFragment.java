/*
 * Shows a game's activity list in an XRecyclerView that pages downward, with pull-to-refresh
 * turned off. Nothing is built until lazyLoad runs initViews, which attaches the adapter, requests
 * the first page in replace mode (0) and shows a loading overlay. onLoadMore asks for the page
 * held in nextPage in append mode (1). Each successful response overwrites nextPage with the
 * callback's total, and -1 there turns load-more off. setGameId swaps the game and reloads the
 * first page once the views exist.
 */
package com.tortenex.gamecenter.view.detail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.ActiveBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.LazyFragment;
import com.tortenex.gamecenter.view.detail.adapter.ActiveAdapter;
import com.tortenex.gamecenter.view.detail.adapter.ActiveDecoration;

import java.util.List;

public class ActiveFragment extends LazyFragment implements XRecyclerView.LoadingListener {

    private final int refreshMode = 0;
    private final int loadMoreMode = 1;
    private String gameId;
    private XRecyclerView recyclerView;
    private ActiveAdapter adapter;
    /**
     * Page to request next. It starts at 0 and is replaced by the total of every successful
     * response; -1 means the server has no further page.
     */
    private int nextPage = 0;
    private LoadPageController stateLayout;

    /**
     * Stores the id under "game_id", the key onCreate reads back.
     */
    public static ActiveFragment newInstance(String gameid) {
        ActiveFragment fragment = new ActiveFragment();
        Bundle args = new Bundle();
        args.putString("game_id", gameid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gameId = getArguments().getString("game_id");
        }
    }

    @Override
    protected void lazyLoad(View view) {
        // Views and the first request are set up only here, so recyclerView, adapter and
        // stateLayout stay null until the fragment's first lazy load.
        initViews(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_active, container, false);
    }

    private void initViews(View view) {

        recyclerView = (XRecyclerView) view.findViewById(R.id.active_list);
        // Only bottom loading is active, and load-more stays on until a response reports -1.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ActiveDecoration());

        adapter = new ActiveAdapter();
        recyclerView.setAdapter(adapter);
        loadPage(nextPage, 0);

        stateLayout = new LoadPageController(recyclerView);
        stateLayout.showLoading();

    }

    public void setGameId(String gameId) {
        if (!TextUtils.isEmpty(gameId)) {
            this.gameId = gameId;
            if (stateLayout == null) return; // not shown yet: its first lazyLoad loads this game
            stateLayout.showLoading();
            loadPage(0, 0);
        }
    }

    @Override
    public void onRefresh() {
        // Turns load-more back on and requests page 1 in replace mode, so the list is rebuilt from
        // that page.
        recyclerView.setLoadingMoreEnabled(true);
        loadPage(1, 0);
    }

    @Override
    public void onLoadMore() {
        // Example: after a response with total 3, the next scroll to the bottom requests page 3
        // and appends it. After total -1 it disables loading and only shows a no-more toast.
        if (nextPage != -1) {
            loadPage(nextPage, 1);
        } else {
            recyclerView.setLoadingMoreEnabled(false);
            ToastUtil.show(_mActivity, "没有更多了");
        }
    }

    /**
     * Mode 0 replaces the adapter's items and ends a refresh; any other mode appends them and ends
     * a load-more.
     */
    private void loadPage(int page, final int mode) {
        NetService.getInstance(_mActivity).getActiveList(page, gameId, new ResponseCallBack<List<ActiveBean>>() {
            @Override
            public boolean isAlive() {
                // Hands the fragment's isAlive flag to the callback.
                return isAlive;
            }

            @Override
            public void onSuccess(int total, final List<ActiveBean> getActiveList) {
                stateLayout.hide();
                nextPage = total;
                if (nextPage == -1) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
                if (mode == 0) {
                    adapter.setActives(getActiveList);
                } else {
                    adapter.addActives(getActiveList);
                }
                if (mode == 0) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                // Every failure, whatever its code, ends the indicator. A mode 0 failure also shows
                // the empty page.
                if(mode==0)
                    recyclerView.refreshComplete();
                else
                    recyclerView.loadMoreComplete();

                if (mode == 0)
                    stateLayout.showActiveEmpty(R.drawable.active_empty,"暂无活动");
            }
        });
    }

}
