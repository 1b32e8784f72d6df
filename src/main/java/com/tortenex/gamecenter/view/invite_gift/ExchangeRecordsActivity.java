/*
 * Shows the user's exchange records, with pull-to-refresh and paged loading. initView sets up the
 * list and fetches the first page. loadRecords asks the server for a page starting at the given
 * skip value, merges the result into the shared records list and hands that list to the adapter.
 * The callback's id becomes currentPage, which the next load-more sends as its skip; -1 turns
 * load-more off. The empty-state text replaces the list when a refresh returns no records.
 */
package com.tortenex.gamecenter.view.invite_gift;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.bean.ExchangeRecordBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordsActivity extends CommonToolbarActivity implements XRecyclerView.LoadingListener {

    @Bind(R.id.rv_record)
    XRecyclerView rvRecord;
    @Bind(R.id.tv_no_record)
    TextView tvNoRecord;

    private ExchangeRecordAdapter adapter;
    /**
     * The single source of rows: a refresh clears it, each successful page is appended, and then
     * the whole list goes to the adapter, which copies it.
     */
    private List<ExchangeRecordBean.RecordListBean> records = new ArrayList<>();
    private int currentPage = 0;

    public static Intent newIntent(Context context) {
        return new Intent(context, ExchangeRecordsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initDialogs() {}

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        adapter = new ExchangeRecordAdapter();
        rvRecord.setAdapter(adapter);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // Load-more stays off until a response supplies a page value other than -1.
        rvRecord.setLoadingMoreEnabled(false);
        rvRecord.setPullRefreshEnabled(true);
        rvRecord.setLoadingListener(this);
        loadRecords(0, 1);
    }

    // loadType 1 refreshes the list, any other value appends the next page
    private void loadRecords(int skip, final int loadType) {
        NetService.getInstance(this).getExchangeRecords(skip, new ResponseCallBack<ExchangeRecordBean>() {
            @Override
            public void onSuccess(int id, ExchangeRecordBean result) {
                //判断有没有兑换记录
                if ((loadType == 1 || records.isEmpty())
                        && (result.getRecordList() == null || result.getRecordList().size() == 0)) {
                    // Reached when a refresh, or any load while no rows are held yet, returns no
                    // records. A load-more that returns nothing keeps the existing rows visible.
                    rvRecord.setVisibility(View.GONE);
                    tvNoRecord.setVisibility(View.VISIBLE);
                } else {
                    rvRecord.setVisibility(View.VISIBLE);
                    tvNoRecord.setVisibility(View.GONE);
                }
                // The callback id is the next skip value. For example, an id of 20 makes the next
                // onLoadMore ask for skip 20, while -1 disables further load-more.
                currentPage = id;
                if (-1 == currentPage) {
                    rvRecord.setLoadingMoreEnabled(false);
                } else {
                    rvRecord.setLoadingMoreEnabled(true);
                }
                if (loadType == 1) {
                    rvRecord.refreshComplete();
                    // Cleared only once a response arrives, so a failed refresh leaves the old
                    // rows in place.
                    records.clear();
                } else {
                    rvRecord.loadMoreComplete();
                }
                if (result.getRecordList() != null)
                    records.addAll(result.getRecordList());
                adapter.setRecords(records);
            }

            @Override
            public void onFailure(int id, String msg, Throwable throwable) {
                ToastUtil.show(ExchangeRecordsActivity.this, msg);
                // The matching spinner is ended on failure too, so the list doesn't stay in its
                // refreshing or loading state. currentPage and records are left as they were, so
                // the next pull or load-more repeats the same request.
                if (loadType == 1) rvRecord.refreshComplete();
                else rvRecord.loadMoreComplete();
            }

            @Override
            public boolean isAlive() {
                return alive;
            }
        });
    }

    @Override
    public void onRefresh() {
        loadRecords(0, 1);
    }

    @Override
    public void onLoadMore() {
        loadRecords(currentPage, 2);
    }
}
