package com.tortenex.gamecenter.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tortenex.userinfolibrary.entity.UserEntity;

/**
 * Typed settings on the prefs file of PrefsHelper. The defaults are the first-run values.
 */
public class PreferenceHelper {

    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_AGREED = "agreed";
    private static final String KEY_AUTO_INSTALL = "auto_install";
    private static final String KEY_AUTO_REMOVE = "auto_remove";
    private static final String KEY_PUSH_ENABLED = "push_enabled";
    private static final String KEY_SHOW_STATEMENT = "show_statement";
    private static final String KEY_SHOW_RECYCLE_STATEMENT = "show_recycle_statement";
    private static final String KEY_SHOW_COIN_BALANCE = "show_coin_balance";
    private static final String KEY_AD_IMAGE = "ad_image";
    private static final String KEY_PAY_TYPE = "pay_type";
    private static final String KEY_USER = "user";
    private static final String KEY_AVATAR = "avatar_key";

    private static PreferenceHelper instance;

    private Context context;

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(PrefsHelper.prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Called on every start by the splash screen: the first run gets its first avatar key.
     */
    public void init() {
        if (!getPrefs().contains(KEY_AVATAR)) {
            refreshAvatarKey();
        }
    }

    public boolean isLoggedIn() {
        return PrefsHelper.getPrefBoolean(context, KEY_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        PrefsHelper.setPrefBoolean(context, KEY_LOGGED_IN, loggedIn);
    }

    public boolean isAutoLogin() {
        return PrefsHelper.getPrefBoolean(context, KEY_AUTO_LOGIN, false);
    }

    public void setAutoLogin(boolean autoLogin) {
        PrefsHelper.setPrefBoolean(context, KEY_AUTO_LOGIN, autoLogin);
    }

    /**
     * False until the privacy terms are accepted, so the agree dialog shows on the first run.
     */
    public boolean isAgreed() {
        return PrefsHelper.getPrefBoolean(context, KEY_AGREED, false);
    }

    public void setAgreed(boolean agreed) {
        PrefsHelper.setPrefBoolean(context, KEY_AGREED, agreed);
    }

    public boolean isAutoInstall() {
        return PrefsHelper.getPrefBoolean(context, KEY_AUTO_INSTALL, true);
    }

    public void setAutoInstall(boolean autoInstall) {
        PrefsHelper.setPrefBoolean(context, KEY_AUTO_INSTALL, autoInstall);
    }

    public boolean isAutoRemove() {
        return PrefsHelper.getPrefBoolean(context, KEY_AUTO_REMOVE, false);
    }

    public void setAutoRemove(boolean autoRemove) {
        PrefsHelper.setPrefBoolean(context, KEY_AUTO_REMOVE, autoRemove);
    }

    /**
     * True until switched off, as push is started with the app.
     */
    public boolean isPushEnabled() {
        return PrefsHelper.getPrefBoolean(context, KEY_PUSH_ENABLED, true);
    }

    public void setPushEnabled(boolean pushEnabled) {
        PrefsHelper.setPrefBoolean(context, KEY_PUSH_ENABLED, pushEnabled);
    }

    /**
     * The three "show once" flags start true and are cleared by their screens.
     */
    public boolean shouldShowStatement() {
        return PrefsHelper.getPrefBoolean(context, KEY_SHOW_STATEMENT, true);
    }

    public void setShouldShowStatement(boolean show) {
        PrefsHelper.setPrefBoolean(context, KEY_SHOW_STATEMENT, show);
    }

    public boolean isShowRecycleStatement() {
        return PrefsHelper.getPrefBoolean(context, KEY_SHOW_RECYCLE_STATEMENT, true);
    }

    public void setShowRecycleStatement(boolean show) {
        PrefsHelper.setPrefBoolean(context, KEY_SHOW_RECYCLE_STATEMENT, show);
    }

    public boolean shouldShowCoinBalance() {
        return PrefsHelper.getPrefBoolean(context, KEY_SHOW_COIN_BALANCE, true);
    }

    public void setShowCoinBalance(boolean show) {
        PrefsHelper.setPrefBoolean(context, KEY_SHOW_COIN_BALANCE, show);
    }

    /**
     * True the first time a flag is checked, false from then on.
     */
    public boolean checkFlag(int flag) {
        String key = "flag_" + flag;
        boolean first = !PrefsHelper.getPrefBoolean(context, key, false);
        if (first) {
            PrefsHelper.setPrefBoolean(context, key, true);
        }
        return first;
    }

    public String getAdImage() {
        return getPrefs().getString(KEY_AD_IMAGE, "");
    }

    public void setAdImage(String adImage) {
        getPrefs().edit().putString(KEY_AD_IMAGE, adImage).commit();
    }

    /**
     * 1 Alipay, 2 WeChat, 3 UnionPay; Alipay until a payment has been made.
     */
    public int getPayType() {
        return getPrefs().getInt(KEY_PAY_TYPE, 1);
    }

    public void savePayType(int payType) {
        getPrefs().edit().putInt(KEY_PAY_TYPE, payType).commit();
    }

    /**
     * Stores all fields of the user as JSON.
     */
    public void saveUser(UserEntity user) {
        getPrefs().edit().putString(KEY_USER, new Gson().toJson(user)).commit();
    }

    /**
     * Glide signature of the avatar: the same key until refreshAvatarKey, which is called when
     * the avatar changes.
     */
    public String getAvatarKey() {
        return getPrefs().getString(KEY_AVATAR, "");
    }

    public void refreshAvatarKey() {
        getPrefs().edit().putString(KEY_AVATAR, String.valueOf(System.currentTimeMillis())).commit();
    }

}
