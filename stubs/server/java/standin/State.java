/* Stand-in for the game-center server, which can't be had here: its in-memory state, seeded from seed.json. */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Gson fills the seed fields from /standin/seed.json, and init then sets each gift's total to its
 * number of codes and opens the coin and point logs of users who start with a balance. The
 * transient fields are skipped by Gson and keep their initial values; they hold the data made
 * while the server runs. Look-ups that find nothing throw Fail with a code and a message. page()
 * leaves the next page number in the thread-local NEXT for the reply to read. One seq counter
 * feeds both new uids and prefixed ids, and o() builds maps that keep the order of their keys.
 */
class State {
    static final int PAGE = 10;

    /** An answer other than success: code (≥ 2) and a Chinese message; status is the HTTP status. */
    static final class Fail extends RuntimeException {
        final int code;
        int status = 200;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Version { int code; String url; List<String> des = new ArrayList<>(); }
    static class Server { String name, time; int day; }
    static class Act { String title; int start, end; }
    static class Game {
        String id, app_id, name, kind, pkg = "", size = "", cat, desc, intro, vendor, discount = "", bt_ratio = "", rebates = "";
        int downloads, online, login_sta, horizontal, buzz;
        double recycle;
        List<String> tags = new ArrayList<>(), flags = new ArrayList<>(), welfare = new ArrayList<>(), notices = new ArrayList<>();
        List<Server> servers = new ArrayList<>();
        List<Act> acts = new ArrayList<>();
        boolean h5() { return "h5".equals(kind); }
        boolean out() { return online <= 0; }
    }
    static class Gift { String id, game, name, info, vip = "0"; int day, total, taoTimes; List<String> codes = new ArrayList<>(), tao = new ArrayList<>(); }
    static class Coupon { String id, game, name, desc, real, actual; int coin, stock, total, days; }
    static class CdKey { String code, name, desc, price, game, usedBy; int days; }
    static class FreeCoupon { String game, name, price; int stock, days = 30; }
    static class Banner { String title, img, src; boolean share; }
    static class Event { String title, img, src; int start, end; }
    static class SignRow { int coin; boolean award; }
    static class Sign { int start, replenish; List<SignRow> rows = new ArrayList<>(); }
    static class Achievement { String img, desc, type; int n; }
    static class Named { String id, name; }
    static class Faq { String id, type, q, a; boolean hot; }
    static class Message { String id, title, content, uid = ""; int day; }
    static class InviteAward { String id; int need, gold; }
    static class Product { String id, title, icon; int price, quota, coin; }
    /** credits: invite points per friend invited, at most maxCredits a day; products: the points mall. */
    static class Invite { String title, content; List<InviteAward> awards = new ArrayList<>(); FreeCoupon coupon; int credits, maxCredits; List<Product> products = new ArrayList<>(); }
    static class Recharge { List<String> moneyList; double discount, firstDiscount, shareDiscount; int coinRate; }
    static class Pay { double money, coupon; int day; }
    static class Played { String game, role = "", zone = ""; boolean recycled; List<Pay> pays = new ArrayList<>(); }
    static class Friend { String nick; int day, gold; }
    static class Issue { String qid, type, content, reply = "", time; int day; boolean solved; List<String> imgs = new ArrayList<>(), more = new ArrayList<>(); }
    static class Voucher { String id, name, des, price, deadline, status = "3", game; }
    /** voucher and gameOrder: an H5 game's order and the voucher chosen for it (h5sdk/pay_order), joined to the pay order made next. */
    static class Order { String no, uid, paytype, time, voucher = "", gameOrder = ""; double money, payMoney; int coins; boolean paid; }
    static class User {
        String uid, account, pwd = "", nick, phone = "", openid = "", token = "", idName = "", idCard = "", aliName = "", aliBank = "", aliAccount = "";
        int gender, coin, points, gold, credits, reg, shares, replenishUsed;
        boolean guideDone, accountInit;
        List<String> signed = new ArrayList<>();
        List<Played> played = new ArrayList<>();
        List<Friend> friends = new ArrayList<>();
        List<Issue> issues = new ArrayList<>();
        List<Voucher> vouchers = new ArrayList<>();
        List<Map<String, Object>> kcoin = new ArrayList<>(), spend = new ArrayList<>(), pointLog = new ArrayList<>(), grabs = new ArrayList<>(),
                withdrawals = new ArrayList<>(), rebateApps = new ArrayList<>(), recycles = new ArrayList<>(), prizes = new ArrayList<>(), exchanges = new ArrayList<>();
        Set<String> shareDays = new HashSet<>(), read = new HashSet<>(), awards = new HashSet<>(), freeCoupons = new HashSet<>(), redDays = new HashSet<>();
        Set<String> h5 = new LinkedHashSet<>();
        /** The prices quoted to this user (the real-money answers), each to its amount. */
        Map<String, Double> quotes = new HashMap<>();
        /** The H5 game's order sent for the next pay order, or null. */
        Order h5Order;
    }

