/* Stand-in for the game-center server, which can't be had here: the game-center paths (IGameService, ISplashService). */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import standin.State.Act;
import standin.State.Coupon;
import standin.State.FreeCoupon;
import standin.State.Game;
import standin.State.Gift;
import standin.State.Issue;
import standin.State.Played;
import standin.State.Server;
import standin.State.SignRow;
import standin.State.User;

import static standin.State.day;
import static standin.State.fail;
import static standin.State.now;
import static standin.State.num;
import static standin.State.o;
import static standin.State.page;

class GameRoutes {
    private final GameCenterServer s;
    private final State st;

    GameRoutes(GameCenterServer s) {
        this.s = s;
        this.st = s.st;
    }

    private User user(GameCenterServer.Req r) {
        return st.user(r.p("uid"));
    }

    private List<Object> coupons(Game g) {
        List<Object> l = new ArrayList<>();
        for (Coupon c : st.coupons) {
            if (c.game.equals(g.id)) l.add(o("coupon_id", c.id, "game_name", g.name, "icon", st.icon(g), "good_name", c.name, "good_desc", c.desc,
                    "real_price", c.real, "ractual_price", c.actual, "coin_price", String.valueOf(c.coin), "remaind_percent", c.stock * 100 / c.total + "%"));
        }
        return l;
    }

    private List<Object> services(Game g) {
        return g.servers.stream().sorted(Comparator.comparingInt((Server x) -> x.day).reversed())
                .map(x -> o("service_name", x.name, "online_time", day(x.day) + " " + x.time, "state", x.day <= 0 ? "已开服" : "即将开服"))
                .collect(Collectors.toList());
    }

    private boolean matches(Game g, String key) {
        String k = key.toLowerCase(Locale.ROOT);
        return g.name.toLowerCase(Locale.ROOT).contains(k) || st.catName(g.cat).contains(key) || g.tags.stream().anyMatch(t -> t.contains(key));
    }

