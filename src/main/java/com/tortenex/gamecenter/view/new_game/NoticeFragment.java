/*
 * Shows the new-game preview tab. On view creation it builds a vertical RecyclerView with a
 * RecommendGameAdapter, wraps it in a LoadPageController, and requests recommended games. On
 * success the callback hides the loading state and hands the game list to the adapter. On failure
 * it shows a toast and then either a retry page or nothing. The callback reports the base
 * fragment's isAlive flag.
 */
package com.tortenex.gamecenter.view.new_game;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.RecommendGameAdapter;
import com.tortenex.gamecenter.bean.RecommendGameBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.view.base.BaseTitleFragment;

/**
 * 新游预告页
 */
public class NoticeFragment extends BaseTitleFragment {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecommendGameAdapter adapter;
    /**
     * Created in initView around the RecyclerView, so initView must run before loadData uses it.
     */
    private LoadPageController stateHelper;

    public NoticeFragment() {
        setTitle("新游预告");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs an analytics event each time the tab becomes visible to the user.
        if (isVisibleToUser) {
            UmengAnalytics.onEvent(getContext(), "APP_CLICK_EVENT_NEW_GAME_HOT");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        initView(view);
        loadData();
        return view;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_notice);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecommendGameAdapter();
        recyclerView.setAdapter(adapter);
        stateHelper = new LoadPageController(recyclerView);
    }

    private void loadData() {
        stateHelper.showLoading();
        NetService.getInstance(getContext()).getRecommendGame(new ResponseCallBack<RecommendGameBean>() {
            @Override
            public boolean isAlive() {
                // Reports the base fragment's isAlive flag to the callback machinery.
                return NoticeFragment.this.isAlive;
            }

            @Override
            public void onSuccess(int i, RecommendGameBean recommendGameBean) {
                stateHelper.hide();
                adapter.setGameInfos(recommendGameBean.getGameInfo());
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                ToastUtil.show(getContext(), s);
                // A failure code of 1 shows an error page whose click reruns loadData from the
                // loading state. Any other code only hides the loading state and leaves the list
                // as it was. The toast appears in both cases.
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
