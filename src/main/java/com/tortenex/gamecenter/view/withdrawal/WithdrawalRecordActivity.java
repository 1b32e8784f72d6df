/*
 * Fetches the user's withdrawal records and lists them in a RecyclerView through
 * WithdrawalRecordAdapter. initData sets up the list and a LoadPageController over it, then calls
 * loadRecords, and the loading flag keeps fetches from overlapping. On success the records go to
 * the adapter, and an empty list shows the empty page. On failure the message is shown as a toast;
 * code 1 brings up an error page whose click retries, and any other code just removes the loading
 * overlay.
 */
package com.tortenex.gamecenter.view.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.WithdrawalRecordBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.withdrawal.adapter.WithdrawalRecordAdapter;

import java.util.List;

/**
 * 提现记录
 */

public class WithdrawalRecordActivity extends CommonToolbarActivity {


    @Bind(R.id.rv_withdrawal_record)
    RecyclerView rvWithdrawalRecord;

    /**
     * Overlays the RecyclerView with the loading, empty and error pages.
     */
    private LoadPageController loadingHelper;
    private boolean loading = false;
    private WithdrawalRecordAdapter adapter;
    /**
     * The list from the most recent successful load, the same list handed to the adapter.
     */
    private List<WithdrawalRecordBean.WithdrawalsBean> records;

    /**
     * 开启本页面的入口
     *
     * @param context 主类
     * @return 本页面的Intent
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, WithdrawalRecordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    protected void initDialogs() {
        //不需要dialog
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        loadingHelper = new LoadPageController(rvWithdrawalRecord);
        adapter = new WithdrawalRecordAdapter(this);
        rvWithdrawalRecord.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before loading starts, so setData in the callback has a list to
        // fill.
        rvWithdrawalRecord.setAdapter(adapter);
        loadRecords();

    }

    /**
     * 加载并显示提现记录
     */
    private void loadRecords() {
        // A fetch already in flight makes this call do nothing.
        if (!loading) {
            loading = true;
            loadingHelper.showLoading();
            NetService.getInstance(this).getWithdrawalRecord(App.getUserEntity().getUid(),
                    App.getUserEntity().getCellphone(), new ResponseCallBack<WithdrawalRecordBean>() {
                        @Override
                        public boolean isAlive() {
                            return alive;
                        }

                        @Override
                        public void onSuccess(int code, WithdrawalRecordBean withdrawalRecordBean) {
                            loading = false;
                            // The overlay is hidden before the data is set; for an empty result
                            // the empty page then goes up over the empty list.
                            loadingHelper.hide();

                            records = withdrawalRecordBean.getWithdrawals();
                            adapter.setData(records);
                            // The empty page is chosen only when the returned list has zero
                            // entries.
                            if (records.size() == 0) {
                                loadingHelper.showWithdrawalEmpty();
                            }
                        }

                        @Override
                        public void onFailure(int code, String message, Throwable throwable) {
                            throwable.printStackTrace();
                            // Reset before the error page so its retry click can run loadRecords
                            // again.
                            loading = false;
                            ToastUtil.show(WithdrawalRecordActivity.this, message);
                            // Only code 1 gets the retry page; for any other code the list is left
                            // as it was, which is empty on the first load.
                            if (code == 1) {
                                loadingHelper.showErrorPage(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadRecords();
                                    }
                                });
                            } else {
                                loadingHelper.hide();
                            }
                        }
                    });
        }
    }
}