    void register() {
        // ---- home and lists
        s.on("bt001sdk/btIndex", r -> o("lbt", State.dbl(r.p("cpi")) <= 1 ? st.banners.stream().map(b -> o("title", b.title, "img", st.img(b.img), "src", st.src(b.src),
                "is_share_enable", b.share, "share_icon", st.img(b.img), "share_title", b.title, "share_message", b.title)).collect(Collectors.toList()) : new ArrayList<>(), "list", st.gameBeans(page(st.released(false), r.p("cpi")))));
        s.on("bt002sdk/getBtGameLeiList", r -> {
            List<Game> l = st.released(false);
            String type = r.p("type");
            if ("1".equals(type)) {
                l = l.stream().filter(g -> !g.discount.isEmpty() || !g.bt_ratio.isEmpty() || !g.rebates.isEmpty()).collect(Collectors.toList());
            } else if ("2".equals(type)) {
                l = l.stream().filter(g -> g.online >= -30).sorted(Comparator.comparingInt((Game g) -> g.online).reversed()).collect(Collectors.toList());
            } else {
                l.sort(Comparator.comparingInt((Game g) -> g.downloads).reversed());
            }
            return st.gameBeans(page(l, r.p("cpi")));
        });
        s.on("t200sdk/jxyx", r -> st.gameBeans(page(st.games.stream().filter(g -> g.out() && g.flags.contains("featured")).collect(Collectors.toList()), r.p("cpi"))));
        s.on("t200sdk/getNewGameList", r -> st.released(false).stream().sorted(Comparator.comparingInt((Game g) -> g.online).reversed()).limit(State.PAGE).map(g -> {
            Map<String, Object> m = st.gameBean(g);
            m.put("is_new_game", g.online >= -7);
            return m;
        }).collect(Collectors.toList()));
        s.on("t200sdk/listcategory", r -> {
            st.catName(r.p("category"));
            return st.gameBeans(page(st.games.stream().filter(g -> g.out() && g.cat.equals(r.p("category"))).collect(Collectors.toList()), r.p("cpi")));
        });
        s.on("t100/gamecategory", r -> classify());
        s.on("t200sdk/findgame", r -> {
            List<String> names = st.games.stream().filter(Game::out).flatMap(g -> g.tags.stream()).distinct().collect(Collectors.toList());
            List<Object> tags = new ArrayList<>();
            for (int i = 0; i < names.size(); i++) tags.add(tip(names.get(i), i));
            return o("custom_img", st.img("find_custom"), "custom_tag", tags, "classify_list", classify());
        });
        s.on("t200sdk/tipgames", r -> {
            String tip = r.p("tip_id");
            Comparator<Game> by = "1".equals(r.p("tab")) ? Comparator.comparingInt((Game g) -> g.online) : Comparator.comparingInt((Game g) -> g.downloads);
            return page(st.games.stream().filter(g -> g.out() && (g.cat.equals(tip) || g.tags.contains(tip))).sorted(by.reversed()).map(g -> {
                List<Object> tips = new ArrayList<>();
                st.categories.forEach(c -> {
                    if (c.getAsJsonObject().get("tip_id").getAsString().equals(g.cat)) tips.add(c);
                });
                for (int i = 0; i < g.tags.size(); i++) tips.add(tip(g.tags.get(i), i));
                return o("game_id", g.id, "game_icon", st.icon(g), "game_name", g.name, "game_desc", g.desc, "tips", tips);
            }).collect(Collectors.toList()), r.p("cpi"));
        });
        s.on("t196sdk/gamerecommend", r -> {
            Map<String, List<Object>> byDay = new LinkedHashMap<>();
            st.games.stream().filter(g -> !g.out()).sorted(Comparator.comparingInt((Game g) -> g.online))
                    .forEach(g -> byDay.computeIfAbsent(day(g.online), k -> new ArrayList<>())
                            .add(o("game_id", g.id, "icon", st.icon(g), "game_name", g.name, "game_desc", g.desc, "tags", st.tags(g))));
            List<Object> info = new ArrayList<>();
            byDay.forEach((d, l) -> info.add(o("time", d, "gameList", l)));
            return o("gameInfo", info);
        });
        s.on("v1000/search", r -> {
            String key = r.p("text").trim();
            List<Game> found = st.games.stream().filter(g -> g.out() && !key.isEmpty() && matches(g, key)).collect(Collectors.toList());
            return o("search_data", st.gameBeans(page(found, r.p("cpi"))),
                    "recommend_data", st.gameBeans(st.games.stream().filter(g -> g.flags.contains("recommend")).collect(Collectors.toList())));
        });
        s.on("t100/matchpkg", r -> {
            List<String> out = new ArrayList<>();
            for (String item : r.p("pkgs").split(",")) {
                String pkg = item.split("\\*")[0].trim();
                for (Game g : st.games) if (!pkg.isEmpty() && pkg.equals(g.pkg) && !out.contains(g.id)) out.add(g.id);
            }
            return out;
        });
        s.on("bt001sdk/myBtGames", r -> {
            User u = user(r);
            List<Game> l = new ArrayList<>();
            for (Played p : u.played) if (!p.recycled) l.add(st.game(p.game));
            return st.gameBeans(page(l, r.p("cpi")));
        });
        s.on("t207sdk/findTui", r -> o("title", "猜你喜欢", "games", st.gameBeans(st.games.stream().filter(g -> g.out() && g.flags.contains("recommend")).collect(Collectors.toList()))));

        // ---- game pages
        s.on("v19mgc/game_detail", r -> {
            Game g = st.game(r.p("game_id"));
            List<Object> res = new ArrayList<>();
            for (int i = 1; i <= 3; i++) res.add(o("res_img_url", st.img("shot/" + g.id + "_" + i), "res_video_url", i == 1 ? st.base + "video/" + g.id + ".mp4" : ""));
            List<Object> notices = new ArrayList<>();
            for (int i = 0; i < g.notices.size(); i++) notices.add(o("title", g.notices.get(i), "url", st.page("notice-" + g.id + "-" + (i + 1)), "is_preview", i == 0 ? 1 : 0));
            Map<String, Object> m = o("game_desc", g.intro, "game_res", res, "notices", notices);
            m.putAll(st.share(g.name, g.desc, "icon/" + g.id, "game-" + g.id));
            return m;
        });
        s.on("bt002sdk/btAppGameDetail", r -> {
            Game g = st.game(r.p("game_id"));
            int remained = 0;
            String price = "";
            for (Coupon c : st.coupons) {
                if (c.game.equals(g.id)) {
                    remained += c.stock;
                    if (c.stock > 0 && price.isEmpty()) price = c.real;
                }
            }
            Map<String, Object> info = o("appid", g.app_id, "game_name", g.name, "icon", st.icon(g), "category", st.catName(g.cat),
                    "download_url", g.h5() ? st.h5Url(g) : g.out() ? st.base + "file/" + g.app_id + ".apk" : "", "desc", g.intro, "size", g.size, "game_pkg", g.pkg,
                    "login_sta", g.login_sta, "vendor", g.vendor, "download_count", String.valueOf(g.downloads), "xuan_img", st.img("xuan/" + g.id),
                    "coupon_remained", remained, "gamefuwustyle", g.bt_ratio.isEmpty() ? (g.discount.isEmpty() ? "1" : "2") : "3",
                    "coupon_url", st.page("coupons-" + g.id), "coupon_price", price, "instructions", String.join("；", g.welfare));
            info.putAll(st.share(g.name, g.desc, "icon/" + g.id, "game-" + g.id));
            return o("game_info", info, "services", services(g));
        });
        s.on("bt002sdk/getOneGameKaiFu", r -> {
            Game g = st.game(r.p("game_id"));
            return o("icon", st.icon(g), "game_name", g.name, "game_intro", g.intro, "services", page(services(g), r.p("cpi")));
        });
        s.on("bt002sdk/kaiFuAllList", r -> {
            int d = (int) State.dbl(r.p("type"));
            Map<String, List<Object>> byTime = new java.util.TreeMap<>();
            for (Game g : st.games) {
                for (Server x : g.servers) {
                    if (x.day == d) byTime.computeIfAbsent(x.time, k -> new ArrayList<>())
                            .add(o("game_id", g.id, "game_name", g.name, "icon", st.icon(g), "game_desc", g.desc, "service_name", x.name));
                }
            }
            List<Object> l = new ArrayList<>();
            byTime.forEach((t, games) -> l.add(o("online_time", t, "games", games)));
            return l;
        });
        s.on("v19mgc/game_act", r -> {
            Game g = st.game(r.p("game_id"));
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < g.acts.size(); i++) {
                Act a = g.acts.get(i);
                l.add(o("active_img_url", st.img("act/" + g.id + "_" + (i + 1)), "active_title", a.title,
                        "active_time", day(a.start) + " ~ " + day(a.end), "active_url", st.page("act-" + g.id + "-" + (i + 1))));
            }
            return page(l, r.p("cpi"));
        });
        s.on("bt002sdk/getGameFuLiInFoList", r -> st.game(r.p("game_id")).welfare.stream().map(w -> o("title", w, "content", w)).collect(Collectors.toList()));
        s.on("t203sdk/updateBuzz", r -> {
            Game g = st.game(r.p("gameid"));
            return o("buzz", ++g.buzz);
        });
        s.on("download/game", r -> {
            Game g = st.game(r.p("app_id"));
            if (g.h5()) throw fail(2, "H5游戏无需下载");
            if (!g.out()) throw fail(2, "游戏尚未上线");
            g.downloads++;
            return new GameCenterServer.Raw(o("code", 0, "msg", "成功", "data", o("url", st.base + "file/" + g.app_id + ".apk")));
        });

