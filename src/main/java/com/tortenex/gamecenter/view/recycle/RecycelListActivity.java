/*
 * Shows a paged list of games available for recycling, with a floating action menu that leads to
 * the apply, record and explain screens, a customer-service dialog, and a statement dialog that
 * pops up by itself the first time. init builds the views and asks for page 1. Refresh asks for
 * page 1 again, and load-more asks for the page number kept from the last reply, where -1 means
 * none remain. A successful reply replaces the adapter data on a refresh and appends to it on a
 * load-more. A failure with code 1 shows a toast and an error page whose retry runs a refresh. The
 * apply and record buttons need App.isBinded() to be true; otherwise a login prompt is shown.
 */
package com.tortenex.gamecenter.view.recycle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.RecycleGameBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.LoginCommonToolbarActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.main.customservice.CustomServiceDialog;
import com.tortenex.gamecenter.view.recycle.adapter.RecycleListAdapter;

import java.util.List;

public class RecycelListActivity extends LoginCommonToolbarActivity implements
        View.OnClickListener, XRecyclerView.LoadingListener {

    private FloatingActionMenu menu;
    private FloatingActionButton applyButton;
    private FloatingActionButton recordButton;
    private FloatingActionButton explainButton;

    private ImageView customServiceIcon;
    private ImageView statementIcon;

    /**
     * Built once in initViews and shown or hidden by the customer-service icon.
     */
    private CustomServiceDialog customerService;

    /**
     * Built in showStatementDialog while the views are set up. It is reused by the statement icon
     * and dismissed in onDestroy if it is still showing.
     */
    private Dialog statementDialog;

    private XRecyclerView recycleList;
    private LinearLayoutManager layoutManager;
    private RecycleListAdapter adapter;

    private final int refreshType = 0;
    private final int loadMoreType = 1;
    // -1 means there is no further page
    private int nextPage = 1;

    private LoadPageController stateHelper;

    public RecycelListActivity() {
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, RecycelListActivity.class);
    }

    @Override
    protected void readExtras() {

    }

    @Override
    protected void init() {
        initViews();
        // Paging here starts at page 1.
        loadRecycleGames(1, refreshType);
    }


    private void initViews() {
        customerService = new CustomServiceDialog(this);
        customerService.createDialog();
        customServiceIcon = (ImageView) findViewById(R.id.iv_custom_service);
        statementIcon = (ImageView) findViewById(R.id.iv_statement);
        menu = (FloatingActionMenu) findViewById(R.id.menu_recycle);
        applyButton = (FloatingActionButton) findViewById(R.id.recycle_apply);
        recordButton = (FloatingActionButton) findViewById(R.id.recycle_record);
        explainButton = (FloatingActionButton) findViewById(R.id.recycle_explain);
        // The icon is not animated; the toggle listener below swaps the image instead.
        menu.setIconAnimated(false);
        menu.setClosedOnTouchOutside(true);


        recycleList = (XRecyclerView) findViewById(R.id.rv_recycle);
        layoutManager = new LinearLayoutManager(this);
        recycleList.setLayoutManager(layoutManager);
        adapter = new RecycleListAdapter();
        recycleList.setAdapter(adapter);
        recycleList.setLoadingListener(this);

        stateHelper = new LoadPageController(recycleList);
        // The loading overlay stays until a reply succeeds, since hide is called on every success.
        stateHelper.showLoading();

        customServiceIcon.setOnClickListener(this);
        statementIcon.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        explainButton.setOnClickListener(this);

        menu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean ToggleOrNot) {
                // true means the menu has just opened, so a close image is shown; false restores
                // the recycle button image.
                if (ToggleOrNot) {
                    menu.getMenuIconView().setImageResource(R.drawable.menu_close);
                } else {
                    menu.getMenuIconView().setImageResource(R.drawable.recycle_btn);
                }
            }
        });

        // Runs after the click listeners are set, so statementDialog already exists before the
        // statement icon can be tapped.
        showStatementDialog();

    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed keeps its
        // window from being leaked.
        if (statementDialog.isShowing()) {
            statementDialog.dismiss();
        }
        super.onDestroy();
    }

    private void showStatementDialog() {
        statementDialog = new Dialog(this, R.style.GiftDialogStyle);
        // A transparent window background leaves only the inflated layout visible.
        statementDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        View v = LayoutInflater.from(this).inflate(R.layout.layout_recycel_list_pop, null, false);

        statementDialog.setContentView(v);
        v.findViewById(R.id.tv_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statementDialog.dismiss();
                    }
                }
        );

        // the statement pops up by itself only once
        if (PreferenceHelper.getInstance(this).isShowRecycleStatement()) {
            // The preference is cleared before the dialog is shown, so the automatic pop-up
            // happens at most once. The statement icon can still open the dialog on demand.
            PreferenceHelper.getInstance(this).setShowRecycleStatement(false);
            statementDialog.show();
        }


    }

    /**
     * The nextPage parameter hides the field of the same name. type decides whether the reply
     * replaces the list or is appended to it.
     */
    private void loadRecycleGames(int nextPage, final int type) {
        NetService.getInstance(this).getRecycleGameList(nextPage, new ResponseCallBack<List<RecycleGameBean>>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, List<RecycleGameBean> recycleGameBeans) {
                stateHelper.hide();
                // The reply code is the next page to ask for. For example, code 3 makes the next
                // load-more ask for page 3, while -1 turns load-more off.
                RecycelListActivity.this.nextPage = code;
                if (RecycelListActivity.this.nextPage == -1) {
                    recycleList.setLoadingMoreEnabled(false);
                } else {
                    recycleList.setLoadingMoreEnabled(true);
                }
                // A refresh replaces the adapter's data with setData, and a load-more appends to
                // it with addData.
                if (type == refreshType) {
                    adapter.setData(recycleGameBeans);
                } else {
                    adapter.addData(recycleGameBeans);
                }
                if (type == refreshType) {
                    recycleList.refreshComplete();
                } else {
                    recycleList.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int code, String error, Throwable ex) {
                if (type == refreshType) {
                    recycleList.refreshComplete();
                } else {
                    recycleList.loadMoreComplete();
                }
                // Only code 1 brings up the toast and the error page. Any other failure code just
                // ends the indicator and keeps the current list.
                if (1 == code) {
                    ToastUtil.show(RecycelListActivity.this, error);
                    stateHelper.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry shows the loading overlay and then calls onRefresh, which
                            // turns load-more back on and asks for page 1.
                            stateHelper.showLoading();
                            onRefresh();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycel_list;
    }

    @Override
    public void onAfterCreate() {

    }

    @Override
    public void onClick(View v) {
        // The customer-service icon, the statement icon and the explain button always pass. The
        // apply and record buttons pass only when App.isBinded() is true; otherwise the login
        // prompt is shown.
        if (v.getId() == R.id.iv_custom_service || v.getId() == R.id.iv_statement || v.getId() == R.id.recycle_explain || App.isBinded()) {
            switch (v.getId()) {
                case R.id.iv_custom_service:
                    customerService.toggleDialog();
                    break;
                case R.id.iv_statement:
                    statementDialog.show();
                    break;
                case R.id.recycle_apply:
                    startActivity(new Intent(RecycelListActivity.this, RecycleGamesActivity.class));
                    // The menu is closed with animation once the new screen has been started.
                    menu.close(true);
                    break;
                case R.id.recycle_record:
                    startActivity(new Intent(RecycelListActivity.this, RecycleRecordActivity.class));
                    menu.close(true);
                    break;
                case R.id.recycle_explain:
                    startActivity(new Intent(RecycelListActivity.this, RecycleExplainActivity.class));
                    menu.close(true);
                    break;
            }
        } else {
            new SessionHelper().showLoginPrompt(this);
        }
    }


    @Override
    public void onRefresh() {
        // Load-more is turned on before the request, and the reply turns it off again if its code
        // is -1.
        recycleList.setLoadingMoreEnabled(true);
        loadRecycleGames(1, refreshType);
    }

    @Override
    public void onLoadMore() {
        // nextPage starts at 1 and is replaced by the code of each successful reply.
        if (nextPage != -1) {
            loadRecycleGames(nextPage, loadMoreType);
        } else {
            recycleList.setLoadingMoreEnabled(false);
            ToastUtil.show(this, "没有更多了");
        }
    }
}
