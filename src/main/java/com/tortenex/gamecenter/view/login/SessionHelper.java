/*
 * Holds two session actions. showLoginPrompt tells the user they are not logged in and, 500 ms
 * later, opens LoginActivity from the given activity. logout clears the stored binding flag and
 * the saved user, then posts a MsgStatusChangeEvent on the default EventBus.
 */
package com.tortenex.gamecenter.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.event.MsgStatusChangeEvent;
import com.tortenex.gamecenter.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public final class SessionHelper {

    private Activity activity;

    // 显示提示
    public void showLoginPrompt(Activity activity) {
        this.activity = activity;
        ToastUtil.show(activity, "您还未登陆");
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = LoginActivity.newIntent(activity);
                activity.startActivity(intent);
            }
        }, 500);
    }

    public static void logout() {
        App.setBinded(false);
        App.saveUser(null);
        // Subscribers to MsgStatusChangeEvent learn of the logout only after the user has been
        // cleared, since the post comes last.
        EventBus.getDefault().post(new MsgStatusChangeEvent());
    }
}
