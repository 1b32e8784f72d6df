/*
 * Keeps login records in the LitePal database, keyed by uid. Saving updates the first row that
 * matches the uid or inserts a new one, and stamps the current time, which getRecentLogins sorts
 * on.
 */
package com.tortenex.gamecenter.util;

import com.tortenex.gamecenter.bean.LoginInfo;

import java.util.List;

import org.litepal.crud.DataSupport;

public enum LoginInfoStore {

    /**
     * Single enum constant, so the app shares one store.
     */
    INSTANCE;

    public boolean saveLoginInfo(String uid, String phone, String account, String password, String sms, String openid, int loginType) {
        boolean success;
        // Only the first row that matches is updated. Any other rows with the same uid are left
        // untouched.
        List<LoginInfo> list = DataSupport.where("uid = ?", uid).find(LoginInfo.class);
        if (list.size() > 0) {
            LoginInfo loginInfo = list.get(0);
            loginInfo.setUid(uid);
            loginInfo.setPhone(phone);
            loginInfo.setAccount(account);
            loginInfo.setPwd(password);
            loginInfo.setSms(sms);
            loginInfo.setOpenid(openid);
            loginInfo.setState(loginType);
            // The timestamp is refreshed on every save, so re-saving an account moves it to the
            // top of getRecentLogins.
            loginInfo.setTime(System.currentTimeMillis());
            success = loginInfo.save();
        } else {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setUid(uid);
            loginInfo.setPhone(phone);
            loginInfo.setAccount(account);
            loginInfo.setPwd(password);
            loginInfo.setSms(sms);
            loginInfo.setOpenid(openid);
            loginInfo.setState(loginType);
            loginInfo.setTime(System.currentTimeMillis());
            success = loginInfo.save();
        }
        return success;
    }

    public void deleteLoginInfo(String uid) {
        // Removes every row with this uid, not just the first.
        DataSupport.deleteAll(LoginInfo.class, "uid = ?", uid);
    }

    public List<LoginInfo> getRecentLogins() {
        // The five records with the newest time, newest first. Fewer are returned if fewer exist.
        return DataSupport.order("time desc").limit(5).find(LoginInfo.class);
    }

}
