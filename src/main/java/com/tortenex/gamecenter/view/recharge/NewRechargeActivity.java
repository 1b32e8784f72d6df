/*
 * Toolbar activity that supplies 0 as its layout id and leaves its dialog and data setup hooks
 * empty.
 */
package com.tortenex.gamecenter.view.recharge;

import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

public class NewRechargeActivity extends CommonToolbarActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initDialogs() {

    }

    @Override
    protected void initData() {

    }
}
