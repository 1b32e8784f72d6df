/*
 * Application entry point that sets up third-party SDKs at startup, keeps process-wide session
 * state in static fields and restores the previous login. onCreate records the instance and
 * initializes analytics, the X5 web core, downloads, push, crash reporting and routing. It also
 * starts autoLogin and registers lifecycle callbacks that track the resumed activity and page
 * statistics. The static userEntity is one shared object that saveUser overwrites field by field,
 * and each change is persisted through PreferenceHelper and announced with a UserInfoChangedEvent.
 * autoLogin reuses stored credentials and, on success, routes the result through saveUser.
 */
package com.tortenex.gamecenter.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.tortenex.gamecenter.bean.LoginInfo;
import com.tortenex.gamecenter.bean.event.LoginEvent;
import com.tortenex.gamecenter.bean.event.UserInfoChangedEvent;
import com.tortenex.gamecenter.util.LoginInfoStore;
import com.tortenex.gamecenter.util.PopupToastManager;
import com.tortenex.gamecenter.util.RechargeGuide;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.util.StatisticsHelper;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.entity.LoginEntity;
import com.tortenex.userinfolibrary.entity.UserEntity;
import com.tortenex.userinfolibrary.net.ChannelUtil;
import com.tortenex.userinfolibrary.net.KCall;
import com.tortenex.userinfolibrary.net.RemoteService;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tendcloud.tenddata.TCAgent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePalApplication;

public class App extends LitePalApplication {

    /**
     * Holds the password/SMS login request while it is in flight. autoLogin skips when this is
     * non-null, and each of its callbacks clears it.
     */
    private KCall loginCall;

    private static App instance;

    /**
     * The reference is weak so that a finished activity is not kept alive by the application. It
     * is reset on every resume.
     */
    private static WeakReference<Activity> activityRef;

    private static boolean binded = false;

    /**
     * This object is final and mutated in place, so every holder of getUserEntity's result sees
     * later updates.
     */
    private static final UserEntity userEntity = new UserEntity();

    /**
     * Vector synchronizes single operations. setPermissions replaces the contents rather than the
     * list itself, so getPermissions always returns the same live list.
     */
    private static final List<String> permissions = new Vector<>();

    private static String sessionId;

    private static boolean foreground = true;

