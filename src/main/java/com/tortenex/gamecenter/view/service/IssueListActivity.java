/*
 * Runs the help and feedback screen as two lists fed from NetService. initData wires both lists
 * and the new-issue button, then starts the one FAQ-category load. onResume, pull-to-refresh and
 * load-more all go through loadIssues, and a single loading flag keeps that to one request at a
 * time. Each list keeps a bean list in step with its adapter's strings, so a tapped row's position
 * finds the bean it shows. The page number that the last issue response reported decides whether
 * more can be loaded.
 */
package com.tortenex.gamecenter.view.service;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.FAQListBean;
import com.tortenex.gamecenter.bean.FAQTypeBean;
import com.tortenex.gamecenter.bean.IssueListBean;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助与反馈: FAQ categories (tapping one shows its questions and answers), the user's own issues
 * (tapping one opens it) and a button for a new issue. The issues reload on every resume, so a
 * newly submitted one shows on return.
 */
public class IssueListActivity extends CommonToolbarActivity implements XListView.XListViewListener {

    private ArrayAdapter<String> faqAdapter;
    private ArrayAdapter<String> issueAdapter;
    /**
     * Same order as faqAdapter's rows, so a row position is also an index here; both are cleared
     * and refilled together.
     */
    private final List<FAQListBean.TypeBean> faqTypes = new ArrayList<>();
    /**
     * Same order as issueAdapter's rows; a page-0 answer replaces the contents and later pages
     * append to them.
     */
    private final List<IssueListBean.IssueBean> issues = new ArrayList<>();
    private XListView issueList;
    /**
     * Next issue page to ask for, taken from the last successful response; -1 means no page is
     * left, which also turns load-more off.
     */
    private int nextPage = 0;
    /**
     * True while an issue request is out; loadIssues returns at once while it is set, and both
     * callbacks clear it.
     */
    private boolean loading = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, IssueListActivity.class);
    }

    @Override
    protected void initDialogs() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_list;
    }

    @Override
    protected void initData() {
        faqAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView faqList = (ListView) findViewById(R.id.lv_faq);
        faqList.setAdapter(faqAdapter);
        faqList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showFaq(faqTypes.get(position).getId());
            }
        });
        issueAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        issueList = (XListView) findViewById(R.id.lv_issue);
        issueList.setAdapter(issueAdapter);
        issueList.setPullRefreshEnable(true);
        // Load-more stays off until a response reports a next page other than -1.
        issueList.setPullLoadEnable(false);
        issueList.setXListViewListener(this);
        issueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // XListView puts a header above the rows.
                int index = position - issueList.getHeaderViewsCount();
                // Rows are offset by the header count, so with one header a tap at position 1
                // gives index 0; the range check drops taps on the header and on any position past
                // the loaded issues.
                if (index >= 0 && index < issues.size()) {
                    IssueListBean.IssueBean issue = issues.get(index);
                    startActivity(CreateNewIssueActivity.createIntent(IssueListActivity.this, issue.getQid(), issue.getQ_type()));
                }
            }
        });
        findViewById(R.id.tv_new_issue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same screen a row tap opens, but with an empty qid and type -1 where a
                // row tap passes an issue's own qid and q_type.
                startActivity(CreateNewIssueActivity.createIntent(IssueListActivity.this, "", -1));
            }
        });
        loadFaqTypes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 on each resume, dropping pages loaded before; if a request is still
        // out, this reload is skipped.
        loadIssues(0);
    }

    private void loadFaqTypes() {
        NetService.getInstance(this).getFaqList(new ResponseCallBack<FAQListBean>() {
            @Override
            public boolean isAlive() {
                // Hands NetService the base activity's alive flag for this request.
                return alive;
            }

            @Override
            public void onSuccess(int code, FAQListBean data) {
                // Clearing first keeps a repeated load from doubling the categories; a null list
                // leaves both empty.
                faqTypes.clear();
                faqAdapter.clear();
                if (data.getList() != null) faqTypes.addAll(data.getList());
                for (FAQListBean.TypeBean type : faqTypes) faqAdapter.add(type.getName());
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                ToastUtil.show(IssueListActivity.this, msg);
            }
        });
    }

    private void showFaq(String typeId) {
        NetService.getInstance(this).getFaq(typeId, new ResponseCallBack<FAQTypeBean>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, FAQTypeBean data) {
                StringBuilder text = new StringBuilder();
                if (data.getList() != null) {
                    for (FAQTypeBean.QuestionBean q : data.getList()) {
                        // Each question adds a 问/答 pair followed by a blank line; a null or empty
                        // list gives a dialog with only the title.
                        text.append("问：").append(q.getQuestion()).append("\n答：").append(q.getAnswer()).append("\n\n");
                    }
                }
                new AlertDialog.Builder(IssueListActivity.this).setTitle(data.getName()).setMessage(text)
                        .setPositiveButton(R.string.ok, null).show();
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                ToastUtil.show(IssueListActivity.this, msg);
            }
        });
    }

    private void loadIssues(final int page) {
        // A call made while a request is out is dropped whatever its page, so a refresh during a
        // load-more does not start a second request.
        if (loading) return;
        loading = true;
        NetService.getInstance(this).getIssueList(App.getUserEntity().getUid(), page, new ResponseCallBack<IssueListBean>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int next, IssueListBean data) {
                loading = false;
                // The callback's int argument is taken as the next page number here, not as a
                // status code.
                nextPage = next;
                issueList.setPullLoadEnable(nextPage != -1);
                // Only a page-0 answer clears: pages 0 then 1 give both pages' rows, and a later
                // page-0 answer leaves only its own rows.
                if (page == 0) {
                    issues.clear();
                    issueAdapter.clear();
                }
                if (data.getList() != null) {
                    issues.addAll(data.getList());
                    for (IssueListBean.IssueBean issue : data.getList()) {
                        issueAdapter.add(issue.getQ_content() + "\n" + issue.getQ_time() + "  " + issue.getStatus());
                    }
                }
                // Both are stopped on every finish, so a pull that the loading guard dropped still
                // ends when the pending request does.
                issueList.stopRefresh();
                issueList.stopLoadMore();
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                // Clearing the flag on failure keeps later refreshes possible; the list keeps the
                // rows it already had.
                loading = false;
                issueList.stopRefresh();
                issueList.stopLoadMore();
                ToastUtil.show(IssueListActivity.this, msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadIssues(0);
    }

    @Override
    public void onLoadMore() {
        // Guards against a load-more that arrives after the last page has been reported.
        if (nextPage != -1) loadIssues(nextPage);
    }
}
