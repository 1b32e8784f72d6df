/*
 * Fragment base that listens for LoginEvent on the default EventBus from onCreate to onDestroy,
 * and asks the subclass to refresh when one arrives.
 */
package com.tortenex.gamecenter.view.base;

import android.os.Bundle;

import com.tortenex.gamecenter.bean.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLoginFragment extends BaseTitleFragment {

    /**
     * Delivered on the main thread, so refreshAfterLogin may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event) {
        refreshAfterLogin();
    }

    public abstract void refreshAfterLogin();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
