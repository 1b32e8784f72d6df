package com.tortenex.gamecenter.view.base;

import android.os.Bundle;

import com.tortenex.gamecenter.bean.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Toolbar screen that follows the login state: onLoginSuccess runs for every LoginEvent while the
 * screen lives. After CommonActivity's initDialogs, initView and initData, onPostCreate runs
 * readExtras, init, setupViews and onAfterCreate, so these hooks can use what initData read.
 */
public abstract class LoginCommonToolbarActivity extends CommonToolbarActivity {

    @Override
    protected void initDialogs() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        readExtras();
        init();
        setupViews();
        onAfterCreate();
        EventBus.getDefault().register(this);
    }

    protected void readExtras() {
    }

    protected void init() {
    }

    protected void setupViews() {
    }

    public void onAfterCreate() {
    }

    /**
     * Delivered on the main thread, so onLoginSuccess may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        onLoginSuccess();
    }

    public void onLoginSuccess() {
    }

    /**
     * For a retry tapped on an error page.
     */
    public void onRetry() {
    }

    @Override
    protected void onDestroy() {
        // Not registered when the screen finished before onPostCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
