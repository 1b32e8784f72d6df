/*
 * Shows the user's messages in a paged pull-to-refresh list and opens each tapped message in a
 * dialog. loadMessages fetches a page and a loading flag blocks overlapping calls. Page 0 replaces
 * the list and later pages append, and the reply code becomes nextPage, with -1 ending the list.
 * openMessage shows the dialog before any network call, so the text appears even when the read
 * report fails.
 */
package com.tortenex.gamecenter.view.mine_message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.MinemsgSubBean;
import com.tortenex.gamecenter.bean.event.MsgStatusChangeEvent;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.mine_message.adapter.MineMessageAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息. Opening an unread message reports it read, lowers the user's unread count and posts
 * MsgStatusChangeEvent so the badge follows.
 */
public class MinemsgActivity extends CommonToolbarActivity implements XListView.XListViewListener {

    private XListView msgList;
    /**
     * Shared with MineMessageAdapter, so updates happen in place and are followed by
     * notifyDataSetChanged.
     */
    private final List<MinemsgSubBean> messages = new ArrayList<>();
    private MineMessageAdapter adapter;
    private LoadPageController loadingHelper;
    private int nextPage = 0;
    private boolean loading = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, MinemsgActivity.class);
    }

    @Override
    protected void initDialogs() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minemsg;
    }

    @Override
    protected void initData() {
        msgList = (XListView) findViewById(R.id.lv_msg);
        adapter = new MineMessageAdapter(this, messages);
        msgList.setAdapter(adapter);
        msgList.setPullRefreshEnable(true);
        msgList.setPullLoadEnable(false);
        msgList.setXListViewListener(this);
        msgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition asks the list's own adapter for the row, and the instanceof
                // check skips any row that is not a message.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof MinemsgSubBean) openMessage((MinemsgSubBean) item);
            }
        });
        loadingHelper = new LoadPageController(msgList);
        loadingHelper.showLoading();
        loadMessages(0);
    }

    private void openMessage(final MinemsgSubBean msg) {
        // The positive button has a null listener, so OK only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(msg.getMsg_title()).setMessage(msg.getMsg_content())
                .setPositiveButton(R.string.ok, null).show();
        // Already-read messages stop here, so reopening one sends no request and does not lower
        // the count again.
        if (msg.is_read()) return;
        NetService.getInstance(this).postCheckedMsg(App.getUserEntity().getUid(), msg.getNid(), msg.getRid(), new ResponseCallBack() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, Object data) {
                // The read flag and the count change only after the server accepts the report. A
                // failed report leaves the message unread, so a later open sends it again.
                msg.setIs_read(true);
                adapter.notifyDataSetChanged();
                String unread = App.getUserEntity().getNotice_no_read();
                // The count is stored as a string and is lowered only when present and above zero.
                // Example: "3" becomes "2", while "0" or an empty value is left unchanged.
                if (!TextUtils.isEmpty(unread) && Integer.parseInt(unread) > 0) {
                    App.getUserEntity().setNotice_no_read(String.valueOf(Integer.parseInt(unread) - 1));
                }
                // Posted after the count is updated, so subscribers that read the user entity see
                // the new value.
                EventBus.getDefault().post(new MsgStatusChangeEvent());
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
            }
        });
    }

    private void loadMessages(final int page) {
        if (loading) return;
        loading = true;
        NetService.getInstance(this).getMineMsg(String.valueOf(page), App.getUserEntity().getUid(), new ResponseCallBack<List<MinemsgSubBean>>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int next, List<MinemsgSubBean> data) {
                loading = false;
                loadingHelper.hide();
                nextPage = next;
                msgList.setPullLoadEnable(nextPage != -1);
                // A page-0 reply, whether from first load, refresh or retry, replaces the list;
                // any other page is appended.
                if (page == 0) messages.clear();
                if (data != null) messages.addAll(data);
                adapter.notifyDataSetChanged();
                msgList.stopRefresh();
                msgList.stopLoadMore();
                if (messages.isEmpty()) loadingHelper.showEmptyText("暂无消息");
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                loading = false;
                msgList.stopRefresh();
                msgList.stopLoadMore();
                ToastUtil.show(MinemsgActivity.this, msg);
                // Only code 1 swaps in the error page, with a retry from page 0. Other codes keep
                // the loaded messages and just hide the loading layer.
                if (1 == code) {
                    loadingHelper.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingHelper.showLoading();
                            loadMessages(0);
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
        loadMessages(0);
    }

    @Override
    public void onLoadMore() {
        // Guards against asking for page -1 after the last page has been reached.
        if (nextPage != -1) loadMessages(nextPage);
    }
}
