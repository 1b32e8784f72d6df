/* Stand-in for the game-center server, which can't be had here: the account (RemoteService.UserApi), pay (IApiService) and H5 pay-screen (h5sdk) paths. */
package standin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import standin.GameCenterServer.Raw;
import standin.GameCenterServer.Req;
import standin.State.Coupon;
import standin.State.FreeCoupon;
import standin.State.Game;
import standin.State.Order;
import standin.State.User;

import static standin.State.fail;
import static standin.State.num;
import static standin.State.o;

class AccountRoutes {
    private final GameCenterServer s;
    private final State st;

    AccountRoutes(GameCenterServer s) {
        this.s = s;
        this.st = s.st;
    }

    private User user(Req r) {
        return st.user(r.p("uid"));
    }

    private void phoneFree(String phone, User self) {
        User other = st.find(phone);
        if (other != null && other != self && phone.equals(other.phone)) throw fail(2, "该手机号已绑定其他账号");
    }

    /** The H5 pay screens send uid and token; a wrong pair answers HTTP 401. */
    private User h5User(Req r) {
        User u = user(r);
        if (u.token.isEmpty() || !u.token.equals(r.p("token"))) {
            State.Fail f = fail(3, "登录已失效");
            f.status = 401;
            throw f;
        }
        return u;
    }

    private Object money(Req r) {
        User u = user(r);
        List<String> amounts = r.p("money").trim().isEmpty() ? st.recharge.moneyList : java.util.Collections.singletonList(r.p("money").trim());
        double d = st.discount(u);
        List<Object> arr = new ArrayList<>();
        for (String m : amounts) {
            double v = State.dbl(m);
            if (v <= 0) throw fail(2, "充值金额不正确");
            arr.add(o("money", v, "paymoney", Double.valueOf(num(v * d)), "selected", arr.isEmpty()));
            u.quotes.put(num(v * d), v);
        }
        return o("firstchong", st.paidOrders(u) == 0, "can_share", u.shareDays.isEmpty(), "arr", arr);
    }