    @Override
    public void onCreate() {
        super.onCreate();

        TCAgent.LOG_ON = false;// TalkingData 日志设置
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", ChannelUtil.getChannel(this));

        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.e("App", "onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.e("App", "onViewInitFinished " + b);
            }
        });

        // This must be assigned before autoLogin runs, because the login callbacks reach saveUser,
        // which reads the static instance for PreferenceHelper.
        instance = this;
        DownloadManager.getInstance(this);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        autoLogin();

        com.alibaba.android.arouter.launcher.ARouter.init(this);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().addRouteGroup(new GameRouteGroup());

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityRef = new WeakReference<>(activity);
                // The page start here is paired with onPageEnd in onActivityPaused, and both use
                // the same activity and title text.
                StatisticsHelper.onPageStart(activity, activity.getTitle().toString());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                StatisticsHelper.onPageEnd(activity, activity.getTitle().toString());
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the popups registered for this activity once it is destroyed.
                PopupToastManager.dismissPopups(activity);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so that classes in secondary dex files can
        // be loaded by everything onCreate initializes.
        MultiDex.install(this);
    }

    public static Activity getCurrentActivity() {
        // Returns null before the first resume, or after the last resumed activity has been
        // collected.
        return activityRef != null ? activityRef.get() : null;
    }

    public static UserEntity getUserEntity() {
        return userEntity;
    }

    public static void saveUser(UserEntity userEntity) {
        // A null argument means logout. The logged-in flag is cleared, and the shared entity is
        // reset to empty strings, zero coins and level "0" before being persisted.
        if (userEntity == null) {
            PreferenceHelper.getInstance(instance).setLoggedIn(false);
            App.userEntity.setUid("");
            App.userEntity.setGender("");
            App.userEntity.setAvatar("");
            App.userEntity.setCellphone("");
            App.userEntity.setCoin(0);
            App.userEntity.setUsername("");
            App.userEntity.setToken("");
            App.userEntity.setGrab_number("");
            App.userEntity.setGame_number("");
            App.userEntity.setH5_number("");
            App.userEntity.setGuidecoin("");
            App.userEntity.setGuide("");
            App.userEntity.setUsernick("");
            App.userEntity.setNotice_no_read("");
            App.userEntity.setLevel("0");
            PreferenceHelper.getInstance(instance).saveUser(App.userEntity);
            EventBus.getDefault().post(new UserInfoChangedEvent());
        } else {
            // Copies each field into the shared entity instead of swapping the reference. This
            // branch persists the argument itself and does not set the logged-in flag.
            App.userEntity.setUid(userEntity.getUid());
            App.userEntity.setGender(userEntity.getGender());
            App.userEntity.setAvatar(userEntity.getAvatar());
            App.userEntity.setCellphone(userEntity.getCellphone());
            App.userEntity.setCoin(userEntity.getCoin());
            App.userEntity.setUsername(userEntity.getUsername());
            App.userEntity.setToken(userEntity.getToken());
            App.userEntity.setGrab_number(userEntity.getGrab_number());
            App.userEntity.setGame_number(userEntity.getGame_number());
            App.userEntity.setH5_number(userEntity.getH5_number());
            App.userEntity.setGuidecoin(userEntity.getGuidecoin());
            App.userEntity.setGuide(userEntity.getGuide());
            App.userEntity.setUsernick(userEntity.getUsernick());
            App.userEntity.setNotice_no_read(userEntity.getNotice_no_read());
            App.userEntity.setLevel(userEntity.getLevel());
            PreferenceHelper.getInstance(instance).saveUser(userEntity);
            EventBus.getDefault().post(new UserInfoChangedEvent());
        }
    }

    public static void setBinded(boolean binded) {
        App.binded = binded;
    }

    public static boolean isBinded() {
        return binded;
    }

    public static App getContext() {
        return instance;
    }

    public static boolean isLoggedIn() {
        return PreferenceHelper.getInstance(instance).isLoggedIn();
    }

    public static boolean checkFlag(int flag) {
        return PreferenceHelper.getInstance(instance).checkFlag(flag);
    }

    public static List<String> getPermissions() {
        return permissions;
    }

    public static void setPermissions(List<String> permissions) {
        // The list is cleared first, so a null argument leaves it empty.
        App.permissions.clear();
        if (permissions != null) {
            App.permissions.addAll(permissions);
        }
    }

    public static boolean containsPermission(String permission) {
        // This is a linear scan with equals, so a null permission never matches.
        boolean contains = false;
        for (String item : permissions) {
            if (item.equals(permission)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void setForeground(boolean foreground) {
        App.foreground = foreground;
    }

    public void autoLogin() {
        // Runs only when preferences say a user was logged in and no password/SMS login is still
        // pending.
        if (PreferenceHelper.getInstance(this).isLoggedIn() && loginCall == null) {
            List<LoginInfo> loginInfos = LoginInfoStore.INSTANCE.getRecentLogins();
            // Only the entry at index 0 is used, and an empty list does nothing.
            if (loginInfos.size() > 0) {
                final String phone = loginInfos.get(0).getPhone();
                String account = loginInfos.get(0).getAccount();
                final String pwd = loginInfos.get(0).getPwd();
                final String sms = loginInfos.get(0).getSms();
                final String openid = loginInfos.get(0).getOpenid();
                final int state = loginInfos.get(0).getState();
                // Any non-null sms, even an empty one, sets the flag to "1".
                String sms_yzm_flag = sms == null ? "0" : "1";

                // Credentials count as incomplete when account and phone are both empty, or pwd
                // and sms are both empty. In that case only a non-empty openid allows a
                // third-party login; otherwise nothing is sent.
                if ((TextUtils.isEmpty(account) && TextUtils.isEmpty(phone))
                        || (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(sms))) {
                    // 没有账号或密码时，用第三方 openid 登录
                    if (!TextUtils.isEmpty(openid)) {
                        // This request is not stored in loginCall, so the pending guard does not
                        // cover it.
                        NetService.getInstance(this).thirdLoginOrRegister(openid, state, new ResponseCallBack<LoginEntity>() {
                            @Override
                            public boolean isAlive() {
                                // Always true, so the callback is never treated as stale.
                                return true;
                            }

                            @Override
                            public void onSuccess(int status, LoginEntity loginEntity) {
                                // Stores the server's uid, cellphone and username together with
                                // the locally kept pwd, sms, openid and state, so the next
                                // auto-login finds the same credentials.
                                LoginInfoStore.INSTANCE.saveLoginInfo(loginEntity.getArr().getUid(),
                                        loginEntity.getArr().getCellphone(), loginEntity.getArr().getUsername(),
                                        pwd, sms, openid, state);
                                App.setBinded(loginEntity.isBinded());
                                App.saveUser(loginEntity.getArr());
                                EventBus.getDefault().post(new LoginEvent());
                                if ("1".equals(loginEntity.getArr().getGuide())) {
                                    RechargeGuide.INSTANCE.resumeGuide(App.this);
                                }
                            }

                            @Override
                            public void onFailure(int status, String msg, Throwable e) {
                                ToastUtil.show(App.this, msg);
                            }
                        });
                    }
                } else {
                    // The account name is sent only when a password exists, and a non-empty SMS
                    // code sends the phone instead. For example, account "a", pwd "x" and sms null
                    // give user "a" with flag "0", while sms "123" gives the phone with flag "1".
                    String accountName = TextUtils.isEmpty(pwd) ? "" : account;
                    String user = TextUtils.isEmpty(sms) ? accountName : phone;
                    loginCall = RemoteService.getInstance(this).login(new KResponse<LoginEntity>() {
                        @Override
                        public void onSuccess(LoginEntity loginEntity) {
                            LoginInfoStore.INSTANCE.saveLoginInfo(loginEntity.getArr().getUid(),
                                    loginEntity.getArr().getCellphone(), loginEntity.getArr().getUsername(),
                                    pwd, sms, openid, state);
                            App.setBinded(loginEntity.isBinded());
                            App.saveUser(loginEntity.getArr());
                            EventBus.getDefault().post(new LoginEvent());
                            if ("1".equals(loginEntity.getArr().getGuide())) {
                                RechargeGuide.INSTANCE.resumeGuide(App.this);
                            }
                            // loginCall is cleared on success, failure and error alike, so a later
                            // autoLogin call can start a new request.
                            loginCall = null;
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastUtil.show(App.this, message);
                            loginCall = null;
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Errors clear the pending call without showing a toast, unlike
                            // onFailure.
                            loginCall = null;
                        }
                    }, user, pwd, sms, sms_yzm_flag, "2");
                }
            }
        }
    }
}