    // ---- seed
    Version version;
    JsonObject kefu, splash, ad, hdrk;
    JsonArray categories;
    boolean downloadShow;
    String commonCouponGame;
    Recharge recharge;
    int guideCoin, redEnvelope, shareCoin;
    List<String> h5Banners = new ArrayList<>(), tagColors = new ArrayList<>();
    List<Game> games = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Gift> gifts = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    List<CdKey> cdkeys = new ArrayList<>();
    List<FreeCoupon> grabCoupons = new ArrayList<>(), payCoupons = new ArrayList<>();
    List<Event> events = new ArrayList<>();
    Sign sign;
    List<Achievement> achievements = new ArrayList<>();
    List<Integer> levels = new ArrayList<>();
    List<Named> faqTypes = new ArrayList<>();
    List<Faq> faqs = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    Invite invite;
    List<User> users = new ArrayList<>();

    // ---- made at run time
    transient String base = "http://127.0.0.1/";
    transient Map<String, String> sms = new HashMap<>();
    transient Map<String, byte[]> uploads = new HashMap<>();
    transient List<Order> orders = new ArrayList<>();
    transient List<Map<String, Object>> signFeed = new ArrayList<>(), devices = new ArrayList<>(), recoveries = new ArrayList<>();
    transient Random random = new Random();
    transient int seq = 10100;

    static State load() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/standin/seed.json"), StandardCharsets.UTF_8)) {
            State st = new Gson().fromJson(in, State.class);
            st.init();
            return st;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void init() {
        for (Gift g : gifts) g.total = g.codes.size();
        for (User u : users) {
            if (u.coin > 0) u.kcoin.add(o("info", "注册赠送", "coin_info", "+" + u.coin, "create_time", day(u.reg) + " 09:00:00"));
            if (u.points > 0) u.pointLog.add(o("info", "历史积分", "integral", "+" + u.points, "time", day(u.reg) + " 09:00:00"));
            for (Issue i : u.issues) i.time = day(i.day) + " 12:00:00";
        }
    }

