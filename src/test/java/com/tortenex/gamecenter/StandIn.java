package com.tortenex.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.concurrent.Callable;

import standin.GameCenterServer;

/** Starts the stand-in server once per test JVM, points the app at it, and waits for answers. */
public final class StandIn {
    public static final GameCenterServer SERVER;

    static {
        try {
            SERVER = GameCenterServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("gamecenter.server", SERVER.baseUrl());
    }

    private StandIn() {
    }

    /** Installs an outside app (WeChat, QQ, Weibo) as a launcher screen of its package: the stand-ins and helpers then find it. */
    public static void installApp(Context context, String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
