/*
 * Fragment for the category tab, which shows game categories in a two-column grid. onCreateView
 * binds the views and configures the list, then shows a loading state and starts loadClassify. A
 * successful request hides the loader and installs a new ClassifyAdapter. A failed request shows a
 * toast and an error page whose tap shows the loader again and repeats the request. loadingHelper
 * is created before the first request, and the callbacks depend on it.
 */
package com.tortenex.gamecenter.view.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.ClassifyAdapter;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.bean.FindGameBean;
import com.tortenex.gamecenter.custom_view.GridDividerDecoration;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.view.base.BaseLoginFragment;

public class FindGameFragment extends BaseLoginFragment {
    /**
     * Wraps mClassifyList and switches it between the loading, error and content states.
     */
    private LoadPageController loadingHelper;

    @Bind(R.id.classify_list)
    RecyclerView mClassifyList;

    public static FindGameFragment newInstance() {
        return new FindGameFragment();
    }

    public FindGameFragment() {
        // The title is fixed at construction, before any view exists.
        setTitle("分类");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_game, container, false);
        // Must come before setupRecyclerView, which uses mClassifyList.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

    @Override
    public void refreshAfterLogin() {

    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(_mActivity);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Two columns laid out vertically; this is the manager that is actually applied below.
        GridLayoutManager layoutManager2 = new GridLayoutManager(_mActivity, 2);
        layoutManager2.setOrientation(GridLayoutManager.VERTICAL);

        mClassifyList.addItemDecoration(new GridDividerDecoration(_mActivity));

        mClassifyList.setLayoutManager(layoutManager2);
        // Disabled so the list does not handle nested scrolling itself.
        mClassifyList.setNestedScrollingEnabled(false);
        loadingHelper = new LoadPageController(mClassifyList);
        loadingHelper.showLoading();
        loadClassify();
    }

    public void loadClassify() {
        // Requests category data for the current user's uid.
        NetService.getInstance(_mActivity).getFindGameData(App.getUserEntity().getUid(), new ResponseCallBack<FindGameBean>() {
            @Override
            public void onSuccess(int code, FindGameBean data) {
                loadingHelper.hide();
                showClassify(data);
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                ToastUtil.show(_mActivity, msg);
                // Each tap on the error page sends one new request, and there is no limit on
                // retries.
                loadingHelper.showErrorPage(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingHelper.showLoading();
                        loadClassify();
                    }
                });
            }

            @Override
            public boolean isAlive() {
                // Passes the fragment's isAlive flag to the network layer.
                return isAlive;
            }
        });
    }

    private void showClassify(FindGameBean data) {
        // A new adapter replaces any previous one on every successful load.
        mClassifyList.setAdapter(new ClassifyAdapter(_mActivity, data.getClassify_list()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mClassifyList.
        ButterKnife.unbind(this);
    }
}
