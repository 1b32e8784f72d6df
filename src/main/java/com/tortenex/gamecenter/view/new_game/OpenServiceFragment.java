/*
 * Shows a server-opening schedule for one type value, listing OpenServiceBean groups in a
 * RecyclerView and reloading them when a RefreshOpenServiceBean event is posted. The type comes
 * from the argument Bundle set by newInstance and is sent with each getOpenServiceForm request.
 * EventBus registration lasts from onCreateView to onDestroyView, so refresh events only reach a
 * fragment that has views to update.
 */
package com.tortenex.gamecenter.view.new_game;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.OpenServiceBean;
import com.tortenex.gamecenter.bean.event.RefreshOpenServiceBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.BaseTitleFragment;
import com.tortenex.gamecenter.view.new_game.adapter.OpenServiceAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开服表
 */

public class OpenServiceFragment extends BaseTitleFragment {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private OpenServiceAdapter adapter;
    private LoadPageController stateHelper;
    /**
     * Read from arguments in setArguments. It is 0 when the Bundle holds no "type" key.
     */
    private int type;

    /**
     * For example, newInstance(2) stores 2 under "type", and the setArguments override copies it
     * into the field at once.
     */
    public static OpenServiceFragment newInstance(int type) {
        OpenServiceFragment fragment = new OpenServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The Bundle is read directly, so it must be non-null. type is refreshed every time arguments
     * are set.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        type = args.getInt("type", 0);
    }

    /**
     * Public no-argument constructor, which the framework requires to recreate fragments.
     */
    public OpenServiceFragment() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        // Registers for refresh events; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        initView(view);
        loadData();
        return view;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_notice);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OpenServiceAdapter();
        recyclerView.setAdapter(adapter);
        stateHelper = new LoadPageController(recyclerView);
    }

    private void loadData() {
        stateHelper.showLoading();

        // The current type is sent with each request, so a reload after a refresh event asks for
        // the same list.
        NetService.getInstance(getContext()).getOpenServiceForm(type,new ResponseCallBack<List<OpenServiceBean>>() {
            @Override
            public boolean isAlive() {
                return OpenServiceFragment.this.isAlive;
            }

            @Override
            public void onSuccess(int i, List<OpenServiceBean> openServiceBeanList) {
                stateHelper.hide();
                adapter.setItems(openServiceBeanList);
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

    @Override
    public void onDestroyView() {
        // EventBus rejects registering the same subscriber twice, so each register in onCreateView
        // needs this matching unregister before the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread for each posted RefreshOpenServiceBean and reloads the list, showing
     * the loading state again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliResponse(RefreshOpenServiceBean refreshOpenServiceBean) {
        loadData();
    }
}
