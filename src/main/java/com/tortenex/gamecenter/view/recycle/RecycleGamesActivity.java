/*
 * Shows the user's recyclable games in a RecyclerView through MultiTypeAdapter, where each item's
 * class picks the binder that draws its row. initData registers one binder for matches and one for
 * non-matches, shows a loading state and calls loadGames. On success, loadGames refills the shared
 * item list with matches followed by non-matches. On a failure with code 1 it offers a retry page
 * that runs the same request again.
 */
package com.tortenex.gamecenter.view.recycle;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.RecycleGamesBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.recycle.binder.MatchesBeanBinder;
import com.tortenex.gamecenter.view.recycle.binder.NonMatchesBeanBinder;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 申请回收: the user's games that can be recycled (matches, each with an apply button), followed
 * by those that do not reach the minimum (non-matches).
 */
public class RecycleGamesActivity extends CommonToolbarActivity {

    private MultiTypeAdapter adapter;
    /**
     * The adapter keeps this same list. It is changed in place and the adapter is notified, and it
     * is never replaced.
     */
    private final Items items = new Items();
    private LoadPageController loadingHelper;

    @Override
    protected void initDialogs() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_games;
    }

    @Override
    protected void initData() {
        RecyclerView gameList = (RecyclerView) findViewById(R.id.rv_games);
        gameList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        // Each registration maps an item class to the binder that draws it, so the mix of classes
        // in items decides which row layout each position gets.
        adapter.register(RecycleGamesBean.MatchesBean.class, new MatchesBeanBinder(this));
        adapter.register(RecycleGamesBean.NonMatchesBean.class, new NonMatchesBeanBinder(this));
        adapter.setItems(items);
        gameList.setAdapter(adapter);
        // LoadPageController switches the area around the list between loading, empty-text, error
        // and hidden states.
        loadingHelper = new LoadPageController(gameList);
        loadingHelper.showLoading();
        loadGames();
    }

    private void loadGames() {
        NetService.getInstance(this).getRecycleGames(App.getUserEntity().getUid(), new ResponseCallBack<RecycleGamesBean>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, RecycleGamesBean data) {
                loadingHelper.hide();
                // Clearing first means a retry replaces the rows instead of adding a second copy.
                items.clear();
                // Matches are added before non-matches. A null list on either side is skipped, so
                // a reply carrying only one of them still shows.
                if (data.getMatches() != null) items.addAll(data.getMatches());
                if (data.getNonMatches() != null) items.addAll(data.getNonMatches());
                adapter.notifyDataSetChanged();
                // The empty text is shown only after both lists have been added, for example when
                // both are null or both are empty.
                if (items.isEmpty()) loadingHelper.showEmptyText("暂无可回收的游戏");
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                ToastUtil.show(RecycleGamesActivity.this, msg);
                // Only code 1 gets a retry page. Any other failure just hides the loading state
                // and leaves the current rows, which are none on the first load.
                if (1 == code) {
                    loadingHelper.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry puts the loading state back and sends the same request again.
                            loadingHelper.showLoading();
                            loadGames();
                        }
                    });
                } else {
                    loadingHelper.hide();
                }
            }
        });
    }
}
