/*
 * A user who is not bound gets a login prompt and LoginActivity; for a bound user, the uid, app id
 * and channel are registered with H5Sdk before H5GameActivity opens.
 */
package com.tortenex.gamecenter.h5game;

import android.content.Context;
import android.content.Intent;

import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.h5sdk.H5Sdk;
import com.tortenex.userinfolibrary.net.ChannelUtil;

public class H5GameLauncher {

    public static void startGame(Context context, String appId, String gameId, String gameName) {
        if (!App.isBinded()) {
            ToastUtil.show(context, "请先登陆");
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            H5Sdk.INSTANCE.setGameInfo(App.getUserEntity().getUid(), appId, ChannelUtil.getChannel(context));//h5游戏参数
            context.startActivity(H5GameActivity.createIntent(context, appId, gameId, gameName));
        }
    }
}
