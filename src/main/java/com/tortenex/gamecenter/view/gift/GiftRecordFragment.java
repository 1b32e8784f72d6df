/*
 * Shows one user's gift records of one type in a paged pull-to-refresh list. newInstance stores an
 * index that onCreate maps to a record type. onCreateView shows a loading page, and lazyLoad
 * attaches the adapter and requests page 1. loadRecords sends each request and ignores new calls
 * while one is pending. On success it clears the list for page 1, appends the data and stores the
 * server's next page, where -1 turns off load-more.
 */
package com.tortenex.gamecenter.view.gift;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.GiftRecordAdapter;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.GiftRecord;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.LazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用懒加载Fragment
 */
public final class GiftRecordFragment extends LazyFragment implements XListView.XListViewListener {

    @Bind(R.id.list_view)
    XListView mListView;
    /**
     * Filled only by loadRecords and handed to the adapter once at construction.
     * notifyDataSetChanged is called after every change.
     */
    private List<GiftRecord> records;
    private GiftRecordAdapter adapter;
    private LoadPageController loadStateHelper;
    /**
     * Next page to request, set from each successful response. -1 means the last page was reached.
     */
    private int page = 1;
    /**
     * Set while a request is pending so refresh and load-more never send overlapping requests.
     */
    private boolean loading = false;
    private String recordType;

    /**
     * index 0 selects the "lb" records. Any other index selects "tao".
     */
    public static GiftRecordFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("type.args", index);
        GiftRecordFragment fragment = new GiftRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public GiftRecordFragment() {
        records = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordType = getArguments().getInt("type.args") == 0 ? "lb" : "tao";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_gift_record, container, false);
        ButterKnife.bind(this, contentView);
        // The loading page covers the list until the first request in lazyLoad succeeds or fails.
        loadStateHelper = new LoadPageController(mListView);
        loadStateHelper.showLoading();
        return contentView;
    }

    /**
     * Sets up the adapter and pull listeners before the first request, so the callbacks always
     * have an adapter to notify.
     */
    @Override
    protected void lazyLoad(View contentView) {
        adapter = new GiftRecordAdapter(getContext(), records);
        mListView.setAdapter(adapter);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);

        loadRecords(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list view once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }

    private void loadRecords(final int p) {
        // A call made while a request is pending is dropped without a message, e.g. a pull refresh
        // during a load-more does nothing.
        if (!this.loading) {
            this.loading = true;
            NetService.getInstance(getContext()).getGiftList(new ResponseCallBack<List<GiftRecord>>() {
                @Override
                public boolean isAlive() {
                    return isAlive;
                }

                @Override
                public void onSuccess(int page, List<GiftRecord> data) {
                    loadStateHelper.hide();
                    // The callback's page parameter shadows the field, so the field is written
                    // through the outer instance.
                    GiftRecordFragment.this.page = page;

                    // Page 1 replaces the records; any other page appends to them.
                    if (p == 1) records.clear();

                    records.addAll(data);
                    adapter.notifyDataSetChanged();

                    mListView.stopRefresh();
                    mListView.stopLoadMore();

                    loading = false;

                    // Stops pull-to-load once the server reports no next page. onRefresh turns it
                    // back on.
                    if (GiftRecordFragment.this.page == -1)
                        mListView.setPullLoadEnable(false);
                }

                @Override
                public void onFailure(int code, String msg, Throwable t) {
                    mListView.stopRefresh();
                    mListView.stopLoadMore();

                    loading = false;
                    ToastUtil.show(getContext(), msg);

                    // Code 1 shows an error page whose retry reloads from page 1. Other codes hide
                    // the overlay and keep any loaded records.
                    if (1 == code) {
                        loadStateHelper.showErrorPage(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadStateHelper.showLoading();
                                onRefresh();
                            }
                        });
                    } else {
                        loadStateHelper.hide();
                    }
                }
            }, App.getUserEntity().getUid(), recordType, p);
        }
    }

    @Override
    public void onRefresh() {
        mListView.setPullLoadEnable(true);
        loadRecords(1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page stored by the last successful response.
        loadRecords(page);
    }
}
