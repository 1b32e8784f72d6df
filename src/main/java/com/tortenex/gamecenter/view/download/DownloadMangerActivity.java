/*
 * Shows the shared download list from DownloadManager in a RecyclerView and lets the user open a
 * game, delete single rows, or enter an edit mode to select rows and delete them after a
 * confirmation dialog. Row clicks and checkbox changes come back to onClick and onCheckedChanged
 * with the row position in the view tag, which serves as an index into the manager's item list.
 * Multi-delete runs deleteTask, which posts DELETE_COMPLETE, and onEvent then resets the edit UI;
 * while isDeleting is set, per-item events in onEventMainThread are ignored. Starting downloads is
 * disabled here, and the remove path only pauses.
 */
package com.tortenex.gamecenter.view.download;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.custom_view.CustomDialog;
import com.tortenex.gamecenter.custom_view.download.MultiDownloadButton;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.adapter.DowloadListAdapter;
import com.tortenex.kddownloadsdk.KdDownloadSdk;
import com.tortenex.kddownloadsdk.beans.DownloadItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载管理界面
 */
public class DownloadMangerActivity extends BaseDownloadActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Filled by ButterKnife.bind in onCreate, which must follow setContentView so the ids exist.
     */
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_edit)
    TextView btnEdit;
    @Bind(R.id.rv_download_list)
    RecyclerView rvDownloadList;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.all_select)
    TextView allSelect;
    @Bind(R.id.ll_delete)
    LinearLayout llDelete;

    private CustomDialog clearDialog;
    private LinearLayoutManager layoutManager;
    private DowloadListAdapter adapter;
    private DownloadManager downloadManager;

    /**
     * True only from a confirmed multi-delete until DELETE_COMPLETE arrives in onEvent.
     */
    private boolean isDeleting = false;
    /**
     * Runs on the main thread, as the shown list and the selection it changes are read there. The
     * view changes wait for DELETE_COMPLETE, which onEvent handles.
     */
    private Runnable deleteTask = new Runnable() {
        @Override
        public void run() {
            // Removes from the manager before the selection is cleared, since removeItems reads
            // that same selection list.
            downloadManager.removeItems(adapter.getSelectedItems());
            adapter.setEditMode(false);
            adapter.clearSelection();
            EventBus.getDefault().post("DELETE_COMPLETE");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadmanger);
        ButterKnife.bind(this);
        if (downloadManager != null) {
            downloadManager = null;
        }
        // The manager is a shared instance; register here is paired with unregister in onDestroy.
        downloadManager = DownloadManager.getInstance(this);
        downloadManager.register(this);
        initViews();
        initDialog();
    }

    private void initViews() {
        // With no item animator, refresh redraws rows without change animations.
        rvDownloadList.setItemAnimator(null);

        btnBack.setOnClickListener(this);
        btnEdit.setOnClickListener(this);


        allSelect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvDownloadList.setLayoutManager(layoutManager);
        // The activity is passed twice because it implements both listener interfaces, so row
        // clicks and checkbox changes are routed back to onClick and onCheckedChanged.
        adapter = new DowloadListAdapter(this, downloadManager.getItems(), this, this);
        rvDownloadList.setAdapter(adapter);
        updateTitle();
    }

    private void updateTitle() {
        int downloadNum = downloadManager.getItems().size();
        // An empty list shows a fixed title; otherwise the count fills the download_title format,
        // so 3 items formats that string with 3.
        if (downloadNum == 0) {
            tvTitle.setText("下载管理");
        } else {
            String title_size = getResources().getString(R.string.download_title);
            tvTitle.setText(String.format(title_size, downloadNum));
            tvTitle.setText(String.format(title_size, downloadNum));
        }
    }


    private void initDialog() {
        clearDialog = new CustomDialog(this);
        clearDialog.setMessage(R.string.clear_warning);
        // Only this listener reacts to the dialog; it triggers the bulk delete.
        clearDialog.setOnButtonClickListener(clearClickListener);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows on return so progress or state changes made while paused are shown.
        adapter.refresh();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // Unregisters first so no manager callbacks reach a screen being torn down.
        downloadManager.unregister(this);
        if (clearDialog.isShowing()) {
            clearDialog.dismiss();
        }
        // Only rows currently attached to the RecyclerView are visited; each MultiDownloadButton
        // among them is released.
        for (int i = 0; i < rvDownloadList.getChildCount(); i++) {
            View btn = rvDownloadList.getChildAt(i).findViewById(R.id.btn_download);
            if (btn instanceof MultiDownloadButton) {
                ((MultiDownloadButton) btn).release();
            }
        }
        super.onDestroy();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag holds the row position, which assumes the adapter shows the manager's items in
        // the same order.
        int pos = (int) buttonView.getTag();
        DownloadItem downloadItem = downloadManager.getItems().get(pos);
        if (isChecked) {
            // The contains checks keep the selection free of duplicates. The delete label turns
            // red when something is selected and grey once the last item is unselected.
            if (!adapter.getSelectedItems().contains(downloadItem)) {
                adapter.getSelectedItems().add(downloadItem);
                tvDelete.setTextColor(Color.parseColor("#F24334"));
            }
        } else {
            if (adapter.getSelectedItems().contains(downloadItem)) {
                adapter.getSelectedItems().remove(downloadItem);
                if (adapter.getSelectedItems().size() == 0) {
                    tvDelete.setTextColor(Color.parseColor("#969696"));
                }
            }
        }
        // Selecting the last unchecked row makes both sizes equal, for example 4 of 4, so the
        // label switches to cancel-all.
        if (adapter.getSelectedItems().size() == downloadManager.getItems().size()) {
            allSelect.setText("取消全选");
        } else {
            allSelect.setText("全选");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_edit:
                // With no items the edit button does nothing. The button's own label holds the
                // mode: edit enters edit mode, anything else leaves it.
                if (downloadManager.getItems().size() > 0) {
                    if (getString(R.string.edit).equals(btnEdit.getText().toString())) {
                        btnEdit.setText(getString(R.string.cancel));
                        llDelete.setVisibility(View.VISIBLE);
                        adapter.setEditMode(true);
                        adapter.refresh();
                    } else {
                        btnEdit.setText(getString(R.string.edit));
                        llDelete.setVisibility(View.GONE);
                        tvDelete.setTextColor(Color.parseColor("#969696"));
                        // Leaving edit mode drops the selection and greys the delete label, so
                        // re-entering starts empty.
                        adapter.clearSelection();
                        adapter.setEditMode(false);
                        adapter.refresh();
                    }
                }
                break;
            case R.id.delete_btn:
                // Single-row delete skips the confirmation dialog and updates the title count
                // right away.
                int position = (int) v.getTag();
                DownloadItem downloadItem = downloadManager.getItems().get(position);
                downloadManager.removeItem(downloadItem);
                adapter.refresh();
                updateTitle();
                break;
            case R.id.card_view:
                // A visible delete bar means edit mode; toggling the row checkbox there fires
                // onCheckedChanged, which updates the selection.
                if (llDelete.getVisibility() == View.VISIBLE) {
                    CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_item);
                    boolean checked = !checkBox.isChecked();
                    checkBox.setChecked(checked);
                } else {
                    // Outside edit mode, a row tap opens the detail screen for that item's game
                    // id.
                    int pos = (int) v.getTag();
                    DownloadItem downloadItem1 = downloadManager.getItems().get(pos);
                    startActivity(GameDetail2Activity.createIntent(DownloadMangerActivity.this,
                            downloadItem1.getGameid()));
                }

                break;
            case R.id.tv_delete:
                // The confirmation only appears when at least one item is selected.
                if (adapter.getSelectedItems().size() != 0) {
                    clearDialog.show();
                }
                break;
            case R.id.all_select:
                // Clearing first and then adding every manager item avoids duplicates when some
                // were already selected.
                if (adapter.getSelectedItems().size() == downloadManager.getItems().size()) {
                    adapter.getSelectedItems().clear();
                    adapter.refresh();
                    allSelect.setText("全选");
                    tvDelete.setTextColor(Color.parseColor("#969696"));
                } else {
                    adapter.getSelectedItems().clear();
                    for (DownloadItem downloadItem2 : downloadManager.getItems()) {
                        adapter.getSelectedItems().add(downloadItem2);
                    }
                    adapter.refresh();
                    allSelect.setText("取消全选");
                    tvDelete.setTextColor(Color.parseColor("#F24334"));
                }
                break;
        }
    }

    /**
     * 覆写父类方法，下载管理界面不做下载操作
     * @param item     下载实例
     * @param btnClick 下载对应的按钮
     */
    @Override
    protected void startDownload(DownloadItem item, TextView btnClick) {
        //不做下载操作
    }

    /**
     * Reached from the base class's remove path; on this screen it pauses the item instead of
     * removing it.
     */
    @Override
    protected void removeDownload(DownloadItem item, TextView btnClick) {
        downloadManager.pauseDownload(item);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Ends a bulk delete: clears isDeleting, leaves edit mode, and redraws the list and title
        // count.
        if ("DELETE_COMPLETE".equals(event)) {
            isDeleting = false;
            btnEdit.setText(R.string.edit);
            tvDelete.setTextColor(Color.parseColor("#969696"));
            llDelete.setVisibility(View.GONE);
            adapter.refresh();
            updateTitle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadItem downloadItem) {
        // Events are dropped during a bulk delete, and any event whose game id is "UPDATE" is
        // skipped.
        if (!isDeleting) {
            if (!"UPDATE".equals(downloadItem.getGameid())) {
                int itemPosition = downloadItem.getPosition();
                switch (downloadItem.getDownloadState()) {
                    case KdDownloadSdk.STATE_PAUSED:
                        ToastUtil.show(this, "暂停下载");
                        break;
                    case KdDownloadSdk.STATE_DELETED:
                        ToastUtil.show(this, "取消下载");
                        break;
                    // Completed, failed and downloading states remove the row at the item's stored
                    // position; paused and deleted only show a toast.
                    case KdDownloadSdk.STATE_COMPLETE:
                        ToastUtil.show(this, "下载成功");
                        adapter.removeItemAt(itemPosition);
                        break;
                    case KdDownloadSdk.STATE_FAILED:
                        ToastUtil.show(this, "下载失败");
                        adapter.removeItemAt(itemPosition);
                        break;
                    case KdDownloadSdk.STATE_DOWNLOADING:
                        adapter.removeItemAt(itemPosition);
                        break;
                }
            }
        }
    }


    private DialogInterface.OnClickListener clearClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only BUTTON_NEGATIVE on the clear dialog starts the delete; other buttons leave the
            // selection intact.
            if (which == DialogInterface.BUTTON_NEGATIVE && dialog == clearDialog) {
                // Set before the task runs so item events arriving during the delete are
                // ignored. onEvent clears it.
                isDeleting = true;
                // Runs synchronously in the click callback, on the main thread.
                deleteTask.run();
            }
        }
    };


}