    void register() {
        // ---- account server
        s.on("user/sms", r -> {
            String phone = r.p("phone").trim();
            if (!phone.matches("1\\d{10}")) throw fail(2, "手机号格式不正确");
            if ("bind".equals(r.p("type"))) phoneFree(phone, null);
            if ("reset".equals(r.p("type")) || "unbind".equals(r.p("type"))) {
                User u = st.find(phone);
                if (u == null || !phone.equals(u.phone)) throw fail(4, "该手机号未绑定账号");
            }
            st.sendSms(phone);
            return o();
        });
        s.on("user/login", r -> {
            String account = r.p("account").trim();
            User u = st.find(account);
            if ("1".equals(r.p("sta")) || r.p("pwd").isEmpty()) {
                st.checkSms(account, r.p("sms"));
                if (u == null) {
                    u = st.newUser(account, null);
                    u.phone = account;
                    u.accountInit = true;
                }
            } else {
                if (u == null) throw fail(4, "账号不存在");
                if (!u.pwd.equals(r.p("pwd"))) throw fail(2, "密码错误");
            }
            return st.login(u);
        });
        s.on("user/register", r -> {
            String account = r.p("account").trim();
            if (account.isEmpty() || r.p("pwd").isEmpty()) throw fail(2, "账号和密码不能为空");
            if (st.find(account) != null) throw fail(2, "该账号已被注册");
            if (!r.p("sms").isEmpty()) st.checkSms(account, r.p("sms"));
            User u = st.newUser(account, r.p("pwd"));
            if (!r.p("sms").isEmpty()) u.phone = account;
            return st.login(u);
        });
        s.on("t204sdk/thirdLoginOrReg", r -> {
            if (r.p("openid").isEmpty()) throw fail(2, "授权失败");
            String openid = r.p("state") + ":" + r.p("openid");
            User u = null;
            for (User x : st.users) if (openid.equals(x.openid)) u = x;
            if (u == null) {
                u = st.newUser("", null);
                u.account = "u" + u.uid;
                u.openid = openid;
                u.accountInit = true;
            }
            return st.login(u);
        });
        s.on("user/bindphone", r -> {
            User u = user(r);
            String phone = r.p("phone").trim();
            phoneFree(phone, u);
            st.checkSms(phone, r.p("code"));
            u.phone = phone;
            return st.userEntity(u);
        });
        s.on("user/unbindphone", r -> {
            User u = user(r);
            if (u.phone.isEmpty() || !u.phone.equals(r.p("phone").trim())) throw fail(2, "手机号与绑定的不一致");
            st.checkSms(u.phone, r.p("code"));
            u.phone = "";
            return new ArrayList<>();
        });
        s.on("user/modifyaccount", r -> {
            User u = user(r);
            String account = r.p("account").trim();
            if (account.isEmpty() || r.p("pwd").isEmpty()) throw fail(2, "账号和密码不能为空");
            if (!r.p("pwd").equals(r.p("repwd"))) throw fail(2, "两次输入的密码不一致");
            User other = st.find(account);
            if (other != null && other != u) throw fail(2, "该账号已被注册");
            u.account = account;
            u.pwd = r.p("pwd");
            u.accountInit = false;
            return new ArrayList<>();
        });
        s.on("user/modifypwd", r -> {
            User u = user(r);
            if (!u.pwd.equals(r.p("oldpwd"))) throw fail(2, "原密码错误");
            if (r.p("newpwd").isEmpty()) throw fail(2, "新密码不能为空");
            u.pwd = r.p("newpwd");
            return "密码修改成功";
        });
        s.on("user/resetpwd", r -> {
            User u = user(r);
            if (u.phone.isEmpty()) throw fail(2, "请先绑定手机号");
            st.checkSms(u.phone, r.p("code"));
            if (r.p("newpwd").isEmpty()) throw fail(2, "新密码不能为空");
            u.pwd = r.p("newpwd");
            return "密码重置成功";
        });
        s.on("user/update", r -> {
            User u = user(r);
            String account = r.p("username").trim();
            if (!account.isEmpty() && !account.equals(u.account)) {
                if (st.find(account) != null) throw fail(2, "该账号已被注册");
                u.account = account;
            }
            if (!r.p("usernick").trim().isEmpty()) u.nick = r.p("usernick").trim();
            u.gender = (int) State.dbl(r.p("gender"));
            return "资料修改成功";
        });
        s.on("user/info", r -> {
            User u = user(r);
            return o("uid", u.uid, "username", u.account, "usernick", u.nick, "avatar", st.avatar(u), "gender", State.gender(u), "cellphone", u.phone,
                    "qiguoid", u.uid, "is_username_init", String.valueOf(!u.accountInit));
        });
        s.on("user/avatar", r -> {
            User u = user(r);
            byte[] b = r.files.get("avatar");
            if (b == null || b.length == 0) throw fail(2, "请选择头像图片");
            st.uploads.put("avatar/" + u.uid, b);
            return true;
        });
        s.on("user/coin", r -> o("usercoin", user(r).coin));

        // ---- pay (IApiService): {"error":1,...} is success
        s.onError("qiguoPay/buy_new_coin_recharge", r -> {
            User u = user(r);
            double money = State.dbl(r.p("money"));
            if (money <= 0) throw fail(2, "充值金额不正确");
            String type = r.p("paytype");
            if (!type.equals("alipay") && !type.equals("unionpay") && !type.equals("wxpay")) throw fail(2, "不支持的支付方式");
            Order x = new Order();
            x.no = "GC" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++st.seq);
            x.uid = u.uid;
            x.paytype = type;
            // A price quoted to this user is charged as it is, for the coins of its amount; other money is an amount, discounted here.
            Double quoted = u.quotes.get(num(money));
            x.money = quoted != null ? quoted : money;
            x.payMoney = quoted != null ? money : Double.parseDouble(num(money * st.discount(u)));
            x.coins = (int) Math.round(x.money * st.recharge.coinRate);
            if (u.h5Order != null && num(u.h5Order.payMoney).equals(num(money))) {
                x.gameOrder = u.h5Order.gameOrder;
                x.voucher = u.h5Order.voucher;
            }
            u.h5Order = null;
            x.time = State.now();
            st.orders.add(x);
            if (type.equals("alipay")) {
                String info = "out_trade_no=\"" + x.no + "\"&subject=\"平台币充值\"&total_fee=\"" + num(x.payMoney) + "\"&notify_url=\"" + st.base + "notify\"";
                return o("order_info", URLEncoder.encode(info, "UTF-8"));
            }
            if (type.equals("unionpay")) return o("order_info", x.no);
            String nonce = st.token().substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000);
            return o("order_info", o("partnerid", "1900000109", "prepayid", "wx" + x.no, "noncestr", nonce, "timestamp", ts,
                    "sign", md5("prepayid=wx" + x.no + "&noncestr=" + nonce + "&timestamp=" + ts)));
        });
        s.onError("v19mgc/v19_chongindex", this::money);
        s.onError("t207sdk/customChongIndex", this::money);
        s.onError("t207sdk/mailChongIndex", r -> {
            User u = user(r);
            return o("money_list", st.recharge.moneyList, "first_recharge", st.paidOrders(u) == 0, "discount", State.fold(st.discount(u)),
                    "share_discount", State.fold(st.recharge.shareDiscount), "have_share", !u.shareDays.isEmpty());
        });
        s.onError("t194sdk/CoinBuyCouponPay", r -> {
            User u = user(r);
            Coupon c = st.coupon(r.p("good_id"));
            int cost;
            String good;
            if (c != null) {
                if (c.stock <= 0) throw fail(5, "代金券已售罄");
                cost = c.coin;
                good = st.game(c.game).name + " " + c.name;
            } else {
                double m = State.dbl(r.p("paymoney").isEmpty() ? r.p("money") : r.p("paymoney"));
                cost = (int) Math.round(m * st.recharge.coinRate);
                good = "游戏充值" + num(m) + "元";
            }
            if (cost <= 0) throw fail(2, "支付金额不正确");
            if (u.coin < cost) throw fail(5, "平台币余额不足");
            st.addCoin(u, -cost, "购买" + good);
            u.spend.add(0, o("game_name", good, "money", num((double) cost / st.recharge.coinRate), "time", State.now()));
            if (c != null) {
                c.stock--;
                st.voucher(u, c.name, c.desc, c.real, c.days, c.game);
            } else {
                State.spend(u, r.p("good_id"));
                u.h5Order = null; // an H5 game's order sent ahead is paid here
            }
            return new Raw(o("error", "1", "msg", "支付成功", "data", o("usercoin", u.coin)));
        });

        // ---- H5 pay screens (h5sdk/net/HttpHelp)
        s.onError("h5sdk/platform_money", r -> o("usercoin", String.valueOf(h5User(r).coin), "iscoinpay", true));
        s.onError("h5sdk/check_coupon", r -> {
            User u = h5User(r);
            Game g = st.game(r.p("appid"));
            FreeCoupon c = st.free(st.payCoupons, g);
            if (c == null || !st.paidOrCoinPay(u) || !u.freeCoupons.add("pay:" + g.id)) throw fail(2, "没有新的代金券");
            st.voucher(u, c.name, g.name + "专用", c.price, c.days, g.id);
            return o("name", c.name, "price", c.price);
        });
        s.onError("h5sdk/pay_order", r -> {
            Order h5 = new Order();
            h5.gameOrder = r.p("order_id");
            h5.voucher = r.p("coupon_id");
            h5.payMoney = State.dbl(r.p("paymoney"));
            h5User(r).h5Order = h5;
            return o();
        });
        s.on("h5sdk/coupons", r -> {
            User u = h5User(r);
            Game g = st.game(r.p("appid"));
            String today = State.day(0);
            return new Raw(o("data", u.vouchers.stream().filter(v -> "3".equals(v.status) && v.deadline.compareTo(today) >= 0 && (v.game.isEmpty() || v.game.equals(g.id)))
                    .map(v -> o("id", v.id, "name", v.name, "price", v.price)).collect(Collectors.toList())));
        });
    }

    static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }
}
