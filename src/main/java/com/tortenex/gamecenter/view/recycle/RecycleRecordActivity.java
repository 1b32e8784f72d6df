/*
 * Shows the user's recycle records in a pull-to-refresh XListView, one text row per record.
 * loadRecords(page) fetches one page. On success the reply's code is stored as the next page to
 * load, with -1 meaning there are no more. Page 0 replaces the rows and any later page appends to
 * them. The loading flag stops a second request from starting while one is in flight, and pull-up
 * loading is enabled only while another page exists.
 */
package com.tortenex.gamecenter.view.recycle;

import android.view.View;
import android.widget.ArrayAdapter;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.RecycleRecordBean;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

import java.util.List;

/**
 * 回收记录: the user's recycle applications. Pages start at 0; the success code is the next page,
 * -1 at the end.
 */
public class RecycleRecordActivity extends CommonToolbarActivity implements XListView.XListViewListener {

    private XListView recordList;
    private ArrayAdapter<String> adapter;
    private LoadPageController loadingHelper;
    /**
     * This is the page that onLoadMore will request next. It is set from each successful reply,
     * and -1 means the end of the list.
     */
    private int nextPage = 0;
    /**
     * Set while a request is in flight. A refresh or load-more that starts during this time is
     * ignored by loadRecords.
     */
    private boolean loading = false;

    @Override
    protected void initDialogs() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_record;
    }

    @Override
    protected void initData() {
        recordList = (XListView) findViewById(R.id.lv_record);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        recordList.setAdapter(adapter);
        recordList.setPullRefreshEnable(true);
        // Load-more stays off until the first reply reports that a further page exists.
        recordList.setPullLoadEnable(false);
        recordList.setXListViewListener(this);
        loadingHelper = new LoadPageController(recordList);
        loadingHelper.showLoading();
        loadRecords(0);
    }

    private void loadRecords(final int page) {
        if (loading) return;
        loading = true;
        NetService.getInstance(this).getRecycleRecord(App.getUserEntity().getUid(), page, new ResponseCallBack<List<RecycleRecordBean>>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int next, List<RecycleRecordBean> data) {
                loading = false;
                loadingHelper.hide();
                // For example, a reply with code 2 after page 1 stores 2 and enables pull-up,
                // while a reply with code -1 disables it.
                nextPage = next;
                recordList.setPullLoadEnable(nextPage != -1);
                // Page 0 is used by the first load, by pull-to-refresh and by retry, and it clears
                // the old rows. Any other page appends to them.
                if (page == 0) adapter.clear();
                if (data != null) {
                    for (RecycleRecordBean record : data) {
                        // Each row is a single string: the game name, the price with 元 and the
                        // status, then the time on a second line.
                        adapter.add(record.getGame_name() + "  " + record.getPrice() + "元  " + record.getStatus() + "\n" + record.getTime());
                    }
                }
                // Both indicators are stopped because either gesture could have started this
                // request.
                recordList.stopRefresh();
                recordList.stopLoadMore();
                // The empty text appears only when the list has no rows at all after this page.
                if (adapter.isEmpty()) loadingHelper.showEmptyText("暂无回收记录");
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                loading = false;
                recordList.stopRefresh();
                recordList.stopLoadMore();
                ToastUtil.show(RecycleRecordActivity.this, msg);
                // A failure with code 1 shows a retry page, which reloads from page 0. Any other
                // code just hides the loading state.
                if (1 == code) {
                    loadingHelper.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingHelper.showLoading();
                            loadRecords(0);
                        }
                    });
                } else {
                    loadingHelper.hide();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadRecords(0);
    }

    @Override
    public void onLoadMore() {
        // nextPage is checked again here so that -1 is never sent as a page number.
        if (nextPage != -1) loadRecords(nextPage);
    }
}