        // ---- H5 games
        s.on("t203sdk/newGetH5GameList", r -> {
            List<Game> mine = new ArrayList<>();
            if (!r.p("uid").isEmpty()) for (String id : user(r).h5) mine.add(st.game(id));
            List<Game> all = st.released(true);
            List<Game> hot = all.stream().sorted(Comparator.comparingInt((Game g) -> g.downloads).reversed()).limit(4).collect(Collectors.toList());
            return o("lunBoTu", st.h5Banners.stream().map(b -> o("img", st.img(b))).collect(Collectors.toList()),
                    "myH5", o("isShow", !mine.isEmpty(), "arr", st.h5Beans(mine)), "allPlayH5", st.h5Beans(hot), "allH5", st.h5Beans(page(all, r.p("cpi"))));
        });
        s.on("t201sdk/newGetH5GameList", r -> st.h5Beans(page(st.released(true), r.p("cpi"))));
        s.on("t205sdk/H5GameSearch", r -> {
            String key = r.p("key").trim();
            List<Game> all = st.released(true);
            return o("search_data", st.h5Beans(page(all.stream().filter(g -> !key.isEmpty() && matches(g, key)).collect(Collectors.toList()), r.p("cpi"))),
                    "recommend_data", st.h5Beans(all.stream().sorted(Comparator.comparingInt((Game g) -> g.downloads).reversed()).limit(4).collect(Collectors.toList())));
        });
        s.on("t201sdk/t207SaveH5GameLoginInfo", r -> {
            User u = user(r);
            Game g = st.game(r.p("appid"));
            if (!g.h5()) throw fail(2, "不是H5游戏");
            u.h5.add(g.id);
            return o("game_url", st.h5Url(g) + "?uid=" + u.uid + "&token=" + u.token + "&time=" + r.p("time"), "horizontal", g.horizontal);
        });
        s.on("t204sdk/H5game_time_record", r -> {
            User u = user(r);
            Game g = st.game(r.p("appid").isEmpty() ? r.p("gameid") : r.p("appid"));
            u.h5.add(g.id);
            return null;
        });
        s.on("t203sdk/getShare", r -> {
            Game g = st.game(r.p("gameid"));
            return st.share(g.name, g.desc, "icon/" + g.id, "h5share-" + g.id);
        });

