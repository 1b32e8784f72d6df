/*
 * Shows the list of game categories in a RecyclerView. initData binds the views, sets up the
 * adapter and divider, shows a loading state and fetches the categories, while getLayoutId
 * supplies the layout. A successful fetch hands the list to the adapter. A failure either shows a
 * retry page or just hides the loader, and always toasts the server message.
 */
package com.tortenex.gamecenter.view.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.ClassifyAdapter;
import com.tortenex.gamecenter.adapter.ItemDecoration.DividerItemDecoration;
import com.tortenex.gamecenter.bean.ClassifyBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

import java.util.List;

public class ClassifyActivity extends CommonToolbarActivity {

    private ClassifyAdapter adapter;
    private LoadPageController pageState;

    @Bind(R.id.classify_list)
    RecyclerView classifyList;

    @Override
    protected void initDialogs() {

    }

    @Override
    protected void initData() {
        // Views are bound before any of them is used below.
        ButterKnife.bind(this);

        adapter = new ClassifyAdapter();
        classifyList.setLayoutManager(new LinearLayoutManager(ClassifyActivity.this));
        classifyList.addItemDecoration(new DividerItemDecoration(
                this, 1, 8, R.color.transparent, true, true));
        classifyList.setAdapter(adapter);

        pageState = new LoadPageController(classifyList);
        // The loading state covers the list until the callback hides it or swaps in an error page.
        pageState.showLoading();

        loadClassify();
    }


    private void loadClassify() {
        NetService.getInstance(this).getClassify(new ResponseCallBack<List<ClassifyBean>>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, List<ClassifyBean> response) {
                pageState.hide();
                adapter.setData(response);
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                // Only code 1 shows the error page, whose retry shows the loader and requests
                // again; other codes hide the loader and leave the list as it was.
                if (1 == code) {
                    pageState.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageState.showLoading();
                            loadClassify();
                        }
                    });
                } else {
                    pageState.hide();
                }
                // The message is toasted for every failure code.
                ToastUtil.show(ClassifyActivity.this, msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify;
    }
}
