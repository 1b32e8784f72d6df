/*
 * Shows a game's benefits list, fetched in one request with no paging. onCreateView binds the list
 * with ButterKnife, attaches the adapter and puts a loading overlay over it; lazyLoad then sends
 * the request for gameId. Success hides the overlay and replaces the adapter's items. Failure
 * shows an error or empty page, and tapping it retries the same request.
 */
package com.tortenex.gamecenter.view.detail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.BenefitsBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.LazyFragment;
import com.tortenex.gamecenter.view.detail.adapter.BenefitsAdapter;

import java.util.List;

public class BenefitsFragment extends LazyFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView and released by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.benefits_list)
    RecyclerView mBenefitsList;
    private BenefitsAdapter adapter;
    /**
     * Read from the "game_id" argument in onCreate; null when the fragment has no arguments.
     */
    private String gameId;
    private LoadPageController stateLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gameId = getArguments().getString("game_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_benefits, container, false);
        ButterKnife.bind(this, view);

        // The overlay shows loading from view creation until the first callback hides it or
        // replaces it with a failure page.
        stateLayout = new LoadPageController(mBenefitsList);
        stateLayout.showLoading();

        adapter = new BenefitsAdapter();
        mBenefitsList.setLayoutManager(new LinearLayoutManager(_mActivity));
        mBenefitsList.setAdapter(adapter);
        return view;
    }

    @Override
    protected void lazyLoad(View view) {

        // The view argument is not needed here because onCreateView already built everything, so
        // only the request runs.
        loadBenefits();
    }

    private void loadBenefits() {
        NetService.getInstance(_mActivity).getBenefits(gameId, new ResponseCallBack<List<BenefitsBean>>() {
            @Override
            public boolean isAlive() {
                return isAlive;
            }

            @Override
            public void onSuccess(int total, List<BenefitsBean> getBenefits) {
                stateLayout.hide();
                adapter.setBenefits(getBenefits);
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                // Code 1 shows the error page and any other code the empty-wish page. Both retry
                // through loadBenefits after showing loading, and the message is toasted in either
                // case.
                if (1 == code) {
                    stateLayout.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stateLayout.showLoading();
                            loadBenefits();
                        }
                    });
                } else {
                    stateLayout.showEmptyWishPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stateLayout.showLoading();
                            loadBenefits();
                        }
                    });
                }
                ToastUtil.show(_mActivity, msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