    // ---- small helpers

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg);
    }

    static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** 2 places, no trailing zeros: 28.5 → "28.5", 30.0 → "30". */
    static String num(double d) {
        return new java.math.BigDecimal(d).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Page cpi (1-based, 0 counts as 1) of PAGE items. */
    /** The next page of the last list paged in this request (-1: no more), sent as the envelope's "page". */
    static final ThreadLocal<Integer> NEXT = ThreadLocal.withInitial(() -> 0);

    static <T> List<T> page(List<T> all, String cpi) {
        int p = Math.max(1, (int) dbl(cpi));
        int from = Math.min(all.size(), (p - 1) * PAGE);
        NEXT.set(from + PAGE < all.size() ? p + 1 : -1);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    String page(String name) {
        return base + "page/" + name;
    }

    /** A seed link: page:NAME is a page on this server, /PATH a link to PATH on it; a game id or any other value is sent as is. */
    String src(String src) {
        return src.startsWith("page:") ? page(src.substring(5)) : src.startsWith("/") ? base + src.substring(1) : src;
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String next(String prefix) {
        return prefix + (++seq);
    }

    // ---- look-ups

    Game game(String id) {
        for (Game g : games) if (g.id.equals(id) || g.app_id.equals(id)) return g;
        throw fail(4, "游戏不存在");
    }

    List<Game> released(boolean h5) {
        return games.stream().filter(g -> g.out() && g.h5() == h5).collect(Collectors.toList());
    }

    User user(String uid) {
        for (User u : users) if (u.uid.equals(uid)) return u;
        throw fail(3, "用户不存在，请重新登录");
    }

    User find(String account) {
        for (User u : users) if (!account.isEmpty() && (account.equals(u.account) || account.equals(u.phone))) return u;
        return null;
    }

    User newUser(String account, String pwd) {
        User u = new User();
        u.uid = String.valueOf(++seq);
        u.account = account;
        u.pwd = pwd == null ? "" : pwd;
        u.nick = "玩家" + u.uid;
        users.add(u);
        return u;
    }

    String sendSms(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        sms.put(phone, code);
        return code;
    }

    void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) throw fail(2, "验证码错误");
    }

    Gift gift(String id) {
        for (Gift g : gifts) if (g.id.equals(id)) return g;
        throw fail(4, "礼包不存在");
    }

    Coupon coupon(String id) {
        for (Coupon c : coupons) if (c.id.equals(id)) return c;
        return null;
    }

    FreeCoupon free(List<FreeCoupon> list, Game g) {
        for (FreeCoupon c : list) if (c.game.equals(g.id)) return c;
        return null;
    }

    Played played(User u, String appId) {
        Game g = game(appId);
        for (Played p : u.played) if (p.game.equals(g.id) && !p.recycled) return p;
        throw fail(4, "没有该游戏的充值记录");
    }

    static double paid(Played p) {
        double s = 0;
        for (Pay pay : p.pays) s += pay.money - pay.coupon;
        return s;
    }

    int level(User u) {
        int lv = 0;
        for (int need : levels) if (u.points >= need) lv++;
        return Math.max(1, lv);
    }

    int unread(User u) {
        return (int) messages.stream().filter(m -> (m.uid.isEmpty() || m.uid.equals(u.uid)) && !u.read.contains(m.id)).count();
    }

    int paidOrders(User u) {
        return (int) orders.stream().filter(x -> x.paid && x.uid.equals(u.uid)).count();
    }

    double discount(User u) {
        if (paidOrders(u) == 0) return recharge.firstDiscount;
        return u.shareDays.isEmpty() ? recharge.discount : recharge.shareDiscount;
    }

    /** Discount as the app shows it: 0.95 → "9.5". */
    static String fold(double d) {
        return num(d * 10);
    }

    void addCoin(User u, int coin, String info) {
        u.coin += coin;
        u.kcoin.add(0, o("info", info, "coin_info", (coin >= 0 ? "+" : "") + coin, "create_time", now()));
    }

    void addPoints(User u, int points, String info) {
        u.points += points;
        u.pointLog.add(0, o("info", info, "integral", "+" + points, "time", now()));
    }

    Voucher voucher(User u, String name, String des, String price, int days, String game) {
        Voucher v = new Voucher();
        v.id = next("v");
        v.name = name;
        v.des = des;
        v.price = price;
        v.deadline = day(days);
        v.game = game;
        u.vouchers.add(0, v);
        return v;
    }

    /** Spends the user's unspent voucher of this id. */
    static void spend(User u, String voucherId) {
        for (Voucher v : u.vouchers) if (v.id.equals(voucherId) && "3".equals(v.status)) v.status = "1";
    }

    boolean paidOrCoinPay(User u) {
        return paidOrders(u) > 0 || !u.spend.isEmpty();
    }

    // ---- beans

    String icon(Game g) {
        return img("icon/" + g.id);
    }

    String catName(String tipId) {
        for (int i = 0; i < categories.size(); i++) {
            JsonObject c = categories.get(i).getAsJsonObject();
            if (c.get("tip_id").getAsString().equals(tipId)) return c.get("name").getAsString();
        }
        return "";
    }

    List<Object> tags(Game g) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < g.tags.size(); i++) l.add(o("str", g.tags.get(i), "color", tagColors.get(i % tagColors.size())));
        return l;
    }

    String h5Url(Game g) {
        return base + "h5/" + g.id + ".html";
    }

    /** GameBean (also the base of NewGameListBean). */
    Map<String, Object> gameBean(Game g) {
        return o("icon", icon(g), "game_id", g.id, "game_name", g.name, "game_pkg", g.pkg, "size", g.size, "category", catName(g.cat),
                "download_url", g.h5() ? h5Url(g) : base + "file/" + g.app_id + ".apk", "discount_info", g.discount.isEmpty() ? 0 : 2,
                "discount", g.discount.isEmpty() ? "" : g.discount + "折", "tags", tags(g), "game_desc", g.desc, "game_intro", g.intro,
                "login_sta", g.login_sta, "webgame", g.h5() ? 1 : 0, "big_area", 1, "app_id", g.app_id, "rebates", g.rebates, "bt_ratio", g.bt_ratio);
    }

    List<Object> gameBeans(List<Game> l) {
        return l.stream().map(this::gameBean).collect(Collectors.toList());
    }

    /** H5GameBean. */
    Map<String, Object> h5Bean(Game g) {
        return o("game_id", g.id, "app_id", g.app_id, "icon", icon(g), "game_name", g.name, "game_desc", g.desc, "h5game_url", h5Url(g), "tags", tags(g));
    }

    List<Object> h5Beans(List<Game> l) {
        return l.stream().map(this::h5Bean).collect(Collectors.toList());
    }

    /** UserEntity. */
    Map<String, Object> userEntity(User u) {
        long grabs = u.grabs.stream().filter(x -> "lb".equals(x.get("type"))).count();
        return o("uid", u.uid, "username", u.account, "usernick", u.nick, "avatar", avatar(u), "gender", gender(u), "cellphone", u.phone,
                "coin", u.coin, "token", u.token, "grab_number", String.valueOf(grabs), "game_number", String.valueOf(u.played.size()),
                "h5_number", String.valueOf(u.h5.size()), "guidecoin", String.valueOf(guideCoin), "guide", u.guideDone ? "0" : "1",
                "notice_no_read", String.valueOf(unread(u)), "level", String.valueOf(level(u)));
    }

    String avatar(User u) {
        return base + "up/avatar/" + u.uid;
    }

    static String gender(User u) {
        return u.gender == 1 ? "男" : u.gender == 2 ? "女" : "";
    }

    /** LoginEntity; every login hands out a new token. */
    Map<String, Object> login(User u) {
        u.token = token();
        return o("arr", userEntity(u), "binded", true);
    }

    Map<String, Object> share(String title, String content, String img, String url) {
        return o("share_title", title, "share_content", content, "share_img", img(img), "share_url", page(url));
    }
}
