/*
 * Fragment that lists the user's pay records in a pull-to-refresh list, loaded page by page from
 * the network service. The first page is requested as soon as the views are set up. After that,
 * pull-to-refresh reloads page 0 and load-more asks for the page number the last response
 * returned. One loading flag serializes every request, and the shared records list, nextPage and
 * the load-more switch are changed only inside the response callbacks and the two list listeners.
 */
package com.tortenex.gamecenter.view.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.PayRecordBean;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.view.base.BaseTitleFragment;
import com.tortenex.gamecenter.view.recharge.adapter.PayRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayRecordFragment extends BaseTitleFragment implements
        XListView.XListViewListener {

    @Bind(R.id.lv_pay_record)
    XListView lvPayRecord;
    private LoadPageController loadingHelper;
    private boolean loading = false;
    /**
     * Holds the server's next page number; -1 tells onLoadMore to stop paging.
     */
    private int nextPage = 0;
    /**
     * Shared with the adapter through setRecords after every successful page.
     */
    private final List<PayRecordBean.PayArrBean> records = new ArrayList<>();
    private PayRecordAdapter adapter;

    public PayRecordFragment() {
        setTitle("");
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_record, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    private void initViews() {
        lvPayRecord.setPullRefreshEnable(true);
        lvPayRecord.setPullLoadEnable(false);
        lvPayRecord.setAutoLoadEnable(false);
        lvPayRecord.setXListViewListener(this);

        adapter = new PayRecordAdapter(getContext());
        lvPayRecord.setAdapter(adapter);

        loadingHelper = new LoadPageController(lvPayRecord);
        // Eager first load: unlike a lazily loaded screen, the request starts while the view is
        // being created.
        loadRecords(0, 0);
    }

    /**
     * type 0 means a fresh load that replaces the rows, and type 1 a load-more that appends. If
     * loading is already true, nothing is sent and no callback follows.
     */
    private void loadRecords(int page, int type) {
        if (!loading) {
            loading = true;

            NetService.getInstance(getContext()).getPayRecord(App.getUserEntity().getUid(), page,
                    new ResponseCallBack<PayRecordBean>() {
                        @Override
                        public boolean isAlive() {
                            return isAlive;
                        }

                        @Override
                        public void onSuccess(int next_page, PayRecordBean data) {
                            // The overlay is hidden before the rows are updated, and may be shown
                            // again below when the result is empty.
                            loadingHelper.hide();
                            loading = false;
                            nextPage = next_page;

                            // The response decides paging: any value other than -1 enables
                            // load-more. Example: next_page 2 enables pulling up for page 2.
                            if (-1 == nextPage) {
                                lvPayRecord.setPullLoadEnable(false);
                            } else {
                                lvPayRecord.setPullLoadEnable(true);
                            }

                            // Only a fresh load discards the old rows, so a refresh that returns 3
                            // rows shows exactly 3.
                            if (type == 0) {
                                records.clear();
                            }

                            records.addAll(data.getPay_arr());
                            if (records.size() == 0) {
                                // The empty page's tap opens Recharge2Activity, so a user with no
                                // records can go straight to recharging.
                                loadingHelper.showEmptyCommon("", "", -1, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), Recharge2Activity.class));
                                    }
                                });
                            }

                            adapter.setRecords(records);
                            // Ends whichever indicator the request started: the refresh header for
                            // type 0, the load-more footer otherwise.
                            if (type == 0) {
                                lvPayRecord.stopRefresh();
                            } else {
                                lvPayRecord.stopLoadMore();
                            }
                        }

                        @Override
                        public void onFailure(int code, String errorMsg, Throwable failureCause) {
                            ToastUtil.show(getContext(), errorMsg);
                            if (type == 0) {
                                // Restores load-more after a failed refresh only when another page
                                // is known and some rows are still shown.
                                lvPayRecord.setPullLoadEnable(nextPage != -1 && records.size() > 0);
                                lvPayRecord.stopRefresh();
                            } else {
                                lvPayRecord.stopLoadMore();
                            }
                            // Cleared before the error page is set up, so a retry tap can start a
                            // new request.
                            loading = false;

                            // Code 1 replaces the list with an error page whose tap shows loading
                            // and reloads page 0. Other codes leave the rows and just remove the
                            // overlay.
                            if (1 == code) {
                                loadingHelper.showErrorPage(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingHelper.showLoading();
                                        loadRecords(0, 0);
                                    }
                                });
                            } else {
                                loadingHelper.hide();
                            }
                        }
                    });
        }
    }


    @Override
    public void onRefresh() {
        // While a request runs, the pull gesture is closed at once instead of queued.
        if (loading) {
            lvPayRecord.stopRefresh();
            return;
        }
        // Load-more stays off until the refresh result decides it again.
        lvPayRecord.setPullLoadEnable(false);
        loadRecords(0, 0);
    }

    @Override
    public void onLoadMore() {
        // Requests the stored page and appends it. At -1, load-more is disabled and only a toast
        // is shown.
        if (nextPage != -1) {
            loadRecords(nextPage, 1);
        } else {
            lvPayRecord.setPullLoadEnable(false);
            ToastUtil.show(getContext(), "");
        }
    }


}
