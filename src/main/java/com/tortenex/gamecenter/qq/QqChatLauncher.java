/*
 * An enum singleton that opens a chat by sending an ACTION_VIEW intent for an mqqwpa URI. If
 * startActivity throws, for instance when no app handles that scheme, a toast is shown instead.
 */
package com.tortenex.gamecenter.qq;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tortenex.gamecenter.util.ToastUtil;

public enum QqChatLauncher {

    // 枚举型的单例
    INSTANCE;

    public void openChat(Context context, String qq) {
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtil.show(context, "未安装手机QQ或安装的版本不支持");
        }
    }

}
