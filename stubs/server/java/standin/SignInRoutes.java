/* Stand-in for the sign-in web APIs of WeChat (OAuth: code to openid and access token, then the user
 * info) and Weibo (the user's info), which can't be had here. They keep no users: WeChat's openid is
 * computed from the app id and the code, its access token from the openid; Weibo's user is the uid
 * that came with the access token. */
package standin;

import static standin.AccountRoutes.md5;
import static standin.State.o;

import standin.GameCenterServer.Raw;

final class SignInRoutes {
    private final GameCenterServer s;

    SignInRoutes(GameCenterServer s) {
        this.s = s;
    }

    void register() {
        s.on("sns/oauth2/access_token", r -> {
            if (r.p("appid").isEmpty() || r.p("secret").isEmpty()) return new Raw(o("errcode", 40125, "errmsg", "invalid appsecret"));
            if (r.p("code").isEmpty()) return new Raw(o("errcode", 40029, "errmsg", "invalid code"));
            String openid = "o" + md5(r.p("appid") + ":" + r.p("code")).substring(0, 27);
            return new Raw(o("access_token", token(openid), "expires_in", 7200, "openid", openid, "scope", "snsapi_userinfo"));
        });
        s.on("sns/userinfo", r -> {
            String openid = r.p("openid");
            if (openid.isEmpty() || !token(openid).equals(r.p("access_token"))) return new Raw(o("errcode", 40001, "errmsg", "invalid credential"));
            return new Raw(o("openid", openid, "nickname", "微信用户" + openid.substring(1, 7), "sex", 1 + (openid.hashCode() & 1)));
        });
        s.on("2/users/show.json", r -> {
            String uid = r.p("uid");
            if (r.p("access_token").isEmpty()) return new Raw(o("error", "invalid_access_token", "error_code", 21332));
            if (uid.isEmpty()) return new Raw(o("error", "uid is missing", "error_code", 10016));
            return new Raw(o("idstr", uid, "screen_name", "微博用户" + uid, "gender", (uid.hashCode() & 1) == 0 ? "m" : "f"));
        });
    }

    private static String token(String openid) throws Exception {
        return md5("token:" + openid);
    }
}