        // ---- gifts
        s.on("bt001sdk/btYxlb", r -> {
            List<Object> l = new ArrayList<>();
            for (Game g : st.games) {
                List<Gift> gs = st.gifts.stream().filter(x -> x.game.equals(g.id)).collect(Collectors.toList());
                if (gs.isEmpty() || !g.name.contains(r.p("kwd"))) continue;
                Gift last = gs.stream().max(Comparator.comparingInt((Gift x) -> x.day)).get();
                l.add(o("game_id", g.id, "game_name", g.name, "icon", st.icon(g), "grab_num", String.valueOf(gs.size()),
                        "last_grab_detail", last.name + "：" + last.info, "is_new_grab", last.day >= -3));
            }
            return page(l, r.p("cpi"));
        });
        s.on("gamemgc/v21_yxlb", r -> o("hdrk", o("show", st.hdrk.get("show").getAsInt(), "url", st.page(st.hdrk.get("url").getAsString()),
                "img", st.img(st.hdrk.get("img").getAsString()))));
        s.on("gamemgc/gamegrab", r -> {
            Game g = st.game(r.p("gameid"));
            User u = r.p("uid").isEmpty() ? null : user(r);
            List<Object> l = new ArrayList<>();
            for (Gift x : st.gifts) {
                if (!x.game.equals(g.id)) continue;
                boolean got = u != null && grabbed(u, x) != null;
                l.add(o("grab_id", x.id, "grab_name", x.name, "grab_total", String.valueOf(x.total), "grab_remain", String.valueOf(x.codes.size()),
                        "grab_ketao", x.codes.isEmpty() && !x.tao.isEmpty(), "grab_issued_times", x.taoTimes, "grab_info", x.info, "grab_log", got));
            }
            return o("game_info", o("game_name", g.name, "icon", st.icon(g), "grab_num", l.size()), "grab_list", page(l, r.p("cpi")));
        });
        s.on("gamemgc/getgrab", this::grab);
        s.on("gamemgc/getothergrab", this::tao);
        s.on("gamemgc/grabgift", r -> giftResult(r, grab(r)));
        s.on("gamemgc/taogift", r -> giftResult(r, tao(r)));
        s.on("gamemgc/grabdetail", r -> {
            Gift x = st.gift(r.p("lbid"));
            Game g = st.game(x.game);
            Map<String, Object> got = r.p("uid").isEmpty() ? null : grabbed(user(r), x);
            int status = got != null ? 1 : !x.codes.isEmpty() ? 2 : !x.tao.isEmpty() ? 4 : 3;
            return o("grab_id", x.id, "gameid", g.id, "grab_name", x.name, "icon", st.icon(g), "game_desc", g.desc, "grab_info", x.info,
                    "condition", "登录即可领取", "time", day(x.day) + " 起", "guide_info", "进入游戏后在设置中输入礼包码兑换", "grab_total", String.valueOf(x.total),
                    "grab_remain", String.valueOf(x.codes.size()), "grab_ketao", status == 4, "grab_issued_times", x.taoTimes, "grab_log", got != null,
                    "grab_code", got == null ? "" : got.get("code"), "grab_vip", x.vip, "status", status);
        });
        s.on("gamemgc/mygrablog", r -> {
            User u = user(r);
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> m : u.grabs) {
                if (!r.p("type").isEmpty() && !r.p("type").equals(m.get("type"))) continue;
                Gift x = st.gift((String) m.get("gift"));
                l.add(o("grab_name", st.game(x.game).name + " " + x.name, "grab_key", m.get("code"), "grab_desc", x.info));
            }
            return page(l, r.p("cpi"));
        });

        // ---- coupons and vouchers
        s.on("t195sdk/fouptaib", r -> {
            List<Object> l = new ArrayList<>();
            for (Game g : st.games) {
                List<Coupon> cs = st.coupons.stream().filter(c -> c.game.equals(g.id)).collect(Collectors.toList());
                if (cs.isEmpty()) continue;
                l.add(o("game_id", g.id, "icon", st.icon(g), "game_name", g.name, "game_desc", g.desc,
                        "flag", cs.stream().anyMatch(c -> c.stock > 0) ? "2" : "1", "tags", st.tags(g), "isMatch", false));
            }
            return page(l, r.p("cpi"));
        });
        s.on("t202sdk/officeFouPtaib", r -> {
            Game g = st.game(st.commonCouponGame);
            return o("is_show", st.coupons.stream().anyMatch(c -> c.game.equals(g.id) && c.stock > 0), "game_id", g.id, "game_name", g.name,
                    "game_desc", g.desc, "tags", st.tags(g));
        });
        s.on("v19mgc/onlyGameCoupon", r -> {
            Game g = st.game(r.p("game_id"));
            List<Object> cs = coupons(g);
            if (cs.isEmpty()) throw fail(4, "该游戏暂无代金券");
            return o("game_info", o("icon", st.icon(g), "game_name", g.name, "coupon_num", String.valueOf(cs.size()), "active_time", day(-7) + " ~ " + day(30),
                    "active_rule", "平台币购买，购买后在“我的代金券”中查看"), "coupon_arr", cs);
        });
        s.on("v19mgc/coupon_detail", r -> {
            Coupon c = st.coupon(r.p("coupon_id"));
            if (c == null) throw fail(4, "代金券不存在");
            for (Object x : coupons(st.game(c.game))) if (c.id.equals(((Map<?, ?>) x).get("coupon_id"))) return x;
            return null;
        });
        s.on("mgc/voucherlist", r -> user(r).vouchers.stream().map(v -> o("id", v.id, "name", v.name, "des", v.des, "price", v.price,
                "deadline", v.deadline, "status", "3".equals(v.status) && v.deadline.compareTo(day(0)) < 0 ? "2" : v.status)).collect(Collectors.toList()));
        s.on("mgc/isvoucher", r -> {
            long n = user(r).vouchers.stream().filter(v -> "3".equals(v.status)).count();
            return o("is_voucher", n > 0, "count", n);
        });
        s.on("mgc/exvoucher", r -> {
            User u = user(r);
            for (State.CdKey k : st.cdkeys) {
                if (k.code.equalsIgnoreCase(r.p("cdkey").trim())) {
                    if (k.usedBy != null) throw fail(2, "兑换码已被使用");
                    k.usedBy = u.uid;
                    st.voucher(u, k.name, k.desc, k.price, k.days, k.game);
                    return o("exchange", true);
                }
            }
            throw fail(4, "兑换码不存在");
        });
        s.on("t208sdk/chaGameGrabCou", r -> {
            FreeCoupon c = st.free(st.grabCoupons, st.game(r.p("gameid")));
            boolean got = st.users.stream().anyMatch(u -> !r.p("cellphone").isEmpty() && r.p("cellphone").equals(u.phone) && u.freeCoupons.contains(c == null ? "" : c.game));
            return o("coupon", c != null && c.stock > 0 && !got);
        });
        s.on("t208sdk/ReceiveCoupon", r -> {
            User u = user(r);
            Game g = st.game(r.p("gameid").isEmpty() ? r.p("coupon_id") : r.p("gameid"));
            FreeCoupon c = st.free(st.grabCoupons, g);
            if (c == null) throw fail(4, "该游戏暂无可领取的代金券");
            if (u.freeCoupons.contains(g.id)) throw fail(2, "您已领取过该代金券");
            if (c.stock <= 0) throw fail(5, "代金券已领完");
            c.stock--;
            u.freeCoupons.add(g.id);
            st.voucher(u, c.name, g.name + "专用", c.price, c.days, g.id);
            return null;
        });

        // ---- sign-in
        s.on("t202sdk/signDoorDisplay", r -> {
            User u = user(r);
            List<Object> rows = new ArrayList<>();
            String today = "";
            int sum = 0;
            for (int i = 0; i < st.sign.rows.size(); i++) {
                int status = signStatus(u, i);
                if (status == 1 || status == 5) sum += st.sign.rows.get(i).coin;
                if (i == todayRow()) today = "s" + (i + 1);
                rows.add(o("signid", "s" + (i + 1), "day", "第" + (i + 1) + "天", "coin", String.valueOf(st.sign.rows.get(i).coin), "status", status));
            }
            List<Object> feed = new ArrayList<>(st.signFeed.subList(0, Math.min(10, st.signFeed.size())));
            int t = todayRow();
            return o("isShow", t >= 0 && t < st.sign.rows.size(), "online_time", day(st.sign.start) + " ~ " + day(st.sign.start + st.sign.rows.size() - 1),
                    "coin_sum", String.valueOf(sum), "replenish_count", replenish(u), "today_can_sign", !today.isEmpty() && signStatus(u, t) == 0,
                    "today_signid", today, "show_arr", feed, "sign_arr", rows);
        });
        s.on("t202sdk/doSignAct", r -> {
            User u = user(r);
            int i = (int) State.dbl(r.p("signid").replace("s", "")) - 1;
            if (i < 0 || i >= st.sign.rows.size()) throw fail(4, "签到日不存在");
            int status = signStatus(u, i);
            if (status == 2) {
                if (replenish(u) <= 0) throw fail(5, "没有补签机会了");
                u.replenishUsed++;
            } else if (status != 0 && status != 4) {
                throw fail(2, status == 1 || status == 5 ? "已经签到过了" : "还不能签到");
            }
            int coin = st.sign.rows.get(i).coin;
            u.signed.add("s" + (i + 1));
            st.addCoin(u, coin, st.sign.rows.get(i).award ? "签到大奖" : "签到奖励");
            st.addPoints(u, 5, "签到");
            st.signFeed.add(0, o("usernick", u.nick, "coin", String.valueOf(coin)));
            return o("coin", coin);
        });
        s.on("t202sdk/shareSuccessRecord", r -> {
            User u = user(r);
            if (u.shareDays.add("sign" + day(0))) u.shares++;
            return o("replenish_count", replenish(u));
        });

        // ---- records
        s.on("t201sdk/payrecord", r -> o("consumption_arr", page(user(r).spend, r.p("cpi"))));
        s.on("t201sdk/rechargerecord", r -> {
            User u = user(r);
            List<Object> l = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                State.Order x = st.orders.get(i);
                if (x.paid && x.uid.equals(u.uid)) l.add(o("order_no", x.no, "pay_time", x.time, "good", x.coins + "平台币", "money", num(x.money), "pay_money", num(x.payMoney)));
            }
            return o("pay_arr", page(l, r.p("cpi")));
        });
        s.on("qiguo_recharge_record/kcoin_list", r -> o("k_arr", page(user(r).kcoin, r.p("cpi"))));
        s.on("t201sdk/ratingpoint", r -> {
            User u = user(r);
            return o("integral_sum", String.valueOf(u.points), "list", page(u.pointLog, r.p("cpi")));
        });

        // ---- level, achievements, show-off
        s.on("t198sdk/getMyLevel", r -> {
            User u = user(r);
            int lv = st.level(u);
            int cur = st.levels.get(lv - 1), next = lv < st.levels.size() ? st.levels.get(lv) : cur;
            String today = day(0);
            int todayPoints = u.pointLog.stream().filter(m -> String.valueOf(m.get("time")).startsWith(today))
                    .mapToInt(m -> (int) State.dbl(String.valueOf(m.get("integral")))).sum();
            return o("avatar", st.avatar(u), "nickname", u.nick, "level", String.valueOf(lv), "next_level", String.valueOf(Math.min(lv + 1, st.levels.size())),
                    "next_level_percentage", next == cur ? 100 : (u.points - cur) * 100 / (next - cur), "cur_integral", String.valueOf(u.points),
                    "next_integral", String.valueOf(next), "today_integral", String.valueOf(todayPoints), "instructions_url", st.page("level-rules"));
        });
        s.on("t198sdk/getMySuccess", r -> {
            User u = user(r);
            List<Object> l = new ArrayList<>();
            int got = 0;
            for (State.Achievement a : st.achievements) {
                int have = "sign".equals(a.type) ? u.signed.size() : "grab".equals(a.type) ? u.grabs.size() : "recharge".equals(a.type) ? st.paidOrders(u)
                        : "games".equals(a.type) ? u.played.size() + u.h5.size() : u.friends.size();
                if (have >= a.n) got++;
                l.add(o("isget", have >= a.n, "img", st.img(a.img), "desc", a.desc));
            }
            return o("getnum", String.valueOf(got), "notgetnum", String.valueOf(l.size() - got), "achievements", l);
        });
        s.on("t198sdk/inviteFriends", r -> {
            User u = user(r);
            double saved = 0;
            for (Played p : u.played) for (State.Pay x : p.pays) saved += x.coupon;
            Map<String, Object> m = o("avatar", st.avatar(u), "nickname", u.nick, "days", String.valueOf(1 - u.reg), "gamenum", String.valueOf(u.played.size() + u.h5.size()),
                    "savedmoney", num(saved));
            m.putAll(st.share(u.nick + "的游戏成绩单", "我在游戏中心已经玩了" + (1 - u.reg) + "天", "avatar/" + u.uid, "show-" + u.uid));
            return m;
        });

        // ---- invite, withdrawal, shares and rewards
        s.on("t198sdk/getMyInviteMessage", r -> {
            User u = user(r);
            Map<String, Object> m = o("invite_code", u.uid, "invite_num", u.friends.size(), "gold", u.gold, "share_icon", st.img("invite"), "invite_url", st.page("invite?code=" + u.uid));
            m.putAll(st.share(st.invite.title, st.invite.content, "invite", "invite?code=" + u.uid));
            return m;
        });
        s.on("mgc/invitepage", r -> {
            User u = user(r);
            Map<String, Object> m = o("invite_code", u.uid, "invite_num", u.friends.size(), "coupon_name", st.invite.coupon.name,
                    "coupon_price", st.invite.coupon.price, "coupon_got", u.awards.contains("coupon"));
            m.putAll(st.share(st.invite.title, st.invite.content, "invite", "invite?code=" + u.uid));
            return m;
        });
        s.on("mgc/getinviteaward", r -> {
            User u = user(r);
            if (u.awards.contains("coupon")) throw fail(2, "您已领取过");
            if (u.friends.isEmpty()) throw fail(2, "邀请好友后才能领取");
            u.awards.add("coupon");
            FreeCoupon c = st.invite.coupon;
            st.voucher(u, c.name, "全平台游戏可用", c.price, c.days, "");
            return o("name", c.name, "price", c.price);
        });
        s.on("mgc/creditmall", r -> {
            User u = user(r);
            long today = Math.min(st.invite.maxCredits, u.friends.stream().filter(f -> f.day == 0).count() * st.invite.credits);
            return o("step", st.img("invite_step"), "credits", String.valueOf(u.credits), "todayGotCredits", String.valueOf(today),
                    "config", o("maximum_credits_everyday", String.valueOf(st.invite.maxCredits)), "products", st.invite.products.stream()
                            .map(p -> o("id", p.id, "title", p.title, "icon", st.img(p.icon), "k_fans", String.valueOf(p.price), "apiece_quota", String.valueOf(left(u, p))))
                            .collect(Collectors.toList()));
        });
        s.on("mgc/exchangeproduct", r -> {
            User u = user(r);
            for (State.Product p : st.invite.products) {
                if (!p.id.equals(r.p("product_id"))) continue;
                if (left(u, p) <= 0) throw fail(5, "兑换次数已用完");
                if (u.credits < p.price) throw fail(5, "你的剩余积分不足，无法兑换！");
                u.credits -= p.price;
                st.addCoin(u, p.coin, "积分兑换" + p.title);
                u.exchanges.add(0, o("product", p.id, "content", p.title, "time", now(), "k_fans", String.valueOf(p.price)));
                return o("credits", u.credits);
            }
            throw fail(4, "商品不存在");
        });
        s.on("mgc/exchangerecord", r -> o("recordList", page(user(r).exchanges, r.p("skip"))));
        s.on("t198sdk/getMyFriendsList", r -> {
            User u = user(r);
            return o("count", u.friends.size(), "list", u.friends.stream().map(f -> o("usernick", f.nick, "time", day(f.day), "gold", f.gold)).collect(Collectors.toList()));
        });
        s.on("v19mgc/getInviteUserList", r -> user(r).friends.stream().map(f -> o("nickname", f.nick, "avatar", st.img("avatar/default"), "time", day(f.day)))
                .collect(Collectors.toList()));
        s.on("t198sdk/inviteSuccess", r -> {
            User u = user(r);
            return o("invite_num", u.friends.size(), "gold_sum", u.gold);
        });
        s.on("t198sdk/getInviteGold", r -> {
            User u = user(r);
            return o("invite_num", u.friends.size(), "list", st.invite.awards.stream().map(a -> o("id", a.id, "title", "邀请" + a.need + "人", "gold", a.gold,
                    "status", u.awards.contains(a.id) ? 2 : u.friends.size() >= a.need ? 1 : 0)).collect(Collectors.toList()));
        });
        s.on("t198sdk/getPrizeGold", r -> {
            User u = user(r);
            for (State.InviteAward a : st.invite.awards) {
                if (!a.id.equals(r.p("awardid"))) continue;
                if (u.awards.contains(a.id)) throw fail(2, "奖励已领取");
                if (u.friends.size() < a.need) throw fail(2, "邀请人数不足");
                u.awards.add(a.id);
                u.gold += a.gold;
                return o("gold", a.gold, "gold_sum", u.gold);
            }
            throw fail(4, "奖励不存在");
        });
        s.on("t198sdk/newPushCashDisplay", r -> {
            User u = user(r);
            return o("name", u.aliName, "bank_name", u.aliBank, "bank_account", u.aliAccount, "gold_sum", u.gold);
        });
        s.on("t198sdk/newBindAlipayUser", r -> {
            User u = user(r);
            if (r.p("ali_account").trim().isEmpty() || r.p("ali_name").trim().isEmpty()) throw fail(2, "请填写完整的账户信息");
            u.aliBank = r.p("bank_name");
            u.aliAccount = r.p("ali_account").trim();
            u.aliName = r.p("ali_name").trim();
            return null;
        });
        s.on("t198sdk/pushCash", r -> {
            User u = user(r);
            int gold = (int) State.dbl(r.p("gold"));
            if (u.aliAccount.isEmpty()) throw fail(2, "请先绑定提现账户");
            if (gold <= 0) throw fail(2, "提现金额不正确");
            if (gold > u.gold) throw fail(5, "金币不足");
            u.gold -= gold;
            u.withdrawals.add(0, o("gold", gold, "money", num(gold / 100 * 10), "account", u.aliAccount, "time", now(), "status", "审核中"));
            return o("gold_sum", u.gold);
        });
        s.on("t198sdk/pushCashList", r -> o("withdrawals", user(r).withdrawals));
        s.on("v19mgc/shareSuccess", r -> {
            User u = user(r);
            boolean first = u.shareDays.add(day(0));
            if (first) {
                st.addCoin(u, st.shareCoin, "分享奖励");
                u.prizes.add(0, o("prize", st.shareCoin + "平台币", "time", now()));
            }
            return o("coin", first ? st.shareCoin : 0);
        });
        s.on("v19mgc/shareGame", r -> {
            User u = user(r);
            Game g = st.games.stream().filter(x -> x.out() && x.flags.contains("recommend")).findFirst().get();
            Map<String, Object> m = o("task_id", st.next("t"), "game_id", g.id);
            m.putAll(st.share(g.name, "我在玩" + g.name + "，一起来吧", "icon/" + g.id, "invite?code=" + u.uid));
            return m;
        });
        s.on("v19mgc/prizeRecord", r -> user(r).prizes);
        s.on("v19mgc/v19_sharediscount", r -> o("sharediscount", State.fold(st.recharge.shareDiscount)));
        s.on("t207sdk/getChongIndexShare", r -> st.share("充值平台币享折扣", "分享后充值可享" + State.fold(st.recharge.shareDiscount) + "折", "recharge_share", "recharge"));
        s.on("v19mgc/v19_guideSuccess", r -> {
            User u = user(r);
            if (u.guideDone) throw fail(2, "已领取过新手奖励");
            u.guideDone = true;
            st.addCoin(u, st.guideCoin, "新手引导奖励");
            return o("coin", st.guideCoin);
        });
        s.on("redenvelope/getredenvelope", r -> {
            User u = user(r);
            if (!u.redDays.add(day(0))) throw fail(2, "今天已经领过红包了");
            st.addCoin(u, st.redEnvelope, "红包");
            return o("coin", st.redEnvelope);
        });

        // ---- recycle and rebates
        s.on("t205sdk/regamelist", r -> page(st.released(false).stream().filter(g -> g.recycle > 0).map(g -> o("game_id", g.id, "icon", st.icon(g),
                "game_name", g.name, "game_desc", g.desc, "tags", st.tags(g), "isMatch", false)).collect(Collectors.toList()), r.p("cpi")));
        s.on("t205sdk/myPlayRegameList", r -> {
            User u = user(r);
            List<Object> yes = new ArrayList<>(), no = new ArrayList<>();
            for (Played p : u.played) {
                if (p.recycled) continue;
                Game g = st.game(p.game);
                Map<String, Object> m = o("game_id", g.id, "app_id", g.app_id, "icon", st.icon(g), "game_name", g.name,
                        "recycle_percentage", String.valueOf(Math.round(g.recycle * 100)), "realpay", num(State.paid(p)));
                if (g.recycle > 0) {
                    m.put("can_apply", State.paid(p) > 0);
                    yes.add(m);
                } else {
                    m.remove("game_id");
                    no.add(m);
                }
            }
            return o("matches", yes, "nonMatches", no);
        });
        s.on("t205sdk/fillApplyInfo", r -> {
            User u = user(r);
            Played p = st.played(u, r.p("app_id"));
            Game g = st.game(p.game);
            if (g.recycle <= 0) throw fail(2, "该游戏不支持回收");
            double rmb = State.paid(p) * g.recycle;
            return o("game_name", g.name, "icon", st.icon(g), "app_id", g.app_id, "realpay", num(State.paid(p)), "recycle_percentage", Math.round(g.recycle * 100) + "%",
                    "rmb", num(rmb), "price", num(rmb), "coin", String.valueOf(Math.round(rmb * st.recharge.coinRate)), "cellphone", u.phone);
        });
        s.on("t205sdk/oneRegamePayList", r -> {
            User u = user(r);
            Played p = st.played(u, r.p("app_id"));
            double total = 0;
            List<Object> l = new ArrayList<>();
            for (State.Pay x : p.pays) {
                total += x.money;
                l.add(o("info", p.zone + " " + p.role, "money", num(x.money), "paytime", day(x.day), "style", x.coupon > 0 ? 2 : 1, "couponpay", num(x.coupon)));
            }
            return o("gamename", st.game(p.game).name, "realmoney", num(total), "realpay", num(State.paid(p)), "arr_list", page(l, r.p("cpi")));
        });
        s.on("t205sdk/checkCode", r -> {
            User u = user(r);
            if (!r.p("cellphone").equals(u.phone)) throw fail(2, "手机号与绑定的不一致");
            st.checkSms(r.p("cellphone"), r.p("sms"));
            return null;
        });
        s.on("t205sdk/applyAction", r -> {
            User u = user(r);
            Played p = st.played(u, r.p("app_id"));
            Game g = st.game(p.game);
            if (g.recycle <= 0) throw fail(2, "该游戏不支持回收");
            st.checkSms(r.p("cellphone"), r.p("sms"));
            boolean coin = !"rmb".equals(r.p("fantype"));
            if (!coin && (r.p("account").isEmpty() || r.p("name").isEmpty())) throw fail(2, "请填写收款账户");
            double rmb = State.paid(p) * g.recycle;
            int coins = (int) Math.round(rmb * st.recharge.coinRate);
            p.recycled = true;
            if (coin) st.addCoin(u, coins, "回收" + g.name);
            u.recycles.add(0, o("game_name", g.name, "icon", st.icon(g), "fantype", coin ? "coin" : "rmb", "coin", String.valueOf(coins), "rmb", num(rmb), "price", num(rmb),
                    "account", r.p("account"), "time", now(), "status", coin ? "已到账" : "审核中"));
            List<Object> others = st.games.stream().filter(x -> x != g && x.out() && x.flags.contains("recommend")).map(x -> o("game_id", x.id, "icon", st.icon(x),
                    "game_name", x.name, "webgame", x.h5() ? 1 : 0)).collect(Collectors.toList());
            return o("coin", coin ? String.valueOf(coins) : num(rmb), "returnGameArr", o("gameArr", others,
                    "shareArr", o("icon", st.icon(g), "title", "我回收了" + g.name, "content", "游戏回收返还" + num(rmb) + "元", "url", st.page("recycle"))));
        });
        s.on("t205sdk/myRegameApplyList", r -> page(user(r).recycles, r.p("cpi")));
        s.on("t203sdk/gameUidAppleRecover", r -> {
            User u = user(r);
            st.recoveries.add(o("uid", u.uid, "params", new LinkedHashMap<>(r.params), "time", now()));
            return null;
        });
        s.on("bt002sdk/getChongDayTime", r -> {
            User u = user(r);
            Played p = st.played(u, r.p("app_id"));
            Game g = st.game(p.game);
            List<Object> roles = new ArrayList<>();
            for (int i = 0; i < p.pays.size(); i++) {
                State.Pay x = p.pays.get(i);
                String chong = u.uid + "-" + g.app_id + "-" + (i + 1);
                boolean applied = u.rebateApps.stream().anyMatch(m -> chong.equals(m.get("chong_id")));
                roles.add(o("app_id", g.app_id, "service_name", p.zone, "role_name", p.role, "role_id", u.uid + "0" + g.id, "chong_id", chong,
                        "money", num(x.money), "daytime", day(x.day), "applied", applied));
            }
            return o("game_name", g.name, "fanDay", r.p("fanDay"), "list", roles);
        });
        s.on("bt002sdk/applyForRebates", r -> {
            User u = user(r);
            Played p = st.played(u, r.p("app_id"));
            String chong = r.p("chong_id");
            int i = (int) State.dbl(chong.substring(chong.lastIndexOf('-') + 1)) - 1;
            if (!chong.startsWith(u.uid + "-") || i < 0 || i >= p.pays.size()) throw fail(4, "充值记录不存在");
            if (u.rebateApps.stream().anyMatch(m -> chong.equals(m.get("chong_id")))) throw fail(2, "已经申请过了");
            u.rebateApps.add(0, o("chong_id", chong, "app_id", st.game(p.game).app_id, "regtime", now(), "daytime", day(p.pays.get(i).day),
                    "money", num(p.pays.get(i).money), "gamezone", r.p("gamezone"), "gamerole", r.p("gamerole"), "roleid", r.p("roleid")));
            return null;
        });
        s.on("bt002sdk/applyRecordList", r -> {
            String app = r.p("app_id").isEmpty() ? "" : st.game(r.p("app_id")).app_id;
            return o("list", page(user(r).rebateApps.stream().filter(m -> app.isEmpty() || app.equals(m.get("app_id"))).collect(Collectors.toList()), r.p("cpi")));
        });

        // ---- identity
        s.on("t207sdk/idCardRecharge", r -> {
            User u = user(r);
            if (r.p("name").trim().isEmpty()) throw fail(2, "请填写真实姓名");
            if (!r.p("idcard").trim().matches("\\d{17}[\\dXx]")) throw fail(2, "身份证号格式不正确");
            u.idName = r.p("name").trim();
            u.idCard = r.p("idcard").trim().toUpperCase(Locale.ROOT);
            return null;
        });
        s.on("t207sdk/getIdCardInfo", r -> {
            User u = user(r);
            return o("name", u.idName, "idcard", u.idCard);
        });

        // ---- messages, FAQ, issues, help
        s.on("v19mgc/app_notice_list", r -> {
            User u = user(r);
            return page(st.messages.stream().filter(m -> m.uid.isEmpty() || m.uid.equals(u.uid)).sorted(Comparator.comparingInt((State.Message m) -> m.day).reversed())
                    .map(m -> o("nid", m.id, "rid", m.uid.isEmpty() ? "0" : "1", "msg_title", m.title, "msg_content", m.content, "msg_time", day(m.day), "is_read", u.read.contains(m.id)))
                    .collect(Collectors.toList()), r.p("cpi"));
        });
        s.on("t207sdk/app_notice_record", r -> {
            User u = user(r);
            if (st.messages.stream().noneMatch(m -> m.id.equals(r.p("nid")) && (m.uid.isEmpty() || m.uid.equals(u.uid)))) throw fail(4, "消息不存在");
            u.read.add(r.p("nid"));
            return o("notice_no_read", st.unread(u));
        });
        s.on("t207sdk/hotQuestionList", r -> o("list", st.faqTypes.stream().map(t -> o("id", t.id, "name", t.name, "icon", st.img("faq_" + t.id)))
                .collect(Collectors.toList()), "hot", st.faqs.stream().filter(f -> f.hot).map(this::faq).collect(Collectors.toList())));
        s.on("t207sdk/getHotQuestionLei", r -> {
            for (State.Named t : st.faqTypes) {
                if (t.id.equals(r.p("key"))) return o("type_id", t.id, "name", t.name,
                        "list", st.faqs.stream().filter(f -> f.type.equals(t.id)).map(this::faq).collect(Collectors.toList()));
            }
            throw fail(4, "问题分类不存在");
        });
        s.on("bt002sdk/submitQuestion", r -> {
            User u = user(r);
            String content = r.p("q_content").trim();
            if (content.isEmpty()) throw fail(2, "请填写问题描述");
            Issue i = null;
            for (Issue x : u.issues) if (x.qid.equals(r.p("qid"))) i = x;
            if (i == null) {
                i = new Issue();
                i.qid = st.next("q");
                i.type = r.p("q_type");
                i.content = content;
                i.time = now();
                u.issues.add(0, i);
            } else {
                i.more.add(content);
                i.solved = false;
            }
            for (int n = 1; n <= 3; n++) {
                byte[] b = r.files.get("q_img" + n);
                if (b == null) continue;
                String key = "issue/" + i.qid + "_" + (i.imgs.size() + 1);
                st.uploads.put(key, b);
                i.imgs.add(st.base + "up/" + key);
            }
            return o("qid", i.qid);
        });
        s.on("t201sdk/getQuestionList", r -> o("list", page(user(r).issues.stream().map(this::issue).collect(Collectors.toList()), r.p("cpi"))));
        s.on("t201sdk/getQuestionDetail", r -> issue(issueOf(user(r), r.p("qid"))));
        s.on("t201sdk/signQuestion", r -> {
            issueOf(user(r), r.p("qid")).solved = true;
            return null;
        });
        s.on("t207sdk/getkefu", r -> st.kefu);
        s.on("t198sdk/activityList", r -> o("events", st.events.stream().map(e -> o("img", st.img(e.img), "url", e.src == null ? st.page(e.img) : st.src(e.src), "title", e.title,
                "start_time", day(e.start), "end_time", day(e.end), "state", e.start > 0 ? 0 : e.end >= 0 ? 1 : 2)).collect(Collectors.toList())));

        // ---- app-wide
        s.on("t101/appversion", r -> o("code", String.valueOf(st.version.code), "url", st.version.url,
                "des", st.version.des.stream().map(d -> o("update", d)).collect(Collectors.toList())));
        s.on("t201sdk/shanPing", r -> o("img", st.img(st.splash.get("img").getAsString()), "url", st.page(st.splash.get("url").getAsString()),
                "time", st.splash.get("time").getAsInt()));
        s.on("smallApp/smallAppOpenClose", r -> o("app_state", st.downloadShow));
        s.on("t203sdk/getIndexXuanFu", r -> o("isshow", st.ad.get("isshow").getAsBoolean(), "img", st.img(st.ad.get("img").getAsString()),
                "src", st.src(st.ad.get("src").getAsString())));
        s.on("v19mgc/shaTuneno", r -> {
            st.devices.add(o("imsi", r.p("imsi"), "imei", r.p("imei"), "manufacturer", r.p("manufacturer"), "channel", r.p("channel"), "time", now()));
            return null;
        });
    }

    private List<Object> classify() {
        List<Object> l = new ArrayList<>();
        st.categories.forEach(c -> {
            com.google.gson.JsonObject m = c.getAsJsonObject().deepCopy();
            m.addProperty("classify_img", st.img("cat_" + m.get("tip_id").getAsString()));
            l.add(m);
        });
        return l;
    }

    /** A tag as a GameTipBean (type 2); its name is its tip_id. */
    private Map<String, Object> tip(String tag, int i) {
        return o("tip_id", tag, "name", tag, "type", 2, "color", st.tagColors.get(i % st.tagColors.size()));
    }

    private Map<String, Object> grabbed(User u, Gift x) {
        for (Map<String, Object> m : u.grabs) if (x.id.equals(m.get("gift")) && "lb".equals(m.get("type"))) return m;
        return null;
    }

    /** A code from the gift's pool, once per user (the same code again for the same user); "" once the pool is empty. */
    private String grab(GameCenterServer.Req r) {
        User u = user(r);
        if (u.token.isEmpty() || !u.token.equals(r.p("token"))) throw fail(3, "登录已失效，请重新登录");
        Gift x = st.gift(r.p("lbid"));
        Map<String, Object> got = grabbed(u, x);
        if (got != null) return (String) got.get("code");
        if (x.codes.isEmpty()) return "";
        String code = x.codes.remove(0);
        u.grabs.add(0, o("gift", x.id, "code", code, "type", "lb", "time", now()));
        return code;
    }

    /** A code from the gift's leftover pool, taken in turn; "" when it has none. */
    private String tao(GameCenterServer.Req r) {
        User u = user(r);
        Gift x = st.gift(r.p("lbid"));
        if (x.tao.isEmpty()) return "";
        String code = x.tao.get(x.taoTimes++ % x.tao.size());
        u.grabs.add(0, o("gift", x.id, "code", code, "type", "tao", "time", now()));
        return code;
    }

    /** GiftResultBean: the code plus the game's free coupon while the user can still take it. */
    private Map<String, Object> giftResult(GameCenterServer.Req r, String code) {
        Game g = st.game(st.gift(r.p("lbid")).game);
        FreeCoupon c = st.free(st.grabCoupons, g);
        List<Object> coupons = new ArrayList<>();
        if (c != null && c.stock > 0 && !user(r).freeCoupons.contains(g.id)) coupons.add(o("coupon_id", g.id, "icon", st.icon(g), "game_name", g.name,
                "coupon_desc", c.name + " " + c.price + "元", "dead_time", "领取后" + c.days + "天内有效", "discount", g.discount, "bt_ratio", g.bt_ratio));
        return o("grab_code", code, "app_ad", "复制礼包码，进入游戏后兑换", "coupons", coupons);
    }

    private long left(User u, State.Product p) {
        return p.quota - u.exchanges.stream().filter(m -> p.id.equals(m.get("product"))).count();
    }

    private Map<String, Object> faq(State.Faq f) {
        return o("id", f.id, "question", f.q, "answer", f.a);
    }

    private Issue issueOf(User u, String qid) {
        for (Issue i : u.issues) if (i.qid.equals(qid)) return i;
        throw fail(4, "问题不存在");
    }

    private Map<String, Object> issue(Issue i) {
        return o("qid", i.qid, "q_type", i.type, "q_content", i.content, "more", i.more, "imgs", i.imgs, "q_time", i.time, "reply", i.reply,
                "status", i.solved ? 2 : i.reply.isEmpty() ? 0 : 1);
    }

    /** Row index of today in the sign-in activity (may lie outside the rows). */
    private int todayRow() {
        return -st.sign.start;
    }

    private int replenish(User u) {
        return st.sign.replenish + u.shares - u.replenishUsed;
    }

    /**
     * 0 today unsigned, 1 signed, 2 missed (can be made up), 3 not yet; award rows: 3 not yet,
     * 4 can be taken, 5 taken, 7 a day before it is missing.
     */
    private int signStatus(User u, int i) {
        SignRow row = st.sign.rows.get(i);
        boolean done = u.signed.contains("s" + (i + 1));
        int t = todayRow();
        if (row.award) {
            if (done) return 5;
            if (i > t) return 3;
            for (int k = 0; k < i; k++) if (!st.sign.rows.get(k).award && !u.signed.contains("s" + (k + 1))) return 7;
            return 4;
        }
        return done ? 1 : i == t ? 0 : i < t ? 2 : 3;
    }
}
