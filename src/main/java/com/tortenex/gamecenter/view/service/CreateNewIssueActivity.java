/*
 * Handles both filing a new support issue and following up on an existing one, chosen by whether
 * qid is empty. initData fills the type spinner, hides the solved button for a new issue, and for
 * an existing one locks the spinner and calls loadDetail to list the replies. submit sends the
 * text with the chosen type and the qid, if any, and closes the screen on success. markSolved
 * marks the issue as solved and also closes the screen.
 */
package com.tortenex.gamecenter.view.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.IssueDetailBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

/**
 * 问题反馈. An empty qid files a new issue of the chosen type (type -1 leaves the choice to the
 * user; 4 is a game request). A qid opens that issue: its replies are listed, more text can be
 * added to it and it can be marked solved.
 */
public class CreateNewIssueActivity extends CommonToolbarActivity {

    /**
     * A null or empty qid means a new issue. Otherwise it names the issue that submit adds to and
     * that markSolved marks.
     */
    private String qid;
    /**
     * This is -1 when the intent has no type. Only values above 0 preselect a spinner entry.
     */
    private int type;
    private Spinner typeSpinner;
    private EditText contentEdit;
    private ArrayAdapter<String> replyAdapter;
    private boolean submitting = false;

    public static Intent createIntent(Context context, String qid, int type) {
        Intent intent = new Intent(context, CreateNewIssueActivity.class);
        intent.putExtra("qid", qid);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void initDialogs() {
        qid = getIntent().getStringExtra("qid");
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_new_issue;
    }

    @Override
    protected void initData() {
        typeSpinner = (Spinner) findViewById(R.id.sp_type);
        // The position is the issue type sent to the server; position 0 is the prompt.
        typeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                new String[]{"请选择问题类型", "账号问题", "充值问题", "游戏问题", "求游戏", "其他问题"}));
        // A type of 0 or -1 leaves the prompt selected, so the user must pick a type. Type 4, for
        // example, selects position 4.
        if (type > 0) typeSpinner.setSelection(type);
        contentEdit = (EditText) findViewById(R.id.et_content);
        replyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_reply)).setAdapter(replyAdapter);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        View solvedView = findViewById(R.id.tv_solved);
        solvedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markSolved();
            }
        });
        // For a new issue there is nothing to mark solved. For an existing one the spinner is
        // locked so the type stays as passed in, and the replies are loaded.
        if (TextUtils.isEmpty(qid)) {
            solvedView.setVisibility(View.GONE);
        } else {
            typeSpinner.setEnabled(false);
            loadDetail();
        }
    }

    private void loadDetail() {
        NetService.getInstance(this).getIssueByQid(App.getUserEntity().getUid(), qid, new ResponseCallBack<IssueDetailBean>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, IssueDetailBean data) {
                // Clearing first means a reload replaces the replies instead of adding them twice.
                replyAdapter.clear();
                if (data.getList() != null) {
                    for (IssueDetailBean.ReplyBean reply : data.getList()) {
                        // is_reply 1 marks a message from customer service, and any other value
                        // marks the user's own message. Each row puts the time on a second line.
                        replyAdapter.add((reply.getIs_reply() == 1 ? "客服：" : "我：") + reply.getContent() + "\n" + reply.getTime());
                    }
                }
                // is_sign 1 means the issue is already marked solved, so the button is hidden.
                if (data.getIs_sign() == 1) findViewById(R.id.tv_solved).setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                ToastUtil.show(CreateNewIssueActivity.this, msg);
            }
        });
    }

    private void submit() {
        // The guard is set before the request and cleared in both callbacks, so taps in between
        // send nothing.
        if (submitting) return;
        String content = contentEdit.getText().toString().trim();
        // The type is checked before the content, so a form with neither set shows only the type
        // prompt.
        if (typeSpinner.getSelectedItemPosition() == 0) {
            ToastUtil.show(this, "请选择问题类型");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请描述您遇到的问题");
            return;
        }
        // submitting is set only after both checks pass, so a failed check leaves the form free to
        // try again.
        submitting = true;
        // No pictures are attached: paths that name no file are left out of the upload.
        NetService.getInstance(this).submitIssue(App.getUserEntity().getUid(), qid, content,
                String.valueOf(typeSpinner.getSelectedItemPosition()), "", "", "", new ResponseCallBack() {
                    @Override
                    public boolean isAlive() {
                        return alive;
                    }

                    @Override
                    public void onSuccess(int code, Object data) {
                        submitting = false;
                        ToastUtil.show(CreateNewIssueActivity.this, "提交成功");
                        // Closing on success returns the user to the screen that opened this one.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable t) {
                        submitting = false;
                        ToastUtil.show(CreateNewIssueActivity.this, msg);
                    }
                });
    }

    private void markSolved() {
        // qid is non-empty here, because the solved button is hidden whenever qid is empty.
        NetService.getInstance(this).signIssue(App.getUserEntity().getUid(), qid, new ResponseCallBack() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, Object data) {
                ToastUtil.show(CreateNewIssueActivity.this, "感谢您的反馈");
                finish();
            }

            @Override
            public void onFailure(int code, String msg, Throwable t) {
                ToastUtil.show(CreateNewIssueActivity.this, msg);
            }
        });
    }
}
