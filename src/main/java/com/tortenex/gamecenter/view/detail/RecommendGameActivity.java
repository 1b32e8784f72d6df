/*
 * Lists recommended games in a RecyclerView. initData binds the list, attaches a
 * RecommendGameAdapter with a vertical LinearLayoutManager, wraps the list in a LoadPageController
 * and starts loadRecommendGames. That method's callback either fills the adapter or shows a
 * failure state. The layout comes from getLayoutId, which the base class uses.
 */
package com.tortenex.gamecenter.view.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.RecommendGameAdapter;
import com.tortenex.gamecenter.bean.RecommendGameBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

public class RecommendGameActivity extends CommonToolbarActivity {
    @Bind(R.id.recommend_list)
    RecyclerView recommendList;

    private RecommendGameAdapter adapter;
    private LoadPageController loadingHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_game;
    }

    @Override
    protected void initDialogs() {

    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        adapter = new RecommendGameAdapter();
        recommendList.setLayoutManager(new LinearLayoutManager(this));
        recommendList.setAdapter(adapter);
        // The loading and error states are shown over the list itself.
        loadingHelper = new LoadPageController(recommendList);

        loadingHelper.showLoading();
        loadRecommendGames();
    }

    private void loadRecommendGames() {
        // There is no in-flight guard, so each call starts a new request; apart from initData,
        // only the error page's retry calls it.
        NetService.getInstance(this).getRecommendGame(new ResponseCallBack<RecommendGameBean>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, RecommendGameBean recommendGameBean) {
                // The loader is hidden before the adapter receives the game list from the
                // response.
                loadingHelper.hide();
                adapter.setGameInfos(recommendGameBean.getGameInfo());
            }

            @Override
            public void onFailure(int code, String msg, Throwable err) {
                ToastUtil.show(RecommendGameActivity.this, msg);

                // Code 1 shows a retry page. Any other failure only removes the loader after the
                // toast, leaving the list as it was.
                if (1 == code) {
                    loadingHelper.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingHelper.showLoading();
                            loadRecommendGames();
                        }
                    });
                } else {
                    loadingHelper.hide();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the bound list before the base class finishes destroying the activity.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
