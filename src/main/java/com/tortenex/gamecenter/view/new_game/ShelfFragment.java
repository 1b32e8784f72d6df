/*
 * Shows newly listed games. It requests the list for the current user id and channel, then uses a
 * background executor to mark each game with whether App reports a permission for its game id.
 * Finally it hands the list to the ShelfAdapter on the handler's thread. The games field is shared
 * by the main-thread callback, the executor's runnable and the handler, which reads the latest
 * list. The executor is shut down when the fragment is destroyed.
 */
package com.tortenex.gamecenter.view.new_game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.ShelfAdapter;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.NewGameListBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.view.base.BaseTitleFragment;
import com.tortenex.userinfolibrary.net.ChannelUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 新游上架页
 */
public class ShelfFragment extends BaseTitleFragment {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ShelfAdapter adapter;
    private LoadPageController stateHelper;
    /**
     * Set in onSuccess and read by matchRunnable and the handler. Each successful load replaces
     * it.
     */
    private List<NewGameListBean> games;
    /**
     * Bound to the Looper of the thread that constructs the fragment. Any message, whatever its
     * what value, pushes the current games list into the adapter.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            adapter.setData(games);
            return true;
        }
    });
    /**
     * A single worker thread, so queued match passes run in order and never overlap.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Runnable matchRunnable = new Runnable() {
        @Override
        public void run() {
            // Null means no load has succeeded yet, so nothing is marked and no message is sent.
            if (games != null) {
                for (NewGameListBean liBao : games) {
                    liBao.setMatch(App.containsPermission(liBao.getGame_id()));
                }
                handler.sendEmptyMessage(0);
            }
        }
    };

    public ShelfFragment() {
        setTitle("新游上架");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After shutdown the executor accepts no new tasks, though a pass already queued may still
        // run.
        executor.shutdown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            UmengAnalytics.onEvent(getContext(), "APP_CLICK_EVENT_NEW_GAME_DETAIL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shelf, container, false);
        initView(view);
        loadData();
        return view;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_shelf);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShelfAdapter();
        recyclerView.setAdapter(adapter);
        stateHelper = new LoadPageController(recyclerView);
    }

    private void loadData() {
        stateHelper.showLoading();
        // The uid from App.getUserEntity() and the channel that ChannelUtil reads for _mActivity
        // go with the request.
        NetService.getInstance(getContext()).getNewGameList(App.getUserEntity().getUid(), ChannelUtil.getChannel(_mActivity), new ResponseCallBack<List<NewGameListBean>>() {
            @Override
            public boolean isAlive() {
                return ShelfFragment.this.isAlive;
            }

            @Override
            public void onSuccess(int i, List<NewGameListBean> newGameListBeans) {
                // The loading state hides at once, but rows appear only after the match pass posts
                // its message.
                stateHelper.hide();
                games = newGameListBeans;
                executor.execute(matchRunnable);
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                ToastUtil.show(getContext(), s);
                if (1 == i) {
                    stateHelper.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadData();
                        }
                    });
                } else {
                    stateHelper.hide();
                }
            }
        });
    }
}
