package com.tortenex.gamecenter.view.recycle;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

/**
 * 回收说明: the recycle rules, as text from the layout.
 */
public class RecycleExplainActivity extends CommonToolbarActivity {

    @Override
    protected void initDialogs() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_explain;
    }

    @Override
    protected void initData() {
    }
}
