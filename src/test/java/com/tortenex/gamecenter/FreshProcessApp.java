package com.tortenex.gamecenter;

import com.tortenex.gamecenter.app.App;
import com.tortenex.userinfolibrary.entity.UserEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * The app as a new process starts it. Robolectric makes a new Application for each test but keeps
 * the classes loaded, so the singletons and statics of the previous test's app would still be set;
 * a process starts without them. robolectric.properties names this class as the application.
 */
public class FreshProcessApp extends App {
    /** The download singletons of ended "processes", kept: an ended process runs no finalizer, and DownloadManager.finalize would pause the downloads running now. */
    public static final java.util.List<Object> ENDED = new java.util.ArrayList<>();

    @Override
    public void onCreate() {
        try {
            clear("com.tortenex.gamecenter.app.App", "instance", "activityRef", "sessionId");
            set("com.tortenex.gamecenter.app.App", "binded", false);
            set("com.tortenex.gamecenter.app.App", "foreground", true);
            App.getPermissions().clear();
            UserEntity blank = new UserEntity();
            for (Field f : UserEntity.class.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                f.set(App.getUserEntity(), f.get(blank));
            }
            ENDED.add(field("com.tortenex.gamecenter.download.DownloadManager", "instance").get(null));
            clear("com.tortenex.gamecenter.download.DownloadManager", "instance", "itemList");
            clear("com.tortenex.kddownloadsdk.KdDownloadSdk", "instance");
            clear("com.tortenex.gamecenter.net.NetService", "instance");
            clear("com.tortenex.gamecenter.net.SplashNetService", "instance");
            clear("com.tortenex.userinfolibrary.net.RemoteService", "instance");
            clear("com.tortenex.utils.PayApiClient", "instance");
            clear("com.tortenex.gamecenter.util.PreferenceHelper", "instance");
            clear("com.tortenex.gamecenter.util.PopupToastManager", "downloadPopup", "couponPopup");
            clear("org.greenrobot.eventbus.EventBus", "defaultInstance");
            set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
            set("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            set("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            set("com.alibaba.android.arouter.core.InterceptorServiceImpl", "interceptorHasInit", false);
            Method clearRoutes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clearRoutes.setAccessible(true);
            clearRoutes.invoke(null);
            ((Map<?, ?>) field("android.support.v4.content.FileProvider", "sCache").get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static Field field(String cls, String name) throws ReflectiveOperationException {
        Field f = Class.forName(cls).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void clear(String cls, String... names) throws ReflectiveOperationException {
        for (String name : names) field(cls, name).set(null, null);
    }

    private static void set(String cls, String name, Object value) throws ReflectiveOperationException {
        field(cls, name).set(null, value);
    }
}
